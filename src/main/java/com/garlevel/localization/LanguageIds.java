/*
 * Names positions in LocalizedText's initalText vector, which holds the language-0 entries of
 * "/langfile": glyph strings for the game and reward fonts, the flag-font strip and the button
 * captions.
 */
package com.garlevel.localization;

public interface LanguageIds {
	
	//====================== In-Game Localization context
		
	
	public static final int english = 0;
	public static final int spanish = 1;
	public static final int Thai = 2;
	public static final int Russian = 3;
	public static final int LAGUAGE_FONT_STRIP = 4;
	
    /**
     * Entries 5 to 9 are captions, not font strings; LocalizedText puts 5 to 8 on the selection
     * buttons.
     */
    public static final int ENGLISH = 5;
    public static final int SPANISH = 6;
    public static final int THAI = 7;
    public static final int RUSSIAN = 8;
    public static final int LATIN_AMERICA = 9;
    
    public static final int SELECT_LANGUAGE = 10;
    
    public static final int english_reward_font = 11;
    public static final int spanish_reward_font = 12;
    public static final int russian_reward_font = 13;
    public static final int  thi_reward_font = 14;

	
	
}
