/*
 * Mutable key, value and unit triple, all stored as strings, so a value and its unit are kept
 * apart and each is null until set.
 */
package com.lormerel.model;

public final class KeyValueUnit {
	private String key;
	private String value;
	private String unit;

	public final String getKey() {
		return key;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final String getUnit() {
		return unit;
	}

	public final void setUnit(String unit) {
		this.unit = unit;
	}

}
