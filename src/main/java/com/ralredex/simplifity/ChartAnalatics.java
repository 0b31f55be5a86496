/*
 * Draws a chart of how much of a chosen activity was done, read from the local database, either
 * day by day for one month (a line chart) or month by month for one year (a stacked bar chart).
 * The chosen activity key, chart title, shown month and year, and the mode flag are held in static
 * fields. The click listeners set those fields, and openBarChart reads them. Each handler follows
 * the same order: update the fields and the two labels, redraw the chart, then call
 * getButtonVisibilityValidation to show or hide the arrows. Picking an activity from the launching
 * intent, the on-screen grid or the dialog resets the view to the current month and year. The
 * database is opened in onCreate and closed in onDestroy.
 */
package com.ralredex.simplifity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Its layout holds two panels: btn_first starts visible and is replaced by btn_second once
 * valuesToChart runs.
 */
public class ChartAnalatics extends Activity {
	/**
	 * Filled in onCreate with the labels "01" to "12"; index 0 holds January's label.
	 */
	final String[] mMonths = new String[12];

	LinearLayout btn_second;
	RelativeLayout btn_first;
	LinearLayout plus_minus;
	LinearLayout plus_minusMonth;
	SharedPreferences sharedpreferences;
	ImageButton prev;
	ImageButton next;
	ImageButton yearPrev;
	ImageButton yearNext;
	TextView tv1;
	TextView tv2;
	TextView today;
	Button year;
	Button act_btn;
	Button btn_middle;
	/**
	 * Text parts split from getDateMonth: the two-digit month and the four-digit year.
	 */
	static String intMonth;
	static String intyear;
	/**
	 * Month and year of first use, read back from the preferences on later launches.
	 */
	static int sp_month;
	static int sp_year;
	/**
	 * Mode passed to openBarChart and to the visibility check: 1 selects the yearly bar chart, and
	 * any other value selects the daily line chart. valuesToChart sets it to 0, which also shows
	 * the month arrows.
	 */
	static int flag;
	/**
	 * Activity key passed to the database queries, set by GetActivityforDB; it stays empty until
	 * an activity is picked.
	 */
	static String DBvalue = "";
	/**
	 * Shown month, 1-based (1 to 12), so callers subtract one before calling getShortMonth.
	 */
	static int month_no;
	static int year_no;
	/**
	 * Captured in onCreate; the year arrows never go past current_year.
	 */
	static int current_month;
	static int current_year;
	/**
	 * Earliest month that can be browsed: any year before released_year is moved to month 10 of
	 * released_year.
	 */
	static int released_month = 10;
	static int released_year = 2014;
	Context cont;
	DatabaseHandler db;
	private View mChart;
	/**
	 * Set from GetActivityChartTitle and drawn as the chart title on every redraw.
	 */
	static String chartTitle1 = "";
	public static final String MyPREFERENCES = "MyPrefs";
	/**
	 * Key_UsedDate stores a year and Key_Usedmonth a month from 1 to 12.
	 */
	public static final String Key_UsedDate = "usedDate";
	public static final String Key_Usedmonth = "usedMonth";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_frag2_layout);

		btn_first = (RelativeLayout) findViewById(R.id.btn_first);
		btn_second = (LinearLayout) findViewById(R.id.btn_second);
		act_btn = (Button) findViewById(R.id.activity_btn);
		prev = (ImageButton) findViewById(R.id.imageButton1);
		next = (ImageButton) findViewById(R.id.imageButton2);
		yearPrev = (ImageButton) findViewById(R.id.imageButton3);
		yearNext = (ImageButton) findViewById(R.id.imageButton4);
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		today = (TextView) findViewById(R.id.today);

		plus_minus = (LinearLayout) findViewById(R.id.plusnminus);
		plus_minusMonth = (LinearLayout) findViewById(R.id.plusnminusg);
		// The application context is used for the database and the chart views, so neither keeps a
		// reference to this activity.
		cont = getApplicationContext();
		db = new DatabaseHandler(cont);
		// The database must be open before valuesToChart runs below, because that call queries db
		// through openBarChart.
		db.openDB();
		Bundle extras = getIntent().getExtras();

		// If the launching intent carries "activity_value", that position is charted at once, just
		// as if it had been picked in the grid.
		if (extras != null) {
			int data1 = extras.getInt("activity_value");
			valuesToChart(data1);
		}
		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		// For example, "2016-03-07 14:22:05" becomes "03/2016/07", so separated[0] is "03" and
		// separated[1] is "2016".
		String[] separated = getDateMonth(getDateTime()).split("/");
		intMonth = separated[0];
		intyear = separated[1];
		month_no = Integer.parseInt(intMonth);
		current_month = month_no;
		tv1.setText(getShortMonth(month_no - 1));
		year_no = Integer.parseInt(intyear);
		Calendar cal = Calendar.getInstance();
		// With an English default locale this shows text such as "Today - Mar/07/2016".
		SimpleDateFormat month_date = new SimpleDateFormat("MMM/dd/yyyy");
		String month_name = month_date.format(cal.getTime());
		today.setText("Today" + " - " + month_name);

		current_year = year_no;
		sp_year = year_no;
		// On the first launch the current year and month are stored. On later launches the stored
		// values are read, and the defaults 2014 and 8 apply only if one key is missing.
		if (sharedpreferences.contains(Key_UsedDate)) {
			sp_year = sharedpreferences.getInt(Key_UsedDate, 2014);
			sp_month = sharedpreferences.getInt(Key_Usedmonth, 8);
		} else {
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putInt(Key_UsedDate, year_no);
			editor.putInt(Key_Usedmonth, month_no);
			editor.commit();
		}
		tv2.setText(String.valueOf(year_no));

		// Sets the initial arrow visibility for the current month and year using the static flag.
		getButtonVisibilityValidation(month_no, year_no, 1, flag);

		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// checkMonthDisplay hides this arrow at January, which keeps month_no at 1 or
				// more.
				month_no = month_no - 1;

				tv1.setText(getShortMonth(month_no - 1));
				openBarChart(month_no, year_no, flag);
				getButtonVisibilityValidation(month_no, year_no, 1, flag);
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// checkMonthDisplay hides this arrow at December, which keeps month_no at 12 or
				// less.
				month_no = month_no + 1;
				tv1.setText(getShortMonth(month_no - 1));
				openBarChart(month_no, year_no, flag);
				getButtonVisibilityValidation(month_no, year_no, 2, flag);
			}
		});

		yearPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This can step below released_year; the validation call then moves month_no and
				// year_no back to 10/2014, but only after the chart has already been drawn.
				year_no = year_no - 1;
				yearNext.setVisibility(View.VISIBLE);
				tv2.setText(String.valueOf(year_no));
				openBarChart(month_no, year_no, flag);
				getButtonVisibilityValidation(month_no, year_no, 3, flag);
			}
		});

		yearNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The year is read back from the label, so tv2 must hold only the year's digits or
				// parseInt throws.
				int selected_year = Integer.parseInt((String) tv2.getText());
				if (selected_year < current_year) {
					year_no = year_no + 1;
					tv2.setText(String.valueOf(year_no));
					openBarChart(month_no, year_no, flag);
					getButtonVisibilityValidation(month_no, year_no, 4, flag);
				} else {
					// At the current year the arrow is hidden instead, so the user can't move into
					// future years.
					yearNext.setVisibility(View.INVISIBLE);
				}
			}
		});

		for (int i = 0; i < 12; i++)
			mMonths[i] = getShortMonth(i);

		GridView gridviewd = (GridView) findViewById(R.id.gridView1);
		// The grid position is passed to valuesToChart, which maps positions 0 to 5 to activities.
		gridviewd.setAdapter(new ImageAdapter(cont, true));
		gridviewd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				valuesToChart(position);
			}
		});

		act_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A dialog with its own grid; picking an item charts it and closes the dialog.
				final Dialog dialog = new Dialog(ChartAnalatics.this);
				dialog.setContentView(R.layout.dialog_gridview);
				dialog.setTitle("Select Activity you did");

				GridView gridviewd = (GridView) dialog
						.findViewById(R.id.gridview);

				gridviewd.setAdapter(new ImageAdapter(cont, true));
				gridviewd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// These are the same steps as valuesToChart, except that flag and the two
						// button panels are left as they are.
						GetActivityforDB(position);
						String[] separated = getDateMonth(getDateTime()).split(
								"/");
						intMonth = separated[0];
						intyear = separated[1];
						month_no = Integer.parseInt(intMonth);
						tv1.setText(getShortMonth(month_no - 1));
						year_no = Integer.parseInt(intyear);
						tv2.setText(String.valueOf(year_no));
						chartTitle1 = GetActivityChartTitle(position);
						openBarChart(month_no, year_no, flag);
						getButtonVisibilityValidation(month_no, year_no, 4, flag);
						dialog.dismiss();
					}

				});
				dialog.show();
			}
		});
	}

	// to get Db Name
	protected String GetActivityforDB(int position) {
		// Positions 0 to 5 map to the keys used in the database queries. Any other position leaves
		// DBvalue at its previous value. The static field is both set and returned.
		switch (position) {
		case 0:
			DBvalue = "Drinking Water";
			break;

		case 1:
			DBvalue = "walked";
			break;

		case 2:
			DBvalue = "Relaxed";
			break;
		case 3:
			DBvalue = "Ate Natural Food";
			break;

		case 4:
			DBvalue = "exercise";
			break;
		case 5:
			DBvalue = "All Activities";
			break;
		}
		return DBvalue;
	}

	/**
	 * getActionBar needs API level 11, hence the suppression.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		getActionBar().setTitle("Analytics - Simplifity");
	}

	/**
	 * Rebuilds the chart for a 1-based month and a year, replacing whatever the container held.
	 * Data comes from db using the static DBvalue.
	 */
	private void openBarChart(int monthNo, int yearNo, int value) {
		XYSeries incomeSeries = null;
		int maxcount = 0;

		int iYear = yearNo;
		// Calendar months are 0-based. For example, monthNo 2 and yearNo 2016 give iMonth 1,
		// February 2016, so daysInMonth is 29. A monthNo outside 1 to 12 falls back to January.
		final int iMonth = getCalenderDays(monthNo - 1); // calendar class stats
															// from 0
		int iDay = 1;

		GregorianCalendar mycal = new GregorianCalendar(iYear, iMonth, iDay);
		int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);

		// In yearly mode, the list must hold at least 12 entries; an empty list makes
		// Collections.max throw NoSuchElementException.
		if (value == 1) {
			//gettin monthly avarage LIst
			List<Integer> seriesNoOfTimes = db.getMonthly_Avarage(DBvalue, yearNo);
			maxcount = Collections.max(seriesNoOfTimes) + 2;

			incomeSeries = new XYSeries("Activity done per month");
			int min = 0;
			int max = 12;
			// Points at x positions 0 to 11 stand for January to December.
			for (int i = min; i < max; i++) {
				incomeSeries.add(i, seriesNoOfTimes.get(i));

			}
		} else {
			//gettin monthly days avarage list
			List<Integer> seriesNoOfTimes = db.getDaily_Month(DBvalue,
					daysInMonth, monthNo, yearNo);
			// The daily list must hold at least daysInMonth entries, one per day.
			maxcount = Collections.max(seriesNoOfTimes) + 10;

			incomeSeries = new XYSeries("");
			int min = 0;
			// Point i stands for day i + 1, so a 31-day month gives points at x 0 to 30.
			int max = daysInMonth - 1;
			for (int i = min; i <= max; i++) {
				incomeSeries.add(i, seriesNoOfTimes.get(i));

			}
		}

		//Creating a dataset to hold the series
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

		// Adding incomeSeries to dataset
		dataset.addSeries(incomeSeries);

		//Creating XYSeriesRenderer to customize incomeSeries
		XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		incomeRenderer.setColor(Color.BLACK); // color of the graph set to
												// black

		incomeRenderer.setFillPoints(true);
		incomeRenderer.setLineWidth(2); 
		incomeRenderer.setPointStyle(PointStyle.CIRCLE);
		incomeRenderer.setStroke(BasicStroke.SOLID);
		incomeRenderer.setDisplayChartValuesDistance(10);

		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		multiRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);

		// This will set Chart Title
		multiRenderer.setChartTitle(chartTitle1);
		multiRenderer
				.setChartTitleTextSize(getResources().getDimension(
						R.dimen.fontsize_title_text));
		multiRenderer.setAxisTitleTextSize(getResources().getDimension(
				R.dimen.fontsize_chartlabel_text));
		multiRenderer.setLabelsTextSize(getResources().getDimension(
				R.dimen.fontsize_legend_text));
		// This will set Y-Axis title
		multiRenderer.setYTitle("% Completed");

		// Turning off zoom, pan and clicks keeps the chart fixed inside the layout rather than
		// reacting to touches.
		multiRenderer.setZoomButtonsVisible(false);

		multiRenderer.setPanEnabled(false, false);
		multiRenderer.setClickEnabled(false);
		multiRenderer.setZoomEnabled(false, false);

		// This will enable or disable Y-Axis grid
		multiRenderer.setShowGridY(true);
		// This will enable or disable X-Axis grid
		multiRenderer.setShowGridX(true);
		multiRenderer.setFitLegend(true);
		multiRenderer.setShowGrid(true);
		multiRenderer.setZoomEnabled(false);
		multiRenderer.setExternalZoomEnabled(false);
		multiRenderer.setAntialiasing(true);
		multiRenderer.setInScroll(false);
		multiRenderer.setLegendHeight(((int) getResources().getDimension(
				(R.dimen.graph_legend_height))));
		multiRenderer.setXLabelsAlign(Paint.Align.CENTER);
		multiRenderer.setYLabelsAlign(Paint.Align.LEFT);
		multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
		multiRenderer.setYLabels(10);
		// The y-axis top is fixed at 109 whatever the data, so the scale doesn't follow the
		// largest value.
		multiRenderer.setYAxisMax(109.0);
		// This will set Label Text color
		multiRenderer.setLabelsColor(Color.BLACK);

		// Labels and axes are white over a transparent background, so they show against the layout
		// behind the chart.
		multiRenderer.setXLabelsColor(Color.WHITE);
		multiRenderer.setYLabelsColor(0, Color.WHITE);

		multiRenderer.setAxesColor(Color.WHITE);
		multiRenderer.setBackgroundColor(Color.TRANSPARENT);
		multiRenderer.setMarginsColor(getResources().getColor(
				R.color.transparent_background));

		multiRenderer.setApplyBackgroundColor(true);

		// AChartEngine reads margins in the order top, left, bottom, right.
		multiRenderer.setMargins(new int[] {
				(int) getResources().getDimension(R.dimen.graph_margin_top),
				(int) getResources().getDimension(R.dimen.graph_margin_left),
				(int) getResources().getDimension(R.dimen.graph_margin_bottom),
				(int) getResources().getDimension(R.dimen.graph_margin_right) });

		//Code to add labels for each category on X-Axis
		if (value == 1) {
			// Zero automatic labels means only the text labels added below appear on the x-axis.
			multiRenderer.setXLabels(0);
			// Starting at -0.5 leaves room so the first bar, centred at x 0, isn't cut off by the
			// left edge.
			multiRenderer.setXAxisMin(-0.5);

			for (int i = 0; i < 12; i++) {
				multiRenderer.addXTextLabel(i, getShortMonth(i));
			}
			multiRenderer.setXTitle(String.valueOf(yearNo));

			multiRenderer.setBarSpacing(0.5);
		} else {
			multiRenderer.setXLabels(0);
			// getMonth takes the 1-based month, so monthNo 3 gives "March".
			multiRenderer.setXTitle(getMonth(monthNo));
			multiRenderer.setScale(2);

			multiRenderer
					.setPointSize(((int) getResources().getDimension(
							(R.dimen.graph_point))));
			// Even indexes get a blank label and odd indexes get i + 1. For example, i 1 shows "2"
			// and i 29 shows "30", so every second day is numbered.
			int k = 1;
			for (int i = 0; i <= daysInMonth - 1; i++) {
				int j = k + i;
				if (i % 2 == 0) {
					multiRenderer.addXTextLabel(i, String.valueOf(""));
				} else {
					multiRenderer.addXTextLabel(i, String.valueOf(j));
				}
			}

		}

		multiRenderer.addSeriesRenderer(incomeRenderer);
		LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart);

		if (value == 1) {
			// The old chart is removed first, so the container only ever holds the newly built
			// view.
			chartContainer.removeAllViews();
			mChart = ChartFactory.getBarChartView(cont, dataset, multiRenderer,
					BarChart.Type.STACKED);
		} else {
			chartContainer.removeAllViews();
			mChart = ChartFactory.getLineChartView(cont, dataset,
					multiRenderer);
		}
		chartContainer.addView(mChart);
	}

	/**
	 * Returns its input for 0 to 11 and returns 0 for anything else, so an out-of-range month
	 * becomes January.
	 */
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

	// Get Short name of a month
	private String getShortMonth(int monthIndex) {
		// Maps a 0-based index to a two-digit label: 0 gives "01" and 11 gives "12". Any index
		// outside 0 to 11 returns null.
		String value = null;
		switch (monthIndex) {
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
	 * Unlike getShortMonth, this takes a 1-based month and returns the full English name, or null
	 * outside 1 to 12.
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

	// To get chart title of each activity
	protected String GetActivityChartTitle(int position) {
		// Display titles differ from the database keys for several positions, such as "Walking"
		// versus "walked". An unknown position gives an empty title.
		String title = "";
		switch (position) {
		case 0:
			title = "Drinking Water";
			break;
		case 1:
			title = "Walking";
			break;
		case 2:
			title = "Breathing & Relaxation";
			break;
		case 3:
			title = "Healthy Foods";
			break;
		case 4:
			title = "Exercise";
			break;
		case 5:
			title = "All Activities";
			break;
		}
		return title;

	}

	// Gets current Date and time
	private String getDateTime() {
		// Formats the current moment in the default locale; getDateMonth reads only its date part.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}

	// Get current month and date
	@SuppressLint("SimpleDateFormat")
	private String getDateMonth(String dateselect) {
		// parse reads the leading "yyyy-MM-dd" and ignores the time that follows. For example,
		// "2016-03-07 14:22:05" becomes "03/2016/07".
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		String monthday = null;
		Date convertedDate = new Date();
		try {
			convertedDate = dateFormat.parse(dateselect);
			SimpleDateFormat sdfmonth = new SimpleDateFormat("MM/yyyy/dd");
			monthday = sdfmonth.format(convertedDate);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// If parsing fails, monthday stays null and the method returns the text "null".
		return String.valueOf(monthday);
	}

	@SuppressLint("SimpleDateFormat")
	private String getDateMonthasString(String dateselect) {

		// Month abbreviations are parsed and formatted in the default locale. For example,
		// "2016-Mar-07" gives "Mar/2016/07" with an English locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd",
				Locale.getDefault());
		String monthday = null;
		Date convertedDate = new Date();
		try {
			convertedDate = dateFormat.parse(dateselect);
			SimpleDateFormat sdfmonth = new SimpleDateFormat("MMM/yyyy/dd");
			monthday = sdfmonth.format(convertedDate);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return String.valueOf(monthday);
	}

	//Sets chart data for the selected activity
	private void valuesToChart(int position) {
		// flag 0 selects the daily line chart and shows the month arrows.
		flag = 0;
		GetActivityforDB(position);
		String[] separated = getDateMonth(getDateTime()).split("/");
		intMonth = separated[0];
		intyear = separated[1];
		month_no = Integer.parseInt(intMonth);
		tv1.setText(getShortMonth(month_no - 1));
		year_no = Integer.parseInt(intyear);
		tv2.setText(String.valueOf(year_no));
		chartTitle1 = GetActivityChartTitle(position);
		openBarChart(month_no, year_no, flag);
		// Once an activity is charted, the first panel is hidden and the second is shown.
		btn_first.setVisibility(View.GONE);
		btn_second.setVisibility(View.VISIBLE);
		getButtonVisibilityValidation(month_no, year_no, 4, flag);

	}

	// To check next and previous button visibility
	public void getButtonVisibilityValidation(int month, int year, int value,
			int flag) {
		// The flag parameter shadows the static field. With 0, the month row is shown and the year
		// arrows are set against current_year and released_year; otherwise the month row is
		// hidden.
		if (flag == 0) {
			plus_minusMonth.setVisibility(View.VISIBLE);

			// These checks are independent, not else-if. When year equals both limits, both year
			// arrows end up hidden.
			if (year == current_year)
				yearNext.setVisibility(View.INVISIBLE);
			if (year == released_year)
				yearPrev.setVisibility(View.INVISIBLE);
			if (year < current_year)
				yearNext.setVisibility(View.VISIBLE);
			if (year > released_year)
				yearPrev.setVisibility(View.VISIBLE);

			// For example, year 2013 becomes month 10 of 2014, and the labels are reset to "10"
			// and "2014".
			if (year < released_year) {
				year = released_year;
				month = released_month;

				year_no = year;
				month_no = month;
				tv1.setText(getShortMonth(month_no - 1));
				tv2.setText("" + year);
				yearPrev.setVisibility(View.INVISIBLE);

			}
			// The possibly adjusted month is passed on, so the month arrows match the labels.
			checkMonthDisplay(month, year);
		} else
			plus_minusMonth.setVisibility(View.GONE);

	}

	// Check month button
	private void checkMonthDisplay(int month, int year) {
		// Hides prev at January and next at December, and shows both for any other month.
		if (month == 1) {
			prev.setVisibility(View.INVISIBLE);
			next.setVisibility(View.VISIBLE);

		} else if (month == 12) {
			prev.setVisibility(View.VISIBLE);
			next.setVisibility(View.INVISIBLE);
		} else {
			prev.setVisibility(View.VISIBLE);
			next.setVisibility(View.VISIBLE);
		}
	}

	// To get google analytics details
	@Override
	public void onStart() {
		super.onStart();
		// activityStart and activityStop are paired across onStart and onStop for analytics
		// tracking.
		EasyTracker.getInstance(this).activityStart(this);
	}

	//To get google analytics details 
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate.
		db.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chartmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The FAQ and calorie items also finish this activity after starting the next one; the
		// other items leave it on the back stack.
		int id = item.getItemId();
		if (id == R.id.home) {
			finish();
			return true;
		} else if (id == R.id.setting) {

			Intent im = new Intent(ChartAnalatics.this, Settings.class);
			startActivity(im);
			return true;
		} else if (id == R.id.faq) {
			Intent im = new Intent(ChartAnalatics.this, Faq.class);
			startActivity(im);
			finish();
			return true;
		} else if (id == R.id.help_intro) {
			ShowIdeaDialog.showDialog(this, "Health in 5 steps");
			return true;

		} else if (id == R.id.tour) {

			GuidedTour.showTour(this, false);
			return true;
		} else if (id == R.id.calculatecalory) {
			Intent im = new Intent(ChartAnalatics.this, CalculatorCalory.class);
			// The target activity receives the extra "Currenttab" with the value "one".
			im.putExtra("Currenttab", "one");
			startActivity(im);
			finish();
			return true;
		} else if (id == R.id.wher) {
			startActivity(new Intent(ChartAnalatics.this, YouareNow.class));
			return true;
		} else if (id == R.id.yoga) {
			startActivity(new Intent(ChartAnalatics.this, MyYoga.class));
			return true;
		} else if (id == R.id.timer) {
			startActivity(new Intent(ChartAnalatics.this, TimerActivity.class));
			return true;
		} else if (id == R.id.weight) {
			startActivity(new Intent(ChartAnalatics.this, WeightLoss.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
