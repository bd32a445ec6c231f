package com.lanvelor.union;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.lanvelor.union.listener.SsjjUpdateListener;

/**
 * Stand-in for the union platform's update service: it needs external storage and a network, and
 * then has no newer version.
 */
public class SsjjUpdateManager {
	public void checkUpdateInfo(Context context, String gameId, String channel, SsjjUpdateListener listener) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			listener.onNotSDCard();
		} else if (network == null || !network.isConnected()) {
			listener.onNetWorkError();
		} else {
			listener.onNotNewVersion();
		}
	}
}
