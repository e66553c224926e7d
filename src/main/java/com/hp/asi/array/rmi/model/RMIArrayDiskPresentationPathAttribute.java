/*
 * Pairs one presentation path attribute key with its string values and tags the pair with the
 * identifier of the array it came from, so entries from several arrays can share one list. The
 * value list is kept by reference, so a caller that changes it after calling the setter also
 * changes this object.
 */
package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.attributes.ArrayDiskPresentationPathAttribute;

import java.io.Serializable;
import java.util.ArrayList;

public class RMIArrayDiskPresentationPathAttribute implements Serializable {
	/**
	 * Package-private with no initial value, so it stays null until setArrayIdentifier is called.
	 */
	String arrayIdentifier;
	ArrayDiskPresentationPathAttribute arrayDiskPresentationPathAttribute;
	
	ArrayList<String> attributeValue;

	/**
	 * @return the arrayDiskPresentationPathAttribute
	 */
	public ArrayDiskPresentationPathAttribute getArrayDiskPresentationPathAttribute() {
		return arrayDiskPresentationPathAttribute;
	}

	/**
	 * @param arrayDiskPresentationPathAttribute the arrayDiskPresentationPathAttribute to set
	 */
	public void setArrayDiskPresentationPathAttribute(
			ArrayDiskPresentationPathAttribute arrayDiskPresentationPathAttribute) {
		this.arrayDiskPresentationPathAttribute = arrayDiskPresentationPathAttribute;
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

	public String getArrayIdentifier() {
		return arrayIdentifier;
	}

	public void setArrayIdentifier(String arrayIdentifier) {
		this.arrayIdentifier = arrayIdentifier;
	}

}
