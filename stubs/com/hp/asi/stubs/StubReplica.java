/*
 * STAND-IN: a replica link from a stand-in source disk to a stand-in target disk; in memory only.
 */
package com.hp.asi.stubs;

import com.hp.asi.core.api.array.Array;
import com.hp.asi.core.api.array.ArrayDisk;
import com.hp.asi.core.api.array.ArrayDiskReplica;
import com.hp.asi.core.api.array.attributes.ArrayDiskReplicaAttribute;
import com.hp.asi.core.api.array.enums.ArrayReplicationType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class StubReplica implements ArrayDiskReplica {

	public volatile StubDisk source;
	public volatile StubDisk target;
	public final ArrayReplicationType type;
	public volatile String state;

	StubReplica(StubDisk source, StubDisk target, ArrayReplicationType type, String state) {
		this.source = source;
		this.target = target;
		this.type = type;
		this.state = state;
	}

	/**
	 * Swaps source and target: the replica moves to the replicas of its new source.
	 */
	public void reverse() {
		source.replicas.remove(this);
		StubDisk formerSource = source;
		source = target;
		target = formerSource;
		source.replicas.add(this);
	}

	public List<ArrayDiskReplicaAttribute> getSupportedAttributes() {
		return Arrays.asList(ArrayDiskReplicaAttribute.values());
	}

	public Map<ArrayDiskReplicaAttribute, List<String>> queryAttributes(List<ArrayDiskReplicaAttribute> attributes) {
		return StubStorage.query(attributes, a -> a == ArrayDiskReplicaAttribute.SOURCE_DISK ? source.getIdentifier()
				: a == ArrayDiskReplicaAttribute.TARGET_DISK ? target.getIdentifier()
				: a == ArrayDiskReplicaAttribute.REPLICATION_TYPE ? type : state);
	}

	public ArrayDisk getSourceDisk() {
		return source;
	}

	public Array getSourceDiskArray() {
		return source.array;
	}

	public ArrayDisk getTargetDisk() {
		return target;
	}

	public Array getTargetDiskArray() {
		return target.array;
	}

}
