package com.android.arsnova.utils.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class GenericAnalyticsEntryPoint {
	
	//////////
	// START CONSTANT
	//////////
	
	public static final String TAG = "GenericAnalyticsEntryPoint";
	
	//////////
	// END CONSTANT
	//////////
	
	public static void event(String categoryId, String actionId, String labelId, long value, Context context) {
		// Any Exception or Error from the tracker is caught and printed, so a failed analytics hit
		// never reaches the caller.
		try {
			EasyTracker tracker = EasyTracker.getInstance(context);

	    	// MapBuilder.createEvent().build() returns a Map of event fields and values
	    	// that are set and sent with the hit.
	        tracker.send(MapBuilder
	            .createEvent(categoryId,     // Event category (required)
	                         actionId,  // Event action (required)
	                         labelId,   // Event label
	                         value)            // Event value
	           .build());
	        
        } catch(Exception e) {
			e.printStackTrace();
		} catch(Error err) {
			err.printStackTrace();
		}
	}
	
	/**
	 * Same as the overload above, but passes a null event value, so the hit carries no value
	 * field.
	 */
	public static void event(String categoryId, String actionId, String labelId, Context context) {
		try {
			EasyTracker tracker = EasyTracker.getInstance(context);
			
			// MapBuilder.createEvent().build() returns a Map of event fields and values
	    	// that are set and sent with the hit.
	        tracker.send(MapBuilder
	            .createEvent(categoryId,     // Event category (required)
	                         actionId,  // Event action (required)
	                         labelId,   // Event label
	                         null)            // Event value
	           .build());
	        
		} catch(Exception e) {
			e.printStackTrace();
		} catch(Error err) {
			err.printStackTrace();
		}
	}
	
	/**
	 * Pass the same activity to start and stop, so the tracker can pair the two calls.
	 */
	public static void start(Context context, Activity activity) {
		EasyTracker easyTracker = EasyTracker.getInstance(context);
		easyTracker.activityStart(activity);
	}
	
	public static void stop(Context context, Activity activity) {
		EasyTracker easyTracker = EasyTracker.getInstance(context);
		easyTracker.activityStop(activity);
	}
}
