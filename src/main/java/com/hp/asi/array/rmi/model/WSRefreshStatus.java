package com.hp.asi.array.rmi.model;

/**
 * This enum defines the various statuses of an array/disk refresh operation.
 */
public enum WSRefreshStatus {

    /**
     * Java and XML serialization both use the constant names, so renaming one breaks peers that
     * still use the old name.
     */
    REFRESH_COMPLETE, REFRESH_NOT_STARTED, REFRESH_IN_PROGRESS, UNKNOWN;

}
