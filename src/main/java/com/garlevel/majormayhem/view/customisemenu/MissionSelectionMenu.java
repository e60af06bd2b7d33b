/*
 * Runs the mission-selection screen. loadLevelMenuContainer registers shared font and image slots,
 * builds a scrollable container from the "/levelMenu.menuex" layout, and attaches a listener that
 * turns control ids into a mission number and a canvas state change. reAlignContainer then fills
 * the container from the current boss's saved record: unlocked missions, stars per mission,
 * reward, and a pair of controls shown only for a fresh boss. paint draws the container only after
 * reAlignContainer has set isRealign, and loadLevelSelectionMenu clears that flag before
 * rebuilding. unloadLevelMenuContainer clears the resource slots and drops the container, while
 * MAX_UNLOCKED_LEVEL is read from and written to the "totalUnLockedMisssion" record.
 */
package com.garlevel.majormayhem.view.customisemenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.majormayhem.level.RmsDataStore;
import com.garlevel.majormayhem.level.RmsOfBossInfo;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.Serilize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class MissionSelectionMenu {

	/**
	 * Created lazily by getInstance and kept for the whole run, so the container and flags survive
	 * between visits to the screen.
	 */
	private static MissionSelectionMenu levelMenuInstance;
	/**
	 * Null until loadLevelMenuContainer succeeds and again after unloadLevelMenuContainer; the
	 * paint gate checks it, but the input-forwarding methods use it directly, so they must only
	 * run while the menu is loaded.
	 */
	private ScrollableContainer levelMenuContainer;
	/**
	 * Static gate for paint: false from loadLevelSelectionMenu until reAlignContainer has filled
	 * the controls, so a half-filled container is never drawn.
	 */
	private static boolean isRealign = false;
	/**
	 * Raised by the listener for event 5 from control 52 under the fresh-boss condition; cleared
	 * at the start of each reAlignContainer.
	 */
	private boolean isnewBossUnlock = false;

	/**
	 * Defaults to 1 when no "totalUnLockedMisssion" record exists; updateLevelInRMS raises it by
	 * one only when the finished level equals it.
	 */
	public static int MAX_UNLOCKED_LEVEL = 1;

	private MissionSelectionMenu() {

	}

	public static MissionSelectionMenu getInstance() {
		if (levelMenuInstance == null) {
			levelMenuInstance = new MissionSelectionMenu();
		}
		return levelMenuInstance;
	}

	/**
	 * ResourceManager.clear() empties every slot registered in loadLevelMenuContainer, so that
	 * method must run again before the menu is shown; the null check makes a second call do
	 * nothing.
	 */
	public void unloadLevelMenuContainer() {
		if (levelMenuContainer != null) {
			levelMenuContainer.cleanup();
			ResourceManager.getInstance().clear();
			levelMenuContainer = null;
		}
	}

	/**
	 * Slots are registered before the layout is parsed; slots 6 and 10 are not set here.
	 */
	public void loadLevelMenuContainer() {
		ResourceManager.getInstance().setFontResource(0,
				Constants.GAME_FONT);
		ResourceManager.getInstance().setFontResource(1,
				Constants.REWARD_FONT);
		ResourceManager.getInstance().setFontResource(2,
				Constants.MENU_NUMBER_FONT);
		ResourceManager.getInstance().setImageResource(0,
				Constants.WANTED_POSTER_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(1,
				Constants.STRIP_ICON.getImage());
		ResourceManager.getInstance().setImageResource(2,
				Constants.BOX_ICON_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(3,
				Constants.BOX_SELELCTION_ICON_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(4,
				Constants.BACK_ICON.getImage());
		ResourceManager.getInstance().setImageResource(5,
				Constants.NEXT_ICON.getImage());
		ResourceManager.getInstance().setImageResource(7,
				Constants.BLANK_STAR_ICON.getImage());
		ResourceManager.getInstance().setImageResource(8,
				Constants.STRIP_SELCETION_ICON.getImage());
		ResourceManager.getInstance().setImageResource(9,
				Constants.SMALL_LOCK_ICON.getImage());
		ResourceManager.getInstance().setImageResource(11,
				Constants.COIN_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(12,
				Constants.MENU_HUD_IMG.getImage());
		ResourceManager.getInstance().setImageResource(13,
				Constants.STORE_PLUS_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(14,
				Constants.NEW_BOSS_UNLOCKED_ICON.getImage());

		// If reading or parsing the layout throws, the exception is printed and levelMenuContainer
		// keeps its previous value, which is null after an unload.
		try {
			byte[] data = GTantra.getFileByteData("/levelMenu.menuex",
					BountyHunterMidlet.getInstance());
			this.levelMenuContainer = Util
					.loadContainer(data, Constants.MASTER_VERSION_WIDTH,
							Constants.MASTER_VERSION_HEIGHT,
							Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
							BountyHunterCanvas.isTouchScreen);

			levelMenuContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

					// Event 5 from control 52 plays a sound and raises the flag under the same
					// four tests reAlignContainer uses to show children 4 and 5 of control 1:
					// mission one not clicked, boss not killed, no later mission unlocked, and not
					// boss 0.
					if (event.getEventId() == 5) {
						if (event.getSource().getId() == 52) {
							RmsOfBossInfo rmsOfBossInfo = (RmsOfBossInfo) BountyHunterCanvas.bossrmsVector
									.elementAt(BountyHunterCanvas.getCurrentBoss());
							if (!rmsOfBossInfo.isMissionOneClicked()
									&& !rmsOfBossInfo.isBossKiled()
									&& BountyHunterCanvas.totalUnlockedMission == 0
									&& BountyHunterCanvas.getCurrentBoss() != 0) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_HEALTH_PACK_USAGE);
								setIsnewBossUnlock(true);
							}

						}
					}

					// Mission controls follow id = 5 + 6 × mission: 5→0, 11→1, 17→2, 23→3, 29→4.
					// Each sets that mission, plays the selection sound, switches to in-game
					// loading and unloads the menu.
					if (event.getEventId() == 4) {
						switch (event.getSource().getId()) {
						// Starts the highest unlocked mission, which reAlignContainer keeps at 4
						// or below.
						case 1:
							BountyHunterCanvas
									.setCurrentMission(BountyHunterCanvas.totalUnlockedMission);
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						case 5:
							// Marking mission one clicked before leaving means the fresh-boss
							// controls stay hidden when the menu is rebuilt.
							MissionOneClicked();
							BountyHunterCanvas.setCurrentMission(0);
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						case 11:
							BountyHunterCanvas.setCurrentMission(1);
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						case 17:
							BountyHunterCanvas.setCurrentMission(2);
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						case 23:
							BountyHunterCanvas.setCurrentMission(3);
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						case 29:
							BountyHunterCanvas.setCurrentMission(4);
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						// Opening the shop does not unload the menu, so its container and resource
						// slots stay in place for the return.
						case 48:
						case 51:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_SHOP);
							break;
						// Going back to boss selection unloads the menu.
						case 36:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_BOUNTY_SELECTION_MENU);
							unloadLevelMenuContainer();
							break;
						// No mission is set here, so the game loads whichever mission was last
						// set, by reAlignContainer or by an event-1 highlight.
						case 37:
							MissionOneClicked();
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						default:
							break;
						}
					}

					// Event 0 repeats the event-4 mapping, but it has no case for control 1, and
					// control 37 here leaves the mission-one flag untouched.
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 5:
							MissionOneClicked();
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.setCurrentMission(0);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						case 11:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.setCurrentMission(1);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						case 17:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.setCurrentMission(2);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						case 23:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.setCurrentMission(3);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						case 29:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.setCurrentMission(4);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						case 48:
						case 51:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_SHOP);
							break;
						case 36:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_BOUNTY_SELECTION_MENU);
							unloadLevelMenuContainer();
							break;
						case 37:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							BountyHunterCanvas.getInstance(
									BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_INGAME_LOADNG);
							unloadLevelMenuContainer();
							break;
						default:
							break;
						}
					} else if (event.getEventId() == 1) {
						switch (event.getSource().getId()) {
						case 5:
							BountyHunterCanvas.setCurrentMission(0);
							break;
						case 11:
							BountyHunterCanvas.setCurrentMission(1);
							break;
						case 17:
							BountyHunterCanvas.setCurrentMission(2);
							break;
						case 23:
							BountyHunterCanvas.setCurrentMission(3);
							break;
						case 29:
							BountyHunterCanvas.setCurrentMission(4);
							break;
						}

					}

				}

			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Clears the paint gate before rebuilding, so nothing but the background is drawn until
	 * reAlignContainer runs.
	 */
	public void loadLevelSelectionMenu() {
		isRealign = false;
		loadLevelMenuContainer();
	}

	/**
	 * Realigns the layout without refilling it and without touching isRealign.
	 */
	public void prepareContainer() {
		Util.reallignContainer(levelMenuContainer);
	}

	/**
	 * Requires a loaded container. The steps set texts, then mission slots, then visibility, and
	 * only then the selection and isRealign, so the first painted frame is complete.
	 */
	public void reAlignContainer() {
		setIsnewBossUnlock(false);
		StarAnimationControl.reset();
		((TextControl) Util.findControl(levelMenuContainer, 35))
				.setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_MISSIONS));
		((TextControl) ((Container) Util.findControl(levelMenuContainer,
				48)).getChild(1))
				.setText(new Integer(BountyHunterCanvas.totalCollectedBounty)
						.toString());

		// A boss with all five missions unlocked reads 5, which is lowered to 4 so it stays a
		// valid slot index and a valid child index of control 1 for the selection below.
		BountyHunterCanvas.totalUnlockedMission = ((RmsOfBossInfo) BountyHunterCanvas.bossrmsVector
				.elementAt(BountyHunterCanvas.getCurrentBoss())).getUnlockedMission();

		if (BountyHunterCanvas.totalUnlockedMission == 5) {
			BountyHunterCanvas.totalUnlockedMission--;
		}
		byte[] data = com.garlevel.util.Util
				.getRmsData("totalUnLockedMisssion");
		// No record resets the maximum to 1; a failed deserialize keeps the value already in
		// memory.
		if (data == null) {
			MissionSelectionMenu.MAX_UNLOCKED_LEVEL = 1;
		} else {
			ByteArrayInputStream bis;
			try {
				bis = new ByteArrayInputStream(data);
				MissionSelectionMenu.MAX_UNLOCKED_LEVEL = (Integer) Serilize
						.deserialize(bis, null);
				bis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The highest unlocked mission becomes the default choice.
		BountyHunterCanvas
				.setCurrentMission(BountyHunterCanvas.totalUnlockedMission);
		((TextControl) Util.findControl(levelMenuContainer, 39))
				.setText(BountyHunterCanvas.bossName);

		((TextControl) Util.findControl(levelMenuContainer, 35)).setVisible(true);

		TextControl rewardTextName = ((TextControl) Util.findControl(
				levelMenuContainer, 38));
		rewardTextName.setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_REWARD));
        rewardTextName.setFont(Constants.REWARD_FONT);

		((TextControl) ((Container) Util.findControl(levelMenuContainer,
				46)).getChild(1))
				.setText(BountyHunterCanvas.rewardOnBoss);
		// Control 4 holds five mission slots; in each slot, child 0 shows a number or a lock, and
		// child 1 holds three star images.
		Container levelWrapper = ((Container) Util.findControl(
				levelMenuContainer, 4));
		for (int index = 0; index < 5; index++) {

			// Unlocked slots read their level record at boss × 5 + slot, so boss 2, slot 3 uses
			// record 13. Stars below getHeart() are filled and the rest blank: a count of 2 gives
			// two filled and one blank, and any count of 3 or more fills all three.
			if (index <= BountyHunterCanvas.totalUnlockedMission) {
				int levelIndex = BountyHunterCanvas.getCurrentBoss()
						* 5 + index;
				RmsDataStore levelRecord = (RmsDataStore) BountyHunterCanvas.levelrmsVector
						.elementAt(levelIndex);
				int starCount = levelRecord.getHeart();

				for (int starBackgroudIndex = 0; starBackgroudIndex < 3; starBackgroudIndex++) {

					if (starBackgroudIndex < starCount) {
						((ImageControl)((Container)((Container)levelWrapper.getChild(index)).getChild(1)).getChild(starBackgroudIndex)).setIcon(Constants.STAR_GET_ICON.getImage());
					} else {
						((ImageControl) ((Container) ((Container) levelWrapper.getChild(index)).getChild(1)).getChild(starBackgroudIndex)).setIcon(Constants.BLANK_STAR_ICON.getImage());
					}
				}
				((Container) levelWrapper.getChild(index)).setClickable(true);
				((Container) levelWrapper.getChild(index)).setSelectable(true);
				((ImageControl) ((Container) levelWrapper.getChild(index))
						.getChild(0)).setIcon(Constants.MENU_NUMBER_FONT
						.getgTantra().getModule(index + 1));

			} else {

				((Container) levelWrapper.getChild(index)).setClickable(false);
				((Container) levelWrapper.getChild(index)).setSelectable(false);
				((ImageControl) ((Container) levelWrapper.getChild(index))
						.getChild(0)).setIcon(Constants.SMALL_LOCK_ICON
						.getImage());
			}

		}

		// A reward text equal to "0", ignoring case, hides children 1 and 2 of control 1; any
		// other text shows them.
		if (com.garlevel.util.Util.equalsIgnoreCase(
				BountyHunterCanvas.rewardOnBoss, "0")) {
				((Container) Util.findControl(levelMenuContainer, 1)).getChild(1).setVisible(false);
				((Container) Util.findControl(levelMenuContainer, 1)).getChild(2).setVisible(false);
		}else{
				((Container) Util.findControl(levelMenuContainer, 1)).getChild(1).setVisible(true);
				((Container) Util.findControl(levelMenuContainer, 1)).getChild(2).setVisible(true);
		}
		RmsOfBossInfo rmsOfBossInfo = (RmsOfBossInfo) BountyHunterCanvas.bossrmsVector
				.elementAt(BountyHunterCanvas.getCurrentBoss());
		// Same four tests as the event-5 handler, so children 4 and 5 show only while that handler
		// can still raise the flag.
		if (!rmsOfBossInfo.isMissionOneClicked()
				&& !rmsOfBossInfo.isBossKiled()
				&& BountyHunterCanvas.totalUnlockedMission == 0
				&& BountyHunterCanvas.getCurrentBoss() != 0) {
			((Container) Util.findControl(levelMenuContainer, 1))
			.getChild(4)
			.setVisible(true);
			((Container) Util.findControl(levelMenuContainer, 1))
			.getChild(5)
			.setVisible(true);
		} else {
			((Container) Util.findControl(levelMenuContainer, 1))
			.getChild(4)
			.setVisible(false);
			((Container) Util.findControl(levelMenuContainer, 1))
			.getChild(5)
			.setVisible(false);
		}
		
		// Selects the control whose id matches child totalUnlockedMission of control 1, once
		// before and once after the realignment. isRealign is set first, so painting resumes from
		// here.
		Util.selectControl(Util.findControl(levelMenuContainer, (((Container) Util.findControl(levelMenuContainer, 1))
				.getChild(BountyHunterCanvas.totalUnlockedMission).getId())));
		isRealign = true;
		Util.reallignContainer(levelMenuContainer);
		Util.selectControl(Util.findControl(levelMenuContainer, (((Container) Util.findControl(levelMenuContainer, 1))
				.getChild(BountyHunterCanvas.totalUnlockedMission).getId())));
	}

	/**
	 * With a maximum of 3, finishing level 3 stores 4, and finishing level 2 changes nothing. The
	 * value is raised in memory before it is serialized as an Integer into the record that
	 * reAlignContainer reads, so a failed write still leaves it raised.
	 */
	public void updateLevelInRMS(int currentLevel) {
		try {
			if (MissionSelectionMenu.MAX_UNLOCKED_LEVEL == currentLevel) {
				MAX_UNLOCKED_LEVEL = currentLevel + 1;

				ByteArrayOutputStream bous = new ByteArrayOutputStream();
				Serilize.serialize(new Integer(MAX_UNLOCKED_LEVEL), bous);

				bous.flush();
				com.garlevel.util.Util.updateRecord(
						"totalUnLockedMisssion", bous.toByteArray());
				bous.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Increments the current mission by one without consulting the unlocked count.
	 */
	public void updateMissionMenu() {

		BountyHunterCanvas.setCurrentMission(BountyHunterCanvas
				.getCurrentMission() + 1);

	}

	/**
	 * The background is drawn every frame; the container is drawn on top only while it is loaded
	 * and aligned.
	 */
	public void paint(Canvas canvas, Paint paint) {
		GraphicsUtil.drawBitmap(canvas, Constants.MENU_IMAGE.getImage(), 0, 0,
				0);
		if (levelMenuContainer != null && isRealign) {

			levelMenuContainer.paintUI(canvas, paint);
		}
	}

	/**
	 * The pointer and key handlers forward input to the container without a null check, so they
	 * need the menu loaded.
	 */
	public void pointerPressed(int pointerX, int pointerY) {
		levelMenuContainer.pointerPressed(pointerX, pointerY);
	}

	public void pointerDragged(int pointerX, int pointerY) {
		levelMenuContainer.pointerDragged(pointerX, pointerY);
	}

	public void pointerReleased(int pointerX, int pointerY) {
		levelMenuContainer.pointerReleased(pointerX, pointerY);
	}

	public void keyPressed(int keyCode, int actionCode) {
		levelMenuContainer.keyPressed(keyCode, actionCode);
	}

	public void keyReleased(int keyCode, int actionCode) {
		levelMenuContainer.keyReleased(keyCode, actionCode);
	}

	public boolean isIsnewBossUnlock() {
		return isnewBossUnlock;
	}

	public void setIsnewBossUnlock(boolean isnewBossUnlock) {
		this.isnewBossUnlock = isnewBossUnlock;
	}

	/**
	 * Sets the boss's mission-one flag and saves through saveRMS only the first time, and never
	 * for a killed boss; later calls change nothing.
	 */
	private void MissionOneClicked() {
		RmsOfBossInfo rmsOfBossInfo = (RmsOfBossInfo) BountyHunterCanvas.bossrmsVector
				.elementAt(BountyHunterCanvas.getCurrentBoss());
		if (!rmsOfBossInfo.isMissionOneClicked()
				&& !rmsOfBossInfo.isBossKiled()) {
			rmsOfBossInfo.setMissionOneClicked(true);
			BountyHunterMidlet.getInstance().saveRMS();
		}
	}
}
