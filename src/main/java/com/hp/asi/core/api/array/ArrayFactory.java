package com.hp.asi.core.api.array;

import com.hp.asi.core.api.array.enums.ArrayType;
import com.hp.asi.core.api.common.WWN;

import java.util.List;

/**
 * Gives access to the arrays of the types it supports.
 */
public interface ArrayFactory {

	List<ArrayType> getSupportedArrayTypes();

	List<Array> getArrays();

	/**
	 * @return the array that owns the given port, or null
	 */
	Array getArray(WWN arrayPortWWN) throws ArrayCommunicationException, LicenseValidationException;

}
