package com.hp.asi.array.rmi.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB bind the fields directly, so the getters and setters play no part in the
 * XML form.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "WSArrayDiskIdentifierObject", propOrder = {"arrayIdentifier",
        "poolIdentifier", "volumeIdentifier" })
public class WSArrayDiskIdentifierObject extends WSIdentifierObject
        implements
            Serializable {

    String arrayIdentifier;
    String volumeIdentifier;
    String poolIdentifier;

    /**
     * @return the array identifier
     */
    public String getArrayIdentifier() {
        return this.arrayIdentifier;
    }

    /**
     * @param arrayIdentifier
     *            the array identifier to set
     */
    public void setArrayIdentifier(String arrayIdentifier) {
        this.arrayIdentifier = arrayIdentifier;
    }

    /**
     * @return the volume identifier
     */
    public String getVolumeIdentifier() {
        return this.volumeIdentifier;
    }

    /**
     * @param volumeIdentifier
     *            the volumeIdentifier to set
     */
    public void setVolumeIdentifier(String volumeIdentifier) {
        this.volumeIdentifier = volumeIdentifier;
    }


    /**
     * @return the poolIdentifier
     */
    public String getPoolIdentifier() {
        return poolIdentifier;
    }

    /**
     * @param poolIdentifier the poolIdentifier to set
     */
    public void setPoolIdentifier(String poolIdentifier) {
        this.poolIdentifier = poolIdentifier;
    }


}
