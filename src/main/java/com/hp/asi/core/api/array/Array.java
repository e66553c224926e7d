package com.hp.asi.core.api.array;

import com.hp.asi.core.api.array.attributes.ArrayAttribute;
import com.hp.asi.core.api.array.enums.ArrayType;
import com.hp.asi.core.api.common.WWN;

import java.util.List;
import java.util.Map;

/**
 * A storage array.
 */
public interface Array {

	String getName();

	String getDisplayName();

	ArrayType getType();

	List<WWN> getArrayPortWWNs();

	List<ArrayAttribute> getSupportedAttributes();

	Map<ArrayAttribute, List<String>> queryAttributes(List<ArrayAttribute> attributes);

	List<ArrayManagementServer> getActiveManagementServers();

	List<ArrayManagementServer> getPassiveManagementServers();

	List<ArrayDisk> getArrayDisks();

	/**
	 * @return the path through the given ports at the given LUN, or null
	 */
	ArrayDiskPresentationPath getPath(WWN arrayPort, WWN hostPort, Long lun) throws ArrayCommunicationException;

}
