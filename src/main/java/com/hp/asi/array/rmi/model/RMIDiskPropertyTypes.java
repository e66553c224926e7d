/*
 * Wraps a list of disk property type entries as one serializable object, and JAXB maps the list
 * field as a required element.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RMIDiskPropertyTypes", propOrder = {
	    "diskPropertyType" 
	})

public class RMIDiskPropertyTypes implements Serializable{
	
	
    @XmlElement(required = true)
    List<RMIDiskPropertyType> diskPropertyType;
    
    // Returns the live list, creating it empty on the first call if it is absent, so entries are
    // added through it.
    public  List<RMIDiskPropertyType> getDiskPropertyType() {
		if (diskPropertyType == null) {
			diskPropertyType = new ArrayList<RMIDiskPropertyType>();
        }
        return this.diskPropertyType;
	}
     

}
