package com.hp.asi.array.rmi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hp.asi.core.api.array.ArrayCommunicationException;
import com.hp.asi.core.api.array.ArrayController;
import com.hp.asi.core.api.array.ArrayDisk;
import com.hp.asi.core.api.array.ArrayDiskReplica;
import com.hp.asi.core.api.array.enums.ArrayType;
import com.hp.asi.core.api.common.WWN;
import com.hp.asi.core.api.populate.PopulateThread;
import com.hp.asi.stubs.StubArray;
import com.hp.asi.stubs.StubArrayFactory;
import com.hp.asi.stubs.StubDisk;
import com.hp.asi.stubs.StubPath;
import com.hp.asi.stubs.StubStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SPMPopulateTest {

	private static final Logger LOGGER = Logger.getLogger("com.hp.asi");

	/**
	 * Synchronized because a populate thread publishes into it while the test thread reads. logged
	 * iterates over a copy, since iterating a synchronized list takes no lock.
	 */
	private final List<LogRecord> records = Collections.synchronizedList(new ArrayList<LogRecord>());
	private final Handler capture = new Handler() {
		public void publish(LogRecord record) {
			records.add(record);
		}

		public void flush() {
		}

		public void close() {
		}
	};
	private StubStorage storage;
	private StubArrayFactory factory;

	@Before
	public void load() throws Exception {
		// FINE is needed because the skipped-lookup and Population metrics messages counted below
		// are logged at that level.
		LOGGER.setLevel(Level.FINE);
		LOGGER.addHandler(capture);
		storage = StubStorage.load();
		factory = new StubArrayFactory(ArrayType.HP_EVA, storage.arrays);
	}

	@After
	public void release() {
		LOGGER.removeHandler(capture);
	}

	/**
	 * getMessage is the raw message before any parameters are filled in. An empty text matches
	 * every record of the level, which is how the first test counts all SEVERE records.
	 */
	private int logged(Level level, String text) {
		int count = 0;
		for (LogRecord record : new ArrayList<LogRecord>(records)) {
			if (record.getLevel().equals(level) && record.getMessage().contains(text)) {
				count++;
			}
		}
		return count;
	}

	/** Adds to the array a presented disk whose replicas cannot be read. */
	private void addDiskWithFailingReplicas(StubArray array, String id, String arrayPort) {
		// getReplications always throws here. The one path added below, with LUN 9, gives the disk
		// a presentation.
		StubDisk disk = new StubDisk(array, id, id, 1024, array.pools.get(0)) {
			public List<ArrayDiskReplica> getReplications() {
				throw new IllegalStateException("replicas unreadable");
			}
		};
		disk.paths.add(new StubPath(disk, new WWN(arrayPort), new WWN("1000-0000-C9FF-0001"), 9L));
		array.disks.add(disk);
	}

	@Test
	public void populateWalksEveryArrayDroppingNonFactoriesAndSkippingFailedLookups() throws Exception {
		addDiskWithFailingReplicas(storage.arrays.get(0), "BROKEN-1", "5000-1FE1-5007-0018");
		addDiskWithFailingReplicas(storage.arrays.get(1), "BROKEN-2", "5000-1FE1-5007-0028");

		// The test joins the returned thread, so it expects populate to have started it.
		PopulateThread thread = SPMPopulate.getInstance().populate(Arrays.asList(factory, "not a factory"),
				Collections.<String>emptyList());
		thread.join(10000);

		assertFalse(thread.isAlive());
		assertEquals(1, logged(Level.INFO, "Populate starting..."));
		assertEquals(1, logged(Level.WARNING, "unknown factory: java.lang.String"));
		assertEquals(1, logged(Level.FINE, "get replicas for the array disk BROKEN-1"));
		assertEquals(1, logged(Level.FINE, "get replicas for the array disk BROKEN-2"));
		assertEquals(1, logged(Level.FINE, "Population metrics"));
		assertEquals(0, logged(Level.SEVERE, ""));
	}

	@Test
	public void pathLookupFailuresAreLoggedAsDiskOrEndTheRunAsError() throws Exception {
		StubDisk disk = (StubDisk) storage.arrays.get(0).getArrayDisks().get(0);
		disk.paths.add(new StubPath(disk, new WWN("5000-1FE1-5007-0019"), new WWN("1000-0000-C9FF-0002"), 7L) {
			public ArrayDisk getArrayDisk() throws ArrayCommunicationException {
				throw new ArrayCommunicationException("disk unreachable");
			}
		});
		// run is called on the test thread instead of start, so every record is published before
		// the asserts.
		new SPMPopulateThread(Arrays.asList(factory), Collections.<String>emptyList()).run();
		assertEquals(1, logged(Level.FINE, "get the disk for the path with array port 5000-1FE1-5007-0019"));
		assertEquals(1, logged(Level.FINE, "Population metrics"));

		// Only the records are cleared: the first broken path stays on the disk, so the second run
		// meets both.
		records.clear();
		disk.paths.add(new StubPath(disk, new WWN("5000-1FE1-5007-0019"), new WWN("1000-0000-C9FF-0003"), 8L) {
			public ArrayController getController() {
				throw new IllegalStateException("controller crashed");
			}
		});
		new SPMPopulateThread(Arrays.asList(factory), Collections.<String>emptyList()).run();
		assertEquals(1, logged(Level.SEVERE, "Population failed"));
		assertEquals(0, logged(Level.FINE, "Population metrics"));
	}

	@Test
	public void threadCanceledBeforeItRunsLogsNoMetrics() throws Exception {
		SPMPopulateThread thread = new SPMPopulateThread(Arrays.asList(factory), Collections.<String>emptyList());
		// Canceled before start, the run is still expected to log Populate starting... once but
		// never reach metrics.
		thread.cancel();
		thread.start();
		thread.join(10000);

		assertFalse(thread.isAlive());
		assertEquals(1, logged(Level.INFO, "Populate starting..."));
		assertEquals(0, logged(Level.FINE, "Population metrics"));
	}

}
