package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.attributes.ArrayAttribute;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pairs one array attribute with its string values. Serialization succeeds only if the assigned
 * attribute object is serializable or null.
 */
public class RMIArrayAttribute implements Serializable {

	ArrayAttribute arrayAttribute;

	ArrayList<String> attributeValue;
	/**
	 * @return the arrayAttribute
	 */
	public ArrayAttribute getArrayAttribute() {
		return arrayAttribute;
	}
	/**
	 * @param arrayAttribute the arrayAttribute to set
	 */
	public void setArrayAttribute(ArrayAttribute arrayAttribute) {
		this.arrayAttribute = arrayAttribute;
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
		// Stores the caller's list itself, so later changes to that list show up here.
		this.attributeValue = attributeValue;
	}

}
