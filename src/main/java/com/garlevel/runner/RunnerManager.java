/*
 * Runs a side-scrolling level built from layered shapes. It reads level data from a stream and
 * feeds shapes into each layer one at a time as the camera reaches them. It keeps each layer's
 * visible shapes ordered for painting and reports entry, exit, collision and level end to a
 * RunnerListener. A load (normal or quick play) fills the shape templates and the per-layer byte
 * streams, then primes one look-ahead shape per layer through readShape. Each update call moves
 * the cameras, inserts shapes that came into view, updates and collision-checks the collidable
 * layers, drops shapes that scrolled off the left, and applies queued adds and removes. All state
 * sits in the single instance from getManager, and the per-layer arrays exist only after a load.
 */
package com.garlevel.runner;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.runner.customize.Customize;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.EmptyCustom;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.RefLine;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.runner.util.Util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

public class RunnerManager {

    // all on screen objects
    private Vector[] onScreenObjects;

    /**
     * Per-layer vectors that only findInsertLocation reads; its binary search expects them ordered
     * by decreasing zOrder.
     */
    private Vector[] sortedVector;
    /**
     * Per-layer queues of shapes to add or remove. update drains them after its index-based pass
     * over onScreenObjects, so requests made during that pass do not shift the indices being
     * walked.
     */
    private Vector[] requestAddObject;
    private Vector[] requestRemoveObject;

    private RunnerListener listener;

    /**
     * Percentages passed to rescale for every shape read by readShape. They are static, so a
     * change affects every shape read after it.
     */
    public static int portPercentX;
    public static int portPercentY;

    /**
     * Camera x per layer. The last index is the master value that update advances directly; every
     * other layer's value is derived from it.
     */
    private int[] currentCamX;
    /**
     * Distance each derived layer's camera moved in the most recent update, always non-negative.
     */
    private int[] camSpeed;

    /**
     * One stream per layer holding that layer's serialized shapes, consumed in order by readShape.
     */
    ByteArrayInputStream[] levelData;

    RunnerCheckPoint checkPoint;

    /**
     * Look-ahead per layer: the next shape not yet on screen, or null once the layer's stream is
     * exhausted.
     */
    private AddedShape[] nextShape;
    /**
     * Shape count read from each layer's header, compared with shapesConsumed to know when a layer
     * is exhausted.
     */
    private int[] totalShapesAdded;
    private int[] shapesConsumed;

    /**
     * When false, update still moves the cameras but inserts, updates, collides and removes
     * nothing.
     */
    public static boolean horizontalMovement = true;

    /**
     * Shape templates read at the start of every load, searched by findShape.
     */
    private Vector shapeList = new Vector();

    private int totalLayers;

    private static RunnerManager manager;

    /**
     * Layers set to false here skip the update and collision pass in update, but shapes still
     * enter them and they are still painted.
     */
    private boolean[] layerCollidable;

    /**
     * Read from the first value of the level stream; enables the joint placement step in
     * readShape.
     */
    public static boolean isJointInfoPresent;

    private int[] levelsLength;

    /**
     * Queue of direction-2 reference lines still to come; the head is moved into nextEqualizer.
     */
    private Vector refLines = new Vector();

    private RefLine nextEqualizer;

    private boolean isInQuickPlay = false;

    /**
     * Raw byte blocks of every quick-play level, indexed by level number for
     * playNextQuickPlaySession.
     */
    private Vector quickPlayData = new Vector();

    /**
     * Counts quick-play sessions started since loadQuickPlayLevel reset it to zero.
     */
    private static int quickplayLevelcounter;

    /**
     * Set by readShape when layer 3 runs out in quick play; update checks it to start the next
     * session.
     */
    private boolean startNewQuickPlaySession = false;

    /**
     * X at which the current quick-play session begins: zero for the first, then the right edge of
     * the last layer 3 shape.
     */
    private int quickPlayShiftX;
    
    /**
     * Shape id that readShape hides and skips in quick play when it is already in view as it is
     * read.
     */
    private int endShapeId;

    /**
     * Creates the shared instance on first call and returns that same instance afterwards.
     */
    public static RunnerManager getManager() {
        if (manager == null) {
            manager = new RunnerManager();
        }
        return manager;
    }

    public int getCurrentCamX(int layerId) {
        return currentCamX[layerId];
    }

    /**
     * Queues the shape; it joins the layer in z-order only when update next calls
     * addrequestedObject for that layer.
     */
    public void addShapeDynamically(AddedShape shape, int layerId) {
        requestAddObject[layerId].addElement(shape);
    }

    /**
     * Queues removal for the next update. A shape with a parent is then hidden rather than taken
     * out of the layer.
     */
    public void removeAddedShape(AddedShape shape, int layerId) {
        requestRemoveObject[layerId].addElement(shape);
    }

    public void setListener(RunnerListener listener) {
        this.listener = listener;
    }

    public RunnerListener getListener() {
        return listener;
    }

    /**
     * Grows val by a signed percentage with integer division, e.g. val 200 and 10 give 220, and
     * val 200 and -25 give 150.
     */
    public static int getScaleValue(int val, int percentage) {
        return val + ((percentage * val) / 100);
    }

    public Vector getOnScreenObjects(int layerId) {
        return onScreenObjects[layerId];
    }

    /**
     * Draws layers in index order and each layer's list in its stored z-order, so later entries
     * are drawn over earlier ones.
     */
    public void paint(Canvas c, int shiftUp, Paint paint) {
        for (int i = 0; i < totalLayers; i++) {
            // Stops at the first layer without a vector, so layers after it are not painted
            // either.
            if (onScreenObjects[i] == null) {
                break;
            }
            int totSize = onScreenObjects[i].size();
            for (int j = 0; j < totSize; j++) {
                AddedShape s1 = (AddedShape) onScreenObjects[i].elementAt(j);
                // Shifts each shape by its layer's camera so world x becomes screen x; update
                // later sets this back to zero before collision checks.
                s1.setAdditionalX(-getManager().getCurrentCamX(i));
                s1.setAdditionalY(0);
                if (s1.getShape().isIsVisible()) {
                    s1.paint(c, shiftUp, paint);
                }
            }
        }

    }

    /**
     * Scans only layer 3 for non-platform stopper shapes whose screen x (world x minus layer 3
     * camera) is greater than startX, and keeps the one with the smallest world x. For example,
     * with startX 10, camera 100 and candidates at world x 150 and 130, the one at 130 wins.
     */
    public boolean isShapeClosest(int shapeId, int startX, int endX) {
        boolean isClosest = false;
        int closestShapeId = -1;
        int closestShapex = Integer.MAX_VALUE;
        int totSize = onScreenObjects[3].size();
        for (int j = 0; j < totSize; j++) {
            AddedShape s1 = (AddedShape) onScreenObjects[3].elementAt(j);
            if (!isPlatformShape(s1.getShape())
                    && checkInArray(Constants.RunnerStoperElements,
                            s1.getShape().getId()) && s1.getX() < closestShapex
                    && s1.getX() - getCurrentCamX(3) > startX

            ) {
                closestShapeId = s1.getShape().getId();
                closestShapex = s1.getX();
            }

        }

        // The match is by shape id, so any shape sharing the winner's id counts as closest; with
        // no candidate the result is true only for shapeId -1.
        if (shapeId == closestShapeId) {
            isClosest = true;
        }
        return isClosest;
    }

    /**
     * Linear search; returns false for an empty array.
     */
    public boolean checkInArray(int[] array, int shapeId) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == shapeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Membership test of the shape's id in Constants.PLATFORM_SHAPES.
     */
    public boolean isPlatformShape(Shape object) {
        for (int i = 0; i < Constants.PLATFORM_SHAPES.length; i++) {
            if (Constants.PLATFORM_SHAPES[i] == object.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Membership test of the shape's id in Constants.COLLIDABLE_SHAPES.
     */
    public boolean isColliadbelShape(Shape object) {
        for (int i = 0; i < Constants.COLLIDABLE_SHAPES.length; i++) {
            if (Constants.COLLIDABLE_SHAPES[i] == object.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binary search over a list ordered by decreasing zOrder, returning an equal element's index
     * or the index that keeps the order. For example, z [9,7,5,3] with zIndex 6 narrows to low 2
     * and high 2 and returns 2, giving [9,7,6,5,3]; an empty list returns 0.
     */
    private int findInsertLocation(int zIndex, int layerId) {
        int high = sortedVector[layerId].size();
        int low = 0;
        int mid;
        int midIndex;

        while (low < high) {

            mid = (low + high) >> 1;
            midIndex = ((AddedShape) sortedVector[layerId].elementAt(mid))
                    .getShape().getzOrder();
            if (zIndex == midIndex) {
                return mid;
            } else if (high - low <= 1) {
                if (((AddedShape) sortedVector[layerId].elementAt(low))
                        .getShape().getzOrder() < zIndex) {
                    return low;
                }
                return high;
            } else if (zIndex < midIndex) {
                low = mid + 1;
            } else {

                high = mid;
            }
        }
        return high;
    }

    /**
     * Prepares a look-ahead shape for display and adds it to the layer in sorted position.
     * EmptyCustom placeholders are swapped for the dynamic custom class registered under their
     * class id, keeping the placeholder's collidable flag, id, zOrder and user data. When no class
     * is found, the placeholder stays.
     */
    public void insertObjectOnScreen(AddedShape shape, int layerId) {
        if (shape.getShape() instanceof EmptyCustom) {
            CustomShape s = Customize
                    .getDynamicCustomClassObject(((CustomShape) shape
                            .getShape()).getClassId());
            if (s != null) {
                s.setIsCollidable(shape.getShape().isIsCollidable());
                s.setId(shape.getShape().getId());
                s.setzOrder(shape.getShape().getzOrder());
                s.setUserData(shape.getShape().getUserData());
                shape.setShape(s);
            }
        }
        if (shape.getShape() instanceof ShapeGroup) {
            ShapeGroup group = (ShapeGroup) shape.getShape();
            Vector addedShapes = group.getShapeGroup();
            for (int i = 0; i < addedShapes.size(); i++) {

                AddedShape s1 = (AddedShape) addedShapes.elementAt(i);
                if (s1.getShape() instanceof EmptyCustom) {
                    CustomShape s = Customize
                            .getDynamicCustomClassObject(((CustomShape) s1
                                    .getShape()).getClassId());
                    if (s != null) {
                        s.setId(s1.getShape().getId());
                        s.setIsCollidable(s1.getShape().isIsCollidable());
                        // Group members take zOrder and user data from the group's shape, not from
                        // their own placeholder.
                        s.setzOrder(shape.getShape().getzOrder());
                        s.setUserData(shape.getShape().getUserData());
                        s1.setShape(s);
                    }
                }
            }

            // Size is recomputed after the member swaps, because the replacement shapes may differ
            // in size from the placeholders.
            group.calculateHeight(shape);
            group.calculateWidth(shape);

            ((ShapeGroup) shape.getShape()).reset(shape);
        } else {

            if (shape.getShape() instanceof CustomShape) {
                ((CustomShape) shape.getShape()).reset();
            }

        }

        // Cleared so a shape that re-enters can report a collision again, since checkCollision
        // reports only while this flag is false.
        shape.setCollisionOccured(false);
        addShape(shape, layerId);
        if (getListener() != null) {
            getListener().shapeEnteredInScreen(shape);
        }
    }

    /**
     * Sum of on-screen shapes across all layers; update requires this to be zero before reporting
     * level over.
     */
    private int getTotalAddedShapes() {
        int totShapes = 0;
        for (int layerId = 0; layerId < totalLayers; layerId++) {
            Vector screenObjects = onScreenObjects[layerId];
            totShapes += screenObjects.size();
        }
        return totShapes;
    }

    /**
     * Rescales the shape (and, for a group, the group's own geometry) by the port percentages,
     * then lifts it by Constants.DiffY.
     */
    public void portAddedShape(int portPercentX, int portPercentY,
            AddedShape shape) {

        shape.rescale(portPercentX, portPercentY);

        if (shape.getShape() instanceof ShapeGroup) {
            portShapeGroup(portPercentX, portPercentY,
                    (ShapeGroup) shape.getShape());
        }
        shape.changeY(shape.getY() - Constants.DiffY);
    }

    public void portShapeGroup(int portPercentX, int portPercentY,
            ShapeGroup group) {
        group.rescale(portPercentX, portPercentY);
    }

    public static void setPortPercent(int portPercentX, int portPercentY) {
        RunnerManager.portPercentX = portPercentX;
        RunnerManager.portPercentY = portPercentY;
    }

    public int getLayerSpeed(int layerId) {
        return camSpeed[layerId];
    }

    /**
     * The final element of layerPercents is added to the master camera as a per-call step. Each
     * other entry is the parallax factor for that layer. camX, camWid and camHit describe the view
     * used for entry and exit tests, and the player box is passed on to collision checks.
     */
    public void update(int[] layerPercents, int camX, int camWid, int camHit,
            int playerX, int playerY, int playerWid, int playerHit) {

        currentCamX[currentCamX.length - 1] += layerPercents[currentCamX.length - 1];

        for (int i = 0; i < currentCamX.length - 1; i++) {

            // The speed is taken before the camera is overwritten, so it is the distance this
            // layer moved in this call.
            camSpeed[i] = Math.abs(currentCamX[i]
                    - ((currentCamX[currentCamX.length - 1] * layerPercents[i] / 100) >> 7));
            // Derived camera equals master times percent over 100, shifted right by 7. For
            // example, master 12800 and percent 50 give 6400 >> 7 = 50, so a percent of 12800
            // would track the master one to one.
            currentCamX[i] = ((currentCamX[currentCamX.length - 1] * layerPercents[i] / 100) >> 7);

        }

        // Layer 3 must hold at least one shape here, because its last element is read
        // unconditionally.
        if (startNewQuickPlaySession) {
            AddedShape lastShape = (AddedShape) onScreenObjects[3]
                    .elementAt(onScreenObjects[3].size() - 1);

            // The next session starts only once layer 3's camera has moved at least one screen
            // width past the x recorded when layer 3 ran out.
            if (Math.abs(Math.abs(quickLevelCurrentCamX) - Math.abs(currentCamX[3])) >= Constants.SCREEN_WIDTH) {
            	quickLevelCurrentCamX = 0;	
                // The removal is queued, and this same call applies it in the layer 3 pass below.
                removeAddedShape(lastShape, 3);
                startNewQuickPlaySession = false;
                isdoubleCamWidthLeave = false;
                startNewQuickPlaySession(lastShape.getX()
                        + lastShape.getShape().getWidth());

            }

        }

        // nextShape is null until a level is loaded, which keeps this block from running before
        // then.
        if (horizontalMovement && nextShape != null) {

            for (int i = 0; i < totalLayers; i++) {
                // One insertion, then the loop keeps inserting while each new look-ahead is also
                // in view, so several shapes can enter in one call; readShape returning false
                // means the layer is exhausted.
                if (isShapeEnteredInScreen(currentCamX[i], camX, camWid,
                        camHit, nextShape[i])) {
                    insertObjectOnScreen((nextShape[i]), i);
                    boolean areShapesLeft = readShape(i);
                    if (areShapesLeft) {
                        while (isShapeEnteredInScreen(currentCamX[i], camX,
                                camWid, camHit, nextShape[i])) {
                            insertObjectOnScreen((nextShape[i]), i);
                            areShapesLeft = readShape(i);
                            if (!areShapesLeft) {
                                break;
                            }

                        }
                    }
                }
                // The layerCollidable test is in the loop condition, so a non-collidable layer
                // skips the whole pass.
                for (int j = 0; j < onScreenObjects[i].size()
                        && layerCollidable[i]; j++) {
                    AddedShape shape = (AddedShape) onScreenObjects[i]
                            .elementAt(j);
                    shape.setAdditionalX(0);
                    shape.setAdditionalY(0);
                    shape.update();
                    int val = checkCollision(shape, currentCamX[i], camX,
                            camWid, camHit, playerX, playerY, playerWid,
                            playerHit, i);
                    // A negative result means the entry was taken out of the list, so the index
                    // steps back to avoid skipping the element that moved into this slot.
                    if (val < 0) {
                        j--;
                    }
                    // Shapes with id 1, and the finish shape in quick play, stay in the list but
                    // are hidden each update; the finish shape's Shape is hidden as well.
                    if (shape.getShape().getId() == 1
                            || (shape.getShape().getId() == Constants.FINISH_SHAPE_ID && isInQuickPlay)) {
                        shape.setIsVisible(false);
                        if (shape.getShape().getId() == Constants.FINISH_SHAPE_ID) {
                            shape.getShape().setIsVisible(false);
                        }
                    }

                }
                // Queued adds are applied after the collision pass, so they are first checked on
                // the next update.
                addrequestedObject(i);
                while (requestRemoveObject[i].size() > 0) {
                    AddedShape shape = (AddedShape) requestRemoveObject[i]
                            .elementAt(0);
                    // Shapes inside a group are hidden instead of removed, so the group keeps its
                    // members.
                    if (shape.getParent() != null) {
                        shape.getShape().setIsVisible(false);
                    } else {
                        onScreenObjects[i].removeElement(shape);
                    }
                    requestRemoveObject[i].removeElementAt(0);
                }
            }

        }
        boolean levelOver = true;
        // levelOver becomes false for good once any layer still has unread shapes, on-screen
        // shapes or a pending look-ahead. The listener is checked once, after every layer.
        for (int i = 0; i < totalLayers; i++) {
            if (shapesConsumed[i] >= totalShapesAdded[i] - 1
                    && onScreenObjects[i].size() == 0
                    && nextShape[i] == null) {
            } else {
                levelOver = false;
            }
        }

        // The listener is notified on every update call for as long as the condition holds, not
        // just once.
        if (levelOver && listener != null && getTotalAddedShapes() == 0) {
            listener.levelOver();
        }

    }

    /**
     * Drains the layer's add queue in FIFO order, placing each shape by z-order.
     */
    public void addrequestedObject(int layerID) {
        if (requestAddObject.length > 0) {
            while (requestAddObject[layerID].size() > 0) {
                addShape((AddedShape) requestAddObject[layerID].elementAt(0),
                        layerID);
                requestAddObject[layerID].removeElementAt(0);
            }
        }
    }

    /**
     * Empties the layer and reinserts a copy of its contents through addShape, so the list is
     * re-sorted after z or position changes. Equal keys keep their previous relative order,
     * because addShape places a new shape after existing equals.
     */
    public void getSorted(int layerId) {
        Vector vector = new Vector(getOnScreenObjects(layerId));
        getOnScreenObjects(layerId).removeAllElements();
        for (int i = 0; i < vector.size(); i++) {
            addShape((AddedShape) vector.elementAt(i), layerId);
        }
    }

    /**
     * Sorted insert by ascending zOrder. Among equal zOrder, shapes with id 102 go in descending x
     * and all others in ascending y. For example, z list [1,2,2,4] with the two z-2 shapes at y 10
     * and 30 places a new z-2 shape with y 20 at index 2.
     */
    private void addShape(AddedShape shape, int layerId) {
        int hIndex = 0;
        boolean insertInEnd = false;
        Vector vector = onScreenObjects[layerId];

        int size = vector.size();

        for (int i = 0; i < size; i++) {
            AddedShape s1 = (AddedShape) vector.elementAt(i);
            // The first entry with a higher z stops the scan, and the new shape goes in front of
            // it.
            if (s1.getShape().getzOrder() > shape.getShape().getzOrder()) {
                break;
            }
            if (s1.getShape().getzOrder() == shape.getShape().getzOrder()) {
                if (shape.getShape().getId() == 102) {
                    if (shape.getX() > s1.getX()) {
                        break;
                    }
                } else {

                    if (shape.getY() < s1.getY()) {
                        break;
                    }

                }
            }
            // hIndex counts the entries the new shape belongs after; after a full pass it equals
            // size, so both branches below give the same end index.
            hIndex = i + 1;
            if (i == size - 1) {
                insertInEnd = true;
            }
        }
        int locToInser;
        if (insertInEnd) {
            locToInser = onScreenObjects[layerId].size();
        } else {
            locToInser = hIndex;
        }
        onScreenObjects[layerId].insertElementAt(shape, locToInser);
    }

    /**
     * Returns -1 when the shape (or a group member) left the screen and was dropped, or 1
     * otherwise. Groups are removed whole once their own box is off the left. Otherwise each
     * member is checked in turn, and collisions are tested only for leaf shapes.
     */
    public int checkCollision(AddedShape s1, int currentCamX, int camX,
            int camWid, int camHit, int playerX, int playerY, int playerWid,
            int playerHit, int layerId) {

        int vStatus = 1;

        // Every equal entry in the layer is dropped and the listener is told the group left.
        if (s1.getShape() instanceof ShapeGroup
                && isOutSideOfScreen(currentCamX, camX, camWid, camHit, s1)) {
            for (int i = 0; i < onScreenObjects[layerId].size(); i++) {
                if (onScreenObjects[layerId].elementAt(i).equals(s1)) {
                    onScreenObjects[layerId].removeElementAt(i);
                }

            }
            if (getListener() != null) {
                getListener().shapeRemovedFromScreen(s1);
            }
            return -1;
        }

        if (s1.getShape() instanceof ShapeGroup) {

            ShapeGroup g = (ShapeGroup) s1.getShape();
            int size = g.getShapeGroup().size();

            for (int i = 0; i < size; i++) {
                AddedShape s = (AddedShape) g.getShapeGroup().elementAt(i);
                if (s1.getShape() instanceof ShapeGroup) {
                    // Members are offset by the group's position so their coordinates become world
                    // positions for the tests below.
                    s.setAdditionalX(s1.getX());
                    s.setAdditionalY(s1.getY());
                }
                int value = checkCollision(s, currentCamX, camX, camWid, camHit,
                        playerX, playerY, playerWid, playerHit, layerId);
                // A member's negative result is passed up at once, and members after it are not
                // checked in this call.
                if (value < 0) {
                    return -1;
                }
            }
        } else {
            if (isOutSideOfScreen(currentCamX, camX, camWid, camHit, s1)) {
                // An off-screen member of a group stays in the group and reports 1, so only
                // top-level shapes are removed here.
                if (s1.getParent() != null) {
                    return 1;
                }
                for (int i = 0; i < onScreenObjects[layerId].size(); i++) {
                    if (onScreenObjects[layerId].elementAt(i).equals(s1)) {
                        onScreenObjects[layerId].removeElementAt(i);
                    }

                }

                // Reset so the shape can collide again if it is inserted later.
                s1.setCollisionOccured(false);
                if (s1.getShape() instanceof ShapeGroup) {
                    ((ShapeGroup) s1.getShape()).reset(s1);

                }
                if (getListener() != null) {
                    getListener().shapeRemovedFromScreen(s1);
                }
                return -1;
            }
            

            // A zero-sized player box skips collision, and only collidable, visible shapes are
            // tested against it.
            if (playerWid > 0 && playerHit > 0
                    && ((s1.getShape()).isIsCollidable())
                    && (s1.getShape()).isIsVisible()) {

                AddedShape collided = (s1.getShape()).checkRelativeCollision(playerX,
                        playerY, playerWid, playerHit, s1);
                // Each shape reports once until its flag is cleared. The flag is set only when a
                // listener exists, so collisions without a listener are not remembered.
                if (collided != null && !collided.isCollisionOccured()) {
                    if (getListener() != null) {
                        collided.setCollisionOccured(true);
                        getListener().shapeCollisionOcurrent(collided);
                    }
                }

            }

        }
        return vStatus;
    }

    /**
     * The plane and horse rider shapes never count as outside, and neither does the finish shape
     * in quick play. Any other shape is outside once its right edge is left of the layer camera;
     * e.g. x 100, width 50 and camera 151 give 150 < 151, so it is outside.
     */
    public boolean isOutSideOfScreen(int currentCamX, int camX, int camWid,
            int camHit, AddedShape s1) {
        if (s1.getShape().getId() == Constants.PLANE_ID || s1.getShape().getId() == Constants.HORSE_RIDER_ID) {
            return false;
        }
        if (s1.getX() + s1.getShape().getWidth() + s1.getAdditionalX() < currentCamX) {
            if (isInQuickPlay && s1.getShape().getId() == Constants.FINISH_SHAPE_ID) {
                return false;
            } else {
                return true;
            }

        } else {
            return false;
        }
    }

    /**
     * Returns true once the shape's left edge is at or before the right edge of the view. For
     * example, camera 300 and width 480 admit a shape at x 780 but not one at x 781; null gives
     * false.
     */
    public boolean isShapeEnteredInScreen(int currentCamX, int camX, int camWid,
            int camHit, AddedShape s1) {
        if (s1 == null) {
            return false;
        }

        if (s1.getX() + s1.getAdditionalX() > currentCamX + camWid) {
            return false;
        } else {
            return true;
        }
    }

    public void setLayerCollidable(boolean collidable, int layerId) {
        layerCollidable[layerId] = collidable;
    }

    public void reset() {
    }

    public int getTotalLayers() {

        return totalLayers;
    }
    
    /**
     * Stream layout: joint flag, a 2-byte template count and the templates, a 2-byte block count,
     * then 4-byte block lengths followed by the blocks. Only block lvl is read, so lvl must be
     * below the block count. Clears quick-play state and reference lines first.
     */
    public void loadLevel(int lvl, InputStream stream) throws Exception {
        startNewQuickPlaySession = false;
        isInQuickPlay = false;
        shapeList.removeAllElements();

        refLines.removeAllElements();
        nextEqualizer = null;
        isJointInfoPresent = Util.readBool(stream);

        int shapeListSize = Util.read(stream, 2); // size of shape list

        for (int i = 0; i < shapeListSize; i++) {
            int shapeType = Util.read(stream, 1);
            Shape s1 = Customize.getNewShapeObject(shapeType);
            // Unknown type codes become EmptyCustom placeholders that remember the type as their
            // class id, so insertObjectOnScreen can resolve them later.
            if (s1 == null) {
                s1 = new EmptyCustom();
            }
            if (s1 instanceof CustomShape) {
                ((CustomShape) s1).setClassId(shapeType);
            }

            // Rectangle templates are also registered with BountyHunterEngine.rectShape.
            if (s1 != null && s1 instanceof RectangleShape) {
                BountyHunterEngine.rectShape.add(s1);
            }
            s1.deserilize(stream);
            shapeList.addElement(s1);
        }

        int size = Util.read(stream, 2);
        int[] blockLengths = new int[size];
        for (int j = 0; j < blockLengths.length; j++) {
            blockLengths[j] = Util.read(stream, 4);
        }
        // Earlier blocks are skipped by their recorded lengths to reach block lvl.
        for (int k = 0; k < lvl; k++) {
            stream.skip(blockLengths[k]);
        }
        byte[] levelInfo = new byte[blockLengths[lvl]];
        stream.read(levelInfo);
        ByteArrayInputStream levelInputStream = new ByteArrayInputStream(
                levelInfo);

        // Block layout: a 1-byte reference line count and the lines, a 1-byte layer count, 2-byte
        // sizes for each layer, then each layer's bytes.
        int equalizerLineSize = Util.read(levelInputStream, 1);

        for (int i = 0; i < equalizerLineSize; i++) {
            RefLine line = new RefLine(0, 0);
            line.deserilize(levelInputStream);
            // Only lines with direction 2 are kept.
            if (line.getDirection() == 2) {
                refLines.addElement(line);
            }
        }

        if (refLines.size() > 0) {
            nextEqualizer = (RefLine) refLines.elementAt(0);
            refLines.removeElementAt(0);
        }

        // Every per-layer array is rebuilt at this size, so all cameras, counters and on-screen
        // lists start empty at zero.
        totalLayers = Util.read(levelInputStream, 1);
        onScreenObjects = new Vector[totalLayers];
        sortedVector = new Vector[totalLayers];
        requestAddObject = new Vector[totalLayers];
        requestRemoveObject = new Vector[totalLayers];
        initVector(onScreenObjects);
        initVector(sortedVector);
        initVector(requestAddObject);
        initVector(requestRemoveObject);

        levelData = new ByteArrayInputStream[totalLayers];
        nextShape = new AddedShape[totalLayers];

        totalShapesAdded = new int[totalLayers];
        shapesConsumed = new int[totalLayers];
        currentCamX = new int[totalLayers];
        camSpeed = new int[totalLayers];

        layerCollidable = new boolean[totalLayers];

        int layerSizes[] = new int[totalLayers];

        for (int i = 0; i < totalLayers; i++) {
            layerCollidable[i] = true;
            layerSizes[i] = Util.read(levelInputStream, 2);
        }

        for (int i = 0; i < totalLayers; i++) {
            byte[] level = new byte[layerSizes[i]];
            levelInputStream.read(level);
            levelData[i] = new ByteArrayInputStream(level);
            // Each layer's bytes begin with one signed byte that is read and dropped, then a
            // 2-byte shape count.
            Util.bytesToIntWithSign(levelData[i], 1); // just to increase the
                                                      // stream position.
            totalShapesAdded[i] = Util.read(levelData[i], 2);
            // Primes the look-ahead, so the layer's first shape is ready before the first update.
            readShape(i);
        }

       
        stream.close();
        levelInputStream.close();

    }

    /**
     * Reads the same header and templates as loadLevel but keeps every block in quickPlayData,
     * then starts block 0. endShapeId names the shape hidden at session joins.
     */
    public void loadQuickPlayLevel(InputStream stream,int endShapeId) throws Exception {
        startNewQuickPlaySession = false;
        isInQuickPlay = true;
        quickPlayShiftX = 0;
        this.endShapeId = endShapeId;
        shapeList.removeAllElements();
        quickPlayData.removeAllElements();

        refLines.removeAllElements();
        nextEqualizer = null;
        isJointInfoPresent = Util.readBool(stream);

        int shapeListSize = Util.read(stream, 2); // size of shape list

        for (int i = 0; i < shapeListSize; i++) {
            int shapeType = Util.read(stream, 1);
            Shape s1 = Customize.getNewShapeObject(shapeType);
            if (s1 == null) {
                s1 = new EmptyCustom();
            }
            if (s1 instanceof CustomShape) {
                ((CustomShape) s1).setClassId(shapeType);
            }

            if (s1 != null && s1 instanceof RectangleShape) {
                BountyHunterEngine.rectShape.add(s1);
            }
            s1.deserilize(stream);
            shapeList.addElement(s1);
        }

        int size = Util.read(stream, 2);
        int[] blockLengths = new int[size];
        for (int j = 0; j < blockLengths.length; j++) {
            blockLengths[j] = Util.read(stream, 4);
        }

        for (int j = 0; j < size; j++) {
            byte[] levelInfo = new byte[blockLengths[j]];
            stream.read(levelInfo);
            quickPlayData.addElement(levelInfo);

        }
        // The counter is reset before block 0 starts.
        quickplayLevelcounter = 0;
        playNextQuickPlaySession(0);

        stream.close();

    }

    /**
     * Called from update once the switch distance is reached. Records StartX, picks a block, and
     * flags train levels. The index is a random group times 5 plus a random offset; for example, a
     * group of 2 and an offset of 3 give 13, whose number 14 sets isTrainLevel.
     */
    private void startNewQuickPlaySession(int StartX) {
        quickplayLevelcounter++;
        // Indices 0 to 3 are touched directly, so quick play assumes at least four layers.
        for (int i = 0; i < 4; i++) {
            shapesConsumed[i] = 0;
        }

        this.quickPlayShiftX = StartX;

        int randomLevel = com.garlevel.util.Util.getRandomNumber(0, 5);
        randomLevel *= 5;
        randomLevel += com.garlevel.util.Util.getRandomNumber(1, 4);
        System.out.println("randomLevel " + randomLevel);
        playNextQuickPlaySession(randomLevel);
        int number = randomLevel + 1;
        if (number == 11 || number == 14 || number == 15 || number == 26) {
            BountyHunterEngine.isTrainLevel = true;
        }
    }

    /**
     * Parses one stored block exactly as loadLevel parses its block and tells the level generator
     * the current level. Reference lines are appended to any left from the previous session.
     * levelNumber must index quickPlayData.
     */
    private void playNextQuickPlaySession(int levelNumber) {

        BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance())
                .levelGenerator.setCurrentLevel(levelNumber);

        try {
            ByteArrayInputStream levelInputStream = new ByteArrayInputStream(
                    (byte[]) quickPlayData.elementAt(levelNumber));
           
            int equalizerLineSize = Util.read(levelInputStream, 1);

            for (int i = 0; i < equalizerLineSize; i++) {
                RefLine line = new RefLine(0, 0);
                line.deserilize(levelInputStream);
                if (line.getDirection() == 2) {
                    refLines.addElement(line);
                }
            }

            if (refLines.size() > 0) {
                nextEqualizer = (RefLine) refLines.elementAt(0);
                refLines.removeElementAt(0);
            }

            // As in loadLevel, the per-layer arrays and cameras are recreated at zero for the new
            // block.
            totalLayers = Util.read(levelInputStream, 1);
            onScreenObjects = new Vector[totalLayers];
            sortedVector = new Vector[totalLayers];
            requestAddObject = new Vector[totalLayers];
            requestRemoveObject = new Vector[totalLayers];
            initVector(onScreenObjects);
            initVector(sortedVector);
            initVector(requestAddObject);
            initVector(requestRemoveObject);

            levelData = new ByteArrayInputStream[totalLayers];
            nextShape = new AddedShape[totalLayers];

            totalShapesAdded = new int[totalLayers];
            shapesConsumed = new int[totalLayers];
            currentCamX = new int[totalLayers];
            camSpeed = new int[totalLayers];

            layerCollidable = new boolean[totalLayers];

            int layerSizes[] = new int[totalLayers];

            for (int i = 0; i < totalLayers; i++) {
                layerCollidable[i] = true;
                layerSizes[i] = Util.read(levelInputStream, 2);
            }

            for (int i = 0; i < totalLayers; i++) {
                byte[] level = new byte[layerSizes[i]];
                levelInputStream.read(level);
                levelData[i] = new ByteArrayInputStream(level);
                Util.bytesToIntWithSign(levelData[i], 1); // just to increase
                                                          // the
                                                          // stream position.
                totalShapesAdded[i] = Util.read(levelData[i], 2);
                readShape(i);
            }

        } catch (Exception e) {
            // A parse error is printed and swallowed, leaving whatever arrays were already
            // rebuilt.
            e.printStackTrace();
        }

    }

    /**
     * Fills every slot with a new empty Vector so later code can index layers without null checks.
     */
    private void initVector(Vector[] v) {

        for (int i = 0; i < v.length; i++) {
            v[i] = new Vector();
        }
    }

    /**
     * Reads the layer's next shape into nextShape and returns true, or sets it to null and returns
     * false when the layer is exhausted or a read fails. Each read shape is rescaled, lifted by
     * DiffY and, with joint info, placed after its partner.
     */
    public boolean readShape(int layerId) {

        try {
            if (shapesConsumed[layerId] < totalShapesAdded[layerId]) {
                shapesConsumed[layerId]++;

                nextShape[layerId] = new AddedShape();
                nextShape[layerId].setLayerId(layerId);
                nextShape[layerId].deserilize(levelData[layerId]);
                if (nextShape[layerId].getShape() instanceof ShapeGroup) {

                    ((ShapeGroup) nextShape[layerId].getShape())
                            .calculateHeight(nextShape[layerId]);
                    ((ShapeGroup) nextShape[layerId].getShape())
                            .calculateWidth(nextShape[layerId]);
                }

                // Scaling happens here, before any entry test, so all later positions are in
                // ported coordinates.
                portAddedShape(portPercentX, portPercentY, nextShape[layerId]);

                // Joint placement puts the new shape at the right edge of the on-screen shape in
                // the same layer whose AddedShape id matches; e.g. x 400 with width 120 gives 520.
                if (isJointInfoPresent && nextShape[layerId].isJointInfoThere()) {

                    AddedShape s = getAddedShapeByID(
                            nextShape[layerId].getId(), layerId);
                    if (s != null) {
                        nextShape[layerId].setX(s.getX()
                                + s.getShape().getWidth());
                    }
                }

                // In quick play the end shape is hidden and skipped when it is already in view as
                // it is read, and the next shape is read in its place.
                if (isShapeEnteredInScreen(currentCamX[layerId], 0,
                        Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
                        nextShape[layerId])) {
                    if (isInQuickPlay
                            && nextShape[layerId].getShape().getId() == endShapeId) {
                        nextShape[layerId].getShape().setIsVisible(false);
                        nextShape[layerId].setIsVisible(false);
                        return readShape(layerId);
                    }
                }

                return true;
            }
            // A null look-ahead stops insertion for the layer and counts toward level over.
            nextShape[layerId] = null;
            // In quick play, exhausting layer 3 records its camera once, guarded by
            // isdoubleCamWidthLeave, and flags update to start the next session.
            if (isInQuickPlay && layerId == 3) {
                if (!isdoubleCamWidthLeave) {
                    isdoubleCamWidthLeave = true;
                    quickLevelCurrentCamX = currentCamX[3];
                }
                
                startNewQuickPlaySession = true;
               
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
   /**
    * Ensures quickLevelCurrentCamX is captured only once per session, on the first call that finds
    * layer 3 empty; update clears it.
    */
   private boolean isdoubleCamWidthLeave = false;
    
   /**
    * Layer 3 camera at the moment layer 3 ran out, used by update to measure the screen-width gap.
    */
   private int quickLevelCurrentCamX = 0;

    /**
     * Matches the AddedShape's own id, not its Shape's id, and returns the first match in layer
     * order or null.
     */
    public AddedShape getAddedShapeByID(int id, int layerId) {
        AddedShape shape;
        for (int i = 0; i < onScreenObjects[layerId].size(); i++) {
            shape = (AddedShape) onScreenObjects[layerId].elementAt(i);
            if (id == shape.getId()) {
                return shape;
            }
        }
        return null;
    }

    public Vector getShapeList() {

        return shapeList;
    }

    /**
     * Returns the first template with this id in load order, or null when none matches.
     */
    public Shape findShape(int shapeId) {
        for (int i = 0; i < shapeList.size(); i++) {
            Shape shape = (Shape) shapeList.elementAt(i);
            if (shape.getId() == shapeId) {
                return shape;
            }
        }
        return null;
    }

}
