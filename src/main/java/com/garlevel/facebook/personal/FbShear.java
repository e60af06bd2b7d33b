/*
 * Lazily created singleton that posts a game share to Facebook and credits coins for it.
 * newFbShare checks on a new thread whether the native Share Dialog can be shown; if so it builds
 * and presents it, otherwise it falls back to FBShear. FBShear creates a Facebook client and, on
 * GameActivity's handler, opens a "feed" web dialog when online or shows a toast when not.
 * UpdateStatusListener receives the feed dialog's result: a returned post id adds the share reward
 * to bounty and score, sets FB_SHARE_COUNT to 1, saves and refreshes the win screen, while errors
 * and cancellation show toasts.
 */
package com.garlevel.facebook.personal;

import android.os.Bundle;
import android.widget.Toast;

import com.garlevel.bountyhunter.BountyHunterCanvas;
import com.garlevel.bountyhunter.BountyHunterEngine;
import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.bountyhunter.Constants;
import com.garlevel.facebook.BaseDialogListener;
import com.garlevel.facebook.Utility;
import com.garlevel.util.GameActivity;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.widget.FacebookDialog;

public class FbShear {
	private FbShear() {
		
	}
	private static FbShear intance;
	public static int FB_SHARE_COUNT = 0;
	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static FbShear getIntance() {
		if (intance == null) {
			intance = new FbShear();
		}
		return intance;
	}

	
	public void FBShear(){
		
		// A new client is assigned on every call, replacing any earlier one in Utility.mFacebook.
		Utility.mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		// Posted to the game handler so the dialog and toast are made there, not on the calling
		// thread, which may be newFbShare's worker.
		GameActivity.getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				try {
					if(GameActivity.apponAds.isOnline()){
						Bundle params = new Bundle();
						params.putString("caption", "Studio Sample");
						params.putString("description","Explore an open Wild West frontier full of cowboys,bandits and more unnatural enemies in Bounty Hunter- Miss Jane, the third person shooter adventurous game.Highly recommended for everyone!");
						params.putString("link", "https://play.google.com/store/apps/details?id=com.garlevel.bountyhunter");
						params.putString("name", "Bounty Hunter - Miss Jane");
						params.putString("picture", "http://media.example/Game_Icon/BH.png");
						// Opens the web "feed" dialog with the parameters above; its outcome goes
						// to UpdateStatusListener.
						Utility.mFacebook.dialog(GameActivity.getInstance(),"feed", params,new UpdateStatusListener());
						
					}else{
						Toast.makeText(GameActivity.getInstance(),"Check Connection", Toast.LENGTH_LONG).show();
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
		
	}
	
	
	  public void newFbShare(){
			new Thread(new Runnable() {
				@Override
				public void run() {
					
					  if (FacebookDialog.canPresentShareDialog(GameActivity.getInstance().getApplicationContext(),
						        FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
						    // Publish the post using the Share Dialog
						    FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(GameActivity.getInstance())
							    .setPicture("http://media.example/Game_Icon/BH.png")
							    .setName("Bounty Hunter - Miss Jane")
							    .setCaption(" Studio Sample")
							    .setLink("https://play.google.com/store/apps/details?id=com.garlevel.bountyhunter")
							    .setDescription("Download it from google play").build();
						    
						    // present() returns a pending call that the activity's UI helper
						    // tracks so the result can be matched when control returns.
						    GameActivity.getInstance().getUiHelper().trackPendingDialogCall(shareDialog.present());
						} else {
							// Fallback when the native Share Dialog is unavailable.
							FBShear();
						}
							
				}
			}).start();
		}
		
		
		
		public class UpdateStatusListener extends BaseDialogListener {
			@Override
			public void onComplete(Bundle values) {
				final String postId = values.getString("post_id");

				// A missing post_id means nothing was posted, so coins are credited only when an
				// id comes back.
				if (postId != null) {
					BountyHunterCanvas.totalCollectedBounty += Constants.COINS_FOR_FB_SHARE;
					BountyHunterEngine.getInstance().updateScore(Constants.COINS_FOR_FB_SHARE);
					FB_SHARE_COUNT = 1;
					BountyHunterMidlet.getInstance().saveRMS();
					BountyHunterEngine.getInstance().updateGameWinContainer();
				} else {
					Toast errorToast = Toast.makeText(GameActivity.getInstance(),
							"Error in Posting", Toast.LENGTH_SHORT);
					errorToast.show();
				}
			}

			@Override
			public void onFacebookError(FacebookError error) {
				Toast toast = Toast.makeText(GameActivity.getInstance(),
						"Facebook Error: " + error.getMessage(),
						Toast.LENGTH_SHORT);

				toast.show();
			}

			@Override
			public void onCancel() {
				Toast toast = Toast.makeText(GameActivity.getInstance(),
						"Update status cancelled", Toast.LENGTH_SHORT);

				toast.show();
			}

		}
	
	
}
