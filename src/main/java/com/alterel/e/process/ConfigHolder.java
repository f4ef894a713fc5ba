/*
 * A plain holder that pairs a collection of string values with a string key-value map; both start
 * empty and are publicly mutable.
 */
package com.alterel.e.process;

import android.util.ArrayMap;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

final class ConfigHolder {
	public Collection<String> values = new LinkedList<String>();
	public Map<String, String> properties = new ArrayMap<String,String>();
}
