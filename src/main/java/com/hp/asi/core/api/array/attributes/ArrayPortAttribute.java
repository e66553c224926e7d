package com.hp.asi.core.api.array.attributes;

/**
 * The attributes of an array port.
 */
public enum ArrayPortAttribute {

	STATUS

}
