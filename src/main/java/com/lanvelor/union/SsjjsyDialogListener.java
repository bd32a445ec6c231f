/*
 * Callback pair for a request: onComplete gets the result bundle on success, and onSsjjsyException
 * gets the failure.
 */
package com.lanvelor.union;

import android.os.Bundle;

/** The answer of a union platform request: its values, or the exception that ended it. */
public interface SsjjsyDialogListener {
	void onComplete(Bundle values);

	void onSsjjsyException(SsjjsyException e);
}
