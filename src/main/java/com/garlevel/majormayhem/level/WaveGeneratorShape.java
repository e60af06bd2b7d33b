/*
 * Base for zero-size level shapes whose user data is a comma-separated list: the first number is a
 * priority and the rest are wave values. SplitString fills prority and wave from that text, and
 * subclasses add a cursor over wave.
 */
package com.garlevel.majormayhem.level;

import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;

import java.util.Vector;

public abstract class WaveGeneratorShape extends CustomShape {
	int prority;
	int[] wave;
	int currentWaveNo = 1;

	/**
	 * Splits on every comma and keeps empty tokens: "2,5,7" gives "2", "5", "7", and text with no
	 * comma gives one element.
	 */
	private Vector split(String input) {
		int index = input.indexOf(",");
		Vector vect = new Vector();
		while (index >= 0) {
			// Drop the token and its trailing comma.
			vect.addElement(input.substring(0, index));
			input = input.substring(index + 1);
			index = input.indexOf(",");
		}
		vect.addElement(input);
		return vect;
	}

	public abstract int getCurrentWave();

	public abstract int[] getWave();

	public abstract void resetWave();

	public int getPriority() {
		return prority;
	}

	/**
	 * With only a priority, wave is an empty array; any token that is not a number, including an
	 * empty one, makes parseInt throw NumberFormatException.
	 */
	public void SplitString(String userdata) {

		Vector vect = split(userdata);
		wave = new int[vect.size()-1];
		prority = Integer.parseInt((String) vect.elementAt(0));
		for (int i = 1; i < vect.size(); i++) {
			wave[i-1] = Integer.parseInt((String) vect.elementAt(i));
		}
	}

	public abstract void init(AddedShape addedShape);
}
