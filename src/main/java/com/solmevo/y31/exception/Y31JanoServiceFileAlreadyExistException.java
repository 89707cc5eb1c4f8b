/*
 * Checked exception matched by code 516, the 500 base plus 16; each constructor wraps either a
 * cause or a message text.
 */
package com.solmevo.y31.exception;

public class Y31JanoServiceFileAlreadyExistException extends Exception {
	public static final int HTTP_ERROR_CODE_TRANSLATE_BASE = 500;
	public static final int HTTP_ERROR_CODE_TRANSLATE = HTTP_ERROR_CODE_TRANSLATE_BASE + 16;
	public Y31JanoServiceFileAlreadyExistException(Throwable e) {
		super(e);
	}

	public Y31JanoServiceFileAlreadyExistException(String message) {
		super(message);
	}
}
