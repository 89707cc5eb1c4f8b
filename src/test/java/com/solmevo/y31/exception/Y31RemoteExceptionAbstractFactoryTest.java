/*
 * Checks which exception class Y31RemoteExceptionAbstractFactory.buildException throws for a given
 * HTTP status, JSON body and header text.
 */
package com.solmevo.y31.exception;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Y31RemoteExceptionAbstractFactoryTest {

	private static final String BODY_518 = "{\"statusCode\":518, \"message\":\"no existe\"}";

	/**
	 * Returns the class of the thrown exception, or null when nothing is thrown, so the assertion
	 * then fails.
	 */
	private static Class<?> thrown(int status, String body, String header) {
		try {
			Y31RemoteExceptionAbstractFactory.buildException(status, body, header);
		} catch (Exception e) {
			return e.getClass();
		}
		return null;
	}

	@Test
	public void a500IsTranslatedByTheRemoteCodeOfTheBodyOrElseTheHeader() {
		assertEquals(Y31JanoServiceFileNotFoundException.class, thrown(500, BODY_518, null));
		// The body "error" is not JSON, so the 516 in the header decides.
		assertEquals(Y31JanoServiceFileAlreadyExistException.class, thrown(500, "error", "{\"statusCode\":516, \"message\":\"ya existe\"}"));
		// An unknown remote code such as 599, or no body and no header, falls back to the generic
		// exception.
		assertEquals(Y31JanoServiceGenericException.class, thrown(500, "{\"statusCode\":599, \"message\":\"?\"}", null));
		assertEquals(Y31JanoServiceGenericException.class, thrown(500, null, null));
	}

	@Test
	public void anyOtherStatusIsTranslatedByItself() {
		assertEquals(Y31JanoServiceAccesDeniedException.class, thrown(401, null, null));
		// For a status other than 500 the status itself decides: 517 maps to a file-name-format
		// error even though the body says 518.
		assertEquals(Y31JanoServiceFileNameFormatException.class, thrown(517, BODY_518, null));
		assertEquals(Y31JanoServiceGenericException.class, thrown(404, null, null));
	}
}
