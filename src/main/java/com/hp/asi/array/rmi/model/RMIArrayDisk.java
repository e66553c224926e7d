package com.hp.asi.array.rmi.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries a disk's display name, its own identifier, the identifier of its array and its attribute
 * list. Every field may be null.
 */
public class RMIArrayDisk implements Serializable {
	private String displayName;
	private String diskIdentifier;
	private ArrayList<RMIArrayDiskAttribute> arrayDiskAttributeList;

	private String arrayIdentifier;

	public RMIArrayDisk() {
		super();
	}

	/**
	 * The order is display name, array identifier, disk identifier, list. The two identifiers
	 * share a type, so swapping them still compiles.
	 */
	public RMIArrayDisk(String displayName, String arrayIdentifier, String diskIdentifier, ArrayList<RMIArrayDiskAttribute> arrayDiskAttributeList) {
		super();
		this.displayName = displayName;
		this.arrayIdentifier = arrayIdentifier;
		this.diskIdentifier = diskIdentifier;
		// The list is kept by reference, not copied, and null is accepted.
		this.arrayDiskAttributeList = arrayDiskAttributeList;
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
	 * @return the arrayDiskAttributeList
	 */
	public ArrayList<RMIArrayDiskAttribute> getArrayDiskAttributeList() {
		return arrayDiskAttributeList;
	}

	/**
	 * @param arrayDiskAttributeList the arrayDiskAttributeList to set
	 */
	public void setArrayDiskAttributeList(ArrayList<RMIArrayDiskAttribute> arrayDiskAttributeList) {
		this.arrayDiskAttributeList = arrayDiskAttributeList;
	}

	/**
	 * @return the diskIdentifier
	 */
	public String getDiskIdentifier() {
		return diskIdentifier;
	}

	/**
	 * @param diskIdentifier the diskIdentifier to set
	 */
	public void setDiskIdentifier(String diskIdentifier) {
		this.diskIdentifier = diskIdentifier;
	}

}
