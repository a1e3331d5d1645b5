/*
 * Bone injuries come from falls and from explosions. The tests stage a fall as a move while
 * airborne followed by a landing. Injuries heal through the cast in the repair menu, through
 * clicking a bed for the head, by waiting, or on death. Part lists are compared whole, so the
 * order of entries such as Cured, Broken matters. Repair menu slots 2, 4 and 5 act on the head,
 * left arm and right leg, the same slots where the status menu shows those parts.
 */
package me.beltevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.beltevan.rinjuries.Cast;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Falls, explosions, the cast, beds, broken arms and death.
 */
class BonesTest extends ServerTest {

	@BeforeEach
	void noBleeding() {
		config().set("bleedProbability", -1);
	}

	/**
	 * The events fire in the order of a real fall: airborne at from, then grounded at to with FALL
	 * damage, then a grounded move. The drop is from minus to, so 70 to 66 is four blocks.
	 */
	private void fall(Player p, double from, double to) {
		p.setOnGround(false);
		p.setLocation(new Location(p.getWorld(), 0, from, 0));
		call(new PlayerMoveEvent(p));
		p.setLocation(new Location(p.getWorld(), 0, to, 0));
		p.setOnGround(true);
		call(new EntityDamageEvent(p, DamageCause.FALL));
		call(new PlayerMoveEvent(p));
	}

	private ItemStack casts(int amount) {
		ItemStack cast = new Cast().createCast();
		cast.setAmount(amount);
		return cast;
	}

	@Test
	void aFourBlockFallFracturesALegThatHealsByItself() {
		// With healTime 2 the fracture is still there after 39 ticks and gone at 40, so the value
		// is counted in seconds of 20 ticks.
		config().set("healTime", 2);
		Player alex = server.join("Alex");
		// Alex stays airborne much higher up, so a pass shows that steve's fall is measured from
		// his own height.
		alex.setOnGround(false);
		alex.setLocation(new Location(alex.getWorld(), 0, 100, 0));
		call(new PlayerMoveEvent(alex));
		fall(steve, 70, 66);
		// Which leg fractures varies, so the test follows whichever one holds Fractured.
		String leg = state(steve, "rlegstat").contains("Fractured") ? "rlegstat" : "llegstat";
		assertTrue(state(steve, leg).contains("Fractured"));
		assertTrue(steve.hasPotionEffect(PotionEffectType.SLOW));
		assertEquals("§c[RealisticInjuries]§f §cYou fractured your leg!", steve.getMessages().get(0));
		server.getScheduler().advance(39);
		assertTrue(state(steve, leg).contains("Fractured"));
		server.getScheduler().advance(1);
		assertFalse(state(steve, leg).contains("Fractured"));
		assertTrue(state(steve, leg).contains("Intact"));
		assertFalse(steve.hasPotionEffect(PotionEffectType.SLOW));
		assertEquals("§aYour fractured leg has healed.", steve.getMessages().get(1));
	}

	@Test
	void longerFallsBreakBothLegsShortOnesAndDisabledFallsDoNothing() {
		config().set("fracture_heals_automatically", false);
		// A three-block drop does nothing, while a ten-block drop breaks both legs and turns each
		// list into Cured, Broken.
		fall(steve, 70, 67);
		assertTrue(steve.getMessages().isEmpty());
		fall(steve, 70, 60);
		assertEquals(List.of("Cured", "Broken"), state(steve, "llegstat"));
		assertEquals(List.of("Cured", "Broken"), state(steve, "rlegstat"));
		assertEquals("§c[RealisticInjuries]§f §cYou broke both your legs!", steve.getMessages().get(0));

		Player alex = server.join("Alex");
		// With leg breaking off, a ten-block drop leaves alex's legs at their join defaults.
		config().set("mechanics.enableBreakLegs", false);
		fall(alex, 70, 60);
		assertEquals(List.of("Intact", "Cured"), state(alex, "llegstat"));
		config().set("mechanics.enableBreakLegs", true);
		fall(alex, 70, 66);
		// 20 * 400 is 8000 ticks, or 400 seconds. With automatic healing off, the fracture is
		// still there afterwards.
		server.getScheduler().advance(20 * 400);
		assertTrue(state(alex, "llegstat").contains("Fractured") || state(alex, "rlegstat").contains("Fractured"));
	}

	@Test
	void anExplosionBreaksOnePartWithItsConsequences() {
		Set<String> seen = new HashSet<>();
		// The loop joins up to 200 new players, alternating block and entity explosions, until all
		// five outcomes have been seen. The final assertion fails if any outcome never comes up in
		// those tries.
		for (int i = 0; i < 200 && seen.size() < 5; i++) {
			Player p = server.join("P" + i);
			p.getInventory().setItemInMainHand(new ItemStack(Material.STONE));
			p.getInventory().setItemInOffHand(new ItemStack(Material.BONE));
			// The list is cleared for each player so that it holds only this explosion's drops.
			server.getWorld().getDroppedItems().clear();
			call(new EntityDamageEvent(p, i % 2 == 0 ? DamageCause.BLOCK_EXPLOSION : DamageCause.ENTITY_EXPLOSION));
			assertEquals(List.of("§c[RealisticInjuries]§f §cThe explosion broke one of your bones!"), p.getMessages());
			List<ItemStack> dropped = server.getWorld().getDroppedItems();
			// Each outcome is checked with its side effect: blindness for the head; for an arm,
			// the held item is dropped and that hand emptied; for a leg, slowness and no drop.
			if (state(p, "headstat").equals(List.of("Fractured"))) {
				seen.add("head");
				assertTrue(p.hasPotionEffect(PotionEffectType.BLINDNESS));
			} else if (state(p, "rarmstat").contains("Broken")) {
				seen.add("right arm");
				assertEquals(List.of(new ItemStack(Material.STONE)), dropped);
				assertEquals(Material.AIR, p.getInventory().getItemInMainHand().getType());
			} else if (state(p, "larmstat").contains("Broken")) {
				seen.add("left arm");
				assertEquals(List.of(new ItemStack(Material.BONE)), dropped);
				assertEquals(Material.AIR, p.getInventory().getItemInOffHand().getType());
			} else {
				seen.add(state(p, "rlegstat").contains("Broken") ? "right leg" : "left leg");
				// The exclusive or requires exactly one leg to be broken.
				assertTrue(state(p, "rlegstat").contains("Broken") ^ state(p, "llegstat").contains("Broken"));
				assertTrue(p.hasPotionEffect(PotionEffectType.SLOW));
				assertTrue(dropped.isEmpty());
			}
		}
		assertEquals(5, seen.size());
	}

	@Test
	void aCastHealsTheHoldersOwnBrokenLimbFromTheRepairMenu() {
		steve.getInventory().setItemInMainHand(casts(2));
		setState(steve, "rlegstat", "Broken", "Cured");
		// The clicked block is stone, which keeps the bed path out, and the event's item matches
		// what steve holds.
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, casts(2), new Block(Material.STONE)));
		assertEquals("§cSteve's §cInjury Repair", steve.getOpenInventory().getTitle());
		// The menu lock cancels the click, yet the cast still sets the bone, uses one cast and
		// closes the menu, leaving the default Crafting view.
		assertTrue(cancelled(new InventoryClickEvent(steve.getOpenInventory(), 5, new ItemStack(Material.AIR))));
		assertEquals(List.of("Cured", "Intact"), state(steve, "rlegstat"));
		assertEquals(casts(1), steve.getInventory().getItemInMainHand());
		assertEquals(List.of("§aYour bone was set with a cast."), steve.getMessages());
		assertEquals("Crafting", steve.getOpenInventory().getTitle());
	}

	@Test
	void aCastOnAnotherPlayerHealsThemWithTheHealersCast() {
		Player alex = server.join("Alex");
		alex.getInventory().setItemInMainHand(casts(3));
		steve.getInventory().setItemInMainHand(new ItemStack(Material.STONE, 5));
		setState(steve, "larmstat", "Fractured", "Cured");
		// Right-clicking another player opens a menu titled with the target's name. The cast comes
		// from the healer's hand, not the target's.
		call(new PlayerInteractEntityEvent(alex, steve));
		assertEquals("§cSteve's §cInjury Repair", alex.getOpenInventory().getTitle());
		call(new InventoryClickEvent(alex.getOpenInventory(), 4, new ItemStack(Material.AIR)));
		assertEquals(List.of("Cured", "Intact"), state(steve, "larmstat"));
		assertEquals(casts(2), alex.getInventory().getItemInMainHand());
		assertEquals(new ItemStack(Material.STONE, 5), steve.getInventory().getItemInMainHand());
		assertEquals(List.of("§aYou set the bone of §aSteve."), alex.getMessages());
		assertEquals(List.of("§aYour bone was set with a cast."), steve.getMessages());

		// Clicking a part that is already healed, and then the head, sends the target the refusal
		// and then the bed hint.
		call(new PlayerInteractEntityEvent(alex, steve));
		call(new InventoryClickEvent(alex.getOpenInventory(), 4, new ItemStack(Material.AIR)));
		assertEquals("§cThat part is not broken or fractured.", steve.getMessages().get(1));
		call(new PlayerInteractEntityEvent(alex, steve));
		call(new InventoryClickEvent(alex.getOpenInventory(), 2, new ItemStack(Material.AIR)));
		assertEquals("§cSleep in a bed to heal your head fracture", steve.getMessages().get(2));
	}

	@Test
	void aBedHealsAFracturedSkull() {
		setState(steve, "headstat", "Fractured");
		steve.addPotionEffect(new org.bukkit.potion.PotionEffect(PotionEffectType.BLINDNESS, 32767, 3));
		// Clicking stone changes nothing. Only the red bed heals the skull and lifts the
		// blindness.
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, null, new Block(Material.STONE)));
		assertEquals(List.of("Fractured"), state(steve, "headstat"));
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, null, new Block(Material.RED_BED)));
		assertEquals(List.of("Intact"), state(steve, "headstat"));
		assertFalse(steve.hasPotionEffect(PotionEffectType.BLINDNESS));
		assertEquals(List.of("§aYou rested and your skull has healed."), steve.getMessages());
	}

	@Test
	void aBrokenRightArmKeepsTheMainHandEmpty() {
		// Pickups are allowed until the right arm is broken.
		assertFalse(cancelled(new EntityPickupItemEvent(steve)));
		setState(steve, "rarmstat", "Broken", "Cured");
		assertTrue(cancelled(new EntityPickupItemEvent(steve)));
		// Switching to slot 1 moves its stone to slot 0 and leaves the main hand empty.
		// setHeldItemSlot then makes slot 1 the held slot before the hand is checked.
		steve.getInventory().setItem(1, new ItemStack(Material.STONE));
		call(new PlayerItemHeldEvent(steve, 1));
		steve.getInventory().setHeldItemSlot(1);
		assertEquals(Material.AIR, steve.getInventory().getItemInMainHand().getType());
		assertEquals(new ItemStack(Material.STONE), steve.getInventory().getItem(0));
		// Slot 37 is refused for both clicks and drags, while a drag over 38 is allowed.
		assertTrue(cancelled(new InventoryClickEvent(steve.getOpenInventory(), 37, new ItemStack(Material.STONE))));
		assertTrue(cancelled(new InventoryDragEvent(steve.getOpenInventory(), Set.of(37))));
		assertFalse(cancelled(new InventoryDragEvent(steve.getOpenInventory(), Set.of(38))));
		// A bone held in slot 1 ends up in slot 2 after switching to slot 2.
		steve.getInventory().setItemInMainHand(new ItemStack(Material.BONE));
		call(new PlayerItemHeldEvent(steve, 2));
		assertEquals(new ItemStack(Material.BONE), steve.getInventory().getItem(2));
	}

	@Test
	void aBrokenLeftArmKeepsTheOffHandEmpty() {
		// Swapping hands is allowed until the left arm is broken.
		assertFalse(cancelled(new PlayerSwapHandItemsEvent(steve)));
		setState(steve, "larmstat", "Broken", "Cured");
		assertTrue(cancelled(new PlayerSwapHandItemsEvent(steve)));
		assertTrue(cancelled(new InventoryClickEvent(steve.getOpenInventory(), 45, new ItemStack(Material.STONE))));
		assertTrue(cancelled(new InventoryDragEvent(steve.getOpenInventory(), Set.of(45))));
		assertFalse(cancelled(new InventoryClickEvent(steve.getOpenInventory(), 36, new ItemStack(Material.STONE))));
		// Three messages come from the refused swap, the refused click on 45 and the refused drag
		// over 45; the allowed click on 36 sends none.
		assertEquals(3, steve.getMessages().size());
		assertTrue(steve.getMessages().stream().allMatch("§cYou cannot use a broken arm."::equals));
	}

	@Test
	void deathSetsEveryPartBackToIntactAndCured() {
		setState(steve, "headstat", "Fractured");
		// Death resets even the head, whose join default is only Intact, to Intact, Cured, and
		// clears both Broken and Bitten.
		setState(steve, "rlegstat", "Broken", "Bitten");
		call(new PlayerDeathEvent(steve));
		for (String part : new String[] {"headstat", "rarmstat", "larmstat", "rlegstat", "llegstat"}) {
			assertEquals(List.of("Intact", "Cured"), state(steve, part));
		}
	}
}
