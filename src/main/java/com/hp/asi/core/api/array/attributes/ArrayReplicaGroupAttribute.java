package com.hp.asi.core.api.array.attributes;

/**
 * The attributes of a replication group.
 */
public enum ArrayReplicaGroupAttribute {

	NAME, STATUS, SOURCE_ARRAY, DESTINATION_ARRAY

}
