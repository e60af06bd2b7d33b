/*
 * Runs the game's screen flow as a single Android canvas, with one static canvasState picking what
 * each frame updates, paints and routes touches to. paint(Canvas) runs updateGame and then
 * paintGame, and both take the same lock that the three pointer handlers take. Loading states step
 * a shared gameCounter forward once per frame, and the splash and menu loaders then build the menu
 * containers. setCanvasState performs each state's entry work: ads, music, level mode, container
 * setup and counter resets. Boss and mission progress comes from the stored "totalUnlockedBoss"
 * count and bossrmsVector, and saveRMS persists it after kills and daily rewards.
 */
package com.garlevel.bountyhunter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.garlevel.adssdk.AppOnAds;
import com.garlevel.effectengine.EffectUtil;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.level.LevelGenerator;
import com.garlevel.majormayhem.level.RmsOfBossInfo;
import com.garlevel.majormayhem.view.customisemenu.BossSelectionMenu;
import com.garlevel.majormayhem.view.customisemenu.KilledBoss;
import com.garlevel.majormayhem.view.customisemenu.MissionSelectionMenu;
import com.garlevel.majormayhem.view.customisemenu.Shop;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Serilize;
import com.google.android.gms.games.Games;

import java.io.ByteArrayInputStream;
import java.util.Vector;

public class BountyHunterCanvas extends GameCanvas implements Runnable {

	/**
	 * Static flags shared with other classes; showLeaderBoard is set when the leaderboard button
	 * is pressed and cleared by showLeaderBoard only after a signed-in submit.
	 */
	public static boolean showLeaderBoard, isStunningPowerused, isHealthpackPowerUsed, isAirStrikePowerUsed;
	private long t;
	/**
	 * Canvas instance
	 */
	private static BountyHunterCanvas canvasInstance;
	/**
	 * When true, loadResources finishes in STATE_BOSS_KILLED_STATE instead of the main menu and
	 * clears it; the constructor also resets it to false.
	 */
	public static boolean loadNewBoss;
	/**
	 * Passed to Util.loadContainer when the boss-kill container is built, and set back to true
	 * whenever the splash screen is left.
	 */
	public static boolean isTouchScreen = true;
	public static boolean isRedBulletHelpDisplay = false;
	public static boolean isRedBulletJumpHelpDisplay = false;
	public static boolean isEnemyShutHelpDisplay = false;

	/** Resources */
	private static boolean isloadSplashResources;

	/**
	 * Advanced once per frame while the splash waits for a tap; paintSplash uses it to blink the
	 * prompt.
	 */
	private static int splashCounter;

	/**
	 * Step index shared by all four loaders (logo, splash, menu, in-game) and the progress value
	 * drawn by the loading bars; setCanvasState zeroes it on entering either loading state, and
	 * the logo, splash and menu sequences zero it when they finish.
	 */
	private static int gameCounter;
	/** State Intialize */
	private static int canvasState;
	/**
	 * Set by hideNotify and cleared by showNotify; while set, setCanvasState leaves the splash
	 * music alone, so a state change in the background does not start it.
	 */
	public static boolean ishideNotifyCalled;

	/** Localization class */
	private LocalizedText localizedText;

	/**
	 * Every setCanvasState call tells it whether the game is in STATE_GAME_START, and entering
	 * in-game loading gives it the level number.
	 */
	public LevelGenerator levelGenerator = new LevelGenerator();
	public GTantra bossTatra = new GTantra();
	/**
	 * bossrmsVector is indexed by zero-based boss number and holds RmsOfBossInfo entries, read by
	 * the Play button, the boss-kill Next button and storeTotalUnlockedBoss.
	 */
	public static Vector levelrmsVector, bossrmsVector;

	/**
	 * -1 until the first state change; read when entering mission selection to tell a return from
	 * the shop apart from a fresh visit.
	 */
	private static int previousState = -1;

	/**
	 * Zero-based boss index; with currentMission it forms the level number boss * 5 + mission, so
	 * boss 2, mission 3 gives level 13.
	 */
	private static int currentBoss;
	private static int currentMission;

	/**
	 * Built in splash step 3 from the hero GTantra and rendered by paintLoadingWindow in every
	 * loading state except splash loading.
	 */
	private GAnim anim;

	/**
	 * Built in logo step 1 with a LightingColorFilter whose multiply color keeps only the red
	 * channel and whose add value is 1.
	 */
	private Paint paintYellowTint;

	/**
	 * Six amounts shown on the day cards, indexed by day minus one, with the last card labelled
	 * "5+"; dailyRewards adds its own amounts from its if chain, not from this array.
	 */
	private int[] rewardPrize = { Constants.DAY_1_REWARDS, Constants.DAY_2_REWARDS, Constants.DAY_3_REWARDS, Constants.DAY_4_REWARDS, Constants.DAY_5_REWARDS, Constants.DAY_5PLUS_REWARDS };

	private ScrollableContainer bossKilledContainer, mainMenuContainer, dailyRewardsContainer;

	/**
	 * Written outside this class and shown on the boss-kill screen; a rewardOnBoss of "0" hides
	 * two children of the button container there.
	 */
	public static String bossName, rewardOnBoss;
	/**
	 * Count of unlocked bosses read from storage by the boss-kill Next handler, or 1 when nothing
	 * is stored.
	 */
	int unlockedBoss;

	/**
	 * rewardDay is -1 when no daily reward is pending and otherwise the day number that
	 * dailyRewards pays out; both dailyRewards and the rewards OK button reset it to -1.
	 */
	public static int totalCollectedBounty, colleactedCoinsPerLevel, totalUnlockedMission, noOfEnemiesKilled,
			heroReviveCounter, rateCounter, rewardDay = -1;

	/**
	 * isInServivalMode is true after the endless-play button and false after Play; once
	 * isLoadLevelFirstTime is true, Play opens boss selection instead of jumping straight into a
	 * level.
	 */
	public static boolean rateNever, isInServivalMode = false, isLoadLevelFirstTime;

	public long timetaken;

	private boolean isExitAlertShowing = false;

	public BountyHunterCanvas(Context context) {
		super(context);
		loadNewBoss = false;
	}

	public static int getCurrentMission() {
		return currentMission;
	}

	public static void setCurrentMission(int mission) {
		currentMission = mission;
	}

	/**
	 * Lazily creates the single instance; the context only matters on the first call, and later
	 * calls return the existing canvas.
	 */
	public static BountyHunterCanvas getInstance(Context context) {
		if (canvasInstance == null) {
			canvasInstance = new BountyHunterCanvas(context);
		}
		return canvasInstance;
	}

	public static int getCurrentBoss() {
		return currentBoss;
	}

	public static void setCurrentBoss(int boss) {
		currentBoss = boss;
	}

	/**
	 * Only ever cleared here, when setCanvasState enters the main menu.
	 */
	private boolean isFromGamePlay ;
	public void setFromGamePlay(boolean isFromGamePlay){
		this.isFromGamePlay=isFromGamePlay;
	}
	/**
	 * Builds the daily-rewards popup from its layout file, labels the six day cards and their
	 * amounts, and wires the OK button. The ResourceManager font and image slots are filled first;
	 * other container loaders put different images in the same slot numbers, so each loader must
	 * set its slots before loading its own layout.
	 */
	public void loadDailyRewardsContainer() {

		ResourceManager.getInstance().setFontResource(0, Constants.GAME_FONT);

		ResourceManager.getInstance().setImageResource(0, Constants.WIN_LOSE_POPBG.getImage());
		ResourceManager.getInstance().setImageResource(1, Constants.DILYREWARD_CARD_ICON.getImage());
		ResourceManager.getInstance().setImageResource(2, Constants.COIN_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(3, Constants.SHOP_BUY_BUTTON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(4, Constants.SHOP_BUY_SELECTION_BORDER_IMG.getImage());

		try {
			String fileName = "/dailyRewardsMenu.menuex";
			byte[] menuxContainerData = GTantra.getFileByteData(fileName, GameActivity.getInstance());
			// Layout coordinates are scaled from the master resolution to the current screen size.
			dailyRewardsContainer = Util.loadContainer(menuxContainerData, Constants.MASTER_VERSION_WIDTH, Constants.MASTER_VERSION_HEIGHT, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
			((TextControl) Util.findControl(dailyRewardsContainer, 2)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_DAILY_REWARDS));
			((TextControl) Util.findControl(dailyRewardsContainer, 3)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_CONGRATUTALIOS));
			((TextControl) Util.findControl(dailyRewardsContainer, 35)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_OK));

			// Control 4 holds the six day cards; child 1 of each card is its label, so cards 0 to
			// 4 read day 1 to 5 and card 5 reads "5+".
			Container star = (Container) Util.findControl(dailyRewardsContainer, 4);
			for (int i = 0; i <= 5; i++) {
				if (i == 5) {
					((TextControl) ((Container) star.getChild(i)).getChild(1)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_DAY) + "5+");
				} else {
					((TextControl) ((Container) star.getChild(i)).getChild(1)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_DAY) + (i + 1));
				}
			}
			// The amount text sits two containers deep inside each card, at child 0 of child 0.
			for (int i = 0; i <= 5; i++) {
				((TextControl) ((Container) ((Container) star.getChild(i)).getChild(0)).getChild(0)).setText(new Integer(rewardPrize[i]).toString());
			}

			Util.reallignContainer(dailyRewardsContainer);
			dailyRewardsContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event eventObj) {
					// Event 0 from control 35, the OK button, drops the pending reward day and
					// returns to the main menu.
					if (eventObj.getEventId() == 0 && eventObj.getSource().getId() == 35) {
						rewardDay = -1;
						SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
						setCanvasState(Constants.STATE_MAIN_MENU);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the main menu from its layout file and maps its buttons to states. The shop and
	 * leaderboard icons are loaded here as well as at splash time because loadGameResources clears
	 * them, so a return from gameplay needs them again.
	 */
	private void loadMainMenuContainer() {

		Constants.SHOP_ICON.loadImage();
		Constants.LEADERBORD_ICON.loadImage();

		ResourceManager.getInstance().setFontResource(0, Constants.GAME_FONT);
		ResourceManager.getInstance().setImageResource(1, Constants.PLAY_ICON.getImage());
		ResourceManager.getInstance().setImageResource(2, Constants.BOX_ICON_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(3, Constants.BOX_SELELCTION_ICON_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(4, Constants.SOUND_ON_ICON.getImage());
		ResourceManager.getInstance().setImageResource(5, Constants.SOUND_OFF_ICON.getImage());
		ResourceManager.getInstance().setImageResource(6, Constants.EXIT_ICON.getImage());
		ResourceManager.getInstance().setImageResource(7, Constants.BIG_MENU_BUTTON_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(8, Constants.BIG_MENU_BUTTON_SELELCTION_IMAGE.getImage());

		ResourceManager.getInstance().setImageResource(11, Constants.GIFTBOX__IMG.getImage());
		ResourceManager.getInstance().setImageResource(12, Constants.GIFTBOX_OPEN_IMG.getImage());

		ResourceManager.getInstance().setImageResource(13, Constants.MUSIC_ON_ICON.getImage());

		ResourceManager.getInstance().setImageResource(16, Constants.MUSIC_OFF_ICON.getImage());

		ResourceManager.getInstance().setImageResource(17, Constants.SHOP_ICON.getImage());

		ResourceManager.getInstance().setImageResource(18, Constants.LEADERBORD_ICON.getImage());
		ResourceManager.getInstance().setImageResource(19, Constants.PLAY_TEXT.getImage());
		ResourceManager.getInstance().setImageResource(20, Constants.PLAY_TEXT_BG.getImage());
		ResourceManager.getInstance().setImageResource(21, Constants.PLAY_TEXT_SEL_BG.getImage());
		ResourceManager.getInstance().setImageResource(22, Constants.ENDLESSPLAY_TEXT.getImage());

		try {
			String fileName = "/main_Menu.menuex";
			byte[] menuxContainerData = GTantra.getFileByteData(fileName, BountyHunterMidlet.getInstance());
			mainMenuContainer = Util.loadContainer(menuxContainerData, Constants.MASTER_VERSION_WIDTH, Constants.MASTER_VERSION_HEIGHT, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

			mainMenuContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event eventObj) {
					// Event id 0 comes from the plain buttons, matched by control id; event id 2
					// comes from the sound and music toggles.
					if (eventObj.getEventId() == 0) {
						switch (eventObj.getSource().getId()) {
							// Endless play: switches to in-game loading and sets survival mode;
							// the loader only runs on later frames, so the flag is already set by
							// then.
							case 12 : {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
								BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).setCanvasState(Constants.STATE_INGAME_LOADNG);
								isInServivalMode = true;
								break;
							}
							// Exit: requests the closing ad, then builds and shows the exit dialog
							// through GameActivity.handler rather than from the menu event call.
							case 7 : {
								GameActivity.apponAds.loadAd(AppOnAds.APP_END);
								GameActivity.handler.post(new Runnable() {
									@Override
									public void run() {
										rateUsAndExit();
									}
								});
								break;
							}
							// Play on the very first run: the current boss becomes the stored
							// unlocked count minus one (a stored 3 gives boss 2), or boss 0 when
							// nothing is stored. The mission becomes that boss's unlocked mission.
							// The boss selection menu is loaded, filled and unloaded again, the
							// first-run flag is saved, and the game goes straight to in-game
							// loading. Later runs open boss selection instead.
							case 2 : {
								isInServivalMode = false;
								SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
								if (!isLoadLevelFirstTime) {
									byte[] data = com.garlevel.util.Util.getRmsData("totalUnlockedBoss");
									if (data == null) {
										setCurrentBoss(0);
									} else {
										try {
											ByteArrayInputStream bais = new ByteArrayInputStream(data);
											int out = (Integer) Serilize.deserialize(bais, null);
											setCurrentBoss(out - 1);
											bais.close();

										} catch (Exception e) {
											e.printStackTrace();
										}
									}
									setCurrentMission(((RmsOfBossInfo) bossrmsVector.elementAt(getCurrentBoss()))
											.getUnlockedMission());
									BossSelectionMenu.getInstance().loadBossSelectionMenu();
									BossSelectionMenu.getInstance().reAlignContainer();
									BossSelectionMenu.getInstance().setData();
									BossSelectionMenu.getInstance().unloadBossSelectionContainer();

									isLoadLevelFirstTime = true;
									BountyHunterMidlet.getInstance().saveRMS();
									setCanvasState(Constants.STATE_INGAME_LOADNG);

								} else {
									setCanvasState(Constants.STATE_BOUNTY_SELECTION_MENU);

								}
								break;
							}
							// Leaderboard: shows the board at once when signed in; otherwise it
							// starts sign-in and showLeaderBoard stays true.
							case 9 : {
								showLeaderBoard = true;
								if (GameActivity.getInstance().isSignedIn()) {
									showLeaderBoard();
								} else {
									GameActivity.getInstance().beginUserInitiatedSignIn();
								}
								Util.prepareDisplay(mainMenuContainer);
								break;
							}
							case 4 : {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
								Util.prepareDisplay(mainMenuContainer);
								setCanvasState(Constants.STATE_SHOP);
								break;
							}
							// Gift box button: hands off to the ad SDK's gift box and re-prepares
							// the menu.
							case 6 : {
								BountyHunterMidlet.getInstance().apponAds.openApponGiftBox();
								Util.prepareDisplay(mainMenuContainer);
								break;
							}
							default :
								break;
						}
					} else if (eventObj.getEventId() == 2) {
						// Sound toggle: plays the click first, then flips the sound setting.
						if (eventObj.getSource().getId() == 5) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							SoundManager.getInstance().soundSwitchToggle();
						}
						// Music toggle: after switching music back on, the looping splash track is
						// restarted.
						if (eventObj.getSource().getId() == 8) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							SoundManager.getInstance().bgSoundSwitchToggle();
							if (!SoundManager.getInstance().isMusicOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_SPLASH, true);
							}

						}
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		Util.prepareDisplay(mainMenuContainer);
	}

	/**
	 * Builds the boss-kill reward screen from its layout file; font slot 1 holds the reward font
	 * and image slot 0 the wanted poster. Its Next button decides between mission selection and
	 * boss selection from stored progress.
	 */
	public void loadBossKillContainer() {

		ResourceManager.getInstance().setFontResource(0, Constants.GAME_FONT);
		ResourceManager.getInstance().setFontResource(1, Constants.REWARD_FONT);
		ResourceManager.getInstance().setImageResource(0, Constants.WANTED_POSTER_IMAGE.getImage());

		ResourceManager.getInstance().setImageResource(1, Constants.BOX_ICON_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(2, Constants.BOX_SELELCTION_ICON_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(3, Constants.NEXT_ICON.getImage());
		ResourceManager.getInstance().setImageResource(4, Constants.STRIP_ICON.getImage());
		ResourceManager.getInstance().setImageResource(5, Constants.COIN_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(6, Constants.MENU_HUD_IMG.getImage());
		ResourceManager.getInstance().setImageResource(7, Constants.STORE_PLUS_ICON_IMG.getImage());

		try {
			String fileName = "/reward_Menu.menuex";
			byte[] menuxContainerData = GTantra.getFileByteData(fileName, BountyHunterMidlet.getInstance());
			bossKilledContainer = Util.loadContainer(menuxContainerData, Constants.MASTER_VERSION_WIDTH, Constants.MASTER_VERSION_HEIGHT, Constants.SCREEN_WIDTH,
					Constants.SCREEN_HEIGHT, isTouchScreen);

			bossKilledContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event eventObj) {
					if (eventObj.getEventId() == 0) {
						// Next button: stops the reward sound and rereads the unlocked boss count,
						// using 1 when nothing is stored.
						if (eventObj.getSource().getId() == 3) {
							SoundManager.getInstance().stopSound(SoundManager.SOUND_BOSSKILL_REWAD);
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							byte[] data = com.garlevel.util.Util.getRmsData("totalUnlockedBoss");
							if (data == null) {
								unlockedBoss = 1;
							} else {
								try {
									ByteArrayInputStream bais = new ByteArrayInputStream(data);
									unlockedBoss = (Integer) Serilize.deserialize(bais, null);
									bais.close();

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Looks up the last unlocked boss: a count of 3 reads index 2.
							RmsOfBossInfo bossInfo = (RmsOfBossInfo) bossrmsVector.elementAt(unlockedBoss - 1);

							// While the current boss is below the unlocked count, the player goes
							// to that boss's missions, e.g. count 3 with boss 2. Once the boss
							// reaches the count, or boss 5 is killed, boss selection opens
							// instead. Boss selection is loaded and filled before the state change
							// and unloaded after it.
							if (getCurrentBoss() < unlockedBoss) {
								if ((getCurrentBoss() == 5 && bossInfo.isBossKiled())) {
									setCanvasState(Constants.STATE_BOUNTY_SELECTION_MENU);
								} else {
									BossSelectionMenu.getInstance().loadBossSelectionMenu();
									BossSelectionMenu.getInstance().reAlignContainer();
									BossSelectionMenu.getInstance().setData();
									setCanvasState(Constants.STATE_MISSION_SELECTION_MENU);
									BossSelectionMenu.getInstance().unloadBossSelectionContainer();
								}
							} else {
								setCanvasState(Constants.STATE_BOUNTY_SELECTION_MENU);
							}
						} else if (eventObj.getSource().getId() == 17 || eventObj.getSource().getId() == 14) {
							setCanvasState(Constants.STATE_SHOP);
						}
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty: all per-frame work happens in paint(Canvas, Paint), which the framework calls each
	 * frame.
	 */
	@Override
	public void run() {
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	@Override
	public void update() {
	}

	Bitmap bufferedImage;
	/**
	 * Guards the frame update, the frame paint and the three pointer handlers; a touch can run
	 * between the update and the paint of one frame but never inside either.
	 */
	Object lock = new Object();

	/**
	 * Updates and then paints under the lock; any exception is logged so a failing frame does not
	 * stop later frames.
	 */
	protected void paint(Canvas g, Paint paint) {

		try {
			synchronized (lock) {
				updateGame();
			}
			synchronized (lock) {
				paintGame(g, paint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void paintGame(Canvas g, Paint paint) {

		// Clears to white every frame before the state-specific drawing.
		paint.setColor(Color.WHITE);
		GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, g, paint);

		switch (getCanvasState()) {
			case Constants.STATE_LOGO :
				// Loads the logo on first use and draws it only if loading worked.
				if (Constants.LOGO_IMAGE.isNull()) {
					Constants.LOGO_IMAGE.loadImage();
				}
				if (!Constants.LOGO_IMAGE.isNull()) {
					// Centers the logo; a 480-wide screen and a 200-wide image give x = (480 -
					// 200) >> 1 = 140.
					GraphicsUtil.drawBitmap(g, Constants.LOGO_IMAGE.getImage(), (getWidth() - Constants.LOGO_IMAGE.getWidth()) >> 1,
							(getHeight() - Constants.LOGO_IMAGE.getHeight()) >> 1, 5);
				}
				break;
			case Constants.STATE_MULTI_LANGUAGE_SELECTION :
				GraphicsUtil.fillGradientRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, g, paint, 0xFF722525, 0xFF42100F);
				localizedText.paint(g, paint);
				break;
			case Constants.STATE_SPLASH_LOADING :
				// The splash loading bar is scaled to 20 steps, the length of the splash loader
				// sequence.
				paintLoadingWindow(g, gameCounter, paint, 20);
				break;
			case Constants.STATE_SPLASH :
				GraphicsUtil.drawBitmap(g, Constants.SPLASH_IMG.getImage(), 0, 0, 0);
				// Until splash loading finishes, a progress bar replaces the tap prompt.
				if (isloadSplashResources) {
					paintSplash(g, paint);
				} else {
					// progress bar while splash resources load
					paint.setColor(0xFF42100F);
					GraphicsUtil.fillRect(0, Constants.SCREEN_HEIGHT - (Constants.WALK_SPEED << 2), Constants.SCREEN_WIDTH, Constants.WALK_SPEED, g, paint);
					paint.setColor(0xFFC38929);
					// Fill width grows with the step count: an 800-wide screen at step 5 of 20
					// fills 800 * 5 / 20 = 200 pixels. The bar is WALK_SPEED tall and sits four
					// bar heights above the bottom edge.
					GraphicsUtil.fillRect(0, Constants.SCREEN_HEIGHT - (Constants.WALK_SPEED << 2), Constants.SCREEN_WIDTH * gameCounter / 20, Constants.WALK_SPEED, g, paint);
					paint.setColor(Color.BLACK);
					GraphicsUtil.drawRect(0, Constants.SCREEN_HEIGHT - (Constants.WALK_SPEED << 2), Constants.SCREEN_WIDTH, Constants.WALK_SPEED, g, paint);
				}
				break;
			case Constants.REWARD_STATE :
				GraphicsUtil.drawBitmap(g, Constants.SPLASH_IMG.getImage(), 0, 0, 0);
				paint.setColor(Color.BLACK);
				// Dims the splash image with a black fill at alpha 100 before the popup is drawn
				// on top.
				GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, g, paint, 100);
				// Restores full opacity on the shared paint before the container draws.
				paint.setAlpha(255);
				dailyRewardsContainer.paintUI(g, paint);
				break;
			case Constants.STATE_MAIN_MENU :
				GraphicsUtil.drawBitmap(g, Constants.SPLASH_IMG.getImage(), 0, 0, 0);
				paint.setColor(Color.BLACK);
				GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, g, paint, 100);

				mainMenuContainer.paintUI(g, paint);
				break;
			case Constants.STATE_MENU_LOADING :
				// Menu and in-game loading bars are scaled to 10 steps.
				paintLoadingWindow(g, gameCounter, paint, 10);
				break;
			case Constants.STATE_BOUNTY_SELECTION_MENU :
				BossSelectionMenu.getInstance().paint(g, paint);
				break;
			case Constants.STATE_MISSION_SELECTION_MENU :
				MissionSelectionMenu.getInstance().paint(g, paint);
				break;
			case Constants.STATE_INGAME_LOADNG :
				paintLoadingWindow(g, gameCounter, paint, 10);
				break;
			case Constants.STATE_GAME_START :
				// Repaints white before the engine draws the level.
				paint.setColor(Color.WHITE);
				GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, g, paint);
				BountyHunterEngine.getInstance().paint(g, paint);
				break;

			case Constants.STATE_BOSS_KILLED_STATE :
				GraphicsUtil.drawBitmap(g, Constants.MENU_IMAGE.getImage(), 0, 0, 0);
				bossKilledContainer.paintUI(g, paint);
				break;
			case Constants.STATE_SHOP :
				Shop.getInstance().paint(g, paint);
				break;
			default :
				break;
		}
	}

	/**
	 * Draws the "press to continue" strip and its blinking text. The strip sits five font heights
	 * above the bottom and is two font heights tall, so a 20-pixel font on a 480-high screen puts
	 * it at y = 380 with height 40.
	 */
	private void paintSplash(Canvas canvas, Paint paint) {
		paint.setColor(0xFFC38929);

		GraphicsUtil.fillRect(0, Constants.SCREEN_HEIGHT - ((Constants.GAME_FONT.getFontHeight() << 2) + Constants.GAME_FONT.getFontHeight()), Constants.SCREEN_WIDTH,
				Constants.GAME_FONT.getFontHeight() << 1, canvas, paint, 200);
		paint.setColor(Color.BLACK);

		GraphicsUtil.drawRect(0, Constants.SCREEN_HEIGHT - ((Constants.GAME_FONT.getFontHeight() << 2) + Constants.GAME_FONT.getFontHeight()), Constants.SCREEN_WIDTH,
				Constants.GAME_FONT.getFontHeight() << 1, canvas, paint);

		// blink the prompt text
		if (!(splashCounter % 10 < 7)) {
			// The text shows for counter values 0 to 6 of every ten and hides for 7 to 9, e.g.
			// hidden at 27 and shown at 30.
			return;
		}

		Constants.GAME_FONT.drawPage(canvas, LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_Press_Fire_to_continue), 0, Constants.SCREEN_HEIGHT
				- ((Constants.GAME_FONT.getFontHeight() << 2) + Constants.GAME_FONT.getFontHeight()), Constants.SCREEN_WIDTH, Constants.GAME_FONT.getFontHeight() << 1, 272, paint);

	}

	/**
	 * Only five states do per-frame work; every other state just paints.
	 */
	private void updateGame() {

		switch (getCanvasState()) {

			case Constants.STATE_LOGO :
				loadAtLogo();
				break;
			case Constants.STATE_SPLASH :
				// Loads one splash step per frame until done, then only advances the blink
				// counter.
				if (!isloadSplashResources) {
					loadSplashResources();
				} else {
					splashCounter++;
				}
				break;
			case Constants.STATE_MENU_LOADING :
				loadResources();

				break;
			case Constants.STATE_INGAME_LOADNG :
				loadGameResources();
				break;
			case Constants.STATE_GAME_START :
				BountyHunterEngine.getInstance().update();
				break;

		}
	}

	/**
	 * Draws a loading screen with a bar filled in proportion to imgCount out of totalImg. Every
	 * state except splash loading also draws the menu background, the popup and the running hero
	 * animation, which needs anim from splash step 3.
	 */
	public void paintLoadingWindow(Canvas canvas, int imgCount, Paint paint, int totalImg) {
		if (Constants.MENU_IMAGE.getImage() == null) {
			Constants.MENU_IMAGE.loadImage();
		}
		// Puts the hero so that it and the bar together end at the bottom edge: screen 480, frame
		// 100 and bar 20 give ex = 360, and the bar is drawn one pixel lower.
		int ex = Math.abs(Constants.SCREEN_HEIGHT - (BountyHunterEngine.getInstance().heroTantra.getFrameHeight(0) + Constants.LODING_BAR_HEIGHT));

		if (getCanvasState() != Constants.STATE_SPLASH_LOADING) {

			GraphicsUtil.drawBitmap(canvas, Constants.MENU_IMAGE.getImage(), 0, 0, 0);

			GraphicsUtil.drawBitmap(canvas, Constants.WIN_LOSE_POPBG.getImage(),
					(Constants.SCREEN_WIDTH - Constants.WIN_LOSE_POPBG.getWidth()) >> 1, (Constants.SCREEN_HEIGHT - Constants.WIN_LOSE_POPBG.getHeight()) >> 1, 0);
			anim.render(canvas, Constants.SCREEN_WIDTH >> 1, ex, 0, true);
		}
		int w = Constants.LODING_BAR_WIDTH;
		int h = Constants.LODING_BAR_HEIGHT;
		int x = ((Constants.SCREEN_WIDTH) - Constants.LODING_BAR_WIDTH) >> 1;
		int y = ex + 1;

		paint.setColor(0xff952C00);
		GraphicsUtil.fillRect(x, y, w, h, canvas, paint);

		paint.setColor(0xffFFB61E);
		// Fill width is imgCount * w / totalImg, e.g. step 5 of 10 on a 300-wide bar fills 150.
		GraphicsUtil.fillRect(x, y, imgCount * w / totalImg, h, canvas, paint);

		paint.setColor(Color.BLACK);
		GraphicsUtil.drawRect(x, y, w, h, canvas, paint);
	}

	/**
	 * Routes drags to the active screen; states not listed, such as loading or splash, ignore
	 * them.
	 */
	@Override
	public void pointerDragged(int x, int y) {
		synchronized (lock) {
			switch (getCanvasState()) {
				case Constants.STATE_MULTI_LANGUAGE_SELECTION :
					localizedText.pointerDragged(x, y);
					break;
				case Constants.STATE_GAME_START :
					BountyHunterEngine.getInstance().pointerDragged(x, y);
					break;
				case Constants.STATE_BOSS_KILLED_STATE :
					bossKilledContainer.pointerDragged(x, y);
					break;
				case Constants.STATE_MAIN_MENU :
					mainMenuContainer.pointerDragged(x, y);
					break;
				case Constants.REWARD_STATE :
					dailyRewardsContainer.pointerDragged(x, y);
					break;
				case Constants.STATE_BOUNTY_SELECTION_MENU :
					BossSelectionMenu.getInstance().pointerDragged(x, y);
					break;
				case Constants.STATE_MISSION_SELECTION_MENU :
					MissionSelectionMenu.getInstance().pointerDragged(x, y);
					break;
				case Constants.STATE_SHOP :
					Shop.getInstance().pointerDragged(x, y);
					break;
			}
		}
	}

	/**
	 * Routes presses to the active screen in the same way as drags.
	 */
	@Override
	public void pointerPressed(int x, int y) {
		synchronized (lock) {
			switch (getCanvasState()) {
				case Constants.STATE_MULTI_LANGUAGE_SELECTION :
					localizedText.pointerPressed(x, y);
					break;
				case Constants.STATE_GAME_START :
					BountyHunterEngine.getInstance().pointerPress(x, y);
					break;
				case Constants.STATE_BOSS_KILLED_STATE :
					bossKilledContainer.pointerPressed(x, y);
					break;
				case Constants.STATE_MAIN_MENU :
					mainMenuContainer.pointerPressed(x, y);
					break;
				case Constants.REWARD_STATE :
					dailyRewardsContainer.pointerPressed(x, y);
					break;
				case Constants.STATE_BOUNTY_SELECTION_MENU :
					BossSelectionMenu.getInstance().pointerPressed(x, y);
					break;
				case Constants.STATE_MISSION_SELECTION_MENU :
					MissionSelectionMenu.getInstance().pointerPressed(x, y);
					break;
				case Constants.STATE_SHOP :
					Shop.getInstance().pointerPressed(x, y);
					break;
			}

		}
	}

	/**
	 * Routes releases to the active screen; the splash also ends here once its resources are
	 * loaded.
	 */
	@Override
	public void pointerReleased(int x, int y) {
		synchronized (lock) {
			switch (getCanvasState()) {
				case Constants.STATE_MULTI_LANGUAGE_SELECTION :
					localizedText.pointerReleased(x, y);
					break;
				case Constants.STATE_GAME_START :
					BountyHunterEngine.getInstance().pointerRelease(x, y);
					break;
				case Constants.STATE_BOSS_KILLED_STATE :
					bossKilledContainer.pointerReleased(x, y);
					break;
				case Constants.STATE_MAIN_MENU :
					mainMenuContainer.pointerReleased(x, y);
					break;
				case Constants.REWARD_STATE :
					dailyRewardsContainer.pointerReleased(x, y);
					break;
				case Constants.STATE_BOUNTY_SELECTION_MENU :
					BossSelectionMenu.getInstance().pointerReleased(x, y);
					break;
				case Constants.STATE_MISSION_SELECTION_MENU :
					MissionSelectionMenu.getInstance().pointerReleased(x, y);
					break;
				case Constants.STATE_SHOP :
					Shop.getInstance().pointerReleased(x, y);
					break;
				case Constants.STATE_SPLASH :
					// A tap before loading finishes is ignored. Afterwards it stops the splash
					// music and either pays out the pending daily reward or opens the main menu.
					if (isloadSplashResources) {
						isTouchScreen = true;
						SoundManager.getInstance().stopSound(SoundManager.SOUND_SPLASH);
						if (BountyHunterCanvas.rewardDay != -1) {
							dailyRewards(BountyHunterCanvas.rewardDay);
						} else
							setCanvasState(Constants.STATE_MAIN_MENU);
					}
					break;
			}
		}
	}

	/**
	 * When the view is hidden, menus stop every sound and the background track, while gameplay
	 * lets the engine pause itself.
	 */
	@Override
	public void hideNotify() {

		ishideNotifyCalled = true;
		if (getCanvasState() != Constants.STATE_GAME_START) {
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().stopBgSound();
		} else {
			BountyHunterEngine.getInstance().hideNotify();
		}
	}

	/**
	 * Returns early, leaving the hidden flag set, when GameActivity reports the screen was off.
	 * Otherwise the splash music loops only in menu states and stays stopped in loading, gameplay,
	 * logo, language and boss-kill states.
	 */
	@Override
	public void showNotify() {
		if (!GameActivity.wasScreenOn) {
			return;
		}
		ishideNotifyCalled = false;
		if (getCanvasState() != Constants.STATE_MENU_LOADING && getCanvasState() != Constants.STATE_GAME_START && getCanvasState() != Constants.STATE_LOGO
				&& getCanvasState() != Constants.STATE_INGAME_LOADNG && getCanvasState() != Constants.STATE_MULTI_LANGUAGE_SELECTION && getCanvasState() != Constants.STATE_BOSS_KILLED_STATE) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_SPLASH, true);
		} else {
			SoundManager.getInstance().stopSound(SoundManager.SOUND_SPLASH);
		}
		if (getCanvasState() == Constants.STATE_GAME_START) {
			BountyHunterEngine.getInstance().showNotify();
		}
	}

	public static int getCanvasState() {
		return canvasState;
	}

	/**
	 * Records the previous state, switches state and runs the new state's entry work. Previous is
	 * only overwritten when the new state differs from the stored previous one. So with state
	 * MISSION and previous SHOP, entering SHOP keeps previous as SHOP, and entering MISSION after
	 * that records SHOP as previous. Re-entering the current state stores that state as its own
	 * previous.
	 */
	public void setCanvasState(int state) {
		if (state != getPreviousState()) {
			setPreviousState(canvasState);
		}
		canvasState = state;
		// Ads are enabled for the splash, splash loading, boss-kill, mission-selection and
		// main-menu states and disabled for all others; the check below then turns them off again
		// for the splash itself.
		if (canvasState == Constants.STATE_SPLASH || canvasState == Constants.STATE_SPLASH_LOADING || canvasState == Constants.STATE_BOSS_KILLED_STATE
				|| canvasState == Constants.STATE_MISSION_SELECTION_MENU || canvasState == Constants.STATE_MAIN_MENU) {
			if (canvasState == Constants.STATE_MAIN_MENU && isFromGamePlay) {
				isFromGamePlay = false;
			}
			GameActivity.enableAdvertise();
		} else {
			GameActivity.disableAdvertise();
		}
		if (canvasState == Constants.STATE_SPLASH) {
			GameActivity.disableAdvertise();
		}
		// Every entry to the shop reloads the menu image and rebuilds the shop container.
		if (canvasState == Constants.STATE_SHOP) {
			Constants.MENU_IMAGE.loadImage();
			Shop.getInstance().loadShopMenu();
			Shop.getInstance().reallignAndPrepareDisplay();
		}
		if (canvasState == Constants.STATE_GAME_START) {
			levelGenerator.setInLevelMode(true);
		} else {
			levelGenerator.setInLevelMode(false);
		}
		// Same music rule as showNotify, but skipped while the app is hidden; splash loading is
		// also excluded here.
		if (!ishideNotifyCalled) {
			if (getCanvasState() != Constants.STATE_MENU_LOADING && getCanvasState() != Constants.STATE_BOSS_KILLED_STATE && getCanvasState() != Constants.STATE_MULTI_LANGUAGE_SELECTION
					&& getCanvasState() != Constants.STATE_SPLASH_LOADING && getCanvasState() != Constants.STATE_GAME_START && getCanvasState() != Constants.STATE_LOGO
					&& getCanvasState() != Constants.STATE_INGAME_LOADNG) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_SPLASH, true);
			} else {
				SoundManager.getInstance().stopSound(SoundManager.SOUND_SPLASH);
			}
		}
		// Entering boss selection points the current boss at the last unlocked one, the stored
		// count minus one, or 0 when nothing is stored.
		if (getCanvasState() == Constants.STATE_BOUNTY_SELECTION_MENU) {
			byte[] data = com.garlevel.util.Util.getRmsData("totalUnlockedBoss");
			if (data == null) {
				setCurrentBoss(0);
			} else {
				try {
					ByteArrayInputStream bais = new ByteArrayInputStream(data);
					int out = (Integer) Serilize.deserialize(bais, null);
					setCurrentBoss(out - 1);
					bais.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			BossSelectionMenu.getInstance().loadBossSelectionMenu();
			BossSelectionMenu.getInstance().reAlignContainer();
		} else if (getCanvasState() == Constants.STATE_MAIN_MENU) {

			// A selected toggle means off, so the icons match the current sound and music
			// settings; either one being on restarts the splash loop.
			if (SoundManager.getInstance().isSoundOff()) {
				((ToggleIconControl) Util.findControl(mainMenuContainer, 5)).setIsToggleSelected(true);
			} else {
				((ToggleIconControl) Util.findControl(mainMenuContainer, 5)).setIsToggleSelected(false);
				SoundManager.getInstance().playSound(SoundManager.SOUND_SPLASH, true);
			}
			if (SoundManager.getInstance().isMusicOff()) {
				((ToggleIconControl) Util.findControl(mainMenuContainer, 8)).setIsToggleSelected(true);
			} else {
				((ToggleIconControl) Util.findControl(mainMenuContainer, 8)).setIsToggleSelected(false);
				SoundManager.getInstance().playSound(SoundManager.SOUND_SPLASH, true);
			}
			// Resets the focus to the first entry of strip 3 and sets container 10's background to
			// translucent black. The strip selection is applied again after reallignContainer so
			// the first entry is still selected after the realign.
			Container selectionStrip = (Container) Util.findControl(mainMenuContainer, 3);
			mainMenuContainer.selectChild(0, true);
			selectionStrip.selectChild(0, true);
			selectionStrip.getChild(0).setSelected(true);
			((Container) Util.findControl(mainMenuContainer, 10)).setBgColor(0x9F000000);
			Util.reallignContainer(mainMenuContainer);
			selectionStrip.selectChild(0, true);
			selectionStrip.getChild(0).setSelected(true);

		}

		// Menu loading starts from step 0, silences all sound and resets the engine state to -1.
		if (getCanvasState() == Constants.STATE_MENU_LOADING) {

			gameCounter = 0;
			SoundManager.getInstance().stopSound();

			BountyHunterEngine.setEngineState(-1);

		} else if (getCanvasState() == Constants.STATE_INGAME_LOADNG) {
			BountyHunterEngine.setEngineState(-1);

			gameCounter = 0;
			SoundManager.getInstance().stopSound(SoundManager.SOUND_SPLASH);

			// Level number is boss * 5 + mission, e.g. boss 1, mission 4 gives 9.
			levelGenerator.setCurrentLevel(getCurrentBoss() * 5 + getCurrentMission());

		} else if (getCanvasState() == Constants.STATE_MISSION_SELECTION_MENU) {
			// Coming back from the shop only re-prepares the existing mission container; any other
			// entry rebuilds it and sets the boss id.
			if (getPreviousState() != Constants.STATE_SHOP) {
				MissionSelectionMenu.getInstance().loadLevelMenuContainer();
				levelGenerator.setCurrentBossID(currentBoss);
				MissionSelectionMenu.getInstance().reAlignContainer();
			} else {
				MissionSelectionMenu.getInstance().prepareContainer();

			}
		} else if (getCanvasState() == Constants.STATE_BOSS_KILLED_STATE) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_BOSSKILL_REWAD);
			Constants.WANTED_POSTER_IMAGE.getImage();
			Constants.BOX_ICON_IMAGE.getImage();
			Constants.BOX_SELELCTION_ICON_IMAGE.getImage();
			Constants.STRIP_ICON.getImage();

			// Rebuilds the reward screen, then fills the boss name, reward and total bounty and
			// hides the reward parts of control 2 when the reward is "0", compared
			// case-insensitively.
			loadBossKillContainer();
			SoundManager.getInstance().stopSound(SoundManager.SOUND_BGMUSIC);
			TextControl bosstext = ((TextControl) Util.findControl(bossKilledContainer, 6));
			bosstext.setText(bossName);
			bosstext.setVisible(true);
			TextControl missionpassed = ((TextControl) Util.findControl(bossKilledContainer, 5));
			missionpassed.setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_REWARD));

			((TextControl) ((Container) Util.findControl(bossKilledContainer, 9)).getChild(1)).setText(rewardOnBoss);
			((TextControl) ((Container) Util.findControl(bossKilledContainer, 14)).getChild(1)).setText(new Integer(totalCollectedBounty).toString());
			Container button = ((Container) Util.findControl(bossKilledContainer, 2));
			if (com.garlevel.util.Util.equalsIgnoreCase(rewardOnBoss, "0")) {
				button.getChild(1).setVisible(false);
				button.getChild(2).setVisible(false);

			} else {
				button.getChild(1).setVisible(true);
				button.getChild(2).setVisible(true);

			}
			Util.reallignContainer(bossKilledContainer);

		}
	}

	/**
	 * Loads the resources So that There is No need to load them at runtime
	 */
	private void loadSplashResources() {
		// Runs one step per frame, from gameCounter 0 to 20, while the splash bar shows progress
		// out of 20. Images are loaded in steps 1 to 7 before step 8 builds the containers,
		// because the container loaders read those images. Step 9 sleeps for three seconds on the
		// painting thread. Step 20 either pays a pending daily reward or opens the main menu, then
		// marks loading done and resets the counter.
		switch (gameCounter) {
			case 0 :
				bossTatra.Load(GTantra.getFileByteData("/boss.GT", BountyHunterMidlet.getInstance()), true);

				// Frees the four language images loaded in logo step 3.
				Constants.ENGLISH_IMG.clear();
				Constants.SPANE_IMG.clear();
				Constants.RUSSIAN_IMG.clear();
				Constants.THI_IMG.clear();
				gameCounter++;
				break;
			case 1 :
				Constants.WIN_LOSE_POPBG.loadImage();
				Constants.MENU_IMAGE.loadImage();
				Constants.BIG_MENU_BUTTON_IMAGE.loadImage();
				Constants.BIG_MENU_BUTTON_SELELCTION_IMAGE.loadImage();

				Constants.BOSS_KILLED_ICON.loadImage();
				Constants.BOSS_KILLED_SMALL_ICON.loadImage();
				Constants.PLAY_TEXT.loadImage();
				Constants.ENDLESSPLAY_TEXT.loadImage();
				Constants.PLAY_TEXT_BG.loadImage();
				Constants.PLAY_TEXT_SEL_BG.loadImage();

				Constants.BTN_VIDEO_ADS.loadImage();
				gameCounter++;
				break;
			case 2 :
				Constants.SHOP_ICON.loadImage();
				Constants.SHOP_DESELECT_BUY_BUTTON_IMG.loadImage();
				Constants.GIFTBOX__IMG.loadImage();
				Constants.GIFTBOX_OPEN_IMG.loadImage();
				Constants.DILYREWARD_CARD_ICON.loadImage();
				try {
					Constants.WIN_STAR_EFFECT = EffectUtil
							.loadEffect(GTantra.getFileByteData("/winEffect.effect", BountyHunterMidlet.getInstance()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				gameCounter++;
				break;

			case 3 :
				BountyHunterEngine.getInstance().heroTantra.Load(GTantra.getFileByteData("/lara.GT", BountyHunterMidlet.getInstance()),
						true);
				// anim must exist before any later loading screen calls paintLoadingWindow.
				anim = new GAnim(BountyHunterEngine.getInstance().heroTantra, 0);
				gameCounter++;
				break;
			case 4 :
				Constants.NEW_BOSS_UNLOCKED_ICON.loadImage();

				Constants.SHOP_BUY_SELECTION_BORDER_IMG.loadImage();
				Constants.SHOP_FACEBOOK_LIKE_IMG.loadImage();
				Constants.SHOP_TAPJOY_IMG.loadImage();
				Constants.SHOP_REMOVE_ADDS_ICON_IMG.loadImage();
				Constants.SHOP_BUY_BUTTON_IMG.loadImage();

				Constants.SHOP_SMALL_ICON_IMG.loadImage();
				Constants.SHOP_MEDIUM_ICON_IMG.loadImage();
				Constants.SHOP_LARGE_ICON_IMG.loadImage();
				gameCounter++;
				break;
			case 5 :
				gameCounter++;
				break;
			case 6 :
				Constants.SMALL_LOCK_ICON.loadImage();
				Constants.BIG_LOCK_ICON.loadImage();
				Constants.STRIP_ICON.loadImage();
				Constants.STRIP_SELCETION_ICON.loadImage();
				Constants.EXIT_ICON.loadImage();
				Constants.SOUND_ON_ICON.loadImage();
				Constants.SOUND_OFF_ICON.loadImage();
				Constants.MUSIC_ON_ICON.loadImage();
				Constants.MUSIC_OFF_ICON.loadImage();
				Constants.BOX_ICON_IMAGE.loadImage();
				Constants.BOX_SELELCTION_ICON_IMAGE.loadImage();
				Constants.PLAY_ICON.loadImage();
				gameCounter++;
				break;
			case 7 :
				Constants.WANTED_POSTER_SELECTION_IMAGE.loadImage();
				Constants.WANTED_POSTER_IMAGE.loadImage();
				Constants.ARROW_LEFT.loadImage();
				Constants.ARROW_LEFT_SEL.loadImage();
				Constants.ARROW_RIGHT.loadImage();
				Constants.ARROW_RIGHT_SEL.loadImage();

				Constants.BACK_ICON.loadImage();
				Constants.NEXT_ICON.loadImage();
				Constants.HOME_ICON.loadImage();
				Constants.REPLAY_ICON.loadImage();
				Constants.YES_ICON.loadImage();
				Constants.NO_ICON.loadImage();
				Constants.VIDEO_ICON.loadImage();
				Constants.STAR_GET_ICON.loadImage();
				Constants.BLANK_STAR_ICON.loadImage();
				Constants.LEADERBORD_ICON.loadImage();
				Constants.MENU_HUD_IMG.loadImage();
				Constants.COIN_IMAGE.loadImage();
				Constants.STORE_PLUS_ICON_IMG.loadImage();

				Constants.SHOP_BG_POSTER_IMG.loadImage();
				gameCounter++;
				break;
			case 8 :
				// Builds the reward, main menu, level selection and daily reward containers now
				// that their images are loaded.
				loadBossKillContainer();
				loadMainMenuContainer();
				MissionSelectionMenu.getInstance().loadLevelSelectionMenu();

				loadDailyRewardsContainer();
				gameCounter++;
				break;
			case 9 :
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				gameCounter++;
				break;
			case 10 :
			case 11 :
			case 12 :
			case 13 :
			case 14 :
			case 15 :
			case 16 :
			case 17 :
			case 18 :
				gameCounter++;
				break;
			case 19 :
				// Requests the start-up ad one frame before leaving the splash.
				GameActivity.apponAds.loadAd(AppOnAds.APP_START);

				gameCounter++;
				break;
			case 20 :
				Log.v("NewAds", "start Ad================");
				// dailyRewards switches to the reward state itself; the main-menu path sets the
				// state directly.
				if (BountyHunterCanvas.rewardDay != -1) {
					isTouchScreen = true;
					dailyRewards(BountyHunterCanvas.rewardDay);

					isloadSplashResources = true;
					gameCounter = 0;
				} else {

					isTouchScreen = true;
					setCanvasState(Constants.STATE_MAIN_MENU);
					isloadSplashResources = true;
					gameCounter = 0;
				}
				break;

			default :
				break;
		}
	}

	/**
	 * Loads the resources on Logo state
	 */
	private void loadAtLogo() {
		// Runs one step per frame from 0 to 10 while the logo is drawn. Step 1 loads saved data
		// and stores the view size as the screen size. Step 2 calls Constants.port after that and
		// builds the number fonts with their character sets. Step 10 sleeps five seconds, then
		// moves to language selection.
		switch (gameCounter) {
			case 0 :
				gameCounter++;
				break;
			case 1 :
				BountyHunterMidlet.getInstance().loadRMSData();

				paintYellowTint = new Paint();
				paintYellowTint.setColor(0xffff0000);
				LightingColorFilter filter = new LightingColorFilter(0xffff0000, 1);
				paintYellowTint.setColorFilter(filter);

				try {
					Constants.SCREEN_WIDTH = getWidth();
					Constants.SCREEN_HEIGHT = getHeight();
				} catch (Exception e) {
					e.printStackTrace();
				}
				gameCounter++;
				break;
			case 2 :
				Constants.port();

				localizedText = LocalizedText.getInstance();
				Constants.NUMBER_FONT = new GFont(GTantra.getFileByteData(
						"/no_font_Arial.GT", BountyHunterMidlet.getInstance()), "0123456789+-", true);
				Constants.MENU_NUMBER_FONT = new GFont(GTantra.getFileByteData(
						"/font_CopprplGold_No.GT", BountyHunterMidlet.getInstance()), "0123456789", true);
				gameCounter++;
				break;

			case 3 :
				Constants.SPLASH_IMG.loadImage();
				Constants.ENGLISH_IMG.loadImage();
				Constants.SPANE_IMG.loadImage();
				Constants.RUSSIAN_IMG.loadImage();
				Constants.THI_IMG.loadImage();
				gameCounter++;
				break;
			case 4 :
				gameCounter++;
				break;
			case 5 :
				gameCounter++;
				break;
			case 6 :
				gameCounter++;
				break;
			case 7 :
				gameCounter++;
				break;
			case 8 :
				gameCounter++;
				break;
			case 9 :
				gameCounter++;
				break;
			case 10 :
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				gameCounter = 0;

				setCanvasState(Constants.STATE_MULTI_LANGUAGE_SELECTION);
				break;
		}
	}

	/** Loading At Loading level Time */

	public void loadResources() {

		BountyHunterEngine.getInstance().unLoadResoureces();

		switch (gameCounter) {
			case 0 :
				gameCounter++;
				break;

			case 1 :
				gameCounter++;
				break;
			case 2 :
				Constants.SPLASH_IMG.loadImage();

				Constants.GIFTBOX__IMG.loadImage();
				Constants.GIFTBOX_OPEN_IMG.loadImage();
				gameCounter++;
				break;
			case 3 :

				Constants.PLAY_TEXT.loadImage();
				Constants.ENDLESSPLAY_TEXT.loadImage();
				Constants.PLAY_TEXT_BG.loadImage();
				Constants.PLAY_TEXT_SEL_BG.loadImage();
				gameCounter++;
				break;
			case 4 :
				gameCounter++;
				break;
			case 5 :
				Constants.BOSS_KILLED_SMALL_ICON.loadImage();
				Constants.BOSS_KILLED_ICON.loadImage();
				gameCounter++;
				break;
			case 6 :
				Constants.SMALL_LOCK_ICON.loadImage();
				Constants.BIG_LOCK_ICON.loadImage();
				Constants.STRIP_ICON.loadImage();
				Constants.STRIP_SELCETION_ICON.loadImage();

				Constants.EXIT_ICON.loadImage();
				Constants.SOUND_ON_ICON.loadImage();
				Constants.SOUND_OFF_ICON.loadImage();
				Constants.MUSIC_ON_ICON.loadImage();
				Constants.MUSIC_OFF_ICON.loadImage();
				Constants.PLAY_ICON.loadImage();
				gameCounter++;
				break;
			case 7 :
				Constants.WANTED_POSTER_IMAGE.loadImage();
				Constants.WANTED_POSTER_SELECTION_IMAGE.loadImage();
				Constants.ARROW_LEFT.loadImage();
				Constants.ARROW_LEFT_SEL.loadImage();
				Constants.ARROW_RIGHT.loadImage();
				Constants.ARROW_RIGHT_SEL.loadImage();
				Constants.BACK_ICON.loadImage();
				Constants.STAR_GET_ICON.loadImage();
				Constants.BLANK_STAR_ICON.loadImage();
				gameCounter++;
				break;
			case 8 :

				loadBossKillContainer();
				loadMainMenuContainer();
				MissionSelectionMenu.getInstance().loadLevelSelectionMenu();
				gameCounter++;
				break;
			case 9 :
				gameCounter++;
				break;
			case 10 :
				gameCounter = 0;
				if (loadNewBoss) {
					setCanvasState(Constants.STATE_BOSS_KILLED_STATE);
					loadNewBoss = false;
				} else {
					GameActivity.apponAds.loadAd(AppOnAds.APP_MIDDLE);
					setCanvasState(Constants.STATE_MAIN_MENU);
				}
				break;
		}

	}

	/** Loading At Game level Time */

	private void loadGameResources() {
		BountyHunterEngine.getInstance().load();

		switch (gameCounter) {

			case 0 :
				Constants.EXIT_ICON.clear();
				Constants.WANTED_POSTER_SELECTION_IMAGE.clear();
				Constants.WANTED_POSTER_IMAGE.clear();
				Constants.DILYREWARD_CARD_ICON.clear();

				Constants.GIFTBOX__IMG.clear();
				Constants.GIFTBOX_OPEN_IMG.clear();
				Constants.LOGO_IMAGE.clear();
				Constants.SPLASH_IMG.clear();
				gameCounter++;
				break;
			case 1 :
				Constants.PLAY_TEXT.clear();
				Constants.ENDLESSPLAY_TEXT.clear();
				Constants.PLAY_TEXT_BG.clear();
				Constants.PLAY_TEXT_SEL_BG.clear();
				Constants.SMALL_LOCK_ICON.clear();
				Constants.BIG_LOCK_ICON.clear();
				Constants.STRIP_ICON.clear();
				Constants.STRIP_SELCETION_ICON.clear();
				Constants.LEADERBORD_ICON.clear();
				Constants.NEW_BOSS_UNLOCKED_ICON.clear();

				Constants.NEW_BOSS_UNLOCKED_ICON.clear();

				Constants.SHOP_ICON.clear();
				gameCounter++;
				break;
			case 2 :

				Constants.ARROW_LEFT.clear();
				Constants.ARROW_LEFT_SEL.clear();
				Constants.ARROW_RIGHT.clear();
				Constants.ARROW_RIGHT_SEL.clear();

				Constants.BOSS_KILLED_SMALL_ICON.clear();
				gameCounter++;

				break;
			case 3 :
				gameCounter++;
				break;
			case 4 :
				bossKilledContainer.cleanup();
				mainMenuContainer.cleanup();
				MissionSelectionMenu.getInstance().unloadLevelMenuContainer();

				gameCounter++;
				break;
			case 5 :
				gameCounter++;
				return;

			case 6 :
				gameCounter++;
				break;
			case 7 :
				gameCounter++;
				break;
			case 8 :
				gameCounter++;
				break;
			case 9 :
				gameCounter++;
				break;

		}
	}

	/**
	 * Moves the current boss's unlocked mission up by one, capped at 5. The boss is marked killed
	 * only when it reaches 5 and the mission just played was the last, index 4. With 4 unlocked
	 * and mission 3 played, it becomes 5 but 3 + 1 is not 5, so the boss stays alive. Replaying
	 * mission 4 at 5 marks it killed again. Progress is saved either way.
	 */
	public void storeTotalUnlockedBoss() {

		RmsOfBossInfo bossInfo = (RmsOfBossInfo) bossrmsVector.elementAt(getCurrentBoss());

		if (bossInfo.getUnlockedMission() < 5) {
			bossInfo.setUnlockedMission(bossInfo.getUnlockedMission() + 1);
			bossrmsVector.setElementAt(bossInfo, getCurrentBoss());
		}
		if (bossInfo.getUnlockedMission() == 5 && currentMission + 1 == 5) {
			bossInfo.setBossKiled(true);
			KilledBoss.initBoss(getCurrentBoss());
			levelGenerator.updateBossMenu();
		}

		BountyHunterMidlet.getInstance().saveRMS();

	}

	@Override
	public void paint(Canvas canvas) {
		// A new Paint is created for each frame, so no paint settings carry over between frames.
		paint(canvas, new Paint());

	}

	/**
	 * Shows only the exit confirmation; the rating dialog below is built by onCreateDialog.
	 */
	public void rateUsAndExit() {
		exitShowDialogBox().show();
	}

	/**
	 * Builds the rating dialog. The first two choices open the store page, set rateNever and save
	 * both the flag and the counter. The next two save the same values and show a thank-you toast
	 * without opening the store. "Not Now" only closes the dialog. Cancelling realigns the main
	 * menu.
	 */
	protected AlertDialog onCreateDialog(int id) {

		CharSequence[] items = {"Crazy for it", "Love it", "Did't like it", "Hate it", "Not Now",};
		AlertDialog dialog = new AlertDialog.Builder(BountyHunterMidlet.getInstance()).setTitle("Rate us to create best possible experience for our users.")
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						Util.reallignContainer(mainMenuContainer);

					}
				})
						.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int item) {
								switch (item) {
									case 0 :
									case 1 :
										BountyHunterMidlet.getInstance()
												.startActivity(new Intent("android.intent.action.VIEW",
														Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.gladiatorescape")));
										rateNever = true;

										GlobalStorage.getInstance().addValue("rate", rateNever);
										GlobalStorage.getInstance().addValue("counter", rateCounter);
										dialog.dismiss();
										break;

									case 2 :
									case 3 :
										rateNever = true;

										GlobalStorage.getInstance().addValue("rate", rateNever);
										GlobalStorage.getInstance().addValue("counter", rateCounter);
										Toast.makeText(BountyHunterMidlet.getInstance(), "Thanks For The Feedback", Toast.LENGTH_SHORT).show();
										dialog.dismiss();
										break;

									case 4 :
										dialog.dismiss();
										break;

								}
							}
						}).create();

		return dialog;
	}

	/**
	 * Builds the exit dialog. No realigns the main menu and closes, Yes ends the app through
	 * destroyApp, and cancelling also realigns. The key listener clears the flag on Back and
	 * returns false, so Android still handles the key and cancels the dialog.
	 */
	public AlertDialog exitShowDialogBox() {
		AlertDialog dialog = new AlertDialog.Builder(BountyHunterMidlet.getInstance())
				.setTitle(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_EXIT))
				.setMessage(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_Do_you_want_to_exit))
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						Util.reallignContainer(mainMenuContainer);

					}
				})
				.setNegativeButton(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_No), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						isExitAlertShowing = false;
						Util.reallignContainer(mainMenuContainer);
						dialog.dismiss();
					}
				})
				.setPositiveButton(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_Yes), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						isExitAlertShowing = false;
						BountyHunterMidlet.getInstance().destroyApp(true);
						dialog.dismiss();
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							isExitAlertShowing = false;
						}

						return false;
					}
				}).create();
		return dialog;
	}

	public static int getPreviousState() {
		return previousState;
	}

	public static void setPreviousState(int previousState) {
		BountyHunterCanvas.previousState = previousState;
	}

	// LeaderBoard

	public void showLeaderBoard() {
		try {
			if (GameActivity.getInstance().isSignedIn()) {
				Games.Leaderboards.submitScore(GameActivity.getInstance().getApiClient(), "YOUR_LEADERBOARD_ID",
						noOfEnemiesKilled);
				showLeaderBoard = false;
				GameActivity.getInstance().startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(
						GameActivity.getInstance().getApiClient()), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Daily Reward Functions

	public void dailyRewards(int day) {

		if (day != -1) {
			Container star = (Container) Util.findControl(dailyRewardsContainer, 4);

			for (int i = 0; i <= 5; i++) {
				if ((day - 1) == i) {
					((Container) star.getChild(i)).getChild(2).setVisible(true);

				} else {
					((Container) star.getChild(i)).getChild(2).setVisible(false);
				}
			}

			if (day > 6) {
				((Container) star.getChild(5)).getChild(2).setVisible(true);
			}
		} else {
			Container star = (Container) Util.findControl(dailyRewardsContainer, 4);

			for (int i = 0; i <= 5; i++) {
				((Container) star.getChild(i)).getChild(2).setVisible(false);
			}
		}
		((Container) Util.findControl(dailyRewardsContainer, 1)).getChild(3).setVisible(true);

		Util.reallignContainer(dailyRewardsContainer);
		if (day == -1) {
			setCanvasState(Constants.STATE_MAIN_MENU);
		} else if (day == 1) {
			totalCollectedBounty = totalCollectedBounty + Constants.DAY_1_REWARDS;
			colleactedCoinsPerLevel = colleactedCoinsPerLevel + Constants.DAY_1_REWARDS;
			setCanvasState(Constants.REWARD_STATE);

		} else if (day == 2) {
			totalCollectedBounty = totalCollectedBounty + Constants.DAY_2_REWARDS;
			colleactedCoinsPerLevel = colleactedCoinsPerLevel + Constants.DAY_2_REWARDS;
			setCanvasState(Constants.REWARD_STATE);
		} else if (day == 3) {
			totalCollectedBounty = totalCollectedBounty + Constants.DAY_3_REWARDS;
			colleactedCoinsPerLevel = colleactedCoinsPerLevel + Constants.DAY_3_REWARDS;
			setCanvasState(Constants.REWARD_STATE);
		} else if (day == 4) {
			totalCollectedBounty = totalCollectedBounty + Constants.DAY_4_REWARDS;

			colleactedCoinsPerLevel = colleactedCoinsPerLevel + Constants.DAY_4_REWARDS;
			setCanvasState(Constants.REWARD_STATE);
		} else if (day == 5) {
			totalCollectedBounty = totalCollectedBounty + Constants.DAY_5_REWARDS;
			colleactedCoinsPerLevel = colleactedCoinsPerLevel + Constants.DAY_5_REWARDS;
			setCanvasState(Constants.REWARD_STATE);
		} else {
			totalCollectedBounty = totalCollectedBounty + Constants.DAY_5PLUS_REWARDS;
			colleactedCoinsPerLevel = colleactedCoinsPerLevel + Constants.DAY_5PLUS_REWARDS;
			setCanvasState(Constants.REWARD_STATE);
		}
		BountyHunterMidlet.getInstance().saveRMS();
		rewardDay = -1;

	}

	/**
	 * Null until logo step 1 has built it.
	 */
	public Paint getPaintYellowTint() {
		return paintYellowTint;
	}

	/**
	 * Always returns 0.
	 */
	@Override
	public int getSplashScreenId() {
		return 0;
	}

}
