package com.hp.asi.array.rmi.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(value = XmlAccessType.FIELD)
public class WSStoragePoolNameObject extends WSIdentifierObject implements
        Serializable {

    String arrayName;
    String poolIdentifier;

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
