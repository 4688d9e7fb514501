/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit;

/** The sounds that the plugin and its default settings name. */
public enum Sound {
	BLOCK_FIRE_EXTINGUISH, BLOCK_NOTE_PLING, ENTITY_CAT_PURREOW, ENTITY_CHICKEN_EGG, ENTITY_EXPERIENCE_ORB_PICKUP,
	ENTITY_GENERIC_EXPLODE, ENTITY_PIG_AMBIENT, ENTITY_PIG_DEATH, ENTITY_PLAYER_BURP, ENTITY_PLAYER_LEVELUP,
	ENTITY_PLAYER_SWIM, ENTITY_WITHER_SHOOT, ENTITY_WOLF_WHINE
}
