/*
 * STAND-IN: a storage array, which no machine here has. It holds, in memory, the controllers,
 * ports, pools, disks and host groups that the stand-in server reads and changes.
 */
package com.hp.asi.stubs;

import com.hp.asi.core.api.array.Array;
import com.hp.asi.core.api.array.ArrayDisk;
import com.hp.asi.core.api.array.ArrayDiskPresentationPath;
import com.hp.asi.core.api.array.ArrayManagementServer;
import com.hp.asi.core.api.array.attributes.ArrayAttribute;
import com.hp.asi.core.api.array.enums.ArrayType;
import com.hp.asi.core.api.common.WWN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubArray implements Array {

	public final String id;
	private final String displayName;
	private final ArrayType type;
	private final String model;
	private final String firmware;
	/** The management servers it stands behind, and those of them that are active */
	public final List<StubManagementServer> servers = new ArrayList<StubManagementServer>();
	public final List<StubManagementServer> active = new CopyOnWriteArrayList<StubManagementServer>();
	public final List<StubController> controllers = new ArrayList<StubController>();
	public final List<StubPool> pools = new ArrayList<StubPool>();
	public final List<StubDisk> disks = new CopyOnWriteArrayList<StubDisk>();
	public final List<StubHostGroup> hostGroups = new CopyOnWriteArrayList<StubHostGroup>();
	public volatile boolean managed;

	public StubArray(String id, String displayName, ArrayType type, String model, String firmware) {
		this.id = id;
		this.displayName = displayName;
		this.type = type;
		this.model = model;
		this.firmware = firmware;
	}

	/**
	 * @return the disk with this identifier, or null
	 */
	public StubDisk disk(String diskId) {
		for (StubDisk disk : disks) {
			if (disk.getIdentifier().equals(diskId)) {
				return disk;
			}
		}
		return null;
	}

	/**
	 * @return the pool with this identifier or name, or null
	 */
	public StubPool pool(String poolId) {
		for (StubPool pool : pools) {
			if (pool.id.equals(poolId) || pool.name.equals(poolId)) {
				return pool;
			}
		}
		return null;
	}

	/**
	 * @return the controller that owns the port, or null
	 */
	public StubController controller(WWN port) {
		for (StubController controller : controllers) {
			if (controller.ports.containsKey(port)) {
				return controller;
			}
		}
		return null;
	}

	public String getName() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public ArrayType getType() {
		return type;
	}

	public List<WWN> getArrayPortWWNs() {
		List<WWN> ports = new ArrayList<WWN>();
		for (StubController controller : controllers) {
			ports.addAll(controller.ports.keySet());
		}
		return ports;
	}

	public List<ArrayAttribute> getSupportedAttributes() {
		return Arrays.asList(ArrayAttribute.values());
	}

	public Map<ArrayAttribute, List<String>> queryAttributes(List<ArrayAttribute> attributes) {
		return StubStorage.query(attributes, a -> a == ArrayAttribute.NAME ? displayName
				: a == ArrayAttribute.MODEL ? model : firmware);
	}

	public List<ArrayManagementServer> getActiveManagementServers() {
		return new ArrayList<ArrayManagementServer>(active);
	}

	public List<ArrayManagementServer> getPassiveManagementServers() {
		List<ArrayManagementServer> passive = new ArrayList<ArrayManagementServer>(servers);
		passive.removeAll(active);
		return passive;
	}

	public List<ArrayDisk> getArrayDisks() {
		return new ArrayList<ArrayDisk>(disks);
	}

	public ArrayDiskPresentationPath getPath(WWN arrayPort, WWN hostPort, Long lun) {
		for (StubDisk disk : disks) {
			for (StubPath path : disk.paths) {
				if (path.getArrayPortWWN().equals(arrayPort) && path.getHostPortWWN().equals(hostPort)
						&& path.getLUN().equals(lun)) {
					return path;
				}
			}
		}
		return null;
	}

}
