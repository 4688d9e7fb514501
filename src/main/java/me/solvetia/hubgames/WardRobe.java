/*
 * Builds a six-row chest menu of five colored leather armor suits, a hats button and a remove-all
 * button, and handles clicks inside it. getWardrobeInv reads names, lore, level requirements and
 * button item IDs from WardRobe.yml and the player's level from PlayersData.yml, then fills all 54
 * slots. onWardRobeClick recognises the menu by its colorized title and cancels the click. It then
 * rebuilds the same item metas from the config and the player's current level, and compares the
 * clicked item's meta against them to equip a piece, refuse it for low level, open the hats menu
 * or strip all armor. The two methods share no fields, only the YAML files in the plugin data
 * folder, which both reload on every call.
 */
package me.solvetia.hubgames;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Implements Listener so an instance can be registered for the click handler, while the static
 * menu builder needs no instance.
 */
public class WardRobe implements Listener {

	// Ward Robe Inventory

	public static Inventory getWardrobeInv(Player player){

		// WardRobe.yml is read from disk on every call, so edits to it show up the next time the
		// menu is built, with no reload step.
		File wardRobeFile = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration wardRobeConfig = YamlConfiguration.loadConfiguration(wardRobeFile);			

		// Player levels are stored under Players.<uuid>.Levels in this file, and only the opening
		// player's entry is read.
		File playerDataFile = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(playerDataFile);	
		
		// The colorized title is also the only thing onWardRobeClick uses to recognise this menu,
		// so both methods must read the same WardRobe.Text.Title value.
		String Title = UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Title"));
		// No holder is given, and 54 slots make six rows of nine. A slot index is row * 9 +
		// column, so slot 20 is row 2, column 2.
		Inventory inv = Bukkit.createInventory(null, 54, Title);
		// getInt returns 0 for a missing path, so a player with no entry counts as level 0 and
		// sees only suits whose LevelReq is 0 or less (or missing) as available.
		int lvl = playerFile.getInt("Players." + player.getUniqueId() + ".Levels");


		// Each suit is four leather pieces that receive one shared meta, so they carry the same
		// name, color and lore and differ only in material. The click handler therefore needs
		// getType to tell the pieces apart.
		ItemStack greenh = new ItemStack(Material.LEATHER_HELMET);
		ItemStack greenc = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack greenl = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack greenb = new ItemStack(Material.LEATHER_BOOTS);
		// The cast holds because leather armor yields a LeatherArmorMeta. The meta taken from the
		// helmet is reused for all four pieces.
		LeatherArmorMeta greenmeta = (LeatherArmorMeta) greenh.getItemMeta();
		greenmeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.GreenSuit.Name")));
		// fromBGR takes blue, green, red in that order, so this gives red 67, green 196, blue 20.
		// The handler uses the same triple, and a mismatch would break its meta comparison.
		greenmeta.setColor(Color.fromBGR(20, 196, 67));

		List<String> greenlore = new ArrayList<String>();
		// One lore line is produced per description entry. An empty or missing list gives an empty
		// lore.
		for (String description : wardRobeConfig.getStringList("WardRobe.Menu.GreenSuit.Description")){

			// The requirement is read again on each pass and has the same value every time. It
			// becomes the text put in place of %reqlvl.
			String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.GreenSuit.LevelReq");

			// The comparison is inclusive. With LevelReq 5, a level-5 player gets the Available
			// text and a level-3 player gets the UnAvailable text, because 3 >= 5 is false.
			if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.GreenSuit.LevelReq")){
				// Placeholders are replaced after colorizing, so they must survive colorizeString
				// unchanged. replaceAll treats its replacement as a regex replacement, so a '$' or
				// '\' in the status text is read as a group reference or escape.
				greenlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
			}
			else{
				greenlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
			}

		}
		// The lore is set on the meta before any setItemMeta call, so all four pieces receive the
		// finished lore.
		greenmeta.setLore(greenlore);
		greenh.setItemMeta(greenmeta);
		greenc.setItemMeta(greenmeta);
		greenl.setItemMeta(greenmeta);
		greenb.setItemMeta(greenmeta);
		// The green suit fills column 0 of rows 1 to 4, from helmet at the top to boots at the
		// bottom.
		inv.setItem(9, greenh);
		inv.setItem(18, greenc);
		inv.setItem(27, greenl);
		inv.setItem(36, greenb);



		// The blue suit repeats the green scheme under the BlueSuit keys and goes in column 1.
		ItemStack blueh = new ItemStack(Material.LEATHER_HELMET);
		ItemStack bluec = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack bluel = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack blueb = new ItemStack(Material.LEATHER_BOOTS);
		LeatherArmorMeta bluemeta = (LeatherArmorMeta) blueh.getItemMeta();
		bluemeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.BlueSuit.Name")));
		// Blue channel 194, green 148, red 21. This must equal the value the click handler uses.
		bluemeta.setColor(Color.fromBGR(194, 148, 21));

		List<String> bluelore = new ArrayList<String>();
		for (String description : wardRobeConfig.getStringList("WardRobe.Menu.BlueSuit.Description")){

			String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.BlueSuit.LevelReq");

			// The level is the one read once at the top of the method, so every suit is judged
			// against the same number.
			if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.BlueSuit.LevelReq")){
				bluelore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
			}
			else{
				bluelore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
			}

		}
		bluemeta.setLore(bluelore);
		blueh.setItemMeta(bluemeta);
		bluec.setItemMeta(bluemeta);
		bluel.setItemMeta(bluemeta);
		blueb.setItemMeta(bluemeta);
		// Column 1: slots 10, 19, 28 and 37.
		inv.setItem(10, blueh);
		inv.setItem(19, bluec);
		inv.setItem(28, bluel);
		inv.setItem(37, blueb);


		// The purple suit follows the same pattern under the PurpleSuit keys and goes in column 2.
		ItemStack purpleh = new ItemStack(Material.LEATHER_HELMET);
		ItemStack purplec = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack purplel = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack purpleb = new ItemStack(Material.LEATHER_BOOTS);
		LeatherArmorMeta purplemeta = (LeatherArmorMeta) purpleh.getItemMeta();
		purplemeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.PurpleSuit.Name")));
		// Gives red 172, green 51, blue 242.
		purplemeta.setColor(Color.fromBGR(242, 51, 172));

		List<String> purplelore = new ArrayList<String>();
		for (String description : wardRobeConfig.getStringList("WardRobe.Menu.PurpleSuit.Description")){

			String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.PurpleSuit.LevelReq");

			if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.PurpleSuit.LevelReq")){
				purplelore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
			}
			else{
				purplelore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
			}


		}
		purplemeta.setLore(purplelore);
		purpleh.setItemMeta(purplemeta);
		purplec.setItemMeta(purplemeta);
		purplel.setItemMeta(purplemeta);
		purpleb.setItemMeta(purplemeta);
		// Column 2: slots 11, 20, 29 and 38.
		inv.setItem(11, purpleh);
		inv.setItem(20, purplec);
		inv.setItem(29, purplel);
		inv.setItem(38, purpleb);


		// The yellow suit follows the same pattern under the YellowSuit keys and goes in column 3.
		ItemStack Yellowh = new ItemStack(Material.LEATHER_HELMET);
		ItemStack Yellowc = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack Yellowl = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack Yellowb = new ItemStack(Material.LEATHER_BOOTS);
		LeatherArmorMeta Yellowmeta = (LeatherArmorMeta) Yellowh.getItemMeta();
		Yellowmeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.YellowSuit.Name")));
		// Gives red 245, green 238, blue 49.
		Yellowmeta.setColor(Color.fromBGR(49, 238, 245));

		List<String> Yellowlore = new ArrayList<String>();
		for (String description : wardRobeConfig.getStringList("WardRobe.Menu.YellowSuit.Description")){

			String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.YellowSuit.LevelReq");

			if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.YellowSuit.LevelReq")){
				Yellowlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
			}
			else{
				Yellowlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
			}

		}
		Yellowmeta.setLore(Yellowlore);
		Yellowh.setItemMeta(Yellowmeta);
		Yellowc.setItemMeta(Yellowmeta);
		Yellowl.setItemMeta(Yellowmeta);
		Yellowb.setItemMeta(Yellowmeta);
		// Column 3: slots 12, 21, 30 and 39.
		inv.setItem(12, Yellowh);
		inv.setItem(21, Yellowc);
		inv.setItem(30, Yellowl);
		inv.setItem(39, Yellowb);

		// The red suit follows the same pattern under the RedSuit keys and goes in column 4, the
		// last suit column.
		ItemStack Redh = new ItemStack(Material.LEATHER_HELMET);
		ItemStack Redc = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack Redl = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack Redb = new ItemStack(Material.LEATHER_BOOTS);
		LeatherArmorMeta Redmeta = (LeatherArmorMeta) Redh.getItemMeta();
		Redmeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.RedSuit.Name")));
		// Gives red 214, green 30, blue 30.
		Redmeta.setColor(Color.fromBGR(30, 30, 214));

		List<String> Redlore = new ArrayList<String>();
		for (String description : wardRobeConfig.getStringList("WardRobe.Menu.RedSuit.Description")){

			String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.RedSuit.LevelReq");

			if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.RedSuit.LevelReq")){
				Redlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
			}
			else{
				Redlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
			}
		}
		Redmeta.setLore(Redlore);
		Redh.setItemMeta(Redmeta);
		Redc.setItemMeta(Redmeta);
		Redl.setItemMeta(Redmeta);
		Redb.setItemMeta(Redmeta);
		// Column 4: slots 13, 22, 31 and 40.
		inv.setItem(13, Redh);
		inv.setItem(22, Redc);
		inv.setItem(31, Redl);
		inv.setItem(40, Redb);


		// Hats
		ItemStack Hatsi = new ItemStack(wardRobeConfig.getInt("WardRobe.Menu.Hats.Item"), 1);
		// The hats button is built from a numeric item ID in the config. It gets only a name and
		// lore and has no level requirement.
		ItemMeta Hatsmeta = Hatsi.getItemMeta();	
		Hatsmeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.Hats.Name")));

		List<String> Hatslore = new ArrayList<String>();
		// Hats lore lines are only colorized. %reqlvl and %status are not replaced here.
		for (String line : wardRobeConfig.getStringList("WardRobe.Menu.Hats.Description")){
			Hatslore.add(UtilChatColor.colorizeString(line));
		}
		Hatsmeta.setLore(Hatslore);
		Hatsi.setItemMeta(Hatsmeta);

		// Slot 16 is row 1, column 7, to the right of the suit grid.
		inv.setItem(16, Hatsi);

		// End of Hats

		// Remove everything 
		ItemStack Rem = new ItemStack(wardRobeConfig.getInt("WardRobe.Menu.RemoveEverything.Item"), 1); 
		// The remove-all button is built like the hats button from its own config keys. The
		// handler recognises it only by meta equality.
		ItemMeta Remmeta = Rem.getItemMeta();	
		Remmeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.RemoveEverything.Name")));

		List<String> Remlore = new ArrayList<String>();
		for (String line : wardRobeConfig.getStringList("WardRobe.Menu.RemoveEverything.Description")){
			Remlore.add(UtilChatColor.colorizeString(line));
		}
		Remmeta.setLore(Remlore);
		Rem.setItemMeta(Remmeta);

		// Slot 43 is row 4, column 7, in the same column as the hats button.
		inv.setItem(43, Rem);

		// Empty Slots
		ItemStack emptyslot1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		// The filler meta has a single-space name, so hovering a pane shows a blank name.
		ItemMeta metaemptyslot1 = emptyslot1.getItemMeta();
		metaemptyslot1.setDisplayName(" ");

		emptyslot1.setItemMeta(metaemptyslot1);

		// The colored panes differ from the filler only by damage value and reuse its meta. Their
		// type alone is what the handler checks.
		ItemStack greenemptyslot1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
		greenemptyslot1.setItemMeta(metaemptyslot1);

		ItemStack blueemptyslot1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 3);
		blueemptyslot1.setItemMeta(metaemptyslot1);

		ItemStack purpleemptyslot1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 10);
		purpleemptyslot1.setItemMeta(metaemptyslot1);

		ItemStack yellemptyslot1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 4);
		yellemptyslot1.setItemMeta(metaemptyslot1);

		ItemStack redemptyslot1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
		redemptyslot1.setItemMeta(metaemptyslot1);

		// Slots 0-4 on the top row and 45-49 on the bottom row put one colored pane above and
		// below each suit column, in the same order as the suits.
		inv.setItem(0, greenemptyslot1);
		inv.setItem(1, blueemptyslot1);
		inv.setItem(2, purpleemptyslot1);
		inv.setItem(3, yellemptyslot1);
		inv.setItem(4, redemptyslot1);
		inv.setItem(45, greenemptyslot1);
		inv.setItem(46, blueemptyslot1);
		inv.setItem(47, purpleemptyslot1);
		inv.setItem(48, yellemptyslot1);
		inv.setItem(49, redemptyslot1);

		// These 22 filler slots, with 20 armor pieces, 10 colored panes and 2 buttons, occupy all
		// 54 slots. Slots 16 and 43 are left out of this list so the buttons stay in place.
		inv.setItem(5, emptyslot1);
		inv.setItem(6, emptyslot1);
		inv.setItem(7, emptyslot1);
		inv.setItem(8, emptyslot1);

		inv.setItem(14, emptyslot1);
		inv.setItem(15, emptyslot1);
		inv.setItem(17, emptyslot1);

		inv.setItem(23, emptyslot1);
		inv.setItem(24, emptyslot1);
		inv.setItem(25, emptyslot1);
		inv.setItem(26, emptyslot1);

		inv.setItem(32, emptyslot1);
		inv.setItem(33, emptyslot1);
		inv.setItem(34, emptyslot1);
		inv.setItem(35, emptyslot1);

		inv.setItem(41, emptyslot1);
		inv.setItem(42, emptyslot1);
		inv.setItem(44, emptyslot1);

		inv.setItem(50, emptyslot1);
		inv.setItem(51, emptyslot1);
		inv.setItem(52, emptyslot1);
		inv.setItem(53, emptyslot1);
		// End of empty slots

		return inv;
	}


	// Events
	@EventHandler
	public void onWardRobeClick(InventoryClickEvent e){

		// The handler reloads every file it needs on each click event, whichever inventory was
		// clicked.
		File wardRobeFile = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration wardRobeConfig = YamlConfiguration.loadConfiguration(wardRobeFile);			

		File playerDataFile = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(playerDataFile);	

		// Language.yml supplies the chat messages for equipping, refusing and removing.
		File languageFile = new File(HubMain.instance.getDataFolder() + File.separator + "Language" + ".yml");
		FileConfiguration Language = YamlConfiguration.loadConfiguration(languageFile);

		// Built exactly as in getWardrobeInv so the two titles compare equal.
		String Title = UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Title"));

		Player player = (Player)e.getWhoClicked();
		// getInventory returns the top inventory of the open view, so clicks in the player's own
		// lower inventory also pass the title check and are cancelled.
		Inventory inv = e.getInventory();
		// Can be null, for example for a click outside the window, which the check further down
		// guards against.
		ItemStack clicked = e.getCurrentItem();


		// Matching is case-insensitive and by title alone, so any inventory with this title is
		// handled as the wardrobe.
		if (inv.getTitle().equalsIgnoreCase(Title)){
			// Every click in the menu is cancelled, also on a suit whose lore no longer
			// matches the player's level.
			e.setCancelled(true);

			// The level is read at click time, not when the menu was opened.
			int lvl = playerFile.getInt("Players." + player.getUniqueId() + ".Levels");

			// The rebuilt green meta must match getWardrobeInv exactly in name, color and lore, or
			// the equality test for a green piece never succeeds.
			ItemStack greenh = new ItemStack(Material.LEATHER_HELMET);
			ItemStack greenc = new ItemStack(Material.LEATHER_CHESTPLATE);
			ItemStack greenl = new ItemStack(Material.LEATHER_LEGGINGS);
			ItemStack greenb = new ItemStack(Material.LEATHER_BOOTS);
			LeatherArmorMeta greenmeta = (LeatherArmorMeta) greenh.getItemMeta();
			greenmeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.GreenSuit.Name")));
			greenmeta.setColor(Color.fromBGR(20, 196, 67));

			// The lore is rebuilt from the current level. If the player's status flipped since the
			// menu opened, this meta differs from the one on the clicked item.
			List<String> greenlore = new ArrayList<String>();
			for (String description : wardRobeConfig.getStringList("WardRobe.Menu.GreenSuit.Description")){

				String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.GreenSuit.LevelReq");

				if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.GreenSuit.LevelReq")){
					greenlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
				}
				else{
					greenlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
				}

			}
			greenmeta.setLore(greenlore);
			greenh.setItemMeta(greenmeta);
			greenc.setItemMeta(greenmeta);
			greenl.setItemMeta(greenmeta);
			greenb.setItemMeta(greenmeta);

			// Blue meta rebuilt for comparison under the BlueSuit keys.
			ItemStack blueh = new ItemStack(Material.LEATHER_HELMET);
			ItemStack bluec = new ItemStack(Material.LEATHER_CHESTPLATE);
			ItemStack bluel = new ItemStack(Material.LEATHER_LEGGINGS);
			ItemStack blueb = new ItemStack(Material.LEATHER_BOOTS);
			LeatherArmorMeta bluemeta = (LeatherArmorMeta) blueh.getItemMeta();
			bluemeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.BlueSuit.Name")));
			bluemeta.setColor(Color.fromBGR(194, 148, 21));

			List<String> bluelore = new ArrayList<String>();
			for (String description : wardRobeConfig.getStringList("WardRobe.Menu.BlueSuit.Description")){

				String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.BlueSuit.LevelReq");

				if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.BlueSuit.LevelReq")){
					bluelore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
				}
				else{
					bluelore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
				}

			}
			bluemeta.setLore(bluelore);
			blueh.setItemMeta(bluemeta);
			bluec.setItemMeta(bluemeta);
			bluel.setItemMeta(bluemeta);
			blueb.setItemMeta(bluemeta);

			// Purple meta rebuilt for comparison under the PurpleSuit keys.
			ItemStack purpleh = new ItemStack(Material.LEATHER_HELMET);
			ItemStack purplec = new ItemStack(Material.LEATHER_CHESTPLATE);
			ItemStack purplel = new ItemStack(Material.LEATHER_LEGGINGS);
			ItemStack purpleb = new ItemStack(Material.LEATHER_BOOTS);
			LeatherArmorMeta purplemeta = (LeatherArmorMeta) purpleh.getItemMeta();
			purplemeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.PurpleSuit.Name")));
			purplemeta.setColor(Color.fromBGR(242, 51, 172));

			List<String> purplelore = new ArrayList<String>();
			for (String description : wardRobeConfig.getStringList("WardRobe.Menu.PurpleSuit.Description")){

				String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.PurpleSuit.LevelReq");

				if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.PurpleSuit.LevelReq")){
					purplelore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
				}
				else{
					purplelore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
				}


			}
			purplemeta.setLore(purplelore);
			purpleh.setItemMeta(purplemeta);
			purplec.setItemMeta(purplemeta);
			purplel.setItemMeta(purplemeta);
			purpleb.setItemMeta(purplemeta);

			// Yellow meta rebuilt for comparison under the YellowSuit keys.
			ItemStack Yellowh = new ItemStack(Material.LEATHER_HELMET);
			ItemStack Yellowc = new ItemStack(Material.LEATHER_CHESTPLATE);
			ItemStack Yellowl = new ItemStack(Material.LEATHER_LEGGINGS);
			ItemStack Yellowb = new ItemStack(Material.LEATHER_BOOTS);
			LeatherArmorMeta Yellowmeta = (LeatherArmorMeta) Yellowh.getItemMeta();
			Yellowmeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.YellowSuit.Name")));
			Yellowmeta.setColor(Color.fromBGR(49, 238, 245));

			List<String> Yellowlore = new ArrayList<String>();
			for (String description : wardRobeConfig.getStringList("WardRobe.Menu.YellowSuit.Description")){

				String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.YellowSuit.LevelReq");

				if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.YellowSuit.LevelReq")){
					Yellowlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
				}
				else{
					Yellowlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
				}

			}
			Yellowmeta.setLore(Yellowlore);
			Yellowh.setItemMeta(Yellowmeta);
			Yellowc.setItemMeta(Yellowmeta);
			Yellowl.setItemMeta(Yellowmeta);
			Yellowb.setItemMeta(Yellowmeta);
			// Writes the freshly built yellow pieces back into column 3 of the open menu, so those
			// cells now carry lore for the current level.
			inv.setItem(12, Yellowh);
			inv.setItem(21, Yellowc);
			inv.setItem(30, Yellowl);
			inv.setItem(39, Yellowb);

			// Red meta rebuilt for comparison under the RedSuit keys.
			ItemStack Redh = new ItemStack(Material.LEATHER_HELMET);
			ItemStack Redc = new ItemStack(Material.LEATHER_CHESTPLATE);
			ItemStack Redl = new ItemStack(Material.LEATHER_LEGGINGS);
			ItemStack Redb = new ItemStack(Material.LEATHER_BOOTS);
			LeatherArmorMeta Redmeta = (LeatherArmorMeta) Redh.getItemMeta();
			Redmeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.RedSuit.Name")));
			Redmeta.setColor(Color.fromBGR(30, 30, 214));

			List<String> Redlore = new ArrayList<String>();
			for (String description : wardRobeConfig.getStringList("WardRobe.Menu.RedSuit.Description")){

				String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.RedSuit.LevelReq");

				if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.RedSuit.LevelReq")){
					Redlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
				}
				else{
					Redlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
				}
			}
			Redmeta.setLore(Redlore);
			Redh.setItemMeta(Redmeta);
			Redc.setItemMeta(Redmeta);
			Redl.setItemMeta(Redmeta);
			Redb.setItemMeta(Redmeta);
			// Writes the freshly built red pieces back into column 4 of the open menu.
			inv.setItem(13, Redh);
			inv.setItem(22, Redc);
			inv.setItem(31, Redl);
			inv.setItem(40, Redb);

			// Hats
			ItemStack Hatsi = new ItemStack(wardRobeConfig.getInt("WardRobe.Menu.Hats.Item"), 1);
			// Rebuilt only to compare against the clicked item. It is not placed into the menu.
			ItemMeta Hatsmeta = Hatsi.getItemMeta();	
			Hatsmeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.Hats.Name")));

			List<String> Hatslore = new ArrayList<String>();
			for (String line : wardRobeConfig.getStringList("WardRobe.Menu.Hats.Description")){
				Hatslore.add(UtilChatColor.colorizeString(line));
			}
			Hatsmeta.setLore(Hatslore);
			Hatsi.setItemMeta(Hatsmeta);
			// End of Hats

			// Remove everything 
			ItemStack Rem = new ItemStack(wardRobeConfig.getInt("WardRobe.Menu.RemoveEverything.Item"), 1); 
			// Rebuilt only to compare against the clicked item.
			ItemMeta Remmeta = Rem.getItemMeta();	
			Remmeta.setDisplayName(UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Menu.RemoveEverything.Name")));

			List<String> Remlore = new ArrayList<String>();
			for (String line : wardRobeConfig.getStringList("WardRobe.Menu.RemoveEverything.Description")){
				Remlore.add(UtilChatColor.colorizeString(line));
			}
			Remmeta.setLore(Remlore);
			Rem.setItemMeta(Remmeta);


			// Chest.yml holds the enable flags and sound names for click and error sounds.
			File guiFile = new File(HubMain.instance.getDataFolder() + File.separator + "Chest" + ".yml");
			FileConfiguration Chest = YamlConfiguration.loadConfiguration(guiFile);


			// Both conditions are needed before getItemMeta is compared. A null item means no slot
			// was hit, and an item without meta cannot match any button.
			if (clicked != null && clicked.hasItemMeta()){

				// Equality with the shared suit meta matches any of the four green pieces. The
				// type check below then picks the armor slot.
				if (clicked.getItemMeta().equals(greenmeta)){

					// The requirement is re-read here, so a config change after the menu opened
					// applies to this click.
					if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.GreenSuit.LevelReq")){

						// The meta was already matched above, and the material decides which slot
						// is written. A helmet goes to the head slot.
						if (clicked.getItemMeta().equals(greenh.getItemMeta()) && clicked.getType().equals(Material.LEATHER_HELMET)){
							// The player's current helmet is replaced without being returned to
							// the inventory.
							player.getInventory().setHelmet(greenh);
							e.setCancelled(true);
							// Closing the menu after equipping ends the interaction, so each click
							// changes at most one slot.
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							// Sound.valueOf needs an exact Sound constant name and throws
							// IllegalArgumentException otherwise. Volume is 1 and pitch is 2.
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						// Chestplate piece: same flow as the helmet, writing the chest slot.
						if (clicked.getItemMeta().equals(greenc.getItemMeta()) && clicked.getType().equals(Material.LEATHER_CHESTPLATE)){
							player.getInventory().setChestplate(greenc);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						// Leggings piece: writes the leg slot.
						if (clicked.getItemMeta().equals(greenl.getItemMeta()) && clicked.getType().equals(Material.LEATHER_LEGGINGS)){
							player.getInventory().setLeggings(greenl);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						// Boots piece: writes the feet slot.
						if (clicked.getItemMeta().equals(greenb.getItemMeta()) && clicked.getType().equals(Material.LEATHER_BOOTS)){
							player.getInventory().setBoots(greenb);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

					}
					else{
						// Reached when the meta matched but the level is below the requirement.
						// Nothing is equipped, and the menu closes.
						player.closeInventory();
						e.setCancelled(true);
						String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.GreenSuit.LevelReq");
						// %reqlvl in the NotenoughLvl message becomes the suit's requirement. With
						// LevelReq 10 the message shows 10.
						UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NotenoughLvl").replaceAll("%reqlvl", reqLvl)));
						// The error sound uses its own enable flag and sound name, separate from
						// the click sound.
						if (Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}

				// Blue suit: same match, level check and per-slot equip flow as green.
				if (clicked.getItemMeta().equals(bluemeta)){
					if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.BlueSuit.LevelReq")){

						if (clicked.getItemMeta().equals(blueh.getItemMeta()) && clicked.getType().equals(Material.LEATHER_HELMET)){
							player.getInventory().setHelmet(blueh);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(bluec.getItemMeta()) && clicked.getType().equals(Material.LEATHER_CHESTPLATE)){
							player.getInventory().setChestplate(bluec);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(bluel.getItemMeta()) && clicked.getType().equals(Material.LEATHER_LEGGINGS)){
							player.getInventory().setLeggings(bluel);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(blueb.getItemMeta()) && clicked.getType().equals(Material.LEATHER_BOOTS)){
							player.getInventory().setBoots(blueb);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

					}
					else{
						// Refusal for blue, quoting the BlueSuit requirement.
						player.closeInventory();
						e.setCancelled(true);
						String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.BlueSuit.LevelReq");
						UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NotenoughLvl").replaceAll("%reqlvl", reqLvl)));
						if (Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}

				// Purple suit: same flow under the PurpleSuit keys.
				if (clicked.getItemMeta().equals(purplemeta)){
					if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.PurpleSuit.LevelReq")){

						if (clicked.getItemMeta().equals(purpleh.getItemMeta()) && clicked.getType().equals(Material.LEATHER_HELMET)){
							player.getInventory().setHelmet(purpleh);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(purplec.getItemMeta()) && clicked.getType().equals(Material.LEATHER_CHESTPLATE)){
							player.getInventory().setChestplate(purplec);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(purplel.getItemMeta()) && clicked.getType().equals(Material.LEATHER_LEGGINGS)){
							player.getInventory().setLeggings(purplel);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(purpleb.getItemMeta()) && clicked.getType().equals(Material.LEATHER_BOOTS)){
							player.getInventory().setBoots(purpleb);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

					}
					else{
						// Refusal for purple, quoting the PurpleSuit requirement.
						player.closeInventory();
						e.setCancelled(true);
						String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.PurpleSuit.LevelReq");
						UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NotenoughLvl").replaceAll("%reqlvl", reqLvl)));
						if (Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}

				// Yellow suit: same flow under the YellowSuit keys.
				if (clicked.getItemMeta().equals(Yellowmeta)){
					if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.YellowSuit.LevelReq")){

						if (clicked.getItemMeta().equals(Yellowh.getItemMeta()) && clicked.getType().equals(Material.LEATHER_HELMET)){
							player.getInventory().setHelmet(Yellowh);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(Yellowc.getItemMeta()) && clicked.getType().equals(Material.LEATHER_CHESTPLATE)){
							player.getInventory().setChestplate(Yellowc);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(Yellowl.getItemMeta()) && clicked.getType().equals(Material.LEATHER_LEGGINGS)){
							player.getInventory().setLeggings(Yellowl);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(Yellowb.getItemMeta()) && clicked.getType().equals(Material.LEATHER_BOOTS)){
							player.getInventory().setBoots(Yellowb);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

					}
					else{
						// Refusal for yellow, quoting the YellowSuit requirement.
						player.closeInventory();
						e.setCancelled(true);
						String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.YellowSuit.LevelReq");
						UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NotenoughLvl").replaceAll("%reqlvl", reqLvl)));
						if (Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}

				// Red suit: same flow under the RedSuit keys.
				if (clicked.getItemMeta().equals(Redmeta)){
					if (lvl >= wardRobeConfig.getInt("WardRobe.Menu.RedSuit.LevelReq")){

						if (clicked.getItemMeta().equals(Redh.getItemMeta()) && clicked.getType().equals(Material.LEATHER_HELMET)){
							player.getInventory().setHelmet(Redh);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(Redc.getItemMeta()) && clicked.getType().equals(Material.LEATHER_CHESTPLATE)){
							player.getInventory().setChestplate(Redc);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(Redl.getItemMeta()) && clicked.getType().equals(Material.LEATHER_LEGGINGS)){
							player.getInventory().setLeggings(Redl);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

						if (clicked.getItemMeta().equals(Redb.getItemMeta()) && clicked.getType().equals(Material.LEATHER_BOOTS)){
							player.getInventory().setBoots(Redb);
							e.setCancelled(true);
							player.closeInventory();
							UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NewOutfit")));
							if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
						}

					}
					else{
						// Refusal for red, quoting the RedSuit requirement.
						player.closeInventory();
						e.setCancelled(true);
						String reqLvl = "" + wardRobeConfig.getInt("WardRobe.Menu.RedSuit.LevelReq");
						UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.NotenoughLvl").replaceAll("%reqlvl", reqLvl)));
						if (Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}

				// Empty slots code
				if (clicked.getType().equals(Material.STAINED_GLASS_PANE)){
					// Filler and colored panes are matched by type alone. Clicking any of them
					// closes the menu without a message or sound.
					e.setCancelled(true);
					player.closeInventory();
				}
				
				// The hats button swaps this menu for the one built by Hats.getHatsInv instead of
				// closing it.
				if (clicked.getItemMeta().equals(Hatsmeta)){
					player.openInventory(Hats.getHatsInv(player));
					e.setCancelled(true);
					if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
						player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
					}
				}
				
				if (clicked.getItemMeta().equals(Remmeta)){
					// Setting each armor slot to AIR empties it, clearing helmet, chestplate,
					// leggings and boots together.
					player.getInventory().setHelmet(new ItemStack(Material.AIR));
					player.getInventory().setChestplate(new ItemStack(Material.AIR));
					player.getInventory().setLeggings(new ItemStack(Material.AIR));
					player.getInventory().setBoots(new ItemStack(Material.AIR));
					e.setCancelled(true);
					player.closeInventory();
					// The ItemsRemoved message is sent even if the player wore no armor.
					UtilSendMessage.sendMessageUtil(player, UtilChatColor.colorizeString(Language.getString("Language.ItemsRemoved")));
					if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
						player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
					}
				}
				
			}
			else{
				// Covers clicks on empty slots and on items without meta inside the wardrobe.
				e.setCancelled(true);
			}

		}
		
		// Pets.yml is loaded on every click, whether or not the wardrobe title matched. Its
		// Menu.Title is colorized and compared with the clicked inventory's title the same way.
		File petsFile = new File(HubMain.instance.getDataFolder() + File.separator + "Pets" + ".yml");
		FileConfiguration Pets = YamlConfiguration.loadConfiguration(petsFile);
		String Titlep = UtilChatColor.colorizeString(Pets.getString("Menu.Title"));
		
		if (inv.getTitle().equalsIgnoreCase(Titlep)){
			player.sendMessage("test");
			player.closeInventory();
		}
	}

}
