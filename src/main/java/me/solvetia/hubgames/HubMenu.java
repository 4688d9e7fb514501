/*
 * Builds and drives a 54-slot hub menu whose title, items and slots all come from YAML files in
 * the plugin data folder, reread from disk on every call. A right-click while holding the item
 * described under General.MenuOpenItem opens the menu that getHubMenu builds for that player.
 * Clicks in any inventory whose title matches the configured menu title are cancelled. The click
 * handler rebuilds the wardrobe, gadget, stats and particles items the same way getHubMenu does,
 * so it can recognise a clicked item by ItemMeta equality. A match plays an optional sound and
 * opens the inventory returned by that feature's class.
 */
package me.solvetia.hubgames;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no fields; getHubMenu and both handlers work only from the YAML files they load on that
 * call, so edits to those files take effect on the next event.
 */
public class HubMenu implements Listener {
	
	/**
	 * Returns a new inventory on each call and caches nothing, so each player gets a separate
	 * instance whose stats lore reflects that player's own level and XP. The caller is responsible
	 * for opening it.
	 */
	public static Inventory getHubMenu(Player p)
	{
		// Chest.yml supplies the title, the feature items (ID, name, description, slot) and the
		// filler grid. A missing string key reads as null, so a missing item Name makes its
		// replaceAll call throw NullPointerException.
		final File file_gui = new File(HubMain.instance.getDataFolder() + File.separator + "Chest.yml");
		final FileConfiguration Chest = YamlConfiguration.loadConfiguration(file_gui);		
		String Title = UtilChatColor.colorizeString(Chest.getString("General.MenuTitle"));
		
		File file_player = new File(HubMain.instance.getDataFolder()  + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		
		// Player records are keyed by UUID under Players. A player with no record reads as level 0
		// and, below, 0 XP, because getInt returns 0 for absent paths.
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");
		// The holder is null and the size is 54 (six rows of nine), which matches the row1 to row6
		// filler grid placed at the end. onPlayerClick compares against this title to recognise
		// the menu.
		Inventory inv = Bukkit.createInventory(null, 54, Title);
		
		File file_lvl = new File(HubMain.instance.getDataFolder() + File.separator + "Levels" + ".yml");
		FileConfiguration Levels = YamlConfiguration.loadConfiguration(file_lvl);
		
		
		int xp = playerFile.getInt("Players." + p.getUniqueId() + ".XP");
		
		// Other.yml is read only for the max-level placeholder text. Gadgets.yml and WardRobe.yml
		// are read only for their Enabled flags.
		final File file_other = new File(HubMain.instance.getDataFolder() + File.separator + "Other.yml");
		final FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
		final File file_gadgets = new File(HubMain.instance.getDataFolder()  + File.separator + "Gadgets" + ".yml");
		final FileConfiguration Gadgets = YamlConfiguration.loadConfiguration(file_gadgets);
		final File file_wr = new File(HubMain.instance.getDataFolder()  + File.separator + "WardRobe" + ".yml");
		final FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);

		
		ItemStack wardrobe = new ItemStack(Chest.getInt("General.WardRobeItem.ItemID"), 1);
		ItemMeta metawardrobe = wardrobe.getItemMeta();
        // Display names are colorized by replacing every & with the section sign, while lore goes
        // through UtilChatColor. onPlayerClick must build each item exactly the same way, because
        // it matches clicked items by ItemMeta equality.
        metawardrobe.setDisplayName(Chest.getString("General.WardRobeItem.Name").replaceAll("&", "§"));
        List<String> lorewardrobe = new ArrayList<String>();
        for (String lore : Chest.getStringList("General.WardRobeItem.Description")) {
			lorewardrobe.add(UtilChatColor.colorizeString(lore));
		}
        metawardrobe.setLore(lorewardrobe);
        wardrobe.setItemMeta(metawardrobe);
        // With the wardrobe disabled, the item is still built but never placed, so its slot stays
        // empty or holds a filler item.
        if(WardRobe.getBoolean("WardRobe.Enabled")){
        	inv.setItem(Chest.getInt("General.WardRobeItem.Slot"), wardrobe);
        }
        
        ItemStack Gadgets1 = new ItemStack(Chest.getInt("General.GadgetItem.ItemID"), 1);
		ItemMeta metaGadgets = Gadgets1.getItemMeta();
        metaGadgets.setDisplayName(Chest.getString("General.GadgetItem.Name").replaceAll("&", "§"));
        List<String> loreGadgets = new ArrayList<String>();
        for (String lore : Chest.getStringList("General.GadgetItem.Description")) {
			loreGadgets.add(UtilChatColor.colorizeString(lore));
		}
        metaGadgets.setLore(loreGadgets);
        Gadgets1.setItemMeta(metaGadgets);
        // The gadget item follows the same rule, gated by the Enabled flag in Gadgets.yml.
        if(Gadgets.getBoolean("Gadgets.Enabled")){
        	inv.setItem(Chest.getInt("General.GadgetItem.Slot"), Gadgets1);
        }
        
        ItemStack Particles = new ItemStack(Chest.getInt("General.ParticlesItem.ItemID"), 1);
		ItemMeta metaParticles = Particles.getItemMeta();
        metaParticles.setDisplayName(Chest.getString("General.ParticlesItem.Name").replaceAll("&", "§"));
        List<String> loreParticles = new ArrayList<String>();
        for (String lore : Chest.getStringList("General.ParticlesItem.Description")) {
			loreParticles.add(UtilChatColor.colorizeString(lore));
		}
        metaParticles.setLore(loreParticles);
        Particles.setItemMeta(metaParticles);
        // Particles, mounts and morphs have no enabled flag and are placed at their configured
        // slot on every call.
        inv.setItem(Chest.getInt("General.ParticlesItem.Slot"), Particles);
        
        ItemStack Mounts = new ItemStack(Chest.getInt("General.MountsItem.ItemID"), 1);
		ItemMeta metaMounts = Mounts.getItemMeta();
        metaMounts.setDisplayName(Chest.getString("General.MountsItem.Name").replaceAll("&", "§"));
        List<String> loreMounts = new ArrayList<String>();
        for (String lore : Chest.getStringList("General.MountsItem.Description")) {
			loreMounts.add(UtilChatColor.colorizeString(lore));
		}
        metaMounts.setLore(loreMounts);
        Mounts.setItemMeta(metaMounts);
        inv.setItem(Chest.getInt("General.MountsItem.Slot"), Mounts);
        
        ItemStack Morphs = new ItemStack(Chest.getInt("General.MorphsItem.ItemID"), 1);
		ItemMeta metaMorphs = Morphs.getItemMeta();
        metaMorphs.setDisplayName(Chest.getString("General.MorphsItem.Name").replaceAll("&", "§"));
        List<String> loreMorphs = new ArrayList<String>();
        for (String lore : Chest.getStringList("General.MorphsItem.Description")) {
			loreMorphs.add(UtilChatColor.colorizeString(lore));
		}
        metaMorphs.setLore(loreMorphs);
        Morphs.setItemMeta(metaMorphs);
        inv.setItem(Chest.getInt("General.MorphsItem.Slot"), Morphs);
		
		// Unlike the other feature items, the stats item's lore depends on the player, so it
		// differs between players and between calls.
		ItemStack Stats = new ItemStack(Chest.getInt("General.StatsItem.ItemID"), 1);
		ItemMeta metaStats = Stats.getItemMeta();
        metaStats.setDisplayName(Chest.getString("General.StatsItem.Name").replaceAll("&", "§"));
        List<String> loreStats = new ArrayList<String>();
        // Each description line is handled on its own and may contain %lvl, %maxlvl, %exp and
        // %xpnext. Example: with level 3, LevelAmount 10, XP 250 and Levels.4.EXP 400,
        // '%lvl/%maxlvl' becomes '3 /10 ' (both level strings carry a trailing space) and '%exp of
        // %xpnext' becomes '250 of 400'.
        for (String statLore : Chest.getStringList("General.StatsItem.Description")) {
        	String lvlstr = lvl + " ";
        	String lvlmax = Levels.getInt("Levels.LevelAmount") + " ";
        	int levelthis = lvl + 1;
        	// The threshold shown belongs to the next level, read from Levels.<lvl+1>.EXP. A
        	// player at level 0 therefore sees Levels.1.EXP.
        	int xpnextlevel = Levels.getInt("Levels." + levelthis + ".EXP");
        	// Only an exact match with LevelAmount counts as max level. At that level, %xpnext
        	// shows the NoMoreExpLeft text from Other.yml instead of a next threshold.
        	if(lvl != Levels.getInt("Levels.LevelAmount")){
        		loreStats.add(UtilChatColor.colorizeString(statLore)
        		.replaceAll("%lvl", lvlstr)
        		.replaceAll("%maxlvl", lvlmax)
        		.replaceAll("%exp", xp + "")
        		.replaceAll("%xpnext", xpnextlevel + ""));
        	}else{
        		// Reads the same XP value as xp above, taken again from the configuration already
        		// loaded.
        		String xpstr = playerFile.getInt("Players." + p.getUniqueId() + ".XP") + "";
        		// replaceAll treats its second argument as a replacement pattern, so a $ or
        		// backslash in the NoMoreExpLeft text is interpreted by Matcher rather than copied
        		// literally.
        		loreStats.add(UtilChatColor.colorizeString(statLore)
        		.replaceAll("%exp", xpstr)
        		.replaceAll("%xpnext", Other.getString("StatsInv.EXPItem.NoMoreExpLeft"))
        		.replaceAll("%lvl", lvlstr)
        		.replaceAll("%maxlvl", lvlmax));
        	}
		}
        metaStats.setLore(loreStats);
        Stats.setItemMeta(metaStats);
        inv.setItem(Chest.getInt("General.StatsItem.Slot"), Stats);
		
		// Each filler entry rowR.C whose Enable flag is true places an item at slot (R-1)*9 +
		// (C-1). Material is a numeric item ID, and Damage is cast to short, so values outside
		// that range wrap. These run after the feature items, so an enabled filler at a feature
		// item's slot replaces it.
		if (Chest.getBoolean("General.InventoryItems.row1.1.Enable")) {
			inv.setItem(0, new ItemStack(
					Chest.getInt("General.InventoryItems.row1.1.Material"), 
					Chest.getInt("General.InventoryItems.row1.1.Amount"),
					(short) Chest.getInt("General.InventoryItems.row1.1.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row1.2.Enable")) {
			inv.setItem(1, new ItemStack(
					Chest.getInt("General.InventoryItems.row1.2.Material"), 
					Chest.getInt("General.InventoryItems.row1.2.Amount"),
					(short) Chest.getInt("General.InventoryItems.row1.2.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row1.3.Enable")) {
			inv.setItem(2, new ItemStack(
					Chest.getInt("General.InventoryItems.row1.3.Material"), 
					Chest.getInt("General.InventoryItems.row1.3.Amount"),
					(short) Chest.getInt("General.InventoryItems.row1.3.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row1.4.Enable")) {
			inv.setItem(3, new ItemStack(
					Chest.getInt("General.InventoryItems.row1.4.Material"), 
					Chest.getInt("General.InventoryItems.row1.4.Amount"),
					(short) Chest.getInt("General.InventoryItems.row1.4.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row1.5.Enable")) {
			inv.setItem(4, new ItemStack(
					Chest.getInt("General.InventoryItems.row1.5.Material"), 
					Chest.getInt("General.InventoryItems.row1.5.Amount"),
					(short) Chest.getInt("General.InventoryItems.row1.5.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row1.6.Enable")) {
			inv.setItem(5, new ItemStack(
					Chest.getInt("General.InventoryItems.row1.6.Material"), 
					Chest.getInt("General.InventoryItems.row1.6.Amount"),
					(short) Chest.getInt("General.InventoryItems.row1.6.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row1.7.Enable")) {
			inv.setItem(6, new ItemStack(
					Chest.getInt("General.InventoryItems.row1.7.Material"), 
					Chest.getInt("General.InventoryItems.row1.7.Amount"),
					(short) Chest.getInt("General.InventoryItems.row1.7.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row1.8.Enable")) {
			inv.setItem(7, new ItemStack(
					Chest.getInt("General.InventoryItems.row1.8.Material"), 
					Chest.getInt("General.InventoryItems.row1.8.Amount"),
					(short) Chest.getInt("General.InventoryItems.row1.8.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row1.9.Enable")) {
			inv.setItem(8, new ItemStack(
					Chest.getInt("General.InventoryItems.row1.9.Material"), 
					Chest.getInt("General.InventoryItems.row1.9.Amount"),
					(short) Chest.getInt("General.InventoryItems.row1.9.Damage")));
		}
		
		// Row 2 begins at slot 9 = 1*9 + 0.
		if (Chest.getBoolean("General.InventoryItems.row2.1.Enable")) {
			inv.setItem(9, new ItemStack(
					Chest.getInt("General.InventoryItems.row2.1.Material"), 
					Chest.getInt("General.InventoryItems.row2.1.Amount"),
					(short) Chest.getInt("General.InventoryItems.row2.1.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row2.2.Enable")) {
			inv.setItem(10, new ItemStack(
					Chest.getInt("General.InventoryItems.row2.2.Material"), 
					Chest.getInt("General.InventoryItems.row2.2.Amount"),
					(short) Chest.getInt("General.InventoryItems.row2.2.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row2.3.Enable")) {
			inv.setItem(11, new ItemStack(
					Chest.getInt("General.InventoryItems.row2.3.Material"), 
					Chest.getInt("General.InventoryItems.row2.3.Amount"),
					(short) Chest.getInt("General.InventoryItems.row2.3.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row2.4.Enable")) {
			inv.setItem(12, new ItemStack(
					Chest.getInt("General.InventoryItems.row2.4.Material"), 
					Chest.getInt("General.InventoryItems.row2.4.Amount"),
					(short) Chest.getInt("General.InventoryItems.row2.4.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row2.5.Enable")) {
			inv.setItem(13, new ItemStack(
					Chest.getInt("General.InventoryItems.row2.5.Material"), 
					Chest.getInt("General.InventoryItems.row2.5.Amount"),
					(short) Chest.getInt("General.InventoryItems.row2.5.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row2.6.Enable")) {
			inv.setItem(14, new ItemStack(
					Chest.getInt("General.InventoryItems.row2.6.Material"), 
					Chest.getInt("General.InventoryItems.row2.6.Amount"),
					(short) Chest.getInt("General.InventoryItems.row2.6.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row2.7.Enable")) {
			inv.setItem(15, new ItemStack(
					Chest.getInt("General.InventoryItems.row2.7.Material"), 
					Chest.getInt("General.InventoryItems.row2.7.Amount"),
					(short) Chest.getInt("General.InventoryItems.row2.7.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row2.8.Enable")) {
			inv.setItem(16, new ItemStack(
					Chest.getInt("General.InventoryItems.row2.8.Material"), 
					Chest.getInt("General.InventoryItems.row2.8.Amount"),
					(short) Chest.getInt("General.InventoryItems.row2.8.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row2.9.Enable")) {
			inv.setItem(17, new ItemStack(
					Chest.getInt("General.InventoryItems.row2.9.Material"), 
					Chest.getInt("General.InventoryItems.row2.9.Amount"),
					(short) Chest.getInt("General.InventoryItems.row2.9.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row3.1.Enable")) {
			inv.setItem(18, new ItemStack(
					Chest.getInt("General.InventoryItems.row3.1.Material"), 
					Chest.getInt("General.InventoryItems.row3.1.Amount"),
					(short) Chest.getInt("General.InventoryItems.row3.1.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row3.2.Enable")) {
			inv.setItem(19, new ItemStack(
					Chest.getInt("General.InventoryItems.row3.2.Material"), 
					Chest.getInt("General.InventoryItems.row3.2.Amount"),
					(short) Chest.getInt("General.InventoryItems.row3.2.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row3.3.Enable")) {
			inv.setItem(20, new ItemStack(
					Chest.getInt("General.InventoryItems.row3.3.Material"), 
					Chest.getInt("General.InventoryItems.row3.3.Amount"),
					(short) Chest.getInt("General.InventoryItems.row3.3.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row3.4.Enable")) {
			inv.setItem(21, new ItemStack(
					Chest.getInt("General.InventoryItems.row3.4.Material"), 
					Chest.getInt("General.InventoryItems.row3.4.Amount"),
					(short) Chest.getInt("General.InventoryItems.row3.4.Damage")));
		}
		
		// row3.5 lands on slot 22 = 2*9 + 4, the centre of the inventory.
		if (Chest.getBoolean("General.InventoryItems.row3.5.Enable")) {
			inv.setItem(22, new ItemStack(
					Chest.getInt("General.InventoryItems.row3.5.Material"), 
					Chest.getInt("General.InventoryItems.row3.5.Amount"),
					(short) Chest.getInt("General.InventoryItems.row3.5.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row3.6.Enable")) {
			inv.setItem(23, new ItemStack(
					Chest.getInt("General.InventoryItems.row3.6.Material"), 
					Chest.getInt("General.InventoryItems.row3.6.Amount"),
					(short) Chest.getInt("General.InventoryItems.row3.6.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row3.7.Enable")) {
			inv.setItem(24, new ItemStack(
					Chest.getInt("General.InventoryItems.row3.7.Material"), 
					Chest.getInt("General.InventoryItems.row3.7.Amount"),
					(short) Chest.getInt("General.InventoryItems.row3.7.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row3.8.Enable")) {
			inv.setItem(25, new ItemStack(
					Chest.getInt("General.InventoryItems.row3.8.Material"), 
					Chest.getInt("General.InventoryItems.row3.8.Amount"),
					(short) Chest.getInt("General.InventoryItems.row3.8.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row3.9.Enable")) {
			inv.setItem(26, new ItemStack(
					Chest.getInt("General.InventoryItems.row3.9.Material"), 
					Chest.getInt("General.InventoryItems.row3.9.Amount"),
					(short) Chest.getInt("General.InventoryItems.row3.9.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row4.1.Enable")) {
			inv.setItem(27, new ItemStack(
					Chest.getInt("General.InventoryItems.row4.1.Material"), 
					Chest.getInt("General.InventoryItems.row4.1.Amount"),
					(short) Chest.getInt("General.InventoryItems.row4.1.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row4.2.Enable")) {
			inv.setItem(28, new ItemStack(
					Chest.getInt("General.InventoryItems.row4.2.Material"), 
					Chest.getInt("General.InventoryItems.row4.2.Amount"),
					(short) Chest.getInt("General.InventoryItems.row4.2.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row4.3.Enable")) {
			inv.setItem(29, new ItemStack(
					Chest.getInt("General.InventoryItems.row4.3.Material"), 
					Chest.getInt("General.InventoryItems.row4.3.Amount"),
					(short) Chest.getInt("General.InventoryItems.row4.3.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row4.4.Enable")) {
			inv.setItem(30, new ItemStack(
					Chest.getInt("General.InventoryItems.row4.4.Material"), 
					Chest.getInt("General.InventoryItems.row4.4.Amount"),
					(short) Chest.getInt("General.InventoryItems.row4.4.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row4.5.Enable")) {
			inv.setItem(31, new ItemStack(
					Chest.getInt("General.InventoryItems.row4.5.Material"), 
					Chest.getInt("General.InventoryItems.row4.5.Amount"),
					(short) Chest.getInt("General.InventoryItems.row4.5.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row4.6.Enable")) {
			inv.setItem(32, new ItemStack(
					Chest.getInt("General.InventoryItems.row4.6.Material"), 
					Chest.getInt("General.InventoryItems.row4.6.Amount"),
					(short) Chest.getInt("General.InventoryItems.row4.6.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row4.7.Enable")) {
			inv.setItem(33, new ItemStack(
					Chest.getInt("General.InventoryItems.row4.7.Material"), 
					Chest.getInt("General.InventoryItems.row4.7.Amount"),
					(short) Chest.getInt("General.InventoryItems.row4.7.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row4.8.Enable")) {
			inv.setItem(34, new ItemStack(
					Chest.getInt("General.InventoryItems.row4.8.Material"), 
					Chest.getInt("General.InventoryItems.row4.8.Amount"),
					(short) Chest.getInt("General.InventoryItems.row4.8.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row4.9.Enable")) {
			inv.setItem(35, new ItemStack(
					Chest.getInt("General.InventoryItems.row4.9.Material"), 
					Chest.getInt("General.InventoryItems.row4.9.Amount"),
					(short) Chest.getInt("General.InventoryItems.row4.9.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row5.1.Enable")) {
			inv.setItem(36, new ItemStack(
					Chest.getInt("General.InventoryItems.row5.1.Material"), 
					Chest.getInt("General.InventoryItems.row5.1.Amount"),
					(short) Chest.getInt("General.InventoryItems.row5.1.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row5.2.Enable")) {
			inv.setItem(37, new ItemStack(
					Chest.getInt("General.InventoryItems.row5.2.Material"), 
					Chest.getInt("General.InventoryItems.row5.2.Amount"),
					(short) Chest.getInt("General.InventoryItems.row5.2.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row5.3.Enable")) {
			inv.setItem(38, new ItemStack(
					Chest.getInt("General.InventoryItems.row5.3.Material"), 
					Chest.getInt("General.InventoryItems.row5.3.Amount"),
					(short) Chest.getInt("General.InventoryItems.row5.3.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row5.4.Enable")) {
			inv.setItem(39, new ItemStack(
					Chest.getInt("General.InventoryItems.row5.4.Material"), 
					Chest.getInt("General.InventoryItems.row5.4.Amount"),
					(short) Chest.getInt("General.InventoryItems.row5.4.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row5.5.Enable")) {
			inv.setItem(40, new ItemStack(
					Chest.getInt("General.InventoryItems.row5.5.Material"), 
					Chest.getInt("General.InventoryItems.row5.5.Amount"),
					(short) Chest.getInt("General.InventoryItems.row5.5.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row5.6.Enable")) {
			inv.setItem(41, new ItemStack(
					Chest.getInt("General.InventoryItems.row5.6.Material"), 
					Chest.getInt("General.InventoryItems.row5.6.Amount"),
					(short) Chest.getInt("General.InventoryItems.row5.6.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row5.7.Enable")) {
			inv.setItem(42, new ItemStack(
					Chest.getInt("General.InventoryItems.row5.7.Material"), 
					Chest.getInt("General.InventoryItems.row5.7.Amount"),
					(short) Chest.getInt("General.InventoryItems.row5.7.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row5.8.Enable")) {
			inv.setItem(43, new ItemStack(
					Chest.getInt("General.InventoryItems.row5.8.Material"), 
					Chest.getInt("General.InventoryItems.row5.8.Amount"),
					(short) Chest.getInt("General.InventoryItems.row5.8.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row5.9.Enable")) {
			inv.setItem(44, new ItemStack(
					Chest.getInt("General.InventoryItems.row5.9.Material"), 
					Chest.getInt("General.InventoryItems.row5.9.Amount"),
					(short) Chest.getInt("General.InventoryItems.row5.9.Damage")));
		}
		
		// Row 6 covers slots 45 to 53, the last row of the 54-slot inventory.
		if (Chest.getBoolean("General.InventoryItems.row6.1.Enable")) {
			inv.setItem(45, new ItemStack(
					Chest.getInt("General.InventoryItems.row6.1.Material"), 
					Chest.getInt("General.InventoryItems.row6.1.Amount"),
					(short) Chest.getInt("General.InventoryItems.row6.1.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row6.2.Enable")) {
			inv.setItem(46, new ItemStack(
					Chest.getInt("General.InventoryItems.row6.2.Material"), 
					Chest.getInt("General.InventoryItems.row6.2.Amount"),
					(short) Chest.getInt("General.InventoryItems.row6.2.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row6.3.Enable")) {
			inv.setItem(47, new ItemStack(
					Chest.getInt("General.InventoryItems.row6.3.Material"), 
					Chest.getInt("General.InventoryItems.row6.3.Amount"),
					(short) Chest.getInt("General.InventoryItems.row6.3.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row6.4.Enable")) {
			inv.setItem(48, new ItemStack(
					Chest.getInt("General.InventoryItems.row6.4.Material"), 
					Chest.getInt("General.InventoryItems.row6.4.Amount"),
					(short) Chest.getInt("General.InventoryItems.row6.4.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row6.5.Enable")) {
			inv.setItem(49, new ItemStack(
					Chest.getInt("General.InventoryItems.row6.5.Material"), 
					Chest.getInt("General.InventoryItems.row6.5.Amount"),
					(short) Chest.getInt("General.InventoryItems.row6.5.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row6.6.Enable")) {
			inv.setItem(50, new ItemStack(
					Chest.getInt("General.InventoryItems.row6.6.Material"), 
					Chest.getInt("General.InventoryItems.row6.6.Amount"),
					(short) Chest.getInt("General.InventoryItems.row6.6.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row6.7.Enable")) {
			inv.setItem(51, new ItemStack(
					Chest.getInt("General.InventoryItems.row6.7.Material"), 
					Chest.getInt("General.InventoryItems.row6.7.Amount"),
					(short) Chest.getInt("General.InventoryItems.row6.7.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row6.8.Enable")) {
			inv.setItem(52, new ItemStack(
					Chest.getInt("General.InventoryItems.row6.8.Material"), 
					Chest.getInt("General.InventoryItems.row6.8.Amount"),
					(short) Chest.getInt("General.InventoryItems.row6.8.Damage")));
		}
		
		if (Chest.getBoolean("General.InventoryItems.row6.9.Enable")) {
			inv.setItem(53, new ItemStack(
					Chest.getInt("General.InventoryItems.row6.9.Material"), 
					Chest.getInt("General.InventoryItems.row6.9.Amount"),
					(short) Chest.getInt("General.InventoryItems.row6.9.Damage")));
		}
		
		// Slots with neither a feature item nor an enabled filler stay empty.
		return inv;
	}
	

	
	
	
	/**
	 * Opens the hub menu when the player right-clicks while holding the configured opener item.
	 * The opener is rebuilt from Chest.yml on each interaction and only ItemMeta is compared, so a
	 * held item matches when its name and lore, after the same colorizing, equal the current
	 * config, whatever its stack amount.
	 */
	@EventHandler
	public void onplayerinteract(PlayerInteractEvent e){
			
			Player p = e.getPlayer();

			File file_gui = new File(HubMain.instance.getDataFolder() + File.separator + "Chest.yml");
			FileConfiguration Chest = YamlConfiguration.loadConfiguration(file_gui);		

			
			// Unlike the menu's feature items, the opener also takes a damage value, cast to
			// short.
			ItemStack HubItem = new ItemStack(Chest.getInt("General.MenuOpenItem.ID"), 1, (short) Chest.getInt("General.MenuOpenItem.Damage"));
			ItemMeta metaHubItem = HubItem.getItemMeta();
	        metaHubItem.setDisplayName(Chest.getString("General.MenuOpenItem.Name").replaceAll("&", "§"));
	        List<String> loreHubItem = new ArrayList<String>();
	        for (String lore : Chest.getStringList("General.MenuOpenItem.Description")) {
				loreHubItem.add(UtilChatColor.colorizeString(lore));
			}
	        metaHubItem.setLore(loreHubItem);
	        HubItem.setItemMeta(metaHubItem);
	        
	        // Air and block right-clicks both count, while other actions fall through with no
	        // effect. The event is never cancelled here.
	        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	// Items without meta can never match, so they are skipped before getItemMeta is
	        	// compared.
	        	if (p.getItemInHand().hasItemMeta()) {
					if (p.getItemInHand().getItemMeta().equals(metaHubItem)) {
						// The Enable flag is checked only after the item matches, so with the flag
						// false the opener item does nothing.
						if(Chest.getBoolean("General.MenuOpenItem.Enable")){
							if (Chest.getBoolean("General.MenuOpenItem.OpenSound.Enable")) {
								// Sound.valueOf throws IllegalArgumentException when the
								// configured name is not a Sound constant, and that stops the menu
								// from opening. The sound plays at volume 1 and pitch 2 through
								// the world, so nearby players hear it too.
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.OpenSound.Sound")), 1, 2);
							}
							p.openInventory(HubMenu.getHubMenu(p));
						}
					}
	        	}
			}
	}

	
	
	
	/**
	 * Recognises the hub menu by title alone: any inventory whose title equals the configured one,
	 * ignoring case, is treated as the menu. The click is then cancelled, so items cannot be taken
	 * or moved.
	 */
	@EventHandler
	public void onPlayerClick(InventoryClickEvent e){
			Inventory inv = e.getInventory();
			ItemStack clicked = e.getCurrentItem();
			// getWhoClicked returns a HumanEntity; the cast relies on it being a Player.
			Player p = (Player) e.getWhoClicked();
			
			
			// Every file loaded before the title check is read on each click in any inventory, not
			// only in the menu.
			File file_gui = new File(HubMain.instance.getDataFolder() + File.separator + "Chest.yml");
			FileConfiguration Chest = YamlConfiguration.loadConfiguration(file_gui);
			
			File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
			FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
			
			// Level and XP are loaded only to rebuild the stats lore exactly as getHubMenu did.
			int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");
			
			
			
			File file_lvl = new File(HubMain.instance.getDataFolder() + File.separator + "Levels" + ".yml");
			FileConfiguration Levels = YamlConfiguration.loadConfiguration(file_lvl);
			String Title = UtilChatColor.colorizeString(Chest.getString("General.MenuTitle"));
			
			int xp = playerFile.getInt("Players." + p.getUniqueId() + ".XP");
			
			final File file_other = new File(HubMain.instance.getDataFolder() + File.separator + "Other.yml");
			final FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
			 
			// Compares against the colorized title, the same string getHubMenu passes to
			// createInventory.
			if (inv.getTitle().equalsIgnoreCase(Title)) {
				
				e.setCancelled(true);
				
				// The four stacks below mirror getHubMenu so their ItemMeta can be compared with
				// the clicked item. Any change to how getHubMenu builds one of them must be copied
				// here, or clicks on it stop matching. Mounts and morphs are not rebuilt, so
				// clicking them only cancels the click.
				ItemStack wardrobe = new ItemStack(Chest.getInt("General.WardRobeItem.ItemID"), 1);
				ItemMeta metawardrobe = wardrobe.getItemMeta();
		        metawardrobe.setDisplayName(Chest.getString("General.WardRobeItem.Name").replaceAll("&", "§"));
		        List<String> lorewardrobe = new ArrayList<String>();
		        for (String lore : Chest.getStringList("General.WardRobeItem.Description")) {
					lorewardrobe.add(UtilChatColor.colorizeString(lore));
				}
		        metawardrobe.setLore(lorewardrobe);
		        wardrobe.setItemMeta(metawardrobe);
		        
		        ItemStack Gadgets1 = new ItemStack(Chest.getInt("General.GadgetItem.ItemID"), 1);
				ItemMeta metaGadgets = Gadgets1.getItemMeta();
		        metaGadgets.setDisplayName(Chest.getString("General.GadgetItem.Name").replaceAll("&", "§"));
		        List<String> loreGadgets = new ArrayList<String>();
		        for (String lore : Chest.getStringList("General.GadgetItem.Description")) {
					loreGadgets.add(UtilChatColor.colorizeString(lore));
				}
		        metaGadgets.setLore(loreGadgets);
		        Gadgets1.setItemMeta(metaGadgets);
		        
		        ItemStack Stats = new ItemStack(Chest.getInt("General.StatsItem.ItemID"), 1);
				ItemMeta metaStats = Stats.getItemMeta();
		        metaStats.setDisplayName(Chest.getString("General.StatsItem.Name").replaceAll("&", "§"));
		        List<String> loreStats = new ArrayList<String>();
		        // The stats lore embeds the player's current level and XP. If either changed after
		        // the menu was opened, the rebuilt meta differs and a click on the stats item
		        // finds no match.
		        for (String statLore : Chest.getStringList("General.StatsItem.Description")) {
		        	String lvlstr = lvl + " ";
		        	String lvlmax = Levels.getInt("Levels.LevelAmount") + " ";
		        	int levelthis = lvl + 1;
		        	int xpnextlevel = Levels.getInt("Levels." + levelthis + ".EXP");
		        	if(lvl != Levels.getInt("Levels.LevelAmount")){
		        		loreStats.add(UtilChatColor.colorizeString(statLore)
		        		.replaceAll("%lvl", lvlstr)
		        		.replaceAll("%maxlvl", lvlmax)
		        		.replaceAll("%exp", xp + "")
		        		.replaceAll("%xpnext", xpnextlevel + ""));
		        	}else{
		        		String xpstr = playerFile.getInt("Players." + p.getUniqueId() + ".XP") + "";
		        		loreStats.add(UtilChatColor.colorizeString(statLore)
		        		.replaceAll("%exp", xpstr)
		        		.replaceAll("%xpnext", Other.getString("StatsInv.EXPItem.NoMoreExpLeft"))
		        		.replaceAll("%lvl", lvlstr)
		        		.replaceAll("%maxlvl", lvlmax));
		        	}
				}
		        metaStats.setLore(loreStats);
		        Stats.setItemMeta(metaStats);
		        
		        ItemStack Particles1 = new ItemStack(Chest.getInt("General.ParticlesItem.ItemID"), 1);
				ItemMeta metaParticles = Particles1.getItemMeta();
		        metaParticles.setDisplayName(Chest.getString("General.ParticlesItem.Name").replaceAll("&", "§"));
		        List<String> loreParticles = new ArrayList<String>();
		        for (String lore : Chest.getStringList("General.ParticlesItem.Description")) {
					loreParticles.add(UtilChatColor.colorizeString(lore));
				}
		        metaParticles.setLore(loreParticles);
		        Particles1.setItemMeta(metaParticles);
				
		        
		        // getCurrentItem can return null, so the null check must come before hasItemMeta.
		        if(clicked != null){
		        	if(clicked.hasItemMeta()){
		        		
			        	// The checks are separate ifs rather than else-ifs. If two feature items
			        	// were configured with identical name and lore, each matching branch would
			        	// open its inventory in turn, and the last one opened would stay open.
			        	if(clicked.getItemMeta().equals(metawardrobe)){
			        		// Every feature item reuses the sound settings under
			        		// MenuOpenItem.ClickSound. An unknown sound name throws before the
			        		// next inventory opens.
			        		if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
				        		p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
			        		// WardRobe here is the class, not the configuration of the same name
			        		// used in getHubMenu.
			        		p.openInventory(WardRobe.getWardrobeInv(p));
			        	}
			        	
			        	
			        	if(clicked.getItemMeta().equals(metaGadgets)){
			        		if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
				        		p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
							// Gadgets names the class here, because this method declares no local
							// of that name.
							p.openInventory(Gadgets.getGadgetsInventory(p));
			        	}
			        	
			        	
			        	if(clicked.getItemMeta().equals(metaStats)){
			        		if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
				        		p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
							p.openInventory(GuiStats.HubStatsInv(p));
			        	}
			        	
			        	
			        	if(clicked.getItemMeta().equals(metaParticles)){
			        		if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
				        		p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
							// Particles is the class here; this method's local stack is
							// Particles1.
							p.openInventory(Particles.getParticlesInventory(p));
			        	}
			        	
		        	}else{
		        		// Items without meta, such as the grid fillers built without setItemMeta,
		        		// reach this branch. The click was already cancelled above and stays
		        		// cancelled.
		        		e.setCancelled(true);
		        	}
		        }
			}
	}
}
