/*
 * Holds bitmaps by string key behind soft references, together with a bound context, an asset
 * manager and a target size. releaseAll recycles each bitmap that is still reachable and not yet
 * recycled, then drops the map.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BitmapCache {
	
	private Map<String, SoftReference<Bitmap>> bitmapMap = new HashMap<String, SoftReference<Bitmap>>();
	private Context context = null;

	/**
	 * Set to true by releaseAll and back to false by bind.
	 */
	private boolean released = false;

	private int height = 0;
	private int width = 0;
	private int imageQuality = 0;

	private AssetManager assetManager = null;

	public void bind(Context context) {
		this.context = context;
		released = false;
		assetManager = context.getAssets();
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
    
	public void releaseAll() {
		released = true;
		if (bitmapMap != null) {
			Iterator<Map.Entry<String, SoftReference<Bitmap>>> iter = bitmapMap
					.entrySet().iterator();
			if (iter != null) {
				while (iter.hasNext()) {
					Map.Entry<String, SoftReference<Bitmap>> entry = iter.next();
					SoftReference<Bitmap> sbmp = entry.getValue();
					// The garbage collector may already have cleared a soft reference, in which
					// case get returns null and the entry is skipped.
					Bitmap bmp = sbmp.get();
					if (bmp != null && !bmp.isRecycled()) {
						bmp.recycle();
					}
				}
			}
			bitmapMap.clear();
			// Once the map is null, the check above turns any later releaseAll into a no-op apart
			// from setting the flag.
			bitmapMap = null;
		}
	}

	

}
