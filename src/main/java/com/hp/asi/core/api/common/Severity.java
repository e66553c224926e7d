package com.hp.asi.core.api.common;

/**
 * The severity of a log entry.
 */
public enum Severity {

	DEBUG, INFORMATION, WARNING, ERROR

}
