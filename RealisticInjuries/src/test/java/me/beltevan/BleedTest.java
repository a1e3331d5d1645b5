/*
 * Bleeding is driven by zombie hits and by advancing the server scheduler. The repeating task in
 * enableBleeding deals 0.5 damage on each run to every online bleeder. With bleedProbability at
 * 100, every roll from 0 to 99 passes, so one hit always starts bleeding while the mechanic is on.
 * biteProbability at -1 keeps bites out.
 */
package me.beltevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.beltevan.rinjuries.Bandage;
import me.beltevan.rinjuries.Cast;
import me.beltevan.rinjuries.Cure;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Bleeding, bandages and crafting.
 */
class BleedTest extends ServerTest {

	@BeforeEach
	void alwaysBleed() {
		config().set("bleedProbability", 100);
		config().set("biteProbability", -1);
	}

	private void hit(Player p) {
		call(new EntityDamageByEntityEvent(new Entity(EntityType.ZOMBIE, p.getLocation()), p, DamageCause.ENTITY_ATTACK));
	}

	private List<String> bleeders() {
		return store().getStringList("bleeders");
	}

	/**
	 * ItemStack equality includes the amount, so comparing with bandages(2) shows exactly one
	 * bandage was used.
	 */
	private ItemStack bandages(int amount) {
		ItemStack bandage = new Bandage().createBandage();
		bandage.setAmount(amount);
		return bandage;
	}

	private void useBandage(Player p) {
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItemInMainHand(), null));
	}

	@Test
	void aBleederLosesHealthEverySecondUntilABandageStopsIt() {
		// Two hits still leave one entry and one message, since BleedEvent adds a player only when
		// they are absent.
		hit(steve);
		hit(steve);
		assertEquals(List.of(steve.getUniqueId().toString()), bleeders());
		assertEquals(List.of("§c[RealisticInjuries]§f §cYou are bleeding! Use a bandage."), steve.getMessages());
		server.dispatchCommand(server.join("Alex"), "ri stats");
		assertEquals(List.of(steve.getUniqueId().toString()), bleeders());
		// Health of 19.0, down from 20, is two timer runs of 0.5 each.
		server.getScheduler().advance(40);
		assertEquals(19.0, steve.getHealth());

		steve.getInventory().setItemInMainHand(bandages(3));
		// The off-hand bone must stay where it is, showing that the bandage is taken from the main
		// hand only.
		steve.getInventory().setItemInOffHand(new ItemStack(Material.BONE));
		useBandage(steve);
		assertTrue(bleeders().isEmpty());
		assertEquals(bandages(2), steve.getInventory().getItemInMainHand());
		assertEquals(new ItemStack(Material.BONE), steve.getInventory().getItemInOffHand());
		// Steve is no longer listed, so another 40 ticks cost him nothing.
		server.getScheduler().advance(40);
		assertEquals(19.0, steve.getHealth());
	}

	@Test
	void noBleedingWhileOffAndNoDamageToOfflineBleeders() {
		config().set("mechanics.enableBleeding", false);
		hit(steve);
		assertTrue(bleeders().isEmpty());
		config().set("mechanics.enableBleeding", true);
		hit(steve);
		// The timer rereads the setting on each run, so turning it off after the hit spares
		// steve's health.
		config().set("mechanics.enableBleeding", false);
		server.getScheduler().advance(40);
		assertEquals(20.0, steve.getHealth());
		config().set("mechanics.enableBleeding", true);
		// The timer skips an offline bleeder, but the entry stays in the list.
		server.quit(steve);
		server.getScheduler().advance(40);
		assertEquals(20.0, steve.getHealth());
		assertEquals(1, bleeders().size());
	}

	@Test
	void aBandageIsKeptBySomeoneWhoIsNotBleeding() {
		steve.getInventory().setItemInMainHand(bandages(3));
		useBandage(steve);
		assertEquals(bandages(3), steve.getInventory().getItemInMainHand());
	}

	@Test
	void theRecipesMakeTheItemsAndNeedRiCraft() {
		Player alex = server.join("Alex");
		alex.addPermission("ri.craft");
		ItemStack[] items = {new Cast().createCast(), new Cure().createCure(), new Bandage().createBandage()};
		String[] keys = {"cast", "cure", "bandage"};
		for (int i = 0; i < keys.length; i++) {
			// Each recipe is looked up by its key in the plugin's namespace. Its result must equal
			// a freshly built item, because Cure matches its item by full equality.
			Recipe recipe = server.getRecipe(new NamespacedKey(plugin, keys[i]));
			assertEquals(items[i], recipe.getResult());
			// Steve lacks ri.craft and is refused, while alex holds it and is not. The key names
			// the failing recipe in the assertion message.
			assertTrue(cancelled(new CraftItemEvent(recipe, steve.getOpenInventory())), keys[i]);
			assertFalse(cancelled(new CraftItemEvent(recipe, alex.getOpenInventory())), keys[i]);
		}
	}

	@Test
	void deathStopsBleeding() {
		hit(steve);
		call(new PlayerDeathEvent(steve));
		assertTrue(bleeders().isEmpty());
	}
}
