package com.garlevel.bountyhunter.m4.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.garlevel.bountyhunter.m4.view.CountDownView;

/**
 * Shows the countdown; CountDownView starts the game activity when it ends or is tapped.
 */
public class WelcomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout root = new RelativeLayout(this);
		root.setBackgroundColor(Color.BLACK);
		// The root becomes the content view first, and CountDownView then adds itself to it; the
		// black background shows around it.
		setContentView(root);
		CountDownView.add2Layout(this, root);
	}
}
