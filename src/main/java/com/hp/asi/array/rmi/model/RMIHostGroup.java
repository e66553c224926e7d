/*
 * Serializable holder pairing an array identifier and a host group identifier with that group's
 * host port strings and attribute objects, all set and read through plain accessors.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;
import java.util.List;

public class RMIHostGroup  implements Serializable{
	String arrayIdentifier;
	String hostGroupIdentifier;
	List<String> hostPorts;
	List<RMIHostGroupAttribute> attributes;
	
	public String getArrayIdentifier() {
		return arrayIdentifier;
	}
	public void setArrayIdentifier(String arrayIdentifier) {
		this.arrayIdentifier = arrayIdentifier;
	}
	public String getHostGroupIdentifier() {
		return hostGroupIdentifier;
	}
	public void setHostGroupIdentifier(String hostGroupIdentifier) {
		this.hostGroupIdentifier = hostGroupIdentifier;
	}
	public List<String> getHostPorts() {
		return hostPorts;
	}
	/**
	 * The list is kept by reference rather than copied, so later changes the caller makes to it
	 * show through getHostPorts.
	 */
	public void setHostPorts(List<String> hostPorts) {
		this.hostPorts = hostPorts;
	}
	public List<RMIHostGroupAttribute> getAttributes() {
		return attributes;
	}
	public void setAttributes(List<RMIHostGroupAttribute> attributes) {
		this.attributes = attributes;
	}
	
	

}
