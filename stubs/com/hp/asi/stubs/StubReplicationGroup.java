/*
 * STAND-IN: a replication group from a disk of one stand-in array to a disk of another; in memory.
 */
package com.hp.asi.stubs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubReplicationGroup {

	public final String id;
	public volatile String name;
	public volatile String status;
	public volatile StubArray source;
	public volatile StubArray destination;
	/** Its member disks, as the replicas from a source disk to a destination disk */
	public final List<StubReplica> pairs = new CopyOnWriteArrayList<StubReplica>();

	public StubReplicationGroup(String id, String name, String status, StubArray source, StubArray destination) {
		this.id = id;
		this.name = name;
		this.status = status;
		this.source = source;
		this.destination = destination;
	}

}
