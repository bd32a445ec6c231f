/*
 * Static wrappers hand game requests to the SsjjUnionSDK platform SDK, plus one exit dialog opened
 * through Matrix. Each wrapper moves onto the Android UI thread through the activity stored by
 * setActivity and passes a listener for the result. Login state lives in the shared UserInfo
 * singleton, which loginout clears and the getters and isLogined read. Results reach native code
 * through the native methods; logout is delivered on the GL thread.
 */
package com.elnerex.sy4399;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.lanvelor.union.SsjjUnionSDK;
import com.lanvelor.union.entry.SsjjTradeInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class platform360Helper {
	/**
	 * Held weakly so this static field does not keep the activity alive. setActivity must run
	 * before any other method here, or getActivity dereferences a null field.
	 */
	private static WeakReference<sgkp> sActivity;

	public static void DEBUG_LOG(String msg) {
		Log.d("platform37WanHelper", msg);
	}


	/**
	 * Returns null once the activity has been collected, and every caller here dereferences the
	 * result directly.
	 */
	public static sgkp getActivity() {
		return sActivity.get();
	}

	public static void setActivity(sgkp activity) {
		sActivity = new WeakReference<sgkp>(activity);
	}

    public static void init() {
        DEBUG_LOG("init 360 sdk");
       		// SDK calls are made on the UI thread; the initialisation outcome is handled by
       		// InitListenner.
       		platform360Helper.getActivity().runOnUiThread(new Runnable() {
       			@Override
       			public void run() {
       				SsjjUnionSDK.initSDK(getActivity(), new InitListenner());
       			}
       		});
    }

    public static void showLoginView() {
        platform360Helper.getActivity().runOnUiThread(new Runnable() {
       			@Override
       			public void run() {
					SsjjUnionSDK.getInstance(getActivity()).loginSDK(new LoginListenner());
       			}
       		});
    }

    public static void loginout() {
        platform360Helper.getActivity().runOnUiThread(new Runnable() {
       			@Override
       			public void run() {
					SsjjUnionSDK.getInstance(getActivity()).logoutSDK(null);
					// Clearing to empty strings is what makes isLogined return false afterwards.
					UserInfo.getInstance().UserId="";
					UserInfo.getInstance().UserName="";
					UserInfo.getInstance().Accsstoken="";
					// The native notice is posted only after the fields are cleared, and on the
					// Cocos2d-x GL thread, so native code that reads the getters sees the
					// logged-out state.
					platform360Helper.getActivity().runOnGLThread(new Runnable() {
						@Override
						public void run() {
							native360Loginout();
						}
					});
       			}
       		});
    }


    public static boolean isLogined() {
        // Both fields must be non-empty, e.g. UserId "123" with UserName "" gives false.
        return (UserInfo.getInstance().UserId.length() != 0 && UserInfo.getInstance().UserName.length() != 0);
    }

    public static void showRechargeView(final String serviceId , final String roleId , final String roleName , final String amount , final String orderId) {
        DEBUG_LOG("open 360 recharge view");

		platform360Helper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final SsjjTradeInfo tradeInfo = new SsjjTradeInfo();
				// The serviceId argument travels in orderCallbackMessage, and the caller's orderId
				// is sent as productId.
				tradeInfo.orderCallbackMessage = serviceId;
				tradeInfo.roleId = roleId;
				tradeInfo.roleName = roleName;
				tradeInfo.money = amount;
				tradeInfo.productId = orderId; // 自己的游戏订单号
				tradeInfo.productName = "元宝";

				SsjjUnionSDK.getInstance(getActivity()).massCharge(tradeInfo, new RechargeListenner());
			}
		});
    }

    public static void versionUpdate() {
  		platform360Helper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjUnionSDK.getInstance(getActivity()).checkAndUpdateVersion(new VersionCheckUpdateListenner());
			}
		});
    }

	public static void openForum() {
		platform360Helper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjUnionSDK.getInstance(getActivity()).loginForum();
			}
		} );
	}


	public static void showFloatView() {
		platform360Helper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjUnionSDK.getInstance(getActivity()).showFloatButton();
			}
		});
	}

	@SuppressLint("UseValueOf")
	public static void exitSDK() {
		platform360Helper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Bundle b=new Bundle();
				b.putBoolean("screen_orientation", false);
				b.putInt("function_code", 9);
				Intent i = new Intent(getActivity(), ContainerActivity.class);
				i.putExtras(b);
				// The callback receives a JSON string whose "which" field decides whether the
				// process ends.
				Matrix.invokeActivity(getActivity(), i, new IDispatcherCallback() {
					@Override
					public void onFinished(String data) {
						Log.d("11", "data=  "+ data);
						// The default of 2 survives a JSONException, so unparseable data still
						// kills the process after 200 ms.
						Integer ret = new Integer(2);
						try {
						    ret = (Integer) new JSONObject(data).get("which");
						} catch (JSONException e) {
						    e.printStackTrace();
						}
						// A "which" of 1 kills the process after 1000 ms and 2 after 200 ms. Any
						// other value leaves the app running.
						if(ret.intValue() == 1){
							new Handler().postDelayed(new Runnable(){
							public void run() {
									android.os.Process.killProcess(android.os.Process.myPid());
							}
						}, 1000);
							
						}
						else if(ret.intValue() == 2)
						{
							new Handler().postDelayed(new Runnable(){
								public void run() {
									android.os.Process.killProcess(android.os.Process.myPid());
								}
							}, 200);
						}
					}
				});
				
			}
		});
	}
    
    public static String getUserName() {
        return UserInfo.getInstance().UserName;
    }
    public static String getUid() {
        return UserInfo.getInstance().UserId;
    }
    public static String getAccesstoken() {
        return UserInfo.getInstance().Accsstoken;
    }

	public static void loginGameLog(final String uid){
	platform360Helper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjUnionSDK.getInstance(getActivity()).loginGameLog(uid);
			}
		});
	}

	public static void loginServerLog(final String serverid){
		platform360Helper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjUnionSDK.getInstance(getActivity()).loginServerLog(serverid);
			}
		});
	}

		public static void createRoleLog(final String rolename,final String serverid){
		platform360Helper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjUnionSDK.getInstance(getActivity()).createRoleLog(rolename, serverid);
			}
		});
	}

    public static void roleLevelLog(final String rolelevel,final String serverid){
		platform360Helper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjUnionSDK.getInstance(getActivity()).roleLevelLog(rolelevel, serverid);
			}
		});
	}

	
	
    /**
     * These methods are implemented in native code; within this class only native360Loginout is
     * invoked.
     */
    public static native void native360InitSDKResult(String sdkConfig);
    public static native void native360UpdateFinished(int fid,String jsonParam);
    public static native void native360LoginFinished(String uid,String userName,String token);
    public static native void native360Loginout();
    public static native void native360RechargeFailed(String cpOrder);
    public static native void native360RechargeCancelled();
    public static native void native360RechargeSuccessful();  
    public static native void native360PlatformLeaved();
}
