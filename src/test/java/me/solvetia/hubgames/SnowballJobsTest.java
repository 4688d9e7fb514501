/*
 * Drives players through console lines (join, hold, throw, land, tick, hit, cmd) on a server
 * started with or without Vault, then checks printed lines, inventories, and the XP and level
 * stored in PlayersData.yml. It covers the named minigame snowball and its command, the trail
 * while the ball flies, what a hit or a punch gives, the 200-tick hide after a hit, level-ups with
 * their rewards, and the givexp command. Because run moves the printed mark, each assertion on
 * printed lines sees only the output of the latest run call.
 */
package me.solvetia.hubgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Test;

/** The minigame snowball, throwing, hits, punches, levels with their rewards, givexp. */
public class SnowballJobsTest extends ServerTest {
	/**
	 * Display name of the minigame snowball, aqua by its section-sign code; a snowball without it
	 * gets no trail, refill or reward, as the plain-snowball test shows.
	 */
	private static final String SNOWBALL = "\u00a7bSnowball";

	/** Steve throws the minigame snowball he was given on joining; returns its id. */
	private String throwAt(String target) throws Exception {
		// The snowball given on joining sits in slot 1, which the punching test empties to leave
		// the hand bare.
		run("hold Steve 1", "throw Steve");
		// The id is the fourth space-separated word of the first [throw] line printed by the run
		// above.
		String id = printed("[throw]").get(0).split(" ")[3];
		// This run moves the printed mark, so callers asserting after throwAt see only what the
		// landing caused; a null target lands the ball on nothing.
		run("land " + id + (target == null ? "" : " " + target));
		return id;
	}

	@Test
	public void snowballCommandGivesTheNamedSnowball() throws Exception {
		start(true);
		// The command is refused until hubmg.snowball is granted, and it also works outside
		// HUB-WORLD.
		run("join Steve world", "cmd Steve hubmg snowball");
		assertPrinted(msg("Steve", "&cYou don't have permission to use this command."));
		run("perm Steve hubmg.snowball", "cmd Steve hubmg snowball");
		assertPrinted(msg("Steve", "&bYou just got a Snowball!"));
		ItemStack ball = server.player("Steve").getInventory().getItem(0);
		assertEquals(SNOWBALL, ball.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("\u00a75Hit someone with this snowball and you'll get 10 XP", "\u00a75If you are out of snowballs,",
				"\u00a75Hit someone with your fist.", "\u00a76Donators get 20 XP."), ball.getItemMeta().getLore());
	}

	@Test
	public void aThrownMinigameSnowballIsTrackedWithSoundsAndTheConfiguredTrail() throws Exception {
		start(true);
		// These are edited after start, yet the trail below shows count=7 and extra=0.500, so the
		// trail settings are read from MiniGame.yml when the ball flies, not only on enable.
		edit("MiniGame", "MiniGame.Effects.TrailEffect.Effects.FIREWORKS_SPARK.Speed", 0.5);
		edit("MiniGame", "MiniGame.Effects.TrailEffect.Effects.FIREWORKS_SPARK.Amount", 7);
		run("join Steve HUB-WORLD", "hold Steve 1", "throw Steve");
		String id = printed("[throw]").get(0).split(" ")[3];
		assertPrinted("[sound] ENTITY_CHICKEN_EGG to Steve at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		run("tick 5");
		// Five ticks give three FIREWORKS_SPARK lines, so the trail does not fire on every tick.
		assertEquals(3, printed("[particle] FIREWORKS_SPARK to Steve").size());
		// The first particle is 1.62 above the 64.00 height of the throw sound, with zero offsets,
		// count taken from Amount and extra taken from Speed.
		assertEquals("[particle] FIREWORKS_SPARK to Steve at HUB-WORLD 0.50,65.62,0.50 count=7 offset=0.000,0.000,0.000 extra=0.500",
				printed("[particle]").get(0));
		// Throwing used up Steve's only snowball.
		assertEquals(0, count("Steve", Material.SNOW_BALL));
		run("land " + id, "tick 2");
		// No scheduled task is left once the ball has landed, so the trail task ends by itself.
		assertEquals(0, server.pendingTasks());
	}

	@Test
	public void aPlainSnowballIsNotTracked() throws Exception {
		start(true);
		run("join Steve HUB-WORLD", "join Alex HUB-WORLD");
		// A snowball without the display name, placed in slot 5 beside the named one in slot 1.
		server.player("Steve").getInventory().setItem(5, new ItemStack(Material.SNOW_BALL));
		run("hold Steve 5", "throw Steve");
		String id = printed("[throw]").get(0).split(" ")[3];
		run("tick 4");
		assertTrue(printed("[particle]").isEmpty());
		run("land " + id + " Alex");
		assertTrue(printed("[hide]").isEmpty());
		assertTrue(printed("[to Steve]").isEmpty());
		// The one snowball left is the named one still in slot 1; the plain ball that was thrown
		// is not given back.
		assertEquals(1, count("Steve", Material.SNOW_BALL));
	}

	@Test
	public void aHitRefillsRewardsHidesTheTargetAndShowsItAgainAfterInvisTime() throws Exception {
		start(true);
		run("join Steve HUB-WORLD", "join Alex HUB-WORLD");
		throwAt("Alex");
		// Each hit hands the thrower a fresh snowball, so the count is back to one.
		assertEquals(1, count("Steve", Material.SNOW_BALL));
		assertPrinted("[sound] ENTITY_CAT_PURREOW to Steve at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		assertPrinted("[sound] ENTITY_EXPERIENCE_ORB_PICKUP to Steve at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		assertFalse(printed("[particle] HEART to Alex at HUB-WORLD 0.50,64.00,0.50 count=10").isEmpty());
		// Level 2 needs 200 EXP by default, so after a 10 XP hit starting from 0 the message shows
		// 200 - 10 = 190 left.
		assertPrinted(msg("Steve", "&6+&e10 &6EXP. You need &e190 &6XP more to level up!"));
		assertEquals(10, yml("PlayersData").getInt("Players." + uuid("Steve") + ".XP"));
		assertPrinted("[hide] Alex from Steve");
		assertPrinted("[cancelled] EntityDamageByEntityEvent");
		assertFalse(server.player("Steve").canSee(server.player("Alex")));
		// The hide lasts exactly 200 ticks: Alex is still hidden after 199 and shown again on the
		// 200th.
		run("tick 199");
		assertFalse(server.player("Steve").canSee(server.player("Alex")));
		run("tick 1");
		assertTrue(server.player("Steve").canSee(server.player("Alex")));
	}

	@Test
	public void withHitParticlesOffTheirEffectsMayBeLeftOut() throws Exception {
		start(true);
		// With the effects section removed as well, a hit must still reward and hide the target
		// without reading any hit effects.
		edit("MiniGame", "MiniGame.Effects.ParticleEffectsOnHit.Enable", false);
		edit("MiniGame", "MiniGame.Effects.ParticleEffectsOnHit.Effects", null);
		run("join Steve HUB-WORLD", "join Alex HUB-WORLD");
		throwAt("Alex");
		assertPrinted(msg("Steve", "&6+&e10 &6EXP. You need &e190 &6XP more to level up!"));
		assertPrinted("[hide] Alex from Steve");
		assertTrue(printed("[particle] HEART").isEmpty());
	}

	@Test
	public void donorsAndOpsEarnDonorXpAndTheMaxLevelGetsItsMessage() throws Exception {
		start(true);
		run("join Steve HUB-WORLD", "join Alex HUB-WORLD", "perm Steve hubmg.donor");
		throwAt("Alex");
		// hubmg.donor doubles the hit reward to 20, leaving 200 - 20 = 180.
		assertPrinted(msg("Steve", "&6+&e20 &6EXP. You need &e180 &6XP more to level up!"));
		// Level 20 equals the default Levels.LevelAmount, so Steve is at the top level; the value
		// is written to disk and picked up at the next hit.
		level("Steve", 20);
		// Lets the 200-tick hide from the first hit run out before Alex is hit again.
		run("tick 200");
		throwAt("Alex");
		assertPrinted(msg("Steve", "&6+&e20 &6EXP. MAX LEVEL"));
		// XP keeps adding up at the top level: 20 + 20 = 40.
		assertEquals(40, yml("PlayersData").getInt("Players." + uuid("Steve") + ".XP"));
	}

	@Test
	public void aSelfHitOnlyRefills() throws Exception {
		start(true);
		run("join Steve HUB-WORLD");
		// Hitting oneself refills the snowball but sends no message, plays no sound and adds no
		// XP.
		throwAt("Steve");
		assertEquals(1, count("Steve", Material.SNOW_BALL));
		assertTrue(printed("[to Steve]").isEmpty());
		assertTrue(printed("[sound]").isEmpty());
		assertEquals(0, yml("PlayersData").getInt("Players." + uuid("Steve") + ".XP"));
	}

	@Test
	public void punchingGivesTheEmptyHandedPuncherASnowballInTheHubWorld() throws Exception {
		start(true);
		run("join Steve HUB-WORLD", "join Alex HUB-WORLD");
		// Empties the slot that holds the minigame snowball, so Steve punches bare-handed.
		server.player("Steve").getInventory().setItem(1, null);
		run("hit Steve Alex");
		assertEquals(1, count("Steve", Material.SNOW_BALL));
		assertEquals(SNOWBALL, server.player("Steve").getInventory().getItem(1).getItemMeta().getDisplayName());
		assertEquals(2, printed("[sound] ENTITY_CHICKEN_EGG to Steve").size());
		// A second punch while Steve already holds a snowball gives nothing and plays no sound.
		run("hit Steve Alex");
		assertEquals(1, count("Steve", Material.SNOW_BALL));
		assertTrue(printed("[sound]").isEmpty());

		// In a world other than HUB-WORLD, the MiniGame.World default, a bare-handed punch gives
		// nothing.
		run("world Steve world", "world Alex world");
		server.player("Steve").getInventory().setItem(1, null);
		run("hit Steve Alex");
		assertEquals(0, count("Steve", Material.SNOW_BALL));
	}

	@Test
	public void crossingTheNextLevelsExpRaisesTheLevelWithVaultRewards() throws Exception {
		start(true);
		// 150 XP stays below level 2's 200, so the level is still 1; 60 more makes 210, which
		// crosses it.
		run("join Steve HUB-WORLD", "join Alex HUB-WORLD", "op Alex", "cmd Alex hubmg givexp 150 Steve");
		assertEquals(1, yml("PlayersData").getInt("Players." + uuid("Steve") + ".Levels"));
		run("cmd Alex hubmg givexp 60 Steve");
		assertEquals(2, yml("PlayersData").getInt("Players." + uuid("Steve") + ".Levels"));
		assertEquals(210, yml("PlayersData").getInt("Players." + uuid("Steve") + ".XP"));
		assertPrinted("[to Steve]          \u00a73\u00a7lCongratulations ! \u00a7r\u00a73Now you are level \u00a762");
		assertPrinted("[sound] ENTITY_PLAYER_LEVELUP to Steve at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=1.0");
		// The money, items and console commands come from the Levels.2 rewards, and they are given
		// only when Vault is hooked, as the test without Vault shows.
		assertPrinted("[to Steve]    \u00a77> \u00a76Your economy reward: \u00a7e$\u00a7l100 \u00a76!");
		assertPrinted("[to Steve]    \u00a77> \u00a76Your material reward: \u00a761 \u00a7lDIAMOND_SWORD \u00a76!");
		assertEquals(Arrays.asList("[server] ran: say Steve is now level 2", "[server] ran: heal Steve"), printed("[server]"));
		PlayerInventory inv = server.player("Steve").getInventory();
		// Reward items land in slots 2 and 3, beside the snowball in slot 1.
		assertEquals(Material.DIAMOND, inv.getItem(2).getType());
		assertEquals(Material.DIAMOND_SWORD, inv.getItem(3).getType());
		run("balance Steve");
		assertPrinted("[balance] Steve 100.00");

		// A grant past the following level's threshold too gives one level, the next grant another.
		run("cmd Alex hubmg givexp 800 Steve");
		assertEquals(3, yml("PlayersData").getInt("Players." + uuid("Steve") + ".Levels"));
		run("cmd Alex hubmg givexp 1 Steve");
		assertEquals(4, yml("PlayersData").getInt("Players." + uuid("Steve") + ".Levels"));
	}

	@Test
	public void aMalformedRewardItemIsLoggedAndSkipped() throws Exception {
		start(true);
		// Entries are id:amount; the malformed first entry is logged at INFO and skipped, while
		// the second still yields the two diamonds asserted below in slot 2.
		edit("Levels", "Levels.2.Reward.Items.IDs", Arrays.asList("x:1", "264:2"));
		run("join Steve HUB-WORLD", "op Steve", "cmd Steve hubmg givexp 200 Steve");
		assertPrinted("[INFO] [HubMiniGame] Incorrect item format 'x:1', skipping!");
		assertEquals(new ItemStack(Material.DIAMOND, 2), server.player("Steve").getInventory().getItem(2));
	}

	@Test
	public void withoutVaultALevelUpGivesTheBannerOnly() throws Exception {
		// Without Vault, the console commands and reward items are left out as well as the money,
		// and only the banner remains.
		start(false);
		run("join Steve HUB-WORLD", "op Steve", "cmd Steve hubmg givexp 200 Steve");
		assertEquals(2, yml("PlayersData").getInt("Players." + uuid("Steve") + ".Levels"));
		assertPrinted("[to Steve]          \u00a73\u00a7lCongratulations ! \u00a7r\u00a73Now you are level \u00a762");
		assertTrue(printed("[server] ran").isEmpty());
		assertTrue(printed("[to Steve]    \u00a77>").isEmpty());
		assertEquals(null, server.player("Steve").getInventory().getItem(2));
	}

	@Test
	public void givexpChecksItsArgumentsAndRights() throws Exception {
		start(true);
		run("join Steve HUB-WORLD", "join Alex HUB-WORLD", "cmd Alex hubmg givexp 10 Steve");
		assertPrinted(msg("Alex", "&cYou should be a staff member to use this command."));
		// Both a bare givexp and one without a name print the usage line, hence the count of two.
		run("op Alex", "cmd Alex hubmg givexp", "cmd Alex hubmg givexp 10");
		assertEquals(2, printed(msg("Alex", "&eUsage > &2/hubmg givexp &7[&6amount&7]  &7[&6name&7]")).size());
		// A name with no online player is refused before any XP is stored.
		run("cmd Alex hubmg givexp 10 Nobody");
		assertPrinted(msg("Alex", "&7Nobody &cis offline."));
		run("cmd Alex hubmg givexp 10 Steve");
		assertPrinted(msg("Alex", "&eYou just gave &6Steve &710 &eXP"));
		assertEquals(10, yml("PlayersData").getInt("Players." + uuid("Steve") + ".XP"));
	}
}
