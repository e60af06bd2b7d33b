/*
 * Runs the in-game coin shop as one lazily created instance. loadShopMenu registers fonts and
 * images in numbered ResourceManager slots, then builds the screen from a menu file and installs
 * an event handler. That handler sends button taps to purchases, the rewarded video, the Facebook
 * like or BackToGame. reallignAndPrepareDisplay must run after loading; it takes a coin snapshot,
 * sets the like card's state and fills in amounts and localized labels. Paint and pointer input go
 * to the container. BackToGame restores the previous canvas state and, when returning to a running
 * game, unloads the container and clears every ResourceManager slot.
 */
package com.garlevel.majormayhem.view.customisemenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.majormayhem.helper.SoundManager;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;

public class Shop {

	/**
	 * Created on the first getInstance call and reused afterwards, so field state such as
	 * isPackUsed carries over between shop visits.
	 */
	private static Shop		shop;

	private static String	LIKE_US_ON_FACEBOOK		= "fbLike";

	private ScrollableContainer	shopContainer;
	/**
	 * Coin total captured when the shop is displayed; BackToGame compares the current total
	 * against it.
	 */
	private static int currentCoins;
	public static  int SpecificationArrays[]={
		1000,3500,7500
	};
	private boolean isPackUsed = false;
	private double Pack1_Cost = 0.99;
	private double Pack2_Cost = 2.99;
	private double Pack3_Cost = 5.99;
	private double removeAds_Cost = 0.99;
	
	/**
	 * Coin amount written into the first offer card.
	 */
	private static int	facebookCoin		= 50;	
    /**
     * Counts reallignAndPrepareDisplay calls across the whole run. Only the first call, when the
     * count is still 0, scrolls the offer strip, so later visits keep their scroll position.
     */
    private static int SCROLL_COUNTER;
    
    /**
     * Coin amounts written into offer cards 1 to 3 of the strip.
     */
    public static   int Pack1 = 1000;
    public  static  int Pack2 = 3500;
    public  static  int Pack3 = 7500;


	
	int index=0;

	
	private Shop(){
		
	}

	public static Shop getInstance() {
		if (shop == null) {
			shop = new Shop();
		}
		return shop;
	}
	
	
	
	/**
	 * Requires a loaded container. It also clears the shared ResourceManager, so resources other
	 * screens registered there are dropped as well.
	 */
	public void unloadShopContainer(){
			shopContainer.cleanup();
			ResourceManager.getInstance().clear();
			shopContainer = null;
	}
	
	/**
	 * Sets fonts in slots 0 and 1 and images in slots 0, 1 and 3 to 14; image slot 2 is left as it
	 * was.
	 */
	private void loadShopContainer(){
		ResourceManager.getInstance().setFontResource(0, Constants.GAME_FONT);
		ResourceManager.getInstance().setFontResource(1, Constants.REWARD_FONT);
		
		ResourceManager.getInstance().setImageResource(0, Constants.COIN_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(1, Constants.MENU_HUD_IMG.getImage());
		ResourceManager.getInstance().setImageResource(3, Constants.SHOP_BG_POSTER_IMG.getImage());
		ResourceManager.getInstance().setImageResource(4, Constants.SHOP_SMALL_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(5, Constants.SHOP_BUY_BUTTON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(6, Constants.SHOP_MEDIUM_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(7, Constants.SHOP_LARGE_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(8, Constants.BOX_ICON_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(9, Constants.BOX_SELELCTION_ICON_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(10, Constants.BACK_ICON.getImage());
		ResourceManager.getInstance().setImageResource(11, Constants.SHOP_FACEBOOK_LIKE_IMG.getImage());
		ResourceManager.getInstance().setImageResource(12, Constants.BTN_VIDEO_ADS.getImage());
		ResourceManager.getInstance().setImageResource(13, Constants.SHOP_REMOVE_ADDS_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(14, Constants.SHOP_BUY_SELECTION_BORDER_IMG.getImage());
		

		
		// If loading throws, the trace is printed and shopContainer is not replaced. Paint and
		// pointer calls check for null, but key calls assume a container exists.
		try {
			
			// The layout is authored at the master width and height and scaled to the actual
			// screen size.
			shopContainer = Util.loadContainer(GTantra.getFileByteData("/Shop.menuex",BountyHunterMidlet.getInstance()), 
					Constants.MASTER_VERSION_WIDTH, Constants.MASTER_VERSION_HEIGHT, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
			shopContainer.setEventManager(new EventManager() {
				public void event(Event evt) {
				
					// Only event id 0 is handled; every other event id is ignored.
					if(evt.getEventId() == 0){
						// control ids of the shop buttons
						switch (evt.getSource().getId()) {
						case 20:
							// Returns whether the like went through. Sound and redisplay happen
							// either way; the button is disabled only on success.
							boolean isFbLiked=GameActivity.getInstance().doFaceBookLike();
							 TextControl likeButton = (TextControl) evt.getSource();
							if(isFbLiked){
								System.out.println("==================ti.isDisabled()====");
								// disable the like button after a short delay
								Runnable r=new Runnable() {
									public void run() {
										try {
											Thread.sleep(2000);
										} catch (Exception e) {

										}
										likeButton.setBgImage(Constants.SHOP_DESELECT_BUY_BUTTON_IMG.getImage());
										likeButton.setSelectable(false);
									}
								};
								new Thread(r).start();
							}
							
					
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							prepareDisplay();
							break;
							
						// Ids 46, 10, 15 and 18 call doPurchase with 0, 1, 2 and 3 in that order.
						// Each plays the button sound first and then refreshes the display.
						case 46:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							GameActivity.getInstance().doPurchase(0);
							prepareDisplay();
							break;
						case 10:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							GameActivity.getInstance().doPurchase(1);
							prepareDisplay();
							
							break;
						case 15:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
							GameActivity.getInstance().doPurchase(2);
							prepareDisplay();
							
							break;	
							
						case 18:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);

						       GameActivity.getInstance().doPurchase(3);
							prepareDisplay();
							break;
							
						case 42:
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
                            GameActivity.showRewardedVideoAds();
							prepareDisplay();
							break;	
							
						 // The back control plays no sound here because BackToGame plays its own.
						 case 30:
							 BackToGame(); 
							break;
							
						
						
						}
					}
				}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
			
	}
	
	
	public void reAlignContainer(){
		
	}	
	
	/**
	 * Marks a pack as used when coins rose since the shop was shown; for example, a snapshot of
	 * 200 and a total of 1200 sets isPackUsed. The unload steps run only when the previous state
	 * is game start; for any other previous state the container stays loaded.
	 */
	public static void BackToGame(){
		if(BountyHunterCanvas.totalCollectedBounty>currentCoins)
			getInstance().isPackUsed = true;
		
		SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BUTTON_SELECTED);
	    BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).setCanvasState(BountyHunterCanvas.getPreviousState()); 	
    	
	    if(BountyHunterCanvas.getPreviousState() == Constants.STATE_GAME_START){
	    	// In the revive state the revive container is realigned; otherwise the engine state is
	    	// set again to its current value.
	    	if(BountyHunterEngine.getEngineState() == Constants.ENGINE_STATE_REVIVE)
	    		BountyHunterEngine.getInstance().reAlignReviveContainer();
	    	else
	    		BountyHunterEngine.setEngineState( BountyHunterEngine.getEngineState());
	    	
			Constants.MENU_IMAGE.clear();
			getInstance().unloadShopContainer();
		}
	}
	
	private void prepareDisplay(){
		Util.prepareDisplay(shopContainer);
	}
	
	
	/**
	 * Writes the coin total into child 1 of control 1. Does nothing when the shop is not loaded.
	 */
	public void updateCoins() {
		if(shopContainer!=null){
			((TextControl)((Container)Util.findControl(shopContainer, 1)).getChild(1)).setText((new Integer(BountyHunterCanvas.totalCollectedBounty)).toString());
		}
	}
	
	public void updateBossMenu(){
		
	}

	/**
	 * Needs a loaded container. It resets isPackUsed and takes a new coin snapshot, so BackToGame
	 * measures coin growth only from this call.
	 */
	public void reallignAndPrepareDisplay(){
		currentCoins = BountyHunterCanvas.totalCollectedBounty;
		isPackUsed = false;
		// While not liked, the first card in the strip is selectable and its child 4 shows the buy
		// image; once liked, it is unselectable and shows the deselected image.
		if(!GameActivity.getInstance().isFBLiked()){
			((Container)((Container)Util.findControl(shopContainer, 4)).getChild(0)).setSelectable(true);
			((Container)((Container)Util.findControl(shopContainer, 4)).getChild(0)).getChild(4).setBgImage(Constants.SHOP_BUY_BUTTON_IMG.getImage());
		}else{
			((Container)((Container)Util.findControl(shopContainer, 4)).getChild(0)).setSelectable(false);
			((Container)((Container)Util.findControl(shopContainer, 4)).getChild(0)).getChild(4).setBgImage(Constants.SHOP_DESELECT_BUY_BUTTON_IMG.getImage());
		}
		((TextControl)((Container)Util.findControl(shopContainer, 1)).getChild(1)).setText((new Integer(BountyHunterCanvas.totalCollectedBounty)).toString());
		// The first realignment lays the container out so the strip's total width is known before
		// the scroll below.
		Util.reallignContainer(shopContainer);
		
		if(SCROLL_COUNTER<1){
	    	  ((ScrollableContainer)Util.findControl(shopContainer, 4)).setScrolledX(((ScrollableContainer)Util.findControl(shopContainer, 4)).getTotalWidth());
	      }
	      SCROLL_COUNTER++;
		
		Container offerStrip=(Container)Util.findControl(shopContainer, 4);
		// Card 0 holds its amount at child 3, sub-child 2; cards 1 to 3 hold theirs at child 2,
		// sub-child 1.
		for (int i = 0; i < 4; i++) {
			Container childAtIndex=(Container)offerStrip.getChild(i);
			switch (i) {
			case 0:
				((TextControl)((Container)childAtIndex.getChild(3)).getChild(2)).setText((new Integer(facebookCoin)).toString());
				break;
			case 1:
				((TextControl)((Container)childAtIndex.getChild(2)).getChild(1)).setText((new Integer(Pack1)).toString());	
				break;
			case 2:
				((TextControl)((Container)childAtIndex.getChild(2)).getChild(1)).setText((new Integer(Pack2)).toString());	
				break;
			case 3:
				((TextControl)((Container)childAtIndex.getChild(2)).getChild(1)).setText((new Integer(Pack3)).toString());	
				break;
			}
		}
		Container likeCard=(Container)Util.findControl(shopContainer, 11);
		((TextControl)likeCard.getChild(0)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_FACEBOOK));
		((TextControl)likeCard.getChild(2)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_LIKE_AND_GET));
		((TextControl)likeCard.getChild(4)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_LIKE));
		((TextControl)((Container)likeCard.getChild(3)).getChild(0)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_GET));
		((TextControl)((Container)Util.findControl(shopContainer, 5)).getChild(0)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_SMALL));
		((TextControl)((Container)Util.findControl(shopContainer, 6)).getChild(0)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_MEDIUM));
		((TextControl)((Container)Util.findControl(shopContainer, 7)).getChild(0)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_LARGE));
		Container videoCard=(Container)Util.findControl(shopContainer, 36);

		((TextControl)videoCard.getChild(0)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_FREE_COINS));
		((MultilineTextControl)videoCard.getChild(2)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_FREE_COINS));
		((TextControl)videoCard.getChild(3)).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_EARN));
		((MultilineTextControl)(((Container)Util.findControl(shopContainer, 43)).getChild(0))).setText(LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_REMOVE_ADS));
		// Realigned again after all labels are set, so the layout reflects the new text.
		Util.reallignContainer(shopContainer);
	}
	
	public void loadShopMenu(){
			loadShopContainer();
	}
	
	/**
	 * The menu background is drawn at the origin first, then the shop controls on top of it.
	 */
	public void paint(Canvas c, Paint p) {

		if(Constants.MENU_IMAGE.getImage()!=null)
			GraphicsUtil.drawBitmap(c, Constants.MENU_IMAGE.getImage(), 0, 0, 0, p);
		if(shopContainer!=null)
		shopContainer.paintUI(c, p);
	}
	
	public void pointerPressed(int x, int y) {
		if(shopContainer!=null)
			shopContainer.pointerPressed(x, y);
		
	}

	public void pointerDragged(int x, int y) {
		if(shopContainer!=null)
			shopContainer.pointerDragged(x, y);
		
	}
	
	public void pointerReleased(int x, int y) {
		if(shopContainer!=null)
			shopContainer.pointerReleased(x, y);
		
	}

	/**
	 * Unlike the pointer methods, there is no null check here.
	 */
	public void keyPressed(int keyGameAction, int key) {
		shopContainer.keyPressed(keyGameAction, key);
		
	}

	public void keyReleased(int keyGameAction, int key) {
		shopContainer.keyReleased(keyGameAction, key);
		
	}

	public void setData() {
	}

	public void updateBossInfoInRMS(int currentBossId) {
		
	}

	
	
}
