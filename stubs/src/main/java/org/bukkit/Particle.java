/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit;

/** The particles that the plugin's ParticleEffect names. */
public enum Particle {
	EXPLOSION_NORMAL, FIREWORKS_SPARK, CRIT, SMOKE_NORMAL, SPELL, SPELL_WITCH, DRIP_WATER, DRIP_LAVA, VILLAGER_HAPPY,
	NOTE, PORTAL, ENCHANTMENT_TABLE, FLAME, LAVA, CLOUD, REDSTONE, SLIME, HEART
}
