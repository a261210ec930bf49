package com.android.arsnova.utils.stats;

import com.android.arsnova.utils.model.PdlpModel;
import com.google.gson.annotations.Expose;

public class StartDuration extends PdlpModel {
	@Expose protected int startHour = 0;
	@Expose protected int startMinute = 0;
	@Expose protected int duration = 0;
	@Expose protected int startSeconds = 0;

	///////////////////////////////////
	/// CONSTRUCTOR                ////
	//////////////////////////////////

	public StartDuration(){
		super();
	}

	/* Constructor from a start in seconds; the start minute is rounded to the nearest minute */
	public StartDuration(int startSeconds, int duration){
		super();
		this.duration = duration;
		setStartSeconds(startSeconds);
	}

	public StartDuration(StartDuration startDuration){
		super();
		this.startHour = startDuration.getStartHour();
		this.startSeconds = startDuration.getStartSeconds();
		this.startMinute = startDuration.getStartMinute();
		this.duration = startDuration.getDuration();
	}

		///////////////////////////////////
	/// GETTERS AND SETTERS        ////
	//////////////////////////////////
	public int getDuration() {
		return duration;
	}

	public int getStartHour() {
		return startHour;
	}

	public int getStartMinute() {
		return startMinute;
	}

	public int getStartSeconds() {
		return startSeconds;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setStartHour(int startHour) {
		this.startHour = startHour;
		// startSeconds is rebuilt from hour and minute, which drops any leftover seconds.
		this.startSeconds = this.startHour * 3600 + this.startMinute * 60;
	}

	public void setStartMinute(int startMinute) {
		this.startMinute = startMinute;
		this.startSeconds = this.startHour * 3600 + this.startMinute * 60;
	}

	public void setStartSeconds(int startSeconds) {
		this.startSeconds = startSeconds;
		this.startHour = this.startSeconds / 3600;
		this.startMinute = (this.startSeconds % 3600) / 60;
		// Rounds to the nearest minute: 3691 s gives hour 1, minute 1, and 31 leftover seconds
		// round it up to 2. A leftover of exactly 30 rounds down. Minute 60 moves to the next hour.
		if ((this.startSeconds % 60) > 30) this.startMinute += 1;
		if (this.startMinute == 60) { this.startMinute = 0; this.startHour += 1; }
	}
}
