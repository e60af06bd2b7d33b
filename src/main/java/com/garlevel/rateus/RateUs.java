/*
 * Shows a "rate us" prompt after the player has advanced far enough. DisplayRateus is called
 * repeatedly and counts its calls in rateCounter. Once activated, it posts a dialog on counts 1,
 * 3, 6, 9 and 12. makerateusDialogBox reloads the counter and the never flag from GlobalStorage.
 * It then builds the dialog, whose OK, Later and back actions may set rateNever so that prompting
 * stops.
 */
package com.garlevel.rateus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.R;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LocalizedText;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

public class RateUs {
	/**
	 * These static flags and the counter are shared by both methods and by the dialog listeners.
	 * They are saved in GlobalStorage under "rateactivated", "rate" and "counter".
	 */
	public static boolean rateActivated = false;
	public static boolean rateNever = false;
	public static int rateCounter = 0;

	public static AlertDialog makerateusDialogBox() {
		// When a key is absent from storage, the current static value is kept.
		if (GlobalStorage.getInstance().getValue("counter") != null)
			rateCounter = (Integer) GlobalStorage.getInstance().getValue("counter");
		if (GlobalStorage.getInstance().getValue("rate") != null)
			rateNever = (Boolean) GlobalStorage.getInstance().getValue("rate");

		String title, mssg, okstr, cancelstr;

		// Language 0 uses the built-in English strings; any other language reads them from
		// LocalizedText.
		if (LocalizedText.SelectedLanguage == 0) {
			title = "RATE US !";
			mssg = "Please rate us to offer you better games.";
			okstr = "Ok";
			cancelstr = "Later";
		} else {
			title = LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_RATE_US);

			mssg = LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_Rate_us_to_create_best_possible_experience_for_our_users);

			okstr = LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_OK);

			cancelstr = LocalizedText.getInstance().getGameLaguageText(GameTextIds.TEXT_ID_LATER);
		}

		AlertDialog dialog = new AlertDialog.Builder(BountyHunterMidlet.getInstance()).setIcon(R.drawable.icon).setTitle(title).setMessage(mssg)
				.setNeutralButton(okstr, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						BountyHunterMidlet.getInstance().apponAds.openRateusLink();
						rateNever = true;
						GlobalStorage.getInstance().addValue("rate", rateNever);
						GlobalStorage.getInstance().addValue("counter", rateCounter);
						dialog.dismiss();
					}

				}).setNegativeButton(cancelstr, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// By now DisplayRateus has already advanced the counter. At the prompts
						// for 1 and 3 (counter 2 and 4), Later keeps prompting; from the prompt
						// for 6 (counter 7) on, it stops prompting.
						if (rateCounter >= 5) {
							rateNever = true;
							GlobalStorage.getInstance().addValue("rate", rateNever);
							GlobalStorage.getInstance().addValue("counter", rateCounter);
						}
						dialog.dismiss();
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							// Only the prompt for 12 (counter 13) passes this test. Returning
							// false leaves the key unconsumed.
							if (rateCounter >= 12) {
								rateNever = true;
								GlobalStorage.getInstance().addValue("rate", rateNever);
								GlobalStorage.getInstance().addValue("counter", rateCounter);
							}
						}
						return false;
					}
				}).create();
		// Without this, back would dismiss the dialog; with it, only the buttons close it.
		dialog.setCancelable(false);
		return dialog;

	}

	public static void DisplayRateus() {
		if (GlobalStorage.getInstance().getValue("rateactivated") != null)
			rateActivated = (Boolean) GlobalStorage.getInstance().getValue("rateactivated");

		// Activation is one-way. Once the level index plus one reaches 5, the flag is stored as
		// true and is not cleared here.
		if ((BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).levelGenerator.getCurrentLevel() + 1) >= 5 && rateActivated == false) {
			rateActivated = true;
			GlobalStorage.getInstance().addValue("rateactivated", rateActivated);
		}

		// For example, the first active call with counter 0 only moves it to 1, and the next call
		// shows the dialog.
		if (rateNever == false && rateActivated == true && (rateCounter == 1 || rateCounter == 3 || rateCounter == 6 || rateCounter == 9 || rateCounter == 12)) {
			// The dialog is built on the handler's thread, after the counter below has already
			// been incremented and stored.
			GameActivity.handler.post(new Runnable() {
				@Override
				public void run() {

					RateUs.makerateusDialogBox().show();

				}
			});
			rateCounter = rateCounter + 1;

			GlobalStorage.getInstance().addValue("counter", rateCounter);

		} else if (rateActivated == true && rateNever == false) {
			rateCounter = rateCounter + 1;

			GlobalStorage.getInstance().addValue("counter", rateCounter);
		}

	}
}
