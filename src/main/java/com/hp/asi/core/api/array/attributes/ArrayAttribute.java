package com.hp.asi.core.api.array.attributes;

/**
 * The attributes of an array.
 */
public enum ArrayAttribute {

	NAME, MODEL, FIRMWARE_VERSION

}
