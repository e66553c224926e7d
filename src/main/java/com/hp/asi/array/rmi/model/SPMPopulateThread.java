package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.array.Array;
import com.hp.asi.core.api.array.ArrayCommunicationException;
import com.hp.asi.core.api.array.ArrayController;
import com.hp.asi.core.api.array.ArrayDisk;
import com.hp.asi.core.api.array.ArrayDiskPresentationPath;
import com.hp.asi.core.api.array.ArrayDiskReplica;
import com.hp.asi.core.api.array.ArrayFactory;
import com.hp.asi.core.api.array.ArrayManagementServer;
import com.hp.asi.core.api.array.LicenseValidationException;
import com.hp.asi.core.api.array.enums.ArrayType;
import com.hp.asi.core.api.common.Severity;
import com.hp.asi.core.api.common.WWN;
import com.hp.asi.core.api.populate.PopulateThread;
import com.hp.asi.core.util.LoggingHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Walks every cached array factory, loads each array's top-level data, then follows each disk
 * presentation path to its controller, disk and replicas. Lookup failures are logged at DEBUG and
 * skipped so that one failing object does not stop the rest. Cancellation is checked between
 * steps.
 */
class SPMPopulateThread extends PopulateThread {
	/** The list of cached array factories for which data to be cached */
	private final List<ArrayFactory> arrayFactories;

	/**
	 * Entries that are not ArrayFactory instances are logged as warnings and dropped. The rest
	 * keep their iteration order.
	 */
	public SPMPopulateThread(final Collection<?> cachedArrayFactories,
			final Collection<String> exclusionZones) {
		super(exclusionZones);
		this.arrayFactories = new ArrayList<ArrayFactory>();
		for (final Object cachedArrayFactory : cachedArrayFactories) {
			if (cachedArrayFactory instanceof ArrayFactory) {
				arrayFactories.add((ArrayFactory) cachedArrayFactory);
			} else {
				final String msg1 = "Unknown factory";
				final String msg2 = "VirtualizationBasedPopulate detected an unknown factory: "
						+ cachedArrayFactory.getClass().getName();
				LoggingHelper.log(Severity.WARNING, msg1, msg2, null);
			}
		}
	}

    /**
     * The boolean result of the populate run is discarded here, so cancellation or failure shows
     * only in the log.
     */
    public void populate()
    {
        String displayStr1 = "Populate starting...";
        String displayStr2 = "Populating storage array information.";
        String displayStr3 = "Populating " + arrayFactories.size() + " cached array factories.";
        LoggingHelper.log(Severity.INFORMATION, displayStr1, displayStr2, displayStr3);

        System.out.println(displayStr1);

        // Runs on the calling thread and returns only after both phases finish, or after the run
        // is canceled or fails.
        populate(this.arrayFactories);
    }

    /**
     * Populates the cache for the specified arrays
     *
     * @param arrayFactories the array factories whose arrays are to be populated
     * @return false if population was canceled or failed
     */
    private boolean populate( final List<ArrayFactory> arrayFactories)
	{
		// Stays true when the factory list is null or empty: that case counts as success and still
		// logs a timing.
		boolean success = true;

        // calculate the time taken to populate the cache
        long populateStartTime = new Date().getTime();

        // initialize the array factories on a separate thread and wait for it to finish
		InitializeAllArraysThread initializeAllArraysThread =  new InitializeAllArraysThread(arrayFactories);
		initializeAllArraysThread.start();
		// An interrupt during the wait is swallowed and the join is retried. The caller therefore
		// never returns before initialization ends, and the interrupt status is not kept.
		while (initializeAllArraysThread.isAlive())
		{
			try
			{
				initializeAllArraysThread.join();
			}
			catch (InterruptedException e)
			{
				// Do nothing
			}
		}
		
		// Reading the flag only after the thread has ended is what makes the worker's write
		// visible here. Once isAlive() returns false or join() returns, the Java memory model
		// guarantees that visibility without volatile.
		if (initializeAllArraysThread.isCanceled())
		{
			return false;
		}

        // Any Throwable from the path phase is logged at ERROR and reported as failure. This
        // includes unchecked exceptions that getController, getArrayDisk or getControllerValues do
        // not catch.
        try
        {
	        // populate the array information
	        if ((arrayFactories != null) && ( ! arrayFactories.isEmpty()))
	        {
                success = populateArrays(arrayFactories);
	        }
        }
        catch (Throwable t)
        {
            String displayStr1 = "Population failed while populating array information";
            String displayStr2 = "Unexpected problem occurred while populating array information: " + t.getMessage();
            LoggingHelper.logThrowable(Severity.ERROR, displayStr1, displayStr2, t);
            return false;
        }

        // record population time metrics
        long populateEndTime = new Date().getTime();
        // Only logged when the path phase ran to completion or was canceled from inside
        // populateArrays.
        String displayStr1 = "Population metrics";
        String displayStr2 = "Array population took " + (populateEndTime - populateStartTime)
                + " milliseconds.";
        LoggingHelper.log(Severity.DEBUG, displayStr1, displayStr2, null);

		return success;
	}

	/**
	 * Initializes an array factory's instances
	 * 
	 * @param cachedArrayFactory the array factory
	 * @throws CanceledException if initialization was canceled
	 */
	private void initializeArrayFactory(final ArrayFactory cachedArrayFactory) throws CanceledException
	{
		// Spans the creation, start and join of all per-array threads, and is closed even when
		// cancellation follows.
		long startTime = startOperation("Array Factory for " + cachedArrayFactory.getSupportedArrayTypes());
			
		List<ArrayTopInitializationThread> initializationThreads = new ArrayList<ArrayTopInitializationThread>();

		// If getArrays or a thread constructor throws partway, the threads already created are
		// still started. For example, array.getName() is called in the constructor, so a failure
		// on the third of five arrays starts two threads and skips the remaining three.
		try
		{
			// Create the threads to get the top level array information
			List<Array> cachedArrays = cachedArrayFactory.getArrays();
			for (Array cachedArray : cachedArrays)
			{
				ArrayTopInitializationThread initializationThread = new ArrayTopInitializationThread(cachedArray);
				initializationThreads.add(initializationThread);
			}
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to populate array information for " 
					+ cachedArrayFactory.getSupportedArrayTypes() + ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}
		
		// Now go start the threads
		for (ArrayTopInitializationThread initializationThread : initializationThreads)
		{
			// All threads are started before any is joined, so the arrays of one factory are read
			// concurrently.
			initializationThread.start();
		}
		
		// Now wait for the threads to finish execution
		boolean isCanceled = false;
		// Every thread is joined even after one reports cancellation. No per-array thread is still
		// running when CanceledException is thrown.
		for (ArrayTopInitializationThread initializationThread : initializationThreads)
		{
			while (initializationThread.isAlive())
			{
				try
				{
					// make sure the thread finishes execution before continuing
					initializationThread.join();
				}
				catch (InterruptedException ie)
				{
					// no big deal, a known java exception
				}
			}	
			
			// Safe to read without synchronization because the thread has terminated.
			if (initializationThread.isCanceled())
			{
				isCanceled = true;				
			}
		}
		
		// Ends the timing before the cancel is thrown, so a canceled factory still records its
		// duration.
		endOperation(startTime);
		
		if (isCanceled)
		{
			throw new CanceledException(this);
		}
	}

	
	/**
	 * Initializes all array factories and data in each
	 * 
	 * @param cachedArrayFactories the array factories to initialize
	 * @throws CanceledException if initialization was canceled
	 */
	private void initializeArrays(final List<ArrayFactory> cachedArrayFactories) throws CanceledException
	{
		// Covers the start-to-finish time of all factory threads, each of which runs its own
		// per-array threads.
		long startTime = startOperation("Arrays");
		
		List<InitializeArrayFactoryThread> initializationThreads = new ArrayList<InitializeArrayFactoryThread>();

		// One thread per factory. Together with the per-array threads in initializeArrayFactory,
		// this gives one thread per array across all factories.
		for (ArrayFactory cachedArrayFactory : cachedArrayFactories)
		{
			try
			{
				// Create the threads to get the array factory information
				InitializeArrayFactoryThread initializationThread = new InitializeArrayFactoryThread(cachedArrayFactory);
				initializationThreads.add(initializationThread);
			}
			catch (Throwable t)
			{
				String displayStr1 = "Exception caught while populating cache";
				String displayStr2 = "Exception thrown when attempting to populate array information for " 
						+ cachedArrayFactory.getSupportedArrayTypes() + ".";
				LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
			}
		}
		
		// Now go start the threads
		for (InitializeArrayFactoryThread initializationThread : initializationThreads)
		{
			// Started as a batch so factories initialize in parallel; joining happens only
			// afterwards.
			initializationThread.start();
		}
		
		// Now wait for the threads to finish execution
		boolean isCanceled = false;
		// Same rule as initializeArrayFactory: wait for all threads, then throw if any was
		// canceled.
		for (InitializeArrayFactoryThread initializationThread : initializationThreads)
		{
			while (initializationThread.isAlive())
			{
				try
				{
					// make sure the thread finishes execution before continuing
					initializationThread.join();
				}
				catch (InterruptedException ie)
				{
					// no big deal, a known java exception
				}
			}	
			
			if (initializationThread.isCanceled())
			{
				isCanceled = true;				
			}
		}
		
		endOperation(startTime);
		
		if (isCanceled)
		{
			throw new CanceledException(this);
		}
	}

	/**
	 * A thread that initializes all array factories.
	 */
	private class InitializeAllArraysThread extends Thread {

		/**
		 * Written by this thread in run() and read by the starter only after the thread has
		 * terminated.
		 */
		private boolean isCanceled = false;
		private List<ArrayFactory> cachedArrayFactories;
	
		/**
		 * Constructor 
		 * @param cachedArrayFactories - cached array factories to populate
		 */
		public InitializeAllArraysThread(List<ArrayFactory> cachedArrayFactories)
		{
			super("InitializeAllArrays Thread");

			this.cachedArrayFactories = cachedArrayFactories;
		}
		
		/**
		 * @see java.lang.Thread#run()
		 */
		public void run()
		{
			try
			{
				// Only CanceledException is caught. Any other exception ends run() with the flag
				// still false, and the starter treats that as not canceled.
				initializeArrays(cachedArrayFactories);
			}
			catch (CanceledException ce)
			{
				isCanceled = true;
			}
		}
		
		/**
		 * @return true if the thread executed and was canceled
		 */
		public boolean isCanceled()
		{
			return isCanceled;
		}
	}

	/**
	 * A thread that initializes a single array factory and the arrays within it.
	 */
	private class InitializeArrayFactoryThread extends Thread 
	{
		private boolean isCanceled = false;
		private ArrayFactory cachedArrayFactory;
	
		/**
		 * Constructor 
		 * @param cachedArrayFactory - cached array factory to populate
		 */
		public InitializeArrayFactoryThread(ArrayFactory cachedArrayFactory)
		{
			super("InitializeAllArrays Thread");

			this.cachedArrayFactory = cachedArrayFactory;
		}
		
		/**
		 * @see java.lang.Thread#run()
		 */
		public void run()
		{
			try
			{
				// A CanceledException from any of this factory's arrays surfaces here as one
				// canceled flag.
				initializeArrayFactory(cachedArrayFactory);
			}
			catch (CanceledException ce)
			{
				isCanceled = true;
			}
		}
		
		/**
		 * @return true if the thread executed and was canceled
		 */
		public boolean isCanceled()
		{
			return isCanceled;
		}
	}

	/**
	 * A class that initializes the top level array data of an array.
	 */
	private class ArrayTopInitializationThread extends Thread
	{
		private Array array;
		private String arrayName;
		private boolean isCanceled = false;
		
		public ArrayTopInitializationThread(Array array)
		{
			// The name is read once and used both for the thread name and for logging. If
			// getName() throws, the exception reaches the thread's creator.
			this(array, array.getName());
		}
		
		private ArrayTopInitializationThread(Array array, String arrayName)
		{
			super("Initializing " + arrayName + " top level information");

			this.array = array;
			this.arrayName = arrayName;
		}
		
		/**
		 * Only CanceledException is recorded. An unchecked exception escaping getArrayValues, for
		 * example from getManagementServerValues, ends the thread without marking it canceled.
		 */
		public void run()
		{
			try
			{
				getArrayValues(array, arrayName);
			}
			catch (CanceledException ce)
			{
				isCanceled = true;
			}
		}
		
		public boolean isCanceled()
		{
			return isCanceled;
		}
	}
	
	/**
	 * Gathers the presentation paths of all disks of the factories' arrays and then
	 * retrieves the path, controller, disk and replica information reachable from each path.
	 * 
	 * @param cachedArrayFactories the array factories whose arrays are to be populated
	 * @return false if population was canceled, true otherwise
	 */
	private boolean populateArrays(List<ArrayFactory> cachedArrayFactories)
	{
		// CanceledException from any checkCanceled() below, including those in the helper methods,
		// leaves the whole method through the catch at the end.
		try
		{
			// An ArrayList, so a path returned by more than one disk is kept once per occurrence
			// and processed that many times.
			Collection<ArrayDiskPresentationPath> setOfAllPaths = new ArrayList<ArrayDiskPresentationPath>();
	
			// this first part gathers the paths
			for (ArrayFactory cachedArrayFactory : cachedArrayFactories)
			{
				// Phase one only collects paths. Every path of every disk is gathered before any
				// path is followed.
				checkCanceled();
				List<Array> cachedArrays = null;
	
				try 
				{ 
					cachedArrays = cachedArrayFactory.getArrays(); 
				} 
				catch (Throwable t) 
				{ 
					String displayStr1 = "Exception caught while populating cache";
					String displayStr2 = "Exception thrown when attempting to get the arrays for array factory supporting " 
							+ cachedArrayFactory.getSupportedArrayTypes()
							+ ".";
					LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
				}
				// A factory whose getArrays failed is skipped. Its failure is already logged
				// above.
				if (cachedArrays == null)
				{
					continue;
				}
	
				for (Array cachedArray : cachedArrays)
				{
					checkCanceled();
					
					List<ArrayDisk> cachedArrayDisks = null;
	
					try 
					{ 
						cachedArrayDisks = cachedArray.getArrayDisks(); 
					} 
					catch (Throwable t) 
					{ 
						String displayStr1 = "Exception caught while populating cache";
						String displayStr2 = "Exception thrown when attempting to get the array disks for the array " 
								+ cachedArray.getName()
								+ ".";
						LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
					}
					if (cachedArrayDisks == null)
					{
						continue;
					}
											
					for (ArrayDisk cachedArrayDisk : cachedArrayDisks)
					{
						checkCanceled();
						try
						{
							List<ArrayDiskPresentationPath> cachedArrayDiskPaths = cachedArrayDisk.getPresentationPaths();
							// A null path list makes addAll throw. That is caught below and logged
							// like any other lookup failure.
							setOfAllPaths.addAll(cachedArrayDiskPaths);
						}
						catch (Throwable t)
						{
							String displayStr1 = "Exception caught while populating cache";
							String displayStr2 = "Exception thrown when attempting to get the paths for the disk " 
									+ cachedArrayDisk.getIdentifier()
									+ " on array "
									+ cachedArray.getName()
									+ ".";
							LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
						}
					}
				}
			}

			// Now that we have the paths, let's look things up
			long startTime = startOperation ("Relevant array disk and path information");
	
			// Phase two: each path is handled on its own, and failures of one path do not stop the
			// others.
			for (ArrayDiskPresentationPath cachedArrayDiskPath : setOfAllPaths)
			{
				checkCanceled();
				
				String arrayName = null;
				WWN arrayPortWWN = null;
				WWN hostPortWWN = null;
				Long lun = null;
				
				// try to get the top level information first
				try
				{
					// A path with no array is skipped without a log entry.
					Array cachedArray = cachedArrayDiskPath.getArray();
					if (cachedArray == null)
					{
						continue;
					}
					arrayName = cachedArray.getDisplayName();
					// A path on an HP_EVA array whose display name is null is skipped. Other array
					// types with a null display name continue.
					if ((arrayName == null) && (cachedArray.getType().equals(ArrayType.HP_EVA)))
					{
						/*
						 * we can't make requests of this EVA path to the array, so skip over it and
						 * move on to the next path
						 */
						continue;
					}
					// The returned protocol is discarded. Like the other unused getters in this
					// class, the call only prefetches the value.
					cachedArrayDiskPath.getProtocol();
					arrayPortWWN = cachedArrayDiskPath.getArrayPortWWN();
					hostPortWWN = cachedArrayDiskPath.getHostPortWWN();
					lun = cachedArrayDiskPath.getLUN();
				}
				catch (Throwable t)
				{
					String displayStr1 = "Exception caught while populating cache";
					String displayStr2 = "Exception thrown when attempting to get values for the path with array port " 
							+ arrayPortWWN
							+ ", host port "
							+ hostPortWWN
							+ ", and LUN "
							+ lun
							+ "from array "
							+ arrayName
							+ ".";
					// After a failure here the path is still processed, using whatever was read
					// before the exception, so the WWNs, LUN and name passed below may be null.
					LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
				}
				
				// Finally get the actual path
				getPath(cachedArrayFactories, arrayPortWWN, hostPortWWN, lun);
				
				// get the path attributes
				queryAttributes(cachedArrayDiskPath, arrayPortWWN, hostPortWWN, lun, arrayName);
				
				// get the controller
				ArrayController controller = getController(cachedArrayDiskPath, arrayPortWWN, hostPortWWN, lun, arrayName);

				// and finally get the array disk
				ArrayDisk arrayDisk = getArrayDisk(cachedArrayDiskPath, arrayPortWWN, hostPortWWN, lun, arrayName);

				// Now that we have the controller, let's get the controller data
				if (controller != null)
				{
					// The controller and disk are both fetched before either is explored, so a
					// failure in the controller step never prevents the disk lookup.
					getControllerValues(controller, arrayName);
				}
				
				if (arrayDisk != null)
				{
					// Identifier and display name are read first only to label later log messages.
					// Both may stay null if their lookups fail.
					checkCanceled();
					/*
					 * first, get the base level of information
					 */
					String arrayDiskIdentifier = null;
					try
					{
						arrayDiskIdentifier = arrayDisk.getIdentifier();
					}
					catch (Throwable t)
					{
						String displayStr1 = "Exception caught while populating cache";
						String displayStr2 = "Exception thrown when attempting to get the disk identifier for an array disk on array " 
								+ arrayName
								+ ".";
						LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
					}
					String arrayDiskDisplayName = null;
					try
					{
						arrayDiskDisplayName = arrayDisk.getDiskDisplayName();
					}
					catch (Throwable t)
					{
						String displayStr1 = "Exception caught while populating cache";
						String displayStr2 = "Exception thrown when attempting to get the disk display name for the array disk " 
								+ arrayDiskIdentifier 
								+ " on array " 
								+ arrayName
								+ ".";
						LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
					}

					checkCanceled();
					try
					{
						// Queries every attribute the disk reports as supported.
						arrayDisk.queryAttributes(arrayDisk.getSupportedAttributes());
					}
					catch (Throwable t)
					{
						String displayStr1 = "Exception caught while populating cache";
						String displayStr2 = "Exception thrown when attempting to query supported attributes"
								+ " for the array disk "
								+ arrayDiskIdentifier
								+ (arrayDiskDisplayName != null ? " (" + arrayDiskDisplayName + ")" : "") 
								+ " on array "
								+ arrayName
								+ ".";
						LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
					}

					checkCanceled();
					try
					{
						arrayDisk.getDiskIdentifier();
					}
					catch (Throwable t)
					{
						String displayStr1 = "Exception caught while populating cache";
						String displayStr2 = "Exception thrown when attempting to get the disk identifier"
								+ " for the array disk "
								+ arrayDiskIdentifier 
								+ (arrayDiskDisplayName != null ? " (" + arrayDiskDisplayName + ")" : "") 
								+ " on array "
								+ arrayName
								+ ".";
						LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
					}
	
					/*
					 * now, check for replications
					 */
					checkCanceled();
					// retrieve all of the replicas associated with the disk
					List<ArrayDiskReplica> replicas = null;
					try 
					{ 
						// UnsupportedOperationException is expected for array types without
						// replication. It is ignored silently, leaving replicas null.
						replicas = arrayDisk.getReplications(); 
					} 
					catch (UnsupportedOperationException uoe) 
					{ 
						/* do nothing as we cannot get replications for all array types */ 
					} 
					catch (Throwable t) 
					{ 
						String displayStr1 = "Exception caught while populating cache";
						String displayStr2 = "Exception thrown when attempting to get replicas for the array disk " 
								+ arrayDiskIdentifier 
								+ (arrayDiskDisplayName != null ? " (" + arrayDiskDisplayName + ")" : "")
								+ " on array " 
								+ arrayName
								+ ".";
						LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t); 
					}
	
					// prefetch the values for each replica in turn
					checkCanceled();
					// A null replica list, from a failure or lack of support, skips the replica
					// step.
					if (replicas != null)
					{
						for (ArrayDiskReplica replica : replicas)
						{
							getReplicaValues(replica, arrayName, arrayDiskIdentifier, arrayDiskDisplayName);
						}
					}
				}
			}
			// Not reached on cancellation, so a canceled run never closes this timing.
			endOperation(startTime);
	
			// A last check so a cancel raised during the final path still yields false.
			checkCanceled();
			
			return true;
		}
		catch (CanceledException ce)
		{
			return false;
		}
	}

	/**
	 * Gets an array's path
	 * 
	 * @param allCachedArrayFactories the array factories to search
	 * @param arrayPortWWN 		the array port WWN
	 * @param hostPortWWN 		the host port WWN
	 * @param lun 				the LUN
	 * @return the first matching path, or null if none was found
	 */
	private ArrayDiskPresentationPath getPath(
			final List<ArrayFactory> allCachedArrayFactories,
			WWN arrayPortWWN,
			WWN hostPortWWN,
			Long lun)
	{
		// Factories are tried in list order, and the first path found wins.
		for (ArrayFactory cachedArrayFactory : allCachedArrayFactories)
		{
			Array array = null;
			try
			{
				// The array is located by the array port WWN alone, and the path then by all three
				// keys.
				array = cachedArrayFactory.getArray(arrayPortWWN);
				if (array == null)
				{
					// continue to check the next array in the list of arrays
					continue;
				}
				String arrayName = array.getDisplayName();

				try
				{
					// Only ArrayCommunicationException is handled locally. Any other failure from
					// getPath reaches the outer catches and is logged as a failure to obtain the
					// array.
					ArrayDiskPresentationPath cachedArrayDiskPath =  array.getPath(arrayPortWWN, hostPortWWN, lun);
					if (cachedArrayDiskPath == null)
					{
						// continue to check the next array in the list of arrays
						continue;
					}
					// The result is unused by populateArrays; the lookup itself is what this step
					// needs.
					return cachedArrayDiskPath;
				}
				catch (ArrayCommunicationException ace)
				{
					String displayStr1 = "Exception caught while populating cache";
					String displayStr2 = "Exception thrown when attempting to obtain path for array port " 
							+ arrayPortWWN
							+ ", host port "
							+ hostPortWWN
							+ ", and LUN "
							+ lun
							+ "from array "
							+ arrayName
							+ ".";
					LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, ace);
				}
			}
			catch (ArrayCommunicationException ace)
			{
				String displayStr1 = "Exception caught while populating cache";
				String displayStr2 = "Exception thrown when attempting to obtain array for array port " 
						+ arrayPortWWN
						+ ".";
				LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, ace);
			}
			catch (LicenseValidationException lve)
			{
				String displayStr1 = "Exception caught while populating cache";
				String displayStr2 = "Exception thrown when attempting to obtain array for array port " 
						+ arrayPortWWN
						+ ".  A licensing problem was reported.";
				LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, lve);
			}
			catch (Throwable t)
			{
				// A catch-all so one factory's failure does not end the search across the
				// remaining factories.
				String displayStr1 = "Exception caught while populating cache";
				String displayStr2 = "Exception thrown when attempting to obtain array for array port " 
						+ arrayPortWWN
						+ ".  Unexpected problem.";
				LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
			}

			// continue to check the next array in the list of arrays
		}

		// no array contained the path whose host and array port were specified
		return null;
	}
	
	
	/**
	 * Queries a path's attributes
	 * 
	 * @param cachedArrayDiskPath 	the ArrayPath instance for which to query the attributes
	 * @param arrayPortWWN 			the array port WWN
	 * @param hostPortWWN 			the host port WWN
	 * @param lun 					the LUN
	 * @param arrayName 			the array name (for logging)
	 */
	private void queryAttributes(
			final ArrayDiskPresentationPath cachedArrayDiskPath,
			WWN arrayPortWWN,
			WWN hostPortWWN,
			Long lun,
			String arrayName) throws CanceledException
	{
		checkCanceled();
		
		try
		{
			// Failures are logged at DEBUG. Only the leading checkCanceled can end the run.
			cachedArrayDiskPath.queryAttributes(cachedArrayDiskPath.getSupportedAttributes());
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to query attributes for the path with array port " 
					+ arrayPortWWN
					+ ", host port "
					+ hostPortWWN
					+ ", and LUN "
					+ lun
					+ "from array "
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}
	}
	
	/**
	 * Retrieves the array controller of a path
	 * 
	 * @param cachedArrayDiskPath 	the ArrayPath instance whose controller is retrieved
	 * @param arrayPortWWN 			the array port WWN
	 * @param hostPortWWN 			the host port WWN
	 * @param lun 					the LUN
	 * @param arrayName 			the array name (for logging)
	 */
	private ArrayController getController(
			final ArrayDiskPresentationPath cachedArrayDiskPath,
			WWN arrayPortWWN,
			WWN hostPortWWN,
			Long lun,
			String arrayName) throws CanceledException
	{
		checkCanceled();
		
		ArrayController controller = null;
		try
		{
			// Only ArrayCommunicationException is caught. Other exceptions propagate to populate,
			// which logs them at ERROR and ends the whole run.
			controller = cachedArrayDiskPath.getController();
		}
		catch (ArrayCommunicationException ace)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get the controller for the path with array port " 
					+ arrayPortWWN
					+ ", host port "
					+ hostPortWWN
					+ ", and LUN "
					+ lun
					+ "from array "
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, ace);
		}
		
		return controller;
	}
	
	/**
	 * Retrieves the array disk of a path
	 * 
	 * @param cachedArrayDiskPath 	the ArrayPath instance whose disk is retrieved
	 * @param arrayPortWWN 			the array port WWN
	 * @param hostPortWWN 			the host port WWN
	 * @param lun 					the LUN
	 * @param arrayName 			the array name (for logging)
	 */
	private ArrayDisk getArrayDisk(
			final ArrayDiskPresentationPath cachedArrayDiskPath,
			WWN arrayPortWWN,
			WWN hostPortWWN,
			Long lun,
			String arrayName) throws CanceledException
	{
		checkCanceled();
		
		ArrayDisk arrayDisk = null;
		try
		{
			// Same catch rule as getController: only ArrayCommunicationException is handled here.
			arrayDisk = cachedArrayDiskPath.getArrayDisk();
		}
		catch (ArrayCommunicationException ace)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get the disk for the path with array port " 
					+ arrayPortWWN
					+ ", host port "
					+ hostPortWWN
					+ ", and LUN "
					+ lun
					+ "from array "
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, ace);
		}
		
		return arrayDisk;
	}
	
	/**
	 * Retrieves top level information for the specified array.
	 * 
	 * @param cachedArray			the array to cache
	 * @param arrayName             the array name (for logging)
	 */
	private void getArrayValues(final Array cachedArray, final String arrayName) throws CanceledException
	{
		checkCanceled();
		try
		{
			// The result is discarded; the call only prefetches the port WWNs/IQNs.
			cachedArray.getArrayPortWWNs();
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get array port WWNs/IQNs for the array " 
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}
		
		try
		{
			cachedArray.queryAttributes(cachedArray.getSupportedAttributes());
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to query attributes for the array " 
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}

		checkCanceled();
		// Active servers come first, then passive ones. A null list from either getter adds
		// nothing.
		List<ArrayManagementServer> arrayMSs = new ArrayList<ArrayManagementServer>();
		try
		{
			// A failure here still leaves the passive servers to be read below.
			List<ArrayManagementServer> activeArrayMSs = cachedArray.getActiveManagementServers();
			if (activeArrayMSs != null)
			{
				arrayMSs.addAll(activeArrayMSs);
			}
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get active management servers for the array " 
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}

		checkCanceled();
		try
		{
			List<ArrayManagementServer> passiveArrayMSs = cachedArray.getPassiveManagementServers();
			if (passiveArrayMSs != null)
			{
				arrayMSs.addAll(passiveArrayMSs);
			}
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get passive management servers for the array " 
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}

		checkCanceled();
		try
		{
			cachedArray.getDisplayName();
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get the display name for the array " 
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}

		checkCanceled();
		try
		{
			cachedArray.getName();
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get the name for the array " 
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}

		checkCanceled();
		try
		{
			cachedArray.getType();
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get the array type for the array " 
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}

		// Now get the management server information
		for (ArrayManagementServer arrayMS : arrayMSs)
		{
			// Servers are read one after another on this array's thread, after all array-level
			// values.
			getManagementServerValues(arrayMS);
		}
	}
	
	/**
	 * Retrieves top level information for the specified array management sever.
	 * 
	 * @param cachedManagementServer			the array management server to get
	 */
	private void getManagementServerValues(final ArrayManagementServer cachedManagementServer) throws CanceledException
	{
		checkCanceled();
		// Not guarded. An exception from getServerName or getServerIP ends this array's thread
		// without marking it canceled.
		String managementServerName = cachedManagementServer.getServerName();
		cachedManagementServer.getServerIP();

		checkCanceled();
		try
		{
			cachedManagementServer.queryAttributes(cachedManagementServer.getSupportedAttributes());
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to query attributes for the array management server" 
					+ managementServerName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}
			
		checkCanceled();
	}
	
	/**
	 * Retrieves top level information for the specified array controller.
	 * 
	 * @param cachedArrayController			the array controller to cache
	 * @param arrayName             the array name (for logging)
	 */
	private void getControllerValues(final ArrayController cachedArrayController, final String arrayName) throws CanceledException
	{
		checkCanceled();
		// Not guarded. A failure here propagates out of populateArrays to the ERROR handler in
		// populate.
		String cachedArrayControllerID = cachedArrayController.getID();
		try
		{
			cachedArrayController.queryAttributes(cachedArrayController.getSupportedAttributes());
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to query attributes for the array controller " 
					+ cachedArrayControllerID 
					+ " on array " 
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}

		checkCanceled();
		try
		{
			cachedArrayController.getArray();
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get the array for the array controller " 
					+ cachedArrayControllerID 
					+ " on array " 
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}

		try
		{
			cachedArrayController.getName();
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get the name for the array controller " 
					+ cachedArrayControllerID 
					+ " on array " 
					+ arrayName
					+ ".";
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}
	}
	
	/**
	 * Retrieves information for a specific replica.
	 * 
	 * @param cachedReplica the replica to retrieve
	 * @param arrayName     source array name (for logging)
	 * @param arrayDiskIdentifier source disk identifier (for logging)
	 * @param arrayDiskDisplayName source disk display name (for logging)
	 */
	private void getReplicaValues(
			final ArrayDiskReplica cachedReplica,
			final String arrayName,
			final String arrayDiskIdentifier,
			final String arrayDiskDisplayName) throws CanceledException
	{
		// Built once so every log line names the replica the same way. The display name is
		// appended in parentheses only when present.
		String replicationDescriptor = "a replica of disk " 
			+ arrayDiskIdentifier
			+ (arrayDiskDisplayName != null ? " (" + arrayDiskDisplayName + ")" : "") 
			+ " on array "
			+ arrayName
			+ ".";
		
		/**
		 * get replica top level values
		 */
		checkCanceled();
		try
		{
			cachedReplica.queryAttributes(cachedReplica.getSupportedAttributes());
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to query attributes for "
				+ replicationDescriptor;
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}

		checkCanceled();
		try
		{
			cachedReplica.getSourceDisk();
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get the source disk for "
				+ replicationDescriptor;
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}
        
		checkCanceled();
		try
		{
			cachedReplica.getSourceDiskArray();
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get the source disk array for "
				+ replicationDescriptor;
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}

		/**
		 *  get the names and display names of the target replica disk and its array
		 */
		checkCanceled();
		ArrayDisk targetDisk = null;
		try
		{
			// May stay null on failure. The target disk and target array are each fetched
			// independently of the other.
			targetDisk = cachedReplica.getTargetDisk();
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get the target disk for "
				+ replicationDescriptor;
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}
        
		checkCanceled();
		Array targetArray = null;
		try
		{
			targetArray = cachedReplica.getTargetDiskArray();
		}
		catch (Throwable t)
		{
			String displayStr1 = "Exception caught while populating cache";
			String displayStr2 = "Exception thrown when attempting to get the target disk array for "
				+ replicationDescriptor;
			LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
		}

		checkCanceled();
		// Name lookups on the target array run only when it was obtained; each is logged
		// separately on failure.
		if (targetArray != null)
		{
			try
			{
				targetArray.getName();
			}
			catch (Throwable t)
			{
				String displayStr1 = "Exception caught while populating cache";
				String displayStr2 = "Exception thrown when attempting to get the target disk array's name for "
					+ replicationDescriptor;
				LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
			}

			try
			{
				targetArray.getDisplayName();
			}
			catch (Throwable t)
			{
				String displayStr1 = "Exception caught while populating cache";
				String displayStr2 = "Exception thrown when attempting to get the target disk array's display name for "
					+ replicationDescriptor;
				LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
			}
		}

		checkCanceled();
		if (targetDisk != null)
		{
			try
			{
				targetDisk.getDiskDisplayName();
			}
			catch (Throwable t)
			{
				String displayStr1 = "Exception caught while populating cache";
				String displayStr2 = "Exception thrown when attempting to get the disk display name for the target disk of "
					+ replicationDescriptor;
				LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
			}

			checkCanceled();
			try
			{
				targetDisk.getDiskIdentifier();
			}
			catch (Throwable t)
			{
				String displayStr1 = "Exception caught while populating cache";
				String displayStr2 = "Exception thrown when attempting to get the disk identifier for the target disk of "
					+ replicationDescriptor;
				LoggingHelper.logThrowable(Severity.DEBUG, displayStr1, displayStr2, t);
			}
		}
	}
}
