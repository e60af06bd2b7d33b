/*
 * Describes one image by name and how to scale it, while the Bitmap itself lives in the Resources
 * cache under that name. loadImage fills the cache entry only when it is empty. getImage reads it,
 * and for entries built with clear true it also calls clear afterwards.
 */
package com.garlevel.util;

import android.graphics.Bitmap;

public class ImageLoadInfo {

	private boolean clear = false;

	String imageName;
	
	private byte resizeOption;
	public ImageLoadInfo(String imageName, byte resizeOption, boolean clear) {
		this(imageName, resizeOption);
		this.clear = clear;
	}

	public ImageLoadInfo(String imageName,  byte resizeOption) {
		this.imageName = imageName;
		this.resizeOption = resizeOption;
	}

	public void clear(){
		// Recycling errors are only printed; the cache entry is set to null either way, so isNull
		// becomes true and the next loadImage reloads.
		try {
			Bitmap image = Resources.getInstance().getImage(imageName);
			if(image!=null){
				image.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Resources.getInstance().setImage(imageName, null);
	}
	
	public boolean isNull() {
		return Resources.getInstance().getImage(imageName) == null;
	}
	
	
	public Bitmap getImage() {
		if(clear){
			
			Bitmap imageLoaded=Resources.getInstance().getImage(imageName);
			clear();
			return imageLoaded;
		}			
		return Resources.getInstance().getImage(imageName);
	}
	
	public int getWidth() {
		// Goes through getImage, so on a clear entry this also empties the cache; it throws if
		// nothing is loaded.
		return getImage().getWidth();
	}
	
	public int getHeight() {
		return getImage().getHeight();
	}
	
	public void loadImage() {

		if (isNull() == false)
			return;

		// Any option other than 0 to 3 loads nothing and the entry stays null; -1 for a dimension
		// leaves it unscaled.
		switch (resizeOption) {
			
			// no resizing
			case 0:
				Resources.getInstance().setImage(imageName, Resources.loadResizeImage(imageName, -1, -1));
	        	break;
				
			// resize on width
			case 1:
				Resources.getInstance().setImage(imageName, Resources.loadResizeImage(imageName, Resources.ACTUL_IMAGE_WIDTH_RESOLUTION, -1));
				break;
				
			// resize on height
			case 2:
				Resources.getInstance().setImage(imageName, Resources.loadResizeImage(imageName, -1, Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
				break;
				
			// resize on width and height
			case 3:
				Resources.getInstance().setImage(imageName, Resources.loadResizeImage(imageName, Resources.ACTUL_IMAGE_WIDTH_RESOLUTION, Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
				break;
				
		} 
			
	}
	
}
