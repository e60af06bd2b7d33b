/*
 * Wave shape with the same cursor as WaveType1, except that getWave gives null instead of the
 * parsed array.
 */
package com.garlevel.majormayhem.level;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.model.AddedShape;

public class WaveType2 extends WaveGeneratorShape {
	@Override
	public void paint(Canvas c, int transX, int transY, Paint paint) {}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public void reset() {
		currentWaveNo = 1;
	}

	@Override
	public int getCurrentWave() {
		// Same trace as WaveType1: for wave {3,5} the first call gives 5, then -1.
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

	@Override
	public void resetWave() {
		if (currentWaveNo == 1) {
			currentWaveNo = 1;
		} else {
			currentWaveNo--;
		}
	}

	/**
	 * Callers get no array here; values come only through getCurrentWave.
	 */
	@Override
	public int[] getWave() {
		return null;
	}


}
