/*
 * One shared, mutable session record for the whole process; its fields start as empty strings and
 * callers assign them directly.
 */
package com.elnerex.sy4399;

/**
 * The logged-in user's session: set by LoginListenner, cleared on logout. Empty strings when no
 * one is logged in.
 */
public class UserInfo {
	private static final UserInfo sInstance = new UserInfo();

	public String UserId = "";
	public String UserName = "";
	public String Accsstoken = "";

	public static UserInfo getInstance() {
		return sInstance;
	}
}
