package com.hp.asi.core.api.common;

/**
 * Thrown when a call carries a session that is unknown or has ended.
 */
public class NotAuthenticatedException extends Exception {

	public NotAuthenticatedException(String message) {
		super(message);
	}

}
