/*
 * Locates a Y31JanoService implementation at run time. It picks one of two factory class names by
 * the running Java version, loads that class by name, and calls its public static no-argument
 * getInstance method by reflection. Each checked failure of the lookup or the call is printed and
 * rethrown as Y31JanoServiceGenericException, so callers handle a single checked type.
 */
package com.solmevo.y31.factory;

import com.solmevo.y31.exception.Y31JanoServiceAccesDeniedException;
import com.solmevo.y31.exception.Y31JanoServiceEventJmsException;
import com.solmevo.y31.exception.Y31JanoServiceFileNameFormatException;
import com.solmevo.y31.exception.Y31JanoServiceFileNotFoundException;
import com.solmevo.y31.exception.Y31JanoServiceGenericException;
import com.solmevo.y31.exception.Y31JanoServiceMongoDbGenericException;
import com.solmevo.y31.service.Y31JanoService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Y31JanoServiceAbstractFactory {

	/**
	 * Read once at class load; the number parsed from its first three characters decides which
	 * factory is loaded, e.g. "1.8.0_292" gives 1.8 and "11.0.2" gives "11.", which parses to
	 * 11.0.
	 */
	private static final String JAVA_VERSION = System.getProperty("java.version");
	// Versiones como "17" tienen menos de tres caracteres
	private static final double JDK_MAYOR_VERSION = Double.parseDouble(JAVA_VERSION.substring(0, Math.min(3, JAVA_VERSION.length())));
	private static final String METHOD = "getInstance";

	public static Y31JanoService getInstance() throws Y31JanoServiceGenericException {
		Class<?> factoryClass = null;

		try {

			// Versions of 1.6 and above select the w11 factory class and lower ones the w08 class;
			// both branches look the class up the same way.
			if (JDK_MAYOR_VERSION >= 1.6) {
				ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
				// Falls back to the loader of this class when the thread has no context loader, so
				// loadClass is never called on null.
				if(classLoader == null) {
					classLoader = Y31JanoServiceAbstractFactory.class.getClassLoader();
				}
				factoryClass = classLoader.loadClass("w11.com.ejie.y31.service.factory.Y31JanoServiceFactory");
			} else {
				ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
				if(classLoader == null) {
					classLoader = Y31JanoServiceAbstractFactory.class.getClassLoader();
				}
				factoryClass = classLoader.loadClass("w08.com.ejie.y31.service.factory.Y31JanoServiceFactory");
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new Y31JanoServiceGenericException(e);
		}
		Method factoryMethod = null;

		Y31JanoService service = null;

		try {
			// A null parameter-types argument asks for the public getInstance method that takes no
			// parameters.
			factoryMethod = factoryClass.getMethod(METHOD, null);
		} catch (SecurityException e) {
			e.printStackTrace();
			throw new Y31JanoServiceGenericException(e);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new Y31JanoServiceGenericException(e);
		}

		try {
			// A null target works only because getInstance is called as a static method; its
			// result is cast to Y31JanoService, and a null return is passed on unchanged.
			service = (Y31JanoService) factoryMethod.invoke(null, null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw new Y31JanoServiceGenericException(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new Y31JanoServiceGenericException(e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw new Y31JanoServiceGenericException(e);
		}

		return service;
	}
	
	/**
	 * Manual run: obtains the service through getInstance and calls move with null as the first
	 * argument and the paths /web/upload/log4j.dtd and /r02/casa/log4j.dtd.
	 */
	public static void main(String[] args) throws IllegalArgumentException, ClassNotFoundException, IllegalAccessException, InvocationTargetException, Y31JanoServiceGenericException, SecurityException, NoSuchMethodException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceEventJmsException, Y31JanoServiceFileNotFoundException {
		
		Y31JanoService service = getInstance();
		service.move(null, "/web/upload/log4j.dtd", "/r02/casa/log4j.dtd");
	}

}
