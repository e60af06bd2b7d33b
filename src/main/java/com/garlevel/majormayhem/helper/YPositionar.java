/*
 * Declares a lock flag, a vertical position and a tile id for implementers.
 */
package com.garlevel.majormayhem.helper;

public interface YPositionar {

	public boolean isLoacked();
	public int getObjectPositionY();
	public int getObjectTileID();
}
