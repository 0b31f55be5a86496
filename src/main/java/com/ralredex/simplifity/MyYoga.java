/*
 * Shows a sized popup activity where a spinner picks a group of yoga poses, each group being a
 * list of indices into three parallel resource arrays of images, descriptions and video URLs. On
 * each selection the old thumbnails and lists are cleared and the image TypedArray is obtained
 * afresh, and then fillArrayList builds one 75x75 thumbnail per index into a horizontal strip.
 * Thumbnail ids equal their list position, so onClick and videoBtn use selectedId to read the
 * matching entry from imageList, descList and videoList. fillArrayList recycles and nulls
 * completeImages, which is why the selection listener must obtain it again before every fill.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MyYoga extends Activity implements View.OnClickListener{
	
	Spinner sp;
	LinearLayout ll;
	ImageView mImage;
	TextView mText;
	int selectedId;
	List<Integer> imageList;
	List<String> descList;
	List<String> videoList;
	TypedArray completeImages ;
	String[] completeString;
	String[] videoString;
	
	/**
	 * Each array holds positions in myyoga_image, myyoga_string and myyoga_string_video for one
	 * spinner entry; addArrayList maps spinner positions 0 to 8 to these arrays in declaration
	 * order.
	 */
	int heartArray[] = new int[]{1,7,8,0};
	int bloodArray[] = new int[]{1,10,12,16,0};
	int brainArray[] = new int[]{9,10,11,0};
	int stressArray[] = new int[]{3,8,9,11,17,0};
	int kneesArray[] = new int[]{3,4,5,6,0};
	int lungsArray[] = new int[]{3,7,8,0};
	int backacheArray[] = new int[]{7,8,11,13,0};
	int weightArray[] = new int[]{1,7,16,17,0};
	int absArray[] = new int[]{7,14,16,17};
	/**
	 * Filled by getDeviceSize with the display size in pixels and shared by all instances because
	 * they are static.
	 */
	static int width;
	static int height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the size calculation below, which reads width and height.
		getDeviceSize(this);
		setTitle("simpliYoga");
		// Android only accepts window features requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window is sized to 95% of the screen width and 90% of its height; for example, a
		// 1080x1920 display gives 1026x1728.
		int deviceWidth = (int) (width*0.95f);
		int deviceHeight = (int) (height*0.9f);
		setContentView(R.layout.my_yoga);
		Utils.pushbtnClickedEvent(MyYoga.this, "SimpliYoga");
		getWindow().setLayout(deviceWidth, deviceHeight);
		sp = (Spinner)findViewById(R.id.spinner1);
		ll = (LinearLayout)findViewById(R.id.myImageLinear);
		mImage = (ImageView)findViewById(R.id.imageView1);
		mText = (TextView)findViewById(R.id.textView1);
		mText.setMovementMethod(new ScrollingMovementMethod());
		imageList = new ArrayList<Integer>();
		descList = new ArrayList<String>();
		videoList = new ArrayList<String>();
		completeImages = getResources().obtainTypedArray(R.array.myyoga_image);
		completeString = getResources().getStringArray(R.array.myyoga_string);
		videoString = getResources().getStringArray(R.array.myyoga_string_video);
		TextView buttonAbout = (TextView) findViewById(R.id.about_option);
		buttonAbout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{	
				Utils.pushbtnClickedEvent(MyYoga.this,"SimpliYoga - Help Icon Clicked");
				AlertDialog.Builder dialog = new AlertDialog.Builder(MyYoga.this);
				dialog.setIcon(R.drawable.ic_launcher);
				dialog.setTitle("simpliYoga");
				dialog.setMessage(getResources().getString(R.string.about_simpliyoga));
				dialog.setCancelable(false);
				dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				AlertDialog alert = dialog.create();
				alert.show();
				WindowManager.LayoutParams params = alert.getWindow().getAttributes();
				// The message view is looked up after show(), once the dialog's content exists, so
				// that its text size can be set to 15.
				TextView temp = (TextView)alert.findViewById(android.R.id.message); 
				temp.setTextSize(15);
			}
		});
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(
					AdapterView<?> parent,final View view, final int position, long id) {
				ll.removeAllViews();
				imageList.clear();
				descList.clear();
				videoList.clear();
				// The array is null here after a previous fill, and it is not null on the first
				// selection after onCreate, so both cases must be handled before obtaining it
				// again.
				if (completeImages != null)
					completeImages.recycle();
				completeImages = getResources().obtainTypedArray(R.array.myyoga_image);
				// Filling is posted to run after this callback returns, rather than inside the
				// selection event.
				sp.post(new Runnable() {
					public void run() {
						addArrayList(position);
					}
				});
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	public void rules(View view){
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(MyYoga.this);
		dialog.setIcon(R.drawable.ic_launcher);
		dialog.setTitle("General Rules");
		dialog.setMessage(getResources().getString(R.string.general_rules));
		dialog.setCancelable(false);
		dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = dialog.create();
		alert.show();
		WindowManager.LayoutParams params = alert.getWindow().getAttributes();
		TextView temp = (TextView)alert.findViewById(android.R.id.message); 
		temp.setTextSize(15);
	
	}
	
	public void close(View view){
		finish();
	}
	/**
	 * Positions outside 0 to 8 leave the strip and the lists empty.
	 */
	protected void addArrayList(int position) {
		switch (position) {
		case 0:
			fillArrayList(heartArray);
			break;
		case 1:
			fillArrayList(bloodArray);
			break;
		case 2:
			fillArrayList(brainArray);
			break;
		case 3:
			fillArrayList(stressArray);
			break;
		case 4:
			fillArrayList(kneesArray);
			break;
		case 5:
			fillArrayList(lungsArray);
			break;
		case 6:
			fillArrayList(backacheArray);
			break;
		case 7:
			fillArrayList(weightArray);
			break;
		case 8:
			fillArrayList(absArray);
			break;
		default:
			break;
		}
	}
	/**
	 * Relies on the lists having been cleared and completeImages re-obtained just before, because
	 * position i in imageList must match thumbnail id i.
	 */
	private void fillArrayList(int[] array) {
		for (int i = 0; i < array.length; i++) {
			int id = array[i];
			imageList.add(completeImages.getResourceId(id, -1));
			descList.add(completeString[id]);
			videoList.add(videoString[id]);
			ImageView option = new ImageView(MyYoga.this);
			// Decodes the full image and then crops and scales it to a 75x75 thumbnail.
			Bitmap bmp = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(getResources(), imageList.get(i)), 75, 75);
			option.setImageBitmap(bmp);
			// Setting the id to the loop index lets onClick use getId() as an index into the three
			// lists.
			option.setId(i);
			option.setPadding(0, 0, 10, 0);
			option.setOnClickListener(MyYoga.this);
			ll.addView(option);
		}
		completeImages.recycle();
		completeImages = null;
		// The first pose of the new group is shown right away, so the array passed in needs at
		// least one entry.
		selectedId = 0;
		Bitmap bmp = getBitmap(0);
		mImage.setImageBitmap(bmp);
		mText.setText(descList.get(0));
		
	}
	public void videoBtn(View v){
		Utils.pushbtnClickedEvent(MyYoga.this, "SimpliYoga - Watch Video");
		// selectedId is the last tapped thumbnail, or 0 right after a group is loaded.
		String url = videoList.get(selectedId);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	@Override
	public void onClick(View view) {
		selectedId = view.getId();
		Bitmap bmp = getBitmap(selectedId);
		mImage.setImageBitmap(bmp);
		mText.setText(descList.get(selectedId));
	}
	/**
	 * Always scales to 400x400 with filtering, whatever the source's aspect ratio.
	 */
	public Bitmap getBitmap(int id){
		int dh = 400;
		int dw = 400;
		Bitmap src = BitmapFactory.decodeResource(getResources(), imageList.get(id));
		return Bitmap.createScaledBitmap(src, dw, dh, true);
	}
	public static void getDeviceSize(Context cont) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) cont).getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;
	}
}
