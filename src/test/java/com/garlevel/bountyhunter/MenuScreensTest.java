/*
 * Drives the game's first screens through the real canvas: each frame paints onto an 800x480
 * bitmap, and each tap sends a press and a release at a screen position. The canvas is kept in a
 * static field, so the one-time walk through logo, language, splash and menu loading runs only in
 * the first test's setup. Each test still gets a newly created activity. Tests set canvas states
 * directly, reset private statics by reflection to rerun the splash loader, and then check
 * dialogs, started intents, sound switches and saved coins.
 */
package com.garlevel.bountyhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Process;

import com.garlevel.gtantra.GFont;
import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.GlobalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

/**
 * Language choice, splash, daily reward and main menu, driven through the real canvas the way the
 * game loop and the touch screen drive it (taps at the 800x480 screen positions of the controls).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuScreensTest {

	/**
	 * Static so that, once set, the setup skips the screen walk; each test inherits the screen
	 * state the previous test left behind, which is why most tests begin by setting a canvas
	 * state.
	 */
	private static BountyHunterCanvas canvas;
	private final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	private final Paint paint = new Paint();
	private BountyHunterMidlet midlet;

	/** A new game activity for each test (it checks the daily reward); logo and menus once per run. */
	@Before
	public void startGame() {
		// Gives every media source a 1000 ms info entry, so the sounds the game loads can be
		// prepared under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		BountyHunterCanvas.ishideNotifyCalled = false;
		// created only: the drawing thread (started on resume) would run the canvas beside the test
		midlet = Robolectric.buildActivity(BountyHunterMidlet.class).create().get();
		// The activity above is created before this check, so tests after the first still get
		// their own activity while reusing the canvas.
		if (canvas != null) {
			return;
		}
		canvas = BountyHunterCanvas.getInstance(midlet);
		// Twenty frames let the logo reach its next screen; if that is the language choice, the
		// flag at (215, 130) picks the language whose texts are "Tap to continue", "Exit" and
		// "Yes".
		frames(20);
		if (BountyHunterCanvas.getCanvasState() == Constants.STATE_MULTI_LANGUAGE_SELECTION) {
			tap(215, 130);
		}
		// the splash loads the menus; the menu loading (state 6) rebuilds them as after a game
		canvas.setCanvasState(Constants.STATE_SPLASH);
		// splashLoadsFrom shows the loader leaving the splash on its 21st frame from step 0, so 25
		// frames finish it.
		frames(25);
		canvas.setCanvasState(Constants.STATE_MENU_LOADING);
		frames(12);
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			// A new Canvas over the same bitmap keeps earlier pixels, so tests can read what the
			// last frame drew with getPixel.
			canvas.paint(new Canvas(screen), paint);
		}
	}

	/**
	 * No frame is painted here, so a test sees only what the press and release change at once.
	 */
	private void tap(int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	/**
	 * Runs the tasks queued on the main looper, such as showing or dismissing a dialog.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachLanguageBringsItsTextsAndFontToTheFollowingScreens() throws Exception {
		// Each row of flags goes with the same row of texts; English is last so the shared
		// LocalizedText is left in English for the other tests.
		int[][] flags = {{580, 130}, {215, 325}, {580, 325}, {215, 130}};
		String[][] texts = {
				{"Toca para continuar", "Salir", "Sí"},
				{"แตะเพื่อเล่นต่อ", "ออก", "ใช่"},
				{"Коснись, чтобы продолжить", "Выход", "Да"},
				{"Tap to continue", "Exit", "Yes"}};
		// Saved because choosing the second language changes it to -2; it is restored after each
		// pass and again in finally if an assertion fails.
		int spaceWidth = GFont.EXTRA_SPACE_WIDTH;
		try {
			for (int i = 0; i < flags.length; i++) {
				// a fresh language screen, as on a new start
				Field single = LocalizedText.class.getDeclaredField("bountyHunterLocalization");
				single.setAccessible(true);
				single.set(null, null);
				LocalizedText.isLoaded = false;
				LocalizedText.gameTextLocalize.clear();
				LocalizedText screenOfLanguages = LocalizedText.getInstance();
				// A press and release on a flag picks that language and moves the canvas to the
				// splash.
				screenOfLanguages.pointerPressed(flags[i][0], flags[i][1]);
				screenOfLanguages.pointerReleased(flags[i][0], flags[i][1]);

				assertEquals(Constants.STATE_SPLASH, BountyHunterCanvas.getCanvasState());
				String prompt = screenOfLanguages.getGameLaguageText(12);
				assertEquals(texts[i][0], prompt);
				// Every non-space character of the prompt must be in the game font's character
				// map, which shows the font changed with the language.
				for (char c : prompt.replace(" ", "").toCharArray()) {
					assertTrue(prompt + ": " + c, Constants.GAME_FONT.getMap_char_arry().indexOf(c) >= 0);
				}
				assertEquals(i == 1, GFont.EXTRA_SPACE_WIDTH == -2);
				// Built after the choice, so its title and positive button must read in the chosen
				// language.
				AlertDialog exit = canvas.exitShowDialogBox();
				exit.show();
				assertEquals(texts[i][1], shadowOf(exit).getTitle().toString());
				assertEquals(texts[i][2], exit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
				exit.dismiss();
				GFont.EXTRA_SPACE_WIDTH = spaceWidth;
			}
		} finally {
			GFont.EXTRA_SPACE_WIDTH = spaceWidth;
		}
	}

	/** Runs the splash loading from the given step until it leaves the splash. */
	private void splashLoadsFrom(int step) throws Exception {
		// Resetting the loaded flag and setting the counter to step makes the next splash frame
		// load from that step.
		Field loaded = BountyHunterCanvas.class.getDeclaredField("isloadSplashResources");
		Field counter = BountyHunterCanvas.class.getDeclaredField("gameCounter");
		loaded.setAccessible(true);
		counter.setAccessible(true);
		loaded.set(null, false);
		counter.set(null, step);
		canvas.setCanvasState(Constants.STATE_SPLASH);
		frames(1);
	}

	@Test
	public void splashLoadsThenGoesOnToThePendingRewardElseTheMainMenu() throws Exception {
		BountyHunterCanvas.rewardDay = -1;
		splashLoadsFrom(0);
		// The row half a WALK_SPEED below the top of the bottom four WALK_SPEED bands of the
		// screen, where the loading bar is drawn.
		int bar = Constants.SCREEN_HEIGHT - 4 * Constants.WALK_SPEED + Constants.WALK_SPEED / 2;
		assertEquals(0xFFC38929, screen.getPixel(20, bar));
		assertEquals(0xFF42100F, screen.getPixel(400, bar));
		// From step 0 the first frame plus 19 more stay on the splash; the 21st leaves it, and
		// with rewardDay -1 it goes straight to the main menu.
		frames(19);
		assertEquals(Constants.STATE_SPLASH, BountyHunterCanvas.getCanvasState());
		frames(1);
		assertEquals(Constants.STATE_MAIN_MENU, BountyHunterCanvas.getCanvasState());

		// A pending day 2 pays 50, the second entry of the table checked in
		// consecutiveDaysPayTheRewardTable.
		BountyHunterCanvas.rewardDay = 2;
		assertEquals(50, splashEndsAndOk());
	}

	/** The end of the splash loading opens the pending reward popup; its OK leads to the main menu. */
	private int splashEndsAndOk() throws Exception {
		// The payout is read as the change in coins; starting the loader at step 20 lets its
		// single frame end the splash.
		int before = BountyHunterCanvas.totalCollectedBounty;
		splashLoadsFrom(20);
		int paid = BountyHunterCanvas.totalCollectedBounty - before;
		// Only a paid reward shows the popup, checked here by its raw state number; the tap at
		// (400, 350) presses its OK.
		if (paid > 0) {
			assertEquals(4, BountyHunterCanvas.getCanvasState());
			tap(400, 350);
		}
		assertEquals(Constants.STATE_MAIN_MENU, BountyHunterCanvas.getCanvasState());
		assertEquals(-1, BountyHunterCanvas.rewardDay);
		return paid;
	}

	@Test
	public void dailyRewardIsPaidOnceADayThroughThePopup() throws Exception {
		// With no recorded reward day, the next activity created has a reward pending: 10 coins
		// the first time, and 0 for a second activity on the same day.
		GlobalStorage.getInstance().remove("rewardLastDay");
		midlet = Robolectric.buildActivity(BountyHunterMidlet.class).create().get();
		assertEquals(10, splashEndsAndOk());
		midlet = Robolectric.buildActivity(BountyHunterMidlet.class).create().get();
		assertEquals(0, splashEndsAndOk());
	}

	@Test
	public void consecutiveDaysPayTheRewardTable() throws Exception {
		int[] paid = new int[7];
		for (int day = 1; day <= 7; day++) {
			// showReward sets the pending day, so each pass pays that day's entry from the reward
			// table.
			midlet.showReward(day);
			paid[day - 1] = splashEndsAndOk();
		}
		assertEquals("[10, 50, 100, 150, 250, 50, 50]", java.util.Arrays.toString(paid));
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		canvas.setCanvasState(Constants.STATE_MAIN_MENU);
		tap(337, 430);
		Intent gift = shadowOf(midlet).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, gift.getAction());
		assertTrue(gift.getDataString(), gift.getDataString().startsWith("market://"));

		tap(87, 430);
		assertEquals(Constants.STATE_SHOP, BountyHunterCanvas.getCanvasState());

		canvas.setCanvasState(Constants.STATE_MAIN_MENU);
		// The button at (555, 220) starts the game in survival mode.
		tap(555, 220);
		assertEquals(Constants.STATE_INGAME_LOADNG, BountyHunterCanvas.getCanvasState());
		assertTrue(BountyHunterCanvas.isInServivalMode);

		// the first play ever goes straight to the newest mission, later ones to boss selection
		BountyHunterCanvas.isLoadLevelFirstTime = false;
		canvas.setCanvasState(Constants.STATE_MAIN_MENU);
		// With the flag false, this tap loads a game; the next PLAY tap opens boss selection.
		tap(240, 220);
		assertEquals(Constants.STATE_INGAME_LOADNG, BountyHunterCanvas.getCanvasState());
		assertFalse(BountyHunterCanvas.isInServivalMode);
		canvas.setCanvasState(Constants.STATE_MAIN_MENU);
		tap(240, 220);
		assertEquals(Constants.STATE_BOUNTY_SELECTION_MENU, BountyHunterCanvas.getCanvasState());
	}

	@Test
	public void backKeyAndExitButtonAskBeforeLeaving() {
		canvas.setCanvasState(Constants.STATE_MAIN_MENU);
		// On the main menu the back key asks first; the negative button closes the dialog and
		// leaves the menu unchanged.
		midlet.onBackPressed();
		idle();
		AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Exit", shadowOf(asked).getTitle().toString());
		asked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(asked.isShowing());
		assertEquals(Constants.STATE_MAIN_MENU, BountyHunterCanvas.getCanvasState());

		// sound off first: leaving releases the shared SoundManager only while sound is on
		tap(462, 430);
		tap(712, 430);
		idle();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(exit != asked && exit.isShowing());
		// Raised after the last save, so it can only be on disk if leaving saves before the
		// process is killed.
		int coins = ++BountyHunterCanvas.totalCollectedBounty; // a coin not saved yet
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Robolectric records the kill instead of ending the test process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Both reset for the tests that follow: the shutdown flag is cleared and the sound
		// switched off above is turned back on.
		GameCanvas.shutDown = false;
		SoundManager.getInstance().soundSwitchToggle();
		// leaving saved it before the process ended
		BountyHunterCanvas.totalCollectedBounty = 0;
		midlet.loadRMSData();
		assertEquals(coins, BountyHunterCanvas.totalCollectedBounty);
	}

	@Test
	public void soundAndMusicTogglesSwitchSoundManager() {
		// Starts with sound and music on, whatever an earlier test left, so the main menu plays
		// the splash music.
		if (SoundManager.getInstance().isSoundOff()) {
			SoundManager.getInstance().soundSwitchToggle();
		}
		SoundManager.getInstance().setMusicOff(false);
		canvas.setCanvasState(Constants.STATE_MAIN_MENU);
		assertTrue(SoundManager.getInstance().isPlaying(SoundManager.SOUND_SPLASH));

		tap(462, 430);
		assertTrue(SoundManager.getInstance().isSoundOff());
		// Turning the music off stops the splash music at once.
		tap(587, 430);
		assertTrue(SoundManager.getInstance().isMusicOff());
		assertFalse(SoundManager.getInstance().isPlaying(SoundManager.SOUND_SPLASH));

		// back on the menu the music stays off
		canvas.setCanvasState(Constants.STATE_SHOP);
		canvas.setCanvasState(Constants.STATE_MAIN_MENU);
		assertFalse(SoundManager.getInstance().isPlaying(SoundManager.SOUND_SPLASH));
		// Turning the music back on restarts the splash music; the last tap turns the sound back
		// on for later tests.
		tap(587, 430);
		assertFalse(SoundManager.getInstance().isMusicOff());
		assertTrue(SoundManager.getInstance().isPlaying(SoundManager.SOUND_SPLASH));
		tap(462, 430);
		assertFalse(SoundManager.getInstance().isSoundOff());
	}
}
