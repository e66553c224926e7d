package com.hp.asi.core.api.array;

import com.hp.asi.core.api.array.attributes.ArrayControllerAttribute;

import java.util.List;
import java.util.Map;

/**
 * A controller of an array, owning some of its ports.
 */
public interface ArrayController {

	String getID();

	String getName();

	Array getArray();

	List<ArrayControllerAttribute> getSupportedAttributes();

	Map<ArrayControllerAttribute, List<String>> queryAttributes(List<ArrayControllerAttribute> attributes);

}
