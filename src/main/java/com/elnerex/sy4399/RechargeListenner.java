/*
 * Forwards union SDK payment results to native code on the GL thread: success, failure with the
 * SDK's message, or cancel. Every outcome is logged first, and the order details passed on success
 * are not forwarded.
 */
package com.elnerex.sy4399;

import com.lanvelor.union.entry.SsjjOrderInfo;
import com.lanvelor.union.listener.SsjjUnionPayListener;

class RechargeListenner implements SsjjUnionPayListener{

	@Override
	public void paySucceed(SsjjOrderInfo orderInfo) {
		platform360Helper.DEBUG_LOG("360 recharge success");
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
						platform360Helper.native360RechargeSuccessful();
            	
            }
        });
	}

	@Override
	public void payFailed(final String errorMsg) {
		platform360Helper.DEBUG_LOG(errorMsg);
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
       				platform360Helper.native360RechargeFailed(errorMsg);
            	
            }
        });
		
	}

	@Override
	public void payCancel() {
		platform360Helper.DEBUG_LOG("recharge 360 cancel");
		platform360Helper.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	platform360Helper.native360RechargeCancelled();
            }
        });
	}
	
}
