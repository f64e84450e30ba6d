/*
 * Maps three tile families to fixed int codes and back. fromInt scans values() and throws
 * IllegalArgumentException for any code other than 0, 1 or 2.
 */
package com.obsatro.core.maps;

/**
 * Represents the various families of tiles to render.
 */
@Deprecated
public enum TileFamily {
	NONE(0), RASTER(1), VECTOR(2);

	private final int value;

	private TileFamily(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static TileFamily fromInt(int i) {
		for (TileFamily family : values()) {
			if (family.getValue() == i) {
				return family;
			}
		}
		throw new IllegalArgumentException("Unsupported " + TileFamily.class.getSimpleName() + " value: " + i);
	}
}
