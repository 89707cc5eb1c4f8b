/*
 * Checked exception matched by code 522, the 500 base plus 22; each constructor wraps either a
 * cause or a message.
 */
package com.solmevo.y31.exception;

public class Y31JanoServiceTraceJmsException extends Exception{
	public static final int HTTP_ERROR_CODE_TRANSLATE_BASE = 500;
	public static final int HTTP_ERROR_CODE_TRANSLATE = HTTP_ERROR_CODE_TRANSLATE_BASE + 22;
	public Y31JanoServiceTraceJmsException(Throwable e) {
		super(e);
	}

	public Y31JanoServiceTraceJmsException(String message) {
		super(message);
	}
}
