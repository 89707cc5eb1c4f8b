/*
 * Checked exception matched by code 514, the 500 base plus 14; each constructor wraps either a
 * cause or a message text.
 */
package com.solmevo.y31.exception;

public class Y31JanoServiceDestinationPathException extends Exception {
	public static final int HTTP_ERROR_CODE_TRANSLATE_BASE = 500;
	public static final int HTTP_ERROR_CODE_TRANSLATE = HTTP_ERROR_CODE_TRANSLATE_BASE + 14;
	public Y31JanoServiceDestinationPathException(Throwable e) {
		super(e);
	}

	public Y31JanoServiceDestinationPathException(String message) {
		super(message);
	}
}
