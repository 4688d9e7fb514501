/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** The in-memory economy that the stand-in's "Vault" plugin registers: a balance per player. */
public class StandinEconomy implements Economy {
	private final Map<UUID, Double> balances = new HashMap<UUID, Double>();

	public double getBalance(OfflinePlayer player) {
		Double balance = balances.get(player.getUniqueId());
		return balance == null ? 0 : balance;
	}

	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		if (amount < 0) {
			return new EconomyResponse(0, getBalance(player), EconomyResponse.ResponseType.FAILURE, "Cannot deposit negative funds");
		}
		balances.put(player.getUniqueId(), getBalance(player) + amount);
		return new EconomyResponse(amount, getBalance(player), EconomyResponse.ResponseType.SUCCESS, null);
	}

	/** The plugin named "Vault" that stands beside the plugin. */
	static final class VaultPlugin implements Plugin {
		private final Server server;
		private final PluginDescriptionFile description = new PluginDescriptionFile("Vault", "stand-in", "standin", null);

		VaultPlugin(Server server) {
			this.server = server;
		}

		public File getDataFolder() {
			// Gives null here, whereas a plugin that Bukkit loads has a data folder.
			return null;
		}

		public PluginDescriptionFile getDescription() {
			return description;
		}

		public Server getServer() {
			return server;
		}

		public Logger getLogger() {
			return Logger.getLogger("Vault");
		}

		public String getName() {
			return "Vault";
		}

		public boolean isEnabled() {
			// Always true, even after onDisable; in Bukkit a plugin reports disabled once the
			// plugin manager disables it.
			return true;
		}

		public void onEnable() {
		}

		public void onDisable() {
		}

		public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
			return false;
		}
	}
}
