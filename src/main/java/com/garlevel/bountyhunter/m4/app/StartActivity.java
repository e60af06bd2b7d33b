/*
 * Unpacks two zip archives shipped as assets on first launch, then opens WelcomeActivity. onCreate
 * goes straight to the welcome screen if neither archive is among the assets or if the stored flag
 * says unpacking already happened. Otherwise it shows a non-cancelable progress dialog and runs
 * ccplaydata on a worker thread. When both copies return, that thread sends a message to mHandler,
 * which stores the unpacked result and starts the welcome screen. copyfile clears the shared
 * unpacked field on any exception, so the flag is saved as true only when both archives were
 * extracted without error.
 */
package com.garlevel.bountyhunter.m4.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StartActivity extends Activity {
	private ProgressDialog localProgressDialog;
	private String fileName = "ccdata";
	private String key = "state";
	private String noticeTitle = "游戏提示";
	private String noticeMsg = "第一次进入需要解压数据，请稍后...";
	private boolean once = false;
	/**
	 * Placeholder tokens that getPath replaces with the data root, the external storage root and
	 * the package name.
	 */
	private String da = "$$Da";
	private String sd = "$$Sd";
	private String pack = "$$pack";
	private String assetsData = "data.cfbe";
	private String assetsObb = "obb.cfbe";
	/**
	 * Starts true and is set to false only by copyfile on an exception; the handler saves this
	 * value under key.
	 */
	private boolean unpacked = true;

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The flag is written only after both archives have been unpacked without an error, so
			// an interrupted or failed run unpacks again on the next launch.
			SharedPreferences settings = getSharedPreferences(fileName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(key, unpacked);
			editor.commit();
			startWelcome();
		}
	};

	private void startWelcome() {
		Intent mainIntent = new Intent(this, WelcomeActivity.class);
		startActivity(mainIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Lists the asset root; if at least one of the two archives is present, setup goes on,
			// and if listing throws it falls through to the flag check.
			String files[] = getAssets().list("");
			List<String> flist = Arrays.asList(files);
			if (!flist.contains(assetsData) && !flist.contains(assetsObb)) {
				startWelcome();
				return;
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Defaults to false, so a fresh install, or a run that stored false after a failure,
		// unpacks again.
		once = getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
		if (once) {
			startWelcome();
		} else {
			localProgressDialog = new ProgressDialog(this);
			localProgressDialog.setProgress(0);
			localProgressDialog.setProgress(1);
			localProgressDialog.setTitle(noticeTitle);
			localProgressDialog.setMessage(noticeMsg);
			localProgressDialog.setCancelable(false);
			localProgressDialog.show();
			// The message is sent after ccplaydata returns whether or not extraction failed; the
			// handler, created on the main thread, then does the preference write and navigation
			// there.
			new Thread() {
				@Override
				public void run() {
					super.run();
					ccplaydata();
					Message msg = new Message();
					mHandler.sendMessage(msg);
				}
			}.start();
		}
	}

	/**
	 * Example: "$$Da/$$pack/" becomes "/data/data/" followed by the package name and "/".
	 */
	public String getPath(String p) {
		String path = p;
		path = path.replace(da, "/data/data");
		path = path.replace(sd, Environment.getExternalStorageDirectory().toString());
		path = path.replace(pack, getPackageName());
		return path;
	}

	/**
	 * The data archive goes under the app's data directory and the other archive to the external
	 * storage root; a failure in the first does not stop the second.
	 */
	private void ccplaydata() {
		copyfile(da + "/" + pack + "/", assetsData);
		copyfile(sd + "/", assetsObb);
	}

	private void copyfile(String path, String apk) {
		final AssetManager localAssetManager = this.getAssets();
		// The template ends in "/", so entry names are appended directly to form each destination
		// path.
		String data = getPath(path);
		File localFile = new File(data);
		if (!localFile.exists()) {
			localFile.mkdirs();
		}
		try {
			InputStream localInputStream = localAssetManager.open(apk);
			ZipInputStream localZipInputStream = new ZipInputStream(localInputStream);

			try {
				while (true) {
					ZipEntry localZipEntry = localZipInputStream.getNextEntry();
					if (localZipEntry == null) {
						localZipInputStream.close();
						break;
					}
					String entryName = localZipEntry.getName();
					File destFile = new File(data + entryName);
					// An existing directory is skipped; an existing file is written again, as an
					// earlier run may have left it cut short.
					if (destFile.isDirectory()) {
						continue;
					}
					if (localZipEntry.isDirectory()) {
						destFile.mkdirs();
						continue;
					}

					final int BUFFER = 2048;
					byte readBuffer[] = new byte[BUFFER];
					// Parent folders are created because an archive may list files without
					// separate directory entries.
					File parent = new File(destFile.getParent());
					if (!parent.exists())
						parent.mkdirs();
					BufferedOutputStream dest = new BufferedOutputStream(new FileOutputStream(destFile), BUFFER);
					try {
						int count;
						while ((count = localZipInputStream.read(readBuffer, 0, BUFFER)) != -1) {
							dest.write(readBuffer, 0, count);
						}
						dest.flush();
					} finally {
						dest.close();
					}
				}
			} catch (Exception e) {
				// Marks the run as failed so the flag stays false, and the entries already written
				// are left in place.
				unpacked = false;
				e.printStackTrace();
			} finally {
				localZipInputStream.close();
			}
		} catch (Exception localIOException) {
			unpacked = false;
			localIOException.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (localProgressDialog != null) {
			localProgressDialog.dismiss();
			localProgressDialog = null;
		}
	}
}
