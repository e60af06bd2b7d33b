/*
 * Keeps one shared list of enemy shapes, updates and paints it every frame, staggers reveal
 * timing, and picks which enemies, horse riders or chariots fire red bullets. init must run before
 * assignRedBulletShooter or setBullet, since it caches the level, shoot and wave and the number of
 * red-bullet shooters for the current mode (train, horse, chariot or normal).
 * assignRedBulletShooter counts enemies already firing and calls setBullet only when none are.
 * setBullet and setBulletforHorseEnemy share the vect and index fields as scratch space.
 */
package com.garlevel.majormayhem.view.enemy;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.level.LevelCreator;
import com.garlevel.majormayhem.level.RedBulletHandler;
import com.garlevel.majormayhem.view.GameHelp;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

import java.util.Vector;

public class EnemyHandler {

    /**
     * Holds AddedShape entries whose getShape() is cast to Enemy in setPreservedTime, update,
     * assignRedBulletShooter and setBullet, so a shape wrapping anything else throws
     * ClassCastException there.
     */
    private Vector enemy_Vector = new Vector();
    private static EnemyHandler enemyHandler = null;
    /**
     * Static, and reset to zero and recounted on every assignRedBulletShooter call.
     */
    private static int totalRedBulletShooter = 0;
    private int currentLevel, currentShoot, currentWave;
    /**
     * Written only by init, so in normal mode with any of level, shoot or wave at -1 it keeps its
     * previous value.
     */
    private int redBulletShooterCount = 0;
    /**
     * Scratch index written by setPreservedTime, setBullet and setBulletforHorseEnemy.
     */
    int index;

    /**
     * Gives the enemy at position index a preserved time of 0 and every other enemy a random time
     * from getRandomNumber(10, 20). With one enemy it gets 0; with an empty list index stays -1
     * and nothing changes.
     */
    public void setPreservedTime() {

        index = -1;

        if (!enemy_Vector.isEmpty()) {

            if (enemy_Vector.size() == 1) {
                index = 0;
            } else {
                index = Util.getRandomNumber(1, enemy_Vector.size());
            }
            for (int i = 0; i < enemy_Vector.size(); i++) {

                AddedShape shape = (AddedShape) enemy_Vector.elementAt(i);

                if (index == i) {

                    ((Enemy) shape.getShape()).setPreReservedTime(0);

                } else {
                    int time = Util.getRandomNumber(10, 20);
                    ((Enemy) shape.getShape()).setPreReservedTime(time);

                }

            }

        }
    }

    public void reset() {
        enemy_Vector.removeAllElements();
    }

    private EnemyHandler() {
    }

    /**
     * Caches wave, shoot and level from the engine, canvas and level creator, then asks
     * RedBulletHandler how many red-bullet shooters this mode allows.
     */
    public void init() {
        currentWave = LevelCreator.getCurrentWaveCounter();
        currentShoot = BountyHunterEngine.currentShoot;
        currentLevel = BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).levelGenerator.getCurrentLevel();
        if (currentLevel == 14) {
            System.out.println("currentShoot : " + currentShoot + "currentWave " + currentWave);
        }
        if (BountyHunterEngine.isIstrainEnter()) {
            redBulletShooterCount = RedBulletHandler.getInstance().getTotalRedBulletShooterForTrain(currentLevel);
        } else if (BountyHunterEngine.isIsHorseRiderEnter()) {
            redBulletShooterCount = RedBulletHandler.getInstance().getTotalRedBulletShooterForHorse(currentLevel);
        } else if (BountyHunterEngine.isIsCharoitEnter()) {
            redBulletShooterCount = RedBulletHandler.getInstance().getTotalRedBulletShooterForChariot(currentLevel);
        } else {
            // A -1 in any of the three values skips the lookup, leaving the old count in place.
            if (currentLevel != -1 && currentShoot != -1 && currentWave != -1) {
                redBulletShooterCount = RedBulletHandler.getInstance().getTotalRedBulletShooter(currentLevel, currentShoot, currentWave);
            }

        }
    }

    /**
     * Creates the single instance on first call; the private constructor keeps other code from
     * making more.
     */
    public static EnemyHandler getInstance() {
        if (enemyHandler == null) {
            enemyHandler = new EnemyHandler();
        }

        return enemyHandler;
    }

    public void addEnemy(AddedShape shape) {
        enemy_Vector.addElement(shape);
    }

    public void removeAllEnemy() {
        enemy_Vector.removeAllElements();
    }

    /**
     * Matches by getId rather than by reference and removes only the first match; no match leaves
     * the list unchanged.
     */
    public void removeEnemyObject(AddedShape shape) {
        for (int i = 0; i < enemy_Vector.size(); i++) {
            if (((AddedShape) enemy_Vector.elementAt(i)).getId() == shape.getId()) {
                enemy_Vector.removeElementAt(i);
                break;
            }
        }

    }

    /**
     * Vector.removeElementAt throws ArrayIndexOutOfBoundsException for an index outside the list.
     */
    public void removeEnemyAtIndex(int index) {
        enemy_Vector.removeElementAt(index);
    }

    public void paint(Canvas c, Paint p) {
        for (int i = 0; i < enemy_Vector.size(); i++) {
            ((AddedShape) enemy_Vector.elementAt(i)).paint(c, 0, p);
        }
    }

    /**
     * For horse mode, riders are assigned first. Enemies in enemy_Vector are then counted as
     * already firing, so a new batch is chosen only once no listed enemy fires.
     */
    public void assignRedBulletShooter() {
        totalRedBulletShooter = 0;
        if (BountyHunterEngine.isIsHorseRiderEnter()) {
            setBulletforHorseEnemy();
        }
        for (int i = 0; i < enemy_Vector.size(); i++) {

            if (((Enemy) ((AddedShape) enemy_Vector.elementAt(i))
                    .getShape()).isRedBulletFired) {
                totalRedBulletShooter++;
            }
        }
        // All three conditions are needed: no current shooter, at least one enemy to pick from,
        // and a positive allowed count.
        if (totalRedBulletShooter == 0 && !enemy_Vector.isEmpty() && redBulletShooterCount > 0)
        {
            setBullet();
        }
    }

    /**
     * Scratch list of candidates, cleared at the start of each selection pass.
     */
    Vector vect = new Vector();

    public void setBullet() {

        // In chariot mode every chariot is flagged and given a frequency, whatever
        // redBulletShooterCount is.
        if (BountyHunterEngine.isIsCharoitEnter()) {

            for (int i = 0; i < BountyHunterEngine.getInstance().chariotVect.size(); i++) {

                Chariot chariot = (Chariot) BountyHunterEngine.getInstance().chariotVect
                        .elementAt(i);

                chariot.setIsRedBulletFired(true);

                // The handler returns an index into frequencyArray, and the value stored there
                // becomes the chariot's frequency.
                chariot.setRedBulletFiredFrequency(RedBulletHandler.frequencyArray[RedBulletHandler.getInstance().getBulletFiringFrequencyForChariot(currentLevel)]);

            }

        }
        vect.removeAllElements();
        for (int i = 0; i < enemy_Vector.size(); i++) {
            AddedShape shape = (AddedShape) enemy_Vector.elementAt(i);
            if (!((Enemy) shape.getShape()).isRedBulletFired) {
                vect.addElement(shape);
            }
        }

        // Each outer pass marks at most one shooter: it picks a random candidate, marks it,
        // removes it from vect and breaks. Once vect is empty the inner loop does not run, so a
        // count of 3 with 2 candidates gives 2 shooters.
        for (int i = 0; i < redBulletShooterCount; i++) {

            for (int j = 0; j < vect.size(); j++) {

                if (vect.size() == 1) {
                    index = 0;
                } else {
                    index = Util.getRandomNumber(1, vect.size());
                }

                AddedShape shape = (AddedShape) vect.elementAt(index);

                if (((Enemy) shape.getShape()).isIsRedBulletFired()) {
                    vect.removeElementAt(index);
                    continue;
                }
                ((Enemy) shape.getShape()).setIsRedBulletFired(true);

                // The mode decides which handler lookup gives the index into frequencyArray for
                // the enemy's fire count.
                if (BountyHunterEngine.isIstrainEnter()) {
                    ((Enemy) shape.getShape())
                            .setRedBulletFireCount(RedBulletHandler.frequencyArray[RedBulletHandler.getInstance().getBulletFiringFrequencyForTrain(currentLevel)]);
                } else if (BountyHunterEngine.isIsCharoitEnter()) {
                    ((Enemy) shape.getShape())
                            .setRedBulletFireCount(RedBulletHandler.frequencyArray[RedBulletHandler.getInstance().getBulletFiringFrequencyForChariot(currentLevel)]);
                } else {
                    ((Enemy) shape.getShape())
                            .setRedBulletFireCount(RedBulletHandler.frequencyArray[RedBulletHandler.getInstance().getBulletFiringFrequency(currentLevel,
                                            currentShoot, currentWave)]);
                }
                vect.removeElementAt(index);
                break;
            }
        }
    }

    /**
     * Uses the same one-shooter-per-pass selection as setBullet, but draws candidates from the
     * engine's horseRiderEnemyVect instead of enemy_Vector.
     */
    public void setBulletforHorseEnemy() {

        {

            vect.removeAllElements();
            for (int i = 0; i < BountyHunterEngine.getInstance().horseRiderEnemyVect.size(); i++) {
                HorseRiderEnemy enemy = (HorseRiderEnemy) BountyHunterEngine.getInstance().horseRiderEnemyVect.elementAt(i);
                if (!enemy.isIsRedBulletFired()) {
                    vect.addElement(enemy);
                }
            }

            for (int i = 0; i < redBulletShooterCount; i++) {

                for (int j = 0; j < vect.size(); j++) {

                    if (vect.size() == 1) {
                        index = 0;
                    } else {
                        index = Util.getRandomNumber(1, vect.size());
                    }

                    if (vect.elementAt(index) instanceof HorseRiderEnemy) {
                        HorseRiderEnemy enemy = (HorseRiderEnemy) vect.elementAt(index);
                        if (!enemy.isIsRedBulletFired()) {
                            enemy.setIsRedBulletFired(true);
                            enemy.setRedbulletFiringFrequency(RedBulletHandler.frequencyArray[RedBulletHandler.getInstance().getBulletFiringFrequencyForHorse(currentLevel)]);
                            vect.removeElementAt(index);
                            break;
                        } else {
                            vect.removeElementAt(index);
                        }
                    }
                }
            }
        }
    }

    /**
     * Frozen enemies skip shape.update but still take part in the help check below.
     */
    public void update() {
        for (int index = 0; index < enemy_Vector.size(); index++) {
            AddedShape shape = (AddedShape) enemy_Vector.elementAt(index);


            if (!((Enemy) shape.getShape()).isEnemyFreeze()) {
                shape.update();
            }

            // One-time tutorial on level 0: it fires when the help has not been shown yet, the
            // enemy is in its reveal state and not shifted, and the hero is standing. The flag is
            // set and saved through saveRMS so it persists, and later enemies in this loop no
            // longer trigger it.
            if (BountyHunterCanvas.isEnemyShutHelpDisplay == false && ((Enemy) shape.getShape()).getCurrentState() == Enemy.STATE_REVEAL && !((Enemy) shape.getShape()).isShifted
                    && Hero.getHeroState() == Constants.STATE_HERO_STAND && BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).levelGenerator.getCurrentLevel() == 0) {
                BountyHunterCanvas.isEnemyShutHelpDisplay = true;
                BountyHunterMidlet.getInstance().saveRMS();
                GameHelp.getInstance().setLoackedShape(shape);
                GameHelp.getInstance().setHelpText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_ENEMY_SHOOT_HELP_TOUCHSCREEN));
                GameHelp.getInstance().setIsHelpDispaly(true);
                // Places the help a quarter of the screen width left of the enemy's collision
                // point; with a width of 480, the >>2 shift moves it 120 pixels.
                GameHelp.getInstance().initXY(((Enemy) shape.getShape()).getCollisionX() - (Constants.SCREEN_WIDTH >> 2), ((Enemy) shape.getShape()).getCollisionY());
                BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_GAME_HELP);
            }
        }
    }

    /**
     * Returns the live list, so changes made by callers change the handler's enemies.
     */
    public Vector getEnemyVector() {
        return enemy_Vector;
    }

    public AddedShape getEnemyAddedShapeAtIndex(int index) {
        return (AddedShape) enemy_Vector.elementAt(index);
    }

    /**
     * Looks up the stored instance with the same id as the given shape, or returns null if there
     * is none.
     */
    public AddedShape getEnemyAddedShapeObject(AddedShape shape) {
        for (int i = 0; i < enemy_Vector.size(); i++) {
            if (((AddedShape) enemy_Vector.elementAt(i)).getId() == shape.getId()) {
                return ((AddedShape) enemy_Vector.elementAt(i));
            }
        }
        return null;
    }

    /**
     * Returns true at the first enemy whose rectangle, checked on that shape's layer, overlaps the
     * given one; an empty list gives false.
     */
    public boolean checkCollisionWithRect(int _x, int _y, int _w, int _h) {
        for (int i = 0; i < enemy_Vector.size(); i++) {
            AddedShape shape = (AddedShape) enemy_Vector.elementAt(i);
            if (com.garlevel.runner.util.Util.isRectCollision(shape.getX(), shape.getY(), shape.getShape().getWidth(), shape.getShape().getHeight(), _x, _y, _w, _h, shape.getLayerId())) {
                return true;
            }
        }
        return false;
    }

    public boolean isVectorEmpty() {
        if (enemy_Vector.isEmpty()) {
            return true;
        }
        return false;
    }

    public int TotalEnemyOnScreen() {
        return enemy_Vector.size();
    }
}
