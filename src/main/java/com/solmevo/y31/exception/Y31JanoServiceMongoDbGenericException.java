/*
 * Checked exception matched by code 520, the 500 base plus 20; each constructor wraps either a
 * cause or a message text.
 */
package com.solmevo.y31.exception;

public class Y31JanoServiceMongoDbGenericException extends Exception{
	public static final int HTTP_ERROR_CODE_TRANSLATE_BASE = 500;
	public static final int HTTP_ERROR_CODE_TRANSLATE = HTTP_ERROR_CODE_TRANSLATE_BASE + 20;
	public Y31JanoServiceMongoDbGenericException(Throwable e) {
		super(e);
	}

	public Y31JanoServiceMongoDbGenericException(String message) {
		super(message);
	}
}
