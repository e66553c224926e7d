/*
 * STAND-IN: an array management server, which no machine here has. It holds the management
 * credentials from the stand-in data file and those the client stored; nothing connects to it.
 */
package com.hp.asi.stubs;

import com.hp.asi.core.api.array.ArrayManagementServer;
import com.hp.asi.core.api.array.attributes.ArrayManagementServerAttribute;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class StubManagementServer implements ArrayManagementServer {

	private final String name;
	private final String ip;
	private final String version;
	private final String state;
	private final String user;
	private final String password;
	public volatile String storedUser;
	public volatile String storedPassword;

	public StubManagementServer(String name, String ip, String version, String state, String user, String password) {
		this.name = name;
		this.ip = ip;
		this.version = version;
		this.state = state;
		this.user = user;
		this.password = password;
	}

	/**
	 * @return true if these are the server's management credentials
	 */
	public boolean accepts(String user, String password) {
		return this.user.equals(user) && this.password.equals(password);
	}

	public String getVersion() {
		return version;
	}

	public String getServerName() {
		return name;
	}

	public String getServerIP() {
		return ip;
	}

	public List<ArrayManagementServerAttribute> getSupportedAttributes() {
		return Arrays.asList(ArrayManagementServerAttribute.values());
	}

	public Map<ArrayManagementServerAttribute, List<String>> queryAttributes(List<ArrayManagementServerAttribute> attributes) {
		return StubStorage.query(attributes, a -> a == ArrayManagementServerAttribute.NAME ? name
				: a == ArrayManagementServerAttribute.VERSION ? version : state);
	}

}
