/*
 * Builds hiding spots for a hider object from a fixed table. hiedrObjectID maps an object id to a
 * row of loactionInfo. port() scales that table in place, and getHidingLocation then turns each
 * entry of the matched row into a HidingLocation. Each location is anchored at the object's
 * collision point or shape position and appended to that object's hiding vector. The matched row
 * passes from the id search to the build through the shared static index.
 */
package com.garlevel.majormayhem.helper;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.majormayhem.view.hider.Chariot;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject;
import com.garlevel.majormayhem.view.hider.EnemyHiderObject14;
import com.garlevel.majormayhem.view.hider.TrainCompartment;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;

public class HidingLocationPoints {

	/**
	 * Position i here selects row i of loactionInfo, so both arrays must keep the same order and
	 * length (16 each). Ids are found by linear search, and the first match wins.
	 */
	private static int[] hiedrObjectID = { 66, 
											68, 
											69, 
											70, 
											71, 
											72, 
											73,
											64, 
											65, 
											67, 
											87, 
											-1,
											-2, 
											-3, 
											98,
											102,
										};

	
	/**
	 * Row chosen by the last getHidingLocation call. When an id is not in hiedrObjectID this field
	 * is left unchanged, so the previous call's row (0 before any call) is used.
	 */
	private static int index;

	// Each row lists the hiding locations of the object at the same position in hiedrObjectID.
	// Entry: {row, x, y, width, height, hider type}; values 1 to 4 are scaled in port()
	public static int[][][] loactionInfo = {
		{{1, 11, 35, 29, 5, 1}},	//66
		{{2, 63, 126, 83, 120, 1}, {2, 63, 128, 35, 128, 1}, {2, 65, 80, 61, 60, 1}, {1, 89, 63, 100, 32, 2}, {0, 30, 55, 20, 35, 2}},	//68
		{{2, 30, 91, 30, 75, 1}, {2, 84, 83, 65, 83, 1}, {2, 80, 25, 83, 5, 2}, {2, 37, 37, 28, 5, 2}},	//69
		{{2, 7, 31, 10, 4, 1}},	//70
		{{1, 20, 15, 22, 2, 1}, {0, 10, 15, 1, 4, 1}},	//71
		{{2, 24, 60, 44, 60, 1}, {2, 26, 18, 25, 2, 2}, {2, 46, 20, 50, 3, 2},}, //72
		{{2, 19, 23, 30, 4, 1}},	//73
		{{1, 40, 32, 50, 8, 1}, {0, 25, 32, 9, 9, 1}},	//64
		{{2, 18, 26, -2, 26, 1}, {2, 28, 21, 28, 10, 1}},	//65
		{{2, 12, 27, 14, 4, 1}},	//67
		{{2, 28, 21, 28, 10, 1}, {1, 37, 21, 65, 26, 1}},	//87
		{{2, 36, 58 , 46, 45, 1}, {0, 68, 56, 74, 44, 1}, {1, 94, 58, 118, 44, 1}, {2, 126, 60, 146, 44, 1}, {2, 84, 28, 84, 5, 2}},	//-1
		{{0, 100, 60 , 100, 44, 1}, {2, 58, 58, 74, 45, 1}, {2, 110, 26, 108, 5, 2}, {1, 122, 56, 144, 42, 1},  },	//-2
		{{2, 42, 37 , 25, 37, 1}, {0, 11, 36, -1, 36, 1}},	//-3
		{{2, 78, 35 , 30, 3, 1}},	//98
		{{2, 36 , 58 , 50, 1, 1}, {2, 100, 60 , 100, 1, 1}},	//102
	};
	
	/**
	 * Columns 1 to 4 of every entry are all scaled by runnerYScale, x and width included. The
	 * table is overwritten in place, so a second call scales already scaled values; call it once
	 * before any getHidingLocation.
	 */
	public static void port(){
		for (int i = 0; i < loactionInfo.length; i++) {
			for (int j = 0; j < loactionInfo[i].length; j++) {
				loactionInfo[i][j][1] = Util.getScaleValue(loactionInfo[i][j][1], Constants.runnerYScale);
				loactionInfo[i][j][2] = Util.getScaleValue(loactionInfo[i][j][2], Constants.runnerYScale);
				loactionInfo[i][j][3] = Util.getScaleValue(loactionInfo[i][j][3], Constants.runnerYScale);
				loactionInfo[i][j][4] = Util.getScaleValue(loactionInfo[i][j][4], Constants.runnerYScale);
			}
		}
	}
	
	/**
	 * One HidingLocation is made per entry in the id's row; for example, id 69 gives index 2 and
	 * four locations. The object's type picks the anchor point passed with the entry. The entries
	 * are appended without checking, so calling twice for the same object adds each spot twice.
	 */
	public static void getHidingLocation(int id, Object hidingObject) {
		for (int i = 0; i < hiedrObjectID.length; i++) {
			if(hiedrObjectID[i] == id) {
				index = i;
				break;
			}
		}
		
		// Train compartments anchor their spots at their collision point.
		if(hidingObject instanceof TrainCompartment) {
			for (int i = 0; i < loactionInfo[index].length; i++) {
				HidingLocation location = new HidingLocation(hidingObject, 	id, 
							loactionInfo[index][i][0], 
							loactionInfo[index][i][1], 
							loactionInfo[index][i][2], 
							loactionInfo[index][i][3], 
							loactionInfo[index][i][4],
				((TrainCompartment) hidingObject).getCollisionX(), ((TrainCompartment) hidingObject).getCollisionY(), loactionInfo[index][i][5]);
				((TrainCompartment)hidingObject).getHideLoctionVector().addElement(location);
			}
		}else if(hidingObject instanceof Chariot) {
			// Chariots anchor at their own chariot collision point.
			HidingLocation hidingLocation;
			for (int i = 0; i < loactionInfo[index].length; i++) {
				hidingLocation = new HidingLocation(hidingObject, 	id, 
							loactionInfo[index][i][0], 
							loactionInfo[index][i][1], 
							loactionInfo[index][i][2], 
							loactionInfo[index][i][3], 
							loactionInfo[index][i][4],
							((Chariot) hidingObject).getChariotCollisionX(), ((Chariot) hidingObject).getChariotCollisionY(), loactionInfo[index][i][5]);
				((Chariot) hidingObject).getHideLoctionVector().addElement(hidingLocation);
			}
			
		}else {
			// Any object that is neither a compartment nor a chariot must be an AddedShape, or
			// this cast throws ClassCastException. Its shape must be an EnemyHiderObject for the
			// append below.
			AddedShape shapeCop = (AddedShape) hidingObject;

			// Shape id 102 adds the EnemyHiderObject14 collision offset to the shape's x and y.
			// For example, a shape at (200, 40) with an offset of (10, 5) is anchored at (210,
			// 45).
			if (shapeCop.getShape().getId() == 102) {
				HidingLocation hidingLocation;
				for (int i = 0; i < loactionInfo[index].length; i++) {
					hidingLocation = new HidingLocation(hidingObject, id,
							loactionInfo[index][i][0],
							loactionInfo[index][i][1],
							loactionInfo[index][i][2], loactionInfo[index][i][3],
							loactionInfo[index][i][4], shapeCop.getX()
									+ ((EnemyHiderObject14) shapeCop.getShape()).getCollsionX(), shapeCop.getY()
									+ ((EnemyHiderObject14) shapeCop.getShape()).getCollsionY(),
							loactionInfo[index][i][5]);
					((EnemyHiderObject) shapeCop.getShape()).getHideLoctionVector()
							.addElement(hidingLocation);
				}
			} else {
				// Other shapes anchor directly at the shape's x and y.
				HidingLocation hidingLocation;
				for (int i = 0; i < loactionInfo[index].length; i++) {
					hidingLocation = new HidingLocation(hidingObject, id,
							loactionInfo[index][i][0],
							loactionInfo[index][i][1],
							loactionInfo[index][i][2], loactionInfo[index][i][3],
							loactionInfo[index][i][4], shapeCop.getX(), shapeCop.getY(),
							loactionInfo[index][i][5]);
					((EnemyHiderObject) shapeCop.getShape()).getHideLoctionVector().addElement(hidingLocation);
				}
			}
		}
	}

	
	

}
