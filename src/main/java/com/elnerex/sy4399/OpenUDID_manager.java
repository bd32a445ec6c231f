/*
 * Keeps one random id per install: sync must run before getOpenUDID, which returns null until
 * then. sync reads the id from private preferences or, on the first run, makes one and commits it,
 * so later processes read the same id back.
 */
package com.elnerex.sy4399;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's open UDID: made once per install, kept in SharedPreferences, and read back by sync.
 */
public class OpenUDID_manager {
	private static final String PREFS_NAME = "openudid_prefs";
	private static final String PREF_KEY = "openudid";
	private static String sOpenUDID;

	public static void sync(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		sOpenUDID = prefs.getString(PREF_KEY, null);
		if (sOpenUDID == null) {
			// A UUID's 36-character text less its four hyphens leaves 32 hex digits.
			sOpenUDID = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(PREF_KEY, sOpenUDID).commit();
		}
	}

	public static boolean isInitialized() {
		return sOpenUDID != null;
	}

	public static String getOpenUDID() {
		return sOpenUDID;
	}
}
