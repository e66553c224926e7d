/*
 * STAND-IN: the storage arrays and management servers that the array management server commands,
 * which no machine here has. Loads them, in memory, from standin-storage.properties beside this
 * folder's sources; nothing connects to the loopback addresses it names.
 */
package com.hp.asi.stubs;

import com.hp.asi.core.api.array.enums.ArrayReplicationType;
import com.hp.asi.core.api.array.enums.ArrayType;
import com.hp.asi.core.api.common.WWN;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Everything the stand-in knows: its login account, the management servers, the arrays behind
 * them and the replication groups between arrays.
 */
public class StubStorage {

	public final String user;
	public final String password;
	public final List<StubManagementServer> servers = new ArrayList<StubManagementServer>();
	public final List<StubArray> arrays = new ArrayList<StubArray>();
	public final List<StubReplicationGroup> groups = new CopyOnWriteArrayList<StubReplicationGroup>();
	private int lastId = 0;

	private final Properties data;

	private StubStorage(Properties data) {
		this.data = data;
		user = get("account.user");
		password = get("account.password");
		for (String name : list("servers")) {
			String key = "server." + name + ".";
			servers.add(new StubManagementServer(get(key + "name"), get(key + "ip"), get(key + "version"),
					get(key + "state"), get(key + "user"), get(key + "password")));
		}
		for (String id : list("arrays")) {
			arrays.add(loadArray(id, "array." + id + "."));
		}
		for (String id : list("groups")) {
			String key = "group." + id + ".";
			StubReplicationGroup group = new StubReplicationGroup(id, get(key + "name"), get(key + "status"),
					array(get(key + "source")), array(get(key + "destination")));
			for (String pair : list(key + "pairs")) {
				String[] disks = pair.split("/");
				group.pairs.add(disk(disks[0]).link(disk(disks[1]), ArrayReplicationType.valueOf(get(key + "type")),
						get(key + "state")));
			}
			groups.add(group);
		}
	}

	/**
	 * Loads the stand-in data file from the class path.
	 */
	public static StubStorage load() throws IOException {
		Properties data = new Properties();
		InputStream in = StubStorage.class.getResourceAsStream("/standin-storage.properties");
		try {
			data.load(in);
		} finally {
			in.close();
		}
		return new StubStorage(data);
	}

	private StubArray loadArray(String id, String key) {
		StubArray array = new StubArray(id, get(key + "name"), ArrayType.valueOf(get(key + "type")), get(key + "model"),
				get(key + "firmware"));
		for (String server : list(key + "servers")) {
			array.servers.add(server(server));
		}
		array.active.add(array.servers.get(0));
		for (String controller : list(key + "controllers")) {
			String at = key + "controller." + controller + ".";
			StubController stub = new StubController(array, controller, get(at + "name"), get(at + "status"));
			for (String port : list(at + "ports")) {
				stub.ports.put(new WWN(port), get("port." + port + ".status"));
			}
			array.controllers.add(stub);
		}
		for (String pool : list(key + "pools")) {
			String at = key + "pool." + pool + ".";
			array.pools.add(new StubPool(array, pool, get(at + "name"), Long.parseLong(get(at + "capacity"))));
		}
		for (String disk : list(key + "disks")) {
			String at = "disk." + disk + ".";
			StubDisk stub = new StubDisk(array, disk, get(at + "name"), Long.parseLong(get(at + "size")),
					array.pool(get(at + "pool")));
			for (String path : list(at + "paths")) {
				String[] parts = path.split("/");
				stub.paths.add(new StubPath(stub, new WWN(parts[0]), new WWN(parts[1]), Long.valueOf(parts[2])));
			}
			array.disks.add(stub);
		}
		return array;
	}

	private String get(String key) {
		String value = data.getProperty(key);
		if (value == null) {
			throw new IllegalStateException("The stand-in data file has no " + key);
		}
		return value.trim();
	}

	private List<String> list(String key) {
		String value = data.getProperty(key, "").trim();
		return value.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(value.split("\\s*,\\s*"));
	}

	private StubManagementServer server(String name) {
		return servers.get(list("servers").indexOf(name));
	}

	/**
	 * @return the array with this identifier or display name, or null
	 */
	public StubArray array(String id) {
		for (StubArray array : arrays) {
			if (array.id.equals(id) || array.getDisplayName().equals(id)) {
				return array;
			}
		}
		return null;
	}

	/**
	 * @return the disk with this identifier on any array, or null
	 */
	public StubDisk disk(String id) {
		for (StubArray array : arrays) {
			StubDisk disk = array.disk(id);
			if (disk != null) {
				return disk;
			}
		}
		return null;
	}

	/**
	 * @return a new identifier: the prefix and a counter
	 */
	public synchronized String newId(String prefix) {
		return prefix + "-" + (++lastId);
	}

	/**
	 * Answers the given attributes, each with the one value the function gives.
	 */
	static <A> Map<A, List<String>> query(List<A> attributes, Function<A, Object> value) {
		Map<A, List<String>> values = new LinkedHashMap<A, List<String>>();
		for (A attribute : attributes) {
			values.put(attribute, Collections.singletonList(String.valueOf(value.apply(attribute))));
		}
		return values;
	}

}
