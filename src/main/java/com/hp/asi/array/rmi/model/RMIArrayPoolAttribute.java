package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.attributes.ArrayStoragePoolAttribute;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pairs one storage pool attribute with its string values. Serialization succeeds only if the
 * attribute object is serializable or null.
 */
public class RMIArrayPoolAttribute implements Serializable {
	
	ArrayStoragePoolAttribute poolAttribute;

	ArrayList<String> poolAttributeValue;

	/**
	 * @return the poolAttribute
	 */
	public ArrayStoragePoolAttribute getPoolAttribute() {
		return poolAttribute;
	}

	/**
	 * @param poolAttribute the poolAttribute to set
	 */
	public void setPoolAttribute(ArrayStoragePoolAttribute poolAttribute) {
		this.poolAttribute = poolAttribute;
	}

	

	/**
	 * @return the poolAttributeValue
	 */
	public ArrayList<String> getPoolAttributeValue() {
		return poolAttributeValue;
	}

	/**
	 * @param poolAttributeValue the poolAttributeValue to set
	 */
	public void setPoolAttributeValue(ArrayList<String> poolAttributeValue) {
		// Stores the caller's list itself, not a copy.
		this.poolAttributeValue = poolAttributeValue;
	}

}
