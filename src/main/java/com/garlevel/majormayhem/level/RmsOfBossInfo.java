/*
 * Saved per-boss progress: boss id, mission count, number of unlocked missions, whether the boss
 * is killed and whether mission one was clicked. serialize writes the five fields in a fixed order
 * through Serilize, and deserialize reads them back in that order, casting each value to Integer
 * or Boolean. getClassCode returns 0, the code BountyHunterSerilize maps back to this class when
 * rebuilding records.
 */
package com.garlevel.majormayhem.level;

import com.garlevel.util.Serilizable;
import com.garlevel.util.Serilize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class RmsOfBossInfo implements Serilizable{

	private int boosID;
	private boolean isBossKiled = false;
	private int totalMission;
	private int unlockedMission;
	private boolean missionOneClicked;
	
	/**
	 * Defaults describe an untouched boss: five missions, only the first unlocked, not killed and
	 * mission one not clicked.
	 */
	public RmsOfBossInfo() {
		boosID = 0;
		totalMission = 5;
		unlockedMission = 1;
		setBossKiled(false);
		setMissionOneClicked(false);
	}
	
	public RmsOfBossInfo(int bossId, int totalMission, int unlockedMission, boolean isBossKiled, boolean missionOneClicked) {
		this.boosID = bossId;
		this.totalMission = totalMission;
		this.unlockedMission = unlockedMission;
		this.setBossKiled(isBossKiled);
		this.setMissionOneClicked(missionOneClicked);
	}
	
	
	@Override
	public byte[] serialize() throws Exception {
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Layout is three integers then two booleans; changing the order stops records saved in
		// this layout from reading back correctly.
		Serilize.serialize(Integer.valueOf(getBoosID()), bos);
		Serilize.serialize(Integer.valueOf(getTotalMission()), bos);
		Serilize.serialize(Integer.valueOf(getUnlockedMission()), bos);
		Serilize.serialize(Boolean.valueOf(isBossKiled()), bos);
		Serilize.serialize(Boolean.valueOf(isMissionOneClicked()), bos);

		
		return bos.toByteArray();
	}

	@Override
	public ByteArrayInputStream deserialize(ByteArrayInputStream bis)
			throws Exception {
		
		
		// Each cast must match the type written at the same position, since a Boolean cast to
		// Integer throws ClassCastException.
		setBoosID((Integer) Serilize.deserialize(bis, null));
		setTotalMission((Integer) Serilize.deserialize(bis, null));
		setUnlockedMission((Integer) Serilize.deserialize(bis, null));
		setBossKiled((Boolean) Serilize.deserialize(bis, null));
		setMissionOneClicked((Boolean) Serilize.deserialize(bis, null));

		// Returns the stream positioned after the fifth value, so further records can follow it.
		return bis;
	}
	
	@Override
	public int getClassCode() {
		return 0;
	}

	public int getBoosID() {
		return boosID;
	}

	public void setBoosID(int boosID) {
		this.boosID = boosID;
	}
	
	public int getTotalMission() {
		return totalMission;
	}

	public void setTotalMission(int totalMission) {
		this.totalMission = totalMission;
	}

	public int getUnlockedMission() {
		return unlockedMission;
	}

	public void setUnlockedMission(int unlockedMission) {
		this.unlockedMission = unlockedMission;
	}

	public boolean isBossKiled() {
		return isBossKiled;
	}

	public void setBossKiled(boolean isBossKiled) {
		this.isBossKiled = isBossKiled;
	}

	public boolean isMissionOneClicked() {
		return missionOneClicked;
	}

	public void setMissionOneClicked(boolean missionOneClicked) {
		this.missionOneClicked = missionOneClicked;
	}

}
