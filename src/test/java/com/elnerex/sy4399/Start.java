/*
 * Points the token and user URLs at a local AppServer before launching, so the login's background
 * requests reach it. Init and login then run as the native side would run them, and every message
 * the native side received is printed once the login has finished.
 */
package com.elnerex.sy4399;

import com.elnerex.sy4399.server.AppServer;
import com.lanvelor.union.config.SsjjUnionQihooConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, kept out of the plain test run: launches the game under Robolectric with the
 * app server stand-in, inits the SDK and logs in as the game's native side does, and prints what
 * the native side received.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		AppServer server = new AppServer();
		// The code is appended straight after code=, so the URL must end with the query key and
		// its equals sign.
		SsjjUnionQihooConfig.APP_SERVER_URL_GET_TOKEN = server.url() + "get_access_token.php?code=";
		SsjjUnionQihooConfig.APP_SERVER_URL_GET_USER = server.url() + "get_user_info.php?access_token=";
		Robolectric.buildActivity(sgkp.class).setup();
		platform360Helper.init();
		platform360Helper.showLoginView();
		NativeSide.await("native360LoginFinished(");
		for (String call : NativeSide.calls()) {
			System.out.println("native side received: " + call);
		}
		// Stopped only after the await, since the login's requests need the server until then.
		server.stop();
	}
}
