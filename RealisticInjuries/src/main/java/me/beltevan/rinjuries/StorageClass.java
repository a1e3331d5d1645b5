/*
 * Keeps a YAML store file, iStore.yml, in the plugin's data folder. create makes the folder and
 * file when absent, seeds an empty "bleeders" list, then saves and reloads. getStore rereads the
 * file into a fresh configuration on each call. reloadStore and saveStore load into or write out
 * the current configuration. The storeFile and store fields carry state between calls, so create
 * or getStore must run before reloadStore or saveStore.
 */
package me.beltevan.rinjuries;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class StorageClass {

    /**
     * Fetched once when the object is built, and supplies the data folder for every file path
     * here.
     */
    private RealisticInjuries plugin = RealisticInjuries.getPlugin();
    private File storeFile;
    private FileConfiguration store;

    public void create()
    {
        if (!plugin.getDataFolder().exists())
        {
            plugin.getDataFolder().mkdir();
        }

        storeFile = new File(plugin.getDataFolder(), "iStore.yml");

        // If creation fails, a message is logged and loading goes on; loadConfiguration on a
        // missing file yields an empty configuration.
        if (!storeFile.exists())
        {
            try {
                storeFile.createNewFile();
            } catch (IOException e) {
                Bukkit.getLogger().info("Couldn't create iStore.yml.. Please contact the developer");
            }
        }


        store = YamlConfiguration.loadConfiguration(storeFile);

        // An empty bleeders list is written only when the file holds none, so bleeders stay
        // listed whenever the store is created again.
        if (!store.contains("bleeders")) {
            store.set("bleeders", new ArrayList<String>());
        }

        try {
            store.save(storeFile);

            //Update to new file
            store = YamlConfiguration.loadConfiguration(storeFile);

        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public FileConfiguration getStore()
    {
        // Each call rereads from disk and replaces the store field, so a later saveStore writes
        // the object returned here, not one from an earlier call.
        storeFile = new File(plugin.getDataFolder(), "iStore.yml");
        store = YamlConfiguration.loadConfiguration(storeFile);
        return store;
    }

    public File getFile()
    {
        return storeFile;
    }

    public void reloadStore()
    {
        try {
            // load reads into the existing object, unlike getStore and saveStore, which swap in a
            // new one.
            store.load(storeFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    public void saveStore()
    {
        try {
            store.save(storeFile);
            // After the save, the field points to a newly loaded object, so references handed out
            // before this call no longer match the field.
            store = YamlConfiguration.loadConfiguration(storeFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
