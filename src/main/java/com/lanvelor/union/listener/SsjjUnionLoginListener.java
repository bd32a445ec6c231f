/*
 * onSucceed gets the empty base type SsjjUser, so reading an id or name needs a cast to the
 * channel's subclass.
 */
package com.lanvelor.union.listener;

import com.lanvelor.union.entry.SsjjUser;

/** The end of a login: the user, a failure or a cancel. */
public interface SsjjUnionLoginListener {
	void onSucceed(SsjjUser user);

	void onFailed(String msg);

	void onCancel();
}
