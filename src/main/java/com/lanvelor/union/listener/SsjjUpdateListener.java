/*
 * One method per outcome of the check or the update; all take no arguments except onException,
 * which carries a message string.
 */
package com.lanvelor.union.listener;

/** The end of a version check and of the update it starts. */
public interface SsjjUpdateListener {
	void onNotNewVersion();

	void onNotSDCard();

	void onCancelForceUpdate();

	void onCancelNormalUpdate();

	void onCheckVersionFailure();

	void onForceUpdateLoading();

	void onNormalUpdateLoading();

	void onNetWorkError();

	void onException(String exception);
}
