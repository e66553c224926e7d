package com.hp.asi.core.api.array.attributes;

/**
 * The attributes of a disk presentation path.
 */
public enum ArrayDiskPresentationPathAttribute {

	HOST_PORT, ARRAY_PORT, LUN

}
