package me.beltevan.rinjuries;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

// Class which cancels clicking in the stats or repair menu
public class CancelInvClick implements Listener{
	InjuryGui gui = new InjuryGui();
	@EventHandler
	public void onClickMenu(InventoryClickEvent e) {
		String invTitle = e.getView().getTitle();
		LanguageClass lClass = new LanguageClass();
		RealisticInjuries plugin = RealisticInjuries.getPlugin();
		FileConfiguration lConfig = lClass.getLang();
		String lang = plugin.LANGUAGE;
		
		// The menus' titles carry translated colour codes, so the names are translated the same way.
		String statsname = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".statsname"));
		String repairname = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".repairname"));
		
		// Stops items being moved in the two injury menus. Matches by substring, so any title
		// containing either configured name is locked.
		if (invTitle.contains(statsname) || invTitle.contains(repairname)) {
			e.setCancelled(true);
		}
	}
}
