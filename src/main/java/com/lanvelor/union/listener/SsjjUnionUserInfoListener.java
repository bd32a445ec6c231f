/*
 * Called on the main thread by SsjjUserInfoTask; null means the request or its JSON failed.
 */
package com.lanvelor.union.listener;

import com.lanvelor.union.entry.SsjjUser;

/** The user for an access token, or null when none came. */
public interface SsjjUnionUserInfoListener {
	void onGotUserInfo(SsjjUser user);
}
