package com.hp.asi.array.rmi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.asi.core.api.array.attributes.ArrayDiskAttribute;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class ArrayHelperTest {

	@After
	public void clearDirectory() {
		System.clearProperty("ConfigurationDirectory");
	}

	@Test
	public void diskAttributeValueIsTheFirstValueOrNull() {
		Map<ArrayDiskAttribute, List<String>> attributes = new EnumMap<ArrayDiskAttribute, List<String>>(ArrayDiskAttribute.class);
		attributes.put(ArrayDiskAttribute.NAME, Arrays.asList("data", "other"));
		attributes.put(ArrayDiskAttribute.SIZE, Collections.<String>emptyList());

		assertEquals("data", ArrayHelper.getDiskAttributeValue(attributes, ArrayDiskAttribute.NAME));
		assertNull(ArrayHelper.getDiskAttributeValue(null, ArrayDiskAttribute.NAME));
		assertNull(ArrayHelper.getDiskAttributeValue(attributes, ArrayDiskAttribute.POOL));
		assertNull(ArrayHelper.getDiskAttributeValue(attributes, ArrayDiskAttribute.SIZE));
	}

	@Test
	public void vDiskNamesComeFromTheShippedFileOrAreEmpty() {
		System.setProperty("ConfigurationDirectory", "conf");
		assertEquals(new HashSet<String>(Arrays.asList("vdisk-data", "vdisk-logs")), new HashSet<String>(ArrayHelper.getVDiskNames()));

		System.setProperty("ConfigurationDirectory", "src");
		assertTrue(ArrayHelper.getVDiskNames().isEmpty());
	}

}
