/*
 * Carries one array identifier string as a concrete WSIdentifierObject subtype, so it can be
 * passed where the abstract identifier type is expected.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Field access makes JAXB bind the field itself rather than the accessors; the value stays null
 * until set.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
public class WSArrayIdentifierObject extends WSIdentifierObject implements
        Serializable {

    String arrayIdentifier;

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

}
