package com.hp.asi.core.api.array.attributes;

/**
 * The attributes of a storage pool; capacities are in MB.
 */
public enum ArrayStoragePoolAttribute {

	NAME, TOTAL_CAPACITY, FREE_CAPACITY

}
