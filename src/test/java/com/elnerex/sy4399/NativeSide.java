/*
 * Test helper that reads what the code under test sent to the native side, as messages logged
 * under a tag (cocos2dcpp by default). await polls for a message, running the main looper between
 * checks, so callbacks posted there get to run.
 */
package com.elnerex.sy4399;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What a log tag received: the game's native side (the stand-in libcocos2dcpp) by default. */
class NativeSide {
	static List<String> calls(String tag) {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			calls.add(item.msg);
		}
		return calls;
	}

	static List<String> calls() {
		return calls("cocos2dcpp");
	}

	/** Runs the main looper until the tag received a message that starts with prefix, and returns it. */
	static String await(String tag, String prefix) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			// Idling first runs posted callbacks, such as AsyncTask results, before the log is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
			for (String call : calls(tag)) {
				if (call.startsWith(prefix)) {
					return call;
				}
			}
			// At most 500 rounds of 10 ms, about five seconds, before failing with the messages
			// seen so far.
			Thread.sleep(10);
		}
		throw new AssertionError("no " + prefix + " in " + calls(tag));
	}

	static String await(String prefix) throws InterruptedException {
		return await("cocos2dcpp", prefix);
	}
}
