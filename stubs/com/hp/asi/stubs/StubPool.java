/*
 * STAND-IN: a storage pool (disk group) of a stand-in storage array; in memory only.
 */
package com.hp.asi.stubs;

public class StubPool {

	public final String id;
	public final String name;
	/** The capacity in MB */
	public final long capacity;

	public StubPool(String id, String name, long capacity) {
		this.id = id;
		this.name = name;
		this.capacity = capacity;
	}

}
