package com.hp.asi.core.api.array;

/**
 * Thrown when an array, or the server that manages it, cannot answer a request.
 */
public class ArrayCommunicationException extends Exception {

	public ArrayCommunicationException(String message) {
		super(message);
	}

}
