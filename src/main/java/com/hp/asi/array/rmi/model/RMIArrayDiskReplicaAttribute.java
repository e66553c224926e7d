package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.attributes.ArrayDiskReplicaAttribute;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pairs one disk replica attribute with its string values, tagged with an array identifier. All
 * three fields start as null.
 */
public class RMIArrayDiskReplicaAttribute implements Serializable{
	/**
	 * The field and its accessors are spelled arrayIdentifer, so code and bean tools must use that
	 * exact spelling, unlike arrayIdentifier in sibling classes.
	 */
	String arrayIdentifer;
	ArrayDiskReplicaAttribute arrayDiskReplicaAttribute;
	
	ArrayList<String> attributeValue;

	/**
	 * @return the arrayDiskReplicaAttribute
	 */
	public ArrayDiskReplicaAttribute getArrayDiskReplicaAttribute() {
		return arrayDiskReplicaAttribute;
	}

	/**
	 * @param arrayDiskReplicaAttribute
	 *            the arrayDiskReplicaAttribute to set
	 */
	public void setArrayDiskReplicaAttribute(
			ArrayDiskReplicaAttribute arrayDiskReplicaAttribute) {
		this.arrayDiskReplicaAttribute = arrayDiskReplicaAttribute;
	}

	/**
	 * @return the attributeValue
	 */
	public ArrayList<String> getAttributeValue() {
		return attributeValue;
	}

	/**
	 * @param attributeValue
	 *            the attributeValue to set
	 */
	public void setAttributeValue(ArrayList<String> attributeValue) {
		this.attributeValue = attributeValue;
	}

	/**
	 * @return the arrayIdentifer
	 */
	public String getArrayIdentifer() {
		return arrayIdentifer;
	}

	/**
	 * @param arrayIdentifer the arrayIdentifer to set
	 */
	public void setArrayIdentifer(String arrayIdentifer) {
		this.arrayIdentifer = arrayIdentifer;
	}



}
