/*
 * Runs the whole game under Robolectric on a landscape 800x480 screen and checks the engine's
 * rules by reading its static state. Frames come from calling the canvas's paint by hand, not from
 * the drawing thread. startGame creates the game activity once and paints past the logo and
 * splash. Each test then calls playMission to load a mission and uses helpers to advance frames,
 * tap screen points, force enemies to die or bring shapes in as the level would. The canvas field
 * is static and the engine, hero and handlers are singletons, so a test starts from the state the
 * previous one left and sets any score, bounty or mode flag it depends on itself.
 */
package com.garlevel.bountyhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.PowerManager;

import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.background.Background;
import com.garlevel.majormayhem.cutomshape.OilTank;
import com.garlevel.majormayhem.helper.HidingLocation;
import com.garlevel.majormayhem.level.LevelCreator;
import com.garlevel.majormayhem.level.RmsDataStore;
import com.garlevel.majormayhem.level.RmsOfBossInfo;
import com.garlevel.majormayhem.powerups.PowerUpsManager;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.bullet.BulletHandler;
import com.garlevel.majormayhem.view.bullet.PistolBullet;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyFive;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.majormayhem.view.enemy.HorseRider;
import com.garlevel.majormayhem.view.enemy.HorseRiderEnemy;
import com.garlevel.majormayhem.view.hider.Balloon;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject13;
import com.garlevel.majormayhem.view.hider.TrainCompartment;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Random;
import java.util.Vector;

/**
 * The engine's rules, played through the real canvas, level file and game classes: a mission is
 * loaded the way the canvas loads it (state 9) and run frame by frame (state 10).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BountyHunterEngineTest {

	/**
	 * Static so that startGame creates the activity and runs the logo and splash only once; after
	 * that, every startGame call returns at the null check.
	 */
	private static BountyHunterCanvas canvas;
	/**
	 * The bitmap matches the configured screen size; paint draws into it only to advance the game,
	 * and no test reads its pixels.
	 */
	private final Canvas screen = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
	private final Paint paint = new Paint();
	private final BountyHunterEngine engine = BountyHunterEngine.getInstance();

	/** Logo, English and splash, once per test run, as the canvas runs them. */
	@Before
	public void startGame() {
		// Gives every media source a 1000 ms duration and no preparation delay so the game's
		// sounds can play under Robolectric; it sits before the early return because Robolectric
		// resets its shadows before each test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		if (canvas != null) {
			return;
		}
		// created only: the drawing thread (started on resume) would run the canvas beside the test
		Robolectric.buildActivity(BountyHunterMidlet.class).create();
		canvas = BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance());
		// The 20-frame bound stops a state that never changes from hanging the run; no assertion
		// follows, so setup carries on from whatever state it reached.
		for (int i = 0; i < 20 && BountyHunterCanvas.getCanvasState() == Constants.STATE_LOGO; i++) {
			canvas.paint(screen, paint);
		}
		// The language is set by a direct call instead of a tap on the language screen, and the
		// splash loop below then runs up to 40 frames.
		LocalizedText.getInstance().languageSelected(2);
		for (int i = 0; i < 40 && BountyHunterCanvas.getCanvasState() == Constants.STATE_SPLASH; i++) {
			canvas.paint(screen, paint);
		}
	}

	/**
	 * One frame is one paint call; the tests rely on paint both updating and drawing the game, as
	 * one tick of the view's thread would.
	 */
	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			canvas.paint(screen, paint);
		}
	}

	/**
	 * Loads a mission the way the canvas does and paints up to 30 frames while the loading state
	 * lasts. The two assertions fail if loading takes longer or ends anywhere but game start with
	 * the engine in play.
	 */
	private void playMission(int boss, int mission) {
		BountyHunterCanvas.setCurrentBoss(boss);
		BountyHunterCanvas.setCurrentMission(mission);
		canvas.setCanvasState(Constants.STATE_INGAME_LOADNG);
		// The state is set through the canvas and read through a static getter, so this loop
		// watches the same value the canvas changes.
		for (int i = 0; i < 30 && BountyHunterCanvas.getCanvasState() == Constants.STATE_INGAME_LOADNG; i++) {
			canvas.paint(screen, paint);
		}
		assertEquals(Constants.STATE_GAME_START, BountyHunterCanvas.getCanvasState());
		assertEquals(Constants.ENGINE_STATE_GAME_PLAY, BountyHunterEngine.getEngineState());
	}

	/**
	 * Press and release go straight to the canvas with no frame between them, skipping the view's
	 * touch queue, so the tap has taken effect before the next assertion.
	 */
	private void tap(int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	/** Kills the hero with his last heart. */
	private void die() {
		// Health is set to exactly 10 and a 10-damage hit follows; the other arguments are null
		// and zeros. The tests then expect the revive screen, or a loss in survival mode.
		Hero.getInstance().setCharacterCurrHealth(10);
		Hero.getInstance().checkBulletCollsion(10, null, 0, 0, 0);
	}

	// In-game screen buttons (inGameMenu.menuex on 800x480): one row at y 346.
	private static final int ROW_Y = 346;
	/**
	 * X centres of the buttons on the row at ROW_Y. Some screens share a position: the revive
	 * video button and the lose screen's replay button are both at x 337.
	 */
	private static final int PAUSE_RESUME_X = 175, PAUSE_REPLAY_X = 287, PAUSE_HOME_X = 400;
	private static final int REVIVE_VIDEO_X = 337, REVIVE_NO_X = 562;
	private static final int LOSE_REPLAY_X = 337, ALERT_NO_X = 462, WIN_NEXT_X = 280;
	// The health power-up icon, third of the column under the pause button
	private static final int HEALTH_ICON_X = 35, HEALTH_ICON_Y = 315;

	/** Runs until the hero stands for a fight and its first wave is out. */
	private void runToFight() {
		// Allows up to 600 frames to reach the first fight. currentShoot being 0 shows that the
		// fight has only just begun.
		for (int i = 0; i < 600 && !BountyHunterEngine.isFight; i++) {
			frames(1);
		}
		assertTrue(BountyHunterEngine.isFight);
		assertEquals(0, BountyHunterEngine.currentShoot);
	}

	/** The player kills every enemy out now (a dying enemy leaves EnemyHandler). */
	private void killEnemiesOnScreen() {
		// Always takes index 0, so the loop ends only because each STATE_DIE call shrinks the
		// vector. If an enemy stayed listed, this would never return.
		while (!EnemyHandler.getInstance().isVectorEmpty()) {
			((Enemy) EnemyHandler.getInstance().getEnemyAddedShapeAtIndex(0).getShape()).setCurrentState(Enemy.STATE_DIE);
		}
	}

	@Test
	public void aClearedWaveBringsTheNextOne() {
		// Once the first wave is cleared, one frame is enough for the level creator to move to
		// wave 2 and put its enemies out, marked as wave-generated.
		playMission(0, 0);
		runToFight();
		assertEquals(1, LevelCreator.getCurrentWaveCounter());
		assertFalse(EnemyHandler.getInstance().isVectorEmpty());
		killEnemiesOnScreen();
		frames(1);
		assertEquals(2, LevelCreator.getCurrentWaveCounter());
		assertFalse(EnemyHandler.getInstance().isVectorEmpty());
		assertTrue(((Enemy) EnemyHandler.getInstance().getEnemyAddedShapeAtIndex(0).getShape()).isIswaveGenerated());
	}

	/** Plays on, the player killing every other enemy and the hero kept alive, until one of this kind is out. */
	private AddedShape playToEnemy(Class<?> kind) {
		// Runs up to 3000 frames. Each frame refills the hero's health so enemy fire cannot end
		// the run first. Enemies are scanned from the end because killing one removes it from the
		// vector, and a backward scan keeps the lower indexes valid.
		for (int i = 0; i < 3000; i++) {
			Hero.getInstance().setCharacterCurrHealth(Hero.getInstance().getCharacterHealth());
			for (int e = EnemyHandler.getInstance().getEnemyVector().size() - 1; e >= 0; e--) {
				AddedShape enemy = EnemyHandler.getInstance().getEnemyAddedShapeAtIndex(e);
				if (kind.isInstance(enemy.getShape())) {
					return enemy;
				}
				((Enemy) enemy.getShape()).setCurrentState(Enemy.STATE_DIE);
			}
			frames(1);
			// Standing while facing right is taken to mean the hero is blocked. The tap lands at
			// the jump button's centre: for a 100-pixel-wide button on the 800-pixel screen, x is
			// 800 - 50 = 750.
			if (Hero.getHeroState() == Constants.STATE_HERO_STAND_RIGHT) {
				// blocked by a hurdle or a platform: the player jumps
				tap(Constants.SCREEN_WIDTH - (Constants.JUMP_BUTTON.getWidth() >> 1), Constants.SCREEN_HEIGHT - (Constants.JUMP_BUTTON.getHeight() >> 1));
			}
		}
		// Names the missing class so a mission that never brings this enemy fails with a clear
		// message.
		throw new AssertionError("no " + kind.getSimpleName());
	}

	@Test
	public void anEnemyWalksFromItsRevealPointBackToCover() {
		// Health is refilled every frame. Each frame the enemy may move at most WALK_SPEED pixels,
		// so a jump or warp back to cover fails the assertion. Counting starts on the frame the
		// state goes from reveal to hide.
		playMission(3, 2);
		AddedShape five = playToEnemy(EnemyFive.class);
		Enemy enemy = (Enemy) five.getShape();
		// its cover (a house) has the reveal point level with the hide point, 40 px to the right
		int backFrames = 0;
		for (int i = 0; i < 400 && backFrames < 3; i++) {
			Hero.getInstance().setCharacterCurrHealth(Hero.getInstance().getCharacterHealth());
			int x = five.getX(), state = enemy.getCurrentState();
			frames(1);
			assertTrue(Math.abs(five.getX() - x) <= Constants.WALK_SPEED);
			// && binds tighter than ||, so once counting starts it goes on every frame whatever
			// the state, until three frames have been counted.
			if (backFrames > 0 || state == Enemy.STATE_REVEAL && enemy.getCurrentState() == Enemy.STATE_HIDE) {
				backFrames++;
			}
		}
		assertEquals(3, backFrames);
	}

	/** Brings in a set piece the way its level shape does when it comes on screen. */
	private void enterShape(int id, String userData) {
		// The ImageShape carries only the id the engine switches on. y is fixed at 440, and
		// userData is passed as given: "1" for the horse rider and empty for the set pieces.
		AddedShape shape = new AddedShape();
		shape.setShape(new com.garlevel.runner.model.ImageShape());
		shape.getShape().setId(id);
		shape.setUserData(userData);
		shape.setY(440);
		engine.shapeEnteredInScreen(shape);
	}

	@Test
	public void horseRidersRideAfterTheHorseBossDiedAndAKilledOnePaysItsBountyOnce() {
		playMission(0, 0);
		// Integer.MAX_VALUE damage is more than any health the horse boss can have. Up to 600
		// frames follow until the engine leaves play, and the result must be a win.
		enterShape(Constants.BOSS_ON_HORSE_ID, "");
		((HorseRiderEnemy) engine.horseRiderEnemyVect.elementAt(0)).BossHitted(Integer.MAX_VALUE);
		for (int i = 0; i < 600 && BountyHunterEngine.getEngineState() == Constants.ENGINE_STATE_GAME_PLAY; i++) {
			frames(1);
		}
		assertEquals(Constants.ENGINE_STATE_GAME_WIN, BountyHunterEngine.getEngineState());

		// The mission is loaded again for the rider half. After 20 frames the game must still be
		// in play with the rider listed. A hit for exactly its health must then remove it and
		// raise the score by exactly 1, so the bounty is not paid again on the frames while it
		// leaves.
		playMission(0, 0);
		enterShape(Constants.HORSE_RIDER_ENEMY_ID, "1");
		HorseRiderEnemy rider = (HorseRiderEnemy) engine.horseRiderEnemyVect.elementAt(0);
		frames(20);
		assertEquals(Constants.ENGINE_STATE_GAME_PLAY, BountyHunterEngine.getEngineState());
		assertTrue(engine.horseRiderEnemyVect.contains(rider));
		int score = BountyHunterEngine.getScore();
		rider.BossHitted(Constants.HORSE_RIDER_HEALTH);
		for (int i = 0; i < 600 && engine.horseRiderEnemyVect.contains(rider); i++) {
			frames(1);
		}
		assertFalse(engine.horseRiderEnemyVect.contains(rider));
		assertEquals(score + 1, BountyHunterEngine.getScore());
	}

	@Test
	public void fireCostsHealthAndTheLastHitOffersARevive() {
		// One fire collision costs 10 health and, with health left over, must not mark death by
		// fire.
		playMission(0, 1);
		Hero hero = Hero.getInstance();
		int health = hero.getCharacterCurrHealth();
		AddedShape fire = new AddedShape();
		fire.setShape(new com.garlevel.majormayhem.cutomshape.Fire());
		fire.getShape().setId(Constants.FIRE_ID);
		engine.shapeCollisionOcurrent(fire);
		assertEquals(health - 10, hero.getCharacterCurrHealth());
		assertFalse(BountyHunterEngine.isDieInFire);
		hero.setCharacterCurrHealth(10);
		hero.checkBulletCollsion(10, null, 0, 0, 0);
		assertEquals(Constants.ENGINE_STATE_REVIVE, BountyHunterEngine.getEngineState());
		// updateScore adds its argument, so the score becomes REVIVE_COST - 1. For a cost of 50
		// and a score of 7 it adds 42, giving 49, and the revive is refused. Adding 1 more makes
		// 50, the revive succeeds, the whole 50 is spent and health is back to full.
		BountyHunterEngine.updateScore(Constants.REVIVE_COST - BountyHunterEngine.getScore() - 1);
		assertFalse(engine.reviveHero(true));
		BountyHunterEngine.updateScore(1);
		assertTrue(engine.reviveHero(true));
		assertEquals(0, BountyHunterEngine.getScore());
		assertEquals(Constants.ENGINE_STATE_GAME_PLAY, BountyHunterEngine.getEngineState());
		assertEquals(hero.getCharacterHealth(), hero.getCharacterCurrHealth());
	}

	@Test
	public void theFinishWinsTheLevelAndUnlocksTheNextMission() {
		// The bounty starts at 40 and the level scores 25, so the finish must give a total of 65,
		// with 25 for this level. Finishing at full health gives 3 hearts and unlocks mission 1 of
		// boss 0.
		BountyHunterCanvas.totalCollectedBounty = 40;
		playMission(0, 0);
		BountyHunterEngine.setScore(25);
		AddedShape finish = new AddedShape();
		finish.setShape(new com.garlevel.runner.model.ImageShape());
		finish.getShape().setId(Constants.FINISH_SHAPE_ID);
		engine.shapeCollisionOcurrent(finish);
		assertTrue(engine.isLevelComplete());
		assertEquals(Constants.ENGINE_STATE_GAME_WIN, BountyHunterEngine.getEngineState());
		assertEquals(65, BountyHunterCanvas.totalCollectedBounty);
		assertEquals(25, BountyHunterCanvas.colleactedCoinsPerLevel);
		assertEquals(3, ((RmsDataStore) BountyHunterCanvas.levelrmsVector.elementAt(0)).getHeart());
		assertEquals(1, ((RmsOfBossInfo) BountyHunterCanvas.bossrmsVector.elementAt(0)).getUnlockedMission());

		// a replay with one heart left keeps the best stars and unlocks nothing more
		playMission(0, 0);
		// On the replay the hero finishes with 10 health. The stored hearts must stay at 3 and the
		// unlocked mission at 1, so a worse result does not overwrite a better one.
		Hero.getInstance().setCharacterCurrHealth(10);
		engine.shapeCollisionOcurrent(finish);
		assertEquals(3, ((RmsDataStore) BountyHunterCanvas.levelrmsVector.elementAt(0)).getHeart());
		assertEquals(1, ((RmsOfBossInfo) BountyHunterCanvas.bossrmsVector.elementAt(0)).getUnlockedMission());
	}

	@Test
	public void theGameActivityLetsTheScreenSleepOnceItIsDestroyed() {
		// Builds a second activity of its own instead of using the shared one. The latest wake
		// lock is the one this create took, and destroy must release it.
		ActivityController<BountyHunterMidlet> midlet = Robolectric.buildActivity(BountyHunterMidlet.class).create();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		midlet.destroy();
		assertFalse(lock.isHeld());
	}

	@Test
	public void winningTheBossLevelKillsTheBossAndShowsTheBossKilledScreen() {
		((RmsOfBossInfo) BountyHunterCanvas.bossrmsVector.elementAt(1)).setUnlockedMission(4);
		playMission(1, 4);
		AddedShape finish = new AddedShape();
		finish.setShape(new com.garlevel.runner.model.ImageShape());
		finish.getShape().setId(Constants.FINISH_SHAPE_ID);
		// A finish on this mission must mark boss 1 killed and set loadNewBoss. The menu loading
		// state is then painted for up to 20 frames and must end on the boss-killed screen.
		engine.shapeCollisionOcurrent(finish);
		assertTrue(((RmsOfBossInfo) BountyHunterCanvas.bossrmsVector.elementAt(1)).isBossKiled());
		assertTrue(BountyHunterCanvas.loadNewBoss);
		canvas.setCanvasState(Constants.STATE_MENU_LOADING);
		for (int i = 0; i < 20 && BountyHunterCanvas.getCanvasState() == Constants.STATE_MENU_LOADING; i++) {
			canvas.paint(screen, paint);
		}
		assertEquals(Constants.STATE_BOSS_KILLED_STATE, BountyHunterCanvas.getCanvasState());
	}

	/** Plays a boss's last mission up to the boss, the player clearing the waves before it. */
	private Enemy runToBoss(int boss) {
		// Set before loading, as the second boss test below also does.
		BountyHunterCanvas.isRedBulletHelpDisplay = true;
		playMission(boss, 4);
		// Enemies are cleared before each frame until the engine reports the boss fight. The enemy
		// at index 0 after that frame is taken to be the boss.
		for (int i = 0; i < 3000 && !BountyHunterEngine.isBossFight; i++) {
			killEnemiesOnScreen();
			frames(1);
		}
		return (Enemy) EnemyHandler.getInstance().getEnemyAddedShapeAtIndex(0).getShape();
	}

	@Test
	public void theSecondBossCrossesTheOpenToACoverTooFarToJump() {
		Enemy boss = runToBoss(1);
		HidingLocation cover = boss.getHideLocation();
		// Compares by reference, so the loop ends as soon as the boss holds a different
		// HidingLocation object. Health is refilled every frame so the hero outlasts the crossing.
		for (int i = 0; i < 2000 && boss.getHideLocation() == cover; i++) {
			Hero.getInstance().setCharacterCurrHealth(Hero.getInstance().getCharacterHealth());
			frames(1);
		}
		// the boss level's two covers lie farther apart than a boss jumps
		assertTrue(boss.getHideLocation() != cover);
		assertEquals(Enemy.STATE_STAND_N_SHOOT, boss.getCurrentState());
	}

	@Test
	public void theSecondBossWithEveryCoverTakenFightsInTheOpenAndDies() {
		BountyHunterCanvas.isRedBulletHelpDisplay = true;
		playMission(1, 4);
		for (int i = 0; i < 3000 && !BountyHunterEngine.isBossFight; i++) {
			killEnemiesOnScreen();
			// the boss's covers (the boxes) are taken as they come on screen
			for (Object hider : engine.hiderLocationShape) {
				if (((AddedShape) hider).getShape() instanceof EnemyHiderObject13) {
					for (Object spot : ((EnemyHiderObject13) ((AddedShape) hider).getShape()).getHideLoctionVector()) {
						((HidingLocation) spot).setIsOccupied(true);
					}
				}
			}
			frames(1);
		}
		Enemy boss = (Enemy) EnemyHandler.getInstance().getEnemyAddedShapeAtIndex(0).getShape();
		assertEquals(null, boss.getHideLocation());
		// Killing the boss directly must still lead to a win within 100 frames.
		boss.setCurrentState(Enemy.STATE_KILLED);
		frames(100);
		assertEquals(Constants.ENGINE_STATE_GAME_WIN, BountyHunterEngine.getEngineState());
	}

	@Test
	public void aPowerUpIsRefusedWithoutCoinsAndPaidWithThem() {
		// With no bounty, a tap on the health icon must open the alert and leave the score at 0.
		// Health is lowered by 10 first so the pack has something to restore.
		BountyHunterCanvas.totalCollectedBounty = 0;
		playMission(0, 1);
		frames(40);
		Hero hero = Hero.getInstance();
		hero.setCharacterCurrHealth(hero.getCharacterHealth() - 10);
		tap(HEALTH_ICON_X, HEALTH_ICON_Y);
		assertEquals(Constants.ENGINE_STATE_ALERT, BountyHunterEngine.getEngineState());
		assertEquals(0, BountyHunterEngine.getScore());
		tap(ALERT_NO_X, ROW_Y);
		assertEquals(Constants.ENGINE_STATE_GAME_PLAY, BountyHunterEngine.getEngineState());

		// Adding exactly the pack's cost and tapping again must spend it all, bringing the score
		// back to 0 and health to full.
		BountyHunterEngine.updateScore(PowerUpsManager.HEALTH_PACK_POWER_COST);
		frames(25);
		tap(HEALTH_ICON_X, HEALTH_ICON_Y);
		assertEquals(0, BountyHunterEngine.getScore());
		assertEquals(hero.getCharacterHealth(), hero.getCharacterCurrHealth());
	}

	/** Puts a level object on the front layer mid-screen, as the runner does when it scrolls in. */
	private static AddedShape onScreen(com.garlevel.runner.model.Shape kind, int id, int y) {
		// Layer 3's camera x plus 400 is the middle of the 800-pixel screen. The shape is given
		// the same layer id it is inserted on.
		AddedShape shape = new AddedShape();
		shape.setShape(kind);
		kind.setId(id);
		shape.setX(RunnerManager.getManager().getCurrentCamX(3) + 400);
		shape.setY(y);
		shape.setLayerId(3);
		RunnerManager.getManager().insertObjectOnScreen(shape, 3);
		return shape;
	}

	@Test
	public void anOilTankBlastKillsAHorseRiderAndTheSameTankExplodesAgainWhenItComesBack() {
		// One frame after the blast the rider must be dead. The tank then has up to 200 frames to
		// leave layer 3's on-screen list.
		playMission(0, 0);
		RunnerManager runner = RunnerManager.getManager();
		AddedShape rider = onScreen(new HorseRider(), Constants.HORSE_RIDER_ID, 300);
		AddedShape tank = onScreen(new OilTank(), Constants.OIL_TANK_ID, 300);
		((OilTank) tank.getShape()).tankBlast();
		frames(1);
		assertFalse(((HorseRider) rider.getShape()).isIsAlive());
		for (int i = 0; i < 200 && runner.getOnScreenObjects(3).contains(tank); i++) {
			frames(1);
		}
		assertFalse(runner.getOnScreenObjects(3).contains(tank));
		// the same shape comes on screen again and is shot: it explodes again before it goes
		runner.insertObjectOnScreen(tank, 3);
		((OilTank) tank.getShape()).tankBlast();
		frames(1);
		// The same object is inserted and blasted again. After one frame it must still be listed,
		// because it explodes before it goes.
		assertTrue(runner.getOnScreenObjects(3).contains(tank));
	}

	@Test
	public void aShotBalloonAddsThePointsItsLabelShows() {
		playMission(0, 0);
		AddedShape balloon = onScreen(new Balloon(), Constants.BALLON_ID, 200);
		frames(1);
		StringBuilder label = new StringBuilder();
		// A Canvas subclass that records the last drawn text starting with "+" and still draws
		// everything. Painting with it stops when the score changes, and the last label must match
		// the gain: a gain of 5 must have been drawn as "+5".
		Canvas recording = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint p) {
				if (text.startsWith("+")) {
					label.replace(0, label.length(), text);
				}
				super.drawText(text, x, y, p);
			}
		};
		int score = BountyHunterEngine.getScore();
		((Balloon) balloon.getShape()).getDammaged(100);
		for (int i = 0; i < 200 && BountyHunterEngine.getScore() == score; i++) {
			canvas.paint(recording, paint);
		}
		assertEquals("+" + (BountyHunterEngine.getScore() - score), label.toString());
	}

	@Test
	public void aShakingCameraMovesEachBackgroundLayerWithItsBand() {
		playMission(0, 0);
		Background background = new Background();
		background.init();
		Bitmap layer = Constants.PLATFORMIMG_4.getImage();
		// Finds the first fully opaque pixel in the layer image's top row. If none existed, x
		// would reach the width and getPixel would throw.
		int x = 0;
		while (Color.alpha(layer.getPixel(x, 0)) < 255) {
			x++;
		}
		// the camera shakes 5 pixels up: the nearest layer's top row moves up with it, unclipped
		Bitmap shot = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		// The third argument is the shake offset. With 5, the top row must appear at BGLAYER_8_Y -
		// 5, unclipped.
		background.paint(new Canvas(shot), paint, 5);
		assertEquals(layer.getPixel(x, 0), shot.getPixel(x, Constants.BGLAYER_8_Y - 5));
	}

	@Test
	public void aChariotKeepsTheHeroStandingUntilItIsGone() {
		playMission(0, 0);
		// After 30 frames the chariot flag, the update stop and the fight must all be set, even
		// with no enemy out. Once the rider is killed and every released enemy is cleared, the
		// empty chariot list must leave all three flags clear.
		enterShape(Constants.CHARIOT_ID, "");
		// the chariot drives in with no enemy out yet: the fight must not end
		frames(30);
		assertTrue(BountyHunterEngine.isIsCharoitEnter());
		assertTrue(BountyHunterEngine.stopUpdate);
		assertTrue(BountyHunterEngine.isFight);
		// the player kills the rider and each enemy it lets out; the chariot drives off and the fight ends
		((Chariot) engine.chariotVect.elementAt(0)).setChariotRiderKill(true);
		for (int i = 0; i < 600 && !engine.chariotVect.isEmpty(); i++) {
			killEnemiesOnScreen();
			frames(1);
		}
		assertFalse(BountyHunterEngine.isIsCharoitEnter());
		assertFalse(BountyHunterEngine.stopUpdate);
		assertFalse(BountyHunterEngine.isFight);
	}

	@Test
	public void aTrainCompartmentFillsOnlyItsShareOfHidingSpots() {
		playMission(0, 0);
		// Seeding the shared Util.random with 3 makes the engine's random choices repeat on every
		// run. The seeded generator stays in place for any later test too.
		Util.random = new Random(3);
		enterShape(Constants.TRAIN_ID, "");
		// the train rolls in and is drawn with its compartments
		frames(10);
		assertTrue(BountyHunterEngine.isIstrainEnter());
		// Gathers the distinct compartments named as spawn shapes by the enemies on screen, and
		// expects 3.
		Vector<TrainCompartment> compartments = new Vector<TrainCompartment>();
		for (Object enemy : EnemyHandler.getInstance().getEnemyVector()) {
			Object spawn = ((Enemy) ((AddedShape) enemy).getShape()).getSpawingPositionShape();
			if (spawn instanceof TrainCompartment && !compartments.contains(spawn)) {
				compartments.addElement((TrainCompartment) spawn);
			}
		}
		assertEquals(3, compartments.size());
		// each compartment holds half its spots (the engine's 50%), frame after frame
		for (TrainCompartment compartment : compartments) {
			int occupied = 0;
			for (Object spot : compartment.getHideLoctionVector()) {
				occupied += ((HidingLocation) spot).isIsOccupied() ? 1 : 0;
			}
			// Integer division: a compartment with 5 spots must have 2 occupied, and one with 4
			// must have 2.
			assertEquals(compartment.getHideLoctionVector().size() / 2, occupied);
		}
	}

	@Test
	public void anEnemyShotFromTheSkyLeavesTheBulletListSoTheFightCanClose() {
		playMission(0, 0);
		// a roof shot (its depth is the far depth, as is the shot's end) with equal x and y distances
		PistolBullet shot = new PistolBullet();
		// The shot starts at (371, 134) and ends at (85, 420), so both distances are 286. The end
		// depth is the screen bottom's depth plus VIRTUAL_DIST. Within 60 frames the shot must
		// have left the enemy bullet list.
		shot.init(Constants.ENEMY_BULLET_DAMAGE, 371, 134, engine.getZ(134), 85, 420,
				engine.getZ(Constants.SCREEN_HEIGHT) + Constants.VIRTUAL_DIST, Constants.ENEMY_BULEET_SPED1, 1, 0,
				engine.getLayerID(420), false, null, 3);
		BulletHandler.getInstance().addBullet(shot);
		frames(60);
		assertFalse(BulletHandler.getInstance().getEnemy_Bullet_Vector().contains(shot));
	}

	@Test
	public void theBackKeyPausesTheGameAndThePauseScreenResumes() {
		playMission(0, 0);
		// The first back press pauses the game. Over 10 paused frames the hero's x must not
		// change, and a second back press must leave the game paused rather than resume it.
		BountyHunterMidlet.getInstance().onBackPressed();
		assertEquals(Constants.ENGINE_STATE_GAME_PAUSE, BountyHunterEngine.getEngineState());
		int heroX = Hero.getInstance().getHeroX();
		frames(10);
		assertEquals(heroX, Hero.getInstance().getHeroX());
		BountyHunterMidlet.getInstance().onBackPressed();
		assertEquals(Constants.ENGINE_STATE_GAME_PAUSE, BountyHunterEngine.getEngineState());
		tap(PAUSE_RESUME_X, ROW_Y);
		assertEquals(Constants.ENGINE_STATE_GAME_PLAY, BountyHunterEngine.getEngineState());
	}

	@Test
	public void thePauseScreenReplaysTheLevelOrGoesHome() {
		playMission(0, 0);
		// The tap lands 4 pixels inside the pause button's top-left corner. Replay must go back to
		// loading, and 30 frames later the game must be in play.
		tap(Constants.PAUSE_BUTTON_X + 4, Constants.PAUSE_BUTTON_Y + 4);
		assertEquals(Constants.ENGINE_STATE_GAME_PAUSE, BountyHunterEngine.getEngineState());
		tap(PAUSE_REPLAY_X, ROW_Y);
		assertEquals(Constants.STATE_INGAME_LOADNG, BountyHunterCanvas.getCanvasState());
		frames(30);
		assertEquals(Constants.ENGINE_STATE_GAME_PLAY, BountyHunterEngine.getEngineState());
		tap(Constants.PAUSE_BUTTON_X + 4, Constants.PAUSE_BUTTON_Y + 4);
		tap(PAUSE_HOME_X, ROW_Y);
		assertEquals(Constants.STATE_MENU_LOADING, BountyHunterCanvas.getCanvasState());
		// Going home leaves the engine in state -1 while the menu loads.
		assertEquals(-1, BountyHunterEngine.getEngineState());
	}

	@Test
	public void givingUpTheReviveLosesAndReplayStartsTheLevelAgain() {
		playMission(0, 1);
		die();
		assertEquals(Constants.ENGINE_STATE_REVIVE, BountyHunterEngine.getEngineState());
		// no rewarded video is available: the game says so and the hero stays dead
		tap(REVIVE_VIDEO_X, ROW_Y);
		// The video tap posts its result to the main looper, so idling the looper lets the
		// no-video dialog show. The revive state must survive it, and only the no button leads to
		// the loss.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Constants.ENGINE_STATE_REVIVE, BountyHunterEngine.getEngineState());
		tap(REVIVE_NO_X, ROW_Y);
		assertEquals(Constants.ENGINE_STATE_GAME_LOSE, BountyHunterEngine.getEngineState());
		tap(LOSE_REPLAY_X, ROW_Y);
		assertEquals(Constants.STATE_INGAME_LOADNG, BountyHunterCanvas.getCanvasState());
	}

	@Test
	public void theWinScreenNextButtonPlaysTheNextMission() {
		playMission(0, 0);
		AddedShape finish = new AddedShape();
		finish.setShape(new com.garlevel.runner.model.ImageShape());
		finish.getShape().setId(Constants.FINISH_SHAPE_ID);
		engine.shapeCollisionOcurrent(finish);
		// The win screen's next button must load mission 1 after mission 0.
		tap(WIN_NEXT_X, ROW_Y);
		assertEquals(Constants.STATE_INGAME_LOADNG, BountyHunterCanvas.getCanvasState());
		assertEquals(1, BountyHunterCanvas.getCurrentMission());
	}

	@Test
	public void anEndlessRunCountsKillsAndEndsInLoseAtDeath() {
		// The survival flag is cleared in finally so that later tests sharing the static canvas
		// play normal missions even if an assertion here fails.
		BountyHunterCanvas.isInServivalMode = true;
		BountyHunterCanvas.noOfEnemiesKilled = 0;
		try {
			playMission(0, 0);
			runToFight();
			((Enemy) EnemyHandler.getInstance().getEnemyAddedShapeAtIndex(0).getShape()).setCurrentState(Enemy.STATE_KILLED);
			// In survival mode death must go straight to a loss, with no revive, and the one kill
			// above must be counted.
			die();
			assertEquals(Constants.ENGINE_STATE_GAME_LOSE, BountyHunterEngine.getEngineState());
			assertEquals(1, BountyHunterCanvas.noOfEnemiesKilled);
		} finally {
			BountyHunterCanvas.isInServivalMode = false;
		}
	}

	@Test
	public void depthHelpersOrderTheLayersFromNearToFar() {
		// Walks y from LAYER_0_Y_POS down to LAYER_5_Y_POS in steps of 5. Depth must never fall,
		// while the layer id and zoom must never rise. The starting bounds of -1, 4 and 1 also cap
		// the first layer at 4 and the first zoom at 1.
		int lastZ = -1;
		int lastLayer = 4;
		int lastZoom = 1;
		for (int y = Constants.LAYER_0_Y_POS; y >= Constants.LAYER_5_Y_POS; y -= 5) {
			assertTrue(engine.getZ(y) >= lastZ);
			assertTrue(engine.getLayerID(y) <= lastLayer);
			assertTrue(engine.getZoomPercent(y) <= lastZoom);
			lastZ = engine.getZ(y);
			lastLayer = engine.getLayerID(y);
			lastZoom = engine.getZoomPercent(y);
		}
		// The hero's y must fall in layer 3, the y of LAYER_5_Y_POS in layer 0, and y 0 must give
		// the maximum zoom percent.
		assertEquals(3, engine.getLayerID(Constants.HERO_Y_POS));
		assertEquals(0, engine.getLayerID(Constants.LAYER_5_Y_POS));
		assertEquals(Constants.MAXZOOM_PERECNT, engine.getZoomPercent(0));
	}
}
