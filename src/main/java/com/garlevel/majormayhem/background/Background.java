/*
 * Builds and drives the seven-layer scrolling backdrop, plus a looping railway track on train
 * levels. init creates the layers from the image holders that load fills and unload clears, and
 * sizes the track loop. update advances the track offsets and then every layer. paint fills two
 * solid bands, then draws the layers from index 0 upward so later ones cover earlier ones,
 * slipping the track and any entering train in just before layer 5.
 */
package com.garlevel.majormayhem.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.gtantra.GraphicsUtil;

public class Background {

	private static int total_track;

	public final static int TOTAL_LAYERS = 7;

	/**
	 * Index order is paint order: index 0, the sky, is drawn first and ends up furthest back.
	 */
	public BGLayer[] layers = new BGLayer[TOTAL_LAYERS];

	BGLayer bGLayer;

	int trackX, trackLastx,trackWidth;

	public void init() {

		layers[0] = new BGLayer(0, Constants.BGIMAGE_SKY.getImage(), 0,Constants.SKY_LAYER_SPEED);
		layers[1] = new BGLayer(1, Constants.BGIMAGE_1.getImage(), Constants.BGLAYER_1_Y,Constants.BGLAYER_1_SPEED);
		layers[2] = new BGLayer(2, Constants.BGIMAGE_2.getImage(), Constants.BGLAYER_2_Y,Constants.BGLAYER_2_SPEED);

		layers[3] = new BGLayer(3, Constants.PLATFORMIMG_1.getImage(), Constants.BGLAYER_5_Y,Constants.BGLAYER_3_SPEED);
		layers[4] = new BGLayer(4, Constants.PLATFORMIMG_2.getImage(), Constants.BGLAYER_6_Y,Constants.BGLAYER_4_SPEED);
		layers[5] = new BGLayer(5, Constants.PLATFORMIMG_3.getImage(),Constants.BGLAYER_7_Y, Constants.BGLAYER_5_SPEED);
		layers[6] = new BGLayer(6, Constants.PLATFORMIMG_4.getImage(), Constants.BGLAYER_8_Y,Constants.LAYER4_SPEED);

		trackX = 0;
		// The wrap width is one less than the track frame width, so with a 200-pixel frame the
		// copies sit 199 apart and overlap by one column.
		trackLastx = BountyHunterEngine.getInstance().trainTantra.getFrameWidth(0) - 1;
		trackWidth = BountyHunterEngine.getInstance().trainTantra.getFrameWidth(0) - 1;

	}
	public void load(){
		Constants.BGIMAGE_SKY.loadImage();
		Constants.BGIMAGE_1.loadImage();
		Constants.BGIMAGE_2.loadImage();
		Constants.PLATFORMIMG_1.loadImage();
		Constants.PLATFORMIMG_2.loadImage();
		Constants.PLATFORMIMG_3.loadImage();
		Constants.PLATFORMIMG_4.loadImage();
 	}
	public void unload(){
		Constants.BGIMAGE_SKY.clear();
		Constants.BGIMAGE_1.clear();
		Constants.BGIMAGE_2.clear();
		Constants.PLATFORMIMG_1.clear();
		Constants.PLATFORMIMG_2.clear();
		Constants.PLATFORMIMG_3.clear();
		Constants.PLATFORMIMG_4.clear();
	}
	public void paint(Canvas c, Paint p, int camY) {

		p.setColor(0xFFA7FFFF);
		// The two fills split the screen at BGLAYER_8_Y and lie under every layer.
		GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH,Constants.BGLAYER_8_Y,c, p);
		p.setColor(0xFF773A29);
		GraphicsUtil.fillRect(0, Constants.BGLAYER_8_Y,Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT - Constants.BGLAYER_8_Y, c, p);

		for (int index = 0; index < layers.length; index++) {
			bGLayer = layers[index];

			// On train levels the track is drawn just before layer 5, so layers 5 and 6 cover it
			// while layers 0 to 4 stay behind the track and train.
			if (BountyHunterEngine.isTrainLevel && index == 5) {

				paintRailwayTrack(c, p);
				if (BountyHunterEngine.isIstrainEnter()) {
					BountyHunterEngine.getInstance().train.paint(c, p);
				}

			}
			if (null != bGLayer) {
				bGLayer.paint(c, p, camY);
			}
		}

	}

	public void update() {

		if (BountyHunterEngine.isTrainLevel) {

			// The track moves at BGLAYER_5_SPEED, the same speed as layer 5, and uses the same
			// leapfrog wrap as BGLayer.
			trackX -= Constants.BGLAYER_5_SPEED;
			trackLastx -= Constants.BGLAYER_5_SPEED;

			if (trackX <= -trackWidth)
				trackX = trackLastx + trackWidth;
			if (trackLastx <= -trackWidth)
				trackLastx = trackX + trackWidth;

		}

		for (int index = 0; index < layers.length; index++) {
			bGLayer = layers[index];
			if (null != bGLayer) {
				bGLayer.update();
			}
		}

	}

	private void paintRailwayTrack(Canvas c, Paint p) {

		int trackHeight = BountyHunterEngine.getInstance().trainTantra.getFrameHeight(0);

		// The clip band is the track frame's height directly above TRAIN_TRACK_Y on screen; the
		// camera comes from Constants.camera, not from the camY passed to paint.
		GraphicsUtil.setClip(c, 0,
				Constants.TRAIN_TRACK_Y - trackHeight
						- Constants.camera.getCamY(), Constants.SCREEN_WIDTH,
				trackHeight);

		// drawing the train paths one after the other.
		BountyHunterEngine.getInstance().trainTantra.DrawFrame(c, 0, trackX,Constants.TRAIN_TRACK_Y - Constants.camera.getCamY(), 0);
		if (trackX != 0) {
			BountyHunterEngine.getInstance().trainTantra.DrawFrame(c, 0,trackLastx, Constants.TRAIN_TRACK_Y - Constants.camera.getCamY(), 0);
		}

		c.restore();

	}

}
