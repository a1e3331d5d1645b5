package me.beltevan.rinjuries;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class CancelInvClick implements Listener{
	InjuryGui gui = new InjuryGui();
	@EventHandler
	public void canc(InventoryClickEvent e) {
		String invTitle = e.getView().getTitle();
		// Stops items being moved in the two injury menus. The menus are matched by title,
		// including the colour code.
		if (invTitle.equals("§cInjury Status") || invTitle.equals("§cInjury Repair")) {
			e.setCancelled(true);
		}
	}
}
