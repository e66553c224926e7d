/*
 * Carries a management server's URL, version and state as plain strings, serializable and bound to
 * XML in the order given by propOrder.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder entry "URL" names the upper-case field directly, so it must change whenever that
 * field is renamed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RMIArrayManagementServerAttributes", propOrder = {
		"URL",
        "version",
        "mgmtServerState"        
    }
)
public class RMIArrayManagementServerAttributes implements Serializable{
	
	private String URL;
	private String version;
	private String mgmtServerState;

	public RMIArrayManagementServerAttributes(){	
		
	}

	public String getURL() {
		return URL;
	}

	// Assigns without this. because the parameter is spelled uRL and so does not shadow the field.
	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMgmtServerState() {
		return mgmtServerState;
	}

	public void setMgmtServerState(String mgmtServerState) {
		this.mgmtServerState = mgmtServerState;
	}
	
	
}
