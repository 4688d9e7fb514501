/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A chest-like inventory: numbered slots and a title. */
public class StandinInventory implements Inventory {
	private static final int MAX_STACK = 64;
	protected final ItemStack[] items;
	private final String title;

	StandinInventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	/** Stores a copy; null or air empties the slot. */
	public void setItem(int index, ItemStack item) {
		items[index] = empty(item) ? null : item.clone();
	}

	static boolean empty(ItemStack item) {
		return item == null || item.getType() == Material.AIR;
	}

	/** Fills stacks similar to each item first, then the first empty slots; what does not fit is returned. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			int amount = add[i].getAmount();
			for (int s = 0; s < items.length && amount > 0; s++) {
				if (items[s] != null && items[s].isSimilar(add[i]) && items[s].getAmount() < MAX_STACK) {
					int moved = Math.min(amount, MAX_STACK - items[s].getAmount());
					items[s].setAmount(items[s].getAmount() + moved);
					amount -= moved;
				}
			}
			while (amount > 0 && firstEmpty() >= 0) {
				ItemStack stack = add[i].clone();
				stack.setAmount(Math.min(amount, MAX_STACK));
				items[firstEmpty()] = stack;
				amount -= stack.getAmount();
			}
			if (amount > 0) {
				ItemStack rest = add[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	/** True when a slot holds a stack equal to item, amount included. */
	public boolean contains(ItemStack item) {
		for (ItemStack s : items) {
			if (s != null && s.equals(item)) {
				return true;
			}
		}
		return false;
	}

	/** Empties every slot holding a stack equal to item, amount included. */
	public void remove(ItemStack item) {
		for (int s = 0; s < items.length; s++) {
			if (items[s] != null && items[s].equals(item)) {
				items[s] = null;
			}
		}
	}

	public int firstEmpty() {
		for (int s = 0; s < items.length; s++) {
			if (items[s] == null) {
				return s;
			}
		}
		return -1;
	}
}
