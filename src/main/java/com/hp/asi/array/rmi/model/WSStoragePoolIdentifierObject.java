/*
 * Pairs an array identifier with a pool identifier as a WSIdentifierObject subtype listed in that
 * base class's @XmlSeeAlso, so it can travel as the abstract type.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Field access binds both fields directly; with no propOrder, their XML element order is left to
 * JAXB.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
public class WSStoragePoolIdentifierObject extends WSIdentifierObject implements
        Serializable {

    String arrayIdentifier;
    String poolIdentifier;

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
     * @return the poolIdentifier
     */
    public String getPoolIdentifier() {
        return poolIdentifier;
    }

    /**
     * @param poolIdentifier
     *            the poolIdentifier to set
     */
    public void setPoolIdentifier(String poolIdentifier) {
        this.poolIdentifier = poolIdentifier;
    }

}
