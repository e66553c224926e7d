/*
 * STAND-IN: a host group of a stand-in storage array; in memory only.
 */
package com.hp.asi.stubs;

import java.util.List;

public class StubHostGroup {

	public final String id;
	public final String name;
	public final StubArray array;
	public volatile List<String> hostPorts;

	public StubHostGroup(String id, String name, StubArray array, List<String> hostPorts) {
		this.id = id;
		this.name = name;
		this.array = array;
		this.hostPorts = hostPorts;
	}

}
