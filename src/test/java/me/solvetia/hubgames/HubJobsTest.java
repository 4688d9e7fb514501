/*
 * Checks the hub side of the plugin through scripted commands: the help list filtered by
 * permission, reload, setworld, what a first join writes and gives, the hub menu and where its
 * clicks lead, the stats menu and the chat format. Tests change configuration files with edit and
 * read them back with yml, and player data is keyed by the player's uuid under Players. Inventory
 * checks go through open for the menu a player has open and count for how many items of a material
 * a player holds.
 */
package me.solvetia.hubgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

/** Help, reload, setworld, join items, hub menu, its clicks, stats menu, chat. */
public class HubJobsTest extends ServerTest {
	@Before
	public void startServer() throws Exception {
		start(true);
	}

	@Test
	public void helpShowsTheLinesThePlayerMayUse() throws Exception {
		// An op sees every help line; a player with only hubmg.main gets the heading but not the
		// stats or setworld lines, and a player with neither gets the permission message as the
		// first line sent.
		run("join Steve HUB-WORLD", "op Steve", "cmd Steve hubmg");
		assertPrinted("[to Steve] \u00a77-= \u00a7b\u00a7lHub Minigame  \u00a7r\u00a73- \u00a7o\u00a7lGeneral Commands \u00a77=-");
		assertPrinted("[to Steve] \u00a77> \u00a7b/hubmg stats \u00a7r\u00a78- \u00a77\u00a7oDisplay your stats.");
		assertPrinted("[to Steve] \u00a77> \u00a7b/hubmg setworld \u00a7r\u00a78- \u00a77\u00a7oSet current world a hub world.");
		assertPrinted("[to Steve] \u00a77> \u00a7b/hubmg givexp \u00a76[amount] [name] \u00a7r\u00a78- \u00a77\u00a7oGive xp points to a player.");

		run("join Alex HUB-WORLD", "perm Alex hubmg.main", "cmd Alex hubmg");
		assertPrinted("[to Alex] \u00a77-= \u00a7b\u00a7lHub Minigame  \u00a7r\u00a73- \u00a7o\u00a7lGeneral Commands \u00a77=-");
		assertNotPrinted("[to Alex] \u00a77> \u00a7b/hubmg stats \u00a7r\u00a78- \u00a77\u00a7oDisplay your stats.");
		assertNotPrinted("[to Alex] \u00a77> \u00a7b/hubmg setworld \u00a7r\u00a78- \u00a77\u00a7oSet current world a hub world.");

		run("join Bob HUB-WORLD", "cmd Bob hubmg");
		assertEquals(msg("Bob", "&cYou don't have permission to use this command."), printed("[to Bob]").get(0));
	}

	@Test
	public void reloadCancelsTasksAndRegistersListenersOnce() throws Exception {
		// Throwing the snowball from slot 1 leaves one scheduled task, which reload must cancel;
		// the handler count taken before the reload must match the one after, so listeners aren't
		// registered a second time.
		run("join Steve HUB-WORLD", "op Steve", "hold Steve 1", "throw Steve");
		int handlers = server.registeredHandlers();
		assertEquals(1, server.pendingTasks());
		run("cmd Steve hubmg reload");
		assertPrinted(msg("Steve", "&aAll settings were reloaded!"));
		assertEquals(0, server.pendingTasks());
		assertEquals(handlers, server.registeredHandlers());
		// A join after the reload still gives exactly one book.
		run("join Alex HUB-WORLD");
		assertEquals(1, count("Alex", Material.BOOK));

		// A non-op is refused with the staff message, and the plugin isn't disabled.
		run("cmd Alex hubmg reload");
		assertPrinted(msg("Alex", "&cYou should be a staff member to use this command."));
		assertNotPrinted("[server] Disabling HubMiniGame v1.0");
	}

	@Test
	public void setworldStoresThePlayersWorld() throws Exception {
		// Setworld by a non-op leaves MiniGame.World at HUB-WORLD; as an op the player stores the
		// world he stands in, Lobby.
		run("join Steve Lobby", "cmd Steve hubmg setworld");
		assertPrinted(msg("Steve", "&cYou should be a staff member to use this command."));
		assertEquals("HUB-WORLD", yml("MiniGame").getString("MiniGame.World"));
		run("op Steve", "cmd Steve hubmg setworld");
		assertEquals("Lobby", yml("MiniGame").getString("MiniGame.World"));
		assertPrinted(msg("Steve", "&6MinigameHub world - &bLobby"));
	}

	@Test
	public void firstJoinInTheHubWorldWritesThePlayerAndGivesBothItemsOnce() throws Exception {
		run("join Steve HUB-WORLD");
		FileConfiguration data = yml("PlayersData");
		// The first hub join writes Name, Levels 1 and XP 0. XP is compared through Object
		// equality, so it must be stored as an Integer, not a Long.
		assertEquals("Steve", data.getString("Players." + uuid("Steve") + ".Name"));
		assertEquals(1, data.getInt("Players." + uuid("Steve") + ".Levels"));
		assertEquals(0, data.get("Players." + uuid("Steve") + ".XP"));
		ItemStack hubItem = server.player("Steve").getInventory().getItem(0);
		assertEquals(Material.BOOK, hubItem.getType());
		assertEquals("\u00a76\u00a7lHUB MENU \u00a77(Right Click)", name(hubItem));
		assertEquals("\u00a7bSnowball", name(server.player("Steve").getInventory().getItem(1)));

		// Quitting and joining again gives no second book or snowball.
		run("quit Steve", "join Steve HUB-WORLD");
		assertEquals(1, count("Steve", Material.BOOK));
		assertEquals(1, count("Steve", Material.SNOW_BALL));
	}

	@Test
	public void joinOutsideTheHubWorldGivesNoItemsAndKeepsAnExistingEntry() throws Exception {
		// An entry written beforehand with Levels 7 must survive a join in another world, and that
		// join gives neither item.
		edit("PlayersData", "Players." + uuid("Steve") + ".Levels", 7);
		run("join Steve world");
		assertEquals(0, count("Steve", Material.BOOK));
		assertEquals(0, count("Steve", Material.SNOW_BALL));
		assertEquals(7, yml("PlayersData").getInt("Players." + uuid("Steve") + ".Levels"));
	}

	@Test
	public void menuCommandOpensTheHubMenuWithStatsLore() throws Exception {
		// Without hubmg.menu the command is refused and nothing is opened.
		run("join Steve HUB-WORLD", "cmd Steve hubmg menu");
		assertPrinted(msg("Steve", "&cYou should be a staff member to use this command."));
		assertNull(server.player("Steve").getOpenInventory());

		run("perm Steve hubmg.menu", "cmd Steve hubmg menu");
		Inventory menu = open("Steve");
		assertEquals("\u00a76\u00a7lHUB MENU", menu.getTitle());
		assertEquals(54, menu.getSize());
		assertEquals("\u00a7dWardrobe", name(menu.getItem(20)));
		assertEquals("\u00a77Gadgets", name(menu.getItem(22)));
		assertEquals("\u00a7fParticle Effects", name(menu.getItem(24)));
		assertEquals("\u00a76Mounts", name(menu.getItem(30)));
		assertEquals("\u00a7aMorphs", name(menu.getItem(32)));
		// For a new player the stats icon in slot 4 shows level 1 of 20 and 0 of 200 experience.
		assertEquals(Arrays.asList("         \u00a79-= \u00a7f--\u00a79+\u00a7f-- \u00a79=-", " ", "\u00a79Level: \u00a7f1 \u00a79/ \u00a7f20 ",
				"\u00a79Experience: \u00a7f0 \u00a79/ \u00a7f200", " ", "\u00a77Click to see more information."), menu.getItem(4).getItemMeta().getLore());
		// Filler panes are compared as whole stacks: durability 15 in slot 0 and 7 in slot 2.
		assertEquals(new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15), menu.getItem(0));
		assertEquals(new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7), menu.getItem(2));
	}

	@Test
	public void rightClickWithTheHubItemOpensTheMenuWithTheOpenSound() throws Exception {
		// Right-clicking with the book opens the menu with exactly one level-up sound; holding the
		// snowball from slot 1 instead opens nothing.
		run("join Steve HUB-WORLD", "use Steve");
		assertEquals("\u00a76\u00a7lHUB MENU", open("Steve").getTitle());
		assertEquals(1, printed("[sound] ENTITY_PLAYER_LEVELUP to Steve").size());

		run("hold Steve 1", "use Steve");
		assertTrue(printed("[open]").isEmpty());
	}

	@Test
	public void hubMenuClicksAreCancelledAndOpenTheSubMenus() throws Exception {
		run("join Steve HUB-WORLD", "op Steve");
		// Each pair is a hub menu slot and the title of the menu its click opens; every click is
		// cancelled and plays the chicken egg sound.
		String[][] routes = {{"20", "\u00a7dWardrobe"}, {"22", "\u00a72Gadgets"}, {"4", "\u00a7bYour Stats"}, {"24", "\u00a74Particles"}};
		for (String[] route : routes) {
			run("cmd Steve hubmg menu", "click Steve " + route[0]);
			assertPrinted("[cancelled] InventoryClickEvent");
			assertPrinted("[sound] ENTITY_CHICKEN_EGG to Steve at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
			assertEquals(route[1], open("Steve").getTitle());
		}
		// Slot 0 (a filler pane) and slot 30 (Mounts) are cancelled without opening anything, so
		// the hub menu stays open and no pane reaches the inventory.
		run("cmd Steve hubmg menu", "click Steve 0", "click Steve 30");
		assertEquals(2, printed("[cancelled] InventoryClickEvent").size());
		assertEquals("\u00a76\u00a7lHUB MENU", open("Steve").getTitle());
		assertEquals(0, count("Steve", Material.STAINED_GLASS_PANE));
	}

	@Test
	public void statsMenuShowsExperienceAndCancelsClicksWithTheErrorSound() throws Exception {
		// Without hubmg.stats the command is refused; with it, a 9-slot menu opens with the
		// experience bottle in slot 3.
		run("join Steve HUB-WORLD", "cmd Steve hubmg stats");
		assertPrinted(msg("Steve", "&cYou don't have permission to use this command."));
		run("perm Steve hubmg.stats", "cmd Steve hubmg stats");
		Inventory stats = open("Steve");
		assertEquals(9, stats.getSize());
		assertEquals(Material.EXP_BOTTLE, stats.getItem(3).getType());
		// With 0 experience at level 1, the lore shows 200 left to the next level and 10 EXP per
		// snowball hit.
		assertEquals(Arrays.asList("\u00a7c-= \u00a74Experience \u00a7c=-", " ", "\u00a7aYour EXP: \u00a7c0", "\u00a7aEXP Untill next level: \u00a7c200", " ",
				"\u00a7bGain more EXP by hitting players", "\u00a7bwith the snowball you have in", "\u00a7byour inventory. You will receive",
				"\u00a7c10 \u00a7bEXP per hit.", "\u00a76Premium users will receive \u00a7e20 \u00a76EXP."), stats.getItem(3).getItemMeta().getLore());
		assertEquals("\u00a7aYour Level: \u00a7e1", stats.getItem(5).getItemMeta().getLore().get(2));

		// Clicking the bottle is cancelled with the pling sound, and the bottle isn't taken into
		// the inventory.
		run("click Steve 3");
		assertPrinted("[cancelled] InventoryClickEvent");
		assertPrinted("[sound] BLOCK_NOTE_PLING to Steve at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		assertEquals(0, count("Steve", Material.EXP_BOTTLE));
	}

	@Test
	public void statsAtTheMaxLevelShowNoMoreExpLeft() throws Exception {
		run("join Steve HUB-WORLD");
		// At level 20 with 26500 experience, both the stats lore and the hub menu show None
		// instead of an amount left.
		edit("PlayersData", "Players." + uuid("Steve") + ".Levels", 20);
		edit("PlayersData", "Players." + uuid("Steve") + ".XP", 26500);
		run("op Steve", "cmd Steve hubmg stats");
		assertEquals("\u00a7aEXP Untill next level: \u00a7cNone", open("Steve").getItem(3).getItemMeta().getLore().get(3));
		run("cmd Steve hubmg menu");
		assertEquals("\u00a79Experience: \u00a7f26500 \u00a79/ \u00a7fNone", open("Steve").getItem(4).getItemMeta().getLore().get(3));
	}

	@Test
	public void chatInTheHubWorldUsesTheLevelFormat() throws Exception {
		// The message holds % and $, which are special in String.format and in regex replacement
		// strings; they must come through literally. Back in the default world, chat uses the
		// plain <name> format.
		run("join Steve HUB-WORLD", "chat Steve 100% $1 sure");
		assertPrinted("[chat] \u00a7b[\u00a771\u00a7b]\u00a7r Steve \u00a77> \u00a7f100% $1 sure");
		run("world Steve world", "chat Steve hi");
		assertPrinted("[chat] <Steve> hi");
	}

	@Test
	public void chatFormatCanBeSwitchedOff() throws Exception {
		// With MiniGame.Chat.Enabled false, the hub world uses the plain format too.
		edit("MiniGame", "MiniGame.Chat.Enabled", false);
		run("join Steve HUB-WORLD", "chat Steve hi");
		assertPrinted("[chat] <Steve> hi");
	}
}
