// Stand-in for the maker's billing and Google sign-in base activity: no store or Play Games
// service is part of this build. Every purchase answers unpaid (itemPurchaseFailed, never
// itemPurchaseSuccess) and every sign-in fails (onSignInFailed).
package com.garlevel.billing;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class AppOnBillingActivity extends Activity {
	public enum Managed {
		MANAGED, UNMANAGED
	}

	public static class CatalogEntry {
		public String sku;
		public String title;
		public Managed managed;

		public CatalogEntry(String sku, String title, Managed managed) {
			this.sku = sku;
			this.title = title;
			this.managed = managed;
		}
	}

	public abstract CatalogEntry[] initCatalog();

	public abstract void itemPurchaseSuccess(String sku);

	public abstract void itemPurchaseFailed();

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public int getSKUIndex(String sku) {
		CatalogEntry[] catalog = initCatalog();
		for (int i = 0; i < catalog.length; i++) {
			if (catalog[i].sku.equals(sku)) {
				return i;
			}
		}
		return -1;
	}

	public void showToast(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(AppOnBillingActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void doPurchase(int catalogIndex) {
		showToast("Purchases are not available.");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				itemPurchaseFailed();
			}
		});
	}

	public boolean isSignedIn() {
		return false;
	}

	public void beginUserInitiatedSignIn() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onSignInFailed();
			}
		});
	}

	public GoogleApiClient getApiClient() {
		return null;
	}
}
