/*
 * Manages lConfig.yml in the plugin's data folder, the YAML file holding every language's display
 * strings. create makes the folder and file if absent, saves and reloads the file, then lets
 * Languages add default sections for missing languages. getLang re-reads the file on every call,
 * and saveLang and reloadStore act on whichever file and configuration create or getLang last set.
 */
package me.beltevan.rinjuries;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageClass {
	/**
	 * Read from the static instance when the object is built, so one can only be made after
	 * onEnable has set that instance.
	 */
	private RealisticInjuries plug = RealisticInjuries.getPlugin();
	private File langFile;
	private FileConfiguration lConfig;
	

	public void create() {
		if(!plug.getDataFolder().exists())
			plug.getDataFolder().mkdir();
		
		langFile = new File(plug.getDataFolder(), "lConfig.yml");
		
		if(!langFile.exists()) {
			try {
				langFile.createNewFile();
			} catch (IOException e) {
				Bukkit.getLogger().info("Couldn't create lConfig.yml.. Please contact the developer");
			}
		}
		
		lConfig = YamlConfiguration.loadConfiguration(langFile);
		
		try {
			lConfig.save(langFile);
			lConfig = YamlConfiguration.loadConfiguration(langFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Languages langs = new Languages();
		
		langs.setLanguages();
	}
	
	public FileConfiguration getLang() {
		langFile = new File(plug.getDataFolder(), "lConfig.yml");
		lConfig = YamlConfiguration.loadConfiguration(langFile);
		return lConfig;
	} 
	
	public File getFile() {
		return langFile;
	}
	
	public void reloadStore() {
		
		try {
			lConfig.load(langFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	public void saveLang() {
		try {
			lConfig.save(langFile);
			lConfig = YamlConfiguration.loadConfiguration(langFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	
}
