/*
 * Describes one array port by its name and its list of attribute entries, serializable and mapped
 * field by field to XML with the name first and the list second.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RMIArrayPort", propOrder = {
		"portName",
        "portAttributeList", 	   
    })
@SuppressWarnings("serial")
public class RMIArrayPort implements Serializable{
	
	private String portName;
	private ArrayList<RMIArrayPortAttribute> portAttributeList;
	
	public String getPortName() {
		return portName;
	}
	public void setPortName(String portName) {
		this.portName = portName;
	}
	// Returns the stored list, which is null until setPortAttributeList is called, so callers must
	// check for null before iterating.
	public ArrayList<RMIArrayPortAttribute> getPortAttributeList() {
		return portAttributeList;
	}
	public void setPortAttributeList(
			ArrayList<RMIArrayPortAttribute> portAttributeList) {
		this.portAttributeList = portAttributeList;
	}
	
	
	

}
