/*
 * Carries one array name string as a concrete WSIdentifierObject subtype, bound field by field for
 * XML and Java serialization.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(value = XmlAccessType.FIELD)
public class WSArrayNameObject extends WSIdentifierObject implements
        Serializable {

    /**
     * Null until setArrayName is called; null and empty input are stored unchecked.
     */
    String arrayName;

    /**
     * @return the arrayName
     */
    public String getArrayName() {
        return arrayName;
    }

    /**
     * @param arrayName
     *            the arrayName to set
     */
    public void setArrayName(String arrayName) {
        this.arrayName = arrayName;
    }

}
