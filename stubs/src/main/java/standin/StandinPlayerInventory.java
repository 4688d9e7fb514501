/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player's inventory: 36 slots, the hotbar being 0 to 8, and four armour slots. */
public class StandinPlayerInventory extends StandinInventory implements PlayerInventory {
	private final ItemStack[] armour = new ItemStack[4];
	private int held;

	StandinPlayerInventory() {
		super(36, "container.inventory");
	}

	ItemStack[] armour() {
		return armour.clone();
	}

	public ItemStack getHelmet() {
		return armour[0];
	}

	public ItemStack getChestplate() {
		return armour[1];
	}

	public ItemStack getLeggings() {
		return armour[2];
	}

	public ItemStack getBoots() {
		return armour[3];
	}

	public void setHelmet(ItemStack helmet) {
		armour[0] = empty(helmet) ? null : helmet.clone();
	}

	public void setChestplate(ItemStack chestplate) {
		armour[1] = empty(chestplate) ? null : chestplate.clone();
	}

	public void setLeggings(ItemStack leggings) {
		armour[2] = empty(leggings) ? null : leggings.clone();
	}

	public void setBoots(ItemStack boots) {
		armour[3] = empty(boots) ? null : boots.clone();
	}

	/** The held stack; an air stack when the hand is empty, never null. */
	public ItemStack getItemInHand() {
		return items[held] == null ? new ItemStack(Material.AIR) : items[held];
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		}
		held = slot;
	}
}
