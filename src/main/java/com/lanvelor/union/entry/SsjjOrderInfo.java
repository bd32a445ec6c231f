/*
 * Plain holder handed to SsjjUnionPayListener.paySucceed; content is its only field and starts
 * null.
 */
package com.lanvelor.union.entry;

/** A paid order: the channel's answer. */
public class SsjjOrderInfo {
	public String content;
}
