/*
 * Describes a server that manages arrays by its name and address, with typed attributes read in
 * one query that maps each requested attribute to its string values.
 */
package com.hp.asi.core.api.array;

import com.hp.asi.core.api.array.attributes.ArrayManagementServerAttribute;

import java.util.List;
import java.util.Map;

/**
 * A server through which arrays are managed.
 */
public interface ArrayManagementServer {

	String getServerName();

	String getServerIP();

	List<ArrayManagementServerAttribute> getSupportedAttributes();

	Map<ArrayManagementServerAttribute, List<String>> queryAttributes(List<ArrayManagementServerAttribute> attributes);

}
