/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Holds the plugins and their listeners. An event goes to every @EventHandler method whose parameter
 * is the event's class or a superclass of it, in the order registered.
 */
public class StandinPluginManager implements PluginManager {
	private final StandinServer server;
	private final JavaPluginLoader loader;
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Registration> registrations = new ArrayList<Registration>();

	private static final class Registration {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Registration(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	StandinPluginManager(StandinServer server) {
		this.server = server;
		this.loader = new JavaPluginLoader(server);
	}

	JavaPluginLoader loader() {
		return loader;
	}

	void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName().toLowerCase(), plugin);
	}

	public Plugin getPlugin(String name) {
		// Lower-cased here so any case matches; Bukkit looks the name up as written.
		return plugins.get(name.toLowerCase());
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		if (!plugin.isEnabled()) {
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		}
		// Only public methods are found here, where Bukkit also finds the listener class's own
		// private ones.
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				m.setAccessible(true);
				registrations.add(new Registration(plugin, listener, m));
			}
		}
	}

	/** The number of handler methods registered for plugin. */
	int handlers(Plugin plugin) {
		int n = 0;
		for (Registration r : registrations) {
			n += r.plugin == plugin ? 1 : 0;
		}
		return n;
	}

	public void callEvent(Event event) {
		// Handlers run in registration order here, with EventPriority and ignoreCancelled not
		// applied as Bukkit applies them.
		for (Registration r : new ArrayList<Registration>(registrations)) {
			if (r.method.getParameterTypes()[0].isInstance(event) && r.plugin.isEnabled() && registrations.contains(r)) {
				try {
					r.method.invoke(r.listener, event);
				} catch (InvocationTargetException e) {
					server.error("Could not pass event " + event.getEventName() + " to " + r.plugin.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					server.error("Could not pass event " + event.getEventName() + " to " + r.plugin.getName(), e);
				}
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		if (!plugin.isEnabled() && plugin instanceof JavaPlugin) {
			server.print("[server] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			try {
				loader.enablePlugin((JavaPlugin) plugin);
			} catch (RuntimeException e) {
				server.error("Error occurred while enabling " + plugin.getName(), e);
			}
		}
	}

	/** Calls onDisable, then cancels the plugin's tasks and drops its listeners. */
	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled() && plugin instanceof JavaPlugin) {
			server.print("[server] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			try {
				loader.disablePlugin((JavaPlugin) plugin);
			} catch (RuntimeException e) {
				server.error("Error occurred while disabling " + plugin.getName(), e);
			}
			// Its registered services stay in place here, where Bukkit unregisters them too.
			server.getScheduler().cancelTasks(plugin);
			for (int i = registrations.size() - 1; i >= 0; i--) {
				if (registrations.get(i).plugin == plugin) {
					registrations.remove(i);
				}
			}
		}
	}
}
