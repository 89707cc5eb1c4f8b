/*
 * Checked exception matched by code 515, the 500 base plus 15; each constructor wraps either a
 * cause or a message.
 */
package com.solmevo.y31.exception;

public class Y31JanoServiceEventJmsException extends Exception {
	public static final int HTTP_ERROR_CODE_TRANSLATE_BASE = 500;
	public static final int HTTP_ERROR_CODE_TRANSLATE = HTTP_ERROR_CODE_TRANSLATE_BASE + 15;
	public Y31JanoServiceEventJmsException(Throwable e) {
		super(e);
	}

	public Y31JanoServiceEventJmsException(String message) {
		super(message);
	}
}
