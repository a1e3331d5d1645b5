package me.beltevan.rinjuries;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

// Class which cancels clicking in the stats or repair menu
public class CancelInvClick implements Listener{
	
	@EventHandler
	public void canc(InventoryClickEvent e) {
		
		// Other Classes
    	new InjuryGui();
		String invTitle = e.getView().getTitle();
		LanguageClass lClass = new LanguageClass();
		RealisticInjuries plugin = RealisticInjuries.getPlugin();
		FileConfiguration lConfig = lClass.getLang();
		String lang = plugin.LANGUAGE;
		
		
		String statsname = lConfig.getString(lang + ".statsname");
		String repairname = lConfig.getString(lang + ".repairname");
		
		// Matches by substring, so any title containing either configured name is locked. A
		// missing language key gives null, and contains(null) throws.
		if(invTitle.contains(statsname) || invTitle.contains(repairname)) {
			e.setCancelled(true);
		}
	}
	
}
