/*
 * Tests two ArrayHelper lookups. One takes the first value of a disk attribute. The other reads
 * vdisk names from under the directory named by the ConfigurationDirectory system property, which
 * clearDirectory removes after every test.
 */
package com.hp.asi.array.rmi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.hp.asi.core.api.array.attributes.ArrayDiskAttribute;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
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
		// System properties last for the whole JVM, so without this the directory would carry into
		// later tests.
		System.clearProperty("ConfigurationDirectory");
	}

	@Test
	public void diskAttributeValueIsTheFirstValueOrNull() {
		Map<ArrayDiskAttribute, List<String>> attributes = new EnumMap<ArrayDiskAttribute, List<String>>(ArrayDiskAttribute.class);
		attributes.put(ArrayDiskAttribute.NAME, Arrays.asList("data", "other"));
		// An empty value list, like a missing key or a null map, is expected to give null.
		attributes.put(ArrayDiskAttribute.SIZE, Collections.<String>emptyList());

		assertEquals("data", ArrayHelper.getDiskAttributeValue(attributes, ArrayDiskAttribute.NAME));
		assertNull(ArrayHelper.getDiskAttributeValue(null, ArrayDiskAttribute.NAME));
		assertNull(ArrayHelper.getDiskAttributeValue(attributes, ArrayDiskAttribute.POOL));
		assertNull(ArrayHelper.getDiskAttributeValue(attributes, ArrayDiskAttribute.SIZE));
	}

	@Test
	public void vDiskNamesComeFromTheShippedFileOrAreEmpty() {
		System.setProperty("ConfigurationDirectory", "conf");
		// Compared as sets, so the order of the names does not matter.
		assertEquals(new HashSet<String>(Arrays.asList("vdisk-data", "vdisk-logs")), new HashSet<String>(ArrayHelper.getVDiskNames()));

		System.setProperty("ConfigurationDirectory", "src");
		assertTrue(ArrayHelper.getVDiskNames().isEmpty());
	}

	@Test
	public void vDiskNamesLeaveTheFileClosed() {
		// On Linux this directory lists the process's open descriptors as symbolic links.
		// assumeTrue skips the test where it is missing.
		File descriptors = new File("/proc/self/fd");
		assumeTrue(descriptors.isDirectory());
		System.setProperty("ConfigurationDirectory", "conf");
		ArrayHelper.getVDiskNames();

		for (File descriptor : descriptors.listFiles()) {
			try {
				assertTrue(!Files.readSymbolicLink(descriptor.toPath()).endsWith("ArrayInfo.properties"));
			} catch (IOException closedMeanwhile) {
			}
		}
	}

}
