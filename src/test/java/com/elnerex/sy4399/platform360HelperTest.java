/*
 * Robolectric tests of platform360Helper, the bridge between the game's native side and the
 * channel SDK. One AppServer serves the whole class. Before each test, both server URLs are
 * pointed at it, the shared UserInfo is emptied and a fresh sgkp activity is launched, because
 * UserInfo and the config outlive a test. Channel screens are observed as started intents by
 * function code, with Matrix.setReply choosing a screen's answer. Native and union calls are read
 * as logged messages through NativeSide.
 */
package com.elnerex.sy4399;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Process;

import com.elnerex.sy4399.server.AppServer;
import com.lanvelor.union.config.SsjjUnionQihooConfig;
import com.qihoopay.insdk.matrix.Matrix;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class platform360HelperTest {
	private static AppServer sServer;
	private sgkp mActivity;

	@BeforeClass
	public static void startAppServer() throws Exception {
		sServer = new AppServer();
	}

	@AfterClass
	public static void stopAppServer() {
		sServer.stop();
	}

	@Before
	public void launch() {
		SsjjUnionQihooConfig.APP_SERVER_URL_GET_TOKEN = sServer.url() + "get_access_token.php?code=";
		SsjjUnionQihooConfig.APP_SERVER_URL_GET_USER = sServer.url() + "get_user_info.php?access_token=";
		// UserInfo is one object for the whole process, so a login left by an earlier test would
		// carry over without this.
		UserInfo.getInstance().UserId = "";
		UserInfo.getInstance().UserName = "";
		UserInfo.getInstance().Accsstoken = "";
		mActivity = Robolectric.buildActivity(sgkp.class).setup().get();
	}

	/** The function codes of the 360 screens started since the last call, in the order they started. */
	private List<Integer> screens() {
		List<Integer> screens = new ArrayList<Integer>();
		for (Intent intent; (intent = shadowOf(mActivity).getNextStartedActivity()) != null; ) {
			// Inserting each popped intent at the front reverses the pop order into start order;
			// an intent without the extra counts as 0.
			screens.add(0, intent.getIntExtra("function_code", 0));
		}
		return screens;
	}

	/** Logs in as the game does; the uid, name and token that the native side received. */
	private String[] login() throws Exception {
		platform360Helper.showLoginView();
		String call = NativeSide.await("native360LoginFinished(");
		// Strips the call name and the closing parenthesis, then splits on comma and space:
		// native360LoginFinished(7, player7, t) gives 7, player7 and t.
		return call.substring("native360LoginFinished(".length(), call.length() - 1).split(", ");
	}

	@Test
	public void initAnswersTheNativeSide() {
		platform360Helper.init();
		// Init answers the native side with an empty argument list.
		assertEquals(asList("native360InitSDKResult()"), NativeSide.calls());
	}

	@Test
	public void loginFetchesTheUserFromTheAppServerAndShowsTheFloatView() throws Exception {
		String[] user = login();
		// The app server names each user player followed by its id.
		assertEquals("player" + user[0], user[1]);
		assertTrue(platform360Helper.isLogined());
		assertEquals(asList(user[0], user[1], user[2]),
				asList(platform360Helper.getUid(), platform360Helper.getUserName(), platform360Helper.getAccesstoken()));
		// The login screen with code 1, then the float view with code 20, in that order.
		assertEquals(asList(1, 20), screens());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The union statistics log received the uid after the login.
		assertTrue(NativeSide.calls("SsjjUnionSdkLog").contains("loginGameLog(1/17): " + user[0]));
	}

	@Test
	public void aLoginScreenWithoutCodeLeavesThePlatform() {
		// A login screen reply with error_code -1 and no code ends the attempt with only
		// native360PlatformLeaved.
		Matrix.setReply(1, "{\"error_code\":-1}");
		platform360Helper.showLoginView();
		assertEquals(asList("native360PlatformLeaved()"), NativeSide.calls());
		assertFalse(platform360Helper.isLogined());
	}

	@Test
	public void aFailedTokenOrUserRequestLogsNoOneIn() throws Exception {
		// the app server knows no such token
		SsjjUnionQihooConfig.APP_SERVER_URL_GET_TOKEN = sServer.url() + "get_user_info.php?access_token=";
		platform360Helper.showLoginView();
		// The failure is logged only under the platform37WanHelper tag and never reaches the
		// native side, and the progress dialog closes.
		NativeSide.await("platform37WanHelper", "登录获取Token失败");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// an answer without a user id
		SsjjUnionQihooConfig.APP_SERVER_URL_GET_TOKEN = sServer.url() + "get_access_token.php?code=";
		// Using the token URL as the user URL gives a reply without an id, so the user is invalid.
		SsjjUnionQihooConfig.APP_SERVER_URL_GET_USER = sServer.url() + "get_access_token.php?code=";
		platform360Helper.showLoginView();
		NativeSide.await("platform37WanHelper", "获取用户信息失败");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(asList(), NativeSide.calls());
		assertFalse(platform360Helper.isLogined());
	}

	@Test
	public void cancellingTheProgressStopsTheLogin() throws Exception {
		platform360Helper.showLoginView();
		// Cancelling the progress dialog makes the native side hear native360PlatformLeaved at
		// once.
		ShadowDialog.getLatestDialog().cancel();
		NativeSide.await("native360PlatformLeaved(");
		// Running about a second of looper time lets any late token or user result arrive, so a
		// login that had not stopped would show up as an extra native message.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(asList("native360PlatformLeaved()"), NativeSide.calls());
		assertFalse(platform360Helper.isLogined());
	}

	@Test
	public void loginoutClearsTheSessionAndTheSwitchLogsTheNewAccountIn() throws Exception {
		String[] first = login();
		// Draining the screens and the log leaves only what the logout produces.
		screens();
		ShadowLog.clear();
		platform360Helper.loginout();
		// Logout shows screen 14, reports native360Loginout and leaves uid, name and token as
		// empty strings.
		assertEquals(asList(14), screens());
		assertEquals(asList("native360Loginout()"), NativeSide.calls());
		assertFalse(platform360Helper.isLogined());
		assertEquals("", platform360Helper.getUid() + platform360Helper.getUserName() + platform360Helper.getAccesstoken());
		// A new login follows on its own and brings a different uid.
		String second = NativeSide.await("native360LoginFinished(");
		assertNotEquals(first[0], platform360Helper.getUid());
		assertTrue(second.startsWith("native360LoginFinished(" + platform360Helper.getUid() + ", "));
	}

	@Test
	public void forumOpensTheBbsScreenOnTheUiThread() throws Exception {
		platform360Helper.openForum();
		assertEquals(asList(8), screens());
		// the game calls from its GL thread
		Thread gl = new Thread(platform360Helper::openForum);
		gl.start();
		gl.join();
		// Called off the main thread, the screen starts only once the main looper runs, so the
		// call is posted to it.
		assertEquals(asList(), screens());
		shadowOf(getMainLooper()).idle();
		assertEquals(asList(8), screens());
	}

	@Test
	public void exitKillsTheProcessOnlyWhenTheQuitScreenSaysSo() {
		platform360Helper.exitSDK();
		assertEquals(asList(9), screens());
		// With the default reply the process is killed exactly 200 ms after the quit screen, not
		// at 199 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(199));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		ShadowProcess.clearKilledProcesses();
		// A reply with which set to 0 keeps the process alive; DeviceHelper.dialog opens the same
		// quit screen.
		Matrix.setReply(9, "{\"which\":0}");
		DeviceHelper.dialog();
		assertEquals(asList(9), screens());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void rechargeOpensThePayScreenAndAnswersByItsResult() throws Exception {
		String[] user = login();
		screens();
		platform360Helper.showRechargeView("s1", "r1", "role", "60", "o1");
		Intent pay = shadowOf(mActivity).getNextStartedActivity();
		// The last union log line is the order request, and its last value is the union order id.
		List<String> order = NativeSide.calls("SsjjUnionSdkLog");
		String orderLog = order.get(order.size() - 1);
		String orderId = orderLog.substring(orderLog.lastIndexOf(", ") + 2);
		assertEquals("getOrderId(1/17): 60, " + user[0] + ", role, s1, " + orderId, orderLog);
		// The pay screen gets code 2, the amount, product id o1, app_ext_1 built as the union
		// order id plus SSJJ plus the server id, and the user's uid and token. For example, order
		// id 42 on server s1 gives 42SSJJs1.
		assertEquals(asList(2, "60", "元宝", "o1", orderId + "SSJJs1", user[0], user[2]),
				asList(pay.getIntExtra("function_code", 0), pay.getStringExtra("amount"), pay.getStringExtra("product_name"),
						pay.getStringExtra("product_id"), pay.getStringExtra("app_ext_1"), pay.getStringExtra("qihoo_user_id"),
						pay.getStringExtra("access_token")));
		// With the default reply the pay ends as a failure with a message; index 0 holds the
		// login's call.
		assertEquals("native360RechargeFailed(未支付)", NativeSide.calls().get(1));

		Matrix.setReply(2, "{\"error_code\":0,\"error_msg\":\"\",\"content\":\"paid\"}");
		platform360Helper.showRechargeView("s1", "r1", "role", "60", "o2");
		Matrix.setReply(2, "{\"error_code\":-1,\"error_msg\":\"\",\"content\":\"\"}");
		platform360Helper.showRechargeView("s1", "r1", "role", "60", "o3");
		// error_code 0 is reported as paid, and -1 as cancelled.
		assertEquals(asList("native360RechargeSuccessful()", "native360RechargeCancelled()"), NativeSide.calls().subList(2, 4));

		// the union order id cannot be had
		screens();
		shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		platform360Helper.showRechargeView("s1", "r1", "role", "60", "o4");
		// Without a network no union order id can be had, so no pay screen starts and only the
		// failure reaches the native side.
		assertEquals(asList(), screens());
		assertEquals("native360RechargeFailed(网络不可用)", NativeSide.calls().get(4));
	}

	@Test
	public void versionUpdateReportsWhatTheCheckFound() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		platform360Helper.versionUpdate();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		platform360Helper.versionUpdate();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		platform360Helper.versionUpdate();
		// Each result reaches the native side as a code and a message: 0 with an empty message for
		// the plain check, 2 when storage is unmounted and 8 when there is no active network.
		assertEquals(asList("native360UpdateFinished(0, )", "native360UpdateFinished(2, 未检测到SD卡，更新失败)",
				"native360UpdateFinished(8, 大哥,为了更好的游戏体验,请保持良好的网络环境)"), NativeSide.calls());
	}

	@Test
	public void gameStatisticsReachTheUnionServiceWithTheUser() throws Exception {
		String uid = login()[0];
		platform360Helper.loginServerLog("s1");
		platform360Helper.createRoleLog("role", "s1");
		platform360Helper.roleLevelLog("10", "s1");
		List<String> events = NativeSide.calls("SsjjUnionSdkLog");
		assertTrue(events.contains("loginGameLog(1/17): " + uid));
		// The server log carries empty level and nickname around the uid, as
		// SsjjUnionSDK.loginServerLog passes them, and the role logs carry the uid after their
		// first value.
		assertEquals(asList("loginServerLog(1/17): , " + uid + ", , s1", "createRoleLog(1/17): role, " + uid + ", s1",
				"roleLevelLog(1/17): 10, " + uid + ", s1"), events.subList(events.size() - 3, events.size()));
	}
}
