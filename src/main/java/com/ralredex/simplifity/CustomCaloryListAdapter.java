/*
 * List adapter for stored calorie rows, each a map from column names to text. The constructor
 * copies the calories_type, calories and _id values into three arrays indexed like the list, and
 * getView binds the first two to a recycled row. Tapping a row's image asks for confirmation. It
 * then deletes the record by its _id through CalorieView and removes the same index from the list
 * and all three arrays before refreshing, since getCount reads the list size while getView reads
 * the arrays.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CustomCaloryListAdapter extends BaseAdapter {
 
  private final Activity context;
  /**
   * Shared with the caller, not copied, so a delete also removes the row from the caller's list.
   */
  List<HashMap<String, String>> _todayCalory;
  private String[] name;
  private String[] calories;
  private String[] _id;
  public CustomCaloryListAdapter(Context cont, List<HashMap<String, String>> _todayCalory) {
	  this.context = (Activity) cont;
      this._todayCalory = _todayCalory;
      copyToStringArray();
  }

  /**
   * Each row is copied before it.remove() empties the copy, so getItem still returns the caller's
   * rows. A missing key leaves null at that index.
   */
  private void copyToStringArray() {
	  // The arrays are sized from the list so that index i in each one matches row i.
	  this.name = new String[_todayCalory.size()];
	  this.calories = new String[_todayCalory.size()];
	  this._id = new String[_todayCalory.size()];
	  for(int i=0; i < _todayCalory.size(); i++){
		  HashMap<String, String> tmpData;
		  tmpData = new HashMap<String, String>(_todayCalory.get(i));
		  final Set<String> key = tmpData.keySet();//Lis consisting only keys in the HashMap
		  final Iterator<String> it = key.iterator();//Get an Iterator so you can iterate through the list
		  while(it.hasNext()){
			  final String hmKey = it.next();
			  if(hmKey.equals("calories_type")){
				  name[i] = tmpData.get(hmKey);
			  }else if(hmKey.equals("calories")){
				  calories[i] = tmpData.get(hmKey);
			  }else if(hmKey.equals("_id")){
				  _id[i] = tmpData.get(hmKey);
			  }
			  it.remove();
		  }
	  }
  }

  // Returns a copy of the array without the element at index
  private static String[] removeAt(String[] values, int index) {
	  // Example: {a, b, c} with index 1 copies a, then copies c into slot 1, giving {a, c}; index
	  // must lie within the array.
	  String[] result = new String[values.length - 1];
	  System.arraycopy(values, 0, result, 0, index);
	  System.arraycopy(values, index + 1, result, index, values.length - index - 1);
	  return result;
  }
 
  @Override
  public View getView(final int position, View view, ViewGroup parent) {
    View rowView = view;
    // reuse views
    if (rowView == null) {
        LayoutInflater inflater = context.getLayoutInflater();
        rowView = inflater.inflate(R.layout.listitem_calroir, parent, false);
        // configure view holder
        ViewHolder viewHolder = new ViewHolder();
       
        viewHolder.txtTitle = (TextView) rowView.findViewById(R.id.textView1);
        viewHolder.txtCalorie = (TextView) rowView.findViewById(R.id.num_name);
        viewHolder.imageViewoff = (ImageView) rowView.findViewById(R.id.imageView1);
        
        rowView.setTag(viewHolder);
    }
 
    // fill data
    ViewHolder holder = (ViewHolder) rowView.getTag();
    holder.txtTitle.setText(name[position]);
    holder.txtCalorie.setText(calories[position]+" cal");
    // A new listener is set on every bind so that it captures this bind's position; after a
    // delete, notifyDataSetChanged rebinds the rows with their shifted positions.
    holder.imageViewoff.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
	        dialog.setIcon(R.drawable.ic_launcher);
	        dialog.setTitle("Are you sure want to delete calory value?");
	        dialog.setCancelable(false);
	        dialog.setPositiveButton("Yes",
	        new DialogInterface.OnClickListener() {
	          public void onClick(final DialogInterface dialog, final int which) {
	        	  Toast.makeText(context, "Value deleted", Toast.LENGTH_SHORT).show();
	        	  CalorieView view = new CalorieView();
	        	  // The _id value must hold integer text for this parse.
	        	  view.removeData(Integer.parseInt(_id[position]));
	        	  _todayCalory.remove(position);
	        	  name = removeAt(name, position);
	        	  calories = removeAt(calories, position);
	        	  _id = removeAt(_id, position);
	        	  notifyDataSetChanged();
	        	  
	          }
	        });
	        dialog.setNegativeButton("Cancel",
	        new DialogInterface.OnClickListener() {
	          public void onClick(final DialogInterface dialog, final int which) {
	        	  Toast.makeText(context, "Cancel Clicked", Toast.LENGTH_SHORT).show();
	          }
	        });
	        dialog.show();
			
		}
	});
    return rowView;
  }
  
  @Override
  public int getCount() 
  {
      return _todayCalory.size();
  }

  @Override
  public Object getItem(int position) 
  {
      return _todayCalory.get(position);
  }

  @Override
  public long getItemId(int position) 
  {
      // Returns the position, not the stored _id, so item ids shift after a delete.
      return position;
  }
 
  static class ViewHolder {
    public TextView txtTitle,txtCalorie;
    public ImageView imageViewoff;
  }
}
