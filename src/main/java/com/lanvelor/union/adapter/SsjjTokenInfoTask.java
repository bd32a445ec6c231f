/*
 * Exchanges an authorization code for an access token. doRequest appends the URL-encoded code to
 * the configured URL and fetches it off the main thread with getJson, which SsjjUserInfoTask also
 * uses. It then hands the result to the listener on the main thread. doCancel needs a prior
 * doRequest, because mTask is null before one.
 */
package com.lanvelor.union.adapter;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvelor.union.config.SsjjUnionQihooConfig;
import com.lanvelor.union.entry.SsjjTokenInfo;
import com.lanvelor.union.listener.SsjjUnionTokenInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the game's app server, in the background, for the access token of an authorization code;
 * the listener hears on the main thread, with null when none came, and not at all after doCancel.
 */
public class SsjjTokenInfoTask {
	/**
	 * Holds only the latest request: a second doRequest replaces it, and doCancel then stops only
	 * that one.
	 */
	private AsyncTask<String, Void, SsjjTokenInfo> mTask;

	public static SsjjTokenInfoTask newInstance() {
		return new SsjjTokenInfoTask();
	}

	public void doRequest(Context context, String code, String appKey, final SsjjUnionTokenInfoListener listener) {
		mTask = new AsyncTask<String, Void, SsjjTokenInfo>() {
			@Override
			protected SsjjTokenInfo doInBackground(String... url) {
				JSONObject json = getJson(url[0]);
				// Any JSON object counts as an answer, and optString gives an empty token, not
				// null, when the access_token key is missing.
				return json == null ? null : new SsjjTokenInfo(json.optString("access_token"));
			}

			@Override
			protected void onPostExecute(SsjjTokenInfo tokenInfo) {
				listener.onGotTokenInfo(tokenInfo);
			}
		};
		// Encoding keeps characters such as & or = in the code from splitting the query; for
		// example, a&b is sent as a%26b.
		mTask.execute(SsjjUnionQihooConfig.APP_SERVER_URL_GET_TOKEN + URLEncoder.encode(code, StandardCharsets.UTF_8));
	}

	public void doCancel() {
		// cancel(true) interrupts the fetch, and a cancelled AsyncTask never runs onPostExecute,
		// so the listener stays silent.
		mTask.cancel(true);
	}

	/** The JSON that a GET of url answers; null on an HTTP error, a failed connection or bad JSON. */
	static JSONObject getJson(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// Any status but 200 ends with null, without reading the body.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = connection.getInputStream();
				return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} finally {
				connection.disconnect();
			}
		} catch (IOException | JSONException e) {
			return null;
		}
	}
}
