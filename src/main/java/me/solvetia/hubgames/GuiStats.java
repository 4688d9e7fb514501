/*
 * Builds a one-row statistics menu for a player and blocks every click made in it. HubStatsInv
 * reads the Language, Other, PlayersData, MiniGame and Levels YAML files from the plugin data
 * folder on each call. It fills an experience item and a level item from the player's entries
 * under Players.<uuid> and pads the other slots with a filler pane. onInventoryClick finds the
 * menu only by comparing the inventory's name with the same colorized Language title, so that
 * title text is the key the two methods share.
 */
package me.solvetia.hubgames;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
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

public class GuiStats implements Listener{


/**
 * The files are read again on every call, so config edits show the next time the menu opens. The
 * inventory is owned by p and has nine slots, which makes one row.
 */
public static Inventory HubStatsInv(Player p) {
	
	File file_language = new File(HubMain.instance.getDataFolder() + File.separator + "Language" + ".yml");
	FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);
	
	File file_other = new File(HubMain.instance.getDataFolder() + File.separator + "Other.yml");
	FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
	
	File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
	FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
	
	File file_mg = new File(HubMain.instance.getDataFolder() + File.separator + "MiniGame" + ".yml");
	FileConfiguration MiniGame = YamlConfiguration.loadConfiguration(file_mg);
	
	File file_lvl = new File(HubMain.instance.getDataFolder() + File.separator + "Levels" + ".yml");
	FileConfiguration Levels = YamlConfiguration.loadConfiguration(file_lvl);
	
    String Title = UtilChatColor.colorizeString(Language.getString("Language.StatsInventoryTitle"));
	
	
    Inventory inv = Bukkit.createInventory(p, 9, Title);
    
    
    // One filler pane is reused for all seven empty slots, and its single-space name keeps the
    // hover text blank.
    ItemStack emptyslot1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
    ItemMeta metaemptyslot1 = emptyslot1.getItemMeta();
    metaemptyslot1.setDisplayName(" ");
    emptyslot1.setItemMeta(metaemptyslot1);
    
    ItemStack exp = new ItemStack(Material.valueOf(Other.getString("StatsInv.EXPItem.Type")), 1);
    ItemMeta expmeta = exp.getItemMeta();
    expmeta.setDisplayName(UtilChatColor.colorizeString(Other.getString("StatsInv.EXPItem.Name")));
    List<String> lore = new ArrayList<>();
    
	// Each configured description line becomes one lore line only if the player has both an XP and
	// a Levels entry. Otherwise the item gets an empty lore.
	for (String str : Other.getStringList("StatsInv.EXPItem.Description")) {
		if (playerFile.contains("Players." + p.getUniqueId() + ".XP")) {
			int xp = playerFile.getInt("Players." + p.getUniqueId() + ".XP");
		if (playerFile.contains("Players." + p.getUniqueId() + ".Levels")) {
			int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");
			int levelthis = lvl + 1;
			// Remaining XP is the next level's threshold minus the current XP. For example, level
			// 3 with 120 XP and a Levels.4.EXP of 200 gives 80 for %nextexp. A missing threshold
			// reads as 0, which makes the value negative.
			int xpnextlevel = Levels.getInt("Levels." + levelthis + ".EXP") - xp;
			String xpnextlevelstr = xpnextlevel + "";
				// A line is added only when the remaining XP is non-zero. Below the cap it must
				// also be non-negative. At the cap, where the level equals Levels.LevelAmount, the
				// else branch puts the NoMoreExpLeft text into %nextexp instead of a number.
				if (xpnextlevel != 0) {
					if (!(lvl == Levels.getInt("Levels.LevelAmount"))) {
						if (xpnextlevel >= 0) {
							String xpremium = MiniGame.getInt("MiniGame.Game.ExpOnHitDonors") + "";
							String normalxpstr = MiniGame.getInt("MiniGame.Game.ExpOnHit") + "";
							String xpstr = playerFile.getInt("Players." + p.getUniqueId() + ".XP") + "";
							lore.add(UtilChatColor.colorizeString(str).replaceAll("%exp", "" + xpstr).replaceAll("%nextexp", "" + xpnextlevelstr).replaceAll("%premiumexp", "" + xpremium).replaceAll("%normalexp", "" + normalxpstr));
						}
					} else {
							String xpremium = MiniGame.getInt("MiniGame.Game.ExpOnHitDonors") + "";
							String normalxpstr = MiniGame.getInt("MiniGame.Game.ExpOnHit") + "";
							String xpstr = playerFile.getInt("Players." + p.getUniqueId() + ".XP") + "";
							lore.add(UtilChatColor.colorizeString(str).replaceAll("%exp", "" + xpstr).replaceAll("%nextexp", Other.getString("StatsInv.EXPItem.NoMoreExpLeft")).replaceAll("%premiumexp", "" + xpremium).replaceAll("%normalexp", "" + normalxpstr));
						}
    			}
    		}
    	}
    
    }
    
    expmeta.setLore(lore);
    exp.setItemMeta(expmeta);
    
    ItemStack lvl = new ItemStack(Material.valueOf(Other.getString("StatsInv.LVLItem.Type")), 1);
    ItemMeta metalvl = lvl.getItemMeta();
    metalvl.setDisplayName(UtilChatColor.colorizeString(Other.getString("StatsInv.LVLItem.Name")));
    List<String> lorelvl = new ArrayList<>();
    
    for (String str : Other.getStringList("StatsInv.LVLItem.Description")) {
		// Unlike the XP item, this lore is built even for players with no stored data, because
		// getInt yields 0 for a missing path and so shows level 0.
		String lvlstr = playerFile.getInt("Players." + p.getUniqueId() + ".Levels") + "";
		String lvlmaxstr = Levels.getInt("Levels.LevelAmount") + "";
		lorelvl.add(UtilChatColor.colorizeString(str).replaceAll("%lvl", lvlstr).replaceAll("%maxlvl", lvlmaxstr));
	}
    
    metalvl.setLore(lorelvl);
    lvl.setItemMeta(metalvl);
    
  //Inv Items
    inv.setItem(0, emptyslot1); //Blank
    inv.setItem(1, emptyslot1); //Blank
    inv.setItem(2, emptyslot1); //Blank
    inv.setItem(3, exp); //Exp
    inv.setItem(4, emptyslot1); //Blank
    inv.setItem(5, lvl); //lvl
    inv.setItem(6, emptyslot1); //Blank
    inv.setItem(7, emptyslot1); //Blank
    inv.setItem(8, emptyslot1); //Blank
    
	return inv;
}
	
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		
		// Chest.yml and Language.yml are read again on every inventory click, before the title is
		// checked.
		File file_gui = new File(HubMain.instance.getDataFolder() + File.separator + "Chest.yml");
		FileConfiguration Chest = YamlConfiguration.loadConfiguration(file_gui);
		
		Inventory inv = e.getInventory();
		
	//Cache Language
		File file_language = new File(HubMain.instance.getDataFolder() + File.separator + "Language" + ".yml");
	    FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);
		
	    String Title = UtilChatColor.colorizeString(Language.getString("Language.StatsInventoryTitle"));
		
	    // The case-insensitive title match is the only test, so any inventory with this title is
	    // treated as the stats menu.
	    if (inv.getName().equalsIgnoreCase(Title)) {
	    	
	    // Cancelling every click keeps the display items from being moved or taken, since the menu
	    // has no click action.
	    e.setCancelled(true);
		Player p = (Player) e.getWhoClicked();
		
		//Sounds
		if (Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
			// When enabled, the error sound named in Chest.yml plays in the world at the player's
			// location with volume 1 and pitch 2.
			p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
		}
	    
      }
		
		
   }

}
