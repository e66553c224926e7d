/*
 * Wraps the presentation path attribute entries in one serializable, XML-bindable container. The
 * list field has no setter, so callers fill it by adding to the list the getter returns.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RMIArrayDiskPresentationPathAttributes", propOrder = {
    "rmiArrayDiskPresentationPathAttribute"
})
public class RMIArrayDiskPresentationPathAttributes implements Serializable {
    protected List<RMIArrayDiskPresentationPathAttribute> rmiArrayDiskPresentationPathAttribute;

    /**
	 * @return the rmiArrayDiskPresentationPathAttribute
	 */
	public List<RMIArrayDiskPresentationPathAttribute> getRmiArrayDiskPresentationPathAttribute() {
		// A null list is replaced by an empty one here, so this getter never returns null.
		if (rmiArrayDiskPresentationPathAttribute == null) {
			rmiArrayDiskPresentationPathAttribute = new ArrayList<RMIArrayDiskPresentationPathAttribute>();
        }
        return this.rmiArrayDiskPresentationPathAttribute;
	}

}
