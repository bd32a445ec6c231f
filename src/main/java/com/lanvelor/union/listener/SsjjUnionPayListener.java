/*
 * Three outcomes: paySucceed carries the order answer, payFailed a message, and payCancel nothing.
 */
package com.lanvelor.union.listener;

import com.lanvelor.union.entry.SsjjOrderInfo;

/** The end of a charge: paid, failed or cancelled. */
public interface SsjjUnionPayListener {
	void paySucceed(SsjjOrderInfo orderInfo);

	void payFailed(String errorMsg);

	void payCancel();
}
