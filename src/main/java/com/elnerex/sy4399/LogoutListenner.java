/*
 * Handles union SDK logout results. On success it posts native360Loginout to the GL thread and
 * resets the stored user id, name and token to empty strings, while failure and cancel are only
 * logged.
 */
package com.elnerex.sy4399;

import com.lanvelor.union.listener.SsjjUnionLogoutListener;

class  LogoutListenner implements SsjjUnionLogoutListener{
	@Override
	public void logoutSucceed() {
		platform360Helper.DEBUG_LOG("logout 360 success");
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	platform360Helper.native360Loginout();
            }
        });
		
		// The fields are cleared on the callback thread right after posting, so the native
		// notification and this reset are not ordered against each other.
		UserInfo.getInstance().UserId = "";
		UserInfo.getInstance().UserName = "";
		UserInfo.getInstance().Accsstoken = "";
		
	}
	@Override
	public void logoutFailed(String errorMsg) {
		platform360Helper.DEBUG_LOG("logout 360 failed");
	}
	@Override
	public void logoutCancel() {
		platform360Helper.DEBUG_LOG("logout 360 cancel");
	}
}
