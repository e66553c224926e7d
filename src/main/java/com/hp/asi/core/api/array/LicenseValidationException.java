package com.hp.asi.core.api.array;

/**
 * Thrown when a licence does not allow the requested array operation.
 */
public class LicenseValidationException extends Exception {

	public LicenseValidationException(String message) {
		super(message);
	}

}
