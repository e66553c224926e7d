package com.hp.asi.core.api.array;

import com.hp.asi.core.api.array.attributes.ArrayDiskAttribute;

import java.util.List;
import java.util.Map;

/**
 * A disk (virtual disk, LUN) of an array.
 */
public interface ArrayDisk {

	String getIdentifier();

	String getDiskIdentifier();

	String getDiskDisplayName();

	List<ArrayDiskAttribute> getSupportedAttributes();

	Map<ArrayDiskAttribute, List<String>> queryAttributes(List<ArrayDiskAttribute> attributes);

	List<ArrayDiskPresentationPath> getPresentationPaths();

	/**
	 * @return the replicas this disk is the source of
	 */
	List<ArrayDiskReplica> getReplications();

}
