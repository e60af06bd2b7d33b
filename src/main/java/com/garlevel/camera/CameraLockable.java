/*
 * Describes an object the camera can lock onto: its position and size, plus an alignment reported
 * as one of three int constants.
 */
package com.garlevel.camera;

public interface CameraLockable {

	public static final int CENTER_ALLIGNED = 0;
	public static final int TOP_LEFT_ALLIGNED = 1;
	public static final int LEFT_WITH_PADDING_ALLIGNED = 2;

	public int getAllignment();

	public int getX();

	public int getY();

	public int getWidth();

	public int getHeight();

	public int lockedObjectIsOf();

}
