/*
 * Front door the game calls for the union SDK. A lazily made singleton owns one adapter, built
 * once, and each getInstance call rebinds that adapter to the given activity before the call is
 * passed on. initSDK goes through getInstance, so it sets the activity too; the instance methods
 * use whatever activity the last getInstance left. Most methods forward unchanged, while
 * checkAndUpdateVersion and loginServerLog map onto differently shaped adapter calls.
 */
package com.lanvelor.union;

import android.app.Activity;

import com.lanvelor.union.adapter.SsjjUnionQihooAdapter;
import com.lanvelor.union.entry.SsjjTradeInfo;
import com.lanvelor.union.listener.SsjjUnionInitListener;
import com.lanvelor.union.listener.SsjjUnionLoginListener;
import com.lanvelor.union.listener.SsjjUnionLogoutListener;
import com.lanvelor.union.listener.SsjjUnionPayListener;
import com.lanvelor.union.listener.SsjjUpdateListener;

/**
 * The union SDK's entry for the game: it makes the channel's one adapter, hands it the activity of
 * each getInstance call, and passes the game's calls on to it.
 */
public class SsjjUnionSDK {
	public static final String UNION_GAME_ID = "1";

	private static SsjjUnionSDK sInstance;
	/**
	 * Fixed at construction, so this build always talks to the one channel adapter.
	 */
	private final SsjjUnionSDKAdapter mAdapter = new SsjjUnionQihooAdapter();

	/**
	 * Every call, not just the first, replaces the adapter's activity, so all later adapter calls
	 * use the latest caller's activity.
	 */
	public static SsjjUnionSDK getInstance(Activity activity) {
		if (sInstance == null) {
			sInstance = new SsjjUnionSDK();
		}
		sInstance.mAdapter.setActivity(activity);
		return sInstance;
	}

	public static void initSDK(Activity activity, SsjjUnionInitListener initListener) {
		getInstance(activity).mAdapter.initSDK(activity, initListener);
	}

	public void loginSDK(SsjjUnionLoginListener listener) {
		mAdapter.loginSDK(listener);
	}

	public void logoutSDK(SsjjUnionLogoutListener listener) {
		mAdapter.logoutSDK(listener);
	}

	public void massCharge(SsjjTradeInfo tradeInfo, SsjjUnionPayListener listener) {
		mAdapter.massCharge(tradeInfo, listener);
	}

	public void checkAndUpdateVersion(SsjjUpdateListener listener) {
		mAdapter.platformUpdateVersion(listener);
	}

	public void loginForum() {
		mAdapter.loginForum();
	}

	public void showFloatButton() {
		mAdapter.showFloatButton();
	}

	public void loginGameLog(String uid) {
		mAdapter.loginGameLog(uid);
	}

	/** The game knows only the server here: the role's level and nickname go out empty. */
	public void loginServerLog(String serverId) {
		mAdapter.loginServerLog("", "", serverId);
	}

	public void createRoleLog(String roleName, String serverId) {
		mAdapter.createRoleLog(roleName, serverId);
	}

	public void roleLevelLog(String roleLevel, String serverId) {
		mAdapter.roleLevelLog(roleLevel, serverId);
	}
}
