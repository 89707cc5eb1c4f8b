/*
 * Checked exception matched by code 518, the 500 base plus 18; each constructor wraps either a
 * cause or a message text.
 */
package com.solmevo.y31.exception;

public class Y31JanoServiceFileNotFoundException extends Exception {
	public static final int HTTP_ERROR_CODE_TRANSLATE_BASE = 500;
	public static final int HTTP_ERROR_CODE_TRANSLATE = HTTP_ERROR_CODE_TRANSLATE_BASE + 18;
	public Y31JanoServiceFileNotFoundException(Throwable e) {
		super(e);
	}

	public Y31JanoServiceFileNotFoundException(String message) {
		super(message);
	}
}
