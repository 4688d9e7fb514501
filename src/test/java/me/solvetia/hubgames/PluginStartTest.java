/*
 * Starts the plugin through the server's plugin.yml loading and checks what onEnable leaves on
 * disk: nine YAML files under plugins/HubMiniGame with default values, and a Vault log line that
 * depends on the vault flag given to start. It also checks that a second start keeps edited values
 * and writes deleted keys back with their defaults.
 */
package me.solvetia.hubgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The server loads the plugin from plugin.yml and onEnable writes the nine files. */
public class PluginStartTest extends ServerTest {

	@Test
	public void startWritesEveryFileWithDefaultsAndHooksVault() throws Exception {
		start(true);
		assertTrue(server.plugin() instanceof HubMain);
		for (String name : new String[] {"Chest", "Levels", "PlayersData", "Particles", "Gadgets", "WardRobe", "Language", "MiniGame", "Other"}) {
			assertTrue(name + ".yml", file(name).isFile());
		}
		assertEquals("&6&lHUB MENU", yml("Chest").getString("General.MenuTitle"));
		assertEquals(20, yml("Levels").getInt("Levels.LevelAmount"));
		assertEquals("HUB-WORLD", yml("MiniGame").getString("MiniGame.World"));
		assertEquals(17, yml("Gadgets").getInt("Gadgets.PoopBomb.Level"));
		assertEquals("&e[&6&lHUB&e]", yml("Language").getString("Language.Prefix"));
		assertEquals(12, yml("Particles").getInt("Particles.Lava.Item.Slot"));
		assertEquals(2, yml("WardRobe").getInt("WardRobe.Menu.GreenSuit.LevelReq"));
		assertEquals("ENCHANTMENT_TABLE", yml("Other").getString("NPC.Particles.Effect"));
		// The Vault outcome is logged at SEVERE level even when the hook succeeds, so the check
		// matches the whole line, level tag included.
		assertTrue(server.output().contains("[SEVERE] [HubMiniGame] Hooked into Vault successfully."));
	}

	@Test
	public void editedValuesSurviveARestartAndMissingKeysComeBack() throws Exception {
		start(true);
		edit("Chest", "General.MenuTitle", "&aMy Hub");
		// Passing null removes the whole Levels.2 section, so after the restart its EXP of 200 can
		// only come from the defaults being filled in again.
		edit("Levels", "Levels.2", null);
		server.stop();
		start(true);
		assertEquals("&aMy Hub", yml("Chest").getString("General.MenuTitle"));
		assertEquals(200, yml("Levels").getInt("Levels.2.EXP"));
	}

	@Test
	public void withoutVaultTheOtherLineIsLogged() throws Exception {
		start(false);
		assertTrue(server.output().contains("[SEVERE] [HubMiniGame] Vault not found. Economy support disabled."));
	}
}
