package com.hp.asi.core.api.array.attributes;

/**
 * The attributes of an array management server.
 */
public enum ArrayManagementServerAttribute {

	NAME, VERSION, STATE

}
