/*
 * Checked exception matched by code 521, the 500 base plus 21; each constructor wraps either a
 * cause or a message text.
 */
package com.solmevo.y31.exception;

public class Y31JanoServiceOracleGenericException extends Exception{
	public static final int HTTP_ERROR_CODE_TRANSLATE_BASE = 500;
	public static final int HTTP_ERROR_CODE_TRANSLATE = HTTP_ERROR_CODE_TRANSLATE_BASE + 21;
	public Y31JanoServiceOracleGenericException(Throwable e) {
		super(e);
	}

	public Y31JanoServiceOracleGenericException(String message) {
		super(message);
	}
}
