/*
 * Robolectric tests of DeviceHelper's static utilities, each run against a freshly launched sgkp
 * activity with external storage mounted. DeviceHelper is called statically, so the intents it
 * starts and the dialogs it shows are observed through that activity and its shadows. What it
 * sends to the native side is read back as logged messages through NativeSide. Shadows set the
 * network, storage space, running processes and mount state for each test.
 */
package com.elnerex.sy4399;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.elnerex.sy4399.qh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {
	private sgkp mActivity;

	@Before
	public void launch() {
		// Mounted before setup, so each test starts with external storage available; tests unmount
		// it where they need the internal fallback.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		mActivity = Robolectric.buildActivity(sgkp.class).setup().get();
	}

	@Test
	public void md5GivesUpperCaseHexAndNullForAMissingFile() throws Exception {
		File file = File.createTempFile("md5", ".txt");
		Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
		// The MD5 of abc, a standard test vector, in upper-case hex; md5sum of a file holding
		// those three bytes must give the same value.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", DeviceHelper.md5String("abc"));
		assertEquals("900150983CD24FB0D6963F7D28E17F72", DeviceHelper.md5sum(file.getPath()));
		// A missing file yields null rather than an exception.
		assertNull(DeviceHelper.md5sum(file.getPath() + ".missing"));
	}

	@Test
	public void channelIdIsTheManifestsChannelAfterItsLastUnderscore() {
		// Expected to be the text after the last underscore of the manifest's channel value.
		assertEquals("360", DeviceHelper.getChannelId());
	}

	@Test
	public void networkStateTellsNoneMobileAndWifi() {
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE));
		network.setActiveNetworkInfo(null);
		assertEquals(0, DeviceHelper.networkState());
		NetworkInfo mobile = networkInfo(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.CONNECTED);
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, networkInfo(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.DISCONNECTED));
		// The codes are 0 for no network, 1 for mobile and 2 for wifi, read from the active
		// network.
		network.setActiveNetworkInfo(mobile);
		assertEquals(1, DeviceHelper.networkState());
		NetworkInfo wifi = networkInfo(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTED);
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, networkInfo(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.DISCONNECTED));
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		network.setActiveNetworkInfo(wifi);
		assertEquals(2, DeviceHelper.networkState());
		// a device without a mobile radio
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// With no mobile info at all, networkState must not fail and still reports wifi.
		assertEquals(2, DeviceHelper.networkState());
	}

	private static NetworkInfo networkInfo(int type, NetworkInfo.DetailedState state) {
		// Only CONNECTED marks the info as connected, so DISCONNECTED entries count as down.
		return ShadowNetworkInfo.newInstance(state, type, 0, true, state == NetworkInfo.DetailedState.CONNECTED);
	}

	@Test
	public void storagePathsAreMadeOnExternalStorageOrElseInternally() {
		// The returned path ends in the given folder and is created on disk, not just computed.
		String external = DeviceHelper.getAbsolutePathForStorage("update/");
		assertEquals(Environment.getExternalStorageDirectory() + "/Android/data/com.elnerex.sy4399.qh/files/update/", external);
		assertEquals(external, DeviceHelper.getAbsolutePathOnExternalStorage(mActivity.getApplicationInfo(), "update/"));
		assertTrue(new File(external).isDirectory());
		// Unmounting switches to the app's internal files directory, which is also created.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		String internal = DeviceHelper.getAbsolutePathForStorage("update/");
		assertEquals(mActivity.getFilesDir().getAbsolutePath() + "/update/", internal);
		assertTrue(new File(internal).isDirectory());
	}

	@Test
	public void anApkOfThisAppAndVersionIsInstalledAndAnyOtherDeleted() throws Exception {
		File apk = File.createTempFile("update", ".apk");
		// The build's resources.ap_ is expected to pass as this app at version 1; it is copied
		// first because the checks below delete the file.
		Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
		assertTrue(DeviceHelper.verifyApk(apk.getPath(), 1));
		assertTrue(DeviceHelper.installApk(apk.getPath(), 1));
		Intent install = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(asList(Intent.ACTION_VIEW, Uri.fromFile(apk), "application/vnd.android.package-archive"),
				asList(install.getAction(), install.getData(), install.getType()));
		// A successful install records the version under LastCompleteApk in the update
		// preferences.
		assertEquals(1, mActivity.getSharedPreferences(DeviceHelper.YJ_UPDATE_PREFERNCE_NAME, 0).getInt("LastCompleteApk", 0));
		// A version mismatch rejects the file and deletes it, and verifyApk alone does the same
		// below.
		assertFalse(DeviceHelper.installApk(apk.getPath(), 2));
		assertFalse(apk.exists());
		Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
		assertFalse(DeviceHelper.verifyApk(apk.getPath(), 2));
		assertFalse(apk.exists());
	}

	@Test
	public void aBlackListedProcessIsFoundRunning() {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = "com.cheat.tool";
		shadowOf((ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(asList(process));
		// The list is separated by |, and each entry must equal a whole process name, so com.cheat
		// does not match com.cheat.tool.
		assertTrue(DeviceHelper.isBlackProRuning("com.speed.up|com.cheat.tool"));
		assertFalse(DeviceHelper.isBlackProRuning("com.speed.up|com.cheat"));
	}

	@Test
	public void openUrlViewsTheUrl() {
		DeviceHelper.openURL("http://bbs.example/notice");
		Intent view = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(asList(Intent.ACTION_VIEW, Uri.parse("http://bbs.example/notice")), asList(view.getAction(), view.getData()));
	}

	@Test
	public void muchSpaceIsAtLeast60MegabytesOnTheStorageInUse() {
		// 60 MB in shadow blocks; registerStats takes the total, free and available block counts.
		int blocks = 60 * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
		// The data directory is one block short of 60 MB. While storage is mounted the external 60
		// MB passes; once unmounted, the data directory is read and fails, so the threshold is at
		// least 60 MB.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks - 1, blocks - 1);
		assertTrue(DeviceHelper.isMuchSpace());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(DeviceHelper.isMuchSpace());
	}

	@Test
	public void assetsAreCopiedUnderUpdateAndHashed() throws Exception {
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		DeviceHelper.copyAssetsFiles();
		// Copying finishes asynchronously, so await drives the looper until the all-finished
		// message arrives.
		NativeSide.await("nativeCopyAllfinish(");
		int count = mActivity.getAssets().list("").length;
		List<String> calls = NativeSide.calls();
		// For n assets the sequence is nativeCopybegin(n), then n nativeCopyfinish() messages,
		// then the all-finished message: for example, 3 assets give 5 messages.
		assertEquals("nativeCopybegin(" + count + ")", calls.get(0));
		assertEquals(Collections.nCopies(count, "nativeCopyfinish()"), calls.subList(1, count + 1));
		assertEquals(count + 2, calls.size());
		File copy = new File(DeviceHelper.getAbsolutePathForStorage("update/"), "version.txt");
		assertEquals("1\n", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));

		DeviceHelper.verifyAssetsFiles();
		String verified = NativeSide.await("nativeVerifyAssetsFinish(");
		// The verify result carries a 32-digit upper-case hex digest followed by an empty second
		// value.
		assertTrue(verified, verified.matches("nativeVerifyAssetsFinish\\([0-9A-F]{32}, \\)"));
		Files.write(copy.toPath(), "2\n".getBytes(StandardCharsets.UTF_8));
		// Clearing the log drops the first verify message, so the next await can only match the
		// new one, whose digest must differ after the file changed.
		ShadowLog.clear();
		DeviceHelper.verifyAssetsFiles();
		assertNotEquals(verified, NativeSide.await("nativeVerifyAssetsFinish("));
	}

	@Test
	public void copyingWithoutSpaceOrWhereAFileCannotBeWrittenTellsTheNativeSide() throws Exception {
		// With no space registered, the copy is refused up front with a message and nothing else.
		DeviceHelper.copyAssetsFiles();
		assertEquals(asList("nativeCopyError(存储空间不足,请腾出一些空间后重试)"), NativeSide.calls());
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// A directory standing where version.txt goes makes writing that file fail, which gives an
		// empty nativeCopyError and never the all-finished message.
		new File(DeviceHelper.getAbsolutePathForStorage("update/"), "version.txt").mkdir();
		DeviceHelper.copyAssetsFiles();
		assertEquals("nativeCopyError()", NativeSide.await("nativeCopyError()"));
		assertFalse(NativeSide.calls().contains("nativeCopyAllfinish()"));
	}

	@Test
	public void noticeShowsTheHtmlUntilItsCloseButton() {
		// The notice dialog loads the given HTML into its web view and closes when its image
		// button is clicked.
		DeviceHelper.showNoticeWebView("<p>公告</p>");
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		WebView web = notice.findViewById(R.id.webView1);
		assertEquals("<p>公告</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		notice.findViewById(R.id.imageButton1).performClick();
		assertFalse(notice.isShowing());
	}
}
