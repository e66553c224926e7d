package com.hp.asi.core.api.populate;

import java.util.Collection;

/**
 * A plug-in that the server calls to pre-load what it knows of the objects it manages.
 */
public interface Populate {

	/**
	 * Starts a population over the given objects, leaving out the given exclusion zones.
	 *
	 * @return the started thread
	 */
	PopulateThread populate(Collection<?> cachedArrayFactories, Collection<String> exclusionZones);

}
