/*
 * Every field is a String, money included, so amounts travel as text, and fields left unset stay
 * null.
 */
package com.lanvelor.union.entry;

/** What the game charges for: the product, the money and the role that pays. */
public class SsjjTradeInfo {
	public String orderCallbackMessage;
	public String roleId;
	public String roleName;
	public String money;
	public String productId;
	public String productName;
	public String orderId;
}
