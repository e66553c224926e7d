package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.DiskPropertyType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pairs one disk property type with its string values, tagged with an array identifier.
 * Serialization succeeds only if the property type object is serializable or null.
 */
public class RMIDiskPropertyType implements Serializable {

	String arrayIdentifier;
	DiskPropertyType diskPropertyType;
	
	/**
	 * Null until set. The getter and setter hand over the stored list itself.
	 */
	ArrayList<String> diskPropertyTypeValue;

	/**
	 * @return the arrayIdentifier
	 */
	public String getArrayIdentifier() {
		return arrayIdentifier;
	}

	/**
	 * @param arrayIdentifier the arrayIdentifier to set
	 */
	public void setArrayIdentifier(String arrayIdentifier) {
		this.arrayIdentifier = arrayIdentifier;
	}

	/**
	 * @return the diskPropertyType
	 */
	public DiskPropertyType getDiskPropertyType() {
		return diskPropertyType;
	}

	/**
	 * @param diskPropertyType the diskPropertyType to set
	 */
	public void setDiskPropertyType(DiskPropertyType diskPropertyType) {
		this.diskPropertyType = diskPropertyType;
	}

	/**
	 * @return the diskPropertyTypeValue
	 */
	public ArrayList<String> getDiskPropertyTypeValue() {
		return diskPropertyTypeValue;
	}

	/**
	 * @param diskPropertyTypeValue the diskPropertyTypeValue to set
	 */
	public void setDiskPropertyTypeValue(ArrayList<String> diskPropertyTypeValue) {
		this.diskPropertyTypeValue = diskPropertyTypeValue;
	}

}
