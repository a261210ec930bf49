/*
 * Builds fade-out and fade-in AlphaAnimations that keep their end state; the two builders taking a
 * duration share one static duration, so passing 0 doubles whatever either one last used, e.g. 400
 * then 0 then 0 gives 400, 800, 1600.
 */
package com.android.arsnova.utils.animation;

import android.view.animation.AlphaAnimation;

public class Alpha {
	
	/////////////
	// START FIELD
	/////////////
	
	private static long duration = 0;
	
	/////////////
	// END FIELD
	/////////////
	
	/////////////
	// START METHOD
	/////////////
	
	public static AlphaAnimation getAlphaDownAnimation(long dur) {
		final AlphaAnimation alphaTmp = new AlphaAnimation(1, 0);
		alphaTmp.setFillAfter(true);
		// Zero means reuse and double the shared duration; before any nonzero call it is 0 and
		// doubling keeps it 0.
		if(dur == 0) {
			duration *= 2;
		}
		else {
			duration = dur;
		}
		alphaTmp.setDuration(duration);
		return alphaTmp;
	}
	
	public static AlphaAnimation getAlphaUpAnimation() {
		final AlphaAnimation alphaTmp = new AlphaAnimation(0, 1);
		alphaTmp.setFillAfter(true);
		alphaTmp.setDuration(1000);
		return alphaTmp;
	}
	
	public static AlphaAnimation getAlphaUpAnimation(long dur) {
		final AlphaAnimation alphaTmp = new AlphaAnimation(0, 1);
		alphaTmp.setFillAfter(true);
		if(dur == 0) {
			duration *= 2;
		}
		else {
			duration = dur;
		}
		alphaTmp.setDuration(duration);
		return alphaTmp;
	}
}
