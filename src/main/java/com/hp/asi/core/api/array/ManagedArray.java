package com.hp.asi.core.api.array;

import com.hp.asi.core.api.array.enums.ArrayType;

import java.io.Serializable;

/**
 * An array found behind a management server, as it is offered for management.
 */
public class ManagedArray implements Serializable {

	private String identifier;
	private String displayName;
	private ArrayType type;
	private String managementServerIP;

	/**
	 * @return the identifier
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @param identifier the identifier to set
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the type
	 */
	public ArrayType getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(ArrayType type) {
		this.type = type;
	}

	/**
	 * @return the managementServerIP
	 */
	public String getManagementServerIP() {
		return managementServerIP;
	}

	/**
	 * @param managementServerIP the managementServerIP to set
	 */
	public void setManagementServerIP(String managementServerIP) {
		this.managementServerIP = managementServerIP;
	}

}
