/*
 * Drives the boss ("bounty") selection screen: it loads a scrollable menu layout, fills each boss
 * card from the saved unlock count and kill state, and turns menu events into canvas state
 * changes. The singleton's methods assume a fixed order: loadBossSelectionMenu builds the
 * container, reAlignContainer fills it and scrolls to the newest unlocked boss, and paint, pointer
 * and key calls then drive it until unloadBossSelectionContainer drops it. The unlock count lives
 * in a static field, is persisted under the "totalUnlockedBoss" record and is raised by
 * updateBossInfoInRMS. setData copies the chosen card's name and reward text into static fields on
 * BountyHunterCanvas for later screens.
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
import com.garlevel.majormayhem.level.RmsOfBossInfo;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Serilize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BossSelectionMenu {
	private ScrollableContainer bossSelectionContainer;
	private static BossSelectionMenu bossSelectionMenu;
	/**
	 * TOTAL_UNLOCKED_BOSS counts unlocked bosses starting from boss 0, so boss index i is playable
	 * when i < TOTAL_UNLOCKED_BOSS; it is static, so it keeps its value across reloads of the
	 * menu.
	 */
	private static int SCROLL_COUNTER,TOTAL_UNLOCKED_BOSS;
	/**
	 * Layout control ids of the six boss cards, indexed by boss number; the same ids appear as
	 * cases in the event handler, and setData and setContainerPosition index this array with the
	 * current boss.
	 */
	private static int[] bossID={4,12,20,27,35,42};
	/**
	 * bossnameID and bossReward run parallel to bossID: a localized text id and a displayed reward
	 * amount for each boss index.
	 */
	private int[] bossnameID =	{26,27,28,29,30,31};
	private int[] bossReward =	{50,100,150,250,350,500};
	
	int index=0;
	
	private BossSelectionMenu(){
		
	}
	
	public static BossSelectionMenu getInstance() {
		if (null == bossSelectionMenu) {
			bossSelectionMenu = new BossSelectionMenu();
		}
		return bossSelectionMenu;
	}
	
	/**
	 * Besides freeing the layout, this clears every font and image registered in ResourceManager,
	 * so the menu must be loaded again before any paint or keyReleased call.
	 */
	public void unloadBossSelectionContainer() {
		bossSelectionContainer.cleanup();
		
		ResourceManager.getInstance().clear();
		bossSelectionContainer = null;
	}

	/**
	 * The resource slots filled here (fonts 0–1, images 0–15) are the indices the menu layout
	 * refers to, so they are registered before the layout is parsed.
	 */
	private void loadBossSelectionContainer() {
		
		ResourceManager.getInstance().setFontResource(0, Constants.GAME_FONT);
		ResourceManager.getInstance().setFontResource(1, Constants.REWARD_FONT);
		
		ResourceManager.getInstance().setImageResource(0,Constants.ARROW_LEFT.getImage());
		ResourceManager.getInstance().setImageResource(1,Constants.ARROW_LEFT_SEL.getImage());
		ResourceManager.getInstance().setImageResource(2,Constants.ARROW_RIGHT.getImage());
		ResourceManager.getInstance().setImageResource(3,Constants.ARROW_RIGHT_SEL.getImage());
		ResourceManager.getInstance().setImageResource(4,Constants.BOX_ICON_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(5,Constants.BOX_SELELCTION_ICON_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(6, Constants.HOME_ICON.getImage());
		ResourceManager.getInstance().setImageResource(7,Constants.NEXT_ICON.getImage());
		ResourceManager.getInstance().setImageResource(8,Constants.STRIP_ICON.getImage());
		ResourceManager.getInstance().setImageResource(9,Constants.WANTED_POSTER_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(10,Constants.BIG_LOCK_ICON.getImage());
		ResourceManager.getInstance().setImageResource(11,Constants.BOSS_KILLED_SMALL_ICON.getImage());
		ResourceManager.getInstance().setImageResource(12,Constants.WANTED_POSTER_SELECTION_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(13,Constants.COIN_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(14, Constants.MENU_HUD_IMG.getImage());
		ResourceManager.getInstance().setImageResource(15, Constants.STORE_PLUS_ICON_IMG.getImage());
		

		try {
			// The layout is authored at the master resolution and scaled to the real screen size;
			// touch support decides how its controls respond to input.
			bossSelectionContainer = Util.loadContainer(
					GTantra.getFileByteData(
							"/bountySelectionMenu.menuex",BountyHunterMidlet.getInstance()),
					Constants.MASTER_VERSION_WIDTH,
					Constants.MASTER_VERSION_HEIGHT,
					Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,BountyHunterCanvas.isTouchScreen);
			
			bossSelectionContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					 // Event id 0 is handled for the home (66), play (67) and shop (81, 104)
					 // controls; event id 4 is handled for the arrows and boss cards.
					 if (event.getEventId() == 0) {
						 switch(event.getSource().getId()) {
						 case 66: {
							 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED); 
							 // The current boss is reset to 0 and setData runs before unloading,
							 // because setData reads text from the container that unloading
							 // destroys.
							 BountyHunterCanvas.setCurrentBoss(0);
							 setData(); 
							 GameActivity.apponAds.loadAd(1); 
							 BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance())
								.setCanvasState(Constants.STATE_MAIN_MENU);
						 unloadBossSelectionContainer();
						 
						 break;
						 }
						 case 67: {
							 // The play control always selects boss 0; since the unlock count
							 // starts at 1 when nothing is saved, boss 0 is normally open.
							 BountyHunterCanvas.setCurrentBoss(0);
							 setData();
							 if(BountyHunterCanvas.getCurrentBoss()<TOTAL_UNLOCKED_BOSS )
								{
								 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED); 
								 BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance())
									.setCanvasState(Constants.STATE_MISSION_SELECTION_MENU);
								 unloadBossSelectionContainer();
								}
						 
						 break;
						 }
						 case 81:
						 case 104: {
							 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED); 
							 BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance())
								.setCanvasState(Constants.STATE_SHOP);
							 
							 break;
						 }
						 }
					 } else if (event.getEventId() == 4) {
						 // Arrow and card presses are ignored while the scroller is still
						 // centering a card, so a new scroll cannot start halfway through the
						 // previous one.
						 if(ScrollableContainer.isBringingToCenter){
							 return;
						 }
						 switch(event.getSource().getId()) {
						 // Control 65 scrolls the boss strip by sending key code 3 to the
						 // scroller; control 64 below sends code 2 for the other direction.
						 case 65: {
							 ((ScrollableContainer) Util.findControl(bossSelectionContainer, 1)).keyPressed(3, 3);
							
							 break;
						 }
						 case 64: {
							 ((ScrollableContainer) Util.findControl(bossSelectionContainer, 1)).keyPressed(2, 2);
							
							 break;
						 }
						 
						 // Each card case maps a card control id to a boss index (4→0, 12→1, 20→2,
						 // and so on), publishes that card's data, and opens mission selection
						 // only when the index is below the unlock count.
						 case 4:
						 {
								BountyHunterCanvas.setCurrentBoss(0);
								setData();
								if(BountyHunterCanvas.getCurrentBoss()<TOTAL_UNLOCKED_BOSS )
								{
								 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED); 
								 BountyHunterCanvas .getInstance(BountyHunterMidlet.getInstance()).
								 setCanvasState(Constants.STATE_MISSION_SELECTION_MENU);
								}
								unloadBossSelectionContainer(); 
							
							break;
						 	
						 }
						 case 12:
						 {
								BountyHunterCanvas.setCurrentBoss(1);
								// setData runs before the unlock check, so a locked card's name
								// and reward are still copied to the canvas even though the screen
								// does not change.
								setData();
								if(BountyHunterCanvas.getCurrentBoss()<TOTAL_UNLOCKED_BOSS )
								{
								 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED); 
								 BountyHunterCanvas .getInstance(BountyHunterMidlet.getInstance()).
								 setCanvasState(Constants.STATE_MISSION_SELECTION_MENU);
									
								  unloadBossSelectionContainer(); 
								}
							
							break;
						 	
						 }
						 case 20:
						 {
								BountyHunterCanvas.setCurrentBoss(2);
								setData(); 
							if(BountyHunterCanvas.getCurrentBoss()<TOTAL_UNLOCKED_BOSS )
								{ 
								 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED); 
								 BountyHunterCanvas .getInstance(BountyHunterMidlet.getInstance())
								 .setCanvasState(Constants.STATE_MISSION_SELECTION_MENU);
								 unloadBossSelectionContainer(); 
								}
						
							break;
						 	
						 }
						 case 27:
						 {
								BountyHunterCanvas.setCurrentBoss(3);
								setData(); 
							if(BountyHunterCanvas.getCurrentBoss()<TOTAL_UNLOCKED_BOSS)
							{
								 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED); 
								 BountyHunterCanvas .getInstance(BountyHunterMidlet.getInstance()).
								 setCanvasState(Constants.STATE_MISSION_SELECTION_MENU);
								 unloadBossSelectionContainer(); 
							}
							break;
						 	
						 }
						 case 35:
						 {
								BountyHunterCanvas.setCurrentBoss(4);
								setData(); 
							if(BountyHunterCanvas.getCurrentBoss()<TOTAL_UNLOCKED_BOSS )
								{
								 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED); 
								 BountyHunterCanvas .getInstance(BountyHunterMidlet.getInstance()).
								 setCanvasState(Constants.STATE_MISSION_SELECTION_MENU);
							
								 unloadBossSelectionContainer(); 
								}
					
							break;
						 	
						 }
						 case 42:
						 {
								BountyHunterCanvas.setCurrentBoss(5);
								setData(); 
							if(BountyHunterCanvas.getCurrentBoss()<TOTAL_UNLOCKED_BOSS )
								{
								 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED); 
								 BountyHunterCanvas .getInstance(BountyHunterMidlet.getInstance()).
								 setCanvasState(Constants.STATE_MISSION_SELECTION_MENU);
							
								 unloadBossSelectionContainer(); 
								}
					
							break;
						 	
						 }
						 case 50:
						 {
								BountyHunterCanvas.setCurrentBoss(6);
								setData();  
							if(BountyHunterCanvas.getCurrentBoss()<TOTAL_UNLOCKED_BOSS )
								{
								 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED); 
								 BountyHunterCanvas .getInstance(BountyHunterMidlet.getInstance()).
								 setCanvasState(Constants.STATE_MISSION_SELECTION_MENU);
								
								 unloadBossSelectionContainer(); 
								}
							break;
						 	
						 }
						 case 57:
						 {
								BountyHunterCanvas.setCurrentBoss(7);
								setData();  
							if(BountyHunterCanvas.getCurrentBoss()<TOTAL_UNLOCKED_BOSS )
								{
								 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED); 
								 BountyHunterCanvas .getInstance(BountyHunterMidlet.getInstance()).
								 setCanvasState(Constants.STATE_MISSION_SELECTION_MENU);
								
								 unloadBossSelectionContainer(); 
								}
							break;
						 	
						 }
							

					 }
					}
				}
			});
			
		} catch (Exception e){
			e.printStackTrace();
		}
		((ScrollableContainer) Util.findControl(bossSelectionContainer, 1)).setSingleSelectable(true);
		
	}
	
	
	/**
	 * Scrolls the strip to the current boss's card: the card's parent row is selected inside its
	 * grandparent first, then the card inside that row, so the outer scroller shows the row before
	 * the inner selection is made.
	 */
	private void setContainerPosition() {
		Util.reallignContainer(bossSelectionContainer);
		
		Container boss1=(Container) Util.findControl(bossSelectionContainer,bossID[BountyHunterCanvas.getCurrentBoss()]);
		Container boss1Scroller = (Container) boss1.getParent();  // Find parent in hierarchy 
		Container boss1ScrollerParent = (Container) boss1Scroller.getParent();   //find grandparent in hierarchy
		int index = (boss1ScrollerParent).getChildrenIndex(boss1Scroller);
	
		(boss1ScrollerParent).selectChild(index, false);
	
		index = (boss1Scroller).getChildrenIndex(boss1);
		(boss1Scroller).selectChild(index, false);
	
	
	}
	
	
	/**
	 * Reads the current boss's card: child 3 holds the name and child 1's child 1 holds the reward
	 * text, which reAlignContainer sets to "0" for a killed boss, so a killed boss publishes a
	 * reward of "0".
	 */
	public void setData()
	{
		Container boss1=(Container) Util.findControl(bossSelectionContainer,bossID[BountyHunterCanvas.getCurrentBoss()]);
		BountyHunterCanvas.bossName= ((TextControl)boss1.getChild(3)).getText();
		BountyHunterCanvas.rewardOnBoss= ((TextControl)((Container)boss1.getChild(1)).getChild(1)).getText();
		
	}
	
	/**
	 * Only builds the container; reAlignContainer must be called afterward to fill the cards and
	 * select a boss.
	 */
	public void loadBossSelectionMenu(){
		loadBossSelectionContainer();
		
	}
	
	/**
	 * Requires a loaded container. It reloads the unlock count, sets every card's texts and
	 * visibility from that count and the per-boss kill flags, then scrolls to the newest unlocked
	 * boss.
	 */
	public void reAlignContainer(){
	
			byte[] data=com.garlevel.util.Util.getRmsData("totalUnlockedBoss");
			// No saved record means a first run, so only boss 0 is unlocked.
			if(data==null)
			{
				TOTAL_UNLOCKED_BOSS=1;
			}
			else
			{
				try { 
					ByteArrayInputStream bIn=new ByteArrayInputStream(data);
					Object object=Serilize.deserialize(bIn,null);
					// If the record cannot be deserialized, the exception is only printed and the
					// count keeps whatever value it held before.
					TOTAL_UNLOCKED_BOSS=(Integer) object;
					bIn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			((TextControl)Util.findControl(bossSelectionContainer, 2)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_SELELCT_BOUNTY));
			// Selects the newest unlocked boss: with 3 unlocked bosses the current boss becomes
			// index 2.
			BountyHunterCanvas.setCurrentBoss(TOTAL_UNLOCKED_BOSS-1);
			((TextControl)Util.findControl(bossSelectionContainer, 68)).setText(
					  Integer.toString(BountyHunterCanvas.totalCollectedBounty));
			Container container = ((Container)Util.findControl(bossSelectionContainer, 81));
			// With zero or negative collected bounty, child 1 of control 81 is set to show "0".
			if(BountyHunterCanvas.totalCollectedBounty <= 0){
				((TextControl) container.getChild(1)).setText("0");
			}
			((DummyControl) Util.findControl(bossSelectionContainer,
					64)).setTouchSelectable(true);
			((DummyControl) Util.findControl(bossSelectionContainer,
					65)).setTouchSelectable(true);
			Container bossScollContainer = ((Container)Util.findControl(bossSelectionContainer, 1));
			
			// Each card is first reset to the unlocked, unkilled look (reward box and label
			// visible, child 5 hidden) and then changed by the unlock and kill checks, so no state
			// is left over from an earlier call.
			for(int i=0;i<bossID.length;i++){
				Container boss1=(Container) Util.findControl(bossScollContainer,bossID[i]);
				((TextControl) boss1.getChild(2)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_REWARD));
				((TextControl) boss1.getChild(3)).setText(LocalizedText.getInstance().getGameLaguageText(bossnameID[i]));
				boss1.getChild(1).setVisible(true);
				boss1.getChild(2).setVisible(true);
				((TextControl) ((Container) boss1.getChild(1)).getChild(1)).setText(new Integer(bossReward[i]).toString());
				boss1.getChild(5).setVisible(false);
				// With TOTAL_UNLOCKED_BOSS = 2, cards 0 and 1 take this branch and cards 2–5 are
				// shown as locked.
				if(i<=TOTAL_UNLOCKED_BOSS-1)
				{
					boss1.setSelected(true);
					boss1.getChild(0).setVisible(true);
					boss1.getChild(4).setVisible(false);
					// A killed boss hides its reward box and label, sets its reward text to "0"
					// and shows child 5; this relies on bossrmsVector holding at least as many
					// entries as there are unlocked bosses.
					if(((RmsOfBossInfo)BountyHunterCanvas.bossrmsVector.elementAt(i)).isBossKiled()){
						boss1.getChild(1).setVisible(false);
						boss1.getChild(2).setVisible(false);
						((TextControl) ((Container) boss1.getChild(1)).getChild(1)).setText(new Integer(0).toString());
						boss1.getChild(5).setVisible(true);
					}
				}
				
				else
				{
					boss1.setSelected(false);
					boss1.getChild(0).setVisible(false);
					boss1.getChild(4).setVisible(true);
					boss1.getChild(5).setVisible(false);
				}
				
					
			}
			// Runs last because it reads the current boss set above and the card states just
			// assigned.
			setContainerPosition();
			
	}
	
	/**
	 * Moves to the next boss but never past the unlock count: with 3 unlocked and boss 2 current,
	 * the current boss becomes 3; a further call leaves it at 3.
	 */
	public void updateBossMenu()
	{
		if(BountyHunterCanvas.getCurrentBoss()<TOTAL_UNLOCKED_BOSS)
			BountyHunterCanvas.setCurrentBoss(BountyHunterCanvas.getCurrentBoss()+1);
		
	}
	
	/**
	 * Only when unlockBoss equals the current unlock count does the count grow by one and get
	 * written back; any other value just advances the current boss.
	 */
	public void updateBossInfoInRMS(int unlockBoss){
		if(TOTAL_UNLOCKED_BOSS==unlockBoss){
			BountyHunterMidlet.getInstance().saveRMS();
			// For example, with 2 unlocked and unlockBoss = 2, the count becomes 3 before
			// updateBossMenu runs, so that call checks the current boss against the new limit of
			// 3.
			TOTAL_UNLOCKED_BOSS=unlockBoss+1;
			updateBossMenu();
			ByteArrayOutputStream b=null;
			try {
				b=new ByteArrayOutputStream();
				Serilize.serialize(new Integer(TOTAL_UNLOCKED_BOSS),b);
				b.flush();
				
				com.garlevel.util.Util.updateRecord("totalUnlockedBoss", b.toByteArray());
				b.close();
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{
			updateBossMenu();
		}
		
		
	}
	
	/**
	 * Arrow visibility is recomputed every frame from the strip's scroll offset: the left arrow
	 * (64) is hidden at offset 0.
	 */
	public void paint(Canvas canvas, Paint paint) {
		if(bossSelectionContainer!=null)
		{
			if(((Container) Util.findControl(bossSelectionContainer,
					1)).getScrolledX()==0)	{
				((DummyControl) Util.findControl(bossSelectionContainer,
						64)).setVisible(false);
				}
			else {
				((DummyControl) Util.findControl(bossSelectionContainer,
						64)).setVisible(true);
			}
			// The right arrow (65) is hidden once the scroll offset equals the x position of the
			// strip's child 2.
			if(((Container) Util.findControl(bossSelectionContainer,
					1)).getChild(2).getX()==((Container) Util.findControl(bossSelectionContainer,
							1)).getScrolledX())	{
				((DummyControl) Util.findControl(bossSelectionContainer,
						65)).setVisible(false);
				}
			else {
				((DummyControl) Util.findControl(bossSelectionContainer,
						65)).setVisible(true);
			}
		}
		// Unlike the arrow updates above, the background and container are drawn without a null
		// check, so paint needs a loaded container.
		GraphicsUtil.drawBitmap(canvas, Constants.MENU_IMAGE.getImage(), 0, 0, 0);
		bossSelectionContainer.paintUI(canvas, paint);
	
		
	}
	
	/**
	 * Pointer calls are forwarded only while a container exists, so touches that arrive after
	 * unloading are dropped.
	 */
	public void pointerPressed(int x, int y) {
		if(bossSelectionContainer!=null)
		{
		bossSelectionContainer.pointerPressed(x, y);
		}
	}
	
	public void pointerDragged(int x, int y) {
		if(bossSelectionContainer!=null)
		{
		bossSelectionContainer.pointerDragged(x, y);
		}
	}
	
	public void pointerReleased(int x, int y) {
		if(bossSelectionContainer!=null)
		{
		bossSelectionContainer.pointerReleased(x, y);
		}
	}
	
	/**
	 * Key presses are not forwarded to the container; only key releases are.
	 */
	public void keyPressed(int c, int k) {

	
	}
	
	/**
	 * Forwards without a null check, so this needs the menu to be loaded.
	 */
	public void keyReleased(int c, int k) {
		bossSelectionContainer.keyReleased(c, k);
	}


}
