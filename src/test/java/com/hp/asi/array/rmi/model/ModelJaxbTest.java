/*
 * Checks that RMI model objects keep their values through a JAXB round trip to XML text and back.
 * One JAXBContext serves every test. roundTrip writes a value inside a JAXBElement named value and
 * reads the text back as the requested type. Each test fills an object graph, sends it through
 * roundTrip and compares the fields it set.
 */
package com.hp.asi.array.rmi.model;

import static org.junit.Assert.assertEquals;

import com.hp.asi.core.api.array.attributes.ArrayAttribute;
import com.hp.asi.core.api.array.attributes.ArrayPortAttribute;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class ModelJaxbTest {

	/** Test holder: the model carries identifier lists only as call arguments, never as a field. */
	@XmlRootElement
	@XmlAccessorType(XmlAccessType.FIELD)
	static class Identifiers {
		/**
		 * Declared with the base type, so the second test passes only if the XML records which
		 * subclass each element was. Each element is cast back to the class it was built from, and
		 * a lost subclass ends in a ClassCastException.
		 */
		List<WSIdentifierObject> identifiers = new ArrayList<WSIdentifierObject>();
	}

	/**
	 * roundTrip can only marshal classes this context was built with, or classes JAXB reaches from
	 * them.
	 */
	private final JAXBContext context;

	public ModelJaxbTest() throws Exception {
		context = JAXBContext.newInstance(RMIArray.class, RMIArrayDiskAttributes.class,
				RMIArrayDiskPresentationPathAttributes.class, RMIArrayDiskReplicaAttributes.class,
				RMIArrayManagementServerAttribute.class, RMIArrayReplicationGroup.class, RMIDiskPropertyTypes.class,
				RMIReplicaArrayDisk.class, WSHostGroupIdentifierObject.class, WSArrayDiskIdentifierObject.class,
				Identifiers.class);
	}

	/**
	 * The unchecked cast is sound only when the caller passes an instance of type, since the
	 * JAXBElement declares type as its class.
	 */
	@SuppressWarnings("unchecked")
	private <T> T roundTrip(Object value, Class<T> type) throws Exception {
		StringWriter xml = new StringWriter();
		// The JAXBElement wrapper gives the XML a root element named value whatever the class is.
		// So model classes are written without any root-element annotation of their own.
		context.createMarshaller().marshal(new JAXBElement<T>(new QName("value"), type, (T) value), xml);
		// Passing the type binds the root element to that class whatever its name, and getValue
		// unwraps the JAXBElement that unmarshal returns.
		return context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml.toString())), type).getValue();
	}

	/**
	 * One MODEL attribute, one port with one STATUS attribute and one management server, so every
	 * nested list has a first element to compare after the trip.
	 */
	@Test
	public void arrayKeepsItsAttributesPortsAndManagementServers() throws Exception {
		RMIArray array = new RMIArray();
		array.setDisplayName("EVA-A");
		array.setArrayIdentifier("5000-1FE1-5000-A000");
		RMIArrayAttribute model = new RMIArrayAttribute();
		model.setArrayAttribute(ArrayAttribute.MODEL);
		model.setAttributeValue(new ArrayList<String>(Arrays.asList("EVA8400")));
		array.setArrayAttributes(new ArrayList<RMIArrayAttribute>(Arrays.asList(model)));
		RMIArrayPort port = new RMIArrayPort();
		port.setPortName("50:00:1f:e1:50:0a:00:08");
		RMIArrayPortAttribute status = new RMIArrayPortAttribute();
		status.setArrayPortAttribute(ArrayPortAttribute.STATUS);
		status.setAttributeValue(new ArrayList<String>(Arrays.asList("ONLINE")));
		port.setPortAttributeList(new ArrayList<RMIArrayPortAttribute>(Arrays.asList(status)));
		array.setArrayPorts(Arrays.asList(port));
		RMIArrayManagementServerAttributes server = new RMIArrayManagementServerAttributes();
		server.setURL("127.0.0.2");
		server.setVersion("10.3");
		server.setMgmtServerState("ACTIVE");
		// The server goes in through the list the getter returns rather than a setter. It only
		// reaches the XML if getManagementServers hands back a non-null list that the array keeps.
		array.getManagementServers().add(server);

		RMIArray read = roundTrip(array, RMIArray.class);

		assertEquals("EVA-A", read.getDisplayName());
		assertEquals("5000-1FE1-5000-A000", read.getArrayIdentifier());
		assertEquals(ArrayAttribute.MODEL, read.getArrayAttributes().get(0).getArrayAttribute());
		assertEquals(Arrays.asList("EVA8400"), read.getArrayAttributes().get(0).getAttributeValue());
		assertEquals("50:00:1f:e1:50:0a:00:08", read.getArrayPorts().get(0).getPortName());
		assertEquals(ArrayPortAttribute.STATUS, read.getArrayPorts().get(0).getPortAttributeList().get(0).getArrayPortAttribute());
		assertEquals(Arrays.asList("ONLINE"), read.getArrayPorts().get(0).getPortAttributeList().get(0).getAttributeValue());
		RMIArrayManagementServerAttributes readServer = read.getManagementServers().get(0);
		assertEquals(Arrays.asList("127.0.0.2", "10.3", "ACTIVE"),
				Arrays.asList(readServer.getURL(), readServer.getVersion(), readServer.getMgmtServerState()));
	}

	/**
	 * Six different identifier subclasses share one list and are read back by index, so the test
	 * also expects their order to survive.
	 */
	@Test
	public void identifierListKeepsEachSubclassAndItsValues() throws Exception {
		Identifiers identifiers = new Identifiers();
		WSArrayIdentifierObject array = new WSArrayIdentifierObject();
		array.setArrayIdentifier("A1");
		WSArrayNameObject name = new WSArrayNameObject();
		name.setArrayName("EVA-A");
		WSStoragePoolIdentifierObject pool = new WSStoragePoolIdentifierObject();
		pool.setArrayIdentifier("A1");
		pool.setPoolIdentifier("P1");
		WSArrayDiskNameObject diskName = new WSArrayDiskNameObject();
		diskName.setArrayName("EVA-A");
		diskName.setArrayDiskName("data");
		WSArrayDiskIdentifierObject disk = new WSArrayDiskIdentifierObject();
		disk.setArrayIdentifier("A1");
		disk.setVolumeIdentifier("D1");
		WSReplicationGroupIdentifierObject group = new WSReplicationGroupIdentifierObject();
		group.setArrayIdentifier("A1");
		group.setReplicationGroupIdentifier("G1");
		identifiers.identifiers.addAll(Arrays.asList(array, name, pool, diskName, disk, group));

		List<WSIdentifierObject> read = roundTrip(identifiers, Identifiers.class).identifiers;

		assertEquals("A1", ((WSArrayIdentifierObject) read.get(0)).getArrayIdentifier());
		assertEquals("EVA-A", ((WSArrayNameObject) read.get(1)).getArrayName());
		assertEquals("P1", ((WSStoragePoolIdentifierObject) read.get(2)).getPoolIdentifier());
		assertEquals("data", ((WSArrayDiskNameObject) read.get(3)).getArrayDiskName());
		assertEquals("D1", ((WSArrayDiskIdentifierObject) read.get(4)).getVolumeIdentifier());
		assertEquals("G1", ((WSReplicationGroupIdentifierObject) read.get(5)).getReplicationGroupIdentifier());
	}

}
