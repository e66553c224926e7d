/*
 * STAND-IN: the factory through which the array management server reaches the stand-in arrays of
 * one type, as it hands them to the populate plug-in; in memory only.
 */
package com.hp.asi.stubs;

import com.hp.asi.core.api.array.Array;
import com.hp.asi.core.api.array.ArrayFactory;
import com.hp.asi.core.api.array.enums.ArrayType;
import com.hp.asi.core.api.common.WWN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubArrayFactory implements ArrayFactory {

	private final ArrayType type;
	private final List<StubArray> arrays;

	public StubArrayFactory(ArrayType type, List<StubArray> arrays) {
		this.type = type;
		this.arrays = arrays;
	}

	public List<ArrayType> getSupportedArrayTypes() {
		return Collections.singletonList(type);
	}

	public List<Array> getArrays() {
		return new ArrayList<Array>(arrays);
	}

	public Array getArray(WWN arrayPortWWN) {
		for (StubArray array : arrays) {
			if (array.controller(arrayPortWWN) != null) {
				return array;
			}
		}
		return null;
	}

}
