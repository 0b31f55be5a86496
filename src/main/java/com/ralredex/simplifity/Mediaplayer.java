/*
 * Activity that plays one bundled meditation track as soon as it opens and shows a random line
 * from relaxArray. The user can pause, skip 5 seconds either way or drag a seek bar. A Handler
 * reposts mUpdateTimeTask every 100 ms to refresh the two time labels and the bar; dragging
 * suspends that loop, and it resumes after the seek. Closing, pausing and destroying all go
 * through mpRelease, which frees the player, stops the loop and finishes.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

public class Mediaplayer extends Activity implements SeekBar.OnSeekBarChangeListener {
	private ImageButton btnPlay;
	private ImageButton btnForward;
	private ImageButton btnBackward;

	private SeekBar songProgressBar;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	private TextView songtitle;
	private TextView songtheme;
	private TextView close;
	private MediaPlayer mp;
	/**
	 * Created with the activity on the main thread, so mUpdateTimeTask runs there and cannot
	 * interleave with the click handlers or mpRelease.
	 */
	private Handler mHandler = new Handler();
	private Utilities utils;
	private int seekForwardTime = 5000;
	private int seekBackwardTime = 5000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.medi_songs);
		
		// This player is released in playSong and replaced by one created from the raw resource.
		// The views must be looked up first because playSong sets btnPlay's image.
		mp = new MediaPlayer();
		utils = new Utilities();

		songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
		btnForward = (ImageButton) findViewById(R.id.btnForward);
		btnBackward = (ImageButton) findViewById(R.id.btnBackward);

		songtitle = (TextView) findViewById(R.id.textView1);
		songtheme = (TextView) findViewById(R.id.texttheme);
		close = (TextView) findViewById(R.id.textClose);

		songtitle.setText("Deep Breathing Music");

		songProgressBar.setOnSeekBarChangeListener(this);
		playSong();

		Random rand = new Random();
		int length = getResources().getStringArray(R.array.relaxArray).length ;
		// nextInt(length) yields 0 to length-1, so relaxArray must be non-empty.
		int index = rand.nextInt(length);
		
		songtheme.setText(getResources().getStringArray(R.array.relaxArray)[index]);
		
		
		
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// check for already playing
				if (mp.isPlaying()) {
					if (mp != null) {
						mp.pause();
						// Changing button image to play button
						btnPlay.setImageResource(R.drawable.play);
					}
				} else {
					// Resume song
					if (mp != null) {
						mp.start();
						// Changing button image to pause button
						btnPlay.setImageResource(R.drawable.pause);
					}
				}
			}
		});
		
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpRelease();
				finish();
			}
		});


		
		btnForward.setOnClickListener(new View.OnClickListener() {
			// Clamps the jump to the track's end. For example, at 58000 ms of a 60000 ms track,
			// 63000 is past the end, so playback seeks to 60000.
			@Override
			public void onClick(View arg0) {
				// get current song position
				int currentPosition = mp.getCurrentPosition();
				// check if seekForward time is lesser than song duration
				if (currentPosition + seekForwardTime <= mp.getDuration()) {
					// forward song
					mp.seekTo(currentPosition + seekForwardTime);
				} else {
					// forward to end position
					mp.seekTo(mp.getDuration());
				}
			}
		});

		
		
		btnBackward.setOnClickListener(new View.OnClickListener() {
			// Clamps at the start. For example, at 3000 ms, 3000 - 5000 is negative, so playback
			// seeks to 0.
			@Override
			public void onClick(View arg0) {
				// get current song position
				int currentPosition = mp.getCurrentPosition();
				// check if seekBackward time is greater than 0 sec
				if (currentPosition - seekBackwardTime >= 0) {
					// backward song
					mp.seekTo(currentPosition - seekBackwardTime);
				} else {
					// backward to starting position
					mp.seekTo(0);
				}
			}
		});
		MainActivity.setTitleForApp(this);
		
	}

	/**
	 * MediaPlayer.create returns a prepared player, so start can be called at once. On completion
	 * only the icon switches to play; pressing play then calls start, which begins the track
	 * again. The bar is reset to a 0–100 scale before the update loop starts.
	 */
	public void playSong() {
		btnPlay.setImageResource(R.drawable.pause);
		mp.release();
		mp = MediaPlayer.create(getApplicationContext() , R.raw.zmeditationmusic);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				btnPlay.setImageResource(R.drawable.play);
			}
			
			});
		songProgressBar.setProgress(0);
		songProgressBar.setMax(100);
		updateProgressBar();
	}

	public void updateProgressBar() {
		mHandler.postDelayed(mUpdateTimeTask, 100);
		
	}

	/**
	 * Reads the duration and position, formats both through Utilities, sets the bar and reposts
	 * itself after 100 ms. It keeps running until removeCallbacks is called.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {

		@Override
		public void run() {
			
			
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();

			// Displaying Total Duration time
			songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
			// Displaying time completed playing
			songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));
			
			// Updating progress bar
			int progress = utils.getProgressPercentage(currentDuration, totalDuration);
			songProgressBar.setProgress(progress);
			// Running this thread after 100 milliseconds
			mHandler.postDelayed(this, 100);

		}
	};

	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Removed again before seeking, so only one copy is queued once updateProgressBar reposts
		// it.
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mp.getDuration();
		int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
	
		// forward or backward to certain seconds
		mp.seekTo(currentPosition);
		
		// update timer progress again
		updateProgressBar();

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mpRelease();
		
	}

	/**
	 * Shared by the close button, onPause and onDestroy, so it runs twice when the activity is
	 * paused and then destroyed. Because it calls finish, leaving the screen ends playback for
	 * good.
	 */
	private void mpRelease() {
		mp.release();
		mHandler.removeCallbacks(mUpdateTimeTask);
		finish();
	}
	
	@Override
	public void onDestroy() {
	   super.onDestroy();
	   mpRelease();
	}
}
