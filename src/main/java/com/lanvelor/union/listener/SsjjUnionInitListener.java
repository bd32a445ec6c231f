/*
 * Result of init: onInitSucceed carries a uid string, and onInitFailed carries a message.
 */
package com.lanvelor.union.listener;

/** The answer of the SDK's init. */
public interface SsjjUnionInitListener {
	void onInitSucceed(String uid);

	void onInitFailed(String msg);
}
