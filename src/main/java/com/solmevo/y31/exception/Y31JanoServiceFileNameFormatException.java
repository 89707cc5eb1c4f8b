/*
 * Checked exception matched by code 517, the 500 base plus 17; each constructor wraps either a
 * cause or a message text.
 */
package com.solmevo.y31.exception;

public class Y31JanoServiceFileNameFormatException extends Exception {
	public static final int HTTP_ERROR_CODE_TRANSLATE_BASE = 500;
	public static final int HTTP_ERROR_CODE_TRANSLATE = HTTP_ERROR_CODE_TRANSLATE_BASE + 17;
	public Y31JanoServiceFileNameFormatException(Throwable e) {
		super(e);
	}

	public Y31JanoServiceFileNameFormatException(String message) {
		super(message);
	}
}
