/*
 * The second login step, in the same pattern as SsjjTokenInfoTask. The access token goes
 * URL-encoded onto the user URL, getJson fetches it in the background, and the id and name fields
 * become a user that the listener gets on the main thread.
 */
package com.lanvelor.union.adapter;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvelor.union.config.SsjjUnionQihooConfig;
import com.lanvelor.union.entry.SsjjUnionQihooUser;
import com.lanvelor.union.entry.SsjjUser;
import com.lanvelor.union.listener.SsjjUnionUserInfoListener;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the game's app server, in the background, for the user of an access token; the listener
 * hears on the main thread, with null when none came, and not at all after doCancel.
 */
public class SsjjUserInfoTask {
	private AsyncTask<String, Void, SsjjUser> mTask;

	public static SsjjUserInfoTask newInstance() {
		return new SsjjUserInfoTask();
	}

	public void doRequest(Context context, String accessToken, String appKey, final SsjjUnionUserInfoListener listener) {
		mTask = new AsyncTask<String, Void, SsjjUser>() {
			@Override
			protected SsjjUser doInBackground(String... url) {
				JSONObject json = SsjjTokenInfoTask.getJson(url[0]);
				// A reply without id still yields a user, but with an empty id, which
				// SsjjUnionQihooUser.isValid reports as invalid.
				return json == null ? null : new SsjjUnionQihooUser(json.optString("id"), json.optString("name"));
			}

			@Override
			protected void onPostExecute(SsjjUser user) {
				listener.onGotUserInfo(user);
			}
		};
		mTask.execute(SsjjUnionQihooConfig.APP_SERVER_URL_GET_USER + URLEncoder.encode(accessToken, StandardCharsets.UTF_8));
	}

	public void doCancel() {
		// Needs a prior doRequest; cancel(true) keeps onPostExecute from running.
		mTask.cancel(true);
	}
}
