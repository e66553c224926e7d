/*
 * Holds one storage array's description (display name, identifier, attribute entries, ports and
 * management servers), which travels by Java serialization and binds to XML through JAXB. JAXB
 * reads and writes the fields directly, so the getters and setters serve Java callers. Setters
 * store lists by reference, and the management server list is created on first request.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Each propOrder name must match a field name exactly, so renaming a field needs the same change
 * here or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RMIArray", propOrder = {"displayName", "arrayIdentifier", "arrayAttributes", "arrayPorts", "managementServers"})
public class RMIArray implements Serializable{
	
	private String displayName;
    private String arrayIdentifier;
    private ArrayList<RMIArrayAttribute> arrayAttributes;
    private List<RMIArrayPort> arrayPorts;
    private List<RMIArrayManagementServerAttributes> managementServers;

    public RMIArray() {
    }

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public ArrayList<RMIArrayAttribute> getArrayAttributes() {
		return arrayAttributes;
	}

	public void setArrayAttributes(ArrayList<RMIArrayAttribute> arrayAttributes) {
		this.arrayAttributes = arrayAttributes;
	}


	public List<RMIArrayManagementServerAttributes> getManagementServers() {
		 if (this.managementServers == null) {
			 managementServers = new ArrayList<RMIArrayManagementServerAttributes>();
	      }
	     return this.managementServers;
	}

	public String getArrayIdentifier() {
		return arrayIdentifier;
	}

	public void setArrayIdentifier(String arrayIdentifier) {
		this.arrayIdentifier = arrayIdentifier;
	}

	public List<RMIArrayPort> getArrayPorts() {
		return arrayPorts;
	}

	public void setArrayPorts(List<RMIArrayPort> arrayPorts) {
		this.arrayPorts = arrayPorts;
	}
	
	
	
	
}
