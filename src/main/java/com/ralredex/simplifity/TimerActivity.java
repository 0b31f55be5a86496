/*
 * Runs a countdown timer that defaults to five minutes, with a time picker, Start/Stop, Reset and
 * Close. Remaining time (pause), total time (duration), the running flag and the CountDownTimer
 * are static, so they outlive a recreated screen. onPause writes pause and duration to
 * preferences, and onCreate restores them when a non-zero pause was saved. onResume restarts a
 * running countdown from the last tick, or otherwise redraws the paused value. Finishing or
 * resetting clears the saved values.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

public class TimerActivity extends Activity implements View.OnClickListener {

	TextView runTime;
	TextView timersec;
	/**
	 * Remaining milliseconds at the last tick. onResume uses it to start a new countdown when one
	 * was running.
	 */
	static long timeInMillies   = 0L;
	static long timeSwap 		= 0L;
	long finalTime              = 0L;
	/**
	 * count is 0 when the next Start press should begin counting, and 1 while a countdown runs;
	 * Stop sets it back to 0.
	 */
	int repeat_time=0,count=0;
	Handler handler;
	MediaPlayer mp;
	static boolean isRunning=false;
	String repeat_num[];
	Button startButton,reset,close;
	ProgressBar progress;
	static CountDownTimer myCountdownTimer;
	/**
	 * duration is the total length set by the picker and is used as the progress maximum. pause is
	 * the time left, from which Start resumes. Both are in milliseconds.
	 */
	static long min,sec,duration=5*60*1000;
	static long pause=5*60*1000; static long timervalue=5*60*1000;
	static SharedPreferences pref; static SharedPreferences.Editor editor; 
	Spannable mintoSpan,sectoSpan;
	String text; static long shared_time=0L;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timer);
		editor     = getSharedPreferences("Timer_Preference",Context.MODE_PRIVATE).edit();
		pref       = getSharedPreferences("Timer_Preference", Context.MODE_PRIVATE);		
		MainActivity.setTitleForApp(this);
		runTime    = (TextView)findViewById(R.id.runtime); 
		timersec   = (TextView)findViewById(R.id.timersec); 
		startButton= (Button)findViewById(R.id.start); 
		reset      =(Button)findViewById(R.id.reset);
		close=(Button)findViewById(R.id.closeButton);
		reset.setOnClickListener(this);
		progress=(ProgressBar) findViewById(R.id.progresstimer);
		shared_time=pref.getLong("paused_time", 0);
		editor.commit();		
		// A saved pause of 0 means nothing was stored, so the defaults stay in place.
		if (shared_time==0)
		{ 			
		progress.setProgress(Math.round(pause));
		}
		else
		{		
		progress.setProgress(Math.round(shared_time));
		pause=shared_time;
		duration=pref.getLong("duration_time", duration);
		}		
		runTime.setTextColor(Color.parseColor("#ffffff"));
		timersec.setTextColor(Color.parseColor("#ffffff"));
		timersec.setText("0 Sec");
		runTime.setText("5 Min");
		shrinkUnit(runTime,"5 Min", "Min",0);
		shrinkUnit(timersec,"0 Sec", "Sec",0);
		startButton.setText("Start");
		handler      = new Handler();
		mp = MediaPlayer.create(this, R.raw.beep);
		repeat_num= new String[] { "1", "2","3","4","5","6","7","8","9","10"};
		ArrayAdapter<String> dataAdapter22 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, repeat_num);
		dataAdapter22.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		startButton.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	/**
	 * Halves the text size of the unit word inside text. unit must occur in text, otherwise indexOf
	 * gives -1 and setSpan fails.
	 */
	private void shrinkUnit(TextView textView, String text, String unit, int c) {
		textView.setText(text, TextView.BufferType.SPANNABLE);
		Spannable spannable = (Spannable) textView.getText();
		int start = text.indexOf(unit);
		spannable.setSpan(new RelativeSizeSpan(0.5f), start, start + unit.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	}

	public void showPicker(View v) {
		final MyTimePickerDialog mTimePicker;
		mTimePicker = new MyTimePickerDialog(this, new MyTimePickerDialog.OnTimeSetListener() {
			public void onTimeSet(TimePicker view, int minute, int seconds) {					
				runTime.setText(String.format("%02d Min", minute));
				timersec.setText(String.format("%02d Sec", seconds));
				shrinkUnit(runTime,String.format("%02d Min", minute), "Min",0);
				shrinkUnit(timersec,String.format("%02d Sec", seconds), "Sec",0);
				// Example: 2 minutes 30 seconds gives 120000 + 30000 = 150000 ms, and this becomes
				// both the total and the remaining time.
				min = TimeUnit.MINUTES.toMillis(minute);
				sec = TimeUnit.SECONDS.toMillis(seconds);
				duration=min+sec;
				// Choosing a new time always leaves the timer stopped, and the next Start counts
				// from the full new duration.
				if (isRunning)
				{
					myCountdownTimer.cancel();
					startButton.setText("Start");
					count=0;
					pause=duration;
					progress.setMax((int) duration);
					progress.setProgress(Math.round(pause));
				}
				else
				{
					progress.setMax((int) duration);	
					pause=duration;
					progress.setProgress(Math.round(pause));
					startButton.setText("Start");
					count=0;
				}		
				startButton.setEnabled(true);
			}				
		},0,0,0,true);	
		mTimePicker.show();
	}
	
	public void startClock(long timervalue) {
		myCountdownTimer=new CountDownTimer(timervalue, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				isRunning=true;
				pause=millisUntilFinished;
				timeInMillies= millisUntilFinished;
				progress.setMax((int) TimerActivity.duration);
				// The bar drops by one extra second, so at the last tick (below 1000 ms remaining)
				// it reads zero or below.
				progress.setProgress(Math.round(millisUntilFinished-1000));
				showText(millisUntilFinished);
			}
			@Override
			public void onFinish() {
				myCountdownTimer.cancel(); 
				// After a finished run, the stored values go back to the five-minute default,
				// although the display shows 0 Min until the next redraw.
				pause=5*60*1000;
				duration=5*60*1000;
				timersec.setText("0 Sec");
				runTime.setText("0 Min");
				shrinkUnit(runTime,"0 Min", "Min", 0);
				shrinkUnit(timersec,"0 Sec", "Sec", 0);
				mp.start();
				progress.setProgress(0);				
				startButton.setText("start");
				count=0;
				isRunning=false;
				clearShared();
			}
		}.start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start:
			// A picker choice of 0 min 0 sec leaves nothing to count, so Start is refused.
			if(TimerActivity.duration==0)
			{
				Toast.makeText(this, "Plaese Set Time",Toast.LENGTH_LONG).show();
			}
			else if (count==0) {	
				isRunning=true;
				startButton.setText("Stop");
				count++;
				// Counting resumes from the remaining time, not the full duration, so Stop
				// followed by Start continues where it paused.
				timervalue=pause;
				startClock(timervalue);
			} else {			
				isRunning=false;
				myCountdownTimer.cancel();
				startButton.setText("Start");
				count = 0;
			}
			break;
		case R.id.reset:
			// Reset always restores the five-minute values and removes the saved preferences,
			// whether or not a countdown was active.
			pause=5*60*1000;
			duration=5*60*1000;
			if(isRunning)
			{
				myCountdownTimer.cancel();
				isRunning=false;
				clearShared();
				shrinkUnit(runTime,"5 Min", "Min", 0);
				shrinkUnit(timersec,"0 Sec", "Sec", 0);
				progress.setMax(100);
				startButton.setText("start");
				count=0;
			}				
			else
			{
				clearShared();
				timersec.setText("0 Sec");
				runTime.setText("5 Min");
				shrinkUnit(runTime,"5 Min", "Min", 0);
				shrinkUnit(timersec,"0 Sec", "Sec", 0);				
				progress.setProgress(Math.round(pause));
				startButton.setText("start");
				count=0;
			}
			break;
		case R.id.set:
			showPicker(v);
			break;
		case R.id.closeButton:
			finish();
			break;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		editor.putLong("paused_time", pause);
		editor.putLong("duration_time", duration);
		editor.commit();		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A countdown still running beeps on this player at its end, unless a recreated screen
		// takes the countdown over.
		if (!isRunning || isChangingConfigurations())
			mp.release();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		editor.commit();
		// The old timer still points at the previous screen's views, so it is cancelled and a new
		// one starts from the last ticked remaining time.
		if(isRunning)
		{
		myCountdownTimer.cancel();
		startButton.setText("Stop");
		count++;
		timervalue=timeInMillies;
		startClock(timervalue);
		progress.setMax((int) duration);
		progress.setProgress(Math.round(pause));
		showText(pause);
		}
		else
		{
			startButton.setText("Start");
			count = 0;
			timervalue=pause;
			progress.setMax((int) duration);	
			progress.setProgress(Math.round(pause));
			showText(pause);
		}
	}
	
	public static void clearShared()
	{
		// With both keys removed, the next onCreate reads 0 and keeps the defaults.
		editor.remove("paused_time");
		editor.remove("duration_time");
		editor.commit();
	}
	
	public void showText(long duration)
	{
		// Splits milliseconds into whole minutes and leftover seconds. Example: 150000 ms gives 2
		// Min and 150 − 120 = 30 Sec.
		String min=String.format("%d Min", TimeUnit.MILLISECONDS.toMinutes(duration));
		String sec=String.format("%d Sec",
				TimeUnit.MILLISECONDS.toSeconds(duration) - 
				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
				);
		runTime.setText(min);
		timersec.setText(sec);
		shrinkUnit(runTime, min,"Min", 0);
		shrinkUnit(timersec,sec, "Sec",0);
	}

	public void getImageSize()
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		LinearLayout.LayoutParams TvlayoutParams;
		// Every width band applies the same centered square of the screen width to the progress
		// view.
		if((width>600) && (width<=700))
		{
			TvlayoutParams = new LinearLayout.LayoutParams(width,width);
			TvlayoutParams.gravity = Gravity.CENTER;
			progress.setLayoutParams(TvlayoutParams);
		}
		else if((width>700) && (width<=900))
		{
			TvlayoutParams = new LinearLayout.LayoutParams(width,width);
			TvlayoutParams.gravity = Gravity.CENTER;
			progress.setLayoutParams(TvlayoutParams);
		}
		else
		{
			TvlayoutParams = new LinearLayout.LayoutParams(width,width);
			TvlayoutParams.gravity = Gravity.CENTER;
			progress.setLayoutParams(TvlayoutParams);
		}
	}
}
