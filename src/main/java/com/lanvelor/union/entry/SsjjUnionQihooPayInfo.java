/*
 * Mutable bean of string values for a pay screen, filled one value at a time through its setters
 * before it is read back through the getters.
 */
package com.lanvelor.union.entry;

/** The values of a 360 pay screen. */
public class SsjjUnionQihooPayInfo {
	/**
	 * Every field starts null, and nothing here checks that a value was set, so a getter returns
	 * null for any field never set.
	 */
	private String mAccessToken;
	private String mQihooUserId;
	/**
	 * Held as text; this class enforces no numeric form and no unit.
	 */
	private String mMoneyAmount;
	private String mExchangeRate;
	private String mProductName;
	private String mProductId;
	/**
	 * Stored as given, without any URI parsing or check.
	 */
	private String mNotifyUri;
	private String mAppName;
	private String mAppUserName;
	private String mAppUserId;
	private String mAppExt1;
	private String mAppExt2;
	private String mAppOrderId;

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String accessToken) {
		mAccessToken = accessToken;
	}

	public String getQihooUserId() {
		return mQihooUserId;
	}

	public void setQihooUserId(String qihooUserId) {
		mQihooUserId = qihooUserId;
	}

	public String getMoneyAmount() {
		return mMoneyAmount;
	}

	public void setMoneyAmount(String moneyAmount) {
		mMoneyAmount = moneyAmount;
	}

	public String getExchangeRate() {
		return mExchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		mExchangeRate = exchangeRate;
	}

	public String getProductName() {
		return mProductName;
	}

	public void setProductName(String productName) {
		mProductName = productName;
	}

	public String getProductId() {
		return mProductId;
	}

	public void setProductId(String productId) {
		mProductId = productId;
	}

	public String getNotifyUri() {
		return mNotifyUri;
	}

	public void setNotifyUri(String notifyUri) {
		mNotifyUri = notifyUri;
	}

	public String getAppName() {
		return mAppName;
	}

	public void setAppName(String appName) {
		mAppName = appName;
	}

	public String getAppUserName() {
		return mAppUserName;
	}

	public void setAppUserName(String appUserName) {
		mAppUserName = appUserName;
	}

	public String getAppUserId() {
		return mAppUserId;
	}

	public void setAppUserId(String appUserId) {
		mAppUserId = appUserId;
	}

	public String getAppExt1() {
		return mAppExt1;
	}

	public void setAppExt1(String appExt1) {
		mAppExt1 = appExt1;
	}

	public String getAppExt2() {
		return mAppExt2;
	}

	public String getAppOrderId() {
		return mAppOrderId;
	}

	public void setAppOrderId(String appOrderId) {
		mAppOrderId = appOrderId;
	}
}
