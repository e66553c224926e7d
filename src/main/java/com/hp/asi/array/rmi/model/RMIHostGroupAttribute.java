package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.attributes.ArrayHostGroupAttribute;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pairs one host group attribute with its string values. Both are null until set.
 */
public class RMIHostGroupAttribute implements Serializable {

	ArrayHostGroupAttribute arrayHostGroupAttribute;

	ArrayList<String> attributeValue;

	/**
	 * @return the arrayHostGroupAttribute
	 */
	public ArrayHostGroupAttribute getArrayHostGroupAttribute() {
		return arrayHostGroupAttribute;
	}

	/**
	 * @param arrayHostGroupAttribute the arrayHostGroupAttribute to set
	 */
	public void setArrayHostGroupAttribute(ArrayHostGroupAttribute arrayHostGroupAttribute) {
		this.arrayHostGroupAttribute = arrayHostGroupAttribute;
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
