/*
 * Contract each channel implements for the union SDK: init, login, logout, charging, version
 * checks, statistics logs, float button and lifecycle hooks. Results come through listener
 * callbacks, not return values. The activity field is written only from the union package, since
 * setActivity is package-private, and subclasses read it through getActivity. An adapter call made
 * before any SsjjUnionSDK.getInstance therefore sees a null activity.
 */
package com.lanvelor.union;

import android.app.Activity;

import com.lanvelor.union.entry.SsjjCardInfo;
import com.lanvelor.union.entry.SsjjTradeInfo;
import com.lanvelor.union.listener.SsjjUnionEnterVipUIListener;
import com.lanvelor.union.listener.SsjjUnionGetFriendListListener;
import com.lanvelor.union.listener.SsjjUnionGetVipInfoListener;
import com.lanvelor.union.listener.SsjjUnionInitListener;
import com.lanvelor.union.listener.SsjjUnionLoginGuestListener;
import com.lanvelor.union.listener.SsjjUnionLoginListener;
import com.lanvelor.union.listener.SsjjUnionLogoutListener;
import com.lanvelor.union.listener.SsjjUnionPayListener;
import com.lanvelor.union.listener.SsjjUnionUserInfoListener;
import com.lanvelor.union.listener.SsjjUnionVipListener;
import com.lanvelor.union.listener.SsjjUpdateListener;

import org.json.JSONObject;

/** A channel's side of the union SDK, on the activity that SsjjUnionSDK hands it. */
public abstract class SsjjUnionSDKAdapter {
	/**
	 * Replaced on every SsjjUnionSDK.getInstance call, and null until the first one.
	 */
	private Activity mActivity;

	/**
	 * Package-private, so a subclass in another package can read the activity but cannot set it.
	 */
	void setActivity(Activity activity) {
		mActivity = activity;
	}

	public Activity getActivity() {
		return mActivity;
	}

	/**
	 * Takes its own activity besides the stored one; SsjjUnionSDK.initSDK passes the same activity
	 * for both.
	 */
	public abstract void initSDK(Activity activity, SsjjUnionInitListener initListener);

	public abstract void exitSDK();

	public abstract void loginSDK(SsjjUnionLoginListener listener);

	public abstract void loginGuest(SsjjUnionLoginGuestListener LoginGuestListener);

	public abstract void logoutSDK(SsjjUnionLogoutListener logoutListener);

	/**
	 * The outcome comes back only through the listener: paySucceed with the channel's order
	 * answer, payFailed with a message, or payCancel.
	 */
	public abstract void massCharge(SsjjTradeInfo tradeInfo, SsjjUnionPayListener listener);

	public abstract void cardCharge(SsjjCardInfo info, SsjjUnionPayListener listener);

	public abstract boolean hasUserCenter();

	public abstract void openUserCenter();

	public abstract void showFriend();

	public abstract void notifyZone(String zoneName, String roleId, String roleName);

	public abstract void submitExtendData(String type, JSONObject data);

	public abstract void startGameLog();

	public abstract void enterGameLog(String serverId);

	public abstract void createRoleLog(String roleName, String serverId);

	public abstract void logStep(String method);

	/**
	 * The parameters are ordered roleLevel, nickname, serverId; SsjjUnionSDK.loginServerLog fills
	 * the first two with empty strings.
	 */
	public abstract void loginServerLog(String roleLevel, String nickname, String serverId);

	public abstract void roleLevelLog(String roleLevel, String serverId);

	/**
	 * Reached from SsjjUnionSDK.checkAndUpdateVersion; the outcome goes to the listener's
	 * callbacks.
	 */
	public abstract void platformUpdateVersion(SsjjUpdateListener mListener);

	public abstract void loginForum();

	public abstract void getLoginUser(SsjjUnionUserInfoListener listener);

	public abstract void isVip(SsjjUnionVipListener listener);

	public abstract void getVipInfo(SsjjUnionGetVipInfoListener listener);

	public abstract void enterVipUI(SsjjUnionEnterVipUIListener listener);

	public abstract void getZoneFriendList(SsjjUnionGetFriendListListener listener);

	public abstract void loginGameLog(String uid);

	public abstract void createFloatButton();

	public abstract void showFloatButton();

	public abstract void destoryFloatButton();

	public abstract void share(String msg);

	public abstract void setLogoutNotifyListener(SsjjUnionLogoutListener listener);

	public abstract void resume(Activity activity);

	public abstract void pause();
}
