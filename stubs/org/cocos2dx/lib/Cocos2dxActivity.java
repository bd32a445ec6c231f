package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine and its GL renderer are not rebuilt):
 * a plain Activity whose GL thread is the calling thread.
 */
public class Cocos2dxActivity extends Activity {
	/**
	 * Runs the task at once on the calling thread and returns after it finishes, unlike Cocos2d-x,
	 * which queues it on the GL surface view's render thread for later.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
