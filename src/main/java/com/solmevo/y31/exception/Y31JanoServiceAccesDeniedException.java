/*
 * Checked exception whose matching code is 401, set directly rather than as an offset from the 500
 * base; built from a cause or a message.
 */
package com.solmevo.y31.exception;

public class Y31JanoServiceAccesDeniedException  extends Exception {
	public static final int HTTP_ERROR_CODE_TRANSLATE_BASE = 500;
	public static final int HTTP_ERROR_CODE_TRANSLATE = 401;
	public Y31JanoServiceAccesDeniedException(Throwable e) {
		super(e);
	}

	public Y31JanoServiceAccesDeniedException(String message) {
		super(message);
	}
}
