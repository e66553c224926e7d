/*
 * Checks two behaviours of PopulateThread through Probe, whose populate records whether
 * checkCanceled threw. First, a cancel made on another thread is seen by later checks and by the
 * run. Second, startOperation and endOperation log the operation name and its duration.
 */
package com.hp.asi.core.api.populate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class PopulateThreadTest {

	private static final Logger LOGGER = Logger.getLogger("com.hp.asi");

	/** Records whether it was canceled when its population ran. */
	static class Probe extends PopulateThread {
		volatile boolean canceledWhenRun;

		Probe() {
			super(Collections.<String>emptyList());
		}

		public void populate() {
			try {
				checkCanceled();
			} catch (CanceledException e) {
				canceledWhenRun = true;
			}
		}
	}

	@Test
	public void cancelFromAnotherThreadMakesEveryLaterCheckThrow() throws Exception {
		final Probe probe = new Probe();
		// A fresh probe is not canceled yet, so a throw here fails the test.
		probe.checkCanceled();
		Thread canceler = new Thread() {
			public void run() {
				probe.cancel();
			}
		};
		canceler.start();
		canceler.join();
		// Checked twice, so the flag is expected to stay set after a first CanceledException.
		for (int check = 0; check < 2; check++) {
			try {
				probe.checkCanceled();
				fail("not canceled");
			} catch (PopulateThread.CanceledException expected) {
			}
		}
		probe.start();
		probe.join();
		assertTrue(probe.canceledWhenRun);
	}

	@Test
	public void operationsLogTheirNameAndDuration() throws Exception {
		final List<String> messages = new ArrayList<String>();
		Handler capture = new Handler() {
			public void publish(LogRecord record) {
				messages.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		LOGGER.setLevel(Level.FINE);
		LOGGER.addHandler(capture);
		try {
			Probe probe = new Probe();
			// The test expects startOperation to return a start time in milliseconds. With start
			// 1000 and end 1030, the duration is 1030 - (1000 - 5000) = 5030, which matches took
			// 50dd milliseconds. Up to 99 ms of real delay still passes.
			probe.endOperation(probe.startOperation("Arrays") - 5000);
		} finally {
			LOGGER.removeHandler(capture);
		}
		assertEquals(2, messages.size());
		assertTrue(messages.get(0).contains("Arrays"));
		assertTrue(messages.get(1), messages.get(1).matches(".*took 50\\d\\d milliseconds.*"));
	}

}
