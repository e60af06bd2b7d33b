/*
 * Holds the level and boss indexes plus the level-mode flags, and pushes unlocked progress to the
 * mission and boss selection menus. nextLevel and nextBoss stop at the last index, so callers use
 * isNextLevelThere and isNextBossThere to tell a real advance from a no-op.
 */
package com.garlevel.majormayhem.level;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.majormayhem.view.customisemenu.BossSelectionMenu;
import com.garlevel.majormayhem.view.customisemenu.MissionSelectionMenu;

/*
 * Tracks the current level and boss and advances to the next ones.
 */

public class LevelGenerator {

	private boolean inLevelMode = false;
	private boolean levelCompleted = false;
	private int currentLevel = 0;
	private int currentBoss = 0;
	
	public void reset(){
		inLevelMode = false;
	}
	
	/**
	 * Stores the boss after the current one in the boss menu, skipped at the last boss: with
	 * TOTAL_BOSS 5 and boss 4, 5 is not below 5.
	 */
	public void updateBossMenu(){
		if((getCurrentBoss()+1)< Constants.TOTAL_BOSS)
			BossSelectionMenu.getInstance().updateBossInfoInRMS((getCurrentBoss()+1));
	}
	
	/**
	 * Uses <= where the other checks use <, so at the last level index TOTAL_LEVELS-1 it still
	 * stores TOTAL_LEVELS.
	 */
	public void updateLevel(){
		if((currentLevel+1)<= Constants.TOTAL_LEVELS)
			MissionSelectionMenu.getInstance().updateLevelInRMS((currentLevel+1));
	}
	
	public boolean isNextLevelThere(){
		if(currentLevel+1 < Constants.TOTAL_LEVELS)
			return true;
		else
			return false;
	}
	
	public boolean isNextBossThere(){
		if(currentBoss+1<Constants.TOTAL_BOSS)
			return true;
		else
			return false;
	}
	
	/**
	 * Stays at TOTAL_LEVELS-1 once there; the same bound as isNextLevelThere.
	 */
	public void nextLevel(){
		if(currentLevel+1< Constants.TOTAL_LEVELS)
			currentLevel++;
	}
	
	public void nextBoss(){
		if(currentBoss+1<Constants.TOTAL_BOSS)
			currentBoss++;
	}
	
	public boolean isInLevelMode() {
		return inLevelMode;
	}
	
	public void setInLevelMode(boolean ilevelMode) {
		inLevelMode = ilevelMode;
	}
	
	public void setLevelCompleted(boolean levelCompleted) {
		this.levelCompleted = levelCompleted;
	}
	
	/**
	 * No range check here, unlike nextLevel, so any index can be set directly.
	 */
	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}
	public int getCurrentLevel() {
		return currentLevel;
	}

	public int getCurrentBoss() {
		return currentBoss;
	}

	public void setCurrentBossID(int currentBossID) {
		this.setCurrentBoss(currentBossID);
	}

	public void setCurrentBoss(int currentBossID) {
		this.currentBoss = currentBossID;
	}

	
}
