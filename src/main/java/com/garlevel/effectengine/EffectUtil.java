package com.garlevel.effectengine;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

public class EffectUtil {

	/**
	 * Reads the UTF-8 text .effect format, one record a line: "E id" starts effect id,
	 * "T ticks" adds a time frame lasting that many paints, "R x y w h AARRGGBB" a solid rect of
	 * the time frame and "C x y w h" a collision rect of it, both relative to the effect origin;
	 * "#" starts a comment line.
	 */
	public static EffectGroup loadEffect(byte[] data) {
		Vector effects = new Vector();
		Effect effect = null;
		Effect.TimeFrame timeFrame = null;
		String[] lines = new String(data, StandardCharsets.UTF_8).split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] p = line.split("\\s+");
			int[] values = new int[p.length - 1];
			for (int v = 0; v < values.length; v++) {
				// Only the fifth value, the R colour, is hex. Parsing as a long lets an AARRGGBB
				// above 7FFFFFFF wrap to a negative int.
				values[v] = (int) Long.parseLong(p[v + 1], v == 4 ? 16 : 10);
			}
			if (p[0].equals("E")) {
				// Ids may come in any order; any id left out stays null in the group.
				if (effects.size() <= values[0]) {
					effects.setSize(values[0] + 1);
				}
				effect = new Effect();
				effects.setElementAt(effect, values[0]);
			} else if (p[0].equals("T")) {
				timeFrame = new Effect.TimeFrame(values[0]);
				// A T before any E, or an R or C before any T, throws NullPointerException.
				effect.timeFrames.addElement(timeFrame);
			} else if (p[0].equals("R")) {
				timeFrame.rects.addElement(values);
			} else if (p[0].equals("C")) {
				timeFrame.collisionRects.addElement(values);
			}
		}
		EffectGroup group = new EffectGroup();
		group.effects = new Effect[effects.size()];
		effects.copyInto(group.effects);
		return group;
	}
}
