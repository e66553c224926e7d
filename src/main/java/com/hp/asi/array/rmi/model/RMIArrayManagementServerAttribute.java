/*
 * Binds one management server attribute name and its string values to the array they belong to,
 * for transfer by serialization and JAXB.
 */
package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.attributes.ArrayManagementServerAttribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RMIArrayManagementServerAttribute", propOrder = {
    "arrayIdentifier",
    "attributeName",
    "attributeValues"
})
@SuppressWarnings("serial")
public class RMIArrayManagementServerAttribute implements Serializable{
    
	String arrayIdentifier;
	ArrayManagementServerAttribute attributeName;
	// Has no setter, so callers fill the list returned by getAttributeValues.
	List<String> attributeValues;

   
	public String getArrayIdentifier() {
		return arrayIdentifier;
	}
	public void setArrayIdentifier(String arrayIdentifier) {
		this.arrayIdentifier = arrayIdentifier;
	}
	public ArrayManagementServerAttribute getAttributeName() {
		return attributeName;
	}
	public void setAttributeName(ArrayManagementServerAttribute attributeName) {
		this.attributeName = attributeName;
	}
	public List<String> getAttributeValues() {
		 // The first call on an object whose list is null creates an empty one, so a newly built
		 // or unmarshalled object with no values still returns a usable list.
		 if (attributeValues == null) {
			 attributeValues = new ArrayList<String>();
	      }
		return attributeValues;
	}

}
