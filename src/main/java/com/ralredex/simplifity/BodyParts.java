/*
 * Shows a daily health meter: five activity counts for one day are read from a database, turned
 * into percentages, and averaged in pairs into seven body-area scores that fill progress bars and
 * percent labels. onActivityCreated binds the views, opens the database, records today's
 * day-of-year and loads today. Each load goes through setRetriveFromDatabase, which feeds every
 * count to setRankforActivity and then calls doFillingWork, so all five static percentages are
 * written before any score is read. The previous and next buttons move dayGrid one day and reload.
 * The percentage fields are static, so all instances share the last values written.
 */
package com.ralredex.simplifity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BodyParts extends Fragment {
	
	private ProgressBar brain_bar,kid_bar,weight_bar,muscle_bar,bone_bar,liver_bar,heart_bar;
	private TextView brain_txt,kid_txt,weight_txt,muscle_txt,bone_txt,heart_txt,liver_txt,brain_val,kid_val,weight_val,
	muscle_val,bone_val,liver_val,heart_val,tv6,tv8;
	/**
	 * Activity percentages from getPercentage, capped at 100 for counts above the maximum; static,
	 * so every instance reads the most recent load.
	 */
	private static int per_water,per_walk,per_relax,per_fruit,per_exercise;
	Context cont;
	private ImageButton yesDay,tomDay;
	DatabaseHandler db;
	
	/**
	 * Maximum count per activity, indexed by choice minus one: water 8, walk 8, fruit 5, relax 4,
	 * exercise 5.
	 */
	static final int[] MaxProgress = {8,8,5,4,5};// maximum progress
	static List<Integer> seriesDailyactivity;

	/**
	 * Seven body scores, rebuilt on every refresh, in the order brain, heart, kidney, lungs,
	 * muscle, joints, weight.
	 */
	ArrayList<Integer>_allper;
	
	/**
	 * dayGrid is the day-of-year on screen; day_fixOnGrid is today's day-of-year, taken once at
	 * creation and used to recognise "today".
	 */
	int dayGrid;static int day_fixOnGrid;static Calendar ca1;
	int data1;
	
	public BodyParts() {
	}
	
	@Override
	public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		cont=getActivity();
		// With no container to attach to, no view is created.
		return container == null ? null : (LinearLayout) inflater.inflate(R.layout.body_parts, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Utils.pushbtnClickedEvent(cont, "Health Meter - Tab3");
		
		brain_txt = (TextView) getView().findViewById(R.id.textView1);
		heart_txt = (TextView) getView().findViewById(R.id.textView2);
		weight_txt = (TextView) getView().findViewById(R.id.textView3);
		liver_txt = (TextView) getView().findViewById(R.id.textView4);
		muscle_txt = (TextView) getView().findViewById(R.id.textView5);
		kid_txt = (TextView) getView().findViewById(R.id.textView6);
		bone_txt = (TextView) getView().findViewById(R.id.textView7);
		brain_val = (TextView) getView().findViewById(R.id.textVal1);
		heart_val = (TextView) getView().findViewById(R.id.textVal2);
		weight_val = (TextView) getView().findViewById(R.id.textVal3);
		liver_val = (TextView) getView().findViewById(R.id.textVal4);
		muscle_val = (TextView) getView().findViewById(R.id.textVal5);
		kid_val = (TextView) getView().findViewById(R.id.textVal6);
		bone_val = (TextView) getView().findViewById(R.id.textVal7);
		tv8 = (TextView) getView().findViewById(R.id.textView8);
		tv6 = (TextView) getView().findViewById(R.id.date_body);
		brain_bar = (ProgressBar)getView().findViewById(R.id.progressBar1);
		heart_bar = (ProgressBar)getView().findViewById(R.id.progressBar2);
		weight_bar = (ProgressBar)getView().findViewById(R.id.progressBar3);
		liver_bar = (ProgressBar)getView().findViewById(R.id.progressBar4);
		muscle_bar = (ProgressBar)getView().findViewById(R.id.progressBar5);
		kid_bar = (ProgressBar)getView().findViewById(R.id.progressBar6);
		bone_bar = (ProgressBar)getView().findViewById(R.id.progressBar7);
		yesDay = (ImageButton) getView().findViewById(R.id.yest);
		tomDay = (ImageButton) getView().findViewById(R.id.tomo);
		
		//------DatabaseConnection-------
		db= new DatabaseHandler(cont);
        db.openDB();

        //-------Calendar_Object--------
		ca1=Calendar.getInstance();
		dayGrid=ca1.get(Calendar.DAY_OF_YEAR);
		day_fixOnGrid=ca1.get(Calendar.DAY_OF_YEAR);
		
		// Passing 0 while dayGrid still equals day_fixOnGrid makes the loader take its today
		// branch.
		setRetriveFromDatabase(0); //--TODAY---

		// The title label opens a dismissable dialog with the whole-body explanation text.
		tv8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(cont);
				dialog.setIcon(R.drawable.ic_launcher);
				dialog.setTitle("Whole Body Health Analytics");
				dialog.setMessage(getResources().getString(R.string.whole_body_tour));
				dialog.setCancelable(true);
				dialog.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		// Each body-area label shows a centred toast with two tips; the toasts only display text
		// and change no data.
		brain_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowToastInCenter.showToastHere(cont, "\t\tHealthify your Brain"+
				"\nDeep breathing for 3 minutes"+"\nHave a glass of water");
			}
		});

		heart_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowToastInCenter.showToastHere(cont, "\t\tHealthify your Heart"+
				"\nA 3 min exercise"+"\nGo for a short walk");
			}
		});

		kid_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) { 
				ShowToastInCenter.showToastHere(cont, "\t\tHealthify your Kidney"+
				"\nHave a glass of water"+"\nHave healthy foods");
			}
		});

		liver_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowToastInCenter.showToastHere(cont, "\t\tHealthify your Lungs"+
				"\nDeep breathing for 3 minutes"+"\nA 3 min exercise");
			}
		});

		muscle_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowToastInCenter.showToastHere(cont, "\t\tHealthify your Muscles"+
				"\nHave healthy foods"+"\nDo a 3 min exercise");
			}
		});

			weight_txt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ShowToastInCenter.showToastHere(cont, "\t\tLose Weight"+
				"\nHave a glass of water"+"\nDo a 3 min exercise");
				}
			});

			bone_txt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ShowToastInCenter.showToastHere(cont, "\t\tHealthify your Bones & Joints"+
					"\nGo for a short walk"+"\nDo a 3 min exercise");
				}
			});
		

			//----Button------1 DayBefore
			yesDay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Steps back one day with no lower limit; from day 1 this gives 0, which the
					// loader and txtSetDate treat as the previous year's last day.
					dayGrid--;
					setRetriveFromDatabase(dayGrid);
				}
			});
			//----Button------1 Days forward
			tomDay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dayGrid++;
					// One step past today only shows a warning. Landing back on today reloads
					// through the today branch with 0, and any earlier day passes its day-of-year.
					if(dayGrid==day_fixOnGrid+1){ShowToastInCenter.showToastHere(cont, "Can't go to future date");}
					else if(dayGrid==day_fixOnGrid)
							{setRetriveFromDatabase(0);}
					else{
						setRetriveFromDatabase(dayGrid);
					}
				}
			});
	}	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the database opened in onActivityCreated, so a recreated view opens a fresh one.
		db.close();
	}

	/**
	 * Each score is the integer average of two activity percentages; list indices 0 to 6 must
	 * match the order used for the bars and labels below.
	 */
	public void doFillingWork() {
		_allper = new ArrayList<Integer>();
		_allper.add(setPerForBrain()); //--brain--
		_allper.add(setPerForHeart()); //--heart--
		_allper.add(setPerForKid()); //--kid--
		_allper.add(setPerForLungs()); //--liver--
		_allper.add(setPerForMuscle()); //--muscle--
		_allper.add(setPerForJoints()); //--bone--
		_allper.add(setPerForIntest()); //--weight--
		
		brain_bar.setProgress(_allper.get(0));
		heart_bar.setProgress(_allper.get(1));
		kid_bar.setProgress(_allper.get(2));
		liver_bar.setProgress(_allper.get(3));
		muscle_bar.setProgress(_allper.get(4));
		bone_bar.setProgress(_allper.get(5));
		weight_bar.setProgress(_allper.get(6));
		brain_val.setText(String.valueOf(_allper.get(0))+" %");
		heart_val.setText(String.valueOf(_allper.get(1))+" %");
		kid_val.setText(String.valueOf(_allper.get(2))+" %");
		liver_val.setText(String.valueOf(_allper.get(3))+" %");
		muscle_val.setText(String.valueOf(_allper.get(4))+" %");
		bone_val.setText(String.valueOf(_allper.get(5))+" %");
		weight_val.setText(String.valueOf(_allper.get(6))+" %");
		
		txtSetDate();
	}
	
	private void txtSetDate()
	{
		 //--move to the selected day of the year
		 Calendar c1 = Calendar.getInstance();
		 // Calendar is lenient by default, so a day-of-year of 0 or below rolls back into the
		 // previous year instead of failing.
		 c1.set(Calendar.DAY_OF_YEAR, dayGrid);
		 
		//--get the New DATE CALCULATED particulary yesdate/todate/tomdate
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
		String curr_date = df.format(c1.getTime());
		// getDateMonth returns month abbreviation, year and day joined by "/", so tt[0] is the
		// month, tt[1] the year and tt[2] the day, and datelog reads day-month-year.
		String curr_date_fix = getDateMonth(curr_date);
		String tt[]=curr_date_fix.split("/");
		String intMonth=tt[0];
		String year=tt[1];
		String day=tt[2];
		String datelog=day+"-"+intMonth+"-"+year;

		// The label says "today" only when the shown day is the creation day, not when the date
		// merely matches.
		if(dayGrid==day_fixOnGrid)
			{tv6.setText(" today");}
		else
			{tv6.setText(" "+datelog);}
	}
	
	/**
	 * Parses a yyyy-MM-dd string and re-formats it as "MMM/yyyy/dd" in the default locale; when
	 * parsing fails, the stack trace is printed and the text "null" is returned.
	 */
	public static String getDateMonth(String dateselect)
	{
		 SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd",Locale.getDefault());
		 String monthday = null;
		 Date convertedDate = new Date();
		try {
			convertedDate = dateFormat.parse(dateselect);
			SimpleDateFormat sdfmonth = new SimpleDateFormat("MMM/yyyy/dd",Locale.getDefault());
			monthday = sdfmonth.format(convertedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return String.valueOf(monthday);
	}
	
	/**
	 * Integer division truncates: exercise 75 and walk 50 give 125/2 = 62. Heart and joints use
	 * the same pair, so their scores are always equal.
	 */
	public int setPerForHeart(){ //--fun1
		int _total= per_exercise+per_walk;
		return _total/2; //! 2==total units
	}
	public int setPerForBrain(){ //--fun2
		int _total= per_water+per_relax;
		return _total/2; //! 2==total units
	}
	public int setPerForMuscle(){ //--fun3
		int _total= per_exercise+per_fruit;
		return _total/2; //! 2==total units
	}
	public int setPerForKid(){ //--fun4
		int _total= per_water+per_fruit;
		return _total/2; //! 2==total units
	}
	public int setPerForJoints(){ //--fun5
		int _total= per_exercise+per_walk;
		return _total/2; //! 2==total units
	}
	public int setPerForIntest(){ //--fun6
		int _total= per_water+per_exercise;
		return _total/2; //! 2==total units
	}
	public int setPerForLungs(){ //--fun7
		int _total= per_exercise+per_relax;
		return _total/2; //! 2==total units
	}

	/**
	 * Choices 1 to 5 map to water, walk, fruit, relax and exercise; any other choice is ignored
	 * and leaves every percentage unchanged.
	 */
	public static void setRankforActivity(int choice, Integer value)
	{
		switch(choice)
		{
		case 1: //--Water
			per_water=getPercentage(value,MaxProgress[choice-1]);
			break;
		case 2: //--Walk
			per_walk=getPercentage(value,MaxProgress[choice-1]);
			break;
		case 3: //--Fruit
			per_fruit=getPercentage(value,MaxProgress[choice-1]);
			break;
		case 4: //--Relax
			per_relax=getPercentage(value,MaxProgress[choice-1]);
			break;
		case 5: //--Exercise
			per_exercise=getPercentage(value,MaxProgress[choice-1]);
			break;
		default:
			break;
		}
	}
//Calulate %
private static int getPercentage(int value, int MaxProgress){
	//--Check 4 Grace 0ver,if goes
	float prog=(value>MaxProgress)?MaxProgress:value;
	//--Calculate
	float percent = prog/MaxProgress*100.0F;
	// The count is capped at the maximum before dividing, so the result never exceeds 100. Worked
	// examples: 3 of 4 gives 75; 1 of 8 gives 12.5, rounded to 13; 10 of 8 is capped to 8, giving
	// 100.
	return Math.round(percent);
}

/**
 * Loads one day and refreshes every bar. day_No 0 on today means today; any other value is a
 * day-of-year from dayGrid (0 is the last day of the year before). The returned list must hold at least five counts, in the order water, walk, fruit,
 * relax, exercise.
 */
private void setRetriveFromDatabase(int day_No)
{
	if(day_No==0 && dayGrid==day_fixOnGrid)
		{	seriesDailyactivity=db.getDailyData(5, day_No,false);
			// Today has no later day, so the forward button is
			// hidden rather than removed, which keeps the layout in place.
			tomDay.setVisibility(View.INVISIBLE);
		}
	else
	{ 	seriesDailyactivity=db.getDailyData(6, day_No,true);
		// Every day other than today can move forward, so the button is shown again.
		tomDay.setVisibility(View.VISIBLE);
	}
	// The first five counts go to choices 1 to 5 in list order. Any extra entries are not read,
	// and a list shorter than five throws.
	for(int j=0;j<=4;j++)
	{
		setRankforActivity(j+1,seriesDailyactivity.get(j));
	}
	// Runs only after all five percentages are set, because the scores read those static fields.
	doFillingWork();
}
}
