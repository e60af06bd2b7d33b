/*
 * Runs one level of play as a single shared engine. load() spreads resource loading over nine
 * frames. update() and paint() drive the scrolling world, and the pointer methods send each touch
 * to the hero, the power-ups, the pause button or the in-game menu, depending on engineState.
 * RunnerManager calls it back as the level's listener when shapes enter, leave or touch the hero;
 * that is where fights, bosses, trains, chariots and horse riders begin. Most state is static and
 * shared with other game classes. setEngineState is the single path that changes state, records
 * wins and losses, and picks the menu screen; resetLevel must run before play, and
 * unLoadResoureces releases what load took.
 */
package com.garlevel.bountyhunter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAds;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.EffectUtil;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.majormayhem.background.Background;
import com.garlevel.majormayhem.cutomshape.Hostage;
import com.garlevel.majormayhem.cutomshape.SpawingPoint;
import com.garlevel.majormayhem.helper.HidingLocationPoints;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.level.LevelCreator;
import com.garlevel.majormayhem.level.WaveGeneratorShape;
import com.garlevel.majormayhem.powerups.PowerUpsManager;
import com.garlevel.majormayhem.view.Cursor;
import com.garlevel.majormayhem.view.DisplayMessage;
import com.garlevel.majormayhem.view.GameHelp;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.bullet.BulletHandler;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.majormayhem.view.enemy.EnemyHandler;
import com.garlevel.majormayhem.view.enemy.HorseRider;
import com.garlevel.majormayhem.view.enemy.HorseRiderEnemy;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject;
import com.garlevel.majormayhem.view.customisemenu.GameWinStar;
import com.garlevel.majormayhem.view.customisemenu.MissionSelectionMenu;
import com.garlevel.majormayhem.view.hider.Train;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.runner.RunnerListener;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.GameActivity;
import com.garlevel.util.ImageLoadInfo;

import java.io.ByteArrayInputStream;
import java.util.Vector;

/**
 * The gameplay engine the canvas drives in states 9 (load) and 10 (play). It is the level's
 * RunnerListener and owns the state machine, the level's coin wallet, the depth helpers and the
 * set pieces (train, chariot, horse riders).
 */
public class BountyHunterEngine implements RunnerListener {

	/**
	 * Read once per level in loadLevel; quick-play and story levels both come from this one file.
	 */
	private static final String	LEVEL_FILE					= "/level.bin";

	/**
	 * Created lazily by getInstance and never replaced, so the same engine and its fields serve
	 * every level.
	 */
	private static BountyHunterEngine engine;

	/**
	 * load() treats -1 as the cue to start loading, and paint() draws nothing while it holds.
	 */
	private static int engineState = -1;
	/**
	 * The last state that differed from the current one; setEngineState updates it only on a real
	 * change.
	 */
	private static int enginePreviousState = -1;
	/**
	 * Coins on hand during the level: set to the saved total in resetLevel, raised by awards and
	 * lowered by spending.
	 */
	private static int score;
	/** Coins the level paid (kills, balloons, hostages, bounties); spending does not lower it. */
	private static int levelAwards;
	/**
	 * Kept for other classes through its getter and setter; resetLevel sets it back to zero.
	 */
	private static int shutBulletCounter;
	/**
	 * Set-piece flags. While any of them is true, updateWorld holds back new waves and
	 * updateSetPieces decides when the fight ends.
	 */
	private static boolean istrainEnter, isCharoitEnter, isHorseRiderEnter;
	/**
	 * Latched by finishLevel, so a level can be won only once, however many finish callbacks
	 * arrive.
	 */
	private static boolean levelComplete;
	private static boolean continusShut;

	/**
	 * Per-level flags shared with other game classes, all cleared by resetLevel. stopUpdate stops
	 * the runner scroll while a fight holds the hero in place.
	 */
	public static boolean isBossFight, isFight, isInStandMode, stopUpdate, ishostageRescueHelpDisplayed, isTrainLevel,
			isDieInFire, isFromRevivedState;
	/**
	 * currentShoot counts stoppers reached; it starts at -1, so the first stopper makes it 0.
	 */
	public static int KilledEnemCounter, totalEnemy, currentShoot = -1;

	/** Depth tables, nearest first: z limits, zoom per band, y per runner layer. */
	public static int[] virtualDistance = new int[4];
	/**
	 * Filled per level by fillDepthTables, index 0 being the farthest band.
	 */
	public static int[] actualZoomPercentage = new int[4];
	public static int[] actualZoomDistance = new int[4];
	/**
	 * Only entries 2 and 3 are written in this class, with the size of the hero's first frame.
	 */
	public static int[] ripRect = new int[4];
	public static Vector rectShape = new Vector();

	/**
	 * The enemy, train, pig, hostage and boss sprite sets are loaded in load steps 0 and 1;
	 * heroTantra is not loaded here and survives unloading.
	 */
	public GTantra heroTantra = new GTantra();
	public GTantra enemyTantra = new GTantra();
	public GTantra trainTantra = new GTantra();
	public GTantra pigTantra = new GTantra();
	public GTantra hostageTantra = new GTantra();
	private GTantra bossTantra = new GTantra();

	/**
	 * Put back to 0 by resetLevel and by every revive.
	 */
	public int final_Rip_Y;
	/**
	 * One train object, reused by reset() each time a train shape enters.
	 */
	public Train train = new Train();
	/**
	 * Chariots and horse riders live here instead of in RunnerManager; updateSetPieces updates
	 * them and paint draws them.
	 */
	public Vector chariotVect = new Vector();
	public Vector horseRiderEnemyVect = new Vector();
	public Vector waveCustomShape = new Vector();
	/**
	 * Hiding shapes now on screen: added in shapeEnteredInScreen, removed in
	 * shapeRemovedFromScreen.
	 */
	public Vector hiderLocationShape = new Vector();
	public Vector fixedSpawingShape = new Vector();

	private Background background = new Background();
	/**
	 * Step of the nine-step load; it is 0 again once loading ends.
	 */
	private int loadCounter;
	/**
	 * Set at load step 4 and cleared by unLoadResoureces, so only one release follows each load.
	 */
	private boolean isResourceLoaded;
	/**
	 * The stopper that started the current fight. It keeps checkStoper from starting a second
	 * fight on the same shape while that shape stays on screen.
	 */
	private AddedShape lastStoper;
	/**
	 * What the current touch began on (one of PRESSED_*); drag and release act only on that
	 * target.
	 */
	private int pointerPressedOn;
	/**
	 * Counts painted frames while the hero's hearts blink.
	 */
	private int hudBlinkCounter;

	/**
	 * Touch targets, recorded in pointerPress and read in pointerDragged and pointerRelease.
	 */
	private static final int PRESSED_NONE = 0;
	private static final int PRESSED_HERO = 1;
	private static final int PRESSED_POWERUP = 2;
	private static final int PRESSED_PAUSE = 3;

	/**
	 * The constructor is private, so this is the only way to get an engine.
	 */
	public static BountyHunterEngine getInstance() {
		if (engine == null) {
			engine = new BountyHunterEngine();
		}
		return engine;
	}

	private BountyHunterEngine() {
	}

	public static int getEngineState() {
		return engineState;
	}

	public static int getEnginePreviousState() {
		return enginePreviousState;
	}

	/**
	 * Stores the previous state only when the state changes, so re-applying the current state
	 * (Shop.BackToGame) keeps it. Entering WIN records the level once.
	 */
	public static void setEngineState(int state) {
		// levelWon and levelLost run before engineState is assigned below, and only on a real
		// change. Setting WIN or LOSE again therefore records nothing twice.
		if (state != engineState) {
			enginePreviousState = engineState;
			if (state == Constants.ENGINE_STATE_GAME_WIN) {
				getInstance().levelWon();
			} else if (state == Constants.ENGINE_STATE_GAME_LOSE) {
				getInstance().levelLost();
			}
		}
		// Assigned even when unchanged, so the menu is rebuilt below for the same state.
		engineState = state;
		// Pausing stops only the music; each path that resumes play restarts it itself.
		if (state == Constants.ENGINE_STATE_GAME_PAUSE) {
			SoundManager.getInstance().stopSound(SoundManager.SOUND_BGMUSIC);
		}
		// Runs on every call, so re-applying a state refreshes its screen texts, such as the coin
		// count after a shop visit.
		getInstance().prepareInGameMenu(state);
	}

	public static int getScore() {
		return score;
	}

	/** Adds an award (kill, balloon, hostage, bounty). */
	public static void setScore(int award) {
		// Example: a saved total of 500 and a 20-coin kill give score 520 and levelAwards 20. A
		// later 50-coin power-up through updateScore gives score 470, while levelAwards stays 20.
		score += award;
		levelAwards += award;
	}

	/** Adds a signed delta (power-up costs, penalties, purchases). */
	public static void updateScore(int delta) {
		// A negative delta lowers the wallet only; levelAwards, which levelWon reports as the
		// level's earnings, is untouched.
		score += delta;
	}

	public static int getShutBulletCounter() {
		return shutBulletCounter;
	}

	public static void setShutBulletCounter(int counter) {
		shutBulletCounter = counter;
	}

	public void setContinusShut(boolean isContinusShut) {
		continusShut = isContinusShut;
	}

	public boolean isLevelComplete() {
		return levelComplete;
	}

	public static boolean isIstrainEnter() {
		return istrainEnter;
	}

	public static void setIstrainEnter(boolean isTrainEnter) {
		istrainEnter = isTrainEnter;
	}

	public static boolean isIsCharoitEnter() {
		return isCharoitEnter;
	}

	public static boolean isIsHorseRiderEnter() {
		return isHorseRiderEnter;
	}

	/**
	 * Depth of a screen y: 0 on the near ground line (LAYER_0_Y_POS), VIRTUAL_DIST at the far
	 * line (LAYER_5_Y_POS); y is clamped to that band.
	 */
	public int getZ(int y) {
		// Larger y is nearer. The near line must lie below the far line, or the division below
		// would be by zero or change sign.
		int far = Constants.LAYER_5_Y_POS;
		int near = Constants.LAYER_0_Y_POS;
		// Clamping keeps the result within 0 to VIRTUAL_DIST for any y, including y above the far
		// line or below the near one.
		if (y > near) {
			y = near;
		} else if (y < far) {
			y = far;
		}
		// Integer math, multiplying before dividing. If near were 400, far 200 and VIRTUAL_DIST
		// 100, a y of 300 would give (400 - 300) * 100 / 200 = 50.
		return (near - y) * Constants.VIRTUAL_DIST / (near - far);
	}

	/** Runner layer of a screen y: 3 nearest, 0 farthest. */
	public int getLayerID(int y) {
		// The tests run from nearest to farthest, so a y exactly on a layer line belongs to the
		// nearer layer.
		if (y >= Constants.LAYER_2_Y_POS) {
			return 3;
		} else if (y >= Constants.LAYER_3_Y_POS) {
			return 2;
		} else if (y >= Constants.LAYER_4_Y_POS) {
			return 1;
		}
		return 0;
	}

	/** Sprite zoom for a screen y: 0 on the near line down to MAXZOOM_PERECNT on the far line. */
	public int getZoomPercent(int y) {
		// At the far line getZ returns VIRTUAL_DIST, so the result is exactly MAXZOOM_PERECNT;
		// halfway down it is half of that, rounded down.
		return Constants.MAXZOOM_PERECNT * getZ(y) / Constants.VIRTUAL_DIST;
	}

	private void fillDepthTables() {
		// The four band lines from LAYER_1 to LAYER_4; bandY[4 - i] walks them backwards for i
		// from 1 to 3.
		int[] bandY = { Constants.LAYER_1_Y_POS, Constants.LAYER_2_Y_POS, Constants.LAYER_3_Y_POS, Constants.LAYER_4_Y_POS };
		for (int i = 0; i < 4; i++) {
			// Depth of each band line, for later lookups by other classes.
			virtualDistance[i] = getZ(bandY[i]);
			// band 0 is the farthest, so its zoom is taken at the far edge of the bands
			actualZoomPercentage[i] = getZoomPercent(i == 0 ? Constants.LAYER_5_Y_POS : bandY[4 - i]);
			// Band 0 takes the hero's own y; the other bands reuse the reversed line that their
			// zoom came from.
			actualZoomDistance[i] = i == 0 ? Constants.HERO_Y_POS : bandY[4 - i];
		}
		// Reads the hero sprite's first frame, so heroTantra must already hold data when
		// resetLevel calls this.
		ripRect[2] = heroTantra.getFrameWidth(0);
		ripRect[3] = heroTantra.getFrameHeight(0);
	}

	/**
	 * Called on every frame of canvas state 9. One step per frame; the in-game containers are
	 * built after the canvas has emptied ResourceManager (its step 4). Ends in canvas state 10.
	 */
	public void load() {
		// The first call after the engine is idle starts a fresh sequence at step 0.
		if (engineState == -1) {
			loadCounter = 0;
			setEngineState(Constants.ENGINE_STATE_INGAME_LOADING);
		}
		// Any other state means loading is finished or was never requested, so later frames do
		// nothing.
		if (engineState != Constants.ENGINE_STATE_INGAME_LOADING) {
			return;
		}
		BountyHunterMidlet context = BountyHunterMidlet.getInstance();
		try {
			// One step per frame keeps each frame short; the step order matters, since step 6
			// needs the level from step 5 and step 7 the reset state from step 6.
			switch (loadCounter) {
				case 0 :
					// Silences the menu before the heavy sprite loads.
					SoundManager.getInstance().stopSound();
					enemyTantra.Load(GTantra.getFileByteData("/enemy.GT", context), true);
					trainTantra.Load(GTantra.getFileByteData("/train.GT", context), true);
					break;
				case 1 :
					pigTantra.Load(GTantra.getFileByteData("/pig.GT", context), true);
					hostageTantra.Load(GTantra.getFileByteData("/hostage.GT", context), true);
					bossTantra.Load(GTantra.getFileByteData("/bossInGame.GT", context), true);
					break;
				case 2 :
					// Effects are kept in static Constants fields; unLoadResoureces swaps in empty
					// groups.
					Constants.BLASTEFFECT = EffectUtil.loadEffect(GTantra.getFileByteData("/blast.effect", context));
					Constants.CHARACTER_EFFECT = EffectUtil.loadEffect(GTantra.getFileByteData("/character.effect", context));
					Constants.BOSS_GUN_EFFECT = EffectUtil.loadEffect(GTantra.getFileByteData("/bossGun.effect", context));
					break;
				case 3 :
					loadImages(true);
					break;
				case 4 :
					background.load();
					PowerUpsManager.getInstance().loadResources();
					Hero.getInstance().load();
					// Only from this step on does unLoadResoureces find anything to release.
					isResourceLoaded = true;
					break;
				case 5 :
					// Builds the runner level, which must exist before resetLevel puts counters
					// and helpers back to their start.
					loadLevel();
					break;
				case 6 :
					resetLevel();
					break;
				case 7 :
					// Built after the reset, so prepareInGameMenu sees the loading state and hides
					// every screen.
					loadInGameMenu();
					break;
				case 8 :
					// Returns before the increment below, so the counter stays 0 for the next
					// load.
					loadCounter = 0;
					setEngineState(Constants.ENGINE_STATE_GAME_PLAY);
					SoundManager.getInstance().playSound(SoundManager.SOUND_BGMUSIC, true);
					BountyHunterCanvas.getInstance(context).setCanvasState(Constants.STATE_GAME_START);
					return;
			}
		} catch (Exception e) {
			// A failing step is logged and skipped; the counter still advances, so loading moves
			// on to the next step.
			e.printStackTrace();
		}
		loadCounter++;
	}

	/**
	 * Images used only on the game screen, loaded at load step 3 and cleared on unload;
	 * COIN_IMAGE, drawn in the HUD, is not among them.
	 */
	private static final ImageLoadInfo[] GAME_IMAGES = { Constants.JUMP_BUTTON, Constants.PAUSE_BUTTON, Constants.BLOOD1_IMG,
			Constants.BLOOD2_IMG, Constants.HIDER_IMAGE1, Constants.HIDER_IMAGE2, Constants.HIDER_IMAGE3, Constants.HIDER_IMAGE4,
			Constants.HIDER_IMAGE5, Constants.HIDER_IMAGE6, Constants.HIDER_IMAGE7, Constants.HIDER_IMAGE8, Constants.HIDER_IMAGE9,
			Constants.HIDER_IMAGE10, Constants.HIDER_IMAGE11, Constants.HIDER_IMAGE13, Constants.HIDER_IMAGE14, Constants.HIDER_IMAGE15,
			Constants.HIDER_IMAGE16, Constants.HIDER_IMAGE17, Constants.HIDER_IMAGE18, Constants.HIDER_IMAGE19, Constants.HURDLE_IMAGE1,
			Constants.HURDLE_IMAGE2, Constants.LEVEL_END_IMAGE2, Constants.BOSS_BASE_IMG, Constants.OILTANK_IMG, Constants.HIDER_IMG,
			Constants.SCORE_DISPLAY_ICON, Constants.HUD_ICON, Constants.HELP_INDICATOR, Constants.COIN_DEACTIVE_IMAGE,
			Constants.TOTAL_HEALTH_HEART, Constants.REDUCE_HEALTH_HEART };

	/** Loads (or clears) the images only the game screen uses. */
	private void loadImages(boolean load) {
		for (int i = 0; i < GAME_IMAGES.length; i++) {
			if (load) {
				GAME_IMAGES[i].loadImage();
			} else {
				GAME_IMAGES[i].clear();
			}
		}
		// The three platform images are handled apart from the table, in the same load or clear
		// direction.
		if (load) {
			Constants.PLATFORMIMG_10.loadImage();
			Constants.PLATFORMIMG_11.loadImage();
			Constants.PLATFORMIMG_12.loadImage();
		} else {
			Constants.PLATFORMIMG_10.clear();
			Constants.PLATFORMIMG_11.clear();
			Constants.PLATFORMIMG_12.clear();
		}
	}

	private void loadLevel() throws Exception {
		// rectShape is static and would otherwise carry shapes over from the previous level.
		rectShape.removeAllElements();
		// The listener is set before the level stream is read, so RunnerManager callbacks from
		// this level reach this engine.
		RunnerManager.getManager().setListener(this);
		byte[] data = GTantra.getFileByteData(LEVEL_FILE, BountyHunterMidlet.getInstance());
		// Cleared here and set again only when a train shape enters.
		isTrainLevel = false;
		// Survival mode uses the quick-play loader, passing FINISH_SHAPE_ID; story mode loads the
		// level index from the level generator.
		if (BountyHunterCanvas.isInServivalMode) {
			RunnerManager.getManager().loadQuickPlayLevel(new ByteArrayInputStream(data), Constants.FINISH_SHAPE_ID);
		} else {
			int level = BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).levelGenerator.getCurrentLevel();
			RunnerManager.getManager().loadLevel(level, new ByteArrayInputStream(data));
		}
	}

	/** Puts every per-level rule and object back to its start. */
	private void resetLevel() {
		// These statics outlive a level, so each is cleared explicitly; a replay reaches this
		// point through a fresh load.
		isBossFight = false;
		isFight = false;
		isInStandMode = false;
		stopUpdate = false;
		ishostageRescueHelpDisplayed = false;
		isDieInFire = false;
		isFromRevivedState = false;
		KilledEnemCounter = 0;
		totalEnemy = 0;
		currentShoot = -1;
		istrainEnter = false;
		isCharoitEnter = false;
		isHorseRiderEnter = false;
		levelComplete = false;
		continusShut = false;
		shutBulletCounter = 0;
		final_Rip_Y = 0;
		lastStoper = null;
		pointerPressedOn = PRESSED_NONE;
		// The wallet starts at the saved total, so coins from earlier levels can be spent here,
		// while levelAwards counts only this level's earnings.
		score = BountyHunterCanvas.totalCollectedBounty;
		levelAwards = 0;
		chariotVect.removeAllElements();
		horseRiderEnemyVect.removeAllElements();
		waveCustomShape.removeAllElements();
		hiderLocationShape.removeAllElements();
		fixedSpawingShape.removeAllElements();

		background.init();
		// Depth tables are rebuilt each level after the background is set up.
		fillDepthTables();
		LevelCreator.getInstance().reset();
		EnemyHandler.getInstance().reset();
		BulletHandler.getInstance().init();
		PowerUpsManager.getInstance().reset();
		DisplayMessage.getInstance().reset();
		GameHelp.getInstance().setIsHelpDispaly(false);
		GameHelp.getInstance().setForseHelp(false);
		// Cursor gets both init and reset, in that order.
		Cursor.getInstance().init();
		Cursor.getInstance().reset();
		Hero.getInstance().reset();
	}

	/**
	 * Called on every frame of canvas state 6; only the first call after a level releases
	 * anything. heroTantra stays, the loading screen draws it.
	 */
	public void unLoadResoureces() {
		// Canvas state 6 calls this on every frame, so the flag makes all calls after the first do
		// nothing.
		if (!isResourceLoaded) {
			return;
		}
		isResourceLoaded = false;
		SoundManager.getInstance().stopSound();
		// The sprite sets are replaced with empty objects, not cleared in place; heroTantra is
		// left as it is for the loading screen.
		enemyTantra = new GTantra();
		trainTantra = new GTantra();
		pigTantra = new GTantra();
		hostageTantra = new GTantra();
		bossTantra = new GTantra();
		Constants.BLASTEFFECT = new EffectGroup();
		Constants.CHARACTER_EFFECT = new EffectGroup();
		Constants.BOSS_GUN_EFFECT = new EffectGroup();
		loadImages(false);
		background.unload();
		PowerUpsManager.getInstance().unloadResources();
		EnemyHandler.getInstance().reset();
		BulletHandler.getInstance().init();
		chariotVect.removeAllElements();
		horseRiderEnemyVect.removeAllElements();
		hiderLocationShape.removeAllElements();
		// Detached so that shapes do nothing to the engine between levels.
		RunnerManager.getManager().setListener(null);
		// The menu container is dropped; loadInGameMenu builds a new one at the next load.
		if (inGameContainer != null) {
			inGameContainer.cleanup();
			inGameContainer = null;
		}
	}

	public void update() {
		// The master camera advances in every engine state, paused or not.
		Constants.camera.update(0);
		switch (engineState) {
			case Constants.ENGINE_STATE_GAME_PLAY :
				updateWorld();
				break;
			case Constants.ENGINE_STATE_GAME_WIN :
				Hero.getInstance().update();
				DisplayMessage.getInstance().update();
				// a bounty still flying to the score when the boss died joins the won coins
				if (score != BountyHunterCanvas.totalCollectedBounty) {
					BountyHunterCanvas.colleactedCoinsPerLevel += score - BountyHunterCanvas.totalCollectedBounty;
					BountyHunterCanvas.totalCollectedBounty = score;
					BountyHunterMidlet.getInstance().saveRMS();
					// Rebuilds the win screen so its coin text shows the new amount.
					updateGameWinContainer();
				}
				break;
			default :
				break;
		}
	}

	private void updateWorld() {
		Hero hero = Hero.getInstance();
		int heroState = Hero.getHeroState();
		if (!stopUpdate) {
			// the world scrolls only while the hero runs or jumps; otherwise the master camera stays
			boolean scroll = heroState == Constants.STATE_HERO_RUN || heroState == Constants.STATE_HERO_JUMP;
			if (scroll) {
				background.update();
			}
			// The first three layer speeds are always passed; the hero's collision box goes along
			// for RunnerManager's collision callbacks.
			RunnerManager.getManager().update(
					new int[] { Constants.LAYER1_SPEED, Constants.LAYER2_SPEED, Constants.LAYER3_SPEED, scroll ? Constants.LAYER4_SPEED : 0 },
					0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, hero.getCollisionX(), hero.getCollisionY(), hero.getHeroWidth(),
					hero.getHeroHeight());
			// Stoppers are checked only while scrolling, since a fight freezes the scroll until
			// endStandFight.
			checkStoper();
		} else {
			// During a fight the runner is not updated, but the shapes that are not enemies keep
			// moving.
			updateStandingShapes();
		}
		// A state change earlier in this frame, such as finishLevel setting WIN, skips the rest of
		// the world update.
		if (engineState != Constants.ENGINE_STATE_GAME_PLAY) {
			return;
		}
		hero.update();
		EnemyHandler.getInstance().update();
		EnemyHandler.getInstance().assignRedBulletShooter();
		// a chariot, train or horse-rider set piece ends the fight itself (updateSetPieces)
		if (isFight && !isCharoitEnter && !istrainEnter && !isHorseRiderEnter && EnemyHandler.getInstance().isVectorEmpty()) {
			LevelCreator.getInstance().generateWave();
		}
		updateSetPieces();
		BulletHandler.getInstance().update();
		PowerUpsManager.getInstance().update();
		DisplayMessage.getInstance().update();
		Cursor.getInstance().update();
	}

	/**
	 * While the hero stands the cameras stay put; the shapes that are not enemies (balloons,
	 * hostages, planes, fire) still move. Enemies are updated by EnemyHandler only.
	 */
	private void updateStandingShapes() {
		// Walks every runner layer's on-screen shapes and updates each that is not in
		// EnemyHandler's list.
		RunnerManager manager = RunnerManager.getManager();
		Vector enemies = EnemyHandler.getInstance().getEnemyVector();
		for (int layer = 0; layer < manager.getTotalLayers(); layer++) {
			Vector shapes = manager.getOnScreenObjects(layer);
			for (int i = 0; i < shapes.size(); i++) {
				AddedShape shape = (AddedShape) shapes.elementAt(i);
				// Enemies are skipped here because EnemyHandler updates them, and updating them
				// twice would move them twice per frame.
				if (!enemies.contains(shape)) {
					// Extra offsets are zeroed so that, with the cameras still, each shape moves
					// only by its own update.
					shape.setAdditionalX(0);
					shape.setAdditionalY(0);
					shape.update();
				}
			}
			// Lets the runner add shapes waiting for this layer even though its camera is still.
			manager.addrequestedObject(layer);
		}
	}

	/**
	 * A stopper (RunnerStoperElements, not a platform) that has scrolled to the middle of the
	 * screen starts a stand fight.
	 */
	private void checkStoper() {
		// Only layer 3, the nearest, which the hero runs on, can hold stoppers.
		Vector shapes = RunnerManager.getManager().getOnScreenObjects(3);
		for (int i = 0; i < shapes.size(); i++) {
			AddedShape shape = (AddedShape) shapes.elementAt(i);
			// Example: with SCREEN_WIDTH 800 a stopper triggers once its x, minus the layer 3
			// camera, is 400 or less, that is at mid-screen or left of it.
			if (shape != lastStoper && !RunnerManager.getManager().isPlatformShape(shape.getShape())
					&& RunnerManager.getManager().checkInArray(Constants.RunnerStoperElements, shape.getShape().getId())
					&& shape.getX() - RunnerManager.getManager().getCurrentCamX(3) <= (Constants.SCREEN_WIDTH >> 1)) {
				// Records the stopper so the same shape cannot trigger again while it is still on
				// screen.
				lastStoper = shape;
				currentShoot++;
				startStandFight();
				// The fight begins with a wave straight away.
				LevelCreator.getInstance().generateWave();
				return;
			}
		}
	}

	private void startStandFight() {
		stopUpdate = true;
		isInStandMode = true;
		isFight = true;
		// Only run and stand-right change to stand; a jump or a hit state is left alone.
		if (Hero.getHeroState() == Constants.STATE_HERO_RUN || Hero.getHeroState() == Constants.STATE_HERO_STAND_RIGHT) {
			Hero.setHeroState(Constants.STATE_HERO_STAND);
		}
	}

	/** A set piece is over; the hero runs on unless a boss is still standing. */
	private void endStandFight() {
		// A boss keeps the fight going after its escort or set piece is gone.
		if (isBossFight) {
			return;
		}
		isFight = false;
		stopUpdate = false;
		isInStandMode = false;
		// Only a standing hero is put back to running.
		if (Hero.getHeroState() == Constants.STATE_HERO_STAND) {
			Hero.setHeroState(Constants.STATE_HERO_RUN);
		}
	}

	private void updateSetPieces() {
		// The train's own update clears istrainEnter when the train has passed, which is tested
		// right after.
		if (istrainEnter) {
			train.update();
			if (!istrainEnter) {
				// the passing train took every enemy off EnemyHandler; a boss still standing stays in the fight
				RunnerManager manager = RunnerManager.getManager();
				for (int layer = 0; layer < manager.getTotalLayers(); layer++) {
					for (int i = 0; i < manager.getOnScreenObjects(layer).size(); i++) {
						AddedShape shape = (AddedShape) manager.getOnScreenObjects(layer).elementAt(i);
						int id = shape.getShape().getId();
						if (id == Constants.BOSS_ONE_ID || id == Constants.BOSS_ON_TRAIN_ID || id == Constants.BOSS_TWO_ID) {
							EnemyHandler.getInstance().addEnemy(shape);
						}
					}
				}
				endStandFight();
			}
		}
		if (isCharoitEnter) {
			// Iterates over a copy because a chariot's update may remove it from chariotVect.
			Vector chariots = (Vector) chariotVect.clone();
			for (int i = 0; i < chariots.size(); i++) {
				((Chariot) chariots.elementAt(i)).update();
			}
			// With the last chariot gone the set piece ends.
			if (chariotVect.isEmpty()) {
				isCharoitEnter = false;
				endStandFight();
			}
		}
		if (isHorseRiderEnter) {
			// A copy again, since a rider's update may remove it from the vector.
			Vector riders = (Vector) horseRiderEnemyVect.clone();
			for (int i = 0; i < riders.size(); i++) {
				((HorseRiderEnemy) riders.elementAt(i)).update();
			}
			if (horseRiderEnemyVect.isEmpty()) {
				isHorseRiderEnter = false;
				// A rider's death, such as the horse boss's, may have changed state already; the
				// fight is ended only if play goes on.
				if (engineState == Constants.ENGINE_STATE_GAME_PLAY) {
					endStandFight();
				}
			}
		}
	}

	public void paint(Canvas c, Paint p) {
		// Nothing to draw while loading or before a level has begun.
		if (engineState == Constants.ENGINE_STATE_INGAME_LOADING || engineState == -1) {
			return;
		}
		background.paint(c, p, Constants.camera.getCamY());
		RunnerManager.getManager().paint(c, 0, p);
		// EnemyHandler is drawn between each chariot's back and front, and once per chariot when
		// there are several.
		for (int i = 0; i < chariotVect.size(); i++) {
			Chariot chariot = (Chariot) chariotVect.elementAt(i);
			chariot.paintBackRect(c, p);
			EnemyHandler.getInstance().paint(c, p);
			chariot.paint(c, p);
		}
		for (int i = 0; i < horseRiderEnemyVect.size(); i++) {
			((HorseRiderEnemy) horseRiderEnemyVect.elementAt(i)).paint(c, p);
		}
		// Bullets, hero, power-ups, cursor, HUD and messages are drawn in this order, each over
		// the ones before.
		BulletHandler.getInstance().paint(c, p);
		Hero.getInstance().paint(c, p);
		PowerUpsManager.getInstance().paintPowerUps(c, p);
		if (engineState == Constants.ENGINE_STATE_GAME_PLAY) {
			Cursor.getInstance().paint(c, p);
		}
		paintHud(c, p);
		DisplayMessage.getInstance().paint(c, p);
		if (GameHelp.getInstance().isIsHelpDispaly()) {
			GameHelp.getInstance().paint(c, p);
		}
		// A visible menu dims everything beneath and draws on top.
		if (inGameContainer != null && inGameContainer.isVisible()) {
			paintDim(c, p);
			inGameContainer.paintUI(c, p);
		}
	}

	private void paintHud(Canvas c, Paint p) {
		GraphicsUtil.drawBitmap(c, Constants.SCORE_DISPLAY_ICON.getImage(), 0, 0, 0);
		// coinY centres the coin in the score panel; it then doubles as the coin's left margin,
		// the hearts' y and the gap between hearts.
		int coinY = (Constants.SCORE_DISPLAY_ICON.getHeight() - Constants.COIN_IMAGE.getHeight()) >> 1;
		GraphicsUtil.drawBitmap(c, Constants.COIN_IMAGE.getImage(), coinY, coinY, 0);
		// The score text starts two coin widths past the margin and is centred in the panel's
		// height.
		Constants.GAME_FONT.drawString(c, Integer.toString(score), coinY + (Constants.COIN_IMAGE.getWidth() << 1),
				(Constants.SCORE_DISPLAY_ICON.getHeight() - Constants.GAME_FONT.getFontHeight()) >> 1, 0, p);
		int heartX = Constants.SCORE_DISPLAY_ICON.getWidth() + (Constants.TOTAL_HEALTH_HEART.getWidth() >> 2);
		// The counter advances only while blinking, because && skips the increment otherwise. Bit
		// 1 changes every two frames, so the hearts show as lost for two frames and normal for
		// two.
		boolean blink = Hero.getInstance().isHudBlink() && (++hudBlinkCounter & 2) == 0;
		// Three heart slots always; any slot at or past getTotalHeart is drawn as a lost heart.
		for (int i = 0; i < 3; i++) {
			if (i < Hero.getInstance().getTotalHeart() && !blink) {
				GraphicsUtil.drawBitmap(c, Constants.TOTAL_HEALTH_HEART.getImage(), heartX, coinY, 0);
			} else {
				GraphicsUtil.drawBitmap(c, Constants.REDUCE_HEALTH_HEART.getImage(), heartX, coinY, 0);
			}
			heartX += Constants.TOTAL_HEALTH_HEART.getWidth() + coinY;
		}
		GraphicsUtil.drawBitmap(c, Constants.PAUSE_BUTTON.getImage(), Constants.PAUSE_BUTTON_X, Constants.PAUSE_BUTTON_Y, 0);
		// The jump button sits a quarter of its own size in from the bottom-right corner.
		GraphicsUtil.drawBitmap(c, Constants.JUMP_BUTTON.getImage(),
				Constants.SCREEN_WIDTH - (Constants.JUMP_BUTTON.getWidth() + (Constants.JUMP_BUTTON.getWidth() >> 2)),
				Constants.SCREEN_HEIGHT - (Constants.JUMP_BUTTON.getHeight() + (Constants.JUMP_BUTTON.getHeight() >> 2)), 0);
	}

	private boolean isOnPauseButton(int x, int y) {
		// Uses the same rectangle that paintHud draws the pause button in.
		return com.garlevel.util.Util.isInRect(Constants.PAUSE_BUTTON_X, Constants.PAUSE_BUTTON_Y, Constants.PAUSE_BUTTON.getWidth(),
				Constants.PAUSE_BUTTON.getHeight(), x, y);
	}

	public void pointerPress(int x, int y) {
		// Each touch starts with no target, so a press outside play leaves no stale hero or
		// power-up target.
		pointerPressedOn = PRESSED_NONE;
		switch (engineState) {
			case Constants.ENGINE_STATE_GAME_PLAY :
				// Help takes touches first, ahead of the pause button and the hero.
				if (GameHelp.getInstance().isIsHelpDispaly()) {
					GameHelp.getInstance().pointerPressed(x, y);
				} else if (isOnPauseButton(x, y)) {
					pointerPressedOn = PRESSED_PAUSE;
				} else if (PowerUpsManager.getInstance().isInrect(x, y)) {
					pointerPressedOn = PRESSED_POWERUP;
				} else {
					// Any touch that is not on pause or a power-up controls the hero.
					pointerPressedOn = PRESSED_HERO;
					Hero.getInstance().pointerPress(x, y);
				}
				break;
			case Constants.ENGINE_STATE_GAME_HELP :
				GameHelp.getInstance().pointerPressed(x, y);
				break;
			default :
				if (inGameContainer != null && inGameContainer.isVisible()) {
					inGameContainer.pointerPressed(x, y);
				}
				break;
		}
	}

	public void pointerDragged(int x, int y) {
		switch (engineState) {
			case Constants.ENGINE_STATE_GAME_PLAY :
				// Drags count only when the press began on the hero, so dragging off a button does
				// not aim or move the hero.
				if (pointerPressedOn == PRESSED_HERO) {
					Hero.getInstance().pointerDragged(x, y);
				}
				break;
			case Constants.ENGINE_STATE_GAME_HELP :
				break;
			default :
				if (inGameContainer != null && inGameContainer.isVisible()) {
					inGameContainer.pointerDragged(x, y);
				}
				break;
		}
	}

	public void pointerRelease(int x, int y) {
		switch (engineState) {
			case Constants.ENGINE_STATE_GAME_PLAY :
				if (GameHelp.getInstance().isIsHelpDispaly()) {
					GameHelp.getInstance().pointerReleased(x, y);
				} else if (pointerPressedOn == PRESSED_PAUSE && isOnPauseButton(x, y)) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
					setEngineState(Constants.ENGINE_STATE_GAME_PAUSE);
				} else if (pointerPressedOn == PRESSED_POWERUP && PowerUpsManager.getInstance().isInrect(x, y)) {
					PowerUpsManager.getInstance().pointerReleased(x, y);
				} else if (pointerPressedOn == PRESSED_HERO) {
					Hero.getInstance().pointerRelease(x, y);
				}
				break;
			case Constants.ENGINE_STATE_GAME_HELP :
				GameHelp.getInstance().pointerReleased(x, y);
				break;
			default :
				if (inGameContainer != null && inGameContainer.isVisible()) {
					inGameContainer.pointerReleased(x, y);
				}
				break;
		}
		// Cleared after every release, whatever the state.
		pointerPressedOn = PRESSED_NONE;
	}

	public void hideNotify() {
		SoundManager.getInstance().stopSound();
		SoundManager.getInstance().stopBgSound();
		// Only live play is paused when the app goes to the background; menus and win or lose
		// screens stay as they are.
		if (engineState == Constants.ENGINE_STATE_GAME_PLAY) {
			setEngineState(Constants.ENGINE_STATE_GAME_PAUSE);
		}
	}

	public void showNotify() {
	}

	public void loadInGameAd() {
		GameActivity.apponAds.loadAd(AppOnAds.APP_MIDDLE);
	}

	/** A tap on a power-up the player cannot pay for. */
	public void notEnoughCoinsEvent() {
		// The alert screen is shown only from play, over the running game.
		if (engineState == Constants.ENGINE_STATE_GAME_PLAY) {
			setEngineState(Constants.ENGINE_STATE_ALERT);
		}
	}

	/**
	 * Brings the dead hero back. With payWithCoins the revive costs REVIVE_COST and is refused
	 * (false) when the wallet is short; the video path passes false and pays nothing.
	 */
	public boolean reviveHero(boolean payWithCoins) {
		if (payWithCoins) {
			// Refusal leaves the wallet and state unchanged, so the revive screen stays up.
			if (score < Constants.REVIVE_COST) {
				return false;
			}
			updateScore(-Constants.REVIVE_COST);
			// The payment is saved at once, so quitting after a revive cannot undo it.
			BountyHunterCanvas.totalCollectedBounty = score;
			BountyHunterMidlet.getInstance().saveRMS();
		}
		Hero hero = Hero.getInstance();
		hero.resetAfterRevive();
		// Full health, then stand if a fight is still holding the scroll, else run.
		hero.setCharacterCurrHealth(hero.getCharacterHealth());
		Hero.setHeroState(stopUpdate ? Constants.STATE_HERO_STAND : Constants.STATE_HERO_RUN);
		final_Rip_Y = 0;
		isDieInFire = false;
		// Set for other classes to read; resetLevel clears it.
		isFromRevivedState = true;
		SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_REVIVE);
		// Returns to play from the revive screen; the music is restarted after, since pausing and
		// dying stop it.
		setEngineState(Constants.ENGINE_STATE_GAME_PLAY);
		SoundManager.getInstance().playSound(SoundManager.SOUND_BGMUSIC, true);
		return true;
	}

	/** After a shop visit: the coin total may have grown. */
	public void reAlignReviveContainer() {
		// Rebuilds the revive screen; its cost text and the coins button depend on the current
		// score.
		prepareInGameMenu(Constants.ENGINE_STATE_REVIVE);
	}

	public void updateGameWinContainer() {
		prepareInGameMenu(Constants.ENGINE_STATE_GAME_WIN);
	}

	/** Records a won level: the wallet, the level's best stars and coins, the unlocks. */
	private void levelWon() {
		SoundManager.getInstance().stopSound(SoundManager.SOUND_BGMUSIC);
		SoundManager.getInstance().playSound(SoundManager.SOUND_GAME_WON);
		BountyHunterCanvas canvas = BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance());
		// The level's earnings exclude spending: levelAwards, not the change in score.
		BountyHunterCanvas.colleactedCoinsPerLevel = levelAwards;
		BountyHunterCanvas.totalCollectedBounty = score;
		if (!BountyHunterCanvas.isInServivalMode) {
			int level = canvas.levelGenerator.getCurrentLevel();
			com.garlevel.majormayhem.level.RmsDataStore record = (com.garlevel.majormayhem.level.RmsDataStore) BountyHunterCanvas.levelrmsVector
					.elementAt(level);
			// Stars (hearts left) and coins keep the best result per level, never a lower one.
			if (Hero.getInstance().getTotalHeart() > record.getHeart()) {
				record.setHeart(Hero.getInstance().getTotalHeart());
			}
			if (BountyHunterCanvas.colleactedCoinsPerLevel > record.getCollectedCoin()) {
				record.setCollectedCoin(BountyHunterCanvas.colleactedCoinsPerLevel);
			}
			com.garlevel.majormayhem.level.RmsOfBossInfo boss = (com.garlevel.majormayhem.level.RmsOfBossInfo) BountyHunterCanvas.bossrmsVector
					.elementAt(BountyHunterCanvas.getCurrentBoss());
			// Read before updateLevel, so a boss that this win marks as killed can be detected
			// below.
			boolean wasKilled = boss.isBossKiled();
			if (BountyHunterCanvas.getCurrentMission() == boss.getUnlockedMission()) {
				canvas.storeTotalUnlockedBoss();
			}
			canvas.levelGenerator.updateLevel();
			// A boss newly killed by this win makes the Next button go to the menu.
			if (!wasKilled && boss.isBossKiled()) {
				BountyHunterCanvas.loadNewBoss = true;
			}
		}
		BountyHunterMidlet.getInstance().saveRMS();
	}

	private void levelLost() {
		SoundManager.getInstance().stopSound(SoundManager.SOUND_BGMUSIC);
		SoundManager.getInstance().playSound(SoundManager.SOUND_GAME_LOSE);
		// The wallet is saved on loss too, so coins earned and spent in a failed level stay.
		BountyHunterCanvas.totalCollectedBounty = score;
		// Survival keeps the highest enemy total as its record.
		if (BountyHunterCanvas.isInServivalMode && totalEnemy > BountyHunterCanvas.noOfEnemiesKilled) {
			BountyHunterCanvas.noOfEnemiesKilled = totalEnemy;
		}
		BountyHunterMidlet.getInstance().saveRMS();
		if (BountyHunterCanvas.isInServivalMode) {
			BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).showLeaderBoard();
		}
	}

	private void finishLevel() {
		// The guard makes this run only once, only from play, and never in survival, which ends
		// only by losing.
		if (levelComplete || engineState != Constants.ENGINE_STATE_GAME_PLAY || BountyHunterCanvas.isInServivalMode) {
			return;
		}
		levelComplete = true;
		stopUpdate = true;
		loadInGameAd();
		// The ad is requested first; setting WIN then records the level through levelWon.
		setEngineState(Constants.ENGINE_STATE_GAME_WIN);
	}

	public void shapeEnteredInScreen(AddedShape shape) {
		int id = shape.getShape().getId();
		switch (id) {
			// Shapes with ids 18 to 21 are wave generators and get the placed shape through init.
			case 18 :
			case 19 :
			case 20 :
			case 21 :
				((WaveGeneratorShape) shape.getShape()).init(shape);
				break;
			// Shapes with ids 77 to 81 are spawn points, set up the same way.
			case 77 :
			case 78 :
			case 79 :
			case 80 :
			case 81 :
				((SpawingPoint) shape.getShape()).init(shape);
				break;
			case Constants.BOSS_ONE_ID :
			case Constants.BOSS_ON_TRAIN_ID :
			case Constants.BOSS_TWO_ID :
				startBoss(shape);
				break;
			case Constants.BOSS_ON_HORSE_ID :
				startHorseBoss(shape);
				break;
			case Constants.HORSE_RIDER_ID :
				((HorseRider) shape.getShape()).init(false, 0, shape.getX(), shape.getY(), shape.getLayerId(), enemyTantra, 11, 10, 3, 1,
						Constants.ENEMY_BULLET_DAMAGE);
				break;
			case Constants.HORSE_RIDER_ENEMY_ID :
				startStandFight();
				isHorseRiderEnter = true;
				// The shape's user data sets how many riders come, limited to 1 to 3 with 2 by
				// default; for example "5" gives 3.
				LevelCreator.getInstance().AddHorseRiderToScreeen(Math.max(1, Math.min(3, parseCount(shape.getUserData(), 2))), 2);
				break;
			case Constants.CHARIOT_ID :
				startStandFight();
				Chariot chariot = new Chariot();
				// Each chariot is given the count of chariots already present as its index; the
				// user data count defaults to 2.
				chariot.init(chariotVect.size(), Constants.CHARIOT_FIANL_X, shape.getY(), parseCount(shape.getUserData(), 2));
				chariotVect.addElement(chariot);
				isCharoitEnter = true;
				break;
			case Constants.TRAIN_ID :
				startStandFight();
				isTrainLevel = true;
				// The user data count becomes the train's count, at least 1 and 3 by default.
				train.reset(Constants.TRAIN_TRACK_Y, Math.max(1, parseCount(shape.getUserData(), 3)), 50);
				setIstrainEnter(true);
				break;
			case Constants.HOSTAGE_ID :
				// Only the first hostage of a level shows its help and plays the call.
				if (!ishostageRescueHelpDisplayed) {
					ishostageRescueHelpDisplayed = true;
					((Hostage) shape.getShape()).setIshelpDisplay(true);
					SoundManager.getInstance().playSound(SoundManager.SOUND_HOSTAGE_SAVE_ME);
				}
				break;
			default :
				// Any other hiding object is registered once and starts fully hidden; its hiding
				// points are built only if it has none yet.
				if (shape.getShape() instanceof EnemyHiderObject && !hiderLocationShape.contains(shape)) {
					if (((EnemyHiderObject) shape.getShape()).getHideLoctionVector().isEmpty()) {
						HidingLocationPoints.getHidingLocation(id, shape);
					}
					((EnemyHiderObject) shape.getShape()).setHidePercent(100);
					hiderLocationShape.addElement(shape);
				}
				break;
		}
	}

	/**
	 * Any failure, null or non-numeric text included, gives the default. For example, " 4 " gives
	 * 4, and "x" with default 2 gives 2.
	 */
	private static int parseCount(String text, int defaultCount) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return defaultCount;
		}
	}

	private int getBossHealth() {
		int[] health = { Constants.BOSS_1_HEALTH, Constants.BOSS_2_HEALTH, Constants.BOSS_3_HEALTH, Constants.BOSS_4_HEALTH,
				Constants.BOSS_5_HEALTH, Constants.BOSS_6_HEALTH };
		// Boss index clamped to 0 to 5 so the six-entry table is never indexed out of range.
		return health[Math.min(5, Math.max(0, BountyHunterCanvas.getCurrentBoss()))];
	}

	private void startBoss(AddedShape shape) {
		startStandFight();
		isBossFight = true;
		// BOSS_TWO_ID uses a different set of four animation indices from the other two bosses.
		int[] anims = shape.getShape().getId() == Constants.BOSS_TWO_ID ? new int[] { 6, 7, 8, 9 } : new int[] { 3, 2, 1, 5 };
		((Enemy) shape.getShape()).init(shape, bossTantra, anims[0], anims[1], anims[2], anims[3], getBossHealth(),
				Constants.ENEMY_BULLET_DAMAGE, false, parseCount(BountyHunterCanvas.rewardOnBoss, 0));
		// The boss joins EnemyHandler, which keeps the wave generator idle while it lives.
		EnemyHandler.getInstance().addEnemy(shape);
	}

	private void startHorseBoss(AddedShape shape) {
		startStandFight();
		// The horse boss lives in horseRiderEnemyVect, not EnemyHandler, so its fight ends through
		// updateSetPieces.
		isBossFight = true;
		isHorseRiderEnter = true;
		HorseRiderEnemy boss = new HorseRiderEnemy();
		// Placed at mid-screen whatever the shape's x; its reward is parsed like the other
		// bosses', 0 if the text is not a number.
		boss.init(true, horseRiderEnemyVect.size(), Constants.SCREEN_WIDTH >> 1, shape.getY(), shape.getLayerId(), bossTantra, 11, 10, 4,
				getBossHealth(), Constants.ENEMY_BULLET_DAMAGE, parseCount(BountyHunterCanvas.rewardOnBoss, 0));
		horseRiderEnemyVect.addElement(boss);
	}

	public void shapeRemovedFromScreen(AddedShape shape) {
		// Forgets the shape so the hider list and the stopper guard hold only shapes on screen.
		hiderLocationShape.removeElement(shape);
		// A stopper that has left the screen no longer blocks a new stopper.
		if (shape == lastStoper) {
			lastStoper = null;
		}
	}

	public void shapeCollisionOcurrent(AddedShape shape) {
		int id = shape.getShape().getId();
		// Fire damages the hero at its own collision y and marks the death as by fire.
		if (id == Constants.FIRE_ID) {
			isDieInFire = true;
			Hero.getInstance().getDamaged(Hero.getInstance().getCollisionY());
		} else if (id == Constants.FINISH_SHAPE_ID) {
			// The finish shape wins the level through finishLevel's guards, like levelOver.
			finishLevel();
		}
	}

	public void levelOver() {
		finishLevel();
	}

	/** Button rows of /inGameMenu.menuex, one per screen; a button's action is its id % 20. */
	private static final int PAUSE_ROW = 20;
	private static final int REVIVE_ROW = 40;
	private static final int LOSE_ROW = 60;
	private static final int WIN_ROW = 80;
	private static final int ALERT_ROW = 100;
	private static final int ACTION_RESUME = 1;
	private static final int ACTION_REPLAY = 2;
	private static final int ACTION_HOME = 3;
	private static final int ACTION_NEXT = 4;
	private static final int ACTION_REVIVE_COINS = 5;
	private static final int ACTION_REVIVE_VIDEO = 6;
	private static final int ACTION_NO = 7;
	private static final int ACTION_SHOP = 8;
	private static final int ACTION_SOUND = 9;
	private static final int ACTION_MUSIC = 10;

	/**
	 * Built at load step 7 and dropped by unLoadResoureces; null outside a level, which every user
	 * of it checks.
	 */
	private ScrollableContainer inGameContainer;

	private void loadInGameMenu() throws Exception {
		// The menu file refers to fonts and images by index, so the array's order below decides
		// which image each control draws.
		ResourceManager.getInstance().setFontResource(0, Constants.GAME_FONT);
		ImageLoadInfo[] images = { Constants.WIN_LOSE_POPBG, Constants.PLAY_ICON, Constants.REPLAY_ICON, Constants.HOME_ICON,
				Constants.NEXT_ICON, Constants.YES_ICON, Constants.VIDEO_ICON, Constants.NO_ICON, Constants.STORE_PLUS_ICON_IMG,
				Constants.SOUND_ON_ICON, Constants.SOUND_OFF_ICON, Constants.MUSIC_ON_ICON, Constants.MUSIC_OFF_ICON,
				Constants.BOX_ICON_IMAGE, Constants.BOX_SELELCTION_ICON_IMAGE };
		for (int i = 0; i < images.length; i++) {
			ResourceManager.getInstance().setImageResource(i, images[i].getImage());
		}
		// A container from an earlier level is released before being replaced.
		if (inGameContainer != null) {
			inGameContainer.cleanup();
		}
		inGameContainer = Util.loadContainer(GTantra.getFileByteData("/inGameMenu.menuex", BountyHunterMidlet.getInstance()),
				Constants.MASTER_VERSION_WIDTH, Constants.MASTER_VERSION_HEIGHT, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
				BountyHunterCanvas.isTouchScreen);
		inGameContainer.setEventManager(new EventManager() {
			@Override
			public void event(Event eventObj) {
				// Only event ids 0 and 2 trigger a button action; others are ignored.
				if (eventObj.getEventId() == 0 || eventObj.getEventId() == 2) {
					inGameMenuAction(eventObj.getSource().getId() % 20);
				}
			}
		});
		// Shows the right screen for the current state, hidden during loading.
		prepareInGameMenu(engineState);
	}

	/** Shows the screen of the state (or none) with its texts; repeatable, e.g. after a shop visit. */
	private void prepareInGameMenu(int state) {
		// Called by setEngineState before the menu exists, while loading, and then does nothing.
		if (inGameContainer == null) {
			return;
		}
		int[] rows = { PAUSE_ROW, REVIVE_ROW, LOSE_ROW, WIN_ROW, ALERT_ROW };
		int[] states = { Constants.ENGINE_STATE_GAME_PAUSE, Constants.ENGINE_STATE_REVIVE, Constants.ENGINE_STATE_GAME_LOSE,
				Constants.ENGINE_STATE_GAME_WIN, Constants.ENGINE_STATE_ALERT };
		boolean shown = false;
		for (int i = 0; i < rows.length; i++) {
			// Each row id names the group of one screen; at most one is made visible, the one
			// whose state matches.
			Util.findControl(inGameContainer, rows[i]).setVisible(states[i] == state);
			shown |= states[i] == state;
		}
		// Play and loading match no row, so the whole container hides and paint skips the dimming.
		inGameContainer.setVisible(shown);
		if (!shown) {
			return;
		}
		LocalizedText text = LocalizedText.getInstance();
		String title = "";
		String message = "";
		// Control 12 is shown only on the win screen.
		Util.findControl(inGameContainer, 12).setVisible(state == Constants.ENGINE_STATE_GAME_WIN);
		switch (state) {
			// The toggles show the current off flags each time the pause screen opens.
			case Constants.ENGINE_STATE_GAME_PAUSE :
				((ToggleIconControl) Util.findControl(inGameContainer, PAUSE_ROW + ACTION_SOUND)).setIsToggleSelected(SoundManager.getInstance()
						.isSoundOff());
				((ToggleIconControl) Util.findControl(inGameContainer, PAUSE_ROW + ACTION_MUSIC)).setIsToggleSelected(SoundManager.getInstance()
						.isMusicOff());
				break;
			case Constants.ENGINE_STATE_REVIVE :
				title = text.getGameLaguageText(GameTextIds.TEXT_ID_REVIVE);
				// Cost against wallet, e.g. "100 / 250".
				message = Constants.REVIVE_COST + " / " + score;
				// The coins button is hidden when the wallet is short, so only the video revive
				// and No remain.
				Util.findControl(inGameContainer, REVIVE_ROW + ACTION_REVIVE_COINS).setVisible(score >= Constants.REVIVE_COST);
				break;
			case Constants.ENGINE_STATE_GAME_LOSE :
				if (BountyHunterCanvas.isInServivalMode) {
					title = text.getGameLaguageText(GameTextIds.TEXT_ID_GAME_OVER);
					// The survival score shown is the enemy total, the same value levelLost keeps
					// as the record.
					message = text.getGameLaguageText(GameTextIds.TEXT_ID_SCORE) + " " + totalEnemy;
				} else {
					title = text.getGameLaguageText(GameTextIds.TEXT_ID_MISSION) + " " + text.getGameLaguageText(GameTextIds.TEXT_ID_FAILED);
				}
				break;
			case Constants.ENGINE_STATE_GAME_WIN :
				title = text.getGameLaguageText(GameTextIds.TEXT_ID_MISSION) + " " + text.getGameLaguageText(GameTextIds.TEXT_ID_ACCOMPLISHED);
				message = text.getGameLaguageText(GameTextIds.TEXT_ID_MONEY_COLLECTED) + " " + BountyHunterCanvas.colleactedCoinsPerLevel;
				// Stars 13 to 15 light for each heart left, e.g. two hearts light two stars.
				for (int i = 0; i < 3; i++) {
					GameWinStar star = (GameWinStar) Util.findControl(inGameContainer, 13 + i);
					star.parentContainer(inGameContainer);
					star.setEffect(i < Hero.getInstance().getTotalHeart() ? 0 : 1);
				}
				break;
			case Constants.ENGINE_STATE_ALERT :
				title = text.getGameLaguageText(GameTextIds.TEXT_ID_NO_COINS);
				break;
		}
		((TextControl) Util.findControl(inGameContainer, 10)).setText(title);
		((TextControl) Util.findControl(inGameContainer, 11)).setText(message);
		// Texts are set before realigning, so the layout fits their new lengths.
		Util.reallignContainer(inGameContainer);
		Util.prepareDisplay(inGameContainer);
	}

	private void inGameMenuAction(int action) {
		BountyHunterCanvas canvas = BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance());
		SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
		switch (action) {
			case ACTION_RESUME :
				// Resume also serves the pause screen; the music stopped at pause is restarted.
				setEngineState(Constants.ENGINE_STATE_GAME_PLAY);
				SoundManager.getInstance().playSound(SoundManager.SOUND_BGMUSIC, true);
				break;
			case ACTION_REPLAY :
				// Replay reloads the level through the canvas loading state.
				canvas.setCanvasState(Constants.STATE_INGAME_LOADNG);
				break;
			case ACTION_NEXT :
				// Next loads the next level in place while missions remain (below 4) and no new
				// boss was unlocked; otherwise it goes to the menu like Home.
				if (!BountyHunterCanvas.loadNewBoss && BountyHunterCanvas.getCurrentMission() < 4) {
					MissionSelectionMenu.getInstance().updateMissionMenu();
					canvas.setCanvasState(Constants.STATE_INGAME_LOADNG);
					break;
				}
				canvas.setFromGamePlay(true);
				canvas.setCanvasState(Constants.STATE_MENU_LOADING);
				break;
			case ACTION_HOME :
				canvas.setFromGamePlay(true);
				canvas.setCanvasState(Constants.STATE_MENU_LOADING);
				break;
			case ACTION_REVIVE_COINS :
				// reviveHero refuses when the wallet is short, though the button is hidden in that
				// case anyway.
				reviveHero(true);
				break;
			case ACTION_REVIVE_VIDEO :
				// Only starts the rewarded video; the revive itself is not done here.
				GameActivity.showRewardedVideoAds();
				break;
			case ACTION_NO :
				// On the revive screen, No means giving up and losing; on the alert screen it goes
				// back to play.
				if (engineState == Constants.ENGINE_STATE_REVIVE) {
					loadInGameAd();
					setEngineState(Constants.ENGINE_STATE_GAME_LOSE);
				} else {
					setEngineState(Constants.ENGINE_STATE_GAME_PLAY);
				}
				break;
			case ACTION_SHOP :
				// The shop is a canvas state; returning re-applies the engine state, so the screen
				// refreshes.
				canvas.setCanvasState(Constants.STATE_SHOP);
				break;
			case ACTION_SOUND :
				SoundManager.getInstance().soundSwitchToggle();
				break;
			case ACTION_MUSIC :
				SoundManager.getInstance().bgSoundSwitchToggle();
				break;
		}
	}

	/** Dims the game under an in-game screen. */
	private static void paintDim(Canvas c, Paint p) {
		p.setColor(Color.BLACK);
		// A black overlay at alpha 120 of 255, about half dark.
		GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, c, p, 120);
		// Alpha is set back to opaque so later drawing with the same Paint is not dimmed.
		p.setAlpha(255);
	}
}
