/*
 * Thin static wrappers over ProgressDialog, so that a waiting step can be shown, retitled and
 * dismissed.
 */
package com.lanvelor.union.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The progress dialog that a login shows while it waits for the game's app server. */
public class SsjjProgressUtil {
	public static ProgressDialog show(Context context, String title, String message, DialogInterface.OnCancelListener cancelListener) {
		// Indeterminate and cancelable, so a back press ends the dialog and calls cancelListener.
		return ProgressDialog.show(context, title, message, true, true, cancelListener);
	}

	/**
	 * Reuses a showing dialog for the next step and swaps its listener too, so a cancel reaches
	 * the current step.
	 */
	public static void setText(ProgressDialog dialog, String title, String message, DialogInterface.OnCancelListener cancelListener) {
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setOnCancelListener(cancelListener);
	}

	public static void dismiss(ProgressDialog dialog) {
		dialog.dismiss();
	}
}
