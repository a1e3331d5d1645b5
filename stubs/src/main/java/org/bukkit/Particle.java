// Stand-in for the Bukkit API: particle kinds. Nothing is drawn here.
package org.bukkit;

public enum Particle {
	REDSTONE;

	public static class DustOptions {
		private final Color color;
		private final float size;

		public DustOptions(Color color, float size) {
			this.color = color;
			this.size = size;
		}
	}
}
