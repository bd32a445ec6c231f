/*
 * User built by SsjjUserInfoTask. Its id and name are fixed at construction, while the token is
 * attached afterwards, so getTokenInfo returns null until setTokenInfo has been called.
 */
package com.lanvelor.union.entry;

import android.text.TextUtils;

/** A 360 user, as the game's app server answers for an access token, with that token. */
public class SsjjUnionQihooUser extends SsjjUser {
	private final String mId;
	private final String mName;
	private SsjjTokenInfo mTokenInfo;

	public SsjjUnionQihooUser(String id, String name) {
		mId = id;
		mName = name;
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public SsjjTokenInfo getTokenInfo() {
		return mTokenInfo;
	}

	public void setTokenInfo(SsjjTokenInfo tokenInfo) {
		mTokenInfo = tokenInfo;
	}

	public boolean isValid() {
		// TextUtils.isEmpty treats null and an empty string alike, so a reply without an id gives
		// an invalid user.
		return !TextUtils.isEmpty(mId);
	}
}
