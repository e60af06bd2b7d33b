/*
 * Lazily created single instance that turns a stored class code into a fresh empty record: code 0
 * gives RmsOfBossInfo and code 1 gives RmsDataStore.
 */
package com.garlevel.majormayhem.level;

import com.garlevel.util.Serilizable;
import com.garlevel.util.Serilize;

public class BountyHunterSerilize extends Serilize{

	private BountyHunterSerilize(){
		
		
	}
	
	private static BountyHunterSerilize ins;
	
	public static BountyHunterSerilize getInstance(){
		
		if(ins==null)
			ins = new BountyHunterSerilize();
		
		return ins;
		
	}
	
	@Override
	public Serilizable getClassObject(int code, int dimension, int dim2) {
		if(code==0){
			return new RmsOfBossInfo();
		}
		else if(code==1){
			return new RmsDataStore();
		}
		
		// Any other code gives null, and the two dimension arguments are ignored.
		return null;
	}

}
