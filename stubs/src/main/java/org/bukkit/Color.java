// Stand-in for the Bukkit API: an RGB colour.
package org.bukkit;

public final class Color {
	private final int red;
	private final int green;
	private final int blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromBGR(int blue, int green, int red) {
		return new Color(red, green, blue);
	}
}
