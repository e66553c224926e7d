/*
 * Serializable, XML-bindable holder linking one array identifier to a list of replica attribute
 * objects for its disks, built either empty and then filled through setters or all at once through
 * the two-argument constructor.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the private fields directly rather than through the accessors, and
 * propOrder fixes the element order as arrayIdentifier, then the attribute list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RMIReplicaArrayDisk", propOrder = {"arrayIdentifier","arrayDiskReplicaAttributeList"})
public class RMIReplicaArrayDisk implements Serializable{
	
	
	private String arrayIdentifier;
	private ArrayList<RMIArrayDiskReplicaAttribute> arrayDiskReplicaAttributeList;
	
	// JAXB needs this no-argument constructor to create instances when unmarshalling.
	public RMIReplicaArrayDisk(){}
	public RMIReplicaArrayDisk(String arrayIdentifier, ArrayList<RMIArrayDiskReplicaAttribute> arrayDiskReplicaAttributeList){
		this.arrayIdentifier =  arrayIdentifier;
		this.arrayDiskReplicaAttributeList = arrayDiskReplicaAttributeList;
	}
	
    public String getArrayIdentifier() {
   		return arrayIdentifier;
   	}

    public void setArrayIdentifier(String arrayIdentifier) {
   		this.arrayIdentifier = arrayIdentifier;
   	}
    
    
    public ArrayList<RMIArrayDiskReplicaAttribute> getArrayDiskReplicaAttributeList() {
		return arrayDiskReplicaAttributeList;
	}

	public void setArrayDiskReplicaAttributeList(ArrayList<RMIArrayDiskReplicaAttribute> arrayDiskReplicaAttributeList) {
		this.arrayDiskReplicaAttributeList = arrayDiskReplicaAttributeList;
	}


}
