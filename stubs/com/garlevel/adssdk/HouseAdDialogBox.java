// Stand-in for the maker's house-ad dialog base: no house-ad service is part of this build; never shown.
package com.garlevel.adssdk;

import android.app.Dialog;
import android.content.Context;

public class HouseAdDialogBox extends Dialog {
	public HouseAdDialogBox(Context context) {
		super(context);
	}
}
