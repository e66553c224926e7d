package com.hp.asi.core.util;

import com.hp.asi.core.api.common.Severity;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through java.util.logging, on the logger "com.hp.asi".
 */
public class LoggingHelper {

	private static final Logger LOGGER = Logger.getLogger("com.hp.asi");

	/**
	 * Logs a title and a message, followed by the detail when there is one.
	 */
	public static void log(Severity severity, String title, String message, String detail) {
		LOGGER.log(level(severity), title + ": " + message + (detail != null ? " " + detail : ""));
	}

	/**
	 * Logs a title and a message with the throwable that caused them.
	 */
	public static void logThrowable(Severity severity, String title, String message, Throwable throwable) {
		LOGGER.log(level(severity), title + ": " + message, throwable);
	}

	private static Level level(Severity severity) {
		switch (severity) {
		case DEBUG:
			return Level.FINE;
		case INFORMATION:
			return Level.INFO;
		case WARNING:
			return Level.WARNING;
		default:
			return Level.SEVERE;
		}
	}

}
