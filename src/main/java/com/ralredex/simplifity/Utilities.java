package com.ralredex.simplifity;

/**
 * @Description :Class is responsible for converting durations to timer text and progress values
 */
public class Utilities {
	/**
	 * @method milliSecondsToTimer
	 * @return the duration formatted as [h:]m:ss
	 */
	public String milliSecondsToTimer(long milliseconds){
		String finalTimerString = "";
		String secondsString = "";
 
		// 3725000 ms gives 1 h, 2 min and 5 s, so the text is "1:2:05"; minutes are never
		// zero-padded.
		int hours = (int)( milliseconds / (1000*60*60));
		int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
		// Add hours if there
		if(hours > 0){
			finalTimerString = hours + ":";
		}
 
		// Prepending 0 to seconds if it is one digit
		if(seconds < 10){ 
			secondsString = "0" + seconds;
		}else{
			secondsString = "" + seconds;}
 
		finalTimerString = finalTimerString + minutes + ":" + secondsString;

		return finalTimerString;
	}
	/**
	 * @method progressToTimer
	 * @return the position in milliseconds for a progress percentage
	 */
	public int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		// Works in whole seconds: progress 50 of 125500 ms gives 125 s, then 62 s, so 62000 ms.
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double)progress) / 100) * totalDuration);
 
		return currentDuration * 1000;
	}
	/**
	 * @method getProgressPercentage
	 * @return the current position as a percentage of the total duration
	 */
	public int getProgressPercentage(long currentDuration, long totalDuration){
		Double percentage = (double) 0;
 
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);
 
		// Both values are truncated to whole seconds, so a total under one second makes this
		// divide by zero.
		percentage =(((double)currentSeconds)/totalSeconds)*100;
 
		return percentage.intValue();
	}
}
