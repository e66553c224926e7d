package com.hp.asi.core.api.array.attributes;

/**
 * The attributes of an array controller.
 */
public enum ArrayControllerAttribute {

	NAME, STATUS

}
