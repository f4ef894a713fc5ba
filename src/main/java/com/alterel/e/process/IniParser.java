package com.alterel.e.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads INI text: "[section]" headers, "key=value" properties and plain value lines; lines
 * starting with ';' or '#' are comments.
 */
final class IniParser {
	private final Map<String, ConfigHolder> sections = new HashMap<String, ConfigHolder>();

	void load(Reader reader) throws IOException {
		BufferedReader in = new BufferedReader(reader);
		ConfigHolder current = null;
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("[") && line.endsWith("]")) {
				String name = line.substring(1, line.length() - 1).trim();
				current = sections.get(name);
				if (current == null) {
					current = new ConfigHolder();
					sections.put(name, current);
				}
			} else if (current != null) {
				int eq = line.indexOf('=');
				if (eq > 0) {
					current.properties.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				} else {
					current.values.add(line);
				}
			}
		}
	}

	/**
	 * null when the section or the key is absent.
	 */
	String lookup(String section, String key) {
		ConfigHolder holder = sections.get(section);
		return holder == null ? null : holder.properties.get(key);
	}
}
