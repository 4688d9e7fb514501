/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit.event.player;

import java.util.IllegalFormatException;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private final String message;
	private String format = "<%1$s> %2$s";
	private boolean cancelled;

	public AsyncPlayerChatEvent(Player who, String message) {
		super(who);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public String getFormat() {
		return format;
	}

	/** The format takes the display name as %1$s and the message as %2$s; a broken pattern is refused. */
	public void setFormat(String format) {
		try {
			String.format(format, player.getDisplayName(), message);
		} catch (IllegalFormatException e) {
			throw new IllegalArgumentException("Invalid chat format: " + format, e);
		}
		this.format = format;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
