/*
 * Runs the language-selection screen and holds the localized text. The single instance is built on
 * the first getInstance call. It reads every language-0 entry of "/langfile" into initalText,
 * builds the flag font from one of those entries and loads a selection container whose buttons
 * report back through languageSelected. Picking a language fills the static gameTextLocalize
 * vector from "bountyHunterEx", replaces Constants.GAME_FONT and REWARD_FONT and moves the canvas
 * to the splash state. Until then, input and painting go to the container, and getGameLaguageText
 * has no entries to return.
 */
package com.garlevel.localization;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.Resources;

import java.util.Vector;

public class LocalizedText {
	
	
	/**
	 * Each value is the position of a language inside the text file and is passed as
	 * selectedLanguage to LoadTextLocalized. It does not follow LanguageIds order: RUSSIAN is 2
	 * here, while LanguageIds.Thai is 2.
	 */
	public static  final  int ENGLISH     = 0 ;
	public static  final  int SPANISH     = 1 ;
	public static  final  int RUSSIAN     = 2 ;
	public static  final  int THAI        = 3 ;
	public static final int AMERICAN_SPANISH = 4;
	
	private static LocalizedText bountyHunterLocalization ;
	
	/**
	 * Holds the id of the pressed button (2, 5, 17, 8 or 11), not one of the constants above.
	 */
	public static int SelectedLanguage ; 
	// ====================== Loading language from file arrays =======================================
	public static Vector gameTextLocalize = new Vector();	
	public static LoadTextLocalized loadTextLocalized ; 
	
	/**
	 * Once set, a later construction returns before creating a loader, font or screen.
	 */
	public static boolean isLoaded = false;
	
	
	ScrollableContainer container ;
	/**
	 * Holds one of the language constants above, set in languageSelected.
	 */
	int languageSelected ; 
	
	
	public int getLanguageSelected() {
		return languageSelected;
	}


	public void setLanguageSelected(int languageSelected) {
		this.languageSelected = languageSelected;
	}


	/**
	 * Filled by the constructor and indexed with LanguageIds values.
	 */
	Vector initalText = new Vector();
	GFont gFontFlag;
	
	public static LocalizedText getInstance(){
		if(bountyHunterLocalization ==null){
			bountyHunterLocalization = new LocalizedText();
		}
		return  bountyHunterLocalization ; 
	}
	
	
	/**
	 * The order matters: initalText must be filled before getInitialText feeds the flag font, and
	 * gFontFlag must exist before loadScreen registers it.
	 */
	private LocalizedText(){
		
		if(isLoaded){
		
			return ;
		}
		loadTextLocalized  = new LoadTextLocalized();
		
		if(initalText != null){
			 loadTextLocalized.loadText(initalText,"/langfile",0);
		}else{
			System.out.println("hiiiiiiiiiiiiiiiiiiiiiiiiiiiiii");
		}
		System.out.println(" initalText "+initalText.size());   
		
	    gFontFlag = new GFont(GTantra.getFileByteData("/flagfont.GT", BountyHunterMidlet.getInstance()), getInitialText(LanguageIds.LAGUAGE_FONT_STRIP), true);
		loadScreen();
		isLoaded= true;
	}
	
	
	/**
	 * Throws ArrayIndexOutOfBoundsException when id is past the vector's size. This happens, for
	 * example, if "/langfile" failed to load and the vector stayed short or empty.
	 */
	public  String getInitialText(int id){
		return (String) initalText.elementAt(id);
	}
	
	/**
	 * Puts the flag font in font slot 3 and the four flag images in image slots 0, 1, 2 and 4 of
	 * the shared ResourceManager, then builds the selection container.
	 */
	private void loadScreen(){
		ResourceManager.getInstance().setFontResource(3, gFontFlag);
		ResourceManager.getInstance().setImageResource(0, loadImage("en.png"));
		ResourceManager.getInstance().setImageResource(1, loadImage("spain.png"));
		ResourceManager.getInstance().setImageResource(2, loadImage("thai.png"));
		ResourceManager.getInstance().setImageResource(4, loadImage("ru.png"));
	
try {
	
			// Passes a 240 by 320 layout size together with the real screen size and the
			// touch-screen flag.
			container =	Util.loadContainer(GTantra.getFileByteData("/lang_selection.menuex", BountyHunterMidlet.getInstance()), 240, 320, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, BountyHunterCanvas.isTouchScreen);
	
			((TextControl)Util.findControl(container, 4)).setText(getInitialText(LanguageIds.ENGLISH));
			((TextControl)Util.findControl(container, 7)).setText(getInitialText(LanguageIds.SPANISH));
			((TextControl)Util.findControl(container, 10)).setText(getInitialText(LanguageIds.THAI));
			((TextControl)Util.findControl(container, 13)).setText(getInitialText(LanguageIds.RUSSIAN));
			
			Util.reallignContainer(container);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		// Only event id 4 is handled; the id of the control that raised it becomes the argument to
		// languageSelected.
		container.setEventManager(new EventManager() {
			
			@Override
			public void event(Event event) {
				if(event.getEventId() == 4 ) {
					languageSelected(event.getSource().getId());
				}
				
			}
		});
		
		
		
	}
	
	
	
	/**
	 * Returns the live vector, so changes made by a caller affect getInitialText.
	 */
	public  Vector getLaguageVector(){
		return initalText ;
	}
	
	/**
	 * The vector is empty until a language has been selected, so any id throws before then.
	 */
	public  String getGameLaguageText(int id) {
		return (String) gameTextLocalize.elementAt(id) ; 
	}
	
	/**
	 * 
	 * @param language: id of the pressed language button on the selection screen
	 */
	public   void   languageSelected(int language){
		
		// Every case follows the same steps: record the button id, clean up the container, store
		// the language constant, load that language's texts, build both fonts from initalText
		// glyph strings, then switch to the splash state. For example, button 8 passes THAI = 3,
		// so the fourth language in "bountyHunterEx" is read.
		switch (language) {
		case 2:{
			SelectedLanguage = language ;
			container.cleanup();
			setLanguageSelected(LocalizedText.ENGLISH);
			System.out.println("in english===");
			
			loadTextLocalized.loadText(gameTextLocalize,"bountyHunterEx", LocalizedText.ENGLISH);
			
			Constants.REWARD_FONT  = new GFont(GTantra.getFileByteData("/font_reward_en.GT", BountyHunterMidlet.getInstance()), getInitialText(LanguageIds.english_reward_font), true);
			Constants.GAME_FONT = new GFont(GTantra.getFileByteData("/game_font_en.GT", BountyHunterMidlet.getInstance()), getInitialText(LanguageIds.english), true);
			

			BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).setCanvasState(Constants.STATE_SPLASH);
		}break;
		
		case 5:
		case 17:{
			SelectedLanguage = language ;
			container.cleanup();
			setLanguageSelected(LocalizedText.SPANISH);
			
			loadTextLocalized.loadText(gameTextLocalize,"bountyHunterEx", LocalizedText.SPANISH);
			
			Constants.REWARD_FONT  = new GFont(GTantra.getFileByteData("/font_reward_sp.GT", BountyHunterMidlet.getInstance()), getInitialText(LanguageIds.spanish_reward_font), true);
			Constants.GAME_FONT = new GFont(GTantra.getFileByteData("/game_font_sp.GT", BountyHunterMidlet.getInstance()), getInitialText(LanguageIds.spanish), true);
		
			System.out.println("in spanish===");
			BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).setCanvasState(Constants.STATE_SPLASH);
			
		}break;
	
		case 8 : {
			SelectedLanguage = language ;
			container.cleanup();
			setLanguageSelected(LocalizedText.THAI);
			
			loadTextLocalized.loadText(gameTextLocalize,"bountyHunterEx", LocalizedText.THAI);
			
			Constants.REWARD_FONT  = new GFont(GTantra.getFileByteData("/font_reward_thi.GT", BountyHunterMidlet.getInstance()), getInitialText(LanguageIds.thi_reward_font), true);
			Constants.GAME_FONT = new GFont(GTantra.getFileByteData("/game_font_thi.GT", BountyHunterMidlet.getInstance()), getInitialText(LanguageIds.Thai), true);
			// On any resource directory other than "lres", compared ignoring case, the Thai font
			// gets an extra space width of -2.
			if(!com.garlevel.util.Util.equalsIgnoreCase("lres", Resources.getResDirectory())){
				GFont.EXTRA_SPACE_WIDTH = -2;
			}
			
			System.out.println("in thai==="+Constants.GAME_FONT.getMap_char_arry());
			
			// Code points from the Thai Unicode block, handed to both fonts through setVowels.
			int vowels[] = new int[]{0xe48, 0xe33, 0xe47, 0xe37, 0xe4b, 0xe4a, 0xe31, 0xe34, 0xe35, 0xe49, 0xe4c, 0xe39, 0xe38} ;
			Constants.GAME_FONT.setVowels(vowels);
			Constants.REWARD_FONT.setVowels(vowels);
			
			BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).setCanvasState(Constants.STATE_SPLASH);
			

		}break;
		
		case 11 : {
			SelectedLanguage = language ;
			container.cleanup();
			setLanguageSelected(LocalizedText.RUSSIAN);
			
			loadTextLocalized.loadText(gameTextLocalize,"bountyHunterEx", LocalizedText.RUSSIAN);
			
			Constants.REWARD_FONT  = new GFont(GTantra.getFileByteData("/font_reward_ru.GT", BountyHunterMidlet.getInstance()), getInitialText(LanguageIds.russian_reward_font), true);
			Constants.GAME_FONT = new GFont(GTantra.getFileByteData("/game_font_ru.GT", BountyHunterMidlet.getInstance()), getInitialText(LanguageIds.Russian), true);
		
			BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).setCanvasState(Constants.STATE_SPLASH);
			

		}break;

		// Any other control id changes nothing, and the selection screen stays up.
		default:
			break;
		}
		
		gameTextLocalize.isEmpty();
	}
	
	
	/**
	 * All input and paint methods forward to container, so they need the screen built by
	 * loadScreen.
	 */
	public void pointerPressed(int x , int y ){
		container.pointerPressed(x, y);
	}
	public void pointerReleased(int x , int y ){
		container.pointerReleased(x, y);
	}
	public void pointerDragged(int x , int y ){
		container.pointerDragged(x, y);
	}
	public void keyPressed(int keyCode   , int gameAction){
		container.keyPressed(keyCode, gameAction);
	}
	public void keyReleased(int keyCode   , int gameAction){
		container.keyReleased(keyCode, gameAction);
	}
	
	public void paint(Canvas c, Paint  p){
		container.paintUI(c, p);
	}
	
	
	/**
	 * Adds a leading "/" to the path; on failure the exception is printed and null is returned.
	 */
	public Bitmap loadImage(String imgpath) {
		Bitmap image = null;
		try {
			image = Resources.createImage("/"+imgpath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}
	
	
	/**
	 * Returns null if the font file can't be read or parsed.
	 */
	public GFont loadGFont(String fontName,String fontStr) {
		GFont font =null;

		try {
			font=new GFont(GTantra.getFileByteData("/"+fontName,BountyHunterMidlet.getInstance()),fontStr,true);
		} catch (Exception e) {
			e.printStackTrace();			
		}
		return font;
	}
	
	/**
	 * Returns the key code unchanged and ignores gameAction.
	 */
	private int checKeyPressedPotraitMode(int keyCode , int gameAction){
		return keyCode ;  
	}
	
	
}
