/*
 * Called on the main thread from SsjjTokenInfoTask's onPostExecute; implementations must handle
 * null.
 */
package com.lanvelor.union.listener;

import com.lanvelor.union.entry.SsjjTokenInfo;

/** The access token for an authorization code, or null when none came. */
public interface SsjjUnionTokenInfoListener {
	void onGotTokenInfo(SsjjTokenInfo tokenInfo);
}
