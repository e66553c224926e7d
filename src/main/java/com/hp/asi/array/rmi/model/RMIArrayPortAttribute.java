package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.attributes.ArrayPortAttribute;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pairs one port attribute with its string values. Both are null until set.
 */
public class RMIArrayPortAttribute implements Serializable {
	
	ArrayPortAttribute arrayPortAttribute;

	ArrayList<String> attributeValue;

	/**
	 * @return the arrayPortAttribute
	 */
	public ArrayPortAttribute getArrayPortAttribute() {
		return arrayPortAttribute;
	}

	/**
	 * @param arrayPortAttribute the arrayPortAttribute to set
	 */
	public void setArrayPortAttribute(ArrayPortAttribute arrayPortAttribute) {
		this.arrayPortAttribute = arrayPortAttribute;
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
