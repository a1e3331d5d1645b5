// Stand-in for a server's start: loads the built plug-in jar named first on the command line, enables
// it, makes the players named after it join, runs each line of standard input as a console command,
// prints what the console and each player are sent, and disables the plug-in at the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
				Example.class.getClassLoader());
		Plugin plugin = server.loadPlugin(loader, new File("plugins"));
		server.enablePlugin(plugin);
		List<Player> players = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			players.add(server.join(args[i]));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.isBlank()) {
				server.dispatchCommand(server.getConsoleSender(), line);
				print("", server.getConsoleSender().getMessages());
				for (Player player : players) {
					print("[" + player.getName() + "] ", player.getMessages());
				}
			}
		}
		server.disablePlugin(plugin);
	}

	private static void print(String prefix, List<String> messages) {
		for (String message : messages) {
			System.out.println(prefix + ChatColor.stripColor(message));
		}
		messages.clear();
	}
}
