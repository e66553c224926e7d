/*
 * Pairs one controller attribute key with its list of string values, so one controller property
 * can carry several values through serialization. Both fields are package-private and are set
 * through the setters. The value list is stored and returned by reference, so a change made by
 * either side shows in the other.
 */
package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.attributes.ArrayControllerAttribute;

import java.io.Serializable;
import java.util.ArrayList;

public class RMIArrayControllerAttribute implements Serializable {
	
	ArrayControllerAttribute arrayControllerAttribute;

	ArrayList<String> attributeValue;

	/**
	 * @return the arrayControllerAttribute
	 */
	public ArrayControllerAttribute getArrayControllerAttribute() {
		return arrayControllerAttribute;
	}

	/**
	 * @param arrayControllerAttribute the arrayControllerAttribute to set
	 */
	public void setArrayControllerAttribute(
			ArrayControllerAttribute arrayControllerAttribute) {
		this.arrayControllerAttribute = arrayControllerAttribute;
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

}
