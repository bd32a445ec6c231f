/*
 * Immutable; SsjjTokenInfoTask fills it from the reply's access_token field and leaves it empty
 * when that field is missing.
 */
package com.lanvelor.union.entry;

/** The access token that the game's app server issued for an authorization code. */
public class SsjjTokenInfo {
	private final String mAccessToken;

	public SsjjTokenInfo(String accessToken) {
		mAccessToken = accessToken;
	}

	public String getAccessToken() {
		return mAccessToken;
	}
}
