/*
 * Describes one replication group by display name, owning array identifier and attribute entries,
 * sent by serialization and mapped to XML in that order. Objects are either built empty and filled
 * through the setters or built whole through the three-argument constructor. The attribute list
 * has no setter, so its value comes from that constructor or from JAXB writing the field.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RMIArrayReplicationGroup", propOrder = {
		"displayName",
        "arrayIdentifier", 
        "replicaGroupAttributeList", 
        
    }
)
@SuppressWarnings("serial")
public class RMIArrayReplicationGroup implements Serializable{
	private String displayName;
	private String arrayIdentifier;
	private ArrayList<RMIArrayReplicaGroupAttribute> replicaGroupAttributeList;
      
    public RMIArrayReplicationGroup(){
    	super();
    }
    
    // Stores the given list by reference, so later changes the caller makes to it show in this
    // group.
    public RMIArrayReplicationGroup(String displayName, String arrayIdentifier, ArrayList<RMIArrayReplicaGroupAttribute> replicaGroupAttributeList){
    	super();
    	this.displayName = displayName;
    	this.arrayIdentifier = arrayIdentifier;
    	this.replicaGroupAttributeList = replicaGroupAttributeList;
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
	 * @return the arrayIdentifier
	 */
	public String getArrayIdentifier() {
		return arrayIdentifier;
	}
	/**
	 * @param arrayIdentifier the arrayIdentifier to set
	 */
	public void setArrayIdentifier(String arrayIdentifier) {
		this.arrayIdentifier = arrayIdentifier;
	}
	/**
	 * @return the replicaGroupAttributeList
	 */
	public ArrayList<RMIArrayReplicaGroupAttribute> getReplicaGroupAttributeList() {
		// Null when the group was built with the no-argument constructor.
		return replicaGroupAttributeList;
	}
	

}
