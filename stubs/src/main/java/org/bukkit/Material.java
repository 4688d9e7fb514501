/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/** The materials that the plugin and its default settings use, each with its legacy numeric id. */
public enum Material {
	AIR(0), GRASS(2), SPONGE(19), GLASS(20), LAPIS_BLOCK(22), GOLD_BLOCK(41), BOOKSHELF(47), MOSSY_COBBLESTONE(48),
	DIAMOND_BLOCK(57), SIGN_POST(63), ICE(79), CACTUS(81), NETHERRACK(87), SOUL_SAND(88), GLOWSTONE(89),
	JACK_O_LANTERN(91), ENDER_CHEST(130), TRIPWIRE_HOOK(131), EMERALD_BLOCK(133), REDSTONE_BLOCK(152),
	QUARTZ_BLOCK(155), STAINED_GLASS_PANE(160), HAY_BLOCK(170), COAL_BLOCK(173), DIAMOND(264), DIAMOND_SWORD(276),
	LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301), SADDLE(329),
	SNOW_BALL(332), PAPER(339), BOOK(340), INK_SACK(351), BLAZE_ROD(369), FERMENTED_SPIDER_EYE(376),
	BLAZE_POWDER(377), EXP_BOTTLE(384), BOOK_AND_QUILL(386), EMERALD(388), SKULL_ITEM(397), NETHER_STAR(399),
	FIREWORK(401), IRON_BARDING(417);

	private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();

	static {
		for (Material m : values()) {
			BY_ID.put(m.id, m);
		}
	}

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** The material with this legacy id, or null. */
	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}
}
