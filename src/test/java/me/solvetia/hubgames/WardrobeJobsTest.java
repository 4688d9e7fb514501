/*
 * Each test starts a server with Vault and Steve in HUB-WORLD, opens the wardrobe or hats menu by
 * command, and clicks slots, then checks titles, lore, worn armour and printed lines. Levels are
 * written to PlayersData.yml before the command or click that should see them. The wardrobe lays
 * out five suits as columns, one armour piece per row, plus buttons for hats and for removing all
 * armour.
 */
package me.solvetia.hubgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.Before;
import org.junit.Test;

/** The wardrobe's suits and buttons, and the hats. */
public class WardrobeJobsTest extends ServerTest {
	@Before
	public void startServer() throws Exception {
		start(true);
		run("join Steve HUB-WORLD");
	}

	/**
	 * Steve's player inventory, read here for its four armour slots.
	 */
	private PlayerInventory armour() {
		return server.player("Steve").getInventory();
	}

	@Test
	public void wardrobeShowsFiveColouredSuitsWithStatusForTheLevel() throws Exception {
		run("cmd Steve hubmg wardrobe");
		assertPrinted(msg("Steve", "&cYou don't have permission to use this command."));
		// Level 4 is written before the menu opens, since the lore shows availability for the
		// level at that moment.
		level("Steve", 4);
		run("perm Steve hubmg.wardrobe", "cmd Steve hubmg wardrobe");
		Inventory menu = open("Steve");
		assertEquals("\u00a7dWardrobe", menu.getTitle());
		Material[] pieces = {Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS};
		// Suits run across columns 0 to 4 and pieces down rows 1 to 4, at slot row * 9 + column:
		// slot 19 is row 2, column 1, the Blue Suit chestplate, and slot 40 is row 4, column 4,
		// the Red Suit boots.
		for (int column = 0; column < 5; column++) {
			for (int row = 1; row <= 4; row++) {
				assertEquals(pieces[row - 1], menu.getItem(row * 9 + column).getType());
			}
		}
		LeatherArmorMeta blue = (LeatherArmorMeta) menu.getItem(19).getItemMeta();
		assertEquals("\u00a7bBlue Suit", blue.getDisplayName());
		assertEquals(Color.fromRGB(21, 148, 194), blue.getColor());
		// Blue needs level 4 and Steve has exactly 4, so the requirement counts as met on
		// equality.
		assertEquals(Arrays.asList("\u00a7aRequired Level : \u00a764", "\u00a7a\u00a7lAVAILABLE"), blue.getLore());
		// Slot 11 is the column-2 helmet, which needs level 6 and is beyond level 4.
		assertEquals(Arrays.asList("\u00a7aRequired Level : \u00a766", "\u00a7c\u00a7lUNAVAILABLE"), menu.getItem(11).getItemMeta().getLore());
		assertEquals("\u00a7cRed Suit", menu.getItem(40).getItemMeta().getDisplayName());
		assertEquals("\u00a7eHats", menu.getItem(16).getItemMeta().getDisplayName());
		assertEquals("\u00a7eRemove Everything", menu.getItem(43).getItemMeta().getDisplayName());
	}

	@Test
	public void aSuitBelowItsLevelIsRefusedWithTheErrorSound() throws Exception {
		// Level 5 is one short of the 6 needed for slot 11, so the click is refused, the menu
		// closes and no helmet is worn.
		level("Steve", 5);
		run("op Steve", "cmd Steve hubmg wardrobe", "click Steve 11");
		assertPrinted(msg("Steve", "&cRequied level: &66"));
		assertPrinted("[sound] BLOCK_NOTE_PLING to Steve at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		assertPrinted("[close] Steve");
		assertNull(armour().getHelmet());
	}

	@Test
	public void eachPieceAtItsLevelIsWornInItsSlot() throws Exception {
		level("Steve", 10);
		// Being op is enough to open the menu; slot 9 is the column-0 helmet, from the Green Suit.
		run("op Steve", "cmd Steve hubmg wardrobe", "click Steve 9");
		assertPrinted(msg("Steve", "&aEnjoy your new outfit!"));
		assertPrinted("[close] Steve");
		assertEquals("\u00a7aGreen Suit", armour().getHelmet().getItemMeta().getDisplayName());
		// The menu is reopened before each click because choosing a suit closes it; slots 19, 29
		// and 40 are a chestplate, leggings and boots from three other columns.
		run("cmd Steve hubmg wardrobe", "click Steve 19", "cmd Steve hubmg wardrobe", "click Steve 29", "cmd Steve hubmg wardrobe", "click Steve 40");
		assertEquals(Material.LEATHER_CHESTPLATE, armour().getChestplate().getType());
		assertEquals("\u00a7bBlue Suit", armour().getChestplate().getItemMeta().getDisplayName());
		assertEquals("\u00a7dPurple Suit", armour().getLeggings().getItemMeta().getDisplayName());
		assertEquals("\u00a7cRed Suit", armour().getBoots().getItemMeta().getDisplayName());
		assertEquals(Color.fromRGB(214, 30, 30), ((LeatherArmorMeta) armour().getBoots().getItemMeta()).getColor());
		// Only the three clicks in the last run are counted, and each is cancelled so the shown
		// item stays in the menu.
		assertEquals(3, printed("[cancelled] InventoryClickEvent").size());
	}

	@Test
	public void removeEverythingClearsTheArmourAndHatsOpensTheHatsMenu() throws Exception {
		// The remove button in slot 43 clears whatever is in the armour slots, not only suit
		// pieces.
		armour().setHelmet(new ItemStack(Material.LAPIS_BLOCK));
		armour().setBoots(new ItemStack(Material.LEATHER_BOOTS));
		run("op Steve", "cmd Steve hubmg wardrobe", "click Steve 43");
		assertPrinted(msg("Steve", "&eYou just removed all your equipped armor."));
		assertNull(armour().getHelmet());
		assertNull(armour().getBoots());

		// Slot 16 swaps the wardrobe for the hats menu, and that click is cancelled too.
		run("cmd Steve hubmg wardrobe", "click Steve 16");
		assertEquals("\u00a7aHats", open("Steve").getTitle());
		assertPrinted("[cancelled] InventoryClickEvent");
	}

	@Test
	public void hatsMenuPlacesEveryHatAtItsSlotAndWearsOneAtItsLevel() throws Exception {
		level("Steve", 10);
		run("cmd Steve hubmg hats");
		assertPrinted(msg("Steve", "&cYou don't have permission to use this command."));
		run("perm Steve hubmg.hats", "cmd Steve hubmg hats");
		Inventory hats = open("Steve");
		assertEquals(27, hats.getSize());
		// Every hat under WardRobe.Hats must sit at its configured Slot, with the material of its
		// ItemID.
		for (String key : yml("WardRobe").getConfigurationSection("WardRobe.Hats").getKeys(false)) {
			ItemStack hat = hats.getItem(yml("WardRobe").getInt("WardRobe.Hats." + key + ".Slot"));
			assertEquals(Material.getMaterial(yml("WardRobe").getInt("WardRobe.Hats." + key + ".ItemID")), hat.getType());
		}
		// Slot 9 needs level 10 and slot 10 needs 11, one on each side of Steve's level 10.
		assertEquals(Arrays.asList("\u00a7aRequired Level : \u00a7610", "\u00a7a\u00a7lAVAILABLE"), hats.getItem(9).getItemMeta().getLore());
		assertEquals(Arrays.asList("\u00a7aRequired Level : \u00a7611", "\u00a7c\u00a7lUNAVAILABLE"), hats.getItem(10).getItemMeta().getLore());

		run("click Steve 9");
		assertPrinted(msg("Steve", "&aEnjoy your new hat!"));
		assertEquals(Material.EMERALD_BLOCK, armour().getHelmet().getType());

		// The refusal leaves the emerald block from slot 9 on Steve's head.
		run("cmd Steve hubmg hats", "click Steve 10");
		assertPrinted(msg("Steve", "&cRequied level: &611"));
		assertEquals(Material.EMERALD_BLOCK, armour().getHelmet().getType());

		// A hat whose lore was rendered for an earlier level cannot be taken out either.
		run("cmd Steve hubmg hats");
		// The menu was opened at level 10, and raising the level afterwards still leaves the click
		// cancelled with nothing taken.
		level("Steve", 11);
		run("click Steve 10");
		assertPrinted("[cancelled] InventoryClickEvent");
		assertTrue(printed("[take]").isEmpty());
	}
}
