/*
 * A Gson-exposed model for one day's slots: a day ID, a daily quota in seconds, and a list of
 * `StartDuration` entries.
 */
package com.android.arsnova.utils.stats;

import com.android.arsnova.utils.model.PdlpModel;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SlotItem extends PdlpModel {
	
	@Expose protected String dayId;
	@Expose protected int quotaDaySeconds;
	/**
	 * Starts as an empty list, so an object built in code returns a list rather than null until a
	 * setter replaces it.
	 */
	@Expose List<StartDuration> startDurations = new ArrayList<StartDuration>();
	
	
	///////////////////////////////////
	/// GETTERS AND SETTERS        ////
	//////////////////////////////////
	public String getDayId() {
		return dayId;
	}
	public int getQuotaDaySeconds() {
		return quotaDaySeconds;
	}
	public List<StartDuration> getStartDurations() {
		return startDurations;
	}
	public void setDayId(String dayId) {
		this.dayId = dayId;
	}
	public void setQuotaDaySeconds(int quotaDaySeconds) {
		this.quotaDaySeconds = quotaDaySeconds;
	}
	public void setStartDurations(List<StartDuration> startDurations) {
		this.startDurations = startDurations;
	}

}
