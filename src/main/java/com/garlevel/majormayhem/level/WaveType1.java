/*
 * Wave shape that hands out its parsed wave values one per call, starting after index 0, and can
 * step back one value.
 */
package com.garlevel.majormayhem.level;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.model.AddedShape;

public class WaveType1 extends WaveGeneratorShape {
	@Override
	public void paint(Canvas c, int transX, int transY, Paint paint) {}

	@Override
	public void reset() {
		currentWaveNo = 1;
	}

	@Override
	public int getCurrentWave() {
		// Cursor starts at 1, so the first call returns wave[1]: for wave {4,6,8} calls give 6, 8,
		// then -1 once used up.
		if (currentWaveNo < wave.length) {
			currentWaveNo = currentWaveNo + 1;
			return wave[currentWaveNo - 1];
		}
		return -1;
	}

	@Override
	public void init(AddedShape waveInteractor) {
		SplitString(waveInteractor.getUserData());
	}

	/**
	 * Steps back one so the next getCurrentWave returns the same value again; the cursor never
	 * drops below 1.
	 */
	@Override
	public void resetWave() {
		if (currentWaveNo == 1) 
			currentWaveNo = 1;
		else 
			currentWaveNo--;
	}

	@Override
	public int[] getWave() {
		return wave;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}
	
	
}
