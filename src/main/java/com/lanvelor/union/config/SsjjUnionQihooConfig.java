/*
 * Holds static settings for one channel integration: app identity, exchange rate, server URLs, two
 * key names and three display flags, all reachable without creating an instance.
 */
package com.lanvelor.union.config;

public class SsjjUnionQihooConfig {
	/**
	 * Kept as text, so a caller needing a number must parse it; being non-final, it can be
	 * reassigned at runtime.
	 */
	public static String PAY_EXCHANGE_RATE = "10";

	public static String APP_NAME = "我大哥叫刘备";
	public static String PAY_APP_USER_ID = "1888";
	public static String APP_SERVER_NOTIFY_URI = "http://notify.example/dglb/360/pay.php";//渠道→后台充值通知回调地址 
	/**
	 * Ends with "code=" so the value can be appended directly.
	 */
	public static String APP_SERVER_URL_GET_TOKEN = "http://game.example/360/get_access_token.php?code="; //渠道→后台通过code取AccessToken 服务器URL
	public static String APP_SERVER_URL_GET_USER = "http://game.example/360/get_user_info.php?access_token=";//渠道→后台取用户信息 服务器URL

	/**
	 * These two key names are final, unlike the other settings.
	 */
	public static final String QIHOO_USER_INFO = "qihoo_user_info";
	public static final String TOKEN_INFO = "token_info";
	public static boolean IS_LANDSCAPE = false;
	public static boolean IS_BGTRANSPARENT = true;
	public static boolean IS_FIXED = true;
}
