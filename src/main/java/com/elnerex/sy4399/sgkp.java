/*
 * Main Cocos2d-x activity for the game. It loads the native library, syncs OpenUDID once, and
 * hands itself to the static helper classes so they can reach it. It also forwards resume and
 * pause to UmengHelper.
 */
package com.elnerex.sy4399;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class sgkp extends Cocos2dxActivity {
	final private String TAG = "SGKP";

    static {
        // Loaded in the static initialiser so native methods resolve before any instance code
        // runs.
        System.loadLibrary("cocos2dcpp");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!OpenUDID_manager.isInitialized()){
			OpenUDID_manager.sync(this);
			Log.d(TAG, " INIT OPENUDID ...");
        }  else {
        		Log.d(TAG, "HAS INITED OPENUDID");
        }
        // Registration happens after super.onCreate. The helpers' getActivity depends on it, so no
        // helper call may precede this.
        platform360Helper.setActivity(this);
        DeviceHelper.setActivity(this);
        UmengHelper.setActivity(this);
    }
    
    @Override
	protected void onStart() {
    	super.onStart();
    	Log.i(TAG, "onStart()");
	}
    
    @Override
	protected void onResume() {
    	super.onResume();
    	Log.i(TAG, "onResume()");
    	UmengHelper.onResume();
	}
    
    @Override
	protected void onRestart() {
    	super.onRestart();
    	Log.i(TAG, "onRestart()");
	}
    
    @Override
	protected void onPause() {
    	super.onPause();
    	Log.i(TAG, "onPause()");
    	UmengHelper.onPause();
	}
    
    @Override
	protected void onStop() {
    	super.onStop();
    	Log.i(TAG, "onStop()");
	}
    
    @Override
	protected void onDestroy() {
    	super.onDestroy();
	}
}
