/*
 * Plain holder for one activity record, made of an id, an activity name, a date string and a
 * count, read and written through getters and setters.
 */
package com.ralredex.simplifity;

public class GridListHelper {

	int _id, _nooftimes;
	String _activityname, _date;

	
	public GridListHelper(){
		
	}
	
	public GridListHelper(int id, String activityname, String date){
		_id = id;
		_activityname = activityname;
		_date = date;
		
	}
	/**
	 * Used when no id is known yet; _id and _nooftimes keep their default of 0.
	 */
	public GridListHelper(String activityname,String date){ _activityname = activityname;
	_date = date;
	}
	
	
	public int getID(){
		return this._id;
	}
	public void setID(int id) {
		this._id = id;
	}
	public int getnooftimes() {
		return this._nooftimes;
	}
	public String getactivityname() {
		return this._activityname;
	}
	public void setactivityname(String activityname) {
		this._activityname = activityname;
	}
	public String getdate() {
		return this._date;
	}
	public void setdate(String date) {
		this._date = date;
	}
	public void setnooftimes(int noof) {
		this._nooftimes = noof;
	}
	
}
