/*
 * STAND-IN: a controller of a stand-in storage array, owning some of its ports; in memory only.
 */
package com.hp.asi.stubs;

import com.hp.asi.core.api.array.Array;
import com.hp.asi.core.api.array.ArrayController;
import com.hp.asi.core.api.array.attributes.ArrayControllerAttribute;
import com.hp.asi.core.api.common.WWN;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubController implements ArrayController {

	private final StubArray array;
	private final String id;
	private final String name;
	private final String status;
	/** Its ports, each with its status */
	public final Map<WWN, String> ports = new LinkedHashMap<WWN, String>();

	public StubController(StubArray array, String id, String name, String status) {
		this.array = array;
		this.id = id;
		this.name = name;
		this.status = status;
	}

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Array getArray() {
		return array;
	}

	public List<ArrayControllerAttribute> getSupportedAttributes() {
		return Arrays.asList(ArrayControllerAttribute.values());
	}

	public Map<ArrayControllerAttribute, List<String>> queryAttributes(List<ArrayControllerAttribute> attributes) {
		return StubStorage.query(attributes, a -> a == ArrayControllerAttribute.NAME ? name : status);
	}

}
