package com.garlevel.majormayhem.helper;

import com.garlevel.majormayhem.view.Hero;
import com.garlevel.majormayhem.view.bullet.BulletHandler;

import java.util.Vector;

/**
 * Keeps vSortedEmoticons ordered by ascending y so that drawing in vector order layers lower
 * objects over higher ones.
 */
public class BinaryInsertionSort {

	public static int[] noOFTiles;
	public static Vector vSortedEmoticons = new Vector();
	private static int MAX_COMBAT_TILE_ID = -1;
	
	
	public static void cleanVector()
	{
		if(vSortedEmoticons != null)
		{
			vSortedEmoticons.removeAllElements();
		}
	}
	
	
	public static void binaryInsertion(YPositionar  o)
	{
		if(o == null)
			return;

		// A null object is skipped, so refreshLayering tolerates null entries.
		int key = o.getObjectPositionY();

		//find out the position of this particular object depending on its posy value.
		int insertLocation = findInsertLocation(key);

		//add it to the vector.
		addTOPosition(insertLocation , o);
		
	}
	
	
	public static void  seeSortedArray()
	{
		for(int i = 0; i< vSortedEmoticons.size(); i++)
		{
			 YPositionar inputA = ((YPositionar)vSortedEmoticons.elementAt(i));
			System.out.print("     ," +inputA.getObjectPositionY());
		}
	}
	
	private static void  addTOPosition(int position , YPositionar inputA)
	{
		// A position at or past the end appends, so an empty vector never causes an index error.
		if(vSortedEmoticons.size() <= position)
			vSortedEmoticons.addElement(inputA);
		else
			vSortedEmoticons.insertElementAt(inputA , position);
	}
	
	public static void addTOSortedPosition(YPositionar inputA)
	{
		//check if this element is already present. if so remove it from there
		if(vSortedEmoticons.contains(inputA)) 
		{
			int pos = vSortedEmoticons.indexOf(inputA);
			vSortedEmoticons.removeElementAt(pos);
		}
		
		
		int key = inputA.getObjectPositionY();
		
		//find out the position of this particular object depending on its posy value.
		int insertLocation = findInsertLocation(key);
		
		//add it to the vector.
		vSortedEmoticons.insertElementAt(inputA , insertLocation);
		
	}
	
	
	/**
	 * Binary search that returns an index where key can be inserted with order kept. An equal key
	 * returns that entry's index, so the new object goes before it. For example, with ys 10, 20,
	 * 30, key 25 narrows to start 2, end 3, and since 30 > 25 it returns 2.
	 */
	private static int  findInsertLocation(int key) 
	{
		//BinarySearch code. 
		int start = 0;
		int end = vSortedEmoticons.size();
		int mid = 0;

		while (start < end)
		{
			// Shift by one is the midpoint, which stays in range for vector sizes.
			mid = (start + end) >> 1;

			Object obj =  vSortedEmoticons.elementAt(mid);
			int midKey =  ((YPositionar)obj).getObjectPositionY();

			if (key == midKey) {		//Its at exactly the same position.
				return mid;
			} else if ((end - start) <= 1) {

				if(((YPositionar) vSortedEmoticons.elementAt(start)).getObjectPositionY() > key)
					return start;
				else
					return end;

			} else if (key > midKey) {	//it is greater than me, so i have to be inserted after this element
				start = mid + 1;
			} else {
				end = mid;				//it is less than me, so i have to be inserted before this element
			}
		}

		return end;
	}


	public static Vector getvSortedEmoticons() {
		return vSortedEmoticons;
	}

	/**
	 * Rebuilds the order from scratch: player bullets, then enemy bullets, then the hero.
	 */
	public static void refreshLayering() {
		vSortedEmoticons.removeAllElements();
		
		for (int i = 0; i < BulletHandler.getInstance().getBullet_Vector().size(); i++) {
			binaryInsertion((YPositionar)BulletHandler.getInstance().getBullet_Vector().elementAt(i));
		}
		
		for (int i = 0; i < BulletHandler.getInstance().getEnemy_Bullet_Vector().size(); i++) {
			binaryInsertion((YPositionar)BulletHandler.getInstance().getEnemy_Bullet_Vector().elementAt(i));
		}
		
		binaryInsertion(Hero.getInstance());
		
	}
	


	
}
