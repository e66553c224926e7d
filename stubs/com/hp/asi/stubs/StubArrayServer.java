/*
 * STAND-IN: the array management server that implements ArrayAPI, which no machine here has. It
 * keeps the stand-in arrays in memory (StubStorage), answers every call from their state and the
 * call's input, and calls the SPMPopulate plug-in on a refresh as the real server does. Its main
 * binds it as ArrayAPI in an RMI registry on 127.0.0.1.
 */
package com.hp.asi.stubs;

import com.hp.asi.array.rmi.ArrayAPI;
import com.hp.asi.array.rmi.model.RMIArray;
import com.hp.asi.array.rmi.model.RMIArrayAttribute;
import com.hp.asi.array.rmi.model.RMIArrayControllerAttribute;
import com.hp.asi.array.rmi.model.RMIArrayDisk;
import com.hp.asi.array.rmi.model.RMIArrayDiskAttribute;
import com.hp.asi.array.rmi.model.RMIArrayDiskAttributes;
import com.hp.asi.array.rmi.model.RMIArrayDiskPresentationPathAttribute;
import com.hp.asi.array.rmi.model.RMIArrayDiskPresentationPathAttributes;
import com.hp.asi.array.rmi.model.RMIArrayDiskReplicaAttribute;
import com.hp.asi.array.rmi.model.RMIArrayDiskReplicaAttributes;
import com.hp.asi.array.rmi.model.RMIArrayManagementServerAttributes;
import com.hp.asi.array.rmi.model.RMIArrayPool;
import com.hp.asi.array.rmi.model.RMIArrayPoolAttribute;
import com.hp.asi.array.rmi.model.RMIArrayPort;
import com.hp.asi.array.rmi.model.RMIArrayPortAttribute;
import com.hp.asi.array.rmi.model.RMIArrayReplicaGroupAttribute;
import com.hp.asi.array.rmi.model.RMIArrayReplicationGroup;
import com.hp.asi.array.rmi.model.RMIDiskPropertyType;
import com.hp.asi.array.rmi.model.RMIDiskPropertyTypes;
import com.hp.asi.array.rmi.model.RMIHostGroup;
import com.hp.asi.array.rmi.model.RMIHostGroupAttribute;
import com.hp.asi.array.rmi.model.RMIReplicaArrayDisk;
import com.hp.asi.array.rmi.model.ReplicationStatus;
import com.hp.asi.array.rmi.model.SPMPopulate;
import com.hp.asi.array.rmi.model.WSArrayDiskIdentifierObject;
import com.hp.asi.array.rmi.model.WSArrayDiskNameObject;
import com.hp.asi.array.rmi.model.WSArrayIdentifierObject;
import com.hp.asi.array.rmi.model.WSArrayNameObject;
import com.hp.asi.array.rmi.model.WSHostGroupIdentifierObject;
import com.hp.asi.array.rmi.model.WSIdentifierObject;
import com.hp.asi.array.rmi.model.WSRefreshStatus;
import com.hp.asi.array.rmi.model.WSStoragePoolIdentifierObject;
import com.hp.asi.array.rmi.model.WSStoragePoolNameObject;
import com.hp.asi.array.rmi.util.ArrayHelper;
import com.hp.asi.core.api.array.ArrayCommunicationException;
import com.hp.asi.core.api.array.CloneStepRequirement;
import com.hp.asi.core.api.array.DiskCreationException;
import com.hp.asi.core.api.array.DiskPropertyType;
import com.hp.asi.core.api.array.ManagedArray;
import com.hp.asi.core.api.array.attributes.ArrayAttribute;
import com.hp.asi.core.api.array.attributes.ArrayControllerAttribute;
import com.hp.asi.core.api.array.attributes.ArrayDiskAttribute;
import com.hp.asi.core.api.array.attributes.ArrayDiskPresentationPathAttribute;
import com.hp.asi.core.api.array.attributes.ArrayDiskReplicaAttribute;
import com.hp.asi.core.api.array.attributes.ArrayHostGroupAttribute;
import com.hp.asi.core.api.array.attributes.ArrayManagementServerAttribute;
import com.hp.asi.core.api.array.attributes.ArrayPortAttribute;
import com.hp.asi.core.api.array.attributes.ArrayReplicaGroupAttribute;
import com.hp.asi.core.api.array.attributes.ArrayStoragePoolAttribute;
import com.hp.asi.core.api.array.enums.ArrayReplicationType;
import com.hp.asi.core.api.array.enums.ArrayType;
import com.hp.asi.core.api.common.NotAuthenticatedException;
import com.hp.asi.core.api.common.WWN;
import com.hp.asi.core.api.populate.PopulateThread;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubArrayServer implements ArrayAPI {

	private static final String COPYING = "COPYING";
	private static final String SYNCED = "SYNCED";
	private static final String SUSPENDED = "SUSPENDED";
	private static final String RESTORED = "RESTORED";

	/** Held so that the exported server stays reachable for as long as the JVM runs */
	private static StubArrayServer exported;

	private final StubStorage storage;
	private final Set<String> sessions = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
	private PopulateThread lastRefresh;
	private final Map<String, PopulateThread> serverRefreshes = new ConcurrentHashMap<String, PopulateThread>();

	public StubArrayServer(StubStorage storage) {
		this.storage = storage;
	}

	/**
	 * Binds the stand-in as ArrayAPI in a registry on 127.0.0.1, at the port of the system property
	 * asi.rmi.port (1099 when unset), and waits.
	 */
	public static void main(String[] args) throws Exception {
		int port = Integer.getInteger("asi.rmi.port", 1099);
		start(port);
		System.out.println("Stand-in array management server: ArrayAPI bound at rmi://127.0.0.1:" + port + "/ArrayAPI");
		Thread.currentThread().join();
	}

	/**
	 * Creates the registry on 127.0.0.1 at the port and binds a new stand-in in it as ArrayAPI.
	 */
	public static Registry start(int port) throws Exception {
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		RMIServerSocketFactory loopback = p -> new ServerSocket(p, 0, InetAddress.getByName("127.0.0.1"));
		Registry registry = LocateRegistry.createRegistry(port, null, loopback);
		exported = new StubArrayServer(StubStorage.load());
		registry.rebind("ArrayAPI", UnicastRemoteObject.exportObject(exported, 0, null, loopback));
		return registry;
	}

	// Sessions and the rules every call shares

	private void auth(String sessionId) throws NotAuthenticatedException {
		if (sessionId == null || !sessions.contains(sessionId)) {
			throw new NotAuthenticatedException("Unknown or ended session " + sessionId);
		}
	}

	/** For the calls that declare no NotAuthenticatedException */
	private void authRemote(String sessionId) throws RemoteException {
		if (sessionId == null || !sessions.contains(sessionId)) {
			throw new RemoteException("Unknown or ended session " + sessionId);
		}
	}

	private interface Work<T> {
		T run() throws Exception;
	}

	/** Runs a call that declares only RemoteException: its checked failures travel as one */
	private <T> T remote(String sessionId, Work<T> work) throws RemoteException {
		authRemote(sessionId);
		try {
			return work.run();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	private static <A> List<A> orAll(List<A> wanted, A[] supported) {
		return wanted == null || wanted.isEmpty() ? Arrays.asList(supported) : wanted;
	}

	private static ArrayList<String> strings(Object... values) {
		ArrayList<String> strings = new ArrayList<String>();
		for (Object value : values) {
			strings.add(String.valueOf(value));
		}
		return strings;
	}

	private static ArrayCommunicationException unknown(String what, Object id) {
		return new ArrayCommunicationException("Unknown " + what + " " + id);
	}

	// Lookups: an unknown object is an ArrayCommunicationException

	private List<StubArray> managed() {
		List<StubArray> managed = new ArrayList<StubArray>();
		for (StubArray array : storage.arrays) {
			if (array.managed) {
				managed.add(array);
			}
		}
		return managed;
	}

	private StubArray array(String id) throws ArrayCommunicationException {
		StubArray array = storage.array(id);
		if (array == null || !array.managed) {
			throw unknown("array", id);
		}
		return array;
	}

	private StubArray array(WSIdentifierObject identifier) throws ArrayCommunicationException {
		if (identifier instanceof WSArrayNameObject) {
			return array(((WSArrayNameObject) identifier).getArrayName());
		}
		if (identifier instanceof WSArrayIdentifierObject) {
			return array(((WSArrayIdentifierObject) identifier).getArrayIdentifier());
		}
		throw unknown("array identifier", identifier);
	}

	private List<StubArray> arrays(List<WSIdentifierObject> identifiers) throws ArrayCommunicationException {
		if (identifiers == null || identifiers.isEmpty()) {
			return managed();
		}
		List<StubArray> arrays = new ArrayList<StubArray>();
		for (WSIdentifierObject identifier : identifiers) {
			arrays.add(array(identifier));
		}
		return arrays;
	}

	private List<StubArray> arraysById(List<String> ids) throws ArrayCommunicationException {
		if (ids == null || ids.isEmpty()) {
			return managed();
		}
		List<StubArray> arrays = new ArrayList<StubArray>();
		for (String id : ids) {
			arrays.add(array(id));
		}
		return arrays;
	}

	private StubDisk disk(String arrayId, String diskId) throws ArrayCommunicationException {
		StubDisk disk = array(arrayId).disk(diskId);
		if (disk == null) {
			throw unknown("disk", diskId);
		}
		return disk;
	}

	private StubDisk disk(WSArrayDiskIdentifierObject identifier) throws ArrayCommunicationException {
		return disk(identifier.getArrayIdentifier(), identifier.getVolumeIdentifier());
	}

	private List<StubDisk> disks(List<WSIdentifierObject> identifiers) throws ArrayCommunicationException {
		List<StubDisk> disks = new ArrayList<StubDisk>();
		if (identifiers == null || identifiers.isEmpty()) {
			for (StubArray array : managed()) {
				disks.addAll(array.disks);
			}
			return disks;
		}
		for (WSIdentifierObject identifier : identifiers) {
			if (identifier instanceof WSArrayDiskIdentifierObject) {
				disks.add(disk((WSArrayDiskIdentifierObject) identifier));
			} else if (identifier instanceof WSArrayDiskNameObject) {
				disks.add(diskNamed((WSArrayDiskNameObject) identifier));
			} else {
				disks.addAll(array(identifier).disks);
			}
		}
		return disks;
	}

	private StubDisk diskNamed(WSArrayDiskNameObject identifier) throws ArrayCommunicationException {
		for (StubDisk disk : array(identifier.getArrayName()).disks) {
			if (disk.name.equals(identifier.getArrayDiskName())) {
				return disk;
			}
		}
		throw unknown("disk", identifier.getArrayDiskName());
	}

	private StubPool pool(String arrayId, String poolId) throws ArrayCommunicationException {
		StubPool pool = array(arrayId).pool(poolId);
		if (pool == null) {
			throw unknown("pool", poolId);
		}
		return pool;
	}

	private List<StubPool> pools(List<WSIdentifierObject> identifiers) throws ArrayCommunicationException {
		List<StubPool> pools = new ArrayList<StubPool>();
		if (identifiers == null || identifiers.isEmpty()) {
			for (StubArray array : managed()) {
				pools.addAll(array.pools);
			}
			return pools;
		}
		for (WSIdentifierObject identifier : identifiers) {
			if (identifier instanceof WSStoragePoolIdentifierObject) {
				WSStoragePoolIdentifierObject pool = (WSStoragePoolIdentifierObject) identifier;
				pools.add(pool(pool.getArrayIdentifier(), pool.getPoolIdentifier()));
			} else if (identifier instanceof WSStoragePoolNameObject) {
				WSStoragePoolNameObject pool = (WSStoragePoolNameObject) identifier;
				pools.add(pool(pool.getArrayName(), pool.getPoolIdentifier()));
			} else {
				pools.addAll(array(identifier).pools);
			}
		}
		return pools;
	}

	private StubManagementServer server(String ip) throws ArrayCommunicationException {
		for (StubManagementServer server : storage.servers) {
			if (server.getServerIP().equals(ip)) {
				return server;
			}
		}
		throw unknown("management server", ip);
	}

	private List<StubManagementServer> servers(List<WSIdentifierObject> identifiers) throws ArrayCommunicationException {
		List<StubManagementServer> servers = new ArrayList<StubManagementServer>();
		for (WSIdentifierObject identifier : identifiers) {
			if (!(identifier instanceof WSArrayIdentifierObject)) {
				throw unknown("management server identifier", identifier);
			}
			servers.add(server(((WSArrayIdentifierObject) identifier).getArrayIdentifier()));
		}
		return servers;
	}

	/** The arrays of the type (any type when null) behind any of the servers, managed or not */
	private List<StubArray> behind(List<StubManagementServer> servers, ArrayType type) {
		List<StubArray> arrays = new ArrayList<StubArray>();
		for (StubArray array : storage.arrays) {
			if ((type == null || array.getType() == type) && !Collections.disjoint(array.servers, servers)) {
				arrays.add(array);
			}
		}
		return arrays;
	}

	private StubHostGroup hostGroup(WSHostGroupIdentifierObject identifier) throws ArrayCommunicationException {
		for (StubHostGroup group : array(identifier.getArrayIdentifier()).hostGroups) {
			if (group.id.equals(identifier.getHostGroupIdentifier())) {
				return group;
			}
		}
		throw unknown("host group", identifier.getHostGroupIdentifier());
	}

	/** A replication group of the array, by identifier or name */
	private StubReplicationGroup group(String arrayId, String groupId) throws ArrayCommunicationException {
		StubArray array = array(arrayId);
		for (StubReplicationGroup group : storage.groups) {
			if ((group.source == array || group.destination == array)
					&& (group.id.equals(groupId) || group.name.equals(groupId))) {
				return group;
			}
		}
		throw unknown("replication group", groupId);
	}

	/** @return the replica from the source to the target, or null when they are not linked */
	private static StubReplica pair(StubDisk source, StubDisk target) {
		for (StubReplica replica : source.replicas) {
			if (replica.target == target) {
				return replica;
			}
		}
		return null;
	}

	/** The linked pairs of one array, source and target ids taken side by side */
	private List<StubReplica> pairs(String arrayId, List<String> sourceIds, List<String> targetIds)
			throws ArrayCommunicationException {
		List<StubReplica> pairs = new ArrayList<StubReplica>();
		for (int i = 0; i < sourceIds.size(); i++) {
			StubReplica pair = pair(disk(arrayId, sourceIds.get(i)), disk(arrayId, targetIds.get(i)));
			if (pair == null) {
				throw unknown("pair", sourceIds.get(i) + "/" + targetIds.get(i));
			}
			pairs.add(pair);
		}
		return pairs;
	}

	/** The pairs within one array that have any of the disks as source or target */
	private List<StubReplica> pairsOf(String arrayId, List<String> diskIds) throws ArrayCommunicationException {
		List<StubReplica> pairs = new ArrayList<StubReplica>();
		for (String diskId : diskIds) {
			StubDisk disk = disk(arrayId, diskId);
			for (StubDisk source : disk.array.disks) {
				for (StubReplica replica : source.replicas) {
					if ((replica.source == disk || replica.target == disk) && replica.target.array == disk.array) {
						pairs.add(replica);
					}
				}
			}
		}
		return pairs;
	}

	private static List<StubReplica> expect(List<StubReplica> pairs, String state) throws ArrayCommunicationException {
		for (StubReplica pair : pairs) {
			if (!state.equals(pair.state)) {
				throw new ArrayCommunicationException("The pair " + pair.source.getIdentifier() + "/"
						+ pair.target.getIdentifier() + " is " + pair.state + ", not " + state);
			}
		}
		return pairs;
	}

	private static List<StubReplica> moveTo(List<StubReplica> pairs, String state) {
		for (StubReplica pair : pairs) {
			pair.state = state;
		}
		return pairs;
	}

	private static List<String> targetIds(List<StubReplica> pairs) {
		List<String> ids = new ArrayList<String>();
		for (StubReplica pair : pairs) {
			ids.add(pair.target.getIdentifier());
		}
		return ids;
	}

	/**
	 * A SNAPSHOT is refused with an unchecked UnsupportedOperationException, not an
	 * ArrayCommunicationException, so it falls outside the throws clause of each clone step that
	 * calls this.
	 */
	private static void refuseSnapshot(ArrayReplicationType type) {
		if (type == ArrayReplicationType.SNAPSHOT) {
			throw new UnsupportedOperationException("A SNAPSHOT cannot be suspended, split or resynchronized");
		}
	}

	// Transfer objects

	private static RMIArray toRMI(StubArray array, List<ArrayAttribute> attributes) {
		RMIArray rmi = new RMIArray();
		rmi.setDisplayName(array.getDisplayName());
		rmi.setArrayIdentifier(array.id);
		ArrayList<RMIArrayAttribute> values = new ArrayList<RMIArrayAttribute>();
		for (Map.Entry<ArrayAttribute, List<String>> entry : array.queryAttributes(
				orAll(attributes, ArrayAttribute.values())).entrySet()) {
			RMIArrayAttribute value = new RMIArrayAttribute();
			value.setArrayAttribute(entry.getKey());
			value.setAttributeValue(new ArrayList<String>(entry.getValue()));
			values.add(value);
		}
		rmi.setArrayAttributes(values);
		List<RMIArrayPort> ports = new ArrayList<RMIArrayPort>();
		for (StubController controller : array.controllers) {
			for (Map.Entry<WWN, String> port : controller.ports.entrySet()) {
				RMIArrayPort rmiPort = new RMIArrayPort();
				rmiPort.setPortName(port.getKey().toString());
				RMIArrayPortAttribute status = new RMIArrayPortAttribute();
				status.setArrayPortAttribute(ArrayPortAttribute.STATUS);
				status.setAttributeValue(strings(port.getValue()));
				rmiPort.setPortAttributeList(new ArrayList<RMIArrayPortAttribute>(Collections.singletonList(status)));
				ports.add(rmiPort);
			}
		}
		rmi.setArrayPorts(ports);
		for (StubManagementServer server : array.servers) {
			RMIArrayManagementServerAttributes rmiServer = new RMIArrayManagementServerAttributes();
			rmiServer.setURL(server.getServerIP());
			rmiServer.setVersion(server.getVersion());
			rmiServer.setMgmtServerState(array.active.contains(server) ? "ACTIVE" : "PASSIVE");
			rmi.getManagementServers().add(rmiServer);
		}
		return rmi;
	}

	private static RMIArrayDisk toRMI(StubDisk disk, List<ArrayDiskAttribute> attributes) {
		ArrayList<RMIArrayDiskAttribute> values = new ArrayList<RMIArrayDiskAttribute>();
		for (Map.Entry<ArrayDiskAttribute, List<String>> entry : disk.queryAttributes(
				orAll(attributes, ArrayDiskAttribute.values())).entrySet()) {
			RMIArrayDiskAttribute value = new RMIArrayDiskAttribute();
			value.setArrayDiskAttribute(entry.getKey());
			value.setAttributeValue(new ArrayList<String>(entry.getValue()));
			values.add(value);
		}
		return new RMIArrayDisk(disk.name, disk.array.id, disk.getIdentifier(), values);
	}

	private static RMIArrayPool toRMI(StubPool pool, List<ArrayStoragePoolAttribute> attributes) {
		ArrayList<RMIArrayPoolAttribute> values = new ArrayList<RMIArrayPoolAttribute>();
		for (ArrayStoragePoolAttribute attribute : orAll(attributes, ArrayStoragePoolAttribute.values())) {
			RMIArrayPoolAttribute value = new RMIArrayPoolAttribute();
			value.setPoolAttribute(attribute);
			value.setPoolAttributeValue(strings(attribute == ArrayStoragePoolAttribute.NAME ? pool.name
					: attribute == ArrayStoragePoolAttribute.TOTAL_CAPACITY ? pool.capacity : pool.free()));
			values.add(value);
		}
		return new RMIArrayPool(pool.name, pool.array.id, values);
	}

	private static RMIHostGroup toRMI(StubHostGroup group) {
		RMIHostGroup rmi = new RMIHostGroup();
		rmi.setArrayIdentifier(group.array.id);
		rmi.setHostGroupIdentifier(group.id);
		rmi.setHostPorts(new ArrayList<String>(group.hostPorts));
		List<RMIHostGroupAttribute> values = new ArrayList<RMIHostGroupAttribute>();
		for (ArrayHostGroupAttribute attribute : ArrayHostGroupAttribute.values()) {
			RMIHostGroupAttribute value = new RMIHostGroupAttribute();
			value.setArrayHostGroupAttribute(attribute);
			value.setAttributeValue(attribute == ArrayHostGroupAttribute.NAME ? strings(group.name)
					: attribute == ArrayHostGroupAttribute.ARRAY ? strings(group.array.id)
					: new ArrayList<String>(group.hostPorts));
			values.add(value);
		}
		rmi.setAttributes(values);
		return rmi;
	}

	private static List<RMIArrayDiskPresentationPathAttribute> toRMI(StubPath path,
			List<ArrayDiskPresentationPathAttribute> attributes) {
		List<RMIArrayDiskPresentationPathAttribute> values = new ArrayList<RMIArrayDiskPresentationPathAttribute>();
		for (Map.Entry<ArrayDiskPresentationPathAttribute, List<String>> entry : path.queryAttributes(
				orAll(attributes, ArrayDiskPresentationPathAttribute.values())).entrySet()) {
			RMIArrayDiskPresentationPathAttribute value = new RMIArrayDiskPresentationPathAttribute();
			value.setArrayIdentifier(path.getArray().getName());
			value.setArrayDiskPresentationPathAttribute(entry.getKey());
			value.setAttributeValue(new ArrayList<String>(entry.getValue()));
			values.add(value);
		}
		return values;
	}

	private static List<RMIArrayDiskPresentationPathAttributes> pathsToRMI(List<StubPath> paths,
			List<ArrayDiskPresentationPathAttribute> attributes) {
		List<RMIArrayDiskPresentationPathAttributes> rmi = new ArrayList<RMIArrayDiskPresentationPathAttributes>();
		for (StubPath path : paths) {
			RMIArrayDiskPresentationPathAttributes values = new RMIArrayDiskPresentationPathAttributes();
			values.getRmiArrayDiskPresentationPathAttribute().addAll(toRMI(path, attributes));
			rmi.add(values);
		}
		return rmi;
	}

	private static ArrayList<RMIArrayDiskReplicaAttribute> toRMI(StubReplica replica,
			List<ArrayDiskReplicaAttribute> attributes) {
		ArrayList<RMIArrayDiskReplicaAttribute> values = new ArrayList<RMIArrayDiskReplicaAttribute>();
		for (Map.Entry<ArrayDiskReplicaAttribute, List<String>> entry : replica.queryAttributes(
				orAll(attributes, ArrayDiskReplicaAttribute.values())).entrySet()) {
			RMIArrayDiskReplicaAttribute value = new RMIArrayDiskReplicaAttribute();
			value.setArrayIdentifer(replica.source.array.id);
			value.setArrayDiskReplicaAttribute(entry.getKey());
			value.setAttributeValue(new ArrayList<String>(entry.getValue()));
			values.add(value);
		}
		return values;
	}

	private static List<RMIArrayDiskReplicaAttributes> toRMI(List<StubReplica> replicas,
			List<ArrayDiskReplicaAttribute> attributes) {
		List<RMIArrayDiskReplicaAttributes> rmi = new ArrayList<RMIArrayDiskReplicaAttributes>();
		for (StubReplica replica : replicas) {
			RMIArrayDiskReplicaAttributes values = new RMIArrayDiskReplicaAttributes();
			values.getArrayDiskReplicaAttribute().addAll(toRMI(replica, attributes));
			rmi.add(values);
		}
		return rmi;
	}

	private static RMIArrayReplicationGroup toRMI(StubReplicationGroup group, List<ArrayReplicaGroupAttribute> attributes) {
		ArrayList<RMIArrayReplicaGroupAttribute> values = new ArrayList<RMIArrayReplicaGroupAttribute>();
		for (ArrayReplicaGroupAttribute attribute : orAll(attributes, ArrayReplicaGroupAttribute.values())) {
			RMIArrayReplicaGroupAttribute value = new RMIArrayReplicaGroupAttribute();
			value.setArrayReplicaGroupAttribute(attribute);
			value.setAttributeValue(strings(attribute == ArrayReplicaGroupAttribute.NAME ? group.name
					: attribute == ArrayReplicaGroupAttribute.STATUS ? group.status
					: attribute == ArrayReplicaGroupAttribute.SOURCE_ARRAY ? group.source.id : group.destination.id));
			values.add(value);
		}
		return new RMIArrayReplicationGroup(group.name, group.source.id, values);
	}

	// Sessions

	public synchronized String login(String username, String password) throws RemoteException {
		if (!storage.user.equals(username) || !storage.password.equals(password)) {
			throw new RemoteException("Login refused for " + username);
		}
		String sessionId = UUID.randomUUID().toString();
		sessions.add(sessionId);
		return sessionId;
	}

	public synchronized void logout(String sessionId) throws NotAuthenticatedException {
		auth(sessionId);
		sessions.remove(sessionId);
	}

	// Supported types and attributes

	public synchronized List<ArrayType> getSupportedArrayTypes(String sessionId) throws NotAuthenticatedException {
		auth(sessionId);
		List<ArrayType> types = new ArrayList<ArrayType>();
		for (StubArray array : storage.arrays) {
			if (!types.contains(array.getType())) {
				types.add(array.getType());
			}
		}
		return types;
	}

	public List<ArrayAttribute> getSupportedArrayAttributes(String sessionId, ArrayType arrayType)
			throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayAttribute.values());
	}

	public List<ArrayDiskAttribute> getSupportedArrayDiskAttributes(String sessionId, ArrayType arrayType)
			throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayDiskAttribute.values());
	}

	public List<ArrayDiskAttribute> getSupportedCreateArrayDiskAttributes(String sessionId, ArrayType arrayType)
			throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayDiskAttribute.NAME, ArrayDiskAttribute.SIZE, ArrayDiskAttribute.POOL);
	}

	public List<ArrayDiskAttribute> getSupportedModifyArrayDiskAttributes(String sessionId, ArrayType arrayType)
			throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayDiskAttribute.NAME, ArrayDiskAttribute.SIZE);
	}

	public List<ArrayStoragePoolAttribute> getSupportedStoragePoolAttributes(String sessionId, ArrayType arrayType)
			throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayStoragePoolAttribute.values());
	}

	public List<ArrayStoragePoolAttribute> getSupportedArrayStoragePoolAttribute(String sessionId, ArrayType arrayType)
			throws RemoteException {
		authRemote(sessionId);
		return Arrays.asList(ArrayStoragePoolAttribute.values());
	}

	public List<ArrayControllerAttribute> getSupportedArrayControllerAttributes(String sessionId, ArrayType arrayType)
			throws RemoteException {
		authRemote(sessionId);
		return Arrays.asList(ArrayControllerAttribute.values());
	}

	public List<ArrayManagementServerAttribute> getSupportedMgmtServerAttributes(String sessionId, ArrayType arrayType)
			throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayManagementServerAttribute.values());
	}

	public List<ArrayDiskReplicaAttribute> getSupportedArrayDiskReplicaAttributes(String sessionId, ArrayType arrayType)
			throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayDiskReplicaAttribute.values());
	}

	public List<ArrayHostGroupAttribute> getSupportedHostGroupAttributes(String sessionId, ArrayType arrayType)
			throws RemoteException {
		authRemote(sessionId);
		return Arrays.asList(ArrayHostGroupAttribute.values());
	}

	public List<ArrayHostGroupAttribute> getSupportedCreateHostGroupAttributes(String sessionId, ArrayType arrayType)
			throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayHostGroupAttribute.ARRAY, ArrayHostGroupAttribute.HOST_PORTS);
	}

	public List<ArrayHostGroupAttribute> getSupportedModifyHostGroupAttributes(String sessionId, ArrayType arrayType)
			throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayHostGroupAttribute.HOST_PORTS);
	}

	public List<ArrayDiskPresentationPathAttribute> getSupportedPresenationAttributes(String sessionId,
			ArrayType arrayType) throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayDiskPresentationPathAttribute.values());
	}

	public List<ArrayReplicaGroupAttribute> getSupportedArrayReplicaGroupAttributes(String sessionId,
			ArrayType arrayType) throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayReplicaGroupAttribute.values());
	}

	public List<ArrayReplicaGroupAttribute> getSupportedModifyReplicaGroupAttributes(String sessionId,
			ArrayType arrayType) throws NotAuthenticatedException {
		auth(sessionId);
		return Arrays.asList(ArrayReplicaGroupAttribute.NAME);
	}

	// Discovering and managing arrays

	private StubManagementServer login(String ip, String username, String password) throws ArrayCommunicationException {
		StubManagementServer server = server(ip);
		if (!server.accepts(username, password)) {
			throw new ArrayCommunicationException("The management server " + ip + " refused the credentials of " + username);
		}
		return server;
	}

	public synchronized List<ManagedArray> getManagedArrays(String sessionId, ArrayType arrayType,
			String managementSystemIP, String mgmtUsername, String mgmtPassword)
			throws ArrayCommunicationException, NotAuthenticatedException {
		auth(sessionId);
		StubManagementServer server = login(managementSystemIP, mgmtUsername, mgmtPassword);
		List<ManagedArray> found = new ArrayList<ManagedArray>();
		for (StubArray array : behind(Collections.singletonList(server), arrayType)) {
			ManagedArray managedArray = new ManagedArray();
			managedArray.setIdentifier(array.id);
			managedArray.setDisplayName(array.getDisplayName());
			managedArray.setType(array.getType());
			managedArray.setManagementServerIP(server.getServerIP());
			found.add(managedArray);
		}
		return found;
	}

	public synchronized void configureManagedArrays(String sessionId, ArrayType arrayType,
			List<ManagedArray> managedArrays, String mgmtUsername, String mgmtPassword)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		for (ManagedArray managedArray : managedArrays) {
			StubArray array = storage.array(managedArray.getIdentifier());
			if (array == null) {
				throw unknown("array", managedArray.getIdentifier());
			}
			StubManagementServer server = login(managedArray.getManagementServerIP(), mgmtUsername, mgmtPassword);
			server.storedUser = mgmtUsername;
			server.storedPassword = mgmtPassword;
			array.managed = true;
		}
	}

	public synchronized void unconfigureManagedArray(String sessionId, ArrayType arrayType, List<String> deviceIDs)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		for (StubArray array : arraysById(deviceIDs)) {
			array.managed = false;
		}
	}

	public synchronized void unconfigureArray(String sessionId, ArrayType arrayType,
			List<WSIdentifierObject> managementServerIdentifiers) throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		for (StubArray array : behind(servers(managementServerIdentifiers), arrayType)) {
			array.managed = false;
		}
	}

	public synchronized void activeManageArrays(String sessionId, List<String> mgmtSystemIPs)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		List<StubManagementServer> named = new ArrayList<StubManagementServer>();
		for (String ip : mgmtSystemIPs) {
			named.add(server(ip));
		}
		for (StubArray array : behind(named, null)) {
			List<StubManagementServer> active = new ArrayList<StubManagementServer>(array.servers);
			active.retainAll(named);
			array.active.clear();
			array.active.addAll(active);
		}
	}

	public synchronized String getActiveManagementServerIP(String sessionId, String managementServerIdentifier)
			throws ArrayCommunicationException, NotAuthenticatedException {
		auth(sessionId);
		StubManagementServer server = server(managementServerIdentifier);
		List<StubArray> arrays = behind(Collections.singletonList(server), null);
		return arrays.isEmpty() ? server.getServerIP() : arrays.get(0).active.get(0).getServerIP();
	}

	public synchronized boolean validateStoredArrayCredentials(String sessionId, String managementServerIdentifier,
			ArrayType arrayType, String username, String managementPassword, String storedManagementUserDomain)
			throws ArrayCommunicationException, NotAuthenticatedException {
		auth(sessionId);
		StubManagementServer server = server(managementServerIdentifier);
		return username != null && username.equals(server.storedUser) && managementPassword != null
				&& managementPassword.equals(server.storedPassword);
	}

	// Reading arrays

	public synchronized List<RMIArray> getArrays(String sessionId, List<WSIdentifierObject> arrayIdentifiers,
			List<ArrayAttribute> attributesToInclude) throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		List<RMIArray> rmi = new ArrayList<RMIArray>();
		for (StubArray array : arrays(arrayIdentifiers)) {
			rmi.add(toRMI(array, attributesToInclude));
		}
		return rmi;
	}

	public List<RMIArray> getArraysByName(String sessionId, List<WSIdentifierObject> identifiers,
			List<ArrayAttribute> attributesToInclude) throws NotAuthenticatedException, ArrayCommunicationException {
		return getArrays(sessionId, identifiers, attributesToInclude);
	}

	public synchronized List<String> getArrayPortWWNs(String sessionId, WSIdentifierObject array)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		List<String> wwns = new ArrayList<String>();
		for (WWN wwn : array(array).getArrayPortWWNs()) {
			wwns.add(wwn.toString());
		}
		return wwns;
	}

	public synchronized List<String> getArrayControllerIdentifiers(String sessionId, String arrayId,
			List<String> attributesToInclude) throws ArrayCommunicationException, NotAuthenticatedException {
		auth(sessionId);
		List<String> ids = new ArrayList<String>();
		for (StubController controller : array(arrayId).controllers) {
			ids.add(controller.getID());
		}
		return ids;
	}

	public synchronized List<RMIArrayControllerAttribute> getArrayControllerAttributes(String sessionId,
			final String arrayId, final String controllerId, final List<ArrayControllerAttribute> attributesToInclude)
			throws RemoteException {
		return remote(sessionId, () -> {
			for (StubController controller : array(arrayId).controllers) {
				if (controller.getID().equals(controllerId)) {
					List<RMIArrayControllerAttribute> values = new ArrayList<RMIArrayControllerAttribute>();
					for (Map.Entry<ArrayControllerAttribute, List<String>> entry : controller.queryAttributes(
							orAll(attributesToInclude, ArrayControllerAttribute.values())).entrySet()) {
						RMIArrayControllerAttribute value = new RMIArrayControllerAttribute();
						value.setArrayControllerAttribute(entry.getKey());
						value.setAttributeValue(new ArrayList<String>(entry.getValue()));
						values.add(value);
					}
					return values;
				}
			}
			throw unknown("controller", controllerId);
		});
	}

	public long getSystemTime(String sessionId) throws NotAuthenticatedException {
		auth(sessionId);
		return System.currentTimeMillis();
	}

	// Storage pools

	public synchronized List<RMIArrayPool> getArrayPools(String sessionId, List<WSIdentifierObject> storagePoolIdentifiers,
			List<ArrayStoragePoolAttribute> attributesToInclude) throws NotAuthenticatedException,
			ArrayCommunicationException {
		auth(sessionId);
		List<RMIArrayPool> rmi = new ArrayList<RMIArrayPool>();
		for (StubPool pool : pools(storagePoolIdentifiers)) {
			rmi.add(toRMI(pool, attributesToInclude));
		}
		return rmi;
	}

	public List<RMIArrayPool> getStorageArrayPoolsByArrayName(String sessionId, List<WSIdentifierObject> identifiers,
			List<ArrayStoragePoolAttribute> attributesToInclude) throws NotAuthenticatedException,
			ArrayCommunicationException {
		return getArrayPools(sessionId, identifiers, attributesToInclude);
	}

	// Disks

	private StubDisk createDisk(StubArray array, String name, String size, String poolId) throws DiskCreationException {
		if (name == null || size == null) {
			throw new DiskCreationException("A disk needs a NAME and a SIZE");
		}
		StubPool pool = poolId == null ? array.pools.get(0) : array.pool(poolId);
		if (pool == null) {
			throw new DiskCreationException("No pool " + poolId + " on " + array.getDisplayName());
		}
		long megabytes;
		try {
			megabytes = Long.parseLong(size);
		} catch (NumberFormatException e) {
			throw new DiskCreationException("The SIZE " + size + " is no number of MB");
		}
		if (megabytes > pool.free()) {
			throw new DiskCreationException("The pool " + pool.name + " has " + pool.free() + " MB free, not " + megabytes);
		}
		StubDisk disk = new StubDisk(array, storage.newId("VD"), name, megabytes, pool);
		array.disks.add(disk);
		return disk;
	}

	private static Map<ArrayDiskAttribute, List<String>> values(List<RMIArrayDiskAttribute> attributes) {
		Map<ArrayDiskAttribute, List<String>> values = new LinkedHashMap<ArrayDiskAttribute, List<String>>();
		for (RMIArrayDiskAttribute attribute : attributes) {
			values.put(attribute.getArrayDiskAttribute(), attribute.getAttributeValue());
		}
		return values;
	}

	public synchronized List<RMIArrayDisk> createDisks(String sessionId, String arrayId,
			List<RMIArrayDiskAttributes> deviceAttributes) throws ArrayCommunicationException, DiskCreationException,
			NotAuthenticatedException {
		auth(sessionId);
		StubArray array = array(arrayId);
		List<RMIArrayDisk> created = new ArrayList<RMIArrayDisk>();
		for (RMIArrayDiskAttributes attributes : deviceAttributes) {
			Map<ArrayDiskAttribute, List<String>> values = values(attributes.getArrayDiskAttributes());
			created.add(toRMI(createDisk(array, ArrayHelper.getDiskAttributeValue(values, ArrayDiskAttribute.NAME),
					ArrayHelper.getDiskAttributeValue(values, ArrayDiskAttribute.SIZE),
					ArrayHelper.getDiskAttributeValue(values, ArrayDiskAttribute.POOL)), null));
		}
		return created;
	}

	public synchronized List<RMIArrayDisk> getArrayDisks(String sessionId, List<WSIdentifierObject> diskIdentifiers,
			List<ArrayDiskAttribute> attributesToInclude) throws ArrayCommunicationException, NotAuthenticatedException {
		auth(sessionId);
		List<RMIArrayDisk> rmi = new ArrayList<RMIArrayDisk>();
		for (StubDisk disk : disks(diskIdentifiers)) {
			rmi.add(toRMI(disk, attributesToInclude));
		}
		return rmi;
	}

	public List<RMIArrayDisk> getArrayDiskByName(String sessionId, List<WSIdentifierObject> arrayDiskIdentifier,
			List<ArrayDiskAttribute> diskAttributes) throws NotAuthenticatedException, ArrayCommunicationException {
		return getArrayDisks(sessionId, arrayDiskIdentifier, diskAttributes);
	}

	public synchronized void modifyDisk(String sessionId, WSArrayDiskIdentifierObject diskIdentifier,
			List<RMIArrayDiskAttribute> deviceAttributes) throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		StubDisk disk = disk(diskIdentifier);
		Map<ArrayDiskAttribute, List<String>> values = values(deviceAttributes);
		String name = ArrayHelper.getDiskAttributeValue(values, ArrayDiskAttribute.NAME);
		String size = ArrayHelper.getDiskAttributeValue(values, ArrayDiskAttribute.SIZE);
		if (name != null) {
			disk.name = name;
		}
		if (size != null) {
			disk.size = Long.parseLong(size);
		}
	}

	public synchronized void deleteDisks(String sessionId, List<WSIdentifierObject> diskIdentifiers)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		for (StubDisk disk : disks(diskIdentifiers)) {
			disk.paths.clear();
			disk.array.disks.remove(disk);
		}
	}

	// Host groups

	public synchronized RMIHostGroup createHostGroup(String sessionId, String hostGroupName,
			List<RMIHostGroupAttribute> attribs) throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		String arrayId = null;
		List<String> hostPorts = new ArrayList<String>();
		for (RMIHostGroupAttribute attribute : attribs) {
			if (attribute.getArrayHostGroupAttribute() == ArrayHostGroupAttribute.ARRAY) {
				arrayId = attribute.getAttributeValue().get(0);
			} else if (attribute.getArrayHostGroupAttribute() == ArrayHostGroupAttribute.HOST_PORTS) {
				hostPorts = new ArrayList<String>(attribute.getAttributeValue());
			}
		}
		StubArray array = array(arrayId);
		StubHostGroup group = new StubHostGroup(storage.newId("HG"), hostGroupName, array, hostPorts);
		array.hostGroups.add(group);
		return toRMI(group);
	}

	public synchronized RMIHostGroup modifyHostGroup(String sessionId, WSHostGroupIdentifierObject hostGroupIdentifier,
			List<RMIHostGroupAttribute> attribs) throws ArrayCommunicationException, NotAuthenticatedException {
		auth(sessionId);
		StubHostGroup group = hostGroup(hostGroupIdentifier);
		for (RMIHostGroupAttribute attribute : attribs) {
			if (attribute.getArrayHostGroupAttribute() == ArrayHostGroupAttribute.HOST_PORTS) {
				group.hostPorts = new ArrayList<String>(attribute.getAttributeValue());
			}
		}
		return toRMI(group);
	}

	public synchronized void deleteHostGroup(String sessionId, WSHostGroupIdentifierObject hostGroupIdentifier)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		StubHostGroup group = hostGroup(hostGroupIdentifier);
		group.array.hostGroups.remove(group);
	}

	public List<RMIHostGroup> getHostGroupsByArray(String sessionId, List<String> arrayIdentifiers)
			throws NotAuthenticatedException, ArrayCommunicationException {
		return getHostGroupsByHostPorts(sessionId, arrayIdentifiers, null);
	}

	/** With null host ports, every group of the arrays */
	public synchronized List<RMIHostGroup> getHostGroupsByHostPorts(String sessionId, List<String> arrayIdentifiers,
			List<String> hostPortIds) throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		List<RMIHostGroup> rmi = new ArrayList<RMIHostGroup>();
		for (StubArray array : arraysById(arrayIdentifiers)) {
			for (StubHostGroup group : array.hostGroups) {
				if (hostPortIds == null || !Collections.disjoint(group.hostPorts, hostPortIds)) {
					rmi.add(toRMI(group));
				}
			}
		}
		return rmi;
	}

	public synchronized List<RMIHostGroup> getHostGroupsByHostIdentifiers(String sessionId,
			List<WSHostGroupIdentifierObject> hostGroupIdentifiers)
			throws NotAuthenticatedException, ArrayCommunicationException {
		if (hostGroupIdentifiers == null || hostGroupIdentifiers.isEmpty()) {
			return getHostGroupsByArray(sessionId, null);
		}
		auth(sessionId);
		List<RMIHostGroup> rmi = new ArrayList<RMIHostGroup>();
		for (WSHostGroupIdentifierObject identifier : hostGroupIdentifiers) {
			rmi.add(toRMI(hostGroup(identifier)));
		}
		return rmi;
	}

	// Presentation

	private static void present(StubDisk disk, String arrayPort, String hostPort, Long lun)
			throws ArrayCommunicationException {
		WWN port = arrayPort == null ? disk.array.getArrayPortWWNs().get(0) : new WWN(arrayPort);
		if (disk.array.controller(port) == null) {
			throw unknown("array port", port);
		}
		WWN host = new WWN(hostPort);
		List<Long> used = new ArrayList<Long>();
		for (StubDisk other : disk.array.disks) {
			for (StubPath path : other.paths) {
				if (path.getHostPortWWN().equals(host)) {
					used.add(path.getLUN());
				}
			}
		}
		if (lun == null) {
			for (lun = 0L; used.contains(lun); lun++) {
			}
		} else if (used.contains(lun)) {
			throw new ArrayCommunicationException("LUN " + lun + " is already used on host port " + hostPort);
		}
		disk.paths.add(new StubPath(disk, port, host, lun));
	}

	private static void unPresent(StubDisk disk, List<String> hostPorts) {
		for (StubPath path : disk.paths) {
			if (hostPorts.contains(path.getHostPortWWN().toString())) {
				disk.paths.remove(path);
			}
		}
	}

	public synchronized void present(String sessionId, List<WSIdentifierObject> diskIdentifiers,
			RMIArrayDiskPresentationPathAttributes presentationAttributes)
			throws ArrayCommunicationException, NotAuthenticatedException {
		auth(sessionId);
		List<String> hostPorts = new ArrayList<String>();
		String arrayPort = null;
		Long lun = null;
		for (RMIArrayDiskPresentationPathAttribute attribute : presentationAttributes.getRmiArrayDiskPresentationPathAttribute()) {
			if (attribute.getArrayDiskPresentationPathAttribute() == ArrayDiskPresentationPathAttribute.HOST_PORT) {
				hostPorts.addAll(attribute.getAttributeValue());
			} else if (attribute.getArrayDiskPresentationPathAttribute() == ArrayDiskPresentationPathAttribute.ARRAY_PORT) {
				arrayPort = attribute.getAttributeValue().get(0);
			} else {
				lun = Long.valueOf(attribute.getAttributeValue().get(0));
			}
		}
		for (StubDisk disk : disks(diskIdentifiers)) {
			for (String hostPort : hostPorts) {
				present(disk, arrayPort, hostPort, lun);
			}
		}
	}

	public synchronized void unPresent(String sessionId, List<String> hostPortIds, List<WSIdentifierObject> diskIdentifiers)
			throws ArrayCommunicationException, NotAuthenticatedException {
		auth(sessionId);
		for (StubDisk disk : disks(diskIdentifiers)) {
			unPresent(disk, hostPortIds);
		}
	}

	public synchronized void connect(String sessionId, final WSArrayDiskIdentifierObject diskIdentifier,
			final List<String> foreignHostPortMaps) throws RemoteException {
		remote(sessionId, () -> {
			StubDisk disk = disk(diskIdentifier);
			for (String hostPort : foreignHostPortMaps) {
				present(disk, null, hostPort, null);
			}
			return null;
		});
	}

	public synchronized void disconnect(String sessionId, final WSArrayDiskIdentifierObject diskIdentifier,
			final List<String> foreignHostPortMaps) throws RemoteException {
		remote(sessionId, () -> {
			unPresent(disk(diskIdentifier), foreignHostPortMaps);
			return null;
		});
	}

	public synchronized List<RMIArrayDiskPresentationPathAttribute> getPresentationPathAttributes(String sessionId,
			String diskId, Long lun, String hostPortId, List<ArrayDiskPresentationPathAttribute> attributesToInclude)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		StubDisk disk = storage.disk(diskId);
		if (disk == null || !disk.array.managed) {
			throw unknown("disk", diskId);
		}
		List<RMIArrayDiskPresentationPathAttribute> rmi = new ArrayList<RMIArrayDiskPresentationPathAttribute>();
		for (StubPath path : disk.paths) {
			if ((lun == null || lun.equals(path.getLUN()))
					&& (hostPortId == null || hostPortId.equals(path.getHostPortWWN().toString()))) {
				rmi.addAll(toRMI(path, attributesToInclude));
			}
		}
		return rmi;
	}

	public synchronized List<RMIArrayDiskPresentationPathAttributes> getArrayDiskPresentationPathAttributes(
			String sessionId, String arrayId, String diskId, List<ArrayDiskPresentationPathAttribute> attributesToInclude)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		return pathsToRMI(disk(arrayId, diskId).paths, attributesToInclude);
	}

	/** attributesToInclude names the host ports whose paths are returned: all when empty */
	public synchronized List<RMIArrayDiskPresentationPathAttributes> getHostPresentationPathAttributes(String sessionId,
			String arrayId, List<String> attributesToInclude, List<ArrayDiskPresentationPathAttribute> presentationAttributes)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		List<StubPath> paths = new ArrayList<StubPath>();
		for (StubDisk disk : array(arrayId).disks) {
			for (StubPath path : disk.paths) {
				if (attributesToInclude == null || attributesToInclude.isEmpty()
						|| attributesToInclude.contains(path.getHostPortWWN().toString())) {
					paths.add(path);
				}
			}
		}
		return pathsToRMI(paths, presentationAttributes);
	}

	// Clones

	private static String cloneName(StubDisk source) {
		return source.name + "-clone";
	}

	public synchronized List<RMIDiskPropertyTypes> getCloneSupportedProperties(String sessionId, String arrayId,
			List<String> diskIds, ArrayReplicationType replicationType) throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		List<RMIDiskPropertyTypes> properties = new ArrayList<RMIDiskPropertyTypes>();
		for (String diskId : diskIds) {
			StubDisk disk = disk(arrayId, diskId);
			RMIDiskPropertyTypes types = new RMIDiskPropertyTypes();
			for (DiskPropertyType type : DiskPropertyType.values()) {
				RMIDiskPropertyType property = new RMIDiskPropertyType();
				property.setArrayIdentifier(disk.array.id);
				property.setDiskPropertyType(type);
				ArrayList<String> values = strings(cloneName(disk));
				if (type == DiskPropertyType.POOL) {
					values.clear();
					for (StubPool pool : disk.array.pools) {
						values.add(pool.id);
					}
				}
				property.setDiskPropertyTypeValue(values);
				types.getDiskPropertyType().add(property);
			}
			properties.add(types);
		}
		return properties;
	}

	public synchronized List<CloneStepRequirement> getCloneStepRequirements(String sessionId, String arrayId,
			List<String> diskIds, ArrayReplicationType replicationType) throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		for (String diskId : diskIds) {
			disk(arrayId, diskId);
		}
		return replicationType == ArrayReplicationType.CLONE ? Arrays.asList(CloneStepRequirement.values())
				: Collections.<CloneStepRequirement>emptyList();
	}

	/** The first value of the property in the properties, or null */
	private static String property(RMIDiskPropertyTypes properties, DiskPropertyType type) {
		for (RMIDiskPropertyType property : properties.getDiskPropertyType()) {
			if (property.getDiskPropertyType() == type && property.getDiskPropertyTypeValue() != null
					&& !property.getDiskPropertyTypeValue().isEmpty()) {
				return property.getDiskPropertyTypeValue().get(0);
			}
		}
		return null;
	}

	public synchronized List<String> createClone(String sessionId, String arrayId, List<String> sourceDiskIds,
			ArrayReplicationType replicationType, List<RMIDiskPropertyTypes> cloneProperties)
			throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		List<String> targets = new ArrayList<String>();
		for (int i = 0; i < sourceDiskIds.size(); i++) {
			StubDisk source = disk(arrayId, sourceDiskIds.get(i));
			RMIDiskPropertyTypes properties = cloneProperties != null && i < cloneProperties.size()
					? cloneProperties.get(i) : new RMIDiskPropertyTypes();
			String name = property(properties, DiskPropertyType.NAME);
			String pool = property(properties, DiskPropertyType.POOL);
			try {
				StubDisk target = createDisk(source.array, name != null ? name : cloneName(source),
						String.valueOf(source.size), pool != null ? pool : source.pool.id);
				source.link(target, replicationType, COPYING);
				targets.add(target.getIdentifier());
			} catch (DiskCreationException e) {
				// DiskCreationException is documented for a disk that cannot be created from the
				// attributes given. Here it reaches the client as an ArrayCommunicationException
				// that carries only the message, so its type and cause are lost.
				throw new ArrayCommunicationException(e.getMessage());
			}
		}
		return targets;
	}

	public synchronized List<WSArrayDiskIdentifierObject> performClone(String sessionId,
			final List<WSArrayDiskIdentifierObject> sourceDisk, final List<WSArrayDiskIdentifierObject> targetDisk,
			final ArrayReplicationType cloneType, List<RMIDiskPropertyTypes> cloneProperties) throws RemoteException {
		return remote(sessionId, () -> {
			for (int i = 0; i < sourceDisk.size(); i++) {
				disk(sourceDisk.get(i)).link(disk(targetDisk.get(i)), cloneType, COPYING);
			}
			return targetDisk;
		});
	}

	public synchronized void waitForCloneSync(String sessionId, String arrayId, List<String> sourceDiskIds,
			List<String> targetDiskIds, ArrayReplicationType replicationType)
			throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		moveTo(pairs(arrayId, sourceDiskIds, targetDiskIds), SYNCED);
	}

	public synchronized List<String> preSuspendClone(String sessionId, String arrayId, List<String> sourceDiskIds,
			List<String> targetDiskIds, ArrayReplicationType replicationType, List<RMIDiskPropertyTypes> cloneProperties)
			throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		refuseSnapshot(replicationType);
		return targetIds(expect(pairs(arrayId, sourceDiskIds, targetDiskIds), SYNCED));
	}

	public synchronized List<String> suspendClone(String sessionId, String arrayId, List<String> sourceDiskIds,
			List<String> targetDiskIds, ArrayReplicationType replicationType, List<RMIDiskPropertyTypes> cloneProperties)
			throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		refuseSnapshot(replicationType);
		return targetIds(moveTo(pairs(arrayId, sourceDiskIds, targetDiskIds), SUSPENDED));
	}

	public synchronized void postSuspendClone(String sessionId, String arrayId, List<String> sourceDiskIds,
			List<String> targetDiskIds, ArrayReplicationType replicationType, List<RMIDiskPropertyTypes> cloneProperties)
			throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		refuseSnapshot(replicationType);
		expect(pairs(arrayId, sourceDiskIds, targetDiskIds), SUSPENDED);
	}

	public synchronized void waitForSuspendSync(String sessionId, String arrayId, List<String> diskIds,
			ArrayReplicationType replicationType) throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		refuseSnapshot(replicationType);
		expect(pairsOf(arrayId, diskIds), SUSPENDED);
	}

	public synchronized void preSplitClone(String sessionId, String arrayId, List<String> diskIds,
			ArrayReplicationType replicationType) throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		refuseSnapshot(replicationType);
		if (expect(pairsOf(arrayId, diskIds), SUSPENDED).isEmpty()) {
			throw unknown("pair of", diskIds);
		}
	}

	public synchronized void splitClone(String sessionId, String arrayId, List<String> diskIds,
			ArrayReplicationType replicationType) throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		refuseSnapshot(replicationType);
		for (StubReplica pair : pairsOf(arrayId, diskIds)) {
			pair.source.replicas.remove(pair);
		}
	}

	public synchronized void postSplitClone(String sessionId, String arrayId, List<String> diskIds,
			ArrayReplicationType replicationType) throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		refuseSnapshot(replicationType);
		if (!pairsOf(arrayId, diskIds).isEmpty()) {
			throw new ArrayCommunicationException("The disks " + diskIds + " are still linked");
		}
	}

	public synchronized void preResyncClone(String sessionId, String arrayId, List<String> sourceDiskIds,
			List<String> targetDiskIds, ArrayReplicationType replicationType)
			throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		refuseSnapshot(replicationType);
		for (int i = 0; i < sourceDiskIds.size(); i++) {
			StubReplica pair = pair(disk(arrayId, sourceDiskIds.get(i)), disk(arrayId, targetDiskIds.get(i)));
			if (pair != null) {
				expect(Collections.singletonList(pair), SUSPENDED);
			}
		}
	}

	/** Links each target to its source again, or puts the linked pair back, as SYNCED */
	private void resync(String arrayId, List<String> sourceDiskIds, List<String> targetDiskIds,
			ArrayReplicationType replicationType) throws ArrayCommunicationException {
		for (int i = 0; i < sourceDiskIds.size(); i++) {
			StubDisk source = disk(arrayId, sourceDiskIds.get(i));
			StubDisk target = disk(arrayId, targetDiskIds.get(i));
			StubReplica pair = pair(source, target);
			if (pair == null) {
				source.link(target, replicationType, SYNCED);
			} else {
				pair.state = SYNCED;
			}
		}
	}

	public synchronized void resyncClone(String sessionId, String arrayId, List<String> sourceDiskIds,
			List<String> targetDiskIds, ArrayReplicationType replicationType)
			throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		refuseSnapshot(replicationType);
		resync(arrayId, sourceDiskIds, targetDiskIds, replicationType);
	}

	public synchronized void postResyncClone(String sessionId, String arrayId, List<String> sourceDiskIds,
			List<String> targetDiskIds, ArrayReplicationType replicationType)
			throws RemoteException, ArrayCommunicationException {
		authRemote(sessionId);
		refuseSnapshot(replicationType);
		expect(pairs(arrayId, sourceDiskIds, targetDiskIds), SYNCED);
	}

	public synchronized void cleanupPreSuspendClone(String sessionId, final String arrayId,
			final List<String> sourceDiskIds, final List<String> targetDiskIds,
			final ArrayReplicationType replicationType) throws RemoteException {
		remote(sessionId, () -> {
			resync(arrayId, sourceDiskIds, targetDiskIds, replicationType);
			return null;
		});
	}

	public void cleanupSuspendClone(String sessionId, String arrayId, List<String> sourceDiskIds,
			List<String> targetDiskIds, ArrayReplicationType replicationType) throws RemoteException {
		cleanupPreSuspendClone(sessionId, arrayId, sourceDiskIds, targetDiskIds, replicationType);
	}

	public void cleanupPostSuspendClone(String sessionId, String arrayId, List<String> sourceDiskIds,
			List<String> targetDiskIds, ArrayReplicationType replicationType) throws RemoteException {
		cleanupPreSuspendClone(sessionId, arrayId, sourceDiskIds, targetDiskIds, replicationType);
	}

	public synchronized void rollback(String sessionId, String arrayId, List<String> sourceDiskIds,
			List<String> targetDiskIds) throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		moveTo(pairs(arrayId, sourceDiskIds, targetDiskIds), RESTORED);
	}

	// Replica lookups

	public synchronized List<RMIArrayDiskReplicaAttributes> getReplicaTargets(String sessionId,
			final String arrayIdentifier, final String sourceDiskIdentifier,
			final List<ArrayDiskReplicaAttribute> replicaAttributes) throws RemoteException {
		return remote(sessionId, () -> toRMI(disk(arrayIdentifier, sourceDiskIdentifier).replicas, replicaAttributes));
	}

	public synchronized List<RMIArrayDiskReplicaAttributes> getReplicaSource(String sessionId, String arrayId,
			String targetDiskId, List<ArrayDiskReplicaAttribute> attributesToInclude)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		StubDisk target = disk(arrayId, targetDiskId);
		List<StubReplica> replicas = new ArrayList<StubReplica>();
		for (StubArray array : storage.arrays) {
			for (StubDisk source : array.disks) {
				StubReplica pair = pair(source, target);
				if (pair != null) {
					replicas.add(pair);
				}
			}
		}
		return toRMI(replicas, attributesToInclude);
	}

	public List<RMIArrayDiskReplicaAttributes> getReplicaAttributesBySourceTargetDisk(String sessionId,
			String sourceArrayIdentifier, String sourceDiskIdentifier, String targetArrayIdentifier,
			String targetDiskIdentifier, List<ArrayDiskReplicaAttribute> replicaAttributes) throws RemoteException {
		return getReplicaAttributesBySourceTargetDisks(sessionId, sourceArrayIdentifier,
				Collections.singletonList(sourceDiskIdentifier), Collections.singletonList(targetArrayIdentifier),
				Collections.singletonList(targetDiskIdentifier), replicaAttributes);
	}

	public synchronized List<RMIArrayDiskReplicaAttributes> getReplicaAttributesBySourceTargetDisks(String sessionId,
			final String sourceArrayIdentifier, final List<String> sourceDiskIdentifiers,
			final List<String> targetArrayIdentifiers, final List<String> targetDiskIdentifiers,
			final List<ArrayDiskReplicaAttribute> replicaAttributes) throws RemoteException {
		return remote(sessionId, () -> {
			List<StubReplica> replicas = new ArrayList<StubReplica>();
			for (int i = 0; i < sourceDiskIdentifiers.size(); i++) {
				StubReplica pair = pair(disk(sourceArrayIdentifier, sourceDiskIdentifiers.get(i)),
						disk(targetArrayIdentifiers.get(i), targetDiskIdentifiers.get(i)));
				if (pair != null) {
					replicas.add(pair);
				}
			}
			return toRMI(replicas, replicaAttributes);
		});
	}

	// Replication groups

	public synchronized List<RMIArrayReplicationGroup> getArrayReplicaGroups(String sessionId,
			List<WSIdentifierObject> managementServerIdentifiers, List<ArrayReplicaGroupAttribute> attributes)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		List<StubArray> arrays = managed();
		if (managementServerIdentifiers != null && !managementServerIdentifiers.isEmpty()) {
			arrays.retainAll(behind(servers(managementServerIdentifiers), null));
		}
		List<RMIArrayReplicationGroup> rmi = new ArrayList<RMIArrayReplicationGroup>();
		for (StubReplicationGroup group : storage.groups) {
			if (arrays.contains(group.source) || arrays.contains(group.destination)) {
				rmi.add(toRMI(group, attributes));
			}
		}
		return rmi;
	}

	public synchronized List<RMIReplicaArrayDisk> getDisksInReplicationGroup(String sessionId, String arrayIdentifier,
			String repGroupIdentifier, List<ArrayDiskReplicaAttribute> diskAttributes)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		List<RMIReplicaArrayDisk> rmi = new ArrayList<RMIReplicaArrayDisk>();
		for (StubReplica pair : group(arrayIdentifier, repGroupIdentifier).pairs) {
			rmi.add(new RMIReplicaArrayDisk(pair.source.array.id, toRMI(pair, diskAttributes)));
		}
		return rmi;
	}

	private void setStatus(String sessionId, String arrayIdentifier, List<String> replicationGroupIds,
			ReplicationStatus status) throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		for (String groupId : replicationGroupIds) {
			group(arrayIdentifier, groupId).status = status.name();
		}
	}

	public synchronized void suspendReplication(String sessionId, String arrayIdentifier,
			List<String> replicationGroupIds) throws NotAuthenticatedException, ArrayCommunicationException {
		setStatus(sessionId, arrayIdentifier, replicationGroupIds, ReplicationStatus.SUSPEND);
	}

	public synchronized void resumeReplication(String sessionId, String arrayIdentifier,
			List<String> replicationGroupIds) throws NotAuthenticatedException, ArrayCommunicationException {
		setStatus(sessionId, arrayIdentifier, replicationGroupIds, ReplicationStatus.RESUME);
	}

	public synchronized void changeReplicationDirection(String sessionId, String arrayIdentifier,
			List<String> replicationGroupIds, ReplicationStatus replicationStatus)
			throws NotAuthenticatedException, ArrayCommunicationException {
		setStatus(sessionId, arrayIdentifier, replicationGroupIds, replicationStatus);
		for (String groupId : replicationGroupIds) {
			StubReplicationGroup group = group(arrayIdentifier, groupId);
			StubArray formerSource = group.source;
			group.source = group.destination;
			group.destination = formerSource;
			for (StubReplica pair : group.pairs) {
				pair.reverse();
			}
		}
	}

	public synchronized void modifyReplicaGroup(String sessionId, String arrayIdentifier,
			List<String> arrayReplicationGroupIds, List<RMIArrayReplicaGroupAttribute> replicaGroupAttributes)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		for (String groupId : arrayReplicationGroupIds) {
			StubReplicationGroup group = group(arrayIdentifier, groupId);
			for (RMIArrayReplicaGroupAttribute attribute : replicaGroupAttributes) {
				if (attribute.getArrayReplicaGroupAttribute() == ArrayReplicaGroupAttribute.NAME) {
					group.name = attribute.getAttributeValue().get(0);
				}
			}
		}
	}

	// Refresh

	private PopulateThread refresh(List<StubArray> arrays) {
		Map<ArrayType, List<StubArray>> byType = new LinkedHashMap<ArrayType, List<StubArray>>();
		for (StubArray array : arrays) {
			if (!byType.containsKey(array.getType())) {
				byType.put(array.getType(), new ArrayList<StubArray>());
			}
			byType.get(array.getType()).add(array);
		}
		List<StubArrayFactory> factories = new ArrayList<StubArrayFactory>();
		for (Map.Entry<ArrayType, List<StubArray>> type : byType.entrySet()) {
			factories.add(new StubArrayFactory(type.getKey(), type.getValue()));
		}
		lastRefresh = SPMPopulate.getInstance().populate(factories, Collections.<String>emptyList());
		return lastRefresh;
	}

	private static WSRefreshStatus status(PopulateThread refresh) {
		return refresh == null ? WSRefreshStatus.REFRESH_NOT_STARTED
				: refresh.isAlive() ? WSRefreshStatus.REFRESH_IN_PROGRESS : WSRefreshStatus.REFRESH_COMPLETE;
	}

	public synchronized void initiateRefreshAll(String sessionId) throws NotAuthenticatedException {
		auth(sessionId);
		refresh(managed());
	}

	public synchronized void initiateRefreshResources(String sessionId, List<WSIdentifierObject> managementServerIdentifiers)
			throws NotAuthenticatedException, ArrayCommunicationException {
		auth(sessionId);
		if (managementServerIdentifiers == null || managementServerIdentifiers.isEmpty()) {
			refresh(managed());
			return;
		}
		List<StubManagementServer> servers = servers(managementServerIdentifiers);
		List<StubArray> arrays = managed();
		arrays.retainAll(behind(servers, null));
		PopulateThread refresh = refresh(arrays);
		for (StubManagementServer server : servers) {
			serverRefreshes.put(server.getServerIP(), refresh);
		}
	}

	public synchronized WSRefreshStatus checkRefreshStatus(String sessionId) throws NotAuthenticatedException {
		auth(sessionId);
		return status(lastRefresh);
	}

	public synchronized WSRefreshStatus checkPartialRefreshStatus(String sessionId, String managementServerIdentifier)
			throws NotAuthenticatedException {
		auth(sessionId);
		PopulateThread refresh = serverRefreshes.get(managementServerIdentifier);
		return refresh == null ? WSRefreshStatus.UNKNOWN : status(refresh);
	}

}
