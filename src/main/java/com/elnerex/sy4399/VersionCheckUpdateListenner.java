/*
 * Maps union SDK update-check callbacks to native code on the GL thread. Most outcomes call
 * native360UpdateFinished with a status code from the fields below and a user-facing message.
 * Cancelling a forced update kills the app's own process. A cancelled normal update and both
 * loading callbacks post runnables that do nothing, so native code hears nothing from them.
 */
package com.elnerex.sy4399;

import com.lanvelor.union.listener.SsjjUpdateListener;

class VersionCheckUpdateListenner implements SsjjUpdateListener 
{
	/**
	 * Status codes sent to native360UpdateFinished; only not_new_version, not_sd_card,
	 * CheckVersionFailure, NetWorkError and UnKnowError are passed by the callbacks shown.
	 */
	int not_new_version = 0;
	int not_sd_card = 2;
	int CancelForceUpdate = 3;
	int CancelNormalUpdate = 4;
	int CheckVersionFailure = 5;
	int ForceUpdateLoading = 6;
	int NormalUpdateLoading = 7;
	int NetWorkError = 8;
	int UnKnowError = 9;
	
	@Override
	public void onNotNewVersion() {
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	platform360Helper.native360UpdateFinished(not_new_version,"");
            }
         });
	
	}
	
	@Override
	public void onNotSDCard() {
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	platform360Helper.native360UpdateFinished(not_sd_card,"未检测到SD卡，更新失败");
            }
         });
	}
	@Override
	public void onCancelForceUpdate() {
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	// Refusing a forced update ends the process, so the game cannot continue on the
            	// old version.
            	android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
	
	}
	
	@Override
	public void onCancelNormalUpdate() {
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            }
        });
		
	}
	@Override
	public void onCheckVersionFailure() {
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	platform360Helper.native360UpdateFinished(CheckVersionFailure,"大哥,为了更好的游戏体验,请确定你的网络环境是否良好。");
        	}
        });
	
	}
	
	@Override
	public void onForceUpdateLoading() {
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            }
        });
	
	}
	
	@Override
	public void onNormalUpdateLoading() {
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            }
        });
	
	}
	
	@Override
	public void onNetWorkError() {
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            platform360Helper.native360UpdateFinished(NetWorkError,"大哥,为了更好的游戏体验,请保持良好的网络环境");
        	}
         });
	
	}
	
	/**
	 * The exception text is ignored; native code always receives code 9 with a generic retry
	 * message.
	 */
	@Override
	public void onException(String exception) {
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            platform360Helper.native360UpdateFinished(UnKnowError,"未知错误,请重试");
        	}
        });
	}
}
