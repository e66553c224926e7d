/*
 * Drives the remote array API as a client would, against one StubArrayServer shared by every test.
 * The one-time setup picks a free port, starts the server, looks up the remote object, logs in
 * once and puts the arrays under management, so each test reuses the static api handle and
 * session. Helpers build the identifier and attribute request objects the calls take, and flatten
 * results into short strings so a whole reply can be checked with one assertEquals. Several tests
 * undo what they change (management, active server, host groups, replication direction and names),
 * since JUnit gives no fixed test order and all tests see the same server state.
 */
package com.hp.asi.array.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.asi.array.rmi.model.RMIArray;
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
import com.hp.asi.array.rmi.model.RMIArrayReplicaGroupAttribute;
import com.hp.asi.array.rmi.model.RMIArrayReplicationGroup;
import com.hp.asi.array.rmi.model.RMIDiskPropertyType;
import com.hp.asi.array.rmi.model.RMIDiskPropertyTypes;
import com.hp.asi.array.rmi.model.RMIHostGroup;
import com.hp.asi.array.rmi.model.RMIHostGroupAttribute;
import com.hp.asi.array.rmi.model.RMIReplicaArrayDisk;
import com.hp.asi.array.rmi.model.ReplicationStatus;
import com.hp.asi.array.rmi.model.WSArrayDiskIdentifierObject;
import com.hp.asi.array.rmi.model.WSArrayDiskNameObject;
import com.hp.asi.array.rmi.model.WSArrayIdentifierObject;
import com.hp.asi.array.rmi.model.WSArrayNameObject;
import com.hp.asi.array.rmi.model.WSHostGroupIdentifierObject;
import com.hp.asi.array.rmi.model.WSIdentifierObject;
import com.hp.asi.array.rmi.model.WSRefreshStatus;
import com.hp.asi.array.rmi.model.WSStoragePoolIdentifierObject;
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
import com.hp.asi.core.api.array.attributes.ArrayPortAttribute;
import com.hp.asi.core.api.array.attributes.ArrayReplicaGroupAttribute;
import com.hp.asi.core.api.array.attributes.ArrayStoragePoolAttribute;
import com.hp.asi.core.api.array.enums.ArrayReplicationType;
import com.hp.asi.core.api.array.enums.ArrayType;
import com.hp.asi.core.api.common.NotAuthenticatedException;
import com.hp.asi.stubs.StubArrayServer;

import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls ArrayAPI over RMI as a client does, against the stand-in server started on a free port
 * (one registry per JVM), with the stand-in's data file (stubs/standin-storage.properties).
 */
public class ArrayAPIRemoteTest {

	/**
	 * Array identifiers as the server reports them; results are checked against these.
	 */
	static final String EAST = "5000-1FE1-5007-0010";
	static final String WEST = "5000-1FE1-5007-0020";
	/**
	 * Management server addresses. Discovery through EAST_SERVER finds only EAST, while manageAll
	 * discovers through WEST_SERVER and still ends with both arrays managed, so the west server
	 * sees both arrays.
	 */
	static final String EAST_SERVER = "127.0.0.2";
	static final String WEST_SERVER = "127.0.0.3";

	/**
	 * Set once in startStandIn and shared by all tests, so no test may log this session out;
	 * sessionsEndAndUnknownSessionsAreRefused opens its own session for that.
	 */
	static ArrayAPI api;
	static String session;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Binding port 0 makes the OS choose a free port; the socket is closed again so the server
		// can bind that port itself.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		StubArrayServer.start(port);
		// The remote object is found by the name "ArrayAPI" in the registry on the chosen port,
		// the same lookup ArrayClientExample does.
		api = (ArrayAPI) LocateRegistry.getRegistry("127.0.0.1", port).lookup("ArrayAPI");
		session = api.login("admin", "standin");
		// Tests read arrays through getArrays, which returns nothing once all arrays are
		// unconfigured, so management is set up before any test runs.
		manageAll();
	}

	/**
	 * Discovers every array behind WEST_SERVER and configures all of them with the same
	 * credentials; the discovery test calls it again to bring back the state it removed.
	 */
	static void manageAll() throws Exception {
		api.configureManagedArrays(session, ArrayType.HP_EVA, new ArrayList<ManagedArray>(
				api.getManagedArrays(session, ArrayType.HP_EVA, WEST_SERVER, "evaadmin", "west-secret")),
				"evaadmin", "west-secret");
	}

	/**
	 * The same wrapper carries either an array identifier or a management server address,
	 * depending on the call: unconfigureArray, initiateRefreshResources and getArrayReplicaGroups
	 * are given server addresses.
	 */
	static WSIdentifierObject array(String id) {
		WSArrayIdentifierObject array = new WSArrayIdentifierObject();
		array.setArrayIdentifier(id);
		return array;
	}

	/**
	 * Keeps the order of the reply, so assertions on the result also check the order in which
	 * arrays come back.
	 */
	static List<String> displayNames(List<RMIArray> arrays) {
		List<String> names = new ArrayList<String>();
		for (RMIArray array : arrays) {
			names.add(array.getDisplayName());
		}
		return names;
	}

	@Test
	public void sessionsEndAndUnknownSessionsAreRefused() throws Exception {
		// A wrong password is expected to surface as a RemoteException, not as
		// NotAuthenticatedException.
		try {
			api.login("admin", "wrong");
			fail("wrong password accepted");
		} catch (RemoteException expected) {
		}
		// A separate session is used here so that ending it leaves the shared session valid.
		String ended = api.login("admin", "standin");
		assertEquals(Arrays.asList(ArrayType.HP_EVA), api.getSupportedArrayTypes(ended));
		api.logout(ended);
		// After logout the same token is refused with NotAuthenticatedException, and a second
		// logout is refused the same way.
		try {
			api.getSupportedArrayTypes(ended);
			fail("ended session accepted");
		} catch (NotAuthenticatedException expected) {
		}
		try {
			api.logout(ended);
			fail("ended session logged out twice");
		} catch (NotAuthenticatedException expected) {
		}
		// With an ended session this call is only required to throw some RemoteException, a wider
		// catch than the NotAuthenticatedException checks above.
		try {
			api.getArrayControllerAttributes(ended, EAST, "A", null);
			fail("ended session accepted");
		} catch (RemoteException expected) {
		}
	}

	@Test
	public void supportedAttributesNameWhatTheCallsRead() throws Exception {
		// assertEquals on lists checks order as well as content; modifying a disk allows NAME and
		// SIZE but not POOL.
		assertEquals(Arrays.asList(ArrayDiskAttribute.NAME, ArrayDiskAttribute.SIZE, ArrayDiskAttribute.POOL),
				api.getSupportedCreateArrayDiskAttributes(session, ArrayType.HP_EVA));
		assertEquals(Arrays.asList(ArrayDiskAttribute.NAME, ArrayDiskAttribute.SIZE),
				api.getSupportedModifyArrayDiskAttributes(session, ArrayType.HP_EVA));
		// NAME is missing from the host group lists because createHostGroup takes the name as its
		// own argument.
		assertEquals(Arrays.asList(ArrayHostGroupAttribute.ARRAY, ArrayHostGroupAttribute.HOST_PORTS),
				api.getSupportedCreateHostGroupAttributes(session, ArrayType.HP_EVA));
		assertEquals(Arrays.asList(ArrayHostGroupAttribute.HOST_PORTS),
				api.getSupportedModifyHostGroupAttributes(session, ArrayType.HP_EVA));
		assertEquals(Arrays.asList(ArrayReplicaGroupAttribute.NAME),
				api.getSupportedModifyReplicaGroupAttributes(session, ArrayType.HP_EVA));
		assertEquals(Arrays.asList(ArrayAttribute.values()), api.getSupportedArrayAttributes(session, ArrayType.HP_EVA));
		assertEquals(Arrays.asList(ArrayStoragePoolAttribute.values()),
				api.getSupportedArrayStoragePoolAttribute(session, ArrayType.HP_EVA));
		assertEquals(Arrays.asList(ArrayControllerAttribute.values()),
				api.getSupportedArrayControllerAttributes(session, ArrayType.HP_EVA));
	}

	@Test
	public void arraysAreDiscoveredManagedAndUnmanaged() throws Exception {
		// Credentials of the west server are refused by the east server with
		// ArrayCommunicationException.
		try {
			api.getManagedArrays(session, ArrayType.HP_EVA, EAST_SERVER, "evaadmin", "west-secret");
			fail("wrong management credentials accepted");
		} catch (ArrayCommunicationException expected) {
		}
		// Exactly one array, EAST, is found behind the east server, and it reports that server as
		// its management address.
		List<? extends ManagedArray> found = api.getManagedArrays(session, ArrayType.HP_EVA, EAST_SERVER, "evaadmin",
				"east-secret");
		assertEquals(1, found.size());
		assertEquals(EAST, found.get(0).getIdentifier());
		assertEquals(EAST_SERVER, found.get(0).getManagementServerIP());

		// Only the matching password is accepted; the same user with the other server's password
		// gives false rather than an exception.
		assertTrue(api.validateStoredArrayCredentials(session, WEST_SERVER, ArrayType.HP_EVA, "evaadmin", "west-secret", null));
		assertTrue(!api.validateStoredArrayCredentials(session, WEST_SERVER, ArrayType.HP_EVA, "evaadmin", "east-secret", null));

		// Making WEST_SERVER active changes what is reported as active for EAST_SERVER; switching
		// back restores the state the attribute test expects, where EAST_SERVER is listed first
		// and ACTIVE.
		api.activeManageArrays(session, Arrays.asList(WEST_SERVER));
		assertEquals(WEST_SERVER, api.getActiveManagementServerIP(session, EAST_SERVER));
		api.activeManageArrays(session, Arrays.asList(EAST_SERVER));
		assertEquals(EAST_SERVER, api.getActiveManagementServerIP(session, EAST_SERVER));

		// unconfigureManagedArray removes arrays by array identifier and leaves the west array;
		// unconfigureArray removes by management server address and leaves none.
		api.unconfigureManagedArray(session, ArrayType.HP_EVA, Arrays.asList(EAST));
		assertEquals(Arrays.asList("EVA-West"), displayNames(api.getArrays(session, null, null)));
		api.unconfigureArray(session, ArrayType.HP_EVA, Arrays.asList(array(WEST_SERVER)));
		assertEquals(0, api.getArrays(session, null, null).size());
		// Restores management for the other tests; the arrays then come back in the order East,
		// West.
		manageAll();
		assertEquals(Arrays.asList("EVA-East", "EVA-West"), displayNames(api.getArrays(session, null, null)));
	}

	@Test
	public void arraysComeAcrossWithAttributesPortsServersAndControllers() throws Exception {
		// Asking only for MODEL makes it the first attribute of the reply, with a one-element
		// value list.
		RMIArray east = api.getArrays(session, Arrays.asList(array(EAST)), Arrays.asList(ArrayAttribute.MODEL)).get(0);
		assertEquals("EVA-East", east.getDisplayName());
		assertEquals(ArrayAttribute.MODEL, east.getArrayAttributes().get(0).getArrayAttribute());
		assertEquals(Arrays.asList("EVA8400"), east.getArrayAttributes().get(0).getAttributeValue());
		assertEquals(4, east.getArrayPorts().size());
		assertEquals(ArrayPortAttribute.STATUS, east.getArrayPorts().get(0).getPortAttributeList().get(0).getArrayPortAttribute());
		// The management server list holds the active server first and a passive one second; each
		// entry carries its URL, version and state.
		RMIArrayManagementServerAttributes active = east.getManagementServers().get(0);
		assertEquals(Arrays.asList(EAST_SERVER, "10.3", "ACTIVE"),
				Arrays.asList(active.getURL(), active.getVersion(), active.getMgmtServerState()));
		assertEquals("PASSIVE", east.getManagementServers().get(1).getMgmtServerState());

		WSArrayNameObject byName = new WSArrayNameObject();
		byName.setArrayName("EVA-West");
		// The array found by display name reports the WEST identifier.
		assertEquals(WEST, api.getArraysByName(session, Arrays.<WSIdentifierObject>asList(byName), null).get(0).getArrayIdentifier());
		assertEquals(4, api.getArrayPortWWNs(session, array(WEST)).size());
		// The west array has controllers A and B; only STATUS is requested for B, and it reads
		// FAILED.
		assertEquals(Arrays.asList("A", "B"), api.getArrayControllerIdentifiers(session, WEST, null));
		RMIArrayControllerAttribute status = api.getArrayControllerAttributes(session, WEST, "B",
				Arrays.asList(ArrayControllerAttribute.STATUS)).get(0);
		assertEquals(ArrayControllerAttribute.STATUS, status.getArrayControllerAttribute());
		assertEquals(Arrays.asList("FAILED"), status.getAttributeValue());
		// The server clock may differ from the local one by up to one minute.
		assertTrue(Math.abs(api.getSystemTime(session) - System.currentTimeMillis()) < 60000);
		// An unknown array identifier raises ArrayCommunicationException instead of giving an
		// empty list.
		try {
			api.getArrays(session, Arrays.asList(array("no-such-array")), null);
			fail("unknown array found");
		} catch (ArrayCommunicationException expected) {
		}
	}

	@Test
	public void poolsComeAcrossWithTheirCapacities() throws Exception {
		// A pool is addressed by its array identifier together with its pool identifier.
		WSStoragePoolIdentifierObject archive = new WSStoragePoolIdentifierObject();
		archive.setArrayIdentifier(WEST);
		archive.setPoolIdentifier("DG2");
		RMIArrayPool pool = api.getArrayPools(session, Arrays.<WSIdentifierObject>asList(archive), null).get(0);
		assertEquals("Archive Disk Group", pool.getDisplayName());
		assertEquals(WEST, pool.getArrayIdentifier());
		// Each attribute is flattened as NAME=first value; capacities are in MB, so 2097152 total
		// and 1892352 free leave 204800 MB in use.
		List<String> values = new ArrayList<String>();
		for (RMIArrayPoolAttribute attribute : pool.getPoolAttributeList()) {
			values.add(attribute.getPoolAttribute() + "=" + attribute.getPoolAttributeValue().get(0));
		}
		assertEquals(Arrays.asList("NAME=Archive Disk Group", "TOTAL_CAPACITY=2097152", "FREE_CAPACITY=1892352"), values);

		WSArrayNameObject west = new WSArrayNameObject();
		west.setArrayName("EVA-West");
		// Filtering to NAME narrows the attributes but not the pools: the west array still returns
		// 2.
		assertEquals(2, api.getStorageArrayPoolsByArrayName(session, Arrays.<WSIdentifierObject>asList(west),
				Arrays.asList(ArrayStoragePoolAttribute.NAME)).size());
	}

	/**
	 * A null argument polls the full refresh; otherwise the argument is the management server
	 * address of a partial refresh. It polls up to 100 times, 50 ms apart (about 5 seconds), and
	 * returns the first status other than REFRESH_IN_PROGRESS, so UNKNOWN also ends the wait.
	 * After the last try it returns REFRESH_IN_PROGRESS, so the caller's assertion fails and shows
	 * that status.
	 */
	static WSRefreshStatus waitFor(Object refresh) throws Exception {
		for (int tries = 0; tries < 100; tries++) {
			WSRefreshStatus status = refresh == null ? api.checkRefreshStatus(session)
					: api.checkPartialRefreshStatus(session, (String) refresh);
			if (status != WSRefreshStatus.REFRESH_IN_PROGRESS) {
				return status;
			}
			Thread.sleep(50);
		}
		return WSRefreshStatus.REFRESH_IN_PROGRESS;
	}

	@Test
	public void refreshesRunToCompletion() throws Exception {
		// No partial refresh has run for this server yet, so its status reads UNKNOWN; no other
		// test starts one.
		assertEquals(WSRefreshStatus.UNKNOWN, api.checkPartialRefreshStatus(session, EAST_SERVER));
		// Partial refreshes are keyed by management server address, the same string later passed
		// to checkPartialRefreshStatus.
		api.initiateRefreshResources(session, Arrays.asList(array(EAST_SERVER)));
		assertEquals(WSRefreshStatus.REFRESH_COMPLETE, waitFor(EAST_SERVER));
		api.initiateRefreshAll(session);
		assertEquals(WSRefreshStatus.REFRESH_COMPLETE, waitFor(null));
	}

	/**
	 * Builds NAME then SIZE, one value each; a null name still adds a NAME entry whose only value
	 * is null, which createDisks must refuse.
	 */
	static RMIArrayDiskAttributes diskAttributes(String name, String size) {
		RMIArrayDiskAttributes attributes = new RMIArrayDiskAttributes();
		for (ArrayDiskAttribute attribute : Arrays.asList(ArrayDiskAttribute.NAME, ArrayDiskAttribute.SIZE)) {
			RMIArrayDiskAttribute value = new RMIArrayDiskAttribute();
			value.setArrayDiskAttribute(attribute);
			// The setter takes a java.util.ArrayList, so the fixed-size list from Arrays.asList is
			// copied into one.
			value.setAttributeValue(new ArrayList<String>(Arrays.asList(attribute == ArrayDiskAttribute.NAME ? name : size)));
			attributes.getArrayDiskAttributes().add(value);
		}
		return attributes;
	}

	static WSArrayDiskIdentifierObject disk(String arrayId, String diskId) {
		WSArrayDiskIdentifierObject disk = new WSArrayDiskIdentifierObject();
		disk.setArrayIdentifier(arrayId);
		disk.setVolumeIdentifier(diskId);
		return disk;
	}

	/**
	 * Creates a 1024 MB disk on EAST and returns only its identifier; tests use it for disks they
	 * need to present or replicate and do not delete them.
	 */
	static String createDisk(String name) throws Exception {
		return api.createDisks(session, EAST, Arrays.asList(diskAttributes(name, "1024"))).get(0).getDiskIdentifier();
	}

	@Test
	public void disksAreCreatedReadModifiedAndDeleted() throws Exception {
		RMIArrayDisk created = api.createDisks(session, EAST, Arrays.asList(diskAttributes("app", "2048"))).get(0);
		assertEquals("app", created.getDisplayName());
		assertEquals(EAST, created.getArrayIdentifier());
		// The server fills in POOL as DG1 although the request gave only NAME and SIZE.
		assertEquals("[NAME = [app], SIZE = [2048], POOL = [DG1]]", created.getArrayDiskAttributeList().toString());
		// A size of 99999999 MB and a missing name are each refused with DiskCreationException.
		for (RMIArrayDiskAttributes refused : Arrays.asList(diskAttributes("huge", "99999999"), diskAttributes(null, "10"))) {
			try {
				api.createDisks(session, EAST, Arrays.asList(refused));
				fail("disk created from " + refused.getArrayDiskAttributes());
			} catch (DiskCreationException expected) {
			}
		}

		WSArrayDiskIdentifierObject disk = disk(EAST, created.getDiskIdentifier());
		// Both NAME and SIZE are sent; the read below asks only for SIZE, and the lookup by the
		// new name confirms the rename.
		api.modifyDisk(session, disk, diskAttributes("app-renamed", "4096").getArrayDiskAttributes());
		assertEquals("[SIZE = [4096]]", api.getArrayDisks(session, Arrays.<WSIdentifierObject>asList(disk),
				Arrays.asList(ArrayDiskAttribute.SIZE)).get(0).getArrayDiskAttributeList().toString());
		WSArrayDiskNameObject byName = new WSArrayDiskNameObject();
		byName.setArrayName("EVA-East");
		byName.setArrayDiskName("app-renamed");
		assertEquals(created.getDiskIdentifier(), api.getArrayDiskByName(session,
				Arrays.<WSIdentifierObject>asList(byName), null).get(0).getDiskIdentifier());

		// After deletion a lookup of the disk fails with ArrayCommunicationException instead of
		// returning an empty list.
		api.deleteDisks(session, Arrays.<WSIdentifierObject>asList(disk));
		try {
			api.getArrayDisks(session, Arrays.<WSIdentifierObject>asList(disk), null);
			fail("deleted disk found");
		} catch (ArrayCommunicationException expected) {
		}
	}

	/**
	 * Copies the varargs into a java.util.ArrayList, which the setter requires.
	 */
	static RMIHostGroupAttribute hostGroupAttribute(ArrayHostGroupAttribute attribute, String... values) {
		RMIHostGroupAttribute value = new RMIHostGroupAttribute();
		value.setArrayHostGroupAttribute(attribute);
		value.setAttributeValue(new ArrayList<String>(Arrays.asList(values)));
		return value;
	}

	@Test
	public void hostGroupsAreCreatedFoundModifiedAndDeleted() throws Exception {
		// The group name given as an argument comes back as the first attribute, NAME, and the
		// host ports keep the order they were given.
		RMIHostGroup created = api.createHostGroup(session, "db-hosts", Arrays.asList(
				hostGroupAttribute(ArrayHostGroupAttribute.ARRAY, EAST),
				hostGroupAttribute(ArrayHostGroupAttribute.HOST_PORTS, "1000-0000-C9A1-0001", "1000-0000-C9A1-0002")));
		assertEquals(EAST, created.getArrayIdentifier());
		assertEquals(Arrays.asList("1000-0000-C9A1-0001", "1000-0000-C9A1-0002"), created.getHostPorts());
		assertEquals(ArrayHostGroupAttribute.NAME, created.getAttributes().get(0).getArrayHostGroupAttribute());
		assertEquals(Arrays.asList("db-hosts"), created.getAttributes().get(0).getAttributeValue());
		// Exactly one group on EAST is expected, so no other test may leave a host group behind;
		// this test deletes its own group.
		assertEquals(1, api.getHostGroupsByArray(session, Arrays.asList(EAST)).size());

		WSHostGroupIdentifierObject group = new WSHostGroupIdentifierObject();
		group.setArrayIdentifier(EAST);
		group.setHostGroupIdentifier(created.getHostGroupIdentifier());
		// HOST_PORTS replaces the whole port list: afterwards the old port no longer finds the
		// group and the new one does.
		api.modifyHostGroup(session, group, Arrays.asList(
				hostGroupAttribute(ArrayHostGroupAttribute.HOST_PORTS, "1000-0000-C9A1-0003")));
		assertEquals(0, api.getHostGroupsByHostPorts(session, Arrays.asList(EAST), Arrays.asList("1000-0000-C9A1-0002")).size());
		assertEquals(created.getHostGroupIdentifier(), api.getHostGroupsByHostPorts(session, Arrays.asList(EAST),
				Arrays.asList("1000-0000-C9A1-0003")).get(0).getHostGroupIdentifier());

		// Lookup by the identifier of a deleted group throws ArrayCommunicationException.
		api.deleteHostGroup(session, group);
		try {
			api.getHostGroupsByHostIdentifiers(session, Arrays.asList(group));
			fail("deleted host group found");
		} catch (ArrayCommunicationException expected) {
		}
	}

	/**
	 * Sends HOST_PORT then LUN with one value each; the array port is left for the server to
	 * choose.
	 */
	static RMIArrayDiskPresentationPathAttributes presentation(String hostPort, String lun) {
		RMIArrayDiskPresentationPathAttributes attributes = new RMIArrayDiskPresentationPathAttributes();
		for (ArrayDiskPresentationPathAttribute attribute : Arrays.asList(ArrayDiskPresentationPathAttribute.HOST_PORT,
				ArrayDiskPresentationPathAttribute.LUN)) {
			RMIArrayDiskPresentationPathAttribute value = new RMIArrayDiskPresentationPathAttribute();
			value.setArrayDiskPresentationPathAttribute(attribute);
			value.setAttributeValue(new ArrayList<String>(Arrays.asList(
					attribute == ArrayDiskPresentationPathAttribute.LUN ? lun : hostPort)));
			attributes.getRmiArrayDiskPresentationPathAttribute().add(value);
		}
		return attributes;
	}

	/**
	 * Flattens every path as ATTRIBUTE=first value, in reply order, so several paths join into one
	 * list.
	 */
	static List<String> pathValues(List<RMIArrayDiskPresentationPathAttributes> paths) {
		List<String> values = new ArrayList<String>();
		for (RMIArrayDiskPresentationPathAttributes path : paths) {
			for (RMIArrayDiskPresentationPathAttribute value : path.getRmiArrayDiskPresentationPathAttribute()) {
				values.add(value.getArrayDiskPresentationPathAttribute() + "=" + value.getAttributeValue().get(0));
			}
		}
		return values;
	}

	@Test
	public void disksArePresentedFoundByPathAndUnpresented() throws Exception {
		String hostPort = "1000-0000-C9D4-0001";
		String diskId = createDisk("presented");
		List<WSIdentifierObject> disk = Arrays.<WSIdentifierObject>asList(disk(EAST, diskId));
		// LUN 5 is presented to one host port; the reply also names the array port the server
		// chose.
		api.present(session, disk, presentation(hostPort, "5"));
		assertEquals(Arrays.asList("HOST_PORT=" + hostPort, "ARRAY_PORT=5000-1FE1-5007-0018", "LUN=5"),
				pathValues(api.getArrayDiskPresentationPathAttributes(session, EAST, diskId, null)));
		// A second disk at the same LUN on the same host port is refused.
		try {
			api.present(session, Arrays.<WSIdentifierObject>asList(disk(EAST, createDisk("clash"))), presentation(hostPort, "5"));
			fail("LUN used twice on one host port");
		} catch (ArrayCommunicationException expected) {
		}
		// A path can also be found by disk identifier, LUN and host port; the result names the
		// array it belongs to.
		List<RMIArrayDiskPresentationPathAttribute> byLun = api.getPresentationPathAttributes(session, diskId, 5L,
				hostPort, Arrays.asList(ArrayDiskPresentationPathAttribute.ARRAY_PORT));
		assertEquals(EAST, byLun.get(0).getArrayIdentifier());
		assertEquals(Arrays.asList("LUN=5"), pathValues(api.getHostPresentationPathAttributes(session, EAST,
				Arrays.asList(hostPort), Arrays.asList(ArrayDiskPresentationPathAttribute.LUN))));

		// unPresent removes the path; connect creates one again without a LUN given, and
		// disconnect removes it once more.
		api.unPresent(session, Arrays.asList(hostPort), disk);
		assertEquals(0, api.getArrayDiskPresentationPathAttributes(session, EAST, diskId, null).size());
		api.connect(session, disk(EAST, diskId), Arrays.asList(hostPort));
		assertEquals(1, api.getArrayDiskPresentationPathAttributes(session, EAST, diskId, null).size());
		api.disconnect(session, disk(EAST, diskId), Arrays.asList(hostPort));
		assertEquals(0, api.getArrayDiskPresentationPathAttributes(session, EAST, diskId, null).size());
	}

	/**
	 * Flattens replica attributes as ATTRIBUTE=first value, in reply order, across all replicas.
	 */
	static List<String> replicaValues(List<RMIArrayDiskReplicaAttributes> replicas) {
		List<String> values = new ArrayList<String>();
		for (RMIArrayDiskReplicaAttributes replica : replicas) {
			for (RMIArrayDiskReplicaAttribute value : replica.getArrayDiskReplicaAttribute()) {
				values.add(value.getArrayDiskReplicaAttribute() + "=" + value.getAttributeValue().get(0));
			}
		}
		return values;
	}

	/**
	 * Narrows replica queries to the state so a reply holds one entry per replica.
	 */
	static final List<ArrayDiskReplicaAttribute> STATE = Arrays.asList(ArrayDiskReplicaAttribute.STATE);

	@Test
	public void clonesAreCreatedAndTakenThroughSuspendSplitAndResync() throws Exception {
		ArrayReplicationType clone = ArrayReplicationType.CLONE;
		List<String> sources = Arrays.asList(createDisk("src-1"), createDisk("src-2"));
		// One property set covers both sources; entry 1 is POOL, bound to EAST with DG1 as its
		// only choice, and the set is passed unchanged to createClone.
		RMIDiskPropertyTypes properties = api.getCloneSupportedProperties(session, EAST, sources, clone).get(0);
		RMIDiskPropertyType pool = properties.getDiskPropertyType().get(1);
		assertEquals(Arrays.asList(DiskPropertyType.POOL, EAST, Arrays.asList("DG1")),
				Arrays.asList(pool.getDiskPropertyType(), pool.getArrayIdentifier(), pool.getDiskPropertyTypeValue()));
		// A clone needs all three phases, in the order suspend, split, resync, which the rest of
		// this test follows.
		assertEquals(Arrays.asList(CloneStepRequirement.SUSPEND, CloneStepRequirement.SPLIT, CloneStepRequirement.RESYNC),
				api.getCloneStepRequirements(session, EAST, sources, clone));

		// Target identifiers come back in the order of the sources; waitForCloneSync returns once
		// the pairs are synced, so the next reads see SYNCED.
		List<String> targets = api.createClone(session, EAST, sources, clone, Arrays.asList(properties));
		api.waitForCloneSync(session, EAST, sources, targets, clone);
		assertEquals(Arrays.asList("SOURCE_DISK=" + sources.get(0), "TARGET_DISK=" + targets.get(0), "REPLICATION_TYPE=CLONE",
				"STATE=SYNCED"), replicaValues(api.getReplicaTargets(session, EAST, sources.get(0), null)));
		// The same pair reads SYNCED from the target side through getReplicaSource.
		assertEquals(Arrays.asList("STATE=SYNCED"), replicaValues(api.getReplicaSource(session, EAST, targets.get(1), STATE)));

		// Each phase runs as pre, main and post call; preSuspendClone returns the targets it will
		// suspend.
		assertEquals(targets, api.preSuspendClone(session, EAST, sources, targets, clone, null));
		api.suspendClone(session, EAST, sources, targets, clone, null);
		api.postSuspendClone(session, EAST, sources, targets, clone, null);
		api.waitForSuspendSync(session, EAST, targets, clone);
		api.preSplitClone(session, EAST, targets, clone);
		api.splitClone(session, EAST, targets, clone);
		api.postSplitClone(session, EAST, targets, clone);
		// After the split the source has no replica targets left.
		assertEquals(0, api.getReplicaTargets(session, EAST, sources.get(0), null).size());
		api.preResyncClone(session, EAST, sources, targets, clone);
		api.resyncClone(session, EAST, sources, targets, clone);
		api.postResyncClone(session, EAST, sources, targets, clone);
		// After resync the pairs are synced again, so the post-suspend step refuses them with
		// ArrayCommunicationException.
		try {
			api.postSuspendClone(session, EAST, sources, targets, clone, null);
			fail("a synced pair passed as suspended");
		} catch (ArrayCommunicationException expected) {
		}

		// rollback leaves the pair RESTORED; cleanupSuspendClone brings it back to SYNCED.
		api.rollback(session, EAST, sources, targets);
		assertEquals(Arrays.asList("STATE=RESTORED"), replicaValues(api.getReplicaSource(session, EAST, targets.get(0), STATE)));
		api.cleanupSuspendClone(session, EAST, sources, targets, clone);
		assertEquals(Arrays.asList("STATE=SYNCED"), replicaValues(api.getReplicaSource(session, EAST, targets.get(0), STATE)));
	}

	@Test
	public void snapshotsAreCopiedButNotSuspended() throws Exception {
		ArrayReplicationType snapshot = ArrayReplicationType.SNAPSHOT;
		List<String> sources = Arrays.asList(createDisk("snap-src"));
		// Snapshots need none of the clone phases.
		assertEquals(0, api.getCloneStepRequirements(session, EAST, sources, snapshot).size());
		List<WSArrayDiskIdentifierObject> target = Arrays.asList(disk(EAST, createDisk("snap-tgt")));
		// performClone copies into an already existing target disk and returns that target's
		// identifier.
		assertEquals(target.get(0).getVolumeIdentifier(), api.performClone(session,
				Arrays.asList(disk(EAST, sources.get(0))), target, snapshot, null).get(0).getVolumeIdentifier());
		try {
			// Suspending a snapshot is refused with UnsupportedOperationException.
			api.preSuspendClone(session, EAST, sources, Arrays.asList(target.get(0).getVolumeIdentifier()), snapshot, null);
			fail("snapshot suspended");
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void replicaPairsAreLookedUpBySourceAndTarget() throws Exception {
		// The pair VD-E01 on EAST to VD-W01 on WEST is checked without any setup in this class, so
		// it must exist in the server's data.
		assertEquals(Arrays.asList("STATE=SYNCED"), replicaValues(api.getReplicaAttributesBySourceTargetDisk(session,
				EAST, "VD-E01", WEST, "VD-W01", STATE)));
		// Sources, target arrays and targets are parallel lists matched by index; the expected
		// reply holds a single STATE entry.
		assertEquals(Arrays.asList("STATE=SYNCED"), replicaValues(api.getReplicaAttributesBySourceTargetDisks(session,
				EAST, Arrays.asList("VD-E01", "VD-E02"), Arrays.asList(WEST, WEST), Arrays.asList("VD-W01", "VD-W02"), STATE)));
		// An unknown source disk is only required to raise some RemoteException.
		try {
			api.getReplicaTargets(session, EAST, "no-such-disk", null);
			fail("unknown disk found");
		} catch (RemoteException expected) {
		}
	}

	/**
	 * Lists the groups seen through a management server and flattens them with each attribute's
	 * toString, the NAME = [value] form, unlike the ATTRIBUTE=value helpers above.
	 */
	static List<String> groupValues(String server) throws Exception {
		List<String> values = new ArrayList<String>();
		for (RMIArrayReplicationGroup group : api.getArrayReplicaGroups(session, Arrays.asList(array(server)), null)) {
			for (RMIArrayReplicaGroupAttribute value : group.getReplicaGroupAttributeList()) {
				values.add(value.toString());
			}
		}
		return values;
	}

	@Test
	public void replicationGroupsAreSuspendedResumedTurnedAndRenamed() throws Exception {
		// The group listed through WEST_SERVER reports EAST as its array, the identifier used for
		// the member and rename calls below.
		RMIArrayReplicationGroup group = api.getArrayReplicaGroups(session, Arrays.asList(array(WEST_SERVER)), null).get(0);
		assertEquals(Arrays.asList("oracle-dr", EAST), Arrays.asList(group.getDisplayName(), group.getArrayIdentifier()));
		RMIReplicaArrayDisk member = api.getDisksInReplicationGroup(session, EAST, "DRG-1", null).get(0);
		assertEquals(EAST, member.getArrayIdentifier());
		assertEquals(ArrayDiskReplicaAttribute.SOURCE_DISK, member.getArrayDiskReplicaAttributeList().get(0).getArrayDiskReplicaAttribute());

		// Suspending by the WEST array identifier changes the group as read through EAST_SERVER;
		// STATUS is its second attribute.
		api.suspendReplication(session, WEST, Arrays.asList("DRG-1"));
		assertEquals("STATUS = [SUSPEND]", groupValues(EAST_SERVER).get(1));
		api.resumeReplication(session, WEST, Arrays.asList("DRG-1"));
		// After resuming, turning the direction swaps the arrays: the source becomes WEST and the
		// destination EAST.
		api.changeReplicationDirection(session, EAST, Arrays.asList("DRG-1"), ReplicationStatus.RESUME);
		assertEquals(Arrays.asList("NAME = [oracle-dr]", "STATUS = [RESUME]", "SOURCE_ARRAY = [" + WEST + "]",
				"DESTINATION_ARRAY = [" + EAST + "]"), groupValues(WEST_SERVER));
		// Turning the direction a second time gives back the original direction for the other
		// tests.
		api.changeReplicationDirection(session, EAST, Arrays.asList("DRG-1"), ReplicationStatus.RESUME);

		RMIArrayReplicaGroupAttribute name = new RMIArrayReplicaGroupAttribute();
		name.setArrayReplicaGroupAttribute(ArrayReplicaGroupAttribute.NAME);
		name.setAttributeValue(new ArrayList<String>(Arrays.asList("orders-dr")));
		api.modifyReplicaGroup(session, EAST, Arrays.asList("DRG-1"), Arrays.asList(name));
		assertEquals("NAME = [orders-dr]", groupValues(EAST_SERVER).get(0));
		// The same attribute object is reused with a fresh value list to restore the original name
		// for later readers.
		name.setAttributeValue(new ArrayList<String>(Arrays.asList("oracle-dr")));
		api.modifyReplicaGroup(session, EAST, Arrays.asList("DRG-1"), Arrays.asList(name));
	}

}
