package com.ad.libad;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Scales a loaded bitmap to a square of the app icon size.
 */
public class ImageProcessor implements BitmapProcessor {

	private final int size;

	public ImageProcessor(Context context) {
		size = AppNotifier.getAppIconSize(context);
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		// Always square: a non-square bitmap is stretched, not cropped; filter true smooths the
		// scaling.
		return Bitmap.createScaledBitmap(bitmap, size, size, true);
	}
}
