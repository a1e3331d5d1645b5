/*
 * Writes the built-in EN, ES and ZH translation sections into the language file. setLanguages
 * checks each code as a top-level key. For each code that is absent, addLanguage sets that
 * section's entries on a freshly loaded configuration, and the shared LanguageClass saves it.
 * Sections already in the file are left as they are, so edited translations survive.
 */
package me.beltevan.rinjuries;

import org.bukkit.configuration.file.FileConfiguration;

public class Languages {
	
	FileConfiguration lConfig;
	
	LanguageClass lClass = new LanguageClass();
	
	/**
	 * Entries go onto the object getLang has just loaded, which is also the object the
	 * LanguageClass holds, so its saveLang writes them; a code other than EN, ES or ZH changes
	 * nothing.
	 */
	public void addLanguage(String lang) {
		lConfig = lClass.getLang();
		switch(lang) {
		case "EN":
			
			// Values keep their & colour codes; the GUIs translate them only for the part and
			// title names.
			lConfig.set("EN.curename", "&3&lThe Cure");
			lConfig.set("EN.curelore", "&dDrink to cure your zombie bite");
			lConfig.set("EN.castname", "&c&lCast");
			lConfig.set("EN.castlore", "&dRight click to apply cast to injury");
			lConfig.set("EN.bandname", "&c&lBandage");
			lConfig.set("EN.bandlore", "&dRight click to stop bleeding");
			lConfig.set("EN.repairname", "&cInjury Repair");
			lConfig.set("EN.statsname", "&cInjury Status");
			lConfig.set("EN.leftleg", "&eLeft Leg");
			lConfig.set("EN.rightleg", "&eRight Leg");
			lConfig.set("EN.leftarm", "&eLeft Arm");
			lConfig.set("EN.rightarm", "&eRight Arm");
			lConfig.set("EN.head", "&eHead");
			lConfig.set("EN.bitten", "Bitten");
			lConfig.set("EN.cured", "Cured");
			lConfig.set("EN.broken", "Broken");
			lConfig.set("EN.fractured", "Fractured");
			lConfig.set("EN.intact", "Intact");
			
			break;
			
		case "ES":
			lConfig.set("ES.curename", "&3&lAntibiótico");
			lConfig.set("ES.curelore", "&dBebe para detener la infección por mordedura zombie.");
			lConfig.set("ES.castname", "&c&lTablilla");
			lConfig.set("ES.castlore", "&dClick derecho para aplicar la tablilla sobre un hueso roto.");
			lConfig.set("ES.bandname", "&c&lVendaje");
			lConfig.set("ES.bandlore", "&dClick derecho para aplicar y detener el sangrado.");
			lConfig.set("ES.repairname", "&cReparacion de Lesiones");
			lConfig.set("ES.statsname", "&cEstado de salud");
			lConfig.set("ES.leftleg", "&ePierna izquierda");
			lConfig.set("ES.rightleg", "&ePierna derecha");
			lConfig.set("ES.leftarm", "&eBrazo izquierdo");
			lConfig.set("ES.rightarm", "&eBrazo derecho");
			lConfig.set("ES.head", "&eCabeza");
			lConfig.set("ES.bitten", "Mordido");
			lConfig.set("ES.cured", "Curado");
			lConfig.set("ES.broken", "Roto");
			lConfig.set("ES.fractured", "Fracturado");
			lConfig.set("ES.intact", "Intacto");
			
			break;
			
		case "ZH":
			lConfig.set("ZH.curename", "&3&l抗生素");
			lConfig.set("ZH.curelore", "&d使用抗生素可以防止僵尸咬伤造成的感染");
			lConfig.set("ZH.castname", "&c&l石膏");
			lConfig.set("ZH.castlore", "&d&d右键单击以使用用于治疗骨折。");
			lConfig.set("ZH.bandname", "&c&l&c&l绷带");
			lConfig.set("ZH.bandlore", "&d右键单击以使用用于治疗流血。");
			lConfig.set("ZH.repairname", "&c健康状况");
			lConfig.set("ZH.statsname", "&c健康状况");
			lConfig.set("ZH.leftleg", "&e左腿");
			lConfig.set("ZH.rightleg", "&e右腿");
			lConfig.set("ZH.leftarm", "&e左手臂");
			lConfig.set("ZH.rightarm", "&e右手臂");
			lConfig.set("ZH.head", "&e头部健康");
			lConfig.set("ZH.bitten", "被咬伤");
			lConfig.set("ZH.cured", "凝血");
			lConfig.set("ZH.broken", "受伤");
			lConfig.set("ZH.fractured", "骨折");
			lConfig.set("ZH.intact", "非常健康");
			
			break;
		}
	}
	
	public void setLanguages() {
		lConfig =lClass.getLang();
		
		// Saving after each addition is needed because the next addLanguage reloads the file from
		// disk, which would drop the previous language's unsaved entries.
		if(!lConfig.contains("EN")) {
			addLanguage("EN");
			lClass.saveLang();
		}
		if(!lConfig.contains("ES")) {
			addLanguage("ES");
			lClass.saveLang();
		}
		if(!lConfig.contains("ZH")) {
			addLanguage("ZH");
			lClass.saveLang();
		}
	}
	
	

}
