/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/** Item meta: display name and lore; leather armour adds a colour, fireworks add effects and power. */
public class StandinItemMeta implements ItemMeta {
	private String displayName;
	private List<String> lore;

	/** The meta a new stack of this type carries: null for air. */
	public static ItemMeta forType(Material type) {
		switch (type) {
		case AIR:
			return null;
		case LEATHER_HELMET:
		case LEATHER_CHESTPLATE:
		case LEATHER_LEGGINGS:
		case LEATHER_BOOTS:
			return new Leather();
		case FIREWORK:
			return new Firework();
		default:
			return new StandinItemMeta();
		}
	}

	/** True when no name, lore, colour or effect is set. */
	public boolean isEmpty() {
		return displayName == null && lore == null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	/** An empty or null lore clears it. */
	public void setLore(List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<String>(lore);
	}

	@Override
	public StandinItemMeta clone() {
		try {
			StandinItemMeta copy = (StandinItemMeta) super.clone();
			copy.lore = lore == null ? null : new ArrayList<String>(lore);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && Objects.equals(displayName, ((StandinItemMeta) o).displayName)
				&& Objects.equals(lore, ((StandinItemMeta) o).lore);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}

	@Override
	public String toString() {
		return "name=" + (displayName == null ? "-" : "\"" + displayName + "\"") + " lore=" + (lore == null ? "[]" : lore);
	}

	/** Leather armour meta. */
	static final class Leather extends StandinItemMeta implements LeatherArmorMeta {
		private Color color;

		public Color getColor() {
			// Null until a colour is set, and setColor(null) stores null; Bukkit's leather armour
			// meta gives the default leather colour in both cases.
			return color;
		}

		public void setColor(Color color) {
			this.color = color;
		}

		@Override
		public boolean isEmpty() {
			return super.isEmpty() && color == null;
		}

		@Override
		public Leather clone() {
			return (Leather) super.clone();
		}

		@Override
		public boolean equals(Object o) {
			return super.equals(o) && Objects.equals(color, ((Leather) o).color);
		}

		@Override
		public int hashCode() {
			return super.hashCode() * 31 + Objects.hashCode(color);
		}

		@Override
		public String toString() {
			return super.toString() + " color=" + color;
		}
	}

	/** Firework meta. */
	static final class Firework extends StandinItemMeta implements FireworkMeta {
		private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
		private int power;

		public void addEffect(FireworkEffect effect) {
			// A null effect is added as is here; Bukkit's firework meta refuses a null effect.
			effects.add(effect);
		}

		public List<FireworkEffect> getEffects() {
			return new ArrayList<FireworkEffect>(effects);
		}

		public int getPower() {
			return power;
		}

		public void setPower(int power) {
			// Any int is stored here; Bukkit's firework meta rejects a power below zero or above
			// 127 with an IllegalArgumentException.
			this.power = power;
		}

		@Override
		public boolean isEmpty() {
			return super.isEmpty() && effects.isEmpty() && power == 0;
		}

		@Override
		public Firework clone() {
			Firework copy = (Firework) super.clone();
			copy.effects = new ArrayList<FireworkEffect>(effects);
			return copy;
		}

		@Override
		public boolean equals(Object o) {
			return super.equals(o) && effects.equals(((Firework) o).effects) && power == ((Firework) o).power;
		}

		@Override
		public int hashCode() {
			return super.hashCode() * 31 + effects.hashCode();
		}

		@Override
		public String toString() {
			return super.toString() + " effects=" + effects + " power=" + power;
		}
	}
}
