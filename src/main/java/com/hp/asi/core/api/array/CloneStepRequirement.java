package com.hp.asi.core.api.array;

/**
 * A clone phase that a replication type needs its callers to run.
 */
public enum CloneStepRequirement {

	SUSPEND, SPLIT, RESYNC

}
