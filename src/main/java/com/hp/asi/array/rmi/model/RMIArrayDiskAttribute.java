/*
 * Pairs one disk attribute key with its list of string values for transfer by Java serialization.
 */
package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.attributes.ArrayDiskAttribute;

import java.io.Serializable;
import java.util.ArrayList;

public class RMIArrayDiskAttribute implements Serializable {
	
	ArrayDiskAttribute arrayDiskAttribute;
	
	ArrayList<String> attributeValue;

	/**
	 * @return the arrayDiskAttribute
	 */
	public ArrayDiskAttribute getArrayDiskAttribute() {
		return arrayDiskAttribute;
	}

	/**
	 * @param arrayDiskAttribute the arrayDiskAttribute to set
	 */
	public void setArrayDiskAttribute(ArrayDiskAttribute arrayDiskAttribute) {
		this.arrayDiskAttribute = arrayDiskAttribute;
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
		// Renders the key's own text, then " = ", then the list's text; a key printing as K with
		// values a and b gives K = [a, b], and a null field prints as null.
		return arrayDiskAttribute + " = " + attributeValue;
	}

}
