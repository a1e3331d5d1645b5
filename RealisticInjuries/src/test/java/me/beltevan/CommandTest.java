/*
 * The tests run the ri command as steve or as the console and check the replies, the status menu,
 * the join defaults, the menu lock and a second boot in Spanish. Replies are read through run,
 * which drains them after each command.
 */
package me.beltevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import me.beltevan.rinjuries.Cast;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * The ri command, join defaults, the status menu, the menu lock and the language.
 */
class CommandTest extends ServerTest {

	/**
	 * The sender's messages are copied before being cleared, so each call returns only this
	 * command's replies. Without the copy, the cleared list would come back empty.
	 */
	private List<String> run(CommandSender sender, String line) {
		server.dispatchCommand(sender, line);
		List<String> sent = sender instanceof Player ? ((Player) sender).getMessages() : ((ConsoleCommandSender) sender).getMessages();
		List<String> copy = List.copyOf(sent);
		sent.clear();
		return copy;
	}

	@Test
	void helpShowsTheGiveLineOnlyWithRiGive() {
		// Plain ri shows the same three help lines as ri help, and ri.give adds a fourth line with
		// the give usage.
		assertEquals(3, run(steve, "ri").size());
		assertEquals(3, run(steve, "ri help").size());
		steve.addPermission("ri.give");
		List<String> help = run(steve, "ri help");
		assertEquals(4, help.size());
		assertTrue(help.get(3).contains("/ri give <name> <item> <amount>"));
	}

	@Test
	void statsOpensTheStatusMenuForAPlayerAndRefusesTheConsole() {
		run(steve, "ri stats");
		InventoryView view = steve.getOpenInventory();
		assertEquals("§cInjury Status", view.getTitle());
		// The menu has nine slots, with the head at slot 2 and the limbs in slots 3 to 6. The head
		// lore has one line and each limb's lore has two.
		assertEquals(9, view.getTopInventory().getSize());
		ItemStack head = view.getItem(2);
		assertEquals(Material.PLAYER_HEAD, head.getType());
		assertEquals("§eHead", head.getItemMeta().getDisplayName());
		assertEquals(List.of("§aIntact"), head.getItemMeta().getLore());
		String[] limbs = {"§eRight Arm", "§eLeft Arm", "§eRight Leg", "§eLeft Leg"};
		for (int slot = 3; slot <= 6; slot++) {
			assertEquals(limbs[slot - 3], view.getItem(slot).getItemMeta().getDisplayName());
			assertEquals(List.of("§aIntact", "§aCured"), view.getItem(slot).getItemMeta().getLore());
		}
		assertEquals(List.of("§4§lYou must be a player to open the stats menu"), run(server.getConsoleSender(), "ri stats"));
	}

	@Test
	void giveHandsItemsToEveryOnlinePlayerOfThatNameWithItsRefusals() {
		ConsoleCommandSender console = server.getConsoleSender();
		// Player and item names match regardless of case, as steve and Bandage show, and the reply
		// uses the online player's own name. The given stack lands in slot 0.
		assertEquals(List.of("Gave Steve 2 casts"), run(console, "ri give steve cast 2"));
		ItemStack casts = new Cast().createCast();
		casts.setAmount(2);
		assertEquals(casts, steve.getInventory().getItem(0));
		assertEquals(List.of("Gave Steve 3 cures"), run(console, "ri give Steve cure 3"));
		assertEquals(List.of("Gave Steve 1 bandages"), run(console, "ri give Steve Bandage 1"));

		// Each refusal is a single line: no ri.give, a missing amount, a non-numeric amount, an
		// unknown item, and a player who is not online.
		assertEquals(List.of("§cError, you do not have permission to perform this command."), run(steve, "ri give Steve cast 1"));
		assertEquals(List.of("§cUsage: /ri give <name> <item> <amount>"), run(console, "ri give Steve cast"));
		assertEquals(List.of("§cUsage: /ri give <name> <item> <amount>"), run(console, "ri give Steve cast two"));
		assertEquals(List.of("§cItem List: cast, cure, bandage"), run(console, "ri give Steve sword 1"));
		assertEquals(List.of("§cPlayer does not exist or is not online"), run(console, "ri give Alex cast 1"));
	}

	@Test
	void joinGivesDefaultsToANewPlayerAndKeepsAReturningPlayersStates() {
		assertEquals(List.of("Intact"), state(steve, "headstat"));
		for (String limb : new String[] {"rarmstat", "larmstat", "rlegstat", "llegstat"}) {
			assertEquals(List.of("Intact", "Cured"), state(steve, limb));
		}
		// A changed state survives quitting and rejoining, so join defaults go only to new
		// players.
		setState(steve, "rarmstat", "Broken", "Cured");
		server.quit(steve);
		Player back = server.join("Steve");
		assertEquals(List.of("Broken", "Cured"), state(back, "rarmstat"));
	}

	private boolean clickCancelled(InventoryView view) {
		return cancelled(new InventoryClickEvent(view, 0, new ItemStack(Material.AIR)));
	}

	@Test
	void menuLockCancelsClicksInTheStatusAndRepairMenusOnly() {
		run(steve, "ri stats");
		assertTrue(clickCancelled(steve.getOpenInventory()));
		// Right-clicking air with a cast opens steve's own repair menu, which is also locked. A
		// chest titled Chest contains neither configured name and stays clickable.
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, new Cast().createCast(), null));
		assertEquals("§cSteve's §cInjury Repair", steve.getOpenInventory().getTitle());
		assertTrue(clickCancelled(steve.getOpenInventory()));
		assertFalse(clickCancelled(steve.openInventory(Bukkit.createInventory(steve, 27, "Chest"))));
	}

	@Test
	void spanishNamesTheItemsAndMenusAndLocksTheMenus() throws Exception {
		// A separate plugin folder whose config.yml sets language ES is booted, because the
		// language is fixed when the plugin object is built.
		File folder = new File(plugins, "es");
		new File(folder, "RealisticInjuries").mkdirs();
		Files.writeString(new File(folder, "RealisticInjuries/config.yml").toPath(), "language: ES\n");
		boot(folder);
		run(server.getConsoleSender(), "ri give Steve cast 1");
		assertEquals("§c§lTablilla", steve.getInventory().getItem(0).getItemMeta().getDisplayName());
		run(steve, "ri stats");
		assertEquals("§cEstado de salud", steve.getOpenInventory().getTitle());
		// The lock compares translated names, so it also holds under Spanish titles.
		assertTrue(clickCancelled(steve.getOpenInventory()));
	}
}
