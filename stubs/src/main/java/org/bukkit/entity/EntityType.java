/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM, SNOWBALL, FIREWORK, PIG, VILLAGER, PLAYER
}
