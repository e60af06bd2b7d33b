package com.garlevel.bountyhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.level.RmsDataStore;
import com.garlevel.majormayhem.level.RmsOfBossInfo;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Boss selection, mission selection, the shop, their back key and the progress they show, driven
 * through the real canvas and menus with the taps a user makes on the 800x480 screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest {

	/**
	 * The screen every frame is drawn onto, so that shows() can read its pixels afterwards.
	 */
	private final Bitmap shown = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	private final Canvas screen = new Canvas(shown);
	private final Paint paint = new Paint();
	private BountyHunterMidlet midlet;
	private BountyHunterCanvas canvas;

	/** A new game activity on this test's empty storage; the menus built as after "home" (state 6). */
	@Before
	public void openMainMenu() {
		// Gives every sound source a 1000 ms duration and no preparation delay, so the game's
		// media players can prepare under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// created only: the drawing thread (started on resume) would run the canvas beside the test
		midlet = Robolectric.buildActivity(BountyHunterMidlet.class).create().get();
		canvas = BountyHunterCanvas.getInstance(midlet);
		// The canvas is a shared instance that outlives each test, so logo and language choice
		// only run while it still sits at the logo.
		if (BountyHunterCanvas.getCanvasState() == Constants.STATE_LOGO) {
			frames(20);
			LocalizedText.getInstance().languageSelected(2);
			frames(25);
		}
		// Reloads from storage, which the previous test's @After left at a new game.
		midlet.loadRMSData();
		// With this set, PLAY opens boss selection instead of starting a mission, as the first
		// test expects.
		BountyHunterCanvas.isLoadLevelFirstTime = true;
		canvas.setCanvasState(Constants.STATE_MENU_LOADING);
		// At most 20 frames, so a menu that never loads fails the assertion below instead of
		// hanging the run.
		for (int i = 0; i < 20 && BountyHunterCanvas.getCanvasState() != Constants.STATE_MAIN_MENU; i++) {
			frames(1);
		}
		assertEquals(Constants.STATE_MAIN_MENU, BountyHunterCanvas.getCanvasState());
	}

	/** The game's statics outlive the test: leave a new game for the tests after this one. */
	@After
	public void leaveANewGame() {
		// These keys must match the record names the game writes letter for letter, or the record
		// survives into the next test.
		for (String record : new String[] {"bossInfo", "gameHelpInfo", "totalUnlockedBoss", "totalUnLockedMisssion",
				"lastrewardtime", "rewardVideoCounter"}) {
			GlobalStorage.getInstance().remove(record);
		}
		// With the records gone, this puts the static progress back to new-game values.
		midlet.loadRMSData();
	}

	/**
	 * Each paint advances the game by one frame; no drawing thread runs, so frames pass only here.
	 */
	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			canvas.paint(screen, paint);
		}
	}

	private void tap(int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
		// Eight frames let the canvas act on the tap before the caller checks the state or the
		// screen.
		frames(8);
	}

	/**
	 * No frames are painted afterwards. For example, drag(100, 790, 250) passes through x = 445 on
	 * the way.
	 */
	private void drag(int x1, int x2, int y) {
		canvas.pointerPressed(x1, y);
		canvas.pointerDragged((x1 + x2) / 2, y);
		canvas.pointerDragged(x2, y);
		canvas.pointerReleased(x2, y);
	}

	private static RmsOfBossInfo boss(int i) {
		return (RmsOfBossInfo) BountyHunterCanvas.bossrmsVector.elementAt(i);
	}

	/** Whether the screen shows the image's middle at (x, y). */
	private boolean shows(ImageLoadInfo image, int x, int y) {
		// Repaints first so that the pixel is current. Only one pixel is compared, so (x, y) must
		// be a spot where the image is drawn.
		frames(8);
		Bitmap b = image.getImage();
		return shown.getPixel(x, y) == b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/** Wins every mission of the boss whose missions are shown, as the engine records a win. */
	private void killCurrentBoss() {
		// Five missions per boss. Recording each one in turn unlocks the next, the same way a won
		// mission does.
		for (int mission = 0; mission < 5; mission++) {
			BountyHunterCanvas.setCurrentMission(mission);
			canvas.storeTotalUnlockedBoss();
		}
	}

	private boolean starFilled(int slot, int star) {
		// Worked example: slot 3, star 1 gives (10 + 180 + 2 + 18 + 9) * 2.5 = 547.5, which the
		// cast turns into x = 547.
		return shows(Constants.STAR_GET_ICON, (int) ((10 + 60 * slot + 2 + 18 * star + 9) * 2.5), 364);
	}

	private void waitForSave() throws InterruptedException {
		// saveRMS writes on its own threads; the help record is the last one written
		for (int i = 0; i < 100 && Util.getRmsData("gameHelpInfo") == null; i++) {
			Thread.sleep(20);
		}
		Thread.sleep(300);
	}

	@Test
	public void bossSelectionShowsLocksAndKillsAndLeadsToMissionsHomeAndShop() {
		tap(240, 220); // PLAY
		assertEquals(Constants.STATE_BOUNTY_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		// a new game: boss 0 open, boss 1 locked; a tap on the locked poster stays here
		assertFalse(shows(Constants.BIG_LOCK_ICON, 260, 184));
		assertTrue(shows(Constants.BIG_LOCK_ICON, 540, 184));
		tap(540, 215);
		assertEquals(Constants.STATE_BOUNTY_SELECTION_MENU, BountyHunterCanvas.getCanvasState());

		tap(260, 215); // boss 0
		killCurrentBoss();
		tap(62, 435); // BACK
		// the kill unlocked the next boss only, and the focus is on it
		assertEquals(1, BountyHunterCanvas.getCurrentBoss());
		assertTrue(shows(Constants.BOSS_KILLED_SMALL_ICON, 260, 184));
		assertFalse(shows(Constants.BIG_LOCK_ICON, 540, 184));
		// the arrows page through the posters: left hidden on the first page, right on the last
		assertFalse(shows(Constants.ARROW_LEFT, 37, 224));
		// The 20 frames let the page turn finish before any pixel is read.
		tap(762, 224);
		frames(20);
		// On the second page, the left poster is boss 2.
		assertTrue(shows(Constants.BIG_LOCK_ICON, 260, 184));
		tap(260, 215); // boss 2, locked
		assertEquals(Constants.STATE_BOUNTY_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		tap(762, 224);
		frames(20);
		assertTrue(shows(Constants.ARROW_LEFT, 37, 224));
		assertFalse(shows(Constants.ARROW_RIGHT, 762, 224));
		// The two pages turned forward take two taps back.
		tap(37, 224);
		frames(20);
		tap(37, 224);
		frames(20);
		assertFalse(shows(Constants.ARROW_LEFT, 37, 224));

		tap(62, 440); // HOME
		assertEquals(Constants.STATE_MAIN_MENU, BountyHunterCanvas.getCanvasState());
		tap(240, 220);
		// The coin box opens the shop from boss selection, and the shop's BACK returns there.
		tap(750, 30); // coin box
		assertEquals(Constants.STATE_SHOP, BountyHunterCanvas.getCanvasState());
		tap(62, 440);
		assertEquals(Constants.STATE_BOUNTY_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		tap(540, 215); // boss 1
		assertEquals(Constants.STATE_MISSION_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		assertEquals(1, BountyHunterCanvas.getCurrentBoss());
		assertEquals(LocalizedText.getInstance().getGameLaguageText(27), BountyHunterCanvas.bossName);
		// The boss reward is kept as text.
		assertEquals("100", BountyHunterCanvas.rewardOnBoss);
	}

	@Test
	public void missionSelectionOpensTheUnlockedMissionsWithTheirStars() {
		// Opens missions 0 to 2 of boss 0. A heart count of 3 fills stars 0 to 2 of slot 0, and a
		// count of 1 fills only star 0 of slot 1.
		boss(0).setUnlockedMission(2);
		((RmsDataStore) BountyHunterCanvas.levelrmsVector.elementAt(0)).setHeart(3);
		((RmsDataStore) BountyHunterCanvas.levelrmsVector.elementAt(1)).setHeart(1);
		tap(240, 220);
		// NEXT opens the focused boss's missions with the newest unlocked mission selected.
		tap(737, 440); // NEXT
		assertEquals(Constants.STATE_MISSION_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		assertEquals(2, BountyHunterCanvas.getCurrentMission());
		assertTrue(starFilled(0, 2));
		assertTrue(starFilled(1, 0));
		assertFalse(starFilled(1, 1));
		assertFalse(starFilled(2, 0));

		tap(547, 288); // mission 4, locked
		assertEquals(Constants.STATE_MISSION_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		tap(62, 435); // BACK
		assertEquals(Constants.STATE_BOUNTY_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		tap(260, 215);
		tap(247, 288); // mission 2
		assertEquals(Constants.STATE_INGAME_LOADNG, BountyHunterCanvas.getCanvasState());
		assertEquals(1, canvas.levelGenerator.getCurrentLevel());
	}

	@Test
	public void shopPurchasesNeverCreditTheLikePaysOnceAndNoVideoIsAvailable() throws Exception {
		// A known balance, so that any credit would show up.
		BountyHunterCanvas.totalCollectedBounty = 100;
		tap(87, 430); // SHOP
		assertEquals(Constants.STATE_SHOP, BountyHunterCanvas.getCanvasState());
		drag(100, 790, 250); // to the left end: like, small, medium
		tap(400, 342); // small pack
		tap(662, 342); // medium pack
		drag(700, 10, 250); // to the right end: large, video, ad-free
		tap(150, 342); // large pack
		tap(675, 342); // ad-free
		// Runs whatever the purchase taps posted to the main thread before checking that nothing
		// was credited.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(100, BountyHunterCanvas.totalCollectedBounty);
		assertFalse(GameActivity.premiumVesion);
		assertNull(GlobalStorage.getInstance().getValue("premium"));

		// The video button credits nothing here and shows the "Not Available" dialog instead.
		tap(412, 342); // free coins by video
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Not Available", shadowOf(dialog).getTitle().toString());
		assertEquals(100, BountyHunterCanvas.totalCollectedBounty);

		drag(100, 790, 250);
		tap(137, 342); // like
		Intent page = shadowOf(midlet).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// The like is credited 50 coins after a delay, not at the tap: 100 becomes 150.
		Thread.sleep(2500);
		assertEquals(150, BountyHunterCanvas.totalCollectedBounty);
		// Once paid, the like opens nothing more, even after leaving the shop and coming back.
		tap(137, 342);
		assertNull(shadowOf(midlet).getNextStartedActivity());
		tap(62, 440);
		tap(87, 430);
		drag(100, 790, 250);
		tap(137, 342);
		assertNull(shadowOf(midlet).getNextStartedActivity());
		assertEquals(150, BountyHunterCanvas.totalCollectedBounty);
	}

	@Test
	public void aVideoInANewRewardCyclePaysTheFirstVideosCoins() throws Exception {
		// the cycle before began five hours ago and paid its third video
		GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis() - 5 * 3600000L);
		GlobalStorage.getInstance().addValue("rewardVideoCounter", 3);
		BountyHunterCanvas.totalCollectedBounty = 100;
		tap(87, 430); // SHOP
		// each video watched, as the ad SDK reports it
		midlet.rewardCoins();
		assertEquals(150, BountyHunterCanvas.totalCollectedBounty);
		midlet.rewardCoins();
		assertEquals(170, BountyHunterCanvas.totalCollectedBounty);
		// rewardCoins saves in the background; this lets those writes finish before @After clears
		// the records.
		waitForSave();
	}

	@Test
	public void shopBackAndTheBackKeyReturnWhereTheyCameFrom() {
		tap(87, 430);
		tap(62, 440);
		assertEquals(Constants.STATE_MAIN_MENU, BountyHunterCanvas.getCanvasState());
		tap(240, 220);
		tap(750, 30);
		// The back key leaves the shop for the screen that opened it.
		midlet.onBackPressed();
		assertEquals(Constants.STATE_BOUNTY_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		tap(260, 215);
		tap(750, 30);
		assertEquals(Constants.STATE_SHOP, BountyHunterCanvas.getCanvasState());
		tap(62, 440);
		assertEquals(Constants.STATE_MISSION_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		// the mission menu still answers after the round trip
		tap(750, 30);
		midlet.onBackPressed();
		assertEquals(Constants.STATE_MISSION_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		midlet.onBackPressed();
		assertEquals(Constants.STATE_BOUNTY_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		midlet.onBackPressed();
		assertEquals(Constants.STATE_MAIN_MENU, BountyHunterCanvas.getCanvasState());
	}

	@Test
	public void progressSurvivesARestart() throws Exception {
		tap(240, 220);
		tap(260, 215); // boss 0's missions
		killCurrentBoss();
		((RmsDataStore) BountyHunterCanvas.levelrmsVector.elementAt(3)).setHeart(2);
		BountyHunterCanvas.totalCollectedBounty = 777;
		BountyHunterCanvas.isRedBulletHelpDisplay = true;
		BountyHunterCanvas.isEnemyShutHelpDisplay = true;
		BountyHunterCanvas.isRedBulletJumpHelpDisplay = true;
		Thread.sleep(300);
		midlet.saveRMS();
		// Without this wait, the reload below could read records that are still being written.
		waitForSave();

		// a fresh process: the statics the save fills are back at their start values
		BountyHunterCanvas.totalCollectedBounty = 0;
		BountyHunterCanvas.bossrmsVector = null;
		BountyHunterCanvas.levelrmsVector = null;
		BountyHunterCanvas.isRedBulletHelpDisplay = false;
		BountyHunterCanvas.isEnemyShutHelpDisplay = false;
		BountyHunterCanvas.isRedBulletJumpHelpDisplay = false;
		BountyHunterCanvas.isLoadLevelFirstTime = false;
		// The canvas field still holds the shared instance; only the activity is new.
		midlet = Robolectric.buildActivity(BountyHunterMidlet.class).create().get();
		midlet.loadRMSData();

		assertEquals(777, BountyHunterCanvas.totalCollectedBounty);
		assertTrue(BountyHunterCanvas.isRedBulletHelpDisplay);
		assertTrue(BountyHunterCanvas.isEnemyShutHelpDisplay);
		assertTrue(BountyHunterCanvas.isRedBulletJumpHelpDisplay);
		// The load sets the flag back to true from stored progress.
		assertTrue(BountyHunterCanvas.isLoadLevelFirstTime);
		assertFalse(GameActivity.premiumVesion);
		canvas.setCanvasState(Constants.STATE_MAIN_MENU);
		tap(240, 220);
		assertEquals(Constants.STATE_BOUNTY_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		assertTrue(shows(Constants.BOSS_KILLED_SMALL_ICON, 260, 184));
		assertFalse(shows(Constants.BIG_LOCK_ICON, 540, 184));
		tap(762, 224);
		frames(20);
		assertTrue(shows(Constants.BIG_LOCK_ICON, 260, 184));
		tap(37, 224);
		frames(20);
		tap(260, 215); // boss 0, killed: no reward left
		assertEquals(Constants.STATE_MISSION_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
		// A killed boss shows a reward of "0".
		assertEquals("0", BountyHunterCanvas.rewardOnBoss);
		// Mission 3 was given 2 hearts, so stars 0 and 1 are filled and star 2 is not.
		assertTrue(starFilled(3, 1));
		assertFalse(starFilled(3, 2));
	}
}
