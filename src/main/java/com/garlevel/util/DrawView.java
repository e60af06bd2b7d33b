package com.garlevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.garlevel.bountyhunter.Constants;

import java.util.ArrayList;

/**
 * The game view. Its own thread runs the game loop: each tick hands the queued touches to the
 * GameCanvas, then runs update and paint (which advances and draws the game) into an off-screen
 * bitmap, shows that bitmap through the normal View drawing and sleeps out the rest of the
 * frame period. Touches are queued rather than passed on at once because paint holds the game's
 * lock while it loads (and sleeps), which would block the UI thread.
 */
public class DrawView extends View implements Runnable {
	/**
	 * Touch kinds, stored as element 0 of each queued int array; x and y follow.
	 */
	private static final int PRESSED = 0;
	private static final int DRAGGED = 1;
	private static final int RELEASED = 2;

	private GameCanvas canvas;
	private Thread thread;
	/**
	 * Volatile so the loop thread sees the false set by threadStop without taking the lock.
	 */
	private volatile boolean running;

	/**
	 * Guards the swap of frame and backFrame against onDraw, which reads frame on the UI thread.
	 */
	private final Object frameLock = new Object();
	private Bitmap frame;
	private Bitmap backFrame;

	private final ArrayList<int[]> touches = new ArrayList<int[]>();

	public DrawView(Context context, Object saved) {
		super(context);
		if (saved instanceof GameCanvas) {
			canvas = (GameCanvas) saved;
		} else {
			canvas = GameCanvas.getNewInstance(context);
		}
		canvas.setParent(this);
	}

	public GameCanvas getCanvas() {
		return canvas;
	}

	/**
	 * A second start while a thread is running is ignored.
	 */
	public synchronized void threadStart() {
		if (thread != null) {
			return;
		}
		running = true;
		thread = new Thread(this, "DrawView");
		thread.start();
	}

	public void threadStop() {
		Thread stopping;
		synchronized (this) {
			running = false;
			stopping = thread;
			thread = null;
		}
		// The loop thread cannot join itself, so a stop from inside the loop only clears the flag.
		// Otherwise this waits out the current tick, sleep included.
		if (stopping != null && stopping != Thread.currentThread()) {
			try {
				stopping.join();
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public void run() {
		while (running && !GameCanvas.shutDown) {
			long start = System.currentTimeMillis();
			deliverTouches();
			// Created at the first tick's size only. The first swap leaves backFrame null (frame
			// was null), so tick 2 creates a second bitmap; from then on the two alternate.
			if (backFrame == null) {
				backFrame = Bitmap.createBitmap(GameCanvas.getWidth(), GameCanvas.getHeight(), Bitmap.Config.ARGB_8888);
			}
			// A failing tick is logged and the loop goes on; the half-painted bitmap is still
			// swapped in.
			try {
				canvas.update();
				canvas.paint(new Canvas(backFrame));
			} catch (Exception e) {
				e.printStackTrace();
			}
			synchronized (frameLock) {
				Bitmap shown = frame;
				frame = backFrame;
				backFrame = shown;
			}
			postInvalidate();
			// A tick longer than WAIT_TIME skips the sleep; lost time is never caught up.
			long rest = Constants.WAIT_TIME - (System.currentTimeMillis() - start);
			if (rest > 0) {
				try {
					Thread.sleep(rest);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	private void deliverTouches() {
		int[][] pending;
		synchronized (touches) {
			// Copies and clears under the lock, so onTouchEvent is not held up while the canvas
			// handles the touches.
			pending = touches.toArray(new int[touches.size()][]);
			touches.clear();
		}
		for (int[] touch : pending) {
			try {
				if (touch[0] == PRESSED) {
					canvas.pointerPressed(touch[1], touch[2]);
				} else if (touch[0] == DRAGGED) {
					canvas.pointerDragged(touch[1], touch[2]);
				} else {
					// Every kind other than PRESSED and DRAGGED is handled as a release.
					canvas.pointerReleased(touch[1], touch[2]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int type;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN :
				type = PRESSED;
				break;
			case MotionEvent.ACTION_MOVE :
				type = DRAGGED;
				break;
			case MotionEvent.ACTION_UP :
			// A cancelled gesture is ended as a release, so the game is not left with a pointer
			// down.
			case MotionEvent.ACTION_CANCEL :
				type = RELEASED;
				break;
			default :
				// Other actions, such as extra pointers, are consumed but not queued.
				return true;
		}
		synchronized (touches) {
			// Coordinates are cut to whole pixels.
			touches.add(new int[]{type, (int) event.getX(), (int) event.getY()});
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas g) {
		synchronized (frameLock) {
			// Null until the loop's first swap.
			if (frame != null) {
				g.drawBitmap(frame, 0, 0, null);
			}
		}
	}
}
