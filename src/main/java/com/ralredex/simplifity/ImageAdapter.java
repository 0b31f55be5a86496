/*
 * Grid adapter that shows six drawable thumbnails as square image views sized from the screen
 * width. The constructor flag picks between two arrays of equal length that differ only in the
 * order of the relax and fruits images. getCount and getView both read the array chosen by that
 * flag. getItem and getItemId carry no data, so callers must work from positions.
 */
package com.ralredex.simplifity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	public Integer[] mThumbIds = { R.drawable.water_s, R.drawable.walk_s,
			R.drawable.fruits_s, R.drawable.relax_s, R.drawable.exercise_s,
			R.drawable.all };

	public Integer[] mThumbIds_all = { R.drawable.water_s, R.drawable.walk_s,
			R.drawable.relax_s, R.drawable.fruits_s, R.drawable.exercise_s,
			R.drawable.all };

	private boolean allOption;

	private Context mContext;

	public ImageAdapter(Context c, boolean flag) {
		mContext = c;
		allOption = flag;
	}

	public int getCount() {
		return allOption ? mThumbIds_all.length : mThumbIds.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// create a new ImageView for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Only newly created views get the size, background, crop and padding; a recycled view
		// keeps the size it was given when it was created.
		if (convertView == null) { // if it's not recycled, initialize some
									// attributes
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					determineScreenSize(), determineScreenSize()));

			imageView.setBackgroundResource(R.drawable.bg_dialog);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(6, 6, 6, 6);
		} else {
			imageView = (ImageView) convertView;
		}

		if (allOption) {
			imageView.setImageResource(mThumbIds_all[position]);
		} else {
			imageView.setImageResource(mThumbIds[position]);
		}

		return imageView;
	}

	/**
	 * Returns the square edge in pixels from the display width: 101–300 gives 60, 301–400 gives
	 * 100, 401–600 gives 150, 601–900 gives 200, and any other width, including 100 or less, gives
	 * 250. For example, a 720-pixel-wide screen gives 200.
	 */
	public int determineScreenSize() {

		final int SMALL_SCREEN = 100;
		final int SMALL_MEDIUM_SCREEN = 300;
		final int MEDIUM_SCREEN = 400;
		final int MEDIUM_LARGE_SCREEN = 500;
		final int LARGE_SCREEN = 600;
		final int EXTRALARGE_SCREEN = 700;
		final int XX_LARGESCREEN = 900;

		int width = mContext.getResources().getDisplayMetrics().widthPixels;

		int boxsize = 100;
		if (width > SMALL_SCREEN && width <= SMALL_MEDIUM_SCREEN) {
			boxsize = 60;
		} else if (width > SMALL_MEDIUM_SCREEN && width <= MEDIUM_SCREEN) {
			boxsize = 100;
		} else if (width > MEDIUM_SCREEN && width <= MEDIUM_LARGE_SCREEN) {
			boxsize = 150;
		} else if (width > MEDIUM_LARGE_SCREEN && width <= LARGE_SCREEN) {
			boxsize = 150;
		} else if (width > LARGE_SCREEN && width <= EXTRALARGE_SCREEN) {
			boxsize = 200;
		} else if (width > EXTRALARGE_SCREEN && width <= XX_LARGESCREEN) {
			boxsize = 200;
		} else {
			boxsize = 250;
		}
		return boxsize;
	}
}
