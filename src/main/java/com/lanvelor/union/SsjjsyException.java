/*
 * Checked exception that carries only a message, handed to SsjjsyDialogListener.onSsjjsyException.
 */
package com.lanvelor.union;

/** A failed union platform request. */
public class SsjjsyException extends Exception {
	public SsjjsyException(String message) {
		super(message);
	}
}
