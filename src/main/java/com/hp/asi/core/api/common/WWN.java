package com.hp.asi.core.api.common;

import java.io.Serializable;

/**
 * The world-wide name of a port. Two WWNs are equal when their text is.
 */
public class WWN implements Serializable {

	private final String name;

	public WWN(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof WWN && name.equals(((WWN) other).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}

}
