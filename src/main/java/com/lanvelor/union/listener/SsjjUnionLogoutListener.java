/*
 * Three outcomes, of which only logoutFailed carries a message.
 */
package com.lanvelor.union.listener;

/** The end of a logout. */
public interface SsjjUnionLogoutListener {
	void logoutSucceed();

	void logoutFailed(String errorMsg);

	void logoutCancel();
}
