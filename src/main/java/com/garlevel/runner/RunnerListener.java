package com.garlevel.runner;

import com.garlevel.runner.model.AddedShape;

/**
 * Receives what RunnerManager reports while it streams a level: shapes entering and leaving the
 * screen, a collision with the player box, and the end of the level.
 */
public interface RunnerListener {

    public void shapeEnteredInScreen(AddedShape shape);

    public void shapeRemovedFromScreen(AddedShape shape);

    public void shapeCollisionOcurrent(AddedShape shape);

    public void levelOver();
}
