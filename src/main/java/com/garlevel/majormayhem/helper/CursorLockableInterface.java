package com.garlevel.majormayhem.helper;

/**
 * Implemented by objects that a cursor can lock onto.
 */
public interface CursorLockableInterface {

	/**
	 * Returns the type of object the cursor is locked to.
	 */
	public int lockedObjectIsOf();
}
