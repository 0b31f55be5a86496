/*
 * Shows a chart of logged activity counts from the DatabaseHandler for one chosen activity and one
 * month or year, with arrow buttons to move the period and a grid and a dialog to pick the
 * activity. Picking an activity runs through valuesToChart or the dialog listener:
 * GetActivityforDB sets the static DBvalue key, the current month and year are parsed from today's
 * date, and openBarChart queries the database and replaces the chart view. After each redraw
 * getButtonVisibilityValidation shows or hides the arrows so the year stays between released_year
 * and current_year and the month between 1 and 12. State is kept in static fields shared by every
 * instance, and the database opened in onActivityCreated is closed in onDestroyView.
 */
package com.ralredex.simplifity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class ChartFragment extends Fragment {

	Button act_btn, year_btn;
	TextView today, tv1, tv2;
	LinearLayout plus_minus, plus_minusMonth,btn_second;
	RelativeLayout btn_first;
	Button btn_middle;
	ImageButton monthPrev, monthNext, yearPrev, yearNext;
	/**
	 * Filled in onActivityCreated with the two-digit labels "01" to "12" from getShortMonth.
	 */
	final String[] mMonths = new String[12];
	DatabaseHandler db;
	Context cont;
	SharedPreferences sharedpreferences;
	/**
	 * Loaded from the preferences when a stored value exists; otherwise sp_year holds today's year
	 * and sp_month keeps its earlier value.
	 */
	static int sp_year, sp_month;
	/**
	 * Today's year and month; current_year is the upper bound that yearNext and
	 * getButtonVisibilityValidation check against.
	 */
	static int current_year, current_month;
	public static final String MyPREFERENCES = "MyPrefs";
	public static final String Key_UsedDate = "usedDate";
	public static final String Key_Usedmonth = "usedMonth";
	/**
	 * Activity key passed to both database queries in openBarChart; set only by GetActivityforDB,
	 * and because it is static it survives redraws and new instances.
	 */
	static String DBvalue = "";
	/**
	 * Earliest month and year that can be shown; getButtonVisibilityValidation moves any earlier
	 * year to this month and year.
	 */
	static int released_month = 10, released_year = 2014;
	/**
	 * month_no is the 1-based month shown and year_no the year shown. flag chooses the chart in
	 * openBarChart: 1 draws twelve monthly bars, any other value draws one line point per day;
	 * valuesToChart sets it to 0.
	 */
	static int month_no, year_no, flag;
	static String intMonth, intyear;
	/**
	 * Title used by the next openBarChart call; set from GetActivityChartTitle before each redraw.
	 */
	static String chartTitle1 = "";

	/**
	 * Chart view currently inside the R.id.chart container, replaced on every redraw.
	 */
	private View mChart;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cont = getActivity();
		LinearLayout view = null;
		// With no parent container there is nothing to attach to, so no view is created.
		if (container == null) {
			return null;
		}
		view = (LinearLayout) inflater.inflate(R.layout.tab_frag2_layout,
				container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Utils.pushbtnClickedEvent(cont, "Health Meter - Tab1");

		btn_first = (RelativeLayout) getView().findViewById(R.id.btn_first);
		btn_second = (LinearLayout) getView().findViewById(R.id.btn_second);
		act_btn = (Button) getView().findViewById(R.id.activity_btn);
		monthPrev = (ImageButton) getView().findViewById(R.id.imageButton1);
		monthNext = (ImageButton) getView().findViewById(R.id.imageButton2);
		yearPrev = (ImageButton) getView().findViewById(R.id.imageButton3);
		yearNext = (ImageButton) getView().findViewById(R.id.imageButton4);
		tv1 = (TextView) getView().findViewById(R.id.textView1);
		tv2 = (TextView) getView().findViewById(R.id.textView2);
		today = (TextView) getView().findViewById(R.id.today);
		plus_minus = (LinearLayout) getView().findViewById(R.id.plusnminus);
		plus_minusMonth = (LinearLayout) getView().findViewById(
				R.id.plusnminusg);

		db = new DatabaseHandler(cont);
		db.openDB();
		// Draws the "All Activities" entry (position 5) for the current month first; it needs the
		// views bound above and the database opened on the line before.
		valuesToChart(5);
		sharedpreferences = cont.getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		// getDateMonth returns "MM/yyyy/dd", so after the split index 0 is the month and index 1
		// the year; for example "03/2015/07" gives month 3 and year 2015.
		String date_month = getDateMonth(getDateTime());
		String[] separated = date_month.split("/");
		intMonth = separated[0];
		intyear = separated[1];
		month_no = Integer.parseInt(intMonth);
		current_month = month_no;
		tv1.setText(getShortMonth(month_no - 1));
		year_no = Integer.parseInt(intyear);
		Calendar cal = Calendar.getInstance(); // creates calendar
		// Formatted in the default locale, for example "Today - Mar/07/2015".
		SimpleDateFormat month_date = new SimpleDateFormat("MMM/dd/yyyy");
		String month_name = month_date.format(cal.getTime());
		today.setText("Today - " + month_name);
		// set last used values
		current_year = year_no;
		sp_year = year_no;
		// On the first run today's year and month are written and committed; on later runs they
		// are read back, with 2014 and 8 as defaults if a key is missing.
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
		// flag is 0 at this point because valuesToChart reset it, so the month arrows are shown.
		getButtonVisibilityValidation(month_no, year_no, 1, flag);

		monthPrev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// month_no stays within 1 to 12 through these buttons because checkMonthDisplay
				// hides monthPrev at 1 and monthNext at 12.
				month_no--;
				tv1.setText(getShortMonth(month_no - 1));
				openBarChart(month_no, year_no, flag);
				getButtonVisibilityValidation(month_no, year_no, 1, flag);
			}
		});
		monthNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				month_no++;
				tv1.setText(getShortMonth(month_no - 1));

				openBarChart(month_no, year_no, flag);
				getButtonVisibilityValidation(month_no, year_no, 2, flag);
			}
		});
		yearPrev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				year_no--;
				yearNext.setVisibility(View.VISIBLE);
				tv2.setText(String.valueOf(year_no));
				openBarChart(month_no, year_no, flag);
				getButtonVisibilityValidation(month_no, year_no, 3, flag);
			}
		});
		yearNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The displayed year is read back from tv2; it only advances while below
				// current_year, otherwise the button hides itself, so the year never passes
				// today's.
				int selected_year = Integer.parseInt((String) tv2.getText());
				if (selected_year < current_year) {
					year_no++;
					tv2.setText(String.valueOf(year_no));
					openBarChart(month_no, year_no, flag);
					getButtonVisibilityValidation(month_no, year_no, 4, flag);
				} else {
					yearNext.setVisibility(View.INVISIBLE);
				}
			}
		});

		// Index 0 maps to "01" and index 11 to "12".
		for (int i = 0; i < mMonths.length; i++) {
			mMonths[i] = getShortMonth(i);
		}
		GridView gridviewd = (GridView) getView().findViewById(R.id.gridView1);
		gridviewd.setAdapter(new ImageAdapter(cont, true));
		gridviewd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// A grid tap redraws the chart for the tapped activity, moved back to the current
				// month and year.
				valuesToChart(position);
			}
		});

		act_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(cont);
				dialog.setContentView(R.layout.dialog_gridview);
				dialog.setTitle("Select Activity you did");
				GridView gridviewd = (GridView) dialog
						.findViewById(R.id.gridview);
				gridviewd.setAdapter(new ImageAdapter(cont, true));
				gridviewd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Picking from the dialog charts that activity for the current month and
						// year.
						GetActivityforDB(position);
						// Repeats the steps of valuesToChart but leaves flag and the
						// btn_first/btn_second visibility as they are.
						String date_month = getDateMonth(getDateTime());
						String[] separated = date_month.split("/");
						intMonth = separated[0];
						intyear = separated[1];
						month_no = Integer.parseInt(intMonth);
						tv1.setText(getShortMonth(month_no - 1));
						year_no = Integer.parseInt(intyear);
						tv2.setText(String.valueOf(year_no));

						chartTitle1 = GetActivityChartTitle(position);
						openBarChart(month_no, year_no, flag);
						getButtonVisibilityValidation(month_no, year_no, 4,
								flag);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the database opened in onActivityCreated, paired with that view's lifetime.
		db.close();
	}

	/**
	 * Maps grid positions 0 to 5 to the activity key stored in DBvalue and returns it; any other
	 * position keeps the previous key. openBarChart reads DBvalue, so this has to run before each
	 * redraw. The positions match GetActivityChartTitle.
	 */
	protected String GetActivityforDB(int position) {
		switch (position) {
		case 0:
			this.DBvalue = "Drinking Water";
			break;
		case 1:
			this.DBvalue = "walked";
			break;
		case 2:
			this.DBvalue = "Relaxed";
			break;
		case 3:
			this.DBvalue = "Ate Natural Food";
			break;
		case 4:
			this.DBvalue = "exercise";
			break;
		case 5:
			this.DBvalue = "All Activities";
			break;
		default:
			break;
		}
		return DBvalue;
	}

	/**
	 * Builds and shows a chart for a 1-based monthNo and a year: with value 1 a stacked bar chart
	 * of twelve monthly values, otherwise a line chart with one point per day of that month.
	 */
	private void openBarChart(int monthNo, int yearNo, int value) {
		int iYear = yearNo;
		// Converts the 1-based month to the 0-based month GregorianCalendar expects; for example
		// monthNo 2 in 2016 gives month 1, February, so daysInMonth is 29.
		int iMonth = getCalenderDays(monthNo - 1);
		// 1=first day,2=second...
		int iDay = 1;

		Calendar mycal = new GregorianCalendar(iYear, iMonth, iDay);

		// Get the number of days in that month
		int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
		XYSeries incomeSeries;
		// Collections.max throws NoSuchElementException on an empty list, and the loop reads
		// indexes 0 to 11, so the query must return at least twelve values.
		if (value == 1) {
			List<Integer> seriesNoOfTimes = db.getMonthly_Avarage(DBvalue,
					yearNo);
			int maxcount = Collections.max(seriesNoOfTimes) + 2;
			incomeSeries = new XYSeries("Activity done per month");
			for (int i = 0; i < 12; i++) {
				incomeSeries.add(i, seriesNoOfTimes.get(i));
			}
		} else {
			// The loop reads one value per day, so this list must hold at least daysInMonth
			// entries and cannot be empty.
			List<Integer> seriesNoOfTimes = db.getDaily_Month(DBvalue,
					daysInMonth, monthNo, yearNo);
			int maxcount = Collections.max(seriesNoOfTimes) + 10;
			incomeSeries = new XYSeries("");
			for (int i = 0; i <= (daysInMonth - 1); i++) {
				incomeSeries.add(i, seriesNoOfTimes.get(i));
			}
		}
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// Adding incomeSeries to the dataset
		dataset.addSeries(incomeSeries);

		XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
		incomeRenderer.setColor(Color.BLACK);
		incomeRenderer.setFillPoints(true);
		incomeRenderer.setLineWidth(2);
		incomeRenderer.setPointStyle(PointStyle.CIRCLE);
		incomeRenderer.setStroke(BasicStroke.SOLID);

		incomeRenderer.setDisplayChartValuesDistance(10);
		// Creating a XYMultipleSeriesRenderer to customize the whole chart
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		multiRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);

		multiRenderer.setChartTitle(chartTitle1);
		multiRenderer.setChartTitleTextSize(getResources().getDimension(
				R.dimen.fontsize_title_text));
		multiRenderer.setAxisTitleTextSize(getResources().getDimension(
				R.dimen.fontsize_chartlabel_text));
		multiRenderer.setLabelsTextSize(getResources().getDimension(
				R.dimen.fontsize_legend_text));

		multiRenderer.setYTitle("% Completed");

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
		multiRenderer.setLegendHeight((int) getResources().getDimension(
				R.dimen.graph_legend_height));

		multiRenderer.setXLabelsAlign(Paint.Align.CENTER);
		multiRenderer.setYLabelsAlign(Paint.Align.LEFT);

		multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
		multiRenderer.setYLabels(10);

		multiRenderer.setYAxisMax(109);
		multiRenderer.setLabelsColor(Color.BLACK);
		multiRenderer.setXLabelsColor(Color.WHITE);
		multiRenderer.setYLabelsColor(0, Color.WHITE);
		multiRenderer.setAxesColor(Color.WHITE);
		multiRenderer.setBackgroundColor(Color.TRANSPARENT);
		multiRenderer.setMarginsColor(getResources().getColor(
				R.color.transparent_background));

		multiRenderer.setApplyBackgroundColor(true);
		multiRenderer.setMargins(new int[] {
				(int) getResources().getDimension(R.dimen.graph_margin_top),
				(int) getResources().getDimension(R.dimen.graph_margin_left),
				(int) getResources()
						.getDimension(R.dimen.graph_margin_bottom),
				(int) getResources().getDimension(R.dimen.graph_margin_right) });

		// Positions 0 to 11 are labelled "01" to "12"; starting the X axis at -0.5 leaves room for
		// the bar centred on 0.
		if (value == 1) {
			multiRenderer.setXLabels(0);
			multiRenderer.setXAxisMin(-0.5);
			for (int i = 0; i < 12; i++) {
				multiRenderer.addXTextLabel(i, getShortMonth(i));
			}
			multiRenderer.setXTitle(String.valueOf(yearNo));
			multiRenderer.setBarSpacing(0.5);
		} else {

			// setXLabels(0) turns off the automatic numeric labels so that only the text labels
			// added below are drawn.
			multiRenderer.setXLabels(0);
			multiRenderer.setXTitle(getMonth(monthNo));
			multiRenderer.setScale(2);
			multiRenderer.setPointSize((int) getResources().getDimension(
					R.dimen.graph_point));
			// Index i stands for day i+1, and only odd indexes get a label, so days 2, 4, 6 and
			// onward are printed; for example i=1 shows "2" and i=0 stays blank.
			int k = 1;
			for (int i = 0; i <= (daysInMonth - 1); i++) {
				int j = k + i;
				if (i % 2 == 0) {
					multiRenderer.addXTextLabel(i, String.valueOf(""));
				} else {
					multiRenderer.addXTextLabel(i, String.valueOf(j));
				}
			}
		}

		// Adding incomeRenderer to multipleRenderer
		// Note: The order of adding dataseries to dataset and renderers to
		// multipleRenderer
		// should be same
		multiRenderer.addSeriesRenderer(incomeRenderer);

		LinearLayout chartContainer = (LinearLayout) getView().findViewById(
				R.id.chart);
		// Both branches empty the container first, so it holds only the newly built chart.
		if (value == 1) {
			chartContainer.removeAllViews();
			mChart = ChartFactory.getBarChartView(cont, dataset, multiRenderer,
					BarChart.Type.STACKED);
		} else {
			chartContainer.removeAllViews();
			mChart = ChartFactory.getLineChartView(cont, dataset, multiRenderer);
		}
		chartContainer.addView(mChart);
	}

	/**
	 * Returns 0 to 11 unchanged; any other value gives 0, which Calendar treats as January.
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
		default:
			break;
		}
		return value;
	}

	/**
	 * Turns a 0-based month index into a two-digit 1-based label, for example 2 gives "03";
	 * indexes outside 0 to 11 give null.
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
		default:
			break;
		}
		return value;
	}

	/**
	 * Turns a 1-based month number into its English name for the daily chart's X title; numbers
	 * outside 1 to 12 give null.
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

		default:
			break;
		}
		return value;
	}

	/**
	 * Chart title for the same positions as GetActivityforDB; any other position gives an empty
	 * title.
	 */
	protected String GetActivityChartTitle(int position) {
		String title = "";
		switch (position) {
		case 0:
			title = "simpliEat - Drink Water";
			break;
		case 1:
			title = "simpliDo - Walking";
			break;
		case 2:
			title = "simpliBreath - Deep Breathing";
			break;
		case 3:
			title = "simpliEat - Food";
			break;
		case 4:
			title = "simpliDo - Simple Exercise";
			break;
		case 5:
			title = "All 5 min Activities";
			break;
		default:
			break;
		}
		return title;
	}

	/**
	 * Today's date and time in the default locale, passed to getDateMonth to find the current
	 * month and year.
	 */
	private String getDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}

	/**
	 * Only the leading "yyyy-MM-dd" part is parsed and the time after it is ignored; the date is
	 * reformatted as "MM/yyyy/dd". On a ParseException the stack trace is printed and the text
	 * "null" is returned.
	 */
	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("unused")
	private String getDateMonth(String dateselect) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		String monthday = null;
		Date date = new Date();
		Date convertedDate;
		try {
			convertedDate = dateFormat.parse(dateselect);
			SimpleDateFormat sdfmonth = new SimpleDateFormat("MM/yyyy/dd");
			monthday = sdfmonth.format(convertedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return String.valueOf(monthday);
	}

	/**
	 * Same reshaping with month abbreviations: the input is parsed as "yyyy-MMM-dd" and formatted
	 * as "MMM/yyyy/dd", with "null" returned on a parse failure.
	 */
	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("unused")
	private String getDateMonthasString(String dateselect) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd",
				Locale.getDefault());
		String monthday = null;
		Date date = new Date();
		Date convertedDate;
		try {
			convertedDate = dateFormat.parse(dateselect);
			SimpleDateFormat sdfmonth = new SimpleDateFormat("MMM/yyyy/dd");
			monthday = sdfmonth.format(convertedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return String.valueOf(monthday);
	}

	/**
	 * Switches to the daily chart for the current month and the given activity position, swaps
	 * btn_first for btn_second and refreshes the arrow visibility.
	 */
	private void valuesToChart(int position) {
		flag = 0;
		GetActivityforDB(position);
		String date_month = getDateMonth(getDateTime());
		String[] separated = date_month.split("/");
		intMonth = separated[0];
		intyear = separated[1];
		month_no = Integer.parseInt(intMonth);
		tv1.setText(getShortMonth(month_no - 1));
		year_no = Integer.parseInt(intyear);
		tv2.setText(String.valueOf(year_no));

		chartTitle1 = GetActivityChartTitle(position);
		openBarChart(month_no, year_no, flag);
		btn_first.setVisibility(Button.GONE);
		btn_second.setVisibility(Button.VISIBLE);
		getButtonVisibilityValidation(month_no, year_no, 4, flag);
	}

	/**
	 * The value argument is not read, and the flag argument hides the static field of the same
	 * name. With flag 0 the month row is shown and the year arrows are set from the bounds; a year
	 * before released_year is moved to released_month and released_year and written back to
	 * month_no, year_no and the labels, so 2013 becomes "10" and "2014". Any other flag hides the
	 * month controls.
	 */
	public void getButtonVisibilityValidation(int month, int year, int value,
			int flag) {
		if (flag == 0) {
			plus_minusMonth.setVisibility(Button.VISIBLE);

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
			plus_minusMonth.setVisibility(Button.GONE);
		}
	}

	/**
	 * The year argument is not read; only January hides monthPrev and only December hides
	 * monthNext.
	 */
	private void checkMonthDisplay(int month, int year) {
		if (month == 1) {
			monthPrev.setVisibility(View.INVISIBLE);
			monthNext.setVisibility(View.VISIBLE);
		} else if (month == 12) {
			monthPrev.setVisibility(View.VISIBLE);
			monthNext.setVisibility(View.INVISIBLE);
		} else {
			monthPrev.setVisibility(View.VISIBLE);
			monthNext.setVisibility(View.VISIBLE);
		}
	}

}
