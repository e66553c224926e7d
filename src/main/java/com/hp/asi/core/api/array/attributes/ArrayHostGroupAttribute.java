package com.hp.asi.core.api.array.attributes;

/**
 * The attributes of a host group.
 */
public enum ArrayHostGroupAttribute {

	NAME, ARRAY, HOST_PORTS

}
