/*
 * Pairs an array identifier with a host group identifier as a serializable bean mapped to XML.
 * Unlike its sibling identifier classes it does not extend WSIdentifierObject and is absent from
 * that type's @XmlSeeAlso list, so it cannot be passed as a WSIdentifierObject.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order as arrayIdentifier then hostGroupIdentifier; renaming a field
 * means renaming it here too.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "WSHostGroupIdentifierObject", propOrder = {
        "arrayIdentifier", "hostGroupIdentifier" })
public class WSHostGroupIdentifierObject implements Serializable {

    String arrayIdentifier;
    String hostGroupIdentifier;

    /**
     * @return the arrayIdentifier
     */
    public String getArrayIdentifier() {
        return arrayIdentifier;
    }

    /**
     * @param arrayIdentifier
     *            the arrayIdentifier to set
     */
    public void setArrayIdentifier(String arrayIdentifier) {
        this.arrayIdentifier = arrayIdentifier;
    }

    /**
     * @return the hostGroupIdentifier
     */
    public String getHostGroupIdentifier() {
        return hostGroupIdentifier;
    }

    /**
     * @param hostGroupIdentifier
     *            the hostGroupIdentifier to set
     */
    public void setHostGroupIdentifier(String hostGroupIdentifier) {
        this.hostGroupIdentifier = hostGroupIdentifier;
    }

}
