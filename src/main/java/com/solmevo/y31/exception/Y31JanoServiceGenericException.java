/*
 * Checked exception matched by code 523 (500 plus 23); it is also thrown when a status matches no
 * more specific code.
 */
package com.solmevo.y31.exception;

public class Y31JanoServiceGenericException extends Exception {	
	public static final int HTTP_ERROR_CODE_TRANSLATE_BASE = 500;
	public static final int HTTP_ERROR_CODE_TRANSLATE = HTTP_ERROR_CODE_TRANSLATE_BASE + 23;
	public Y31JanoServiceGenericException(Throwable e) {
		super(e);
	}

	public Y31JanoServiceGenericException(String message) {
		super(message);
	}
}
