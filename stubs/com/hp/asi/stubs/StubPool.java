/*
 * STAND-IN: a storage pool (disk group) of a stand-in storage array; in memory only.
 */
package com.hp.asi.stubs;

public class StubPool {

	public final StubArray array;
	public final String id;
	public final String name;
	/** The capacity in MB */
	public final long capacity;

	public StubPool(StubArray array, String id, String name, long capacity) {
		this.array = array;
		this.id = id;
		this.name = name;
		this.capacity = capacity;
	}

	/**
	 * @return the capacity in MB less the sizes of its disks
	 */
	public long free() {
		long free = capacity;
		for (StubDisk disk : array.disks) {
			if (disk.pool == this) {
				free -= disk.size;
			}
		}
		return free;
	}

}
