/*
 * Each test fires Bukkit events at the player steve and checks the stored per-part injury lists,
 * his potion effects and his messages. A limb starts as Intact, Cured; a bite turns it into
 * Intact, Bitten, and the cure turns it back. bitten() counts the limbs that hold Bitten. Bleeding
 * is kept out so that each message index belongs to the bite path.
 */
package me.beltevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.beltevan.rinjuries.Cure;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Zombie bites, the cure and milk.
 */
class BiteTest extends ServerTest {
	/**
	 * The head is left out, so bitten() ranges from 0 to 4.
	 */
	private static final String[] LIMBS = {"rarmstat", "larmstat", "rlegstat", "llegstat"};

	@BeforeEach
	void alwaysBite() {
		// BleedEvent rolls nextInt(100), which gives 0 to 99, and bleeds when the roll is <=
		// bleedProbability. A value of -1 therefore never passes, so no bleed message or bleeders
		// entry appears. biteProbability is set to its top value of 100.
		config().set("biteProbability", 100);
		config().set("bleedProbability", -1);
	}

	/**
	 * Each hit is a fresh event from a new attacker standing at steve's location, so repeated
	 * calls give repeated chances at a bite.
	 */
	private void hitBy(EntityType attacker, int times) {
		for (int i = 0; i < times; i++) {
			call(new EntityDamageByEntityEvent(new Entity(attacker, steve.getLocation()), steve, DamageCause.ENTITY_ATTACK));
		}
	}

	private long bitten() {
		return Arrays.stream(LIMBS).filter(limb -> state(steve, limb).contains("Bitten")).count();
	}

	/**
	 * A refused drink, such as milk after a bite, shows up as a cancelled consume event.
	 */
	private boolean drink(ItemStack item) {
		return cancelled(new PlayerItemConsumeEvent(steve, item));
	}

	@Test
	void aBiteBlocksMilkUntilTheCureTurnsItCured() {
		assertFalse(drink(new ItemStack(Material.MILK_BUCKET)));
		hitBy(EntityType.ZOMBIE, 1);
		assertEquals(1, bitten());
		String limb = Arrays.stream(LIMBS).filter(part -> state(steve, part).contains("Bitten")).findFirst().get();
		assertTrue(steve.hasPotionEffect(PotionEffectType.SLOW_DIGGING));
		assertTrue(steve.hasPotionEffect(PotionEffectType.POISON));
		assertTrue(steve.hasPotionEffect(PotionEffectType.CONFUSION));
		assertTrue(store().getBoolean(steve.getUniqueId() + ".isAffected"));
		assertTrue(steve.getMessages().get(0).startsWith("§c[RealisticInjuries]§f §cA zombie bit you"));

		// Once steve is bitten, milk is refused with a message, while a plain potion still goes
		// through and changes nothing.
		assertTrue(drink(new ItemStack(Material.MILK_BUCKET)));
		assertTrue(steve.getMessages().get(1).startsWith("§cMilk will not help"));
		assertFalse(drink(new ItemStack(Material.POTION)));
		assertEquals(1, bitten());

		// The cure is found by full equality with createCure, so a freshly built stack matches,
		// and its Bitten entry becomes Cured.
		drink(new Cure().createCure());
		assertEquals(0, bitten());
		assertEquals(List.of("Intact", "Cured"), state(steve, limb));
		assertFalse(steve.hasPotionEffect(PotionEffectType.SLOW_DIGGING));
		assertFalse(steve.hasPotionEffect(PotionEffectType.POISON));
		assertFalse(steve.hasPotionEffect(PotionEffectType.CONFUSION));
		assertFalse(store().getBoolean(steve.getUniqueId() + ".isAffected"));
		assertTrue(steve.getMessages().get(2).startsWith("§aThe cure worked"));
		assertFalse(drink(new ItemStack(Material.MILK_BUCKET)));
	}

	@Test
	void aLimbIsBittenOnceAndLosesItsCuredMark() {
		// After 60 hits each limb holds exactly one Bitten and no Cured, so a limb is never bitten
		// twice.
		hitBy(EntityType.ZOMBIE_VILLAGER, 60);
		for (String limb : LIMBS) {
			assertEquals(List.of("Intact", "Bitten"), state(steve, limb));
		}
	}

	@Test
	void noBiteFromOtherAttackersWhenOffOrThroughARaisedShield() {
		// Skeleton hits, zombie hits with bites off, and zombie hits on a raised shield must each
		// bite nothing.
		hitBy(EntityType.SKELETON, 20);
		config().set("mechanics.enableBite", false);
		hitBy(EntityType.ZOMBIE, 20);
		config().set("mechanics.enableBite", true);
		steve.setBlocking(true);
		hitBy(EntityType.ZOMBIE, 20);
		assertEquals(0, bitten());
		assertTrue(steve.getMessages().stream().noneMatch(message -> message.contains("bit you")));
	}

	@Test
	void leggingsOtherThanPlainLeatherKeepTheLegsFromBites() {
		steve.getEquipment().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		hitBy(EntityType.ZOMBIE, 60);
		assertEquals(List.of("Intact", "Cured"), state(steve, "rlegstat"));
		assertEquals(List.of("Intact", "Cured"), state(steve, "llegstat"));
		steve.getEquipment().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
		hitBy(EntityType.ZOMBIE, 60);
		assertEquals(4, bitten());
	}

	@Test
	void withoutNauseaABiteGivesNone() {
		// The cure likewise removes nausea only while this setting is on.
		config().set("mechanics.enableNausea", false);
		hitBy(EntityType.ZOMBIE, 1);
		assertEquals(1, bitten());
		assertFalse(steve.hasPotionEffect(PotionEffectType.CONFUSION));
	}
}
