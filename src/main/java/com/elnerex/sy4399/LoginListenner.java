/*
 * Handles union SDK login outcomes. On success it stores the user's id, name and access token in
 * the UserInfo singleton, logs the login, shows the floating view and then tells native code. A
 * failure is only logged, and a cancel reports native360PlatformLeaved.
 */
package com.elnerex.sy4399;

import com.lanvelor.union.entry.SsjjUnionQihooUser;
import com.lanvelor.union.entry.SsjjUser;
import com.lanvelor.union.listener.SsjjUnionLoginListener;

class LoginListenner implements SsjjUnionLoginListener{
	@Override
	public void onSucceed(SsjjUser user) {
		// Assumes the SDK hands back a SsjjUnionQihooUser; any other user type throws
		// ClassCastException here.
		SsjjUnionQihooUser qihooUser = (SsjjUnionQihooUser)user;
		String uid = qihooUser.getId();
		String userName = qihooUser.getName();
		String accessToken = qihooUser.getTokenInfo().getAccessToken();
		
		UserInfo.getInstance().UserId = uid;
		UserInfo.getInstance().UserName = userName;
		UserInfo.getInstance().Accsstoken = accessToken;
		
		platform360Helper.loginGameLog(UserInfo.getInstance().UserId);
		platform360Helper.showFloatView();
		
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	// Reads UserInfo when the runnable runs on the GL thread, not the values captured
            	// here, so it sees whatever the singleton holds at that moment.
            	platform360Helper.native360LoginFinished(UserInfo.getInstance().UserId,UserInfo.getInstance().UserName,UserInfo.getInstance().Accsstoken);
            }
        });
		
	}
	
	@Override
	public void onFailed(String msg) {
		platform360Helper.DEBUG_LOG("login 360 failed");
		platform360Helper.DEBUG_LOG(msg);
	}
	@Override
	public void onCancel() {
		platform360Helper.DEBUG_LOG("login 360 cancel");
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	platform360Helper.native360PlatformLeaved();
            }
        });
	}

}
