/*
 * Receives the union SDK's init result and forwards it to native code on the GL thread through
 * native360InitSDKResult. An empty string signals success, and on failure the SDK's message is
 * passed unchanged. The uid given on success is not forwarded.
 */
package com.elnerex.sy4399;

import com.lanvelor.union.listener.SsjjUnionInitListener;

class InitListenner implements SsjjUnionInitListener{
	@Override
	public void onInitSucceed(String uid) {
		platform360Helper.DEBUG_LOG("init 360 sdk success");
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	platform360Helper.native360InitSDKResult("");
            	
            }
        });
	}
	
	@Override
	public void onInitFailed(final String msg) {
		platform360Helper.DEBUG_LOG(msg);
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	platform360Helper.native360InitSDKResult(msg);
            }
        });
	}

}
