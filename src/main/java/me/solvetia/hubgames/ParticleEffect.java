package me.solvetia.hubgames;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * The particle effects the plugin draws. Each constant shows the Bukkit particle of the same name to
 * every player in the centre's world within the given range.
 */
public enum ParticleEffect {
	REDSTONE, LAVA, FLAME, CLOUD, SMOKE_NORMAL, SPELL_WITCH, SPELL, HEART, FIREWORKS_SPARK, ENCHANTMENT_TABLE,
	VILLAGER_HAPPY, NOTE, PORTAL, DRIP_LAVA, DRIP_WATER, CRIT, SLIME, EXPLOSION_NORMAL;

	/**
	 * Shows amount particles spread by the offsets around center, with the given speed, to every
	 * player in center's world no further than range blocks away.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		for (Player p : playersNear(center, range)) {
			p.spawnParticle(Particle.valueOf(name()), center, amount, offsetX, offsetY, offsetZ, speed);
		}
	}

	/**
	 * Shows one dust particle of the given colour at center to the same players. A count of 0 makes
	 * the offsets carry the colour, each part divided by 255.
	 */
	public void display(OrdinaryColor color, Location center, double range) {
		for (Player p : playersNear(center, range)) {
			p.spawnParticle(Particle.REDSTONE, center, 0, color.getRed() / 255D, color.getGreen() / 255D, color.getBlue() / 255D, 1);
		}
	}

	/**
	 * The players in center's world no further than range blocks from it.
	 */
	private static List<Player> playersNear(Location center, double range) {
		List<Player> near = new ArrayList<Player>();
		for (Player p : center.getWorld().getPlayers()) {
			if (p.getLocation().distanceSquared(center) <= range * range) {
				near.add(p);
			}
		}
		return near;
	}

	/**
	 * A red, green and blue colour for dust particles, each part 0 to 255.
	 */
	public static final class OrdinaryColor {
		private final int red;
		private final int green;
		private final int blue;

		public OrdinaryColor(int red, int green, int blue) {
			this.red = red;
			this.green = green;
			this.blue = blue;
		}

		public int getRed() {
			return red;
		}

		public int getGreen() {
			return green;
		}

		public int getBlue() {
			return blue;
		}
	}
}
