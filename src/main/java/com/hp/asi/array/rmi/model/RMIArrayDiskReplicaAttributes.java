/*
 * Wraps a list of disk replica attribute entries as one serializable object, and JAXB maps that
 * list as a required element.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RMIArrayDiskReplicaAttributes", propOrder = {
	    "arrayDiskReplicaAttribute"
	})
@SuppressWarnings("serial")
public class RMIArrayDiskReplicaAttributes implements Serializable {
    @XmlElement(required = true)
    List<RMIArrayDiskReplicaAttribute> arrayDiskReplicaAttribute;

    // Creates an empty list when none is set, so the result is never null and anything added to it
    // stays in this object.
    public List<RMIArrayDiskReplicaAttribute> getArrayDiskReplicaAttribute() {
		if (arrayDiskReplicaAttribute == null) {
			arrayDiskReplicaAttribute = new ArrayList<RMIArrayDiskReplicaAttribute>();
        }
        return this.arrayDiskReplicaAttribute;
	}

}
