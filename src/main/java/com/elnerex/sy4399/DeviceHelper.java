/*
 * Static bridge between the Cocos2d-x native layer and Android. Native code calls these methods
 * for hashing, network and storage checks, identifiers, self-update APK handling and asset
 * copying, and results go back through the native callbacks declared here. Every context access
 * goes through the activity in sActivity, so setActivity must run before any other call. If that
 * activity has been collected, get() returns null and most methods throw. Asset copying and
 * verification run on a new thread and post each result to the GL thread with runOnGLThread.
 */
package com.elnerex.sy4399;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.elnerex.sy4399.qh.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DeviceHelper 
{

	/**
	 * Held weakly so this static field does not keep a finished activity alive; each method below
	 * reads it through get() at call time.
	 */
	static WeakReference<Cocos2dxActivity> sActivity;       
	
    public static void setActivity(Cocos2dxActivity active)
    {
    	sActivity = new WeakReference<Cocos2dxActivity>(active);
    }
 
	private static String TAG = "DeviceHelper";

	
    public static native void nativeClearTextures();
    
    /**
     * Writes two uppercase hex digits per byte, high nibble first, so the result is always twice
     * as long as the input; an empty array gives an empty string.
     */
    public static String toHexString(byte[] b) {      
    	final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    	StringBuilder sb = new StringBuilder(b.length * 2);
    	for (int i = 0; i < b.length; i++) 
    	{
    	    // Masking with 0xf0 before the shift drops sign extension: byte -1 (0xFF) gives index
    	    // 15 ('F') twice, and 0x3C gives "3C".
    	    sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
    	    sb.append(HEX_DIGITS[b[i] & 0x0f]);
    	}

    	return sb.toString();
    }
    
    /**
     * Streams the file through MD5 in 1024-byte chunks and returns 32 hex characters. Any failure,
     * such as a missing file, prints "error" and returns null instead of throwing.
     */
    public static String md5sum(String filename) 
	{  
    	InputStream fis;  
        byte[] buffer = new byte[1024];  
        int numRead = 0;  
        MessageDigest md5;
        try 
        {  
            fis = new FileInputStream(filename);  
            md5 = MessageDigest.getInstance("MD5");  
            while ((numRead = fis.read(buffer)) > 0) 
            {  
                md5.update(buffer, 0, numRead);  
             }  
            fis.close();  
            return toHexString(md5.digest());  
            } 
        catch (Exception e) 
        {  
       	  System.out.println("error");  
       	 return null;  
        }  
	}  
    
    /**
     * Hashes the string's bytes in the platform default charset and returns 32 hex characters, or
     * "" if MD5 is unavailable.
     */
    public static String md5String(String string)
    {
    	String ret = "";
    	try 
    	{
			MessageDigest    messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(string.getBytes());
			ret = toHexString(messageDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
    	
		return ret;
		
    }
    
    /**
     * Delegates entirely to platform360Helper.exitSDK.
     */
    public static void dialog()
    {
    	platform360Helper.exitSDK();
    }
    
    
    /**
     * Reads the "com.ssjjsy.channelId" meta-data from the manifest and keeps only the text after
     * its last underscore. Missing meta-data or a missing key ends in an exception that is caught,
     * so the result is "".
     */
    public static String getChannelId()
    {
    	String ret = "";
    	try
    	{
    	ApplicationInfo appi = sActivity.get().getPackageManager()
    			.getApplicationInfo(sActivity.get().getPackageName(),
    			PackageManager.GET_META_DATA);
    	Bundle metaData = appi.metaData;
      
    	    String channel = metaData.getString("com.ssjjsy.channelId");
    	    String channelIdSubStr = "_";
    	    // For "abc_123" the index is 3 and the substring starts at 4, giving "123"; with no
    	    // underscore the index is -1 and the whole value is returned.
    	    int beginIndex = channel.lastIndexOf(channelIdSubStr);
    	    ret = channel.substring(beginIndex + channelIdSubStr.length(), channel.length());
    	    
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
		return ret;
    }
    
    /**
     * Returns 2 when the connectivity service is missing, 0 when there is no active network or it
     * is unavailable, 1 for a mobile link and 2 for wifi.
     */
    public static int networkState() 
    {
        ConnectivityManager cm;
        cm = (ConnectivityManager) sActivity.get().getSystemService(Context.CONNECTIVITY_SERVICE);
    	if( null == cm )
    	{
    		return 2;
    	}
    	else if (cm.getActiveNetworkInfo() == null)
    	{
    		return 0;
    	}
    	else if (cm.getActiveNetworkInfo().isAvailable())
    	{
    		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    		NetworkInfo wlan = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    		NetworkInfo.State gprs = mobile == null ? null : mobile.getState();
    		NetworkInfo.State wifi = wlan == null ? null : wlan.getState();
    		// Mobile is tested first, so a device with both mobile and wifi connected or
    		// connecting reports 1.
    		if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING)
    		{
    			return 1;
    		}
    		else if( wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING )
    		{
    			return 2;
    		}
    	}
    	return 0;
    }
    
    /**
     * Only builds the path string; unlike getAbsolutePathForStorage it neither checks that storage
     * is mounted nor creates the folder.
     */
    public static String getAbsolutePathOnExternalStorage(final ApplicationInfo pApplicationInfo, final String pPath) 
    {
		return Environment.getExternalStorageDirectory() + "/Android/data/" + pApplicationInfo.packageName + "/files/" + pPath;
	}
    
    /**
     * Uses the app folder on external storage when it is mounted, otherwise the internal files
     * directory. It creates any missing folders and returns the path as given, so "update/" yields
     * ".../files/update/" with its trailing slash.
     */
    public static String getAbsolutePathForStorage( String dir)
    {
    	String path = "";
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    	{
    		path += Environment.getExternalStorageDirectory();
    		path +=  "/Android/data/" + sActivity.get().getApplicationInfo().packageName + "/files/" + dir;
    	}
    	else
    	{
    		path += sActivity.get().getFilesDir().getAbsolutePath();
    		path += "/" + dir;
    	}
    	File f = new File(path);
		if (!f.exists()){
			f.mkdirs();
		}
    	return path;
    }
    
    /**
     * Launches the system installer only for an archive whose version code matches the expected
     * one and whose package name equals this app's; any other file is deleted and false is
     * returned.
     */
    public static boolean installApk(String fullApkFilePath, int apkVersionCode)
    {
		PackageManager pm = sActivity.get().getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(fullApkFilePath, 0);
		
		if (info != null
				&& info.versionCode == apkVersionCode
				&& isOwnPackage(info)) 
		{
			SharedPreferences sp = sActivity.get().getSharedPreferences(
					YJ_UPDATE_PREFERNCE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor pe = sp.edit();
			pe.putInt("LastCompleteApk",info.versionCode);
			// commit writes synchronously, so the version is stored before the installer activity
			// can replace the running app.
			pe.commit();

			// NEW_TASK is set so the installer starts as a separate task.
			Intent intent= new Intent(Intent.ACTION_VIEW);  
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType( Uri.fromFile(new File(fullApkFilePath)),"application/vnd.android.package-archive");  
			sActivity.get().startActivity(intent);  
			return true;
		} 
		else 
		{
			File f = new File(fullApkFilePath);
			f.delete();
		}
		
		return false;
    }
    
    /**
     * Same check as installApk without installing: a matching archive is kept and true is
     * returned, anything else is deleted.
     */
    public static boolean verifyApk(String fullApkFilePath, int apkVersionCode)
    {
		PackageManager pm = sActivity.get().getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(fullApkFilePath, 0);
		if (info != null
				&& info.versionCode == apkVersionCode
				&& isOwnPackage(info)) 
		{
			return true;
		} 
		else 
		{
			File f = new File(fullApkFilePath);
			f.delete();
		}
		return false;
    }
    
    /**
     * Compares the archive's package name with this app's, which stops an unrelated APK from
     * passing verification.
     */
    private static boolean isOwnPackage(PackageInfo info)
    {
    	String own = sActivity.get().getPackageName();
    	return own != null && own.equals(info.packageName);
    }
    
    /**
     * Preferences file where installApk records "LastCompleteApk".
     */
    public static final String YJ_UPDATE_PREFERNCE_NAME = "4399_UPDATE";
    
    /**
     * 检测黑名单中的进程是否正在运行
     */
	public static boolean isBlackProRuning (String processes) {
		boolean ret = false;
		// The pipe is escaped because split takes a regex: "a|b" gives ["a", "b"], and names must
		// match a running process name exactly.
		String[] blackLists = processes.split("\\|");
		ActivityManager activityManager = (ActivityManager)sActivity.get().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessList) { 
		    String processName = appProcessInfo.processName;
		    for (String process : blackLists) {
		    	if (process.equals(processName)) {
		    		Log.d(TAG, "check!");
		    		ret = true;
		    		break;
		    	}
		    }
		    // Stops scanning processes after the first match.
		    if (ret) break;
		}
		
		return ret;
	}
    
	public static void openURL(String urlString) {
		Uri uri = Uri.parse(urlString);
		sActivity.get().startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	
	/**
	 * Logs when OpenUDID_manager is not initialized but still returns getOpenUDID either way.
	 */
	public static String UDID() {
		if (!OpenUDID_manager.isInitialized()) {
			Log.d(TAG, "OPEN INITIALIZEDING");
		}
		
		Log.d(TAG, "getOpenUDID:" + OpenUDID_manager.getOpenUDID());
		return OpenUDID_manager.getOpenUDID();
	}
	
	public static boolean isMuchSpace() 
	{
		// 60 * 1024 * 1024 = 62914560 bytes, the minimum free space needed before copying assets.
		long defSize = 60 * 1024 * 1024;
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    	{
			File path = Environment.getExternalStorageDirectory();
	        StatFs stat = new StatFs(path.getPath());
	        long blockSize = stat.getBlockSize();
	        long availableBlocks = stat.getAvailableBlocks();
	        // Both values are long, so the product cannot overflow on large volumes.
	        long availableSize = availableBlocks * blockSize;
	        if ( availableSize >= defSize ) 
	        {
	        	return true;
	        }
	        else 
	        {
	        	return false;
	        }
    	}
    	else
    	{
    		// Without mounted external storage the internal data partition is measured, matching
    		// where getAbsolutePathForStorage then writes.
    		File path = Environment.getDataDirectory();
	        StatFs stat = new StatFs(path.getPath());
	        long blockSize = stat.getBlockSize();
	        long availableBlocks = stat.getAvailableBlocks();
	        if ( availableBlocks * blockSize >= defSize ) 
	        {
	        	return true;
	        }
	        else 
	        {
	        	return false;
	        }
    	}
	}
    
	
	
	/**
	 * Copies every top-level asset entry into the storage "update/" folder. The native side
	 * receives nativeCopybegin with the entry count, one nativeCopyfinish per entry, then
	 * nativeCopyAllfinish. Low space or any exception reports nativeCopyError instead.
	 */
	public static void copyAssetsFiles()
    {
    	if (!isMuchSpace())
    	{
    		sActivity.get().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                	nativeCopyError("存储空间不足,请腾出一些空间后重试");
                }});
    	}
    	else
    	{
	    	Thread t = new Thread(){
		        public void run(){
		        	try {
		        		String dir = DeviceHelper.getAbsolutePathForStorage( "update/" );
		        		String[] f = sActivity.get().getAssets().list("");
		        		
		        		// Unlike the other callbacks, this one is called directly on the worker
		        		// thread rather than posted to the GL thread.
		        		nativeCopybegin(f.length);
		        		for( String name  : f )
			           	{
			        		deepFile(sActivity.get(), name, dir);
			        		// Posted after each entry, so the native side can count progress
			        		// against the total from nativeCopybegin.
			        		sActivity.get().runOnGLThread(new Runnable() {
			                    @Override
			                    public void run() {
			                    	nativeCopyfinish("");
			                    }});
			        		
			           	}
		        		
		        		// The short pause comes before the final posted callback, after all
		        		// per-entry callbacks have been queued.
		        		Thread.sleep(10);
		        		
		        		sActivity.get().runOnGLThread(new Runnable() {
		                    @Override
		                    public void run() {
		                    	nativeCopyAllfinish();
		                    }});
		        } catch (Exception e) {
		        	// Any failure, including one in the middle of the list, ends the copy with an
		        	// empty error message; entries already copied stay on disk.
		        	sActivity.get().runOnGLThread(new Runnable() {
	                    @Override
	                    public void run() {
	                    	nativeCopyError("");
	                    }});
		        }
		        }
		      };
		    t.start();
    	}
    }
    
    static native void nativeCopyAllfinish();
    
    static native void nativeCopyfinish(String name);
    
    static native void nativeCopyError(String error);
    
    static native void nativeCopybegin(int count);
	
	//复制asset文件至指定目录
    public static void deepFile(Context ctxDealFile, String path,String tardir) throws IOException
    {
    	InputStream is = null;
    	try {
    		// Appends a trailing slash when missing so the target folder and file name join
    		// correctly.
    		if (tardir.lastIndexOf('/') != tardir.length() - 1) 
    		{
    			tardir += '/';
    		}
    		is = ctxDealFile.getAssets().open(path);
    		// Cuts from the last slash and keeps it: "a/b.png" gives "/b.png", written as tardir +
    		// "/b.png"; a name with no slash is used whole.
    		int beginpos = path.lastIndexOf('/');
    		if (beginpos == -1)
    			beginpos = 0;
    		String fileName = path.substring(beginpos, path.length());
    		FileOutputStream fos = new FileOutputStream(new File(tardir + fileName));
    		byte[] buffer = new byte[4096];
    		int len;
    		while (true)
    		{
    			len = is.read(buffer);
    			if (len == -1)
    				break;
    			fos.write(buffer, 0, len);
    		}
    		is.close();
    		fos.close();
    	} 
    	catch (IOException e) 
    	{
    		e.printStackTrace();
    		// an entry that opens as no asset file, such as a folder, is skipped; a copy that fails is not
    		if (is != null)
    			throw e;
    	}
    }
    
	/**
	 * Dialogs must be created on the UI thread, so the work is posted there from whatever thread
	 * calls this.
	 */
	public static void showNoticeWebView(final String content) {
		sActivity.get().runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				NoticeWebView wd = new NoticeWebView(sActivity.get(),R.style.NoticeWebView);
				// show must come first: it runs onCreate, which inflates the layout that load then
				// searches for its WebView.
				wd.show();
				wd.load(content);
			}
		});
	}
	
	//计算asset文件列表的MD5校验值
	public static void verifyAssetsFiles()
    {
    	// Hashes the copied files on a worker thread and posts the final digest to the GL thread;
    	// an IOException from listing assets only prints and posts nothing.
    	Thread t = new Thread(){
	        public void run(){
	        	try {
	        		String ret = "";
	        		String dir = DeviceHelper.getAbsolutePathForStorage( "update/" );
	        		String[] f = sActivity.get().getAssets().list("");
	        		for( String name  : f )
		           	{
		        		// Uses the same asset listing and file names as copyAssetsFiles. A missing
		        		// file makes md5sum return null, which string concatenation appends as
		        		// "null".
		        		ret += DeviceHelper.md5sum(dir + name.substring(name.lastIndexOf('/') + 1));
		           	}
	        		
	        		// Folding the per-file digests into one MD5 gives a single 32-character value
	        		// for the whole set, which depends on listing order.
	        		ret = DeviceHelper.md5String(ret);
	        		final String retConst = ret;
	        		sActivity.get().runOnGLThread(new Runnable() {
	                    @Override
	                    public void run() {
	                    	DeviceHelper.nativeVerifyAssetsFinish(retConst, "");
	                    }});
	        		
	        		
	        		
	        } catch (IOException e) {
	        e.printStackTrace();
	        }
	        }
	      };
	    t.start();
    }
    
    static native void nativeVerifyAssetsFinish(String md5,String path);

	/**
	 * Reads the package name through the application context instead of the activity.
	 */
	public static String packageName() {
		return sActivity.get().getApplicationContext().getPackageName();
	}
}
