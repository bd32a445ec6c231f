package com.qihoopay.insdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the 360 game-centre SDK (sign-in and billing are not rebuilt). Each screen starts
 * its intent and answers its callback at once by the intent's function_code: login (1) and switch
 * account (14) with a new authorization code, pay (2) and SMS pay (19) unpaid, quit (9) with
 * "which" 2, the rest with success. Only a test's own setReply call gives a screen another answer,
 * once.
 */
public class Matrix {
	private static final Map<Integer, String> sReplies = new HashMap<Integer, String>();

	public static void setReply(int functionCode, String data) {
		sReplies.put(functionCode, data);
	}

	public static void init(Activity activity, boolean isLandScape, IDispatcherCallback callback) {
		callback.onFinished("{\"error_code\":0}");
	}

	/** The stand-in knows the app by its package. */
	public static String getAppKey(Context context) {
		return context.getPackageName();
	}

	public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
		invokeActivity(activity, intent, callback);
	}

	public static void invokeActivity(Activity activity, Intent intent, IDispatcherCallback callback) {
		activity.startActivity(intent);
		int functionCode = intent.getIntExtra("function_code", 0);
		String data = sReplies.remove(functionCode);
		if (data == null) {
			switch (functionCode) {
			case 1:
			case 14:
				data = "{\"error_code\":0,\"data\":{\"code\":\"" + UUID.randomUUID() + "\"}}";
				break;
			case 2:
			case 19:
				data = "{\"error_code\":1,\"error_msg\":\"未支付\",\"content\":\"\"}";
				break;
			case 9:
				data = "{\"which\":2}";
				break;
			default:
				data = "{\"error_code\":0}";
			}
		}
		if (callback != null) {
			callback.onFinished(data);
		}
	}
}
