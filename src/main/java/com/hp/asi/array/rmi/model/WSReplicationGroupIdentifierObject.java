/*
 * Pairs an array identifier with a replication group identifier as a WSIdentifierObject subtype,
 * one of those registered in that base class's @XmlSeeAlso list.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(value = XmlAccessType.FIELD)
public class WSReplicationGroupIdentifierObject extends WSIdentifierObject implements
        Serializable {

    String arrayIdentifier;
    
    /**
     * Set independently of arrayIdentifier and unchecked; either field may remain null.
     */
    String replicationGroupIdentifier;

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
     * @return the replicationGroupIdentifier
     */
    public String getReplicationGroupIdentifier() {
        return replicationGroupIdentifier;
    }

    /**
     * @param replicationGroupIdentifier
     *            the replicationGroupIdentifier to set
     */
    public void setReplicationGroupIdentifier(String replicationGroupIdentifier) {
        this.replicationGroupIdentifier = replicationGroupIdentifier;
    }

}
