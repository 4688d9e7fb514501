/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.MemorySection;

/** A configuration kept in a file, with defaults that save can copy in for missing keys. */
public abstract class FileConfiguration extends MemorySection {
	private final MemorySection defaults = new MemorySection() {
	};
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfiguration() {
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.set(path, value);
	}

	/** Writes the header as # lines and then the values; with copyDefaults the defaults fill missing keys first. */
	public void save(File file) throws IOException {
		if (options.copyDefaults()) {
			for (String key : defaults.getKeys(true)) {
				Object value = defaults.get(key);
				if (!(value instanceof MemorySection) && !contains(key)) {
					set(key, value);
				}
			}
		}
		StringBuilder text = new StringBuilder();
		if (options.header() != null) {
			for (String line : options.header().split("\n", -1)) {
				text.append("# ").append(line).append('\n');
			}
		}
		text.append(saveToString());
		if (file.getAbsoluteFile().getParentFile() != null) {
			file.getAbsoluteFile().getParentFile().mkdirs();
		}
		try (Writer w = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			w.write(text.toString());
		}
	}

	/** Reads the file: leading # lines become the header, the rest the values. */
	public void load(File file) throws IOException {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		StringBuilder header = new StringBuilder();
		for (String line : text.split("\n")) {
			if (!line.startsWith("#")) {
				break;
			}
			header.append(header.length() > 0 ? "\n" : "").append(line.startsWith("# ") ? line.substring(2) : line.substring(1));
		}
		if (header.length() > 0) {
			options.header(header.toString());
		}
		loadFromString(text);
	}

	public abstract String saveToString();

	public abstract void loadFromString(String contents);
}
