package com.hp.asi.core.api.array;

/**
 * Thrown when a disk cannot be created from the attributes given.
 */
public class DiskCreationException extends Exception {

	public DiskCreationException(String message) {
		super(message);
	}

}
