/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/** Loads a plugin the way a server does: plugin.yml names the main class, which is created and set up. */
public final class JavaPluginLoader {
	private final Server server;

	public JavaPluginLoader(Server server) {
		this.server = server;
	}

	/** Reads plugin.yml from the class path and creates its main class, with data folder pluginsDir/name. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File pluginsDir, Logger logger) throws Exception {
		InputStream in = JavaPluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml");
		if (in == null) {
			throw new IllegalStateException("plugin.yml not found on the class path");
		}
		Map<String, Object> yml;
		try {
			yml = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
		PluginDescriptionFile description = new PluginDescriptionFile(String.valueOf(yml.get("name")),
				String.valueOf(yml.get("version")), String.valueOf(yml.get("main")),
				(Map<String, Map<String, Object>>) yml.get("commands"));
		JavaPlugin plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(pluginsDir, description.getName()), logger);
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(true);
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}
}
