/*
 * Builds enemy waves for a level and places horse riders. generateWave reads the on-screen wave
 * generator shapes whose priority equals currentWaveCounter. For each enemy type listed in their
 * wave arrays it picks a free spawning point through getSpawingPoint and getRandomSpawingPoint,
 * looks up a hiding spot through getClostHidingLoaction for every type other than 1, and has
 * createEnemy register the enemy with RunnerManager and EnemyHandler. When no generator matches,
 * it releases hostages and may end the fight. getHiderLocation moves a live enemy to another point
 * and spot, and AddHorseRiderToScreeen inserts riders into the engine's rider vector in y order.
 * The methods share state through instance fields such as enemySpawingPoint, currentWave and
 * shapeUserData, so each field must be set before the helper that reads it runs.
 */
package com.garlevel.majormayhem.level;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.majormayhem.cutomshape.Hostage;
import com.garlevel.majormayhem.cutomshape.SpawingPoint;
import com.garlevel.majormayhem.helper.HidingLocation;
import com.garlevel.majormayhem.helper.XYPosition;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.bullet.BulletHandler;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyFive;
import com.garlevel.majormayhem.view.enemy.EnemyFour;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.majormayhem.view.enemy.EnemyOne;
import com.garlevel.majormayhem.view.enemy.EnemyThree;
import com.garlevel.majormayhem.view.enemy.EnemyTwo;
import com.garlevel.majormayhem.view.enemy.HorseRiderEnemy;
import com.garlevel.majormayhem.view.hider.Balloon;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

import java.util.Vector;

/**
 * A single shared instance comes from getInstance; the enemy id counter and the wave counter are
 * static fields.
 */
public class LevelCreator {

    /**
     * Created lazily by getInstance; the constructor is private.
     */
    private static LevelCreator instance;
    /**
     * The last enemy id handed out. createEnemy increments it before using it, so the first enemy
     * gets 10001; it drops to 0 when a fight ends, and later enemies then get 1, 2 and so on.
     */
    private static int ctr = 10000;
    /**
     * The priority of the wave generators that generateWave looks for next. It rises by one after
     * every wave that had matching generators and returns to 0 in reset or when the fight ends.
     */
    private static int currentWaveCounter;

    //horse rider/////////////////////////////
    private static Vector horseRiderPosion = new Vector();
    /**
     * Horse rider start points for maps other than 0 and 1, paired by index with _y; port scales
     * them in place.
     */
    private static int[] _x = { 100, 144, 241 };
    private static int[] _y = { 200, 182, 191 };

    /**
     * Four start points used for maps 0 and 1, paired by index with _y1.
     */
    private static int[] _x1 = { 98, 188, 254, 153 };
    private static int[] _y1 = { 170, 165, 180, 177 };

    // wave generator variable //////////
    
    private int currentWave;
    /**
     * Empty for type 1 enemies and "hide" for all others. createEnemy copies it to the enemy
     * shape's user data, and generateWave uses it to decide whether to search for a hiding spot.
     */
    private String shapeUserData;
    /**
     * Holds the wave array of the generator being read, and is set to null between generators.
     */
    int[] wave;
    boolean isbullet;
    private AddedShape enemyshape;
    /**
     * Used as a scratch value: getClostHidingLoaction stores the smallest distance in it, while
     * getHiderLocation stores a random pick.
     */
    private int hiderLocationIndex;
    /**
     * Index into hiderLocation of the closest candidate found by getClostHidingLoaction.
     */
    private int small;
    private int hiderID;
    /**
     * Every entry of every matching wave array, -1 included, collected at the start of
     * generateWave.
     */
    private Vector generatedEnemy = new Vector();
    private HidingLocation hideLocation = null;
    /**
     * Candidate hiding spots gathered by getClostHidingLoaction and getHiderLocation; each clears
     * it first.
     */
    private Vector hiderLocation = new Vector();
    /**
     * Whether the current wave entry got an enemy; when it is false, the generator's wave is
     * reset.
     */
    private boolean getPostion = false;
    /**
     * The spawning point chosen for the current enemy. getClostHidingLoaction reads this field,
     * not its parameter, for the hider set, so the field must hold the same point as the spawning
     * argument.
     */
    AddedShape enemySpawingPoint = null;

    /**
     * Distances parallel to hiderLocation: the entry at index i belongs to the hiding spot at
     * index i.
     */
    private Vector clostID = new Vector();
    /**
     * The pick made by getRandomSpawingPoint; getSpawingPoint clears it before each search.
     */
    AddedShape spawnedShape = null;
    int SpawnLocationIndex;

    /**
     * @return the currentWaveCounter
     */
    public static int getCurrentWaveCounter() {
        return currentWaveCounter;
    }

    private LevelCreator() {

    }

    /**
     * Scales the horse rider coordinates in place with Util.getScaleValue, so each call applies
     * the scale again to values that are already scaled.
     */
    public static void port(int scale) {
        for (int i = 0; i < _x.length; i++) {
            _x[i] = Util.getScaleValue(_x[i], scale);
            _y[i] = Util.getScaleValue(_y[i], scale);

        }
        for (int i = 0; i < _x1.length; i++) {
            _x1[i] = Util.getScaleValue(_x1[i], scale);
            _y1[i] = Util.getScaleValue(_y1[i], scale);

        }

    }

    /**
     * Refills horseRiderPosion with fresh XYPosition objects. AddHorseRiderToScreeen removes
     * entries as it uses them, so it calls this first.
     */
    public static void setHorseRiderPostion(int map) {
        horseRiderPosion.removeAllElements();
        if (map == 0 || map == 1) {
            for (int i = 0; i < _x1.length; i++) {
                XYPosition point = new XYPosition(_x1[i], _y1[i]);
                horseRiderPosion.addElement(point);
            }
        } else {
            for (int i = 0; i < _x.length; i++) {
                XYPosition point = new XYPosition(_x[i], _y[i]);
                horseRiderPosion.addElement(point);
            }
        }
    }

    /**
     * Clears the per-level selection state and restarts wave counting at priority 0; ctr and
     * generatedEnemy are left as they are.
     */
    public void reset() {
        enemyshape = null;
        hiderLocationIndex = 0;
        hiderLocation.removeAllElements();
        currentWaveCounter = 0;
        getPostion = false;
        hideLocation = null;

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static LevelCreator getInstance() {
        if (instance == null) {
            instance = new LevelCreator();
        }
        return instance;
    }

    /**
     * Spawns the next wave or, when no generator carries the current priority, handles the end of
     * the fight. A wave entry of -1 spawns nothing, 1 spawns in the open, and 2 to 5 spawn only if
     * a hiding spot is free.
     */
    public void generateWave() {
        wave = null;
        // Refreshes each hider object's hidable flag from its current occupied count before any
        // enemy is placed.
        setHiderObject();// set is hidable
        generatedEnemy.removeAllElements();
        // waveCustomShape is rebuilt on each call, so only generators matching the current
        // priority remain in it.
        BountyHunterEngine.getInstance().waveCustomShape.removeAllElements();
        for (int layerToMove = 0; layerToMove < RunnerManager.getManager().getTotalLayers(); layerToMove++) {

            for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects(layerToMove).size(); i++) {
                AddedShape shape = (AddedShape) RunnerManager.getManager().getOnScreenObjects(layerToMove).elementAt(i);
                // Shapes with ids 18 to 21 are treated as wave generators and cast to
                // WaveGeneratorShape.
                if (shape.getShape().getId() == 18 || shape.getShape().getId() == 19
                        || shape.getShape().getId() == 20
                        || shape.getShape().getId() == 21) {
                    if (((WaveGeneratorShape) shape.getShape()).getPriority() == currentWaveCounter) {
                        BountyHunterEngine.getInstance().waveCustomShape.addElement(shape);
                    }
                }
            }
        }

        // Records every listed enemy type in generatedEnemy before any spawning.
        if (!BountyHunterEngine.getInstance().waveCustomShape.isEmpty()) {
            for (int index = 0; index < BountyHunterEngine.getInstance().waveCustomShape.size(); index++) {
                AddedShape shape = (AddedShape) BountyHunterEngine.getInstance().waveCustomShape.elementAt(index);
                wave = new int[((WaveGeneratorShape) shape.getShape()).getWave().length];
                wave = ((WaveGeneratorShape) shape.getShape()).getWave();
                for (int it = 0; it < wave.length; it++) {
                    currentWave = wave[it];
                    generatedEnemy.addElement(new Integer(currentWave));
                }
                wave = null;
            }
        }
        wave = null;
        // No generator carries this priority, so the wave sequence is over.
        if (BountyHunterEngine.getInstance().waveCustomShape.isEmpty()) {
            for (int layerToMove = 0; layerToMove < RunnerManager.getManager().getTotalLayers(); layerToMove++) {
                for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects(layerToMove).size(); i++) {
                    AddedShape shape4 = (AddedShape) RunnerManager.getManager().getOnScreenObjects(layerToMove).elementAt(i);
                    // Every hostage that is not yet moving is set moving.
                    if (shape4.getShape().getId() == Constants.HOSTAGE_ID) {
                        if (!((Hostage) shape4.getShape()).isIsMove()) {
                            ((Hostage) shape4.getShape()).setIsMove(true);
                        }
                    }
                }
            }
            // The fight ends only outside a boss fight, when checkForOtherEnemy finds no balloon
            // or hostage holding the player and no enemy bullet is in flight. The counters then go
            // back to 0 and the hero runs again. Otherwise the same check repeats on the next
            // call.
            if (!BountyHunterEngine.isBossFight) {
                if (checkForOtherEnemy()) {
                    if (isEnemyBulletThere()) {
                        BountyHunterEngine.isFight = false;
                        ctr = 0;
                        currentWaveCounter=0;
                        BountyHunterEngine.KilledEnemCounter = 0;
                        BountyHunterEngine.isInStandMode = false;
                        BountyHunterEngine.stopUpdate = false;
                        BountyHunterEngine.ishostageRescueHelpDisplayed = false;
                        Hero.setHeroState(Constants.STATE_HERO_RUN);
                    }
                }
            }
            // Returns before EnemyHandler is initialised, so the end-of-fight path spawns nothing.
            return;
        }
        EnemyHandler.getInstance().init();
        for (int index = 0; index < BountyHunterEngine.getInstance().waveCustomShape.size(); index++) {
            AddedShape shape = (AddedShape) BountyHunterEngine.getInstance().waveCustomShape.elementAt(index);
            wave = new int[((WaveGeneratorShape) shape.getShape()).getWave().length];
            wave = ((WaveGeneratorShape) shape.getShape()).getWave();
            for (int it = 0; it < wave.length; it++) {
                currentWave = wave[it];
                // -1 entries are skipped; for them getPostion keeps the value left by the previous
                // entry.
                if (currentWave != -1) {
                    if (currentWave == 1) {
                        shapeUserData = "";
                    } else {
                        shapeUserData = "hide";
                    }
                    hideLocation = null;

                    // Searches only the generator's own layer for a free point tagged with this
                    // enemy type. The result is stored in enemySpawingPoint, which
                    // getClostHidingLoaction reads.
                    enemySpawingPoint = getSpawingPoint(shape.getLayerId(), currentWave, null, null);
                    if (enemySpawingPoint != null) {
                        // The spawning point's user data names a hider object by id; the first
                        // hider with that id that yields a free spot wins.
                        if (Util.equalsIgnoreCase(shapeUserData, "hide")) {
                            for (int h = 0; h < BountyHunterEngine.getInstance().hiderLocationShape.size(); h++) {
                                AddedShape hiders = (AddedShape) BountyHunterEngine.getInstance().hiderLocationShape.elementAt(h);
                                if (Util.equalsIgnoreCase(new Integer(hiders.getId()).toString(), enemySpawingPoint.getUserData())) {
                                    hideLocation = getClostHidingLoaction(enemySpawingPoint, hiders, null);
                                    if (hideLocation != null) {
                                        break;
                                    }
                                }
                            }
                        }
                        // Type 1 takes the spawning point alone. Other types are placed only with
                        // a hiding spot, so a missing spot leaves the point free and creates no
                        // enemy.
                        if (currentWave == 1) {
                            getPostion = true;
                            ((SpawingPoint) enemySpawingPoint.getShape()).setIsOccupied(true);
                            createEnemy(enemySpawingPoint, null);
                        } else {
                            if (hideLocation == null) {
                                getPostion = false;
                            } else {
                                // Both the hiding spot and the spawning point are marked occupied,
                                // so later entries in this wave cannot pick them.
                                hideLocation.setIsOccupied(true);
                                getPostion = true;
                                ((SpawingPoint) enemySpawingPoint.getShape()).setIsOccupied(true);
                                createEnemy(enemySpawingPoint, hideLocation);
                            }
                        }
                    } else {
                        getPostion = false;
                    }
                }

                // A failed placement resets the generator's wave through resetWave.
                if (!getPostion) {
                    ((WaveGeneratorShape) shape.getShape()).resetWave();
                }
            }
            wave = null;
        }
        // The next call looks for generators with the next priority.
        currentWaveCounter++;
        // In survival mode EnemyHandler is initialised a second time, after this wave's enemies
        // were added.
        if (BountyHunterCanvas.isInServivalMode) {
            EnemyHandler.getInstance().init();
        }
        EnemyHandler.getInstance().setPreservedTime();

    }

    /**
     * Returns false if something should keep the fight running. One case is a balloon whose x
     * minus width and x minus width2, taken relative to its layer's camera, both lie inside the
     * area from 0 to SCREEN_WIDTH minus HERO_X_POS over the full height. The other is a hostage
     * that shows its help, is moving and is alive. Returns true when no shape on any layer meets
     * either case.
     */
    private boolean checkForOtherEnemy() {

        for (int layerToMove = 0; layerToMove < RunnerManager.getManager().getTotalLayers(); layerToMove++) {
            for (int j = 0; j < RunnerManager.getManager().getOnScreenObjects(layerToMove).size(); j++) {
                AddedShape shape1 = (AddedShape) RunnerManager.getManager().getOnScreenObjects(layerToMove).elementAt(j);

                if (shape1.getShape().getId() == Constants.BALLON_ID) {
                    if (Util.isInRect(0, 0, Constants.SCREEN_WIDTH - Constants.HERO_X_POS, Constants.SCREEN_HEIGHT, (shape1.getX() - RunnerManager.getManager().getCurrentCamX(shape1.getLayerId())) - ((Balloon) shape1.getShape())
                            .getWidth(), shape1.getY())) {
                        if (Util.isInRect(0, 0, Constants.SCREEN_WIDTH - Constants.HERO_X_POS, Constants.SCREEN_HEIGHT, (shape1.getX() - RunnerManager.getManager().getCurrentCamX(shape1.getLayerId())) - ((Balloon) shape1.getShape())
                                .getWidth2(), shape1.getY())) {
                            return false;
                        }

                    }
                }
                if (shape1.getShape().getId() == Constants.HOSTAGE_ID) {
                    if (((Hostage) shape1.getShape()).isIshelpDisplay()) {
                        if (((Hostage) shape1.getShape()).isIsMove()) {
                            if (((Hostage) shape1.getShape()).isIsAlive()) {
                                return false;
                            }
                        }
                    }

                }
            }
        }
        return true;
    }

    /**
     * Returns true when the enemy bullet vector is empty, that is, when no enemy bullet exists.
     */
    private boolean isEnemyBulletThere() {
        if (BulletHandler.getInstance().getEnemy_Bullet_Vector().isEmpty()) {
            return true;
        }
        return false;
    }

    // create enemy after getting pos.
    private void createEnemy(AddedShape spawingPoint, HidingLocation shapeLoc) {
        // Builds an enemy for currentWave at the spawning point, mapping types 1 to 5 to shape ids
        // 11, 12, 13, 14 and 17. It registers the enemy with RunnerManager and EnemyHandler and
        // links it to its spawning point and optional hiding spot. The counter is incremented
        // first, so each created enemy takes the next counter value as its id.
        ctr++;
        enemyshape = new AddedShape();
        switch (currentWave) {
        case -1:
            return;
        case 1:
            enemyshape.setShape(new EnemyOne());
            enemyshape.getShape().setId(11);
            enemyshape.setUserData(shapeUserData);
            break;
        case 2:
            enemyshape.setShape(new EnemyTwo());
            enemyshape.getShape().setId(12);
            enemyshape.setUserData(shapeUserData);
            break;
        case 3:
            enemyshape.setShape(new EnemyThree());
            enemyshape.getShape().setId(13);
            enemyshape.setUserData(shapeUserData);

            break;
        case 4:
            enemyshape.setShape(new EnemyFour());
            enemyshape.getShape().setId(14);
            enemyshape.setUserData(shapeUserData);
            break;
        case 5:
            enemyshape.setShape(new EnemyFive());
            enemyshape.getShape().setId(17);
            enemyshape.setUserData(shapeUserData);
            break;
        default:
            break;
        }
        // Position, draw order and layer come from the spawning point, so the enemy appears where
        // the point is and sorts with it.
        enemyshape.setAdditionalX(0);
        enemyshape.setAdditionalY(0);
        enemyshape.setX(spawingPoint.getX());
        enemyshape.setY(spawingPoint.getY());
        enemyshape.setIsVisible(true);
        enemyshape.getShape().setIsCollidable(true);
        enemyshape.getShape().setzOrder(spawingPoint.getShape().getzOrder());
        enemyshape.getShape().setIsVisible(true);
        enemyshape.setLayerId(spawingPoint.getLayerId());
        // The shape joins the spawning point's layer before its enemy state is set up by init.
        RunnerManager.getManager().addShapeDynamically(enemyshape, enemyshape.getLayerId());
        ((Enemy) enemyshape.getShape()).setHideLocation(shapeLoc);
        // A null shapeLoc, as for type 1, leaves the enemy without a hiding spot.
        if (shapeLoc != null) {
            shapeLoc.setIsOccupied(true);
        }
        ((Enemy) enemyshape.getShape()).setSpawingPositionShape(spawingPoint);
        // The spawning point is stored in the enemy just above, so getHiderLocation can free it
        // when the enemy moves; the id is the counter value taken at the start of this call.
        enemyshape.setId(ctr);

        ((Enemy) enemyshape.getShape()).init(enemyshape, BountyHunterEngine.getInstance().enemyTantra, 0, 2,
                1, 4, Constants.ENEMY_HEALTH, Constants.ENEMY_BULLET_DAMAGE, true, 1);
        EnemyHandler.getInstance().addEnemy(enemyshape);
        // Notifies RunnerManager for the spawning point's layer once the enemy is registered.
        RunnerManager.getManager().addrequestedObject(spawingPoint.getLayerId());
        // Both fields are cleared, so the next call starts without a leftover shape or hiding
        // spot.
        enemyshape = null;
        hideLocation = null;
    }
    

    // after getting the spawing position try to get the hiding position or stand fight position
    static int totalOccupy;

    /**
     * Lists the free hiding spots of hider that share the spawning point's layer and whose reveal
     * point is on screen, then returns the one closest to the spawning point. With enemyShape
     * null, the spots must belong to the hider set of enemySpawingPoint. Otherwise they must share
     * the hiding set of the enemy's current hide location, so the enemy must already have one.
     * Returns null when no spot qualifies.
     */
    private HidingLocation getClostHidingLoaction(AddedShape spawning, AddedShape hider, AddedShape enemyShape) {

        hiderLocation.removeAllElements();
        clostID.removeAllElements();
        // Integer.parseInt throws NumberFormatException unless the spawning point's user data is a
        // number; callers pass a hider whose id text already matched it.
        if (hider.getId() == Integer.parseInt(spawning.getUserData())) {
            for (int p = 0; p < ((EnemyHiderObject) hider.getShape()).getHideLoctionVector().size(); p++) {
                HidingLocation hide = (HidingLocation) ((EnemyHiderObject) hider.getShape()).getHideLoctionVector().elementAt(p);
                // Distance is the smaller of the x and y gaps to the spot's absolute position,
                // which is hide plus relative offset. For a point at (300, 200) and a spot at
                // (260, 185), it is min(40, 15) = 15.
                int Distance = Math.min(Math.abs(spawning.getX() - (hide.getHideX() + hide.getRelativeX())), Math.abs(spawning.getY() - (hide.getHideY() + hide.getRelativeY())));
                if (enemyShape == null) {
                    // isThirdTypeEnemyExist returns true for every input, so only the hider set
                    // comparison filters here.
                    if (((SpawingPoint) enemySpawingPoint.getShape()).getHiderSet() == hide.getHidingSet() && isThirdTypeEnemyExist(currentWave, spawning, hide)) {
                        if (!hide.isIsOccupied()) {
                            if (spawning.getLayerId() == hider.getLayerId()) {
                                // The spot counts only if the hider's screen x plus the spot's
                                // reveal offset lies left of the screen width minus two walk
                                // steps.
                                if (((hider.getX() - RunnerManager.getManager().getCurrentCamX(hider.getLayerId()) + hide.getRevealX()) < Constants.SCREEN_WIDTH - 2 * Constants.WALK_SPEED)) {
                                    hiderLocation.addElement(hide);
                                    clostID.addElement(new Integer(Distance));
                                }
                            }
                        }
                    }
                } else {

                    if (hide.getHidingSet() == ((Enemy) enemyShape.getShape()).getHideLocation().getHidingSet()) {
                        if (!hide.isIsOccupied()) {
                            if (spawning.getLayerId() == hider.getLayerId()) {
                                if (((hider.getX() - RunnerManager.getManager().getCurrentCamX(hider.getLayerId()) + hide.getRevealX()) < Constants.SCREEN_WIDTH - 2 * Constants.WALK_SPEED)) {
                                    hiderLocation.addElement(hide);
                                    clostID.addElement(new Integer(Distance));
                                }
                            }
                        }
                    }
                }
            }
        }

        if (hiderLocation.isEmpty()) {
            return null;
        }

        // Finds the first index holding the smallest distance. Each element is compared with the
        // running minimum when j reaches the index just before it, and strict less-than keeps the
        // earliest of equal values. For distances [40, 15, 25], element 1 sets the minimum to 15
        // and small to 1; 25 is not smaller, so small stays 1.
        if (!clostID.isEmpty()) {
            if (clostID.size() == 1) {
                small = 0;
                hiderLocationIndex = 0;
            } else {
                small = 0;
                // hiderLocationIndex holds the running minimum distance here, not an index.
                hiderLocationIndex = (Integer) clostID.elementAt(0);
                for (int j = 0; j < clostID.size(); j++) {
                    for (int k = j + 1; k < clostID.size(); k++) {
                        if ((Integer) clostID.elementAt(k) < hiderLocationIndex) {
                            hiderLocationIndex = (Integer) clostID.elementAt(k);
                            small = k;
                            if (small == clostID.size()) {
                                small = small - 1;
                            }
                            break;
                        }
                    }
                }
            }
            // A single candidate is returned without further checks.
            if (hiderLocation.size() == 1) {
                return (HidingLocation) hiderLocation.elementAt(0);
            }

            if (small == hiderLocation.size()) {
                return (HidingLocation) hiderLocation.elementAt(small - 1);
            } else {
                // The closest candidate is returned as long as it is still unoccupied.
                if (!((HidingLocation) hiderLocation.elementAt(small)).isIsOccupied()) {
                    return (HidingLocation) hiderLocation.elementAt(small);
                }
            }

        }

        return null;
    }

    /**
     * Returns true for every wave type and position; the loop only reads the generatedEnemy
     * entries.
     */
    private boolean isThirdTypeEnemyExist(int currentWave, AddedShape spawning, HidingLocation hide) {
        if (currentWave == 3) {
            return true;
        }
        for (int b = 0; b < generatedEnemy.size(); b++) {
            ((Integer) generatedEnemy.elementAt(b)).intValue();
        }

        return true;
    }

    /**
     * Returns the shape id of the on-screen shape on shape1's layer whose AddedShape id, written
     * as text, equals shape1's user data, or -1 when none matches.
     */
    private int getSpawingIDShape(AddedShape shape1) {
        for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects(shape1.getLayerId()).size(); i++) {
            AddedShape shape = (AddedShape) RunnerManager.getManager().getOnScreenObjects(shape1.getLayerId()).elementAt(i);
            if (Util.equalsIgnoreCase(shape1.getUserData(), Integer.toString(shape.getId()))) {
                return shape.getShape().getId();
            }
        }
        return -1;
    }

    /**
     * Marks each hider object hidable while its occupied spot count is below
     * getTotalHidableObject. With three hidable objects and two spots occupied it stays hidable;
     * with three occupied it does not. The static totalOccupy serves as the counter and is reset
     * to 0 after each hider.
     */
    private void setHiderObject() {
        for (int h = 0; h < BountyHunterEngine.getInstance().hiderLocationShape.size(); h++) {
            AddedShape hiders = (AddedShape) BountyHunterEngine.getInstance().hiderLocationShape.elementAt(h);
            EnemyHiderObject hiderObject = (EnemyHiderObject) hiders.getShape();
            for (int j = 0; j < hiderObject.getHideLoctionVector().size(); j++) {
                HidingLocation location = (HidingLocation) hiderObject.getHideLoctionVector().elementAt(j);
                if (location.isIsOccupied()) {
                    totalOccupy++;
                }
            }
            if (totalOccupy < hiderObject.getTotalHidableObject())
            {
                hiderObject.setIsHidable(true);
            } else {
                hiderObject.setIsHidable(false);
            }
            totalOccupy = 0;
        }
    }

    /**
     * Returns true for empty user data. Otherwise it parses the text as a hider id and returns
     * true only if a hider with that id has fewer occupied spots than its hidable total. An
     * unknown id returns false, and non-numeric text makes Integer.parseInt throw.
     */
    private boolean checkIsHidable(String userData) {
        if (Util.equalsIgnoreCase(userData, "")) {
            return true;
        }
        hiderID = Integer.parseInt(userData);
        for (int h = 0; h < BountyHunterEngine.getInstance().hiderLocationShape.size(); h++) {
            AddedShape hiders = (AddedShape) BountyHunterEngine.getInstance().hiderLocationShape.elementAt(h);
            totalOccupy = 0;
            if (hiders.getId() == hiderID) {

                for (int j = 0; j < ((EnemyHiderObject) hiders.getShape()).getHideLoctionVector().size(); j++) {
                    HidingLocation location = (HidingLocation) ((EnemyHiderObject) hiders.getShape()).getHideLoctionVector().elementAt(j);
                    if (location.isIsOccupied()) {
                        totalOccupy++;
                    }
                }
                if (totalOccupy < ((EnemyHiderObject) hiders.getShape()).getTotalHidableObject()) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Gathers the spawning shapes (ids 77 to 81) on the given layer whose user data equals the
     * wave type. When currentSpawingPoint is given, only points in its hider set count. One of
     * them is then chosen at random.
     */
    private AddedShape getSpawingPoint(int currentLayerId, int wave, AddedShape currentSpawingPoint, AddedShape enemyShape) {

        // Clears the outputs of the previous search, including enemySpawingPoint, so the caller's
        // field holds only this call's result once assigned.
        enemySpawingPoint = null;
        spawnedShape = null;
        clostID.removeAllElements();
        // fixedSpawingShape is the engine's shared candidate list; getRandomSpawingPoint removes
        // entries from it.
        BountyHunterEngine.getInstance().fixedSpawingShape.removeAllElements();

        for (int l = 0; l < RunnerManager.getManager().getTotalLayers(); l++) {
            for (int j = 0; j < RunnerManager.getManager().getOnScreenObjects(l).size(); j++) {
                AddedShape shape2 = (AddedShape) RunnerManager.getManager().getOnScreenObjects(l).elementAt(j);
                // Ids 77 to 81 are spawning point shapes. The shape's own user data must equal the
                // wave type written as text, such as "3".
                if (shape2.getShape().getId() == 77
                        || shape2.getShape().getId() == 78
                        || shape2.getShape().getId() == 79
                        || shape2.getShape().getId() == 80
                        || shape2.getShape().getId() == 81) {
                    if (shape2.getShape().getUserData() != null) {
                        if (Util.equalsIgnoreCase(shape2.getShape().getUserData(), new Integer(wave).toString())) {

                            if (shape2.getLayerId() == currentLayerId) {
                                // When relocating, only points in the same hider set as the
                                // enemy's current point are kept.
                                if (currentSpawingPoint != null) {
                                    if (((SpawingPoint) currentSpawingPoint.getShape()).getHiderSet() == ((SpawingPoint) shape2.getShape()).getHiderSet()) {
                                        BountyHunterEngine.getInstance().fixedSpawingShape.addElement(shape2);
                                    }
                                } else {
                                    BountyHunterEngine.getInstance().fixedSpawingShape.addElement(shape2);
                                }
                            }
                        }
                    }
                }

            }
        }
        return getRandomSpawingPoint(currentLayerId, wave, currentSpawingPoint, enemyShape);
    }

    /**
     * Picks a random candidate and drops occupied ones by recursing. When currentSpawingPoint is
     * given, only points within MIN_MOVE_DISTANCE of enemyShape are taken, and for type 3 the
     * current point is excluded.
     */
    private AddedShape getRandomSpawingPoint(int currentLayerId, int wave, AddedShape currentSpawingPoint, AddedShape enemyShape) {
        // An empty list leaves spawnedShape null, which ends the recursion.
        if (!BountyHunterEngine.getInstance().fixedSpawingShape.isEmpty()) {
            if (BountyHunterEngine.getInstance().fixedSpawingShape.size() == 1) {
                SpawnLocationIndex = 0;
            } else {
                // The random pick is used as an index into the list.
                SpawnLocationIndex = Util.getRandomNumber(0, BountyHunterEngine.getInstance().fixedSpawingShape.size());
            }
            AddedShape shape2 = (AddedShape) BountyHunterEngine.getInstance().fixedSpawingShape.elementAt(SpawnLocationIndex);
            if (!((SpawingPoint) shape2.getShape()).isIsOccupied()) {
                if (currentSpawingPoint != null) {
                    // Only a point within MIN_MOVE_DISTANCE in x of the enemy is accepted. A free
                    // point farther away sets nothing and does not recurse, so the search returns
                    // null without trying the remaining points.
                    if (Math.abs(shape2.getX() - enemyShape.getX()) < Constants.MIN_MOVE_DISTANCE) {
                        if (wave == 3) {
                            // A type 3 enemy may not stay at its current point: that point is
                            // removed and the search repeats.
                            if (shape2.getId() == currentSpawingPoint.getId()) {
                                spawnedShape = null;
                                BountyHunterEngine.getInstance().fixedSpawingShape.removeElementAt(SpawnLocationIndex);
                                // The recursive result is ignored; its pick reaches the caller
                                // through spawnedShape.
                                getRandomSpawingPoint(currentLayerId, wave, currentSpawingPoint, enemyShape);
                            } else {
                                spawnedShape = (AddedShape) BountyHunterEngine.getInstance().fixedSpawingShape.elementAt(SpawnLocationIndex);
                            }
                        } else {
                            spawnedShape = (AddedShape) BountyHunterEngine.getInstance().fixedSpawingShape.elementAt(SpawnLocationIndex);
                        }
                    }
                } else {
                    spawnedShape = (AddedShape) BountyHunterEngine.getInstance().fixedSpawingShape.elementAt(SpawnLocationIndex);
                }
            } else {
                spawnedShape = null;
                // Each occupied point is removed before retrying, so the recursion runs at most
                // once per candidate.
                BountyHunterEngine.getInstance().fixedSpawingShape.removeElementAt(SpawnLocationIndex);
                getRandomSpawingPoint(currentLayerId, wave, currentSpawingPoint, enemyShape);
            }
        }

        // spawnedShape is cleared by getSpawingPoint, so only a pick of this search is returned;
        // the occupancy check filters out a point that is taken.
        if (spawnedShape != null) {
            if (!((SpawingPoint) spawnedShape.getShape()).isIsOccupied()) {
                return spawnedShape;
            } else {
                return null;
            }
        }

        return null;
    }

    // get hiding location from spawning position
    public HidingLocation getHiderLocation(AddedShape enemyShape) {
        // Finds a new spawning point and hiding spot for a live enemy. The type is read from the
        // enemy's class, checked from EnemyFive down to EnemyOne with the first match winning. On
        // success the old point is freed, the new one is stored in the enemy and marked occupied,
        // and the closest spot is returned. In a boss fight with no point found, a random free
        // spot near the enemy is returned instead; otherwise the result is null.
        enemySpawingPoint = null;
        hiderLocation.removeAllElements();

        int wave = -1;
        if (enemyShape.getShape() instanceof EnemyFive) {
            wave = 5;
        } else if (enemyShape.getShape() instanceof EnemyFour) {
            wave = 4;
        } else if (enemyShape.getShape() instanceof EnemyThree) {
            wave = 3;
        } else if (enemyShape.getShape() instanceof EnemyTwo) {
            wave = 2;
        } else if (enemyShape.getShape() instanceof EnemyOne) {
            wave = 1;
        }
        if (wave != -1) {
            // Passing the enemy's current spawning point limits the search to its hider set and to
            // points within MIN_MOVE_DISTANCE of the enemy.
            enemySpawingPoint = getSpawingPoint(enemyShape.getLayerId(), wave, (AddedShape) ((Enemy) enemyShape.getShape()).getSpawingPositionShape(), enemyShape);
        }
        if (enemySpawingPoint != null) {
            for (int h = 0; h < BountyHunterEngine.getInstance().hiderLocationShape.size(); h++) {
                AddedShape hiders = (AddedShape) BountyHunterEngine.getInstance().hiderLocationShape.elementAt(h);
                if (Util.equalsIgnoreCase(new Integer(hiders.getId()).toString(), enemySpawingPoint.getUserData())) {

                    // Passing enemyShape makes getClostHidingLoaction match the hiding set of the
                    // enemy's current hide location.
                    HidingLocation loc = getClostHidingLoaction(enemySpawingPoint, hiders, enemyShape);
                    if (loc != null) {
                        // The previous point is released before the new one is taken, so the enemy
                        // holds only one spawning point at a time.
                        if (((Enemy) enemyShape.getShape()).getSpawingPositionShape() != null) {
                            ((SpawingPoint) ((AddedShape) ((Enemy) enemyShape.getShape()).getSpawingPositionShape()).getShape()).setIsOccupied(false);
                            ((Enemy) enemyShape.getShape()).setSpawingPositionShape(null);
                        }
                        ((Enemy) enemyShape.getShape()).setSpawingPositionShape(enemySpawingPoint);
                        ((SpawingPoint) enemySpawingPoint.getShape()).setIsOccupied(true);
                        return loc;
                    }
                }

            }
        } else {
            // Boss fights fall back to any hider object, chosen at random unless there is only
            // one.
            if (enemySpawingPoint == null && BountyHunterEngine.isBossFight) {
                int randomIndex = 0;
                if (BountyHunterEngine.getInstance().hiderLocationShape.size() != 1) {
                    randomIndex = Util.getRandomNumber(0, BountyHunterEngine.getInstance().hiderLocationShape.size());
                }
                AddedShape hiders = (AddedShape) BountyHunterEngine.getInstance().hiderLocationShape.elementAt(randomIndex);
                if (hiders != null) {
                    for (int a = 0; a < ((EnemyHiderObject) hiders.getShape()).getHideLoctionVector().size(); a++) {
                        HidingLocation location = (HidingLocation) ((EnemyHiderObject) hiders.getShape()).getHideLoctionVector().elementAt(a);
                        if (!location.isIsOccupied()) {
                            // A spot qualifies when the enemy's x is within DISTANCE of the spot's
                            // relative x or within MAX_DISTANCE of its absolute x, and the enemy
                            // is on the hider's layer.
                            if (Math.abs(enemyShape.getX() - location.getRelativeX()) <= Constants.DISTANCE
                                    || (Math.abs(enemyShape.getX() - (location.getHideX() + location.getRelativeX())) < Constants.MAX_DISTANCE && BountyHunterEngine.isBossFight)) {
                                if (enemyShape.getLayerId() == hiders.getLayerId()) {
                                    hiderLocation.addElement(location);
                                }
                            }
                        }

                    }
                }
            }

            if (!hiderLocation.isEmpty()) {
                if (enemySpawingPoint != null) {
                    if (((Enemy) enemyShape.getShape()).getSpawingPositionShape() != null) {
                        ((SpawingPoint) ((AddedShape) ((Enemy) enemyShape.getShape()).getSpawingPositionShape()).getShape()).setIsOccupied(false);
                        ((Enemy) enemyShape.getShape()).setSpawingPositionShape(null);
                    }
                    ((Enemy) enemyShape.getShape()).setSpawingPositionShape(enemySpawingPoint);
                    ((SpawingPoint) enemySpawingPoint.getShape()).setIsOccupied(true);
                }
                if (hiderLocation.size() == 1) {
                    hiderLocationIndex = 0;
                    return (HidingLocation) hiderLocation.elementAt(hiderLocationIndex);
                } else {
                    // The draw is shifted down by one to give an index, and a draw equal to size
                    // plus one is clamped to the last element. With three spots, draws 1 to 3 give
                    // indices 0 to 2, and a draw of 4 gives 2.
                    hiderLocationIndex = Util.getRandomNumber(1, hiderLocation.size() + 1);
                    if (hiderLocationIndex == hiderLocation.size() + 1) {
                        return (HidingLocation) hiderLocation.elementAt(hiderLocationIndex - 2);
                    }
                    return (HidingLocation) hiderLocation.elementAt(hiderLocationIndex - 1);
                }

            }
        }

        return null;
    }

    //////////////////////////////
    /////////// horse rider////////////////////////
    public void AddHorseRiderToScreeen(int healtMultiplier, int map) {
        // Places healtMultiplier horse riders, each on a different start point drawn at random
        // from the map's list, and inserts them into horseRiderEnemyVect ordered by y. Used points
        // are removed, so the count must not exceed the points available: four on maps 0 and 1,
        // three on others.
        setHorseRiderPostion(map);
        for (int i = 0; i < healtMultiplier; i++) {
            int randomPos = Util.getRandomNumber(0, horseRiderPosion.size());
            XYPosition pos = (XYPosition) horseRiderPosion.elementAt(randomPos);
            HorseRiderEnemy enemy = new HorseRiderEnemy();
            enemy.init(false, i, pos.getX(), pos.getY(), map, BountyHunterEngine.getInstance().enemyTantra, 11, 10, 4,
                    Constants.HORSE_RIDER_HEALTH, Constants.ENEMY_BULLET_DAMAGE, 1);

            // Inserting in order keeps horseRiderEnemyVect sorted by y without a later sort.
            sortHorseRider(pos.getY(), enemy);
            // Removing the used point keeps two riders off the same start point.
            horseRiderPosion.removeElementAt(randomPos);
        }
    }

    /**
     * Keys the insertion on the new rider's start y.
     */
    private void sortHorseRider(int horsePosY, HorseRiderEnemy enemy) {
        int insertLoc = findInsertLocation(horsePosY);
        addTOPosition(insertLoc, enemy);

    }

    /**
     * Binary search over horseRiderEnemyVect, which must be ascending by getFinalY, for where
     * horsePosY belongs. An equal y returns that index, and an empty vector gives 0. With final y
     * values [150, 180, 200] and y 190, mid 1 (180) moves low to 2. With one element left, 200
     * exceeds 190, so 2 is returned.
     */
    private static int findInsertLocation(int horsePosY) {
        int vectorSize = BountyHunterEngine.getInstance().horseRiderEnemyVect.size();
        int low = 0;
        int high = vectorSize;
        while (low < high) {
            int mid = (low + high) >> 1;
            int currentHorsePosY = ((HorseRiderEnemy) BountyHunterEngine.getInstance().horseRiderEnemyVect.elementAt(mid)).getFinalY();
            if (horsePosY == currentHorsePosY) {
                return mid;
            }
            // With one element left in range, the new rider goes before it if that element's y is
            // larger, otherwise after it.
            if (high - low <= 1) {
                int currentLowY = ((HorseRiderEnemy) BountyHunterEngine.getInstance().horseRiderEnemyVect.elementAt(low)).getFinalY();
                if (currentLowY > horsePosY) {
                    return low;
                }
                return high;
            }
            if (horsePosY > currentHorsePosY) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return high;
    }


    /**
     * Appends when pos is at or past the end; otherwise it inserts and shifts later riders up by
     * one.
     */
    private static void addTOPosition(int pos, HorseRiderEnemy enemy) {
        if (BountyHunterEngine.getInstance().horseRiderEnemyVect.size() <= pos) {
            BountyHunterEngine.getInstance().horseRiderEnemyVect.addElement(enemy);
        } else {
            BountyHunterEngine.getInstance().horseRiderEnemyVect.insertElementAt(enemy, pos);
        }
    }

}
