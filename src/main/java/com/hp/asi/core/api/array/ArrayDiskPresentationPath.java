package com.hp.asi.core.api.array;

import com.hp.asi.core.api.array.attributes.ArrayDiskPresentationPathAttribute;
import com.hp.asi.core.api.common.WWN;

import java.util.List;
import java.util.Map;

/**
 * The path by which a disk is presented to a host port, through an array port at a LUN.
 */
public interface ArrayDiskPresentationPath {

	Array getArray();

	String getProtocol();

	WWN getArrayPortWWN();

	WWN getHostPortWWN();

	Long getLUN();

	List<ArrayDiskPresentationPathAttribute> getSupportedAttributes();

	Map<ArrayDiskPresentationPathAttribute, List<String>> queryAttributes(List<ArrayDiskPresentationPathAttribute> attributes);

	ArrayController getController() throws ArrayCommunicationException;

	ArrayDisk getArrayDisk() throws ArrayCommunicationException;

}
