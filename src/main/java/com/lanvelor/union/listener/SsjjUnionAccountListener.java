/*
 * Result of a login screen: an authorization code string, or an integer error code.
 */
package com.lanvelor.union.listener;

/** The answer of a channel's login screen: an authorization code, or an error. */
public interface SsjjUnionAccountListener {
	void onGotAuthorizationCode(String code);

	void onGotError(int errCode);
}
