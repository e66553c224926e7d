package com.hp.asi.array.rmi.model;

import com.hp.asi.core.api.populate.Populate;
import com.hp.asi.core.api.populate.PopulateThread;

import java.util.Collection;

/**
 *
 *         Singleton class for SPM population.
 *
 */
public class SPMPopulate implements Populate {

	/** The population object */
	private static SPMPopulate singleton = null;

	/**
	 * Gets the single instance of SPMPopulate.
	 * 
	 * @return single instance of SPMPopulate
	 */
	public static final synchronized SPMPopulate getInstance() {
		// Because the method is synchronized, concurrent first calls cannot create two instances.
		if (singleton == null) {
			singleton = new SPMPopulate();
		}
		return singleton;
	}

	/**
	 * Instantiates a new SPMPopulate.
	 */
	private SPMPopulate() {
		// Make singleton
	}

	/**
	 * Starts an SPM population thread for the given collections and returns it.
	 */
	@Override
	public PopulateThread populate(Collection<?> cachedArrayFactories,
			Collection<String> exclusionZones) {

		PopulateThread populateThread = new SPMPopulateThread(cachedArrayFactories, exclusionZones);
		// The thread is started here, so callers get it back already running.
		populateThread.start();
		return populateThread;
	}

}
