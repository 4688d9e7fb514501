package me.solvetia.hubgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Console;
import standin.StandinServer;

/**
 * Runs the plugin in the stand-in server, in a fresh folder, and drives it with console lines.
 */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected StandinServer server;
	private int mark;

	/** Starts (or restarts) the server in this test's folder; the plugin loads from plugin.yml. */
	protected StandinServer start(boolean vault) throws Exception {
		server = new StandinServer(folder.getRoot(), vault, null);
		mark = 0;
		server.start();
		return server;
	}

	/** Performs console lines, as the console would read them. */
	protected void run(String... lines) throws Exception {
		mark = server.output().size();
		for (String line : lines) {
			Console.perform(server, line);
		}
	}

	/** The lines printed since the last run. */
	protected List<String> printed() {
		return new ArrayList<String>(server.output().subList(mark, server.output().size()));
	}

	/** The printed lines since the last run that start with prefix. */
	protected List<String> printed(String prefix) {
		List<String> found = new ArrayList<String>();
		for (String line : printed()) {
			if (line.startsWith(prefix)) {
				found.add(line);
			}
		}
		return found;
	}

	protected void assertPrinted(String line) {
		assertTrue("expected <" + line + "> in " + printed(), printed().contains(line));
	}

	protected void assertNotPrinted(String line) {
		assertTrue("did not expect <" + line + "> in " + printed(), !printed().contains(line));
	}

	protected File file(String name) {
		return new File(folder.getRoot(), "plugins/HubMiniGame/" + name + ".yml");
	}

	protected FileConfiguration yml(String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}

	/** Sets a value in one of the plugin's files, as an admin editing it would. */
	protected void edit(String name, String path, Object value) throws Exception {
		FileConfiguration config = yml(name);
		config.set(path, value);
		config.save(file(name));
	}

	/** The inventory the player has open. */
	protected org.bukkit.inventory.Inventory open(String player) {
		return server.player(player).getOpenInventory().getTopInventory();
	}

	/** The item's display name. */
	protected static String name(org.bukkit.inventory.ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}

	/** How many items of this type the player holds. */
	protected int count(String player, org.bukkit.Material type) {
		int n = 0;
		for (org.bukkit.inventory.ItemStack item : server.player(player).getInventory().getContents()) {
			n += item != null && item.getType() == type ? item.getAmount() : 0;
		}
		return n;
	}

	/** The player's key in PlayersData.yml. */
	protected static String uuid(String player) {
		return java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
	}

	/** Sets a player's level in PlayersData.yml. */
	protected void level(String player, int level) throws Exception {
		edit("PlayersData", "Players." + uuid(player) + ".Levels", level);
	}

	/** A message as the plugin sends it: Language.Prefix, a space, then the coloured text. */
	protected static String msg(String player, String text) {
		return "[to " + player + "] \u00a7e[\u00a76\u00a7lHUB\u00a7e] " + text.replace('&', '\u00a7');
	}

	@After
	public void noPluginErrors() {
		if (server != null) {
			assertEquals("exceptions from the plugin", new ArrayList<String>(), server.errors());
		}
	}
}
