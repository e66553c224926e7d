package com.hp.asi.array.rmi.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "WSArrayDiskNameObject", propOrder = {"arrayName",
        "poolIdentifier", "arrayDiskName" })
public class WSArrayDiskNameObject extends WSIdentifierObject implements
        Serializable {

    String arrayName;
    String arrayDiskName;
    String poolIdentifier;


    /**
     * @return the arrayName
     */
    public String getArrayName() {
        return arrayName;
    }

    /**
     * @return the arrayDiskName
     */
    public String getArrayDiskName() {
        return arrayDiskName;
    }

    /**
     * @param arrayName
     *            the arrayName to set
     */
    public void setArrayName(String arrayName) {
        this.arrayName = arrayName;
    }

    /**
     * @param arrayDiskName
     *            the arrayDiskName to set
     */
    public void setArrayDiskName(String arrayDiskName) {
        this.arrayDiskName = arrayDiskName;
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
