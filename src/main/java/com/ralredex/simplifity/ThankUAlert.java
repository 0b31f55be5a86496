/*
 * Shows a short untitled dialog after an activity: an image picked at random from that activity's
 * array, a text such as "+ 2.5", and a matching sound. The dialog closes itself after 1200 ms.
 * getImageValue chooses the image and also sets the shared text and starts the sound, so it must
 * run before the text is shown. Sound goes through one MediaPlayer field; playSound replaces it
 * each time, and mpInit and mpRelease reset it.
 */
package com.ralredex.simplifity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class ThankUAlert {
	public Context mContext;

	/**
	 * How long the dialog stays visible, in milliseconds.
	 */
	private static int SPLASH_TIME_OUT = 1200;
	/**
	 * Static, so it is shared by all instances. An activity that matches no branch leaves the
	 * previous text in place.
	 */
	private static String valuePer ="";

	private MediaPlayer mp;
	
	/**
	 * Each array lists the images one activity can show; one is picked at random.
	 */
	private static int[] _medi = { R.drawable.lung_thanku,
								   R.drawable.brain_thanku };
	private static int[] _walk = { R.drawable.heart_thanku,
								   R.drawable.muscle_thanku };

	private static int[] _water = { R.drawable.bone_thanku,
									R.drawable.heart_thanku,
									R.drawable.intest_thanku,
									R.drawable.kid_thanku };

	private static int[] _food_exer = { R.drawable.heart_thanku, 
										 R.drawable.intest_thanku };

	public ThankUAlert(Context cont) {
		mContext = cont;

		
		mp = new MediaPlayer();
		
		AudioManager audio = (AudioManager) cont.getSystemService(Context.AUDIO_SERVICE);
		// Lowers the music stream by one step. Flag 0 shows no volume UI.
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
		
		// Applies only to this first player, because playSound replaces it with one made by
		// MediaPlayer.create.
		mp.setAudioStreamType(AudioManager.STREAM_ALARM);
		
		
	}

	public void showThankUMessage(final Context cont, final String value) {
		
		
		// The dialog is built on mContext from the constructor.
		final Dialog dialogd = new Dialog(mContext);
		
		dialogd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogd.setContentView(R.layout.thanku_dialog);
		dialogd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		
		
		ImageView img = (ImageView) dialogd.findViewById(R.id.image_thanku);
		
		// An activity that matches no branch yields resource id 0.
		img.setImageResource(getImageValue(value));

		TextView txt = (TextView) dialogd.findViewById(R.id.textView1);

		txt.setText(valuePer);
		
		dialogd.show();
		// The Handler posts to the calling thread's looper, so this must run on a thread that has
		// one, such as the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialogd.dismiss();
			}
		}, SPLASH_TIME_OUT);
		
	}
	private int getImageValue(String value) {
		
		int _imageValue = 0;
		Random rm = new Random();
		
		// Matching ignores case, and the first matching branch wins.
		if (value.equalsIgnoreCase("Drinking Water")) {

			_imageValue = _water[rm.nextInt(_water.length)];
			playSound(R.raw.water_glass);
			valuePer = "+ 1.25";
		}
		else
		if (value.equalsIgnoreCase("walked")) {
			
			_imageValue = _walk[rm.nextInt(_walk.length)];
			playSound(R.raw.walk);
			valuePer = "+ 2.5";
		}
		else
		if (value.equalsIgnoreCase("Ate Natural Food")) {

			_imageValue = _food_exer[rm.nextInt(_food_exer.length)];
			playSound(R.raw.bite);
			valuePer = "+ 5";
		}
		else
		if (value.equalsIgnoreCase("Relaxed")) {
			
			_imageValue = _medi[rm.nextInt(_medi.length)];
			playSound(R.raw.medi);
			valuePer = "+ 2.5";
		}
		else
		if (value.equalsIgnoreCase("exercise")) {
			_imageValue = _food_exer[rm.nextInt(_food_exer.length)];
			playSound(R.raw.dumbell_roll);
			valuePer = "+ 7";
		}
		
		return _imageValue;
	}
	/**
	 * The previous player is released and replaced by a new one for each sound.
	 */
	public void playSound(int song) {
		if(mp != null)
			mp.release();
        // create returns a prepared player, so start can follow directly.
        mp = MediaPlayer.create(mContext, song);
		mp.start();
		
	}
	public void mpInit(){
		mp = new MediaPlayer();
	}
	public void mpRelease(){
		// Setting mp to null makes playSound skip its release; mpInit installs a fresh, unprepared
		// player.
		if(mp != null)
			mp.release();
		mp = null;
	}

}
