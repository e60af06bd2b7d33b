/*
 * Saved record of collected coins and hearts that writes itself as two values through Serilize and
 * reads them back in the same order. Its class code 1 is the code BountyHunterSerilize maps back
 * to this class.
 */
package com.garlevel.majormayhem.level;

import com.garlevel.util.Serilizable;
import com.garlevel.util.Serilize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class RmsDataStore implements Serilizable{

	private int collectedCoin = 0;
	private int heart = 0;
	
	
	public RmsDataStore() {
		collectedCoin = 0;
		heart = 0;
	}
	
	public RmsDataStore(int newheart, int colectedCoin) {
		this.heart = newheart;
		this.collectedCoin = colectedCoin;
	}
	
	@Override
	public byte[] serialize() throws Exception {
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		// Coins go before hearts; deserialize reads in this exact order, so swapping either side
		// mixes the two values.
		Serilize.serialize(Integer.valueOf(getCollectedCoin()), bos);
		Serilize.serialize(Integer.valueOf(getHeart()), bos);
		
		return bos.toByteArray();
	}

	@Override
	public ByteArrayInputStream deserialize(ByteArrayInputStream bis)
			throws Exception {
		
		setCollectedCoin((Integer)Serilize.deserialize(bis, null));
		setHeart((Integer)Serilize.deserialize(bis, null));
		
		// The same stream is returned, positioned after these two values, so the caller can read
		// on.
		return bis;
	}

	@Override
	public int getClassCode() {
		return 1;
	}


	public int getCollectedCoin() {
		return collectedCoin;
	}


	public void setCollectedCoin(int collectedCoin) {
		this.collectedCoin = collectedCoin;
	}


	public int getHeart() {
		return heart;
	}


	public void setHeart(int heart) {
		this.heart = heart;
	}

}
