/*
 * Pairs one replica group attribute key with its string values, serializable and bound to XML with
 * the key before the values.
 */
package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.attributes.ArrayReplicaGroupAttribute;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads arrayReplicaGroupAttribute and attributeValue directly, so these
 * two names must stay in step with the propOrder list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RMIArrayReplicaGroupAttribute", propOrder = {
		"arrayReplicaGroupAttribute",
        "attributeValue", 	   
    })
@SuppressWarnings("serial")
public class RMIArrayReplicaGroupAttribute implements Serializable {
	
	ArrayReplicaGroupAttribute arrayReplicaGroupAttribute;

	ArrayList<String> attributeValue;

	/**
	 * @return the arrayReplicaGroupAttribute
	 */
	public ArrayReplicaGroupAttribute getArrayReplicaGroupAttribute() {
		return arrayReplicaGroupAttribute;
	}

	/**
	 * @param arrayReplicaGroupAttribute the arrayReplicaGroupAttribute to set
	 */
	public void setArrayReplicaGroupAttribute(
			ArrayReplicaGroupAttribute arrayReplicaGroupAttribute) {
		this.arrayReplicaGroupAttribute = arrayReplicaGroupAttribute;
	}

	/**
	 * @return the attributeValue
	 */
	public ArrayList<String> getAttributeValue() {
		return attributeValue;
	}

	/**
	 * @param attributeValue the attributeValue to set
	 */
	public void setAttributeValue(ArrayList<String> attributeValue) {
		this.attributeValue = attributeValue;
	}
	
	@Override
	public String toString() {
		// Joins the key's text and the list's text with " = ". A key printing as K with values x
		// and y gives K = [x, y], and unset fields print as null.
		return arrayReplicaGroupAttribute + " = " + attributeValue;
	}

}
