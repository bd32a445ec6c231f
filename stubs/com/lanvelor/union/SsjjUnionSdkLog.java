package com.lanvelor.union;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the union platform's statistics and order service: logs each event it receives,
 * tag "SsjjUnionSdkLog", and hands out a new order id for each order while there is a network.
 */
public class SsjjUnionSdkLog {
	private static final String TAG = "SsjjUnionSdkLog";
	private static SsjjUnionSdkLog sInstance;
	private final String mGameId;
	private final String mPlatformId;
	private Context mContext;

	private SsjjUnionSdkLog(String gameId, String platformId) {
		mGameId = gameId;
		mPlatformId = platformId;
	}

	public static SsjjUnionSdkLog getInstance(Context context, String gameId, String platformId) {
		if (sInstance == null) {
			sInstance = new SsjjUnionSdkLog(gameId, platformId);
		}
		sInstance.mContext = context;
		return sInstance;
	}

	private void log(String event, String... values) {
		Log.d(TAG, event + "(" + mGameId + "/" + mPlatformId + "): " + TextUtils.join(", ", values));
	}

	public void activityOpenLog() {
		log("activityOpenLog");
	}

	public void activityBeforeLoginLog() {
		log("activityBeforeLoginLog");
	}

	public void loginGameLog(String uid) {
		log("loginGameLog", uid);
	}

	public void createRoleLog(String roleName, String uid, String serverId) {
		log("createRoleLog", roleName, uid, serverId);
	}

	public void loginServerLog(String roleLevel, String uid, String nickname, String serverId) {
		log("loginServerLog", roleLevel, uid, nickname, serverId);
	}

	public void roleLevelLog(String roleLevel, String uid, String serverId) {
		log("roleLevelLog", roleLevel, uid, serverId);
	}

	public void getOrderId(String arg1, String arg2, String money, String arg4, String arg5, String arg6,
			String uid, String roleName, String arg9, String callbackMessage, SsjjsyDialogListener listener) {
		NetworkInfo network = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.onSsjjsyException(new SsjjsyException("网络不可用"));
			return;
		}
		String orderId = UUID.randomUUID().toString().replace("-", "");
		log("getOrderId", money, uid, roleName, callbackMessage, orderId);
		Bundle values = new Bundle();
		values.putString("orderId", orderId);
		listener.onComplete(values);
	}
}
