/*
 * Shows a chart of calories burned: by default one line point per day of the current month, summed
 * from walk and exercise records in DatabaseHandler plus entries from SqlLiteManger, with today's
 * total in a text line below. onActivityCreated binds the views, opens both stores and wires arrow
 * buttons that change the static month_no and year_no, redraw through openBarChart, then re-run
 * getButtonVisibilityValidation to hide arrows at the month and year limits. onResume calls
 * valuesToChart, which snaps the view back to the current month before drawing, and onDestroyView
 * closes the stores opened in onActivityCreated. A flag of 1 switches openBarChart to a twelve-bar
 * yearly chart.
 */
package com.ralredex.simplifity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart.Type;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer.Orientation;
import org.achartengine.renderer.XYSeriesRenderer;

public class BurnCalories extends Fragment {

	/**
	 * Filled with "01" to "12" in onActivityCreated.
	 */
	final String[] mMonths = new String[12];
	private View mChart;
	DatabaseHandler db;
	TextView tv1, tv2, _tvTodayCalory, today;
	ImageButton yearNext, yearPrev, monthNext, monthPrev;
	/**
	 * Static, so these values are shared by every instance of this fragment; month_no is 1-based
	 * (1 to 12) and year_no is a full year.
	 */
	static String intMonth, intyear;
	static int month_no, year_no;
	static int flag;
	/**
	 * Holds the last key set by GetActivityforDB; the yearly chart queries with whatever key it
	 * holds at that moment.
	 */
	static String DBvalue = "";
	/**
	 * Lower browsing bound: the yearPrev arrow hides at released_year, and any year below it is
	 * clamped to this year and month.
	 */
	static int released_month=10;
	static int released_year=2014;
	Context cont;
	Button year_btn, btn_middle;
	LinearLayout btn_second;
	LinearLayout ll2,plus_minusMonth,plus_minus;
	private SqlLiteManger _sqlLiteManger;
	SharedPreferences sharedpreferences;
	/**
	 * Fixed from the clock when the view is created; they are not changed by navigation.
	 */
	static int current_year;
	static int current_month;
	static int sp_month;
	static int sp_year;
	public static final String MyPREFERENCES = "MyPrefs" ;
	/**
	 * The Key_UsedDate entry stores a year and the Key_Usedmonth entry stores a month, both
	 * written on the first run when absent.
	 */
	public static final String Key_UsedDate = "usedDate";
	public static final String Key_Usedmonth = "usedMonth";

	static String chartTitle1 = "";

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cont = getActivity();
		// With no parent container no view is built.
		if (container == null) {
			return null;
		} else {
			LinearLayout layout = (LinearLayout) inflater.inflate(
					R.layout.burn_calories_layout, container, false);
			
			return layout;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Utils.pushbtnClickedEvent(cont, "Health Meter - Tab2");
		
		monthPrev = (ImageButton) getView().findViewById(R.id.imageButton1);
		monthNext = (ImageButton) getView().findViewById(R.id.imageButton2);
		yearPrev = (ImageButton) getView().findViewById(R.id.imageButton3);
		yearNext = (ImageButton) getView().findViewById(R.id.imageButton4);
		tv1 = (TextView) getView().findViewById(R.id.textView1);
		tv2 = (TextView) getView().findViewById(R.id.textView2);
		_tvTodayCalory = (TextView)getView().findViewById(R.id.calorietoday);
		today = (TextView)getView().findViewById(R.id.today);
		plus_minus = (LinearLayout) getView().findViewById(R.id.plusnminus);
		plus_minusMonth = (LinearLayout) getView().findViewById(R.id.plusnminusg);
		ll2 = (LinearLayout)getView().findViewById(R.id.lladdcal);

		// Both stores stay open while the view lives, because the chart and onResume query them;
		// onDestroyView closes them.
		db = new DatabaseHandler(cont);
		db.openDB();
		_sqlLiteManger = new SqlLiteManger(cont);
		_sqlLiteManger.open();
		
		sharedpreferences = cont.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		
		// The current time is reformatted as "MM/yyyy/dd", so index 0 is the two-digit month and
		// index 1 the year; for March, "03" parses to 3 and tv1 shows getShortMonth(2), which is
		// "03".
		String[] separated = getDateMonth(getDateTime()).split("/");
		intMonth = separated[0];
		intyear = separated[1];
		month_no = Integer.parseInt(intMonth);
		current_month = month_no;
		tv1.setText(getShortMonth(month_no - 1));
		year_no = Integer.parseInt(intyear);
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat month_date = new SimpleDateFormat("MMM/dd/yyyy");
        String month_name = month_date.format(cal.getTime());
		today.setText("Today - "+month_name);
		

		current_year = year_no;
		sp_year = year_no;
		// On a first run the current year and month are saved; on later runs the saved values are
		// read into sp_year and sp_month, falling back to 2014 and 8 if a key is missing.
		if (sharedpreferences.contains(Key_UsedDate))
		{
			sp_year = sharedpreferences.getInt(Key_UsedDate, 2014);
			sp_month = sharedpreferences.getInt(Key_Usedmonth, 8);
		}
		else
		{
			Editor editor = sharedpreferences.edit();
			editor.putInt(Key_UsedDate, year_no);
			editor.putInt(Key_Usedmonth, month_no);
			editor.commit(); 
		}
		
		tv2.setText(String.valueOf(year_no));
		
		// Sets the arrows before any chart exists; valuesToChart further down does the first draw.
		getButtonVisibilityValidation(month_no,year_no,1,flag);
		
		
		monthPrev.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// No bound is checked here: checkMonthDisplay hides monthPrev at month 1 and
				// monthNext at 12, so the buttons alone keep month_no in 1..12, and a month change
				// never rolls the year.
				month_no--;

				tv1.setText(getShortMonth(month_no - 1));

				openBarChart(month_no, year_no, flag);

				getButtonVisibilityValidation(month_no, year_no,1,flag);


			}

		});
		monthNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				month_no++;

				tv1.setText(getShortMonth(month_no - 1));

				openBarChart(month_no, year_no, flag);
				getButtonVisibilityValidation(month_no, year_no,2,flag);

			}

		});
		yearPrev.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				year_no--;
				// Stepping back a year always leaves a later year to return to, so yearNext is
				// shown before the validation runs.
				yearNext.setVisibility(View.VISIBLE);
				tv2.setText(String.valueOf(year_no));
				openBarChart(month_no, year_no, flag);
				getButtonVisibilityValidation(month_no, year_no, 3, flag);

			}
		});

		yearNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The year is read back from the tv2 label, which every handler sets together with
				// year_no; at current_year the button is hidden instead of advancing.
				int selected_year = Integer.parseInt((String) tv2.getText());
				if (selected_year < current_year) {
					year_no++;

					tv2.setText(String.valueOf(year_no));
					openBarChart(month_no, year_no, flag);
					getButtonVisibilityValidation(month_no, year_no, 4,flag);

				} else {
					yearNext.setVisibility(View.INVISIBLE);
				}
			}
		});

		for (int i = 0; i < 12; ++i) {

			mMonths[i] = getShortMonth(i);
		}
		valuesToChart();
		ll2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.pushbtnClickedEvent(cont, "Health Meter - Tab2 - Calorie Calculator Button Clicked");
				Intent intent = new Intent(cont,CalculatorCalory.class);
				intent.putExtra("Currenttab", "one");
				startActivity(intent);
				
			}
		});

	}

	/**
	 * Position 0 gives "walked" and 1 gives "exercise"; any other position leaves the static
	 * DBvalue as it was and returns it. Because the result is also stored in DBvalue, a monthly
	 * draw leaves it at "exercise".
	 */
	protected String GetActivityforDB(int position)
	{
		switch (position) {
		case 0:
			DBvalue = "walked";
			break;
		case 1:
			DBvalue = "exercise";
			break;


		}
		return DBvalue;
	}

	

	@SuppressWarnings("deprecation")
	private void openBarChart( int monthNo, int yearNo,int value) {

		int iYear = yearNo;
		// Converts the 1-based month to Calendar's 0-based field: getCalenderDays returns its
		// argument for 0..11 and 0 otherwise. For monthNo 2 it gives 1 (February), so daysInMonth
		// is 28 or 29.
		int iMonth = getCalenderDays(monthNo - 1);
		int iDay = 1;
		Calendar mycal = new GregorianCalendar(iYear, iMonth, iDay);

		int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		int largest;
		XYSeries incomeSeries;
		if(value==1)
		{
			//yearly bar chart.
			
			List<Integer> seriesNoOfTimes = db.getMonthly_Avarage(DBvalue, yearNo);
			// The loop reads indices 0 to 11, so the list must hold twelve entries;
			// Collections.max throws on an empty list. The +2 leaves headroom above the tallest
			// bar.
			largest = Collections.max(seriesNoOfTimes) + 2; 
			incomeSeries = new XYSeries("Activity done per month");
			for (int i = 0; i < 12; i++) {
				int AvgTime = seriesNoOfTimes.get(i);
				incomeSeries.add(i, AvgTime);
			}
		}
		else
		{
			//monthly line chart.
			List<String> legend = new ArrayList<String>();
			List<Date> startDates = new ArrayList<Date>();
			List<Date> endDates = new ArrayList<Date>();
			List<Integer> _totalCalories = new ArrayList<Integer>();
			
			
			List<Integer> _forWalk = db.getCaloriesBurned(GetActivityforDB(0),daysInMonth,monthNo,yearNo);
			List<Integer> _forExercise = db.getCaloriesBurned(GetActivityforDB(1),daysInMonth,monthNo,yearNo);
			List<Integer> _forCustom = _sqlLiteManger.getCaloriesBurned(daysInMonth,monthNo,yearNo);
			// Each of the three lists must hold at least daysInMonth entries, and index i is day
			// i+1; walk 100, exercise 50 and custom 0 give 150 for that day.
			for(int i=0;i<=daysInMonth-1;i++)
			{
				_totalCalories.add(_forWalk.get(i)+_forExercise.get(i)+_forCustom.get(i));
			}
			List<Integer> seriesNoOfTimes = _totalCalories;
			// The +10 headroom means a peak of 150 puts the top of the y axis at 160.
			largest = Collections.max(seriesNoOfTimes) + 10; 
			incomeSeries = new XYSeries("");
			for (int i = 0; i <= daysInMonth-1; i++) {
				int AvgTime = seriesNoOfTimes.get(i);
				incomeSeries.add(i, AvgTime);
			}
		}
		
		
		

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(incomeSeries);
		

		final XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		incomeRenderer.setColor(Color.BLACK);
		
		incomeRenderer.setFillPoints(true);
	    incomeRenderer.setLineWidth(2f);
	    incomeRenderer.setPointStyle(PointStyle.CIRCLE);
	    incomeRenderer.setStroke(BasicStroke.SOLID);
	    incomeRenderer.setDisplayChartValuesDistance(10);


		final XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
	
		multiRenderer.setOrientation(Orientation.HORIZONTAL);
		multiRenderer.setChartTitleTextSize(getResources().getDimension(R.dimen.fontsize_title_text));
		multiRenderer.setAxisTitleTextSize(getResources().getDimension(R.dimen.fontsize_chartlabel_text));
		multiRenderer.setLabelsTextSize(getResources().getDimension(R.dimen.fontsize_legend_text));
		multiRenderer.setYTitle("Calories burned");
	
		
		multiRenderer.setZoomButtonsVisible(false);
		multiRenderer.setPanEnabled(false, false);
		multiRenderer.setClickEnabled(false);
		multiRenderer.setZoomEnabled(false, false);
		multiRenderer.setShowGridY(true);
		multiRenderer.setShowGridX(true);
		
		multiRenderer.setFitLegend(true);
		multiRenderer.setShowGrid(true);
		multiRenderer.setZoomEnabled(false);
		multiRenderer.setExternalZoomEnabled(false);
		multiRenderer.setAntialiasing(true);

		multiRenderer.setInScroll(false);
		multiRenderer.setLegendHeight((int)getResources().getDimension(R.dimen.graph_legend_height));
		multiRenderer.setXLabelsAlign(Align.CENTER);
		multiRenderer.setYLabelsAlign(Align.LEFT);
		multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
		multiRenderer.setYLabels(10);
		
		multiRenderer.setYAxisMax(largest);
		multiRenderer.setLabelsColor(Color.BLACK);
		multiRenderer.setXLabelsColor(Color.WHITE);
		multiRenderer.setYLabelsColor(0, Color.WHITE);
		
		multiRenderer.setAxesColor(Color.WHITE);

		 multiRenderer.setBackgroundColor(Color.TRANSPARENT);

		multiRenderer.setMarginsColor(getResources().getColor(R.color.transparent_background));
		multiRenderer.setApplyBackgroundColor(true);

		multiRenderer.setMargins(new int[] { (int)getResources().getDimension(R.dimen.graph_margin_top), (int)getResources().getDimension(R.dimen.graph_margin_left), (int)getResources().getDimension(R.dimen.graph_margin_bottom), (int)getResources().getDimension(R.dimen.graph_margin_right) });




		if(value==1)
		{
			// Zero automatic labels, so only the text labels added below appear on the x axis.
			multiRenderer.setXLabels(0);
		
			// Starts the axis half a unit before x=0 so the first bar, centred on 0, is drawn
			// whole.
			multiRenderer.setXAxisMin(-0.5);
			for (int i = 0; i < 12; i++) {
				multiRenderer.addXTextLabel(i, getShortMonth(i));
			
			}
			multiRenderer.setXTitle(String.valueOf(yearNo));
			multiRenderer.setBarSpacing(.5);
		}
		else
		{
			multiRenderer.setXLabels(0);
			multiRenderer.setXTitle(getMonth(monthNo));
			multiRenderer.setScale(2f);
			multiRenderer.setPointSize((int)getResources().getDimension(R.dimen.graph_point));
			int k =1;
			
			// label only every second day
			for(int i=0; i<=daysInMonth-1;i++){
				// j is the day number i+1, and only odd indices get a label: x=1 shows "2", x=3
				// shows "4", and day 1 at x=0 stays blank.
				int j=k+i;
				if(i%2==0)
				{
					multiRenderer.addXTextLabel(i, String.valueOf(""));
				}
				else
				{
					multiRenderer.addXTextLabel(i,String.valueOf(j));
					
				}

		 }
		
		}
	

	

		multiRenderer.addSeriesRenderer(incomeRenderer);
	
		
		final LinearLayout chartContainer = (LinearLayout) getView()
				.findViewById(R.id.chart);
		if(value==1)
		{
			// Clearing first keeps exactly one chart view in the container across redraws.
			chartContainer.removeAllViews();
			mChart = ChartFactory.getBarChartView(cont, dataset, multiRenderer,
					Type.STACKED);
		
		}
		else
		{
			chartContainer.removeAllViews();
			
			mChart = ChartFactory.getLineChartView(cont, dataset, multiRenderer);
		
		}
		
		chartContainer.addView(mChart);

	}

	private int getCalenderDays(int monthNo) {
		int value = 0;
		switch (monthNo) {
		case 0:
			value = 0;
			break;
		case 1:
			value = 1;
			break;
		case 2:
			value = 2;
			break;
		case 3:
			value = 3;
			break;
		case 4:
			value = 4;
			break;
		case 5:
			value = 5;
			break;
		case 6:
			value = 6;
			break;
		case 7:
			value = 7;
			break;
		case 8:
			value = 8;
			break;
		case 9:
			value = 9;
			break;
		case 10:
			value = 10;
			break;
		case 11:
			value = 11;
			break;

		}
		return value;
	}

	/**
	 * Maps a 0-based index to a two-digit month string; any index outside 0..11 returns null.
	 */
	private String getShortMonth(int i) {
		String value = null;
		switch (i) {
		case 0:
			value = "01";
			break;
		case 1:
			value = "02";
			break;
		case 2:
			value = "03";
			break;
		case 3:
			value = "04";
			break;
		case 4:
			value = "05";
			break;
		case 5:
			value = "06";
			break;
		case 6:
			value = "07";
			break;
		case 7:
			value = "08";
			break;
		case 8:
			value = "09";
			break;
		case 9:
			value = "10";
			break;
		case 10:
			value = "11";
			break;
		case 11:
			value = "12";
			break;

		}
		return value;
	}

	/**
	 * Maps a 1-based month to its English name for the x-axis title; values outside 1..12 return
	 * null.
	 */
	private String getMonth(int mmonth) {
		String value = null;
		switch (mmonth) {
		case 1:
			value = "January";
			break;
		case 2:
			value = "February";
			break;
		case 3:
			value = "March";
			break;
		case 4:
			value = "April";
			break;
		case 5:
			value = "May";
			break;
		case 6:
			value = "June";
			break;
		case 7:
			value = "July";
			break;
		case 8:
			value = "August";
			break;
		case 9:
			value = "September";
			break;
		case 10:
			value = "October";
			break;
		case 11:
			value = "November";
			break;
		case 12:
			value = "December";
			break;

		}
		return value;
	}


	private String getDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	private String getDateMonth(String dateselect) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		String monthday = null;
		Date date = new Date();
		try {
			Date convertedDate = dateFormat.parse(dateselect);
			SimpleDateFormat sdfmonth = new SimpleDateFormat("MM/yyyy/dd");
			monthday = sdfmonth.format(convertedDate);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return String.valueOf(monthday);
	}

	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("unused")
	private String getDateMonthasString(String dateselect) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd",
				Locale.getDefault());
		String monthday = null;
		Date date = new Date();
		try {
			Date convertedDate = dateFormat.parse(dateselect);
			SimpleDateFormat sdfmonth = new SimpleDateFormat("MMM/yyyy/dd");
			monthday = sdfmonth.format(convertedDate);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return String.valueOf(monthday);
	}

	/**
	 * Resets flag to 0 (monthly mode) and the static month and year to today, discarding any
	 * navigation; it runs at creation and on every onResume.
	 */
	private void valuesToChart() {

		flag = 0;


		String[] separated = getDateMonth(getDateTime()).split("/");

		intMonth = separated[0];
		intyear = separated[1];
		month_no = Integer.parseInt(intMonth);

		tv1.setText(getShortMonth(month_no - 1));

		year_no = Integer.parseInt(intyear);
		tv2.setText(String.valueOf(year_no));

		chartTitle1 = "Calories burned so far";

		openBarChart( month_no, year_no, flag);

		getButtonVisibilityValidation(month_no, year_no,4, flag);


	}

	/**
	 * With flag 0 the month row is shown, yearNext hides at current_year and shows below it, and
	 * yearPrev hides at released_year and shows above it; when both years match, both are hidden.
	 * Any other flag hides the month row.
	 */
	public void getButtonVisibilityValidation(int month, int year, int value,
			int flag) {

		if (flag == 0) {

			plus_minusMonth.setVisibility(View.VISIBLE);

			if (year == current_year) {
				yearNext.setVisibility(View.INVISIBLE);

			}

			if (year == released_year) {
				yearPrev.setVisibility(View.INVISIBLE);

			}
			
			if (year < current_year) {
				yearNext.setVisibility(View.VISIBLE);

			}

			if (year > released_year) {
				yearPrev.setVisibility(View.VISIBLE);

			}
			// A year before released_year resets the static month and year and both labels to
			// released_year and released_month, before checkMonthDisplay uses the new month.
			if (year < released_year) {
				year = released_year;
				month = released_month;

				year_no = year;
				month_no = month;

				tv1.setText(getShortMonth(month_no - 1));

				tv2.setText("" + year);

				yearPrev.setVisibility(View.INVISIBLE);

			}
			
			checkMonthDisplay(month, year);

		} else {
			plus_minusMonth.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Month 1 hides the back arrow and month 12 hides the forward arrow; the month arrows never
	 * hide at the year bounds.
	 */
	private void checkMonthDisplay(int month, int year) {
		// First Month
		if (month == 1) {
			monthPrev.setVisibility(View.INVISIBLE);
			monthNext.setVisibility(View.VISIBLE);
		}
		// Last Month

		else if (month == 12) {
			monthPrev.setVisibility(View.VISIBLE);
			monthNext.setVisibility(View.INVISIBLE);
		} else {
			monthPrev.setVisibility(View.VISIBLE);
			monthNext.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		valuesToChart();
		Calendar rightNow = Calendar.getInstance();
		// Today is looked up by day of the year, and its total adds both stores' values, each
		// called with the same second argument.
		int dayNo = rightNow.get(Calendar.DAY_OF_YEAR);
        int _calory = db.getDayCalory(dayNo,2)+_sqlLiteManger.getDayCalory(dayNo,2);
        _tvTodayCalory.setText("Calories Burnt by Activities Today : "+_calory);
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the opens in onActivityCreated; a recreated view opens new handlers.
		db.close();
		_sqlLiteManger.close();
	}

}
