package com.hp.asi.core.api.populate;

import com.hp.asi.core.api.common.Severity;
import com.hp.asi.core.util.LoggingHelper;

import java.util.Collection;

/**
 * A thread that runs one population. Once cancel() was called, from any thread, every later
 * checkCanceled() throws, so the population stops at its next check.
 */
public abstract class PopulateThread extends Thread
{
	/** The zones the population leaves out */
	protected final Collection<String> exclusionZones;

	private volatile boolean canceled = false;

	public PopulateThread(Collection<String> exclusionZones)
	{
		super("Populate Thread");
		this.exclusionZones = exclusionZones;
	}

	/**
	 * Runs the population on this thread.
	 */
	public abstract void populate();

	public void run()
	{
		populate();
	}

	/**
	 * Asks the population to stop at its next checkCanceled().
	 */
	public void cancel()
	{
		canceled = true;
	}

	/**
	 * @throws CanceledException if cancel() was called
	 */
	public void checkCanceled() throws CanceledException
	{
		if (canceled)
		{
			throw new CanceledException(this);
		}
	}

	/**
	 * Logs the start of an operation.
	 *
	 * @return the start time, to hand to endOperation
	 */
	public long startOperation(String name)
	{
		LoggingHelper.log(Severity.DEBUG, "Operation started", name, null);
		return System.currentTimeMillis();
	}

	/**
	 * Logs how long the operation begun at the given start time took.
	 */
	public void endOperation(long start)
	{
		LoggingHelper.log(Severity.DEBUG, "Operation ended", "took " + (System.currentTimeMillis() - start) + " milliseconds.", null);
	}

	/**
	 * Thrown by checkCanceled() once the population was canceled.
	 */
	public static class CanceledException extends Exception
	{
		public CanceledException(PopulateThread thread)
		{
			super(thread.getName() + " was canceled");
		}
	}
}
