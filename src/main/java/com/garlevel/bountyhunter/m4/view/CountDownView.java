/*
 * A round text badge in the top-right corner that counts down from 3 seconds and then, or on a
 * tap, opens the activity class named by the "PSTART" manifest meta-data and finishes the host
 * activity. add2Layout builds the view and starts the timer; runTimer reschedules itself once a
 * second through View.postDelayed, and finish is guarded by mFinished so it acts once.
 */
package com.garlevel.bountyhunter.m4.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlevel.bountyhunter.m4.utils.DisplayUtils;

public class CountDownView extends TextView {
	private int mIndex;
	private boolean mFinished;
	private Paint mPaint = new Paint();

	public CountDownView(Context context) {
		super(context);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(0xffcccccc);
		setGravity(Gravity.CENTER);
		setTextSize(14);
		setTextColor(getResources().getColor(android.R.color.white));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Fills a circle whose radius is half the width, drawn before super.onDraw so the text
		// sits on top.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2,
				mPaint);
		canvas.restore();

		super.onDraw(canvas);
	}

	public static final CountDownView add2Layout(Context context, ViewGroup vg) {
		CountDownView cdv = new CountDownView(context);
		// The first tick runs with no delay and shows "3s", then "2s", "1s" and "0s" follow a
		// second apart, and the last calls finish.
		cdv.mIndex = 3;
		cdv.runTimer(cdv.mIndex, 0);
		// RelativeLayout params: 35dp square with 25dp top and right margins; the right-align rule
		// takes effect only in a RelativeLayout parent.
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
				DisplayUtils.dip2px(context, 35),
				DisplayUtils.dip2px(context, 35));
		rParams.rightMargin = DisplayUtils.dip2px(context, 25);
		rParams.topMargin = DisplayUtils.dip2px(context, 25);
		rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		vg.addView(cdv, rParams);
		return cdv;
	}

	private void runTimer(final int index, long delaymillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				mIndex = index;
				setText(index + "s");
				if (index > 0) {
					runTimer(index - 1, 1000);
				} else {
					finish();
				}
			}
		}, delaymillis);
	}

	private void finish() {
		// Runs once: a tap ends the countdown, and the timer still pending or a second tap
		// starts nothing more.
		if (mFinished) {
			return;
		}
		mFinished = true;
		// The meta-data value is read as a fully qualified activity class name within this
		// package.
		String name = "";
		try {
			ApplicationInfo ai = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
			name = ai.metaData.getString("PSTART");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.setClassName(getContext(), name);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// NEW_TASK is added because the start goes through the view's context; the host context is
		// then cast to Activity and finished.
		getContext().startActivity(intent);
		((Activity) getContext()).finish();
	}

}
