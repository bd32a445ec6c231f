/*
 * Forwards the game activity's resume and pause to the analytics agent. setActivity must come
 * first, because both calls read the held reference, and the weak hold lets the activity be
 * collected.
 */
package com.elnerex.sy4399;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/** Reports the game activity's resume and pause to Umeng's analytics. */
public class UmengHelper {
	private static WeakReference<Activity> sActivity;

	public static void setActivity(Activity activity) {
		sActivity = new WeakReference<Activity>(activity);
	}

	public static void onResume() {
		MobclickAgent.onResume(sActivity.get());
	}

	public static void onPause() {
		MobclickAgent.onPause(sActivity.get());
	}
}
