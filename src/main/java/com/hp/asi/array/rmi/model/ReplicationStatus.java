/*
 * Two replication states, SUSPEND and RESUME, with no attached data.
 */
package com.hp.asi.array.rmi.model;

public enum ReplicationStatus {
	
	SUSPEND,RESUME

}
