/*
 * Static helpers that turn game events into text strings for Analytics.logEvent, one string per
 * event. highScore logs nothing, and powerUpUsed ignores its argument and always logs the same
 * text.
 */
package com.garlevel.adssdk;

public abstract class CustomAnalytics {
	
	
	public static void languageSelected(String name){
		Analytics.logEvent("language:  "+name);
	}
	
	public static void retry(int level){
		Analytics.logEvent("Retry: "+level);
	}
	
	public static void highScore(float highscore){
		
	}
	
	public static void powerUpUsed(boolean started){
		Analytics.logEvent("powerUp Used ");
	}
	
	public static void won(int coins){
		Analytics.logEvent("won: "+coins);
	}
	
	public static void lost(int coins){
		Analytics.logEvent("lost: "+coins);
	}
	
	
	public static void giftBox(){
		Analytics.logEvent("GiftBox: "+true);
	}

	public static void facebook() {
		Analytics.logEvent("Facebook: "+true);
	}

	public static void twitter() {
		Analytics.logEvent("Twitter: "+true);
		
	}
}
