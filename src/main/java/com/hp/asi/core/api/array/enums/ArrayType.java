package com.hp.asi.core.api.array.enums;

/**
 * The kinds of storage array.
 */
public enum ArrayType {

	HP_EVA

}
