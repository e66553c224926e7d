package com.hp.asi.core.api.array.attributes;

/**
 * The attributes of a disk replica.
 */
public enum ArrayDiskReplicaAttribute {

	SOURCE_DISK, TARGET_DISK, REPLICATION_TYPE, STATE

}
