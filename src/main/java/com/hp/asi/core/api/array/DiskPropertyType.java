package com.hp.asi.core.api.array;

/**
 * A property of a clone's target disk that the caller may set.
 */
public enum DiskPropertyType {

	NAME, POOL

}
