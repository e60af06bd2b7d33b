package com.garlevel.miniframework;

/**
 * Receives the events of every control of the container tree it is set on.
 */
public interface EventManager {

	/**
	 * Called synchronously from painting or pointer handling through the root.
	 */
	public void event(Event event);
}
