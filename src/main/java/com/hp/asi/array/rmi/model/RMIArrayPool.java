package com.hp.asi.array.rmi.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A storage pool of an array, holding a display name, the array identifier and the pool attribute
 * list. Each field may be null.
 */
public class RMIArrayPool implements Serializable {
	private String displayName;
	private String arrayIdentifier;
	private ArrayList<RMIArrayPoolAttribute> poolAttributeList;

	public RMIArrayPool() {
		super();
	}
	/**
	 * Arguments are stored as given. The list is not copied, so the caller and this object share
	 * it, and null is accepted.
	 */
	public RMIArrayPool(String displayName,String arrayIdentifier,ArrayList<RMIArrayPoolAttribute> poolAttributeList)
	{
		super();
		this.displayName = displayName;
		this.arrayIdentifier = arrayIdentifier;
		this.poolAttributeList = poolAttributeList;
	}
	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}
	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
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
	 * @return the poolAttributeList
	 */
	public ArrayList<RMIArrayPoolAttribute> getPoolAttributeList() {
		// Returns the stored list itself, which may be null.
		return poolAttributeList;
	}
	/**
	 * @param poolAttributeList the poolAttributeList to set
	 */
	public void setPoolAttributeList(ArrayList<RMIArrayPoolAttribute> poolAttributeList) {
		this.poolAttributeList = poolAttributeList;
	}
}
