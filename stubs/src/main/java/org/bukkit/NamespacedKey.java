// Stand-in for the Bukkit API: a key named by a plug-in, such as realisticinjuries:cast.
package org.bukkit;

import java.util.Objects;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
	private final String namespace;
	private final String key;

	public NamespacedKey(Plugin plugin, String key) {
		this.namespace = plugin.getName().toLowerCase();
		this.key = key.toLowerCase();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof NamespacedKey && namespace.equals(((NamespacedKey) other).namespace)
				&& key.equals(((NamespacedKey) other).key);
	}

	@Override
	public int hashCode() {
		return Objects.hash(namespace, key);
	}

	@Override
	public String toString() {
		return namespace + ":" + key;
	}
}
