package com.hp.asi.core.api.array.attributes;

/**
 * The attributes of an array disk; SIZE is in MB.
 */
public enum ArrayDiskAttribute {

	NAME, SIZE, POOL

}
