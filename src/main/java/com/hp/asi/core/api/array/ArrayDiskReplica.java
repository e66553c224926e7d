package com.hp.asi.core.api.array;

import com.hp.asi.core.api.array.attributes.ArrayDiskReplicaAttribute;

import java.util.List;
import java.util.Map;

/**
 * A link by which a target disk replicates a source disk.
 */
public interface ArrayDiskReplica {

	List<ArrayDiskReplicaAttribute> getSupportedAttributes();

	Map<ArrayDiskReplicaAttribute, List<String>> queryAttributes(List<ArrayDiskReplicaAttribute> attributes);

	ArrayDisk getSourceDisk();

	Array getSourceDiskArray();

	ArrayDisk getTargetDisk();

	Array getTargetDiskArray();

}
