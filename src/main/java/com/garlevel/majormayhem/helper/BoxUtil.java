/*
 * Tests whether the hero's camera box, placed at a proposed destination, would hit a shape on its
 * right, top or bottom edge among one layer's on-screen shapes. Each public test walks the layer's
 * shapes and goes one level into shape groups, passing the group's position as an offset. It hands
 * each shape to a private per-edge check, which probes a few points along that edge against the
 * shape's screen rectangle. The bottom test also writes Hero.heroCurrentY from the shape that was
 * hit.
 */
package com.garlevel.majormayhem.helper;

import com.garlevel.bountyhunter.Constants;
import com.garlevel.camera.CameraLockable;
import com.garlevel.majormayhem.view.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.runner.util.Util;

import java.util.Vector;

public class BoxUtil {

	/**
	 * checkCollisionWithBottom overwrites this at the start of each call before its corner probes
	 * use it, so it holds only the latest value.
	 */
	private static int shapeheight;
	
	/**
	 * Check for collision at right.
	 */
	public static boolean isCollisionAtRight(int newDestinationX, int newDestinationY, CameraLockable camera, int layerIdl) {

		// This returns on the first hit. Shapes inside a group are checked with the group's y and
		// x as offsets, and top-level shapes with zero offsets.
		for (int i=0; i<RunnerManager.getManager().getOnScreenObjects(layerIdl).size(); i++){
			AddedShape addedShape = (AddedShape)RunnerManager.getManager().getOnScreenObjects(layerIdl).elementAt(i);
			if (addedShape.getShape() instanceof ShapeGroup){
				ShapeGroup shapeGroup = (ShapeGroup)addedShape.getShape();

				Vector shapeGroupElemens =  shapeGroup.getShapeGroup();
				for (int j=0; j<shapeGroupElemens.size(); j++){
					AddedShape currentAdddshape = (AddedShape)shapeGroupElemens.elementAt(j);
					if (checkCollisionWithRight(currentAdddshape, addedShape.getY(), addedShape.getX(), newDestinationX, newDestinationY, camera, layerIdl)){
						return true;
					}
				}
			}else{
				if (checkCollisionWithRight(addedShape, 0, 0, newDestinationX, newDestinationY, camera, layerIdl)){
					return true;
				}
			}
		}
		
		return false;
	}

	public static boolean isCollisionAtTop(int newDestinationX, int newDestinationY, CameraLockable camera, int layerIdl) {

		// This walks the shapes the same way as the right-edge test, but delegates to the top-edge
		// probes.
		for (int i=0; i<RunnerManager.getManager().getOnScreenObjects(layerIdl).size(); i++){
			AddedShape addedShape = (AddedShape)RunnerManager.getManager().getOnScreenObjects(layerIdl).elementAt(i);
			if (addedShape.getShape() instanceof ShapeGroup){
				ShapeGroup shapeGroup = (ShapeGroup)addedShape.getShape();

				Vector shapeGroupElemens =  shapeGroup.getShapeGroup();
				for (int j=0; j<shapeGroupElemens.size(); j++){
					AddedShape currentAdddshape = (AddedShape)shapeGroupElemens.elementAt(j);
					if (checkCollisionWithTop(currentAdddshape, addedShape.getY(), addedShape.getX(), newDestinationX, newDestinationY, camera, layerIdl)){
						return true;
					}
				}
			}else{
				if (checkCollisionWithTop(addedShape, 0, 0, newDestinationX, newDestinationY, camera, layerIdl)){
					return true;
				}
			}
		}
		
		return false;
	}

	public static boolean isCollisionAtBottom(int newDestinationX, int newDestinationY, CameraLockable camera, int layerIdl) {
		// The list is walked from its end. When several shapes match, the one stored last is the
		// one that sets Hero.heroCurrentY.
		for (int i=RunnerManager.getManager().getOnScreenObjects(layerIdl).size()-1; i>=0; i--){

			AddedShape addedShape = (AddedShape)RunnerManager.getManager().getOnScreenObjects(layerIdl).elementAt(i);
			if (addedShape.getShape() instanceof ShapeGroup){
				ShapeGroup shapeGroup = (ShapeGroup)addedShape.getShape();

				Vector shapeGroupElemens =  shapeGroup.getShapeGroup();
				for (int j=0; j<shapeGroupElemens.size(); j++){
					AddedShape currentAdddshape = (AddedShape)shapeGroupElemens.elementAt(j);
					if (checkCollisionWithBottom(currentAdddshape, newDestinationX, newDestinationY, camera, addedShape.getY(), addedShape.getX(), layerIdl)){
						// The standing y is the grouped shape's own y plus the group's y plus the
						// stand offset.
						Hero.heroCurrentY = ((AddedShape)shapeGroupElemens.elementAt(j)).getY() + addedShape.getY() + getHeroStandY(((AddedShape)shapeGroupElemens.elementAt(j)).getShape().getId());
						return true;
					}
				}
			}else{
				if (checkCollisionWithBottom(addedShape, newDestinationX, newDestinationY, camera, 0, 0, layerIdl)){
					Hero.heroCurrentY = addedShape.getY() + getHeroStandY(addedShape.getShape().getId());
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * The id is ignored, and Constants.CHANGE_Y is returned for every shape.
	 */
	private static int getHeroStandY(int id) {
		return 	Constants.CHANGE_Y;
	}

	/**
	 * Check collision for bottom of platforms.
	 */
	private static boolean checkCollisionWithBottom(AddedShape mainShape, int newDestinationX, int newDestinationY, CameraLockable camera, int y, int x, int layerId){
		
		// The probes sit on the bottom edge of the box. For a width of 100, a height of 80 and a
		// destination of (10, 0), they are at x 35, 60 and 85, all at y 80.
		int cameraCornerY = newDestinationY + camera.getHeight();
		int cameraCornerLeftX = newDestinationX + (camera.getWidth() >> 2);
		int cameraCornerMiddleX = newDestinationX + (camera.getWidth() >> 1);
		int cameraCornerRightX = newDestinationX + (camera.getWidth() >> 1) + (camera.getWidth() >> 2);
		int addedShapeY = mainShape.getY() + y;
		int addedShapeX = mainShape.getX() + x;
		
		 // Shape id 0 keeps its real height. Every other id is tested with four times its height,
		 // so a shape 10 tall catches probes across 40 pixels.
		 if(mainShape.getShape().getId()==0){
	        	
	        	shapeheight = mainShape.getShape().getHeight();
	        	
	        }else
	        {shapeheight = mainShape.getShape().getHeight()<<2;}
		
		// Only shapes the runner manager reports as platforms can hold the hero up.
		if (RunnerManager.getManager().isPlatformShape(mainShape.getShape())){
			// When the hero is not jumping, shapes 34 and 35 are tested against two points at the
			// bottom of the hero's legs rectangle: its middle x and its right end. The shape's
			// additional x offset is included.
			if (Hero.getHeroState() != Constants.STATE_HERO_JUMP
					&& (mainShape.getShape().getId() == 34 || mainShape.getShape().getId() == 35)) {
				if (Util.isInRect(mainShape.getX() + mainShape.getAdditionalX()- RunnerManager.getManager().getCurrentCamX(mainShape.getLayerId()), mainShape.getY(),
					   						
						mainShape.getShape().getWidth(), mainShape.getShape().getHeight(),
						
						Hero.getInstance().getHeroX()
								+ Hero.getInstance().charaterLegsCollisionRect[0] + (Hero.getInstance().charaterLegsCollisionRect[2] >> 1),
								Hero.getInstance().getHeroY()
										+ Hero.getInstance().charaterLegsCollisionRect[3])
						|| Util.isInRect(mainShape.getX() + mainShape.getAdditionalX()	- RunnerManager.getManager().getCurrentCamX(mainShape.getLayerId()),
								mainShape.getY(), mainShape.getShape()
										.getWidth(), mainShape.getShape()
										.getHeight(),
								Hero.getInstance().getHeroX()
										+ Hero.getInstance().charaterLegsCollisionRect[0]
										+ Hero.getInstance().charaterLegsCollisionRect[2],
								Hero.getInstance().getHeroY()
										+ Hero.getInstance().charaterLegsCollisionRect[3])) {
					
					return true;
				}
			
				}if (mainShape.getShape().getId() != 34 || mainShape.getShape().getId() != 35) {
				
				// These three corner probes are tested against the shape's screen rectangle using
				// the height chosen above. They also run for shapes 34 and 35 when the leg test
				// missed.
				if (Util.isInRect(addedShapeX- RunnerManager.getManager().getCurrentCamX(layerId), addedShapeY, mainShape.getShape().getWidth(), 
						shapeheight,cameraCornerLeftX, cameraCornerY)){
					// If the hero is in free fall and his x is left of the shape's screen x, the
					// hit is rejected. The method then returns false at once without trying the
					// remaining probes.
					if (Hero.getInstance().isFreeFall() 
							&& Hero.getInstance().getHeroX() < (addedShapeX-RunnerManager.getManager().getCurrentCamX(layerId))){
						return false;
					}
					return true;
				}
				if (Util.isInRect(addedShapeX-RunnerManager.getManager().getCurrentCamX(layerId), addedShapeY, mainShape.getShape().getWidth(), shapeheight, 
						cameraCornerMiddleX, cameraCornerY)){
					if (Hero.getInstance().isFreeFall() 
							&& Hero.getInstance().getHeroX() < (addedShapeX-RunnerManager.getManager().getCurrentCamX(layerId))){
						return false;
					}
					return true;
				}
				if (Util.isInRect(addedShapeX-RunnerManager.getManager().getCurrentCamX(layerId), addedShapeY, mainShape.getShape().getWidth(), shapeheight, 
						cameraCornerRightX, cameraCornerY)){
					if (Hero.getInstance().isFreeFall() 
							&& Hero.getInstance().getHeroX() < (addedShapeX-RunnerManager.getManager().getCurrentCamX(layerId))){
						return false;
					}
					return true;
				}
			}
		}
		
		return false;
	}


	/**
	 * Check collision at top.
	 */
	private static boolean checkCollisionWithTop(AddedShape mainShape, int y, int x, int cameraX, int cameraY, CameraLockable camera, int layerId){
		
		// All four probes lie at cameraY, the top of the box. For a width of 100 and a cameraX of
		// 10, they are at x 10, 85, 60 and 110.
		int addedShapeY = y + mainShape.getY();
		int addedShapeX = mainShape.getX() + x;
		// Despite its name, this point sits at three quarters of the width, left of the box's
		// right edge.
		int cameraCornerLeftX = (camera.getWidth()>>1) + (camera.getWidth() >> 2) + cameraX;
		int cameraCornerMiddleX = cameraX + (camera.getWidth()>>1);
		int cameraCornerRightX = cameraX + camera.getWidth(); 
		
		// Only platform shapes block from above, and they are tested with their real height, not
		// the enlarged one used for the bottom edge.
		if (RunnerManager.getManager().isPlatformShape(mainShape.getShape())){
			
			if (Util.isInRect(addedShapeX-RunnerManager.getManager().getCurrentCamX(layerId), addedShapeY, mainShape.getShape().getWidth(), mainShape.getShape().getHeight(), 
					cameraX, cameraY)){
				return true;
			}
			if (Util.isInRect(addedShapeX-RunnerManager.getManager().getCurrentCamX(layerId), addedShapeY, mainShape.getShape().getWidth(), mainShape.getShape().getHeight(), 
					cameraCornerLeftX, cameraY)){
				return true;
			}
			if (Util.isInRect(addedShapeX-RunnerManager.getManager().getCurrentCamX(layerId), addedShapeY, mainShape.getShape().getWidth(), mainShape.getShape().getHeight(), 
					cameraCornerMiddleX, cameraY)){
				return true;
			}
			if (Util.isInRect(addedShapeX-RunnerManager.getManager().getCurrentCamX(layerId), addedShapeY, mainShape.getShape().getWidth(), mainShape.getShape().getHeight(), 
					cameraCornerRightX, cameraY)){
				return true;
			}
		}
		
		return false;
	}


	/**
	 * Check collision with right.
	 */
	private static boolean checkCollisionWithRight(AddedShape mainShape, int y, int x, int cameraX, int cameraY, CameraLockable camera, int layerId){
		
		// All probes share one x beyond the box's right side, at a quarter width past it. For a
		// width of 100, a height of 80 and a camera at (0, 0), they are at x 125 and y 0, 20, 40
		// and 50.
		int cameraCornerX = cameraX + camera.getWidth() + (camera.getWidth()>>2);
		int cameraCornerMiddleY = cameraY + (camera.getHeight() >>1);
		int cameraCornerTopY = cameraY + (camera.getHeight() >>2);
		int cameraCornerBottomY =  cameraY + (camera.getHeight() >>1) + (camera.getHeight() >>3);
		int addedShapeY = mainShape.getY() + y;
		int addedShapeX = mainShape.getX() + x;
		// This converts to screen x with the current camera x of layer 3, whatever layerId is
		// passed.
		addedShapeX -= RunnerManager.getManager().getCurrentCamX(3);
		
		// The right edge is blocked only by shapes that the runner manager reports as collidable.
		if (RunnerManager.getManager().isColliadbelShape(mainShape.getShape())){
					
		// For shapes 34 and 35 while not jumping, the test box is twice the shape's width, shifted
		// left by half a width. The probe is the legs' left x plus half the hero's width, at the
		// legs' top y, and it counts only while the shape's screen x is right of the legs' left x.
		if (Hero.getHeroState() != Constants.STATE_HERO_JUMP	
			&& (	mainShape.getShape().getId() == 34 || mainShape.getShape().getId() == 35))
		{
			
			if (Util.isInRect(mainShape.getX() + mainShape.getAdditionalX()
					- RunnerManager.getManager().getCurrentCamX(mainShape.getLayerId()) - (mainShape.getShape().getWidth()>>1), mainShape.getY()+mainShape.getAdditionalY(),
					mainShape.getShape().getWidth() << 1, mainShape.getShape().getHeight(),
				 
					
					Hero.getInstance().getHeroX() + Hero.getInstance().charaterLegsCollisionRect[0] + (Hero.getInstance().getHeroWidth() >>1),
					Hero.getInstance().getHeroY() + Hero.getInstance().charaterLegsCollisionRect[1]	)
				&& (mainShape.getX() + mainShape.getAdditionalX() - RunnerManager.getManager().getCurrentCamX(mainShape.getLayerId())
						> Hero.getInstance().getHeroX() + Hero.getInstance().charaterLegsCollisionRect[0])) {
				
				// For shapes 34 and 35, a hero whose legs reach the shape's left side is blocked
				// unless he is standing on it.
				return !checkCollisionWithBottom(mainShape, cameraX, cameraY, camera, y, x, layerId);
			}
		
	}if (Util.isInRect(addedShapeX, addedShapeY, mainShape.getShape().getWidth(), mainShape.getShape().getHeight(), 
					cameraCornerX, cameraCornerMiddleY)){
				// A hit on any of the four probes in the column past the box's right side counts
				// as a collision.
				return true;
			}
			if (Util.isInRect(addedShapeX, addedShapeY, mainShape.getShape().getWidth(), mainShape.getShape().getHeight(), 
					cameraCornerX, cameraY)){
				return true;
			}
			if (Util.isInRect(addedShapeX, addedShapeY, mainShape.getShape().getWidth(), mainShape.getShape().getHeight(), 
					cameraCornerX, cameraCornerTopY)){
				return true;
			}
			if (Util.isInRect(addedShapeX, addedShapeY, mainShape.getShape().getWidth(), mainShape.getShape().getHeight(), 
					cameraCornerX, cameraCornerBottomY)){
				return true;
			}
		}
		
		return false;
	}
}
