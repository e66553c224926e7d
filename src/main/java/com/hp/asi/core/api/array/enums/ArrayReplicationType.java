package com.hp.asi.core.api.array.enums;

/**
 * The ways a disk can be replicated.
 */
public enum ArrayReplicationType {

	SNAPSHOT, CLONE

}
