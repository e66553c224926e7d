/*
 * STAND-IN: a disk of a stand-in storage array, with its presentation paths and the replicas it
 * is the source of; in memory only.
 */
package com.hp.asi.stubs;

import com.hp.asi.core.api.array.ArrayDisk;
import com.hp.asi.core.api.array.ArrayDiskPresentationPath;
import com.hp.asi.core.api.array.ArrayDiskReplica;
import com.hp.asi.core.api.array.attributes.ArrayDiskAttribute;
import com.hp.asi.core.api.array.enums.ArrayReplicationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubDisk implements ArrayDisk {

	public final StubArray array;
	private final String id;
	public volatile String name;
	/** The size in MB */
	public volatile long size;
	public final StubPool pool;
	public final List<StubPath> paths = new CopyOnWriteArrayList<StubPath>();
	public final List<StubReplica> replicas = new CopyOnWriteArrayList<StubReplica>();

	public StubDisk(StubArray array, String id, String name, long size, StubPool pool) {
		this.array = array;
		this.id = id;
		this.name = name;
		this.size = size;
		this.pool = pool;
	}

	/**
	 * Makes the target a replica of this disk.
	 *
	 * @return the new replica
	 */
	public StubReplica link(StubDisk target, ArrayReplicationType type, String state) {
		StubReplica replica = new StubReplica(this, target, type, state);
		replicas.add(replica);
		return replica;
	}

	public String getIdentifier() {
		return id;
	}

	public String getDiskIdentifier() {
		return id;
	}

	public String getDiskDisplayName() {
		return name;
	}

	public List<ArrayDiskAttribute> getSupportedAttributes() {
		return Arrays.asList(ArrayDiskAttribute.values());
	}

	public Map<ArrayDiskAttribute, List<String>> queryAttributes(List<ArrayDiskAttribute> attributes) {
		return StubStorage.query(attributes, a -> a == ArrayDiskAttribute.NAME ? name
				: a == ArrayDiskAttribute.SIZE ? size : pool.id);
	}

	public List<ArrayDiskPresentationPath> getPresentationPaths() {
		return new ArrayList<ArrayDiskPresentationPath>(paths);
	}

	public List<ArrayDiskReplica> getReplications() {
		return new ArrayList<ArrayDiskReplica>(replicas);
	}

}
