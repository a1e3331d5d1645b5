// Stand-in for the Bukkit API and server: a player who keeps what they are sent, hold, wear and have
// open, their effects, health and the permissions the host grants them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends HumanEntity implements CommandSender {
	private final String name;
	private final UUID id;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final EntityEquipment equipment = new EntityEquipment();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	/** With nothing else open, a player's own view: the 2x2 crafting grid over their inventory. */
	private final InventoryView ownView = new InventoryView(this, Bukkit.createInventory(this, 5, "Crafting"));
	private InventoryView openView = ownView;
	private double health = 20;
	private boolean blocking;

	public Player(String name, UUID id, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only permissions given through addPermission count here, whereas Bukkit also grants
		// permissions that default to true or to operators.
		return permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public InventoryView openInventory(Inventory top) {
		openView = new InventoryView(this, top);
		return openView;
	}

	public void closeInventory() {
		openView = ownView;
	}

	public InventoryView getOpenInventory() {
		return openView;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	/**
	 * No damage event is fired and reaching zero health kills no one here, unlike Bukkit.
	 */
	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public double getHealth() {
		return health;
	}

	public boolean isBlocking() {
		return blocking;
	}

	public void setBlocking(boolean blocking) {
		this.blocking = blocking;
	}
}
