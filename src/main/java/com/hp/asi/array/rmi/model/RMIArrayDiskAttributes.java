/*
 * Wraps a list of disk attribute entries as one serializable, XML-bindable object, and JAXB maps
 * the field directly.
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
@XmlType(name = "RMIArrayDiskAttributes", propOrder = {
    "arrayDiskAttributes"
})
public class RMIArrayDiskAttributes implements Serializable {

    @XmlElement(required = true)
    protected List<RMIArrayDiskAttribute> arrayDiskAttributes;

    // Creates the list on the first call when it is null, so callers can add entries to the
    // returned list without a null check.
    public List<RMIArrayDiskAttribute> getArrayDiskAttributes() {
        if (arrayDiskAttributes == null) {
            arrayDiskAttributes = new ArrayList<RMIArrayDiskAttribute>();
        }
        return this.arrayDiskAttributes;
    }

}
