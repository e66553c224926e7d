/*
 * STAND-IN: the path by which a stand-in disk is presented to a host port; in memory only.
 */
package com.hp.asi.stubs;

import com.hp.asi.core.api.array.Array;
import com.hp.asi.core.api.array.ArrayCommunicationException;
import com.hp.asi.core.api.array.ArrayController;
import com.hp.asi.core.api.array.ArrayDisk;
import com.hp.asi.core.api.array.ArrayDiskPresentationPath;
import com.hp.asi.core.api.array.attributes.ArrayDiskPresentationPathAttribute;
import com.hp.asi.core.api.common.WWN;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class StubPath implements ArrayDiskPresentationPath {

	private final StubDisk disk;
	private final WWN arrayPort;
	private final WWN hostPort;
	private final Long lun;

	public StubPath(StubDisk disk, WWN arrayPort, WWN hostPort, Long lun) {
		this.disk = disk;
		this.arrayPort = arrayPort;
		this.hostPort = hostPort;
		this.lun = lun;
	}

	public Array getArray() {
		return disk.array;
	}

	public String getProtocol() {
		return "FC";
	}

	public WWN getArrayPortWWN() {
		return arrayPort;
	}

	public WWN getHostPortWWN() {
		return hostPort;
	}

	public Long getLUN() {
		return lun;
	}

	public List<ArrayDiskPresentationPathAttribute> getSupportedAttributes() {
		return Arrays.asList(ArrayDiskPresentationPathAttribute.values());
	}

	public Map<ArrayDiskPresentationPathAttribute, List<String>> queryAttributes(List<ArrayDiskPresentationPathAttribute> attributes) {
		return StubStorage.query(attributes, a -> a == ArrayDiskPresentationPathAttribute.HOST_PORT ? hostPort
				: a == ArrayDiskPresentationPathAttribute.ARRAY_PORT ? arrayPort : lun);
	}

	public ArrayController getController() throws ArrayCommunicationException {
		StubController controller = disk.array.controller(arrayPort);
		if (controller == null) {
			throw new ArrayCommunicationException("No controller of " + disk.array.getDisplayName() + " owns port " + arrayPort);
		}
		return controller;
	}

	public ArrayDisk getArrayDisk() throws ArrayCommunicationException {
		return disk;
	}

}
