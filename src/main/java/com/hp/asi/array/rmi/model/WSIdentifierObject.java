/*
 * Serves as the stateless abstract base for the identifier beans.
 */
package com.hp.asi.array.rmi.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlSeeAlso(value = {WSArrayIdentifierObject.class, WSArrayNameObject.class,
        WSStoragePoolNameObject.class, WSArrayDiskNameObject.class,
        WSStoragePoolIdentifierObject.class,
        WSReplicationGroupIdentifierObject.class})

public abstract class WSIdentifierObject implements Serializable {

}
