/*
 * Adapts the union SDK's account, payment, logging and update operations to the Matrix SDK. Each
 * Matrix screen is opened by building an Intent for ContainerActivity whose Bundle carries a
 * function_code plus screen-specific keys. Login runs as a chain. doSdkLogin or the account-switch
 * callback parses an authorization code, and onGotAuthorizationCode starts a token request.
 * onGotTokenInfo then starts a user-info request, and onGotUserInfo reports to the listener saved
 * by loginSDK. The token and user kept in mTokenInfo and mUserInfo are shared state that payment
 * and the role logs read later, so those calls depend on a completed login. Payment first asks the
 * union log service for an order id, then builds pay info from the trade and the stored login.
 */
package com.lanvelor.union.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.lanvelor.union.SsjjUnionSDK;
import com.lanvelor.union.SsjjUnionSDKAdapter;
import com.lanvelor.union.SsjjUnionSdkLog;
import com.lanvelor.union.SsjjUpdateManager;
import com.lanvelor.union.SsjjsyDialogListener;
import com.lanvelor.union.SsjjsyException;
import com.lanvelor.union.config.SsjjUnionQihooConfig;
import com.lanvelor.union.entry.SsjjCardInfo;
import com.lanvelor.union.entry.SsjjOrderInfo;
import com.lanvelor.union.entry.SsjjTokenInfo;
import com.lanvelor.union.entry.SsjjTradeInfo;
import com.lanvelor.union.entry.SsjjUnionQihooPayInfo;
import com.lanvelor.union.entry.SsjjUnionQihooUser;
import com.lanvelor.union.entry.SsjjUser;
import com.lanvelor.union.listener.SsjjUnionAccountListener;
import com.lanvelor.union.listener.SsjjUnionEnterVipUIListener;
import com.lanvelor.union.listener.SsjjUnionGetFriendListListener;
import com.lanvelor.union.listener.SsjjUnionGetVipInfoListener;
import com.lanvelor.union.listener.SsjjUnionInitListener;
import com.lanvelor.union.listener.SsjjUnionLoginGuestListener;
import com.lanvelor.union.listener.SsjjUnionLoginListener;
import com.lanvelor.union.listener.SsjjUnionLogoutListener;
import com.lanvelor.union.listener.SsjjUnionPayListener;
import com.lanvelor.union.listener.SsjjUnionTokenInfoListener;
import com.lanvelor.union.listener.SsjjUnionUserInfoListener;
import com.lanvelor.union.listener.SsjjUnionVipListener;
import com.lanvelor.union.listener.SsjjUpdateListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the token, user-info and account listener interfaces itself, so the token and
 * user-info tasks call back into the same object that holds the login state and the saved login
 * listener.
 */
public class SsjjUnionQihooAdapter extends SsjjUnionSDKAdapter implements SsjjUnionTokenInfoListener, SsjjUnionUserInfoListener, SsjjUnionAccountListener {
    /**
     * Key read from the nested "data" object in parseAuthorizationCode.
     */
    private static final String AUTH_CODE = "code";
    protected static final String RESPONSE_TYPE_CODE = "code";
    /**
     * Tag for most Log.d calls here; a few callbacks log under their own literal tags instead.
     */
    private static final String TAG = "SdkUserBaseActivity";

    /**
     * The union order id that massCharge's request answers; null until it does.
     */
    private String mUnionOrderId;
    /**
     * 平台id
     */
    private final String platformId = "17";


    /**
     * Set only by loginSDK, and every later step of the login chain reports to it. Each use is
     * null-checked because an account switch through logoutSDK can start the chain before loginSDK
     * has ever run.
     */
    private SsjjUnionLoginListener loginListener;
    /**
     * One dialog shared across the token and user-info steps: shown in onGotAuthorizationCode,
     * retitled in onGotTokenInfo, and dismissed on token failure or in onGotUserInfo.
     */
    private ProgressDialog mProgress;


    /**
     * Held in a field so the progress dialog's cancel listener can cancel the request that is in
     * flight.
     */
    private SsjjTokenInfoTask mTokenTask;
    /**
     * Saved when the token step succeeds; onGotUserInfo attaches it to the user, and getQihooPay
     * reads its access token.
     */
    private SsjjTokenInfo mTokenInfo;

    private SsjjUserInfoTask mUserInfoTask;
    /**
     * Null until onGotUserInfo accepts a valid user. massCharge, createRoleLog, loginServerLog and
     * roleLevelLog call getId() on it without a null check.
     */
    private SsjjUnionQihooUser mUserInfo;

    @Override
    public void onGotAuthorizationCode(String code) {
        // Null and empty both count as no code. parseAuthorizationCode returns null for any failed
        // or non-zero result, and optString yields an empty string when the code key is absent, so
        // both cases end the login as cancelled.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), "未获取授权码", Toast.LENGTH_LONG).show();
            if (loginListener != null)
                loginListener.onCancel();

        } else {

            mTokenTask = SsjjTokenInfoTask.newInstance();
            // Dismissing the dialog both cancels the token request and reports onCancel, so a user
            // backing out here ends the login as cancelled. Nothing is reported if no task exists.
            mProgress = SsjjProgressUtil.show(getActivity(), "获取Access Token", "正在请求服务器,请稍候...", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mTokenTask != null) {
                        mTokenTask.doCancel();
                        if (loginListener != null)
                            loginListener.onCancel();
                    }
                }
            });
            // Passing this as the callback routes the result to onGotTokenInfo below.
            mTokenTask.doRequest(getActivity(), code, Matrix.getAppKey(getActivity()), SsjjUnionQihooAdapter.this);
        }
    }

    @Override
    public void onGotTokenInfo(SsjjTokenInfo tokenInfo) {
        // A token object with no access token counts as a failure. The dialog is dismissed here
        // because no later step will run to dismiss it.
        if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.getAccessToken())) {
            SsjjProgressUtil.dismiss(mProgress);
            if (loginListener != null)
                loginListener.onFailed("登录获取Token失败");
            Toast.makeText(getActivity(), "未获取访问令牌", Toast.LENGTH_LONG).show();
        } else {
            // Stored before the user-info request so that onGotUserInfo can attach it to the user.
            mTokenInfo = tokenInfo;

            mUserInfoTask = SsjjUserInfoTask.newInstance();
            // Retitles the existing dialog instead of opening another, and swaps its cancel
            // listener so cancelling now stops the user-info task.
            SsjjProgressUtil.setText(mProgress, "获取Qihoo UserInfo", "正在请求应用服务器,请稍候……", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mUserInfoTask != null) {
                        mUserInfoTask.doCancel();
                        if (loginListener != null)
                            loginListener.onCancel();
                    }
                }
            });
            // The user-info result comes back through onGotUserInfo.
            mUserInfoTask.doRequest(getActivity(), tokenInfo.getAccessToken(), Matrix.getAppKey(getActivity()), SsjjUnionQihooAdapter.this);
        }
    }

    @Override
    public void onGotUserInfo(SsjjUser ssjjUser) {
        // Dismissed first because both branches below end the login chain.
        SsjjProgressUtil.dismiss(mProgress);
        // A null result passes the cast and falls into the failure branch; any other SsjjUser
        // subtype would throw ClassCastException.
        SsjjUnionQihooUser qihooUser = ((SsjjUnionQihooUser) ssjjUser);
        if (qihooUser != null && qihooUser.isValid()) {
            mUserInfo = qihooUser;
            mUserInfo.setTokenInfo(mTokenInfo);
            // The login log records the user id before the listener hears of the success.
            SsjjUnionSdkLog.getInstance(getActivity(), SsjjUnionSDK.UNION_GAME_ID, platformId).loginGameLog(String.valueOf(qihooUser.getId()));
            if (loginListener != null)
                loginListener.onSucceed(mUserInfo);
        } else {
            Toast.makeText(getActivity(), "未获取用户信息", Toast.LENGTH_LONG).show();
            if (loginListener != null)
                loginListener.onFailed("获取用户信息失败");
        }
    }

    @Override
    public void onGotError(int errCode) {
    }

    @Override
    public void initSDK(Activity activity, final SsjjUnionInitListener initListener) {
        startGameLog();
        // The init callback ignores the content of data apart from logging it.
        Matrix.init(activity, false, new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {
                Log.d(TAG, "matrix startup callback,result is " + data);
                // Init is reported as succeeded whatever data the Matrix callback carries, with
                // null as the result.
                initListener.onInitSucceed(null);
            }
        });


    }

    @Override
    public void exitSDK() {
        // Goes through the SDK's quit screen; the activity itself is finished later, from the
        // callback in doSdkQuit.
        doSdkQuit(getActivity(), SsjjUnionQihooConfig.IS_LANDSCAPE);
    }

    @Override
    public void loginSDK(SsjjUnionLoginListener listener) {
        // enterGameLog ignores its server id argument and sends the before-login log.
        enterGameLog("1");
        // Stored before the screen opens because the result arrives asynchronously through
        // doSdkLogin's callback.
        loginListener = listener;
        doSdkLogin(getActivity(), SsjjUnionQihooConfig.IS_LANDSCAPE, SsjjUnionQihooConfig.IS_BGTRANSPARENT);
    }

    @Override
    public void loginGuest(SsjjUnionLoginGuestListener listener) {

    }

    @Override
    public void logoutSDK(SsjjUnionLogoutListener logoutListener) {
        // Logout reuses the switch-account screen and never calls the logoutListener it is given.
        // The result goes through mAccountSwitchCallback into the same login chain, so a newly
        // chosen account is reported through the listener saved by the most recent loginSDK.
        doSdkSwitchAccount(getActivity(), SsjjUnionQihooConfig.IS_LANDSCAPE, SsjjUnionQihooConfig.IS_BGTRANSPARENT);
    }

    /**
     * Requires a completed login, since mUserInfo.getId() is read without a null check. The union
     * order id is requested first, then glued in front of the game's callback message before the
     * payment screen opens; when the request fails, the charge fails with its message instead.
     */
    @Override
    public void massCharge(SsjjTradeInfo tradeInfo, final SsjjUnionPayListener listener) {
        /*
         * 计费接口获取订单号
         */
        mUnionOrderId = null;
        // Positional string arguments for the order request. Besides the money, it sends the
        // logged-in user's id, the role name and the game's callback message as it is before the
        // prefix below is added.
        SsjjUnionSdkLog.getInstance(getActivity(), SsjjUnionSDK.UNION_GAME_ID, platformId).getOrderId("1", "0", tradeInfo.money,
                "1", "0", "1", mUserInfo.getId(), tradeInfo.roleName, "1", tradeInfo.orderCallbackMessage,
                new SsjjsyDialogListener() {

                    @Override
                    public void onSsjjsyException(SsjjsyException e) {
                        Log.d("unionSdkOrderId", e.getMessage());
                        listener.payFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete(Bundle values) {
                        // On success the order id lands in the field that the check below reads.
                        mUnionOrderId = values.getString("orderId");
                    }
                });
        // If no order id has been stored by the time getOrderId returns, the payment screen is not
        // opened. On the exception path the listener has already received payFailed.
        if (mUnionOrderId == null) {
            return;
        }
        // For example, order id "A1" and message "m" give "A1SSJJm", which getQihooPay then sends
        // as app_ext_1.
        tradeInfo.orderCallbackMessage = mUnionOrderId + "SSJJ" + tradeInfo.orderCallbackMessage;
        doSdkPay(getActivity(), tradeInfo, SsjjUnionQihooConfig.IS_LANDSCAPE, SsjjUnionQihooConfig.IS_FIXED, listener);
    }

    @Override
    public void cardCharge(SsjjCardInfo info, SsjjUnionPayListener listener) {

    }

    @Override
    public boolean hasUserCenter() {
        return true;
    }

    @Override
    public void openUserCenter() {
    }

    @Override
    public void showFriend() {

    }

    @Override
    public void notifyZone(String zoneName, String roleId, String roleName) {
    }

    @Override
    public void submitExtendData(String type, JSONObject data) {
    }

    @Override
    public void startGameLog() {
        SsjjUnionSdkLog.getInstance(getActivity(), SsjjUnionSDK.UNION_GAME_ID, platformId).activityOpenLog();
    }

    @Override
    public void enterGameLog(String serverId) {
        SsjjUnionSdkLog.getInstance(getActivity(), SsjjUnionSDK.UNION_GAME_ID, platformId).activityBeforeLoginLog();
    }

    @Override
    public void createRoleLog(String roleName, String serverId) {
        // Reads mUserInfo.getId(), so it needs a finished login, as do loginServerLog and
        // roleLevelLog below.
        SsjjUnionSdkLog.getInstance(getActivity(), SsjjUnionSDK.UNION_GAME_ID, platformId).createRoleLog(roleName, mUserInfo.getId(), serverId);
    }

    @Override
    public void logStep(String method) {
    }

    @Override
    public void loginServerLog(String roleLevel, String nickname, String serverId) {
        SsjjUnionSdkLog.getInstance(getActivity(), SsjjUnionSDK.UNION_GAME_ID, platformId).loginServerLog(roleLevel, mUserInfo.getId(), nickname, serverId);
    }

    @Override
    public void roleLevelLog(String roleLevel, String serverId) {
        SsjjUnionSdkLog.getInstance(getActivity(), SsjjUnionSDK.UNION_GAME_ID, platformId).roleLevelLog(roleLevel, mUserInfo.getId(), serverId);
    }

    @Override
    public void platformUpdateVersion(final SsjjUpdateListener listener) {

        SsjjUpdateManager updateManager = new SsjjUpdateManager();
        // The wrapping listener forwards each of the nine update callbacks unchanged to the
        // caller's listener and only adds a console message to each.
        updateManager.checkUpdateInfo(getActivity(), SsjjUnionSDK.UNION_GAME_ID, "360", new SsjjUpdateListener() {
            @Override
            public void onNotSDCard() {
                listener.onNotSDCard();
                System.out.println("未发现SD卡");
            }

            @Override
            public void onNotNewVersion() {
                listener.onNotNewVersion();
                System.out.println("未发现新版本");
            }

            @Override
            public void onNormalUpdateLoading() {
                listener.onNormalUpdateLoading();
                System.out.println("普通更新加载中...");
            }

            @Override
            public void onNetWorkError() {
                listener.onNetWorkError();
                System.out.println("网络错误");
            }

            @Override
            public void onForceUpdateLoading() {
                listener.onForceUpdateLoading();
                System.out.println("强制更新加载中...");
            }

            @Override
            public void onException(String error) {
                listener.onException(error);
                System.out.println("更新异常");
            }

            @Override
            public void onCheckVersionFailure() {
                listener.onCheckVersionFailure();
                System.out.println("检测版本失败");
            }

            @Override
            public void onCancelNormalUpdate() {
                listener.onCancelNormalUpdate();
                System.out.println("取消普通更新");
            }

            @Override
            public void onCancelForceUpdate() {
                listener.onCancelForceUpdate();
                System.out.println("取消强制更新");
            }
        });
    }

    @Override
    public void loginForum() {
        doSdkBBS(getActivity(), SsjjUnionQihooConfig.IS_LANDSCAPE);
    }

    @Override
    public void getLoginUser(SsjjUnionUserInfoListener listener) {
        // Always answers null; the stored mUserInfo is never handed out here.
        listener.onGotUserInfo(null);
    }

    /**
     * Picks the amount sent to the pay screen. For trade money "6", isFixed true sends "6" and
     * false sends "0". massCharge passes the configured IS_FIXED flag, while the SMS pay path
     * always passes true.
     */
    private SsjjUnionQihooPayInfo getQihooPayInfo(SsjjTradeInfo tradeInfo, boolean isFixed) {
        SsjjUnionQihooPayInfo payInfo;
        if (isFixed) {
            payInfo = getQihooPay(tradeInfo, tradeInfo.money);
        } else {
            payInfo = getQihooPay(tradeInfo, "0");
        }
        return payInfo;
    }

    /**
     * Works without a login: the access token and user id stay null when mTokenInfo or mUserInfo
     * are unset, and go into the pay info that way.
     */
    private SsjjUnionQihooPayInfo getQihooPay(SsjjTradeInfo info, String money) {
        String accessToken = null;
        if (mTokenInfo != null) {
            accessToken = mTokenInfo.getAccessToken();
        }
        String userId = null;
        if (mUserInfo != null) {
            userId = mUserInfo.getId();
        }

        SsjjUnionQihooPayInfo payInfo = new SsjjUnionQihooPayInfo();
        payInfo.setAccessToken(accessToken);
        payInfo.setQihooUserId(userId);
        payInfo.setMoneyAmount(money);
        payInfo.setExchangeRate(SsjjUnionQihooConfig.PAY_EXCHANGE_RATE);
        payInfo.setProductName(info.productName);
        payInfo.setProductId(info.productId);
        payInfo.setNotifyUri(SsjjUnionQihooConfig.APP_SERVER_NOTIFY_URI);
        payInfo.setAppName(SsjjUnionQihooConfig.APP_NAME);
        payInfo.setAppUserName(info.roleName);
        payInfo.setAppUserId(info.roleId);

        // After massCharge this holds the order-id-prefixed callback message, not the game's
        // original text.
        payInfo.setAppExt1(info.orderCallbackMessage);
        payInfo.setAppOrderId(info.orderId);

        return payInfo;
    }

    /**
     * The callback parses the SDK result and enters onGotAuthorizationCode, the same entry point
     * mAccountSwitchCallback uses.
     */
    protected void doSdkLogin(Activity activity, boolean isLandScape, boolean isBgTransparent) {
        Intent intent = getLoginIntent(activity, isLandScape, isBgTransparent);

        Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {
                Log.d(TAG, "mLoginCallback, data is " + data);
                String code = parseAuthorizationCode(data);
                onGotAuthorizationCode(code);
            }
        });
    }

    protected void doSdkSwitchAccount(Activity activity, boolean isLandScape, boolean isBgTransparent) {
        Intent intent = getSwitchAccountIntent(activity, isLandScape, isBgTransparent);
        // mAccountSwitchCallback is a field initialized when the adapter is constructed, so it is
        // already set here.
        Matrix.invokeActivity(activity, intent, mAccountSwitchCallback);
    }

    protected void doSdkPay(Activity activity, SsjjTradeInfo tradeInfo, boolean isLandScape, boolean isFixed, final SsjjUnionPayListener listener) {
        // Pay info is built from the trade plus the current mTokenInfo and mUserInfo at call time.
        SsjjUnionQihooPayInfo pay = getQihooPayInfo(tradeInfo, isFixed);
        Intent i = getPayIntent(activity, isLandScape, pay);

        Matrix.invokeActivity(activity, i, new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {
                Log.d(TAG, "mPayCallback, data is " + data);
                try {
                    JSONObject jsonRes = new JSONObject(data);
                    // error_code 状态码： 0 支付成功， -1 支付取消， 1 支付失败
                    int errorCode = jsonRes.getInt("error_code");
                    // error_msg 状态描述
                    String errorMsg = jsonRes.getString("error_msg");
                    // getInt and getString throw when a key is missing. A response lacking
                    // error_code, error_msg or content lands in the catch, and no listener method
                    // is called.
                    String content = jsonRes.getString("content");
                    // At most one of the three checks below matches. Any error_code other than 0,
                    // 1 or -1 reaches no listener.
                    if (errorCode == 0) {
                        SsjjOrderInfo orderInfo = new SsjjOrderInfo();
                        orderInfo.content = content;
                        listener.paySucceed(orderInfo);
                    }
                    if (errorCode == 1) {
                        listener.payFailed(errorMsg);
                    }
                    if (errorCode == -1) {
                        listener.payCancel();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void doSdkQuit(final Activity activity, boolean isLandScape) {
        Intent intent = getQuitIntent(activity, isLandScape);

        Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                Log.d(TAG, "mQuitCallback, data is " + data);
                // 退出回调后延迟结束activity
                Handler handler = new Handler();
                // The isFinishing check skips finish() when the activity is already closing by the
                // end of the 200 ms wait.
                handler.postDelayed(new Runnable(){

                    @Override
                    public void run() {
                        if (!activity.isFinishing())
                            activity.finish();
                    }

                }, 200);
            }
        });
    }

    protected void doSdkBBS(Activity activity, boolean isLandScape) {
        Intent intent = getBBSIntent(activity, isLandScape);
        // A null callback means no result from the forum screen is handled.
        Matrix.invokeActivity(activity, intent, null);
    }

    protected void doSdkCustomerService(Activity activity, boolean isLandScape) {
        Intent intent = getCustomerServiceIntent(activity, isLandScape);
        Matrix.invokeActivity(activity, intent, null);
    }

    /**
     * 打开实名注册界面
     *
     * @param activity          activity对象
     * @param isLandScape       是否为横屏true是 false否
     * @param isBgTransparent   是否背景透明true是 false否
     * @param qihooUserId       360用户id
     */
    protected void doSdkRealNameRegister(Activity activity, boolean isLandScape, boolean isBgTransparent, String qihooUserId) {
        Intent intent = getRealNameRegisterIntent(activity, isLandScape, isBgTransparent, qihooUserId);
        // The registration result is only logged by mRealNameRegisterCallback.
        Matrix.invokeActivity(activity, intent, mRealNameRegisterCallback);
    }

    protected void doSdkBindPhoneNum(Activity activity, boolean isLandScape) {
        Intent intent = getBindPhoneNumIntent(activity, isLandScape);
        // The bind-phone result is only logged by mBindPhoneNumCallback.
        Matrix.invokeActivity(activity, intent, mBindPhoneNumCallback);
    }

    /**
     * 游戏自定义截屏，分享到论坛
     */
    protected void doSdkBBSPost(Activity activity, boolean isLandScape) {
        Intent intent = getBBSPostIntent(activity, isLandScape);
        Matrix.invokeActivity(activity, intent, null);
    }

    protected void doSdkSettings(Activity activity, boolean isLandScape) {
        Intent intent = getSettingIntent(activity, isLandScape);
        // The settings screen goes through Matrix.execute rather than invokeActivity, and its
        // result is discarded by the empty callback.
        Matrix.execute(activity, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {

            }
        });
    }

    /**
     * Every get...Intent builder here has the same shape: a Bundle of SDK keys plus a
     * function_code, attached to an Intent for ContainerActivity. Only the keys and the code value
     * differ.
     */
    private Intent getLoginIntent(Activity activity, boolean isLandScape, boolean isBgTransparent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape); // 设置横竖屏，true横屏，false竖屏
        bundle.putBoolean("login_bg_transparent", isBgTransparent); // 设置登录背景透明
        bundle.putString("response_type", RESPONSE_TYPE_CODE); // 360返回值为授权码
        bundle.putInt("function_code", 1);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Carries the same keys as the login intent except for function_code, so its result can be
     * parsed by the same parseAuthorizationCode.
     */
    private Intent getSwitchAccountIntent(Activity activity, boolean isLandScape, boolean isBgTransparent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape); // 设置横竖屏，true横屏，false竖屏
        bundle.putBoolean("login_bg_transparent", isBgTransparent); // 设置登录背景透明
        bundle.putString("response_type", RESPONSE_TYPE_CODE); // 360返回值为授权码
        bundle.putInt("function_code", 14);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Copies every pay field from payInfo into the Bundle as a string, including amount and rate.
     * Orientation is the only non-pay value it adds.
     */
    protected Intent getPayIntent(Activity activity, boolean isLandScape, SsjjUnionQihooPayInfo payInfo) {
        Bundle bundle = new Bundle();

        bundle.putBoolean("screen_orientation", isLandScape);

        bundle.putString("access_token", payInfo.getAccessToken());
        bundle.putString("qihoo_user_id", payInfo.getQihooUserId());

        bundle.putString("amount", payInfo.getMoneyAmount());
        bundle.putString("rate", payInfo.getExchangeRate());

        bundle.putString("product_name", payInfo.getProductName());
        bundle.putString("product_id", payInfo.getProductId());

        bundle.putString("notify_uri", payInfo.getNotifyUri());
        bundle.putString("app_name", payInfo.getAppName());
        bundle.putString("app_user_name", payInfo.getAppUserName());
        bundle.putString("app_user_id", payInfo.getAppUserId());

        bundle.putString("app_ext_1", payInfo.getAppExt1());
        // getQihooPay never sets AppExt2, so this passes whatever default SsjjUnionQihooPayInfo
        // holds.
        bundle.putString("app_ext_2", payInfo.getAppExt2());
        bundle.putString("app_order_id", payInfo.getAppOrderId());

        bundle.putInt("function_code", 2);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    private Intent getQuitIntent(Activity activity, boolean isLandScape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape); // 设置横竖屏，true横屏，false竖屏
        bundle.putInt("function_code", 9);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    private Intent getRealNameRegisterIntent(Activity activity, boolean isLandScape, boolean isBgTransparent, String qihooUserId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape); // 设置横竖屏，true横屏，false竖屏
        bundle.putBoolean("login_bg_transparent", isBgTransparent); // 设置登录背景透明
        bundle.putString("qihoo_user_id", qihooUserId);
        bundle.putInt("function_code", 10);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    private Intent getBindPhoneNumIntent(Activity activity, boolean isLandScape) {
        Bundle bundle = new Bundle();
        bundle.putInt("function_code", 21);
        bundle.putBoolean("screen_orientation", isLandScape);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    private Intent getSettingIntent(Activity activity, boolean isLandScape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putInt("function_code", 20);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    private Intent getBBSPostIntent(Activity activity, boolean isLandScape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putInt("function_code", 23);
        // The path is a fixed file name under external storage; nothing here captures a screenshot
        // to fill it.
        bundle.putString("snap_path", Environment.getExternalStorageDirectory() + "/DCIM/screenshot/20130621152522.png");

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }
    /**
     * 回调方法
     */
    private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {
            Log.d(TAG, "mAccountSwitchCallback, data is " + data);
            String code = parseAuthorizationCode(data);
            onGotAuthorizationCode(code);
        }
    };

    /**
     * Returns null for empty data, malformed JSON, a non-zero error_code, or a missing data
     * object. optInt gives 0 when error_code is absent, so such a response is read as a success.
     * For example, {"error_code":0,"data":{"code":"x"}} yields "x", and {"error_code":-1} yields
     * null.
     */
    private String parseAuthorizationCode(String data) {
        String code = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                int errCode = json.optInt("error_code");
                if (errCode == 0) {
                    JSONObject content = json.optJSONObject("data");
                    if (content != null) {
                        code = content.optString(AUTH_CODE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "parseAuthorizationCode=" + code);
        return code;
    }

    /**
     * Only logs the real-name registration result; no listener is told.
     */
    private IDispatcherCallback mRealNameRegisterCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {
            Log.d(TAG, "mRealNameRegisterCallback, data is " + data);
        }
    };

    /**
     * Only logs the bind-phone result; no listener is told.
     */
    private IDispatcherCallback mBindPhoneNumCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {
            Log.d(TAG, "mBindPhoneNumCallback, data is " + data);
        }
    };

    /**
     * Expects content.ret to be an array whose first element holds an integer status. Statuses 0,
     * 1 and 2 each show a toast, and any other status shows nothing.
     */
    protected void doSdkAntiAddictionQuery(final Activity activity, String qihooUserId, String qihooAccessToken) {
        Intent intent = getAntiAddictionIntent(activity, qihooUserId, qihooAccessToken);
        Matrix.execute(activity, intent, new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {
                Log.d("demo,anti-addiction query result = ", data);
                // Empty data produces no toast at all.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject resultJson = new JSONObject(data);
                        int errorCode = resultJson.getInt("error_code");
                        if (errorCode == 0) {
                            JSONObject content = resultJson.getJSONObject("content");
                            JSONArray retData = content.getJSONArray("ret");
                            Log.d(TAG, "ret data = " + retData);
                            // An empty ret array throws JSONException here and ends in the
                            // exception toast, like any missing key.
                            JSONObject objData = retData.getJSONObject(0);
                            int status = objData.getInt("status");
                            Log.d(TAG, "status = " + status);
                            if (status == 0) {
                                Toast.makeText(activity, "查询结果:无此用户数据", Toast.LENGTH_LONG).show();
                            } else if (status == 1) {
                                Toast.makeText(activity, "查询结果:未成年", Toast.LENGTH_LONG).show();
                            } else if (status == 2) {
                                Toast.makeText(activity, "查询结果:已成年", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // The error branch also uses getString, so a missing error_msg falls
                            // into the catch below.
                            Toast.makeText(activity, resultJson.getString("error_msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(activity, "查询出现异常", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private Intent getAntiAddictionIntent(Activity activity, String qihooUserId, String qihooAccessToken) {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", qihooAccessToken);
        bundle.putString("qihoo_user_id", qihooUserId);
        bundle.putInt("function_code", 11);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Uses Matrix.execute with no callback, so the SMS pay result reaches no listener.
     */
    protected void doSdkSmsPay(SsjjTradeInfo tradeInfo, Activity activity) {
        Intent i = getSmsPayIntent(tradeInfo, activity);
        Matrix.execute(activity, i, null);
    }

    private Intent getSmsPayIntent(SsjjTradeInfo tradeInfo, Activity activity) {
        // Always uses the fixed amount, so the trade money is sent. Unlike getPayIntent, this
        // Bundle omits orientation, app_ext values and the order id.
        SsjjUnionQihooPayInfo payInfo = getQihooPayInfo(tradeInfo, true);
        Bundle bundle = new Bundle();
        // 应用账户的token信息
        bundle.putString("access_token", payInfo.getAccessToken());
        // 应用的用户id
        bundle.putString("qihoo_user_id", payInfo.getQihooUserId());
        // 兑换比率，游戏币跟人民币的比率
        bundle.putString("rate", payInfo.getExchangeRate());
        // 商品名称
        bundle.putString("product_name", payInfo.getProductName());
        // 商品ID
        bundle.putString("product_id", payInfo.getProductId());
        // 服务器下单接口地址
        bundle.putString("notify_uri", payInfo.getNotifyUri());
        // 游戏名称
        bundle.putString("app_name", payInfo.getAppName());
        // 游戏中用户名称
        bundle.putString("app_user_name", payInfo.getAppUserName());
        // 游戏中用户id
        bundle.putString("app_user_id", payInfo.getAppUserId());
        // 充值金额
        bundle.putString("amount", payInfo.getMoneyAmount());
        bundle.putInt("function_code", 19);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    private Intent getBBSIntent(Activity activity, boolean isLandScape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape); // 设置横竖屏，true横屏，false竖屏
        bundle.putInt("function_code", 8);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    private Intent getCustomerServiceIntent(Activity activity, boolean isLandScape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape); // 设置横竖屏，true横屏，false竖屏
        bundle.putInt("function_code", 24);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    protected void doSdkSelfCheck(final Activity activity) {
        Intent intent = getSelfCheckIntent(activity);
        // Shows error_msg whatever the error_code; optString yields an empty string when the key
        // is absent.
        Matrix.execute(activity, intent, new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {
                Log.d("demo, self check result = ", data);
                try {
                    JSONObject result = new JSONObject(data);
                    Toast.makeText(activity, result.optString("error_msg"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Intent getSelfCheckIntent(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("function_code", 12);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    protected void doSdkProInfoQuery(final Activity activity) {
        Intent intent = getProInfoQueryIntent(activity);
        // Shares the self-check log tag. A success without a content object still shows a toast,
        // as "version name: null, version code: 0".
        Matrix.execute(activity, intent, new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {
                Log.d("demo, self check result = ", data);
                try {
                    JSONObject result = new JSONObject(data);
                    int errCode = result.optInt("error_code");
                    if (errCode == 0) {
                        JSONObject content = result.optJSONObject("content");
                        String verName = null;
                        int verCode = 0;
                        if (content != null) {
                            verName = content.optString("ver_name");
                            verCode = content.optInt("ver_code");
                        }
                        Toast.makeText(activity, "version name: " + verName+", version code: " + verCode, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, result.optString("error_msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Intent getProInfoQueryIntent(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("function_code", 13);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    @Override
    public void isVip(SsjjUnionVipListener listener) {
    }

    @Override
    public void getVipInfo(SsjjUnionGetVipInfoListener listener) {
    }

    @Override
    public void enterVipUI(SsjjUnionEnterVipUIListener listener) {

    }

    @Override
    public void getZoneFriendList(SsjjUnionGetFriendListListener listener) {

    }

    @Override
    public void loginGameLog(String uid) {
    }

    @Override
    public void createFloatButton() {

    }

    @Override
    public void showFloatButton() {
        // The float-button call opens the SDK settings screen through doSdkSettings; the create
        // and destroy counterparts do nothing.
        doSdkSettings(getActivity(), SsjjUnionQihooConfig.IS_LANDSCAPE);
    }

    @Override
    public void destoryFloatButton() {

    }

    @Override
    public void share(String msg) {

    }

    @Override
    public void setLogoutNotifyListener(SsjjUnionLogoutListener listener) {

    }

    @Override
    public void resume(Activity activity) {

    }

    @Override
    public void pause() {

    }
}
