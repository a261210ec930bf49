package com.android.arsnova.utils.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Blink {
	
	//////////////
	// START TOOL
	//////////////
	
	/** Animation that make the given ImageView blink for ever */
	public static void blinkAnimation(ImageView view) {
		final Animation blinkTmp = new AlphaAnimation(0, 1);
		blinkTmp.setDuration(500);
		// The 20 ms offset delays only the first start, not each repeat.
		blinkTmp.setStartOffset(20);
		blinkTmp.setRepeatMode(Animation.REVERSE);
		blinkTmp.setRepeatCount(Animation.INFINITE);
		view.startAnimation(blinkTmp);
	}

	/** Animation that make the given RelativeLayout blink for ever */
	public static void blinkAnimation(RelativeLayout rl) {
		final Animation blinkTmp = new AlphaAnimation(0, 1);
		blinkTmp.setDuration(500);
		blinkTmp.setStartOffset(20);
		blinkTmp.setRepeatMode(Animation.REVERSE);
		blinkTmp.setRepeatCount(Animation.INFINITE);
		rl.startAnimation(blinkTmp);
	}
	
	/** Animation that make the given RelativeLayout blink for ever */
	public static void blinkAnimationSlow(RelativeLayout rl) {
		final Animation blinkTmp = new AlphaAnimation(0, 1);
		blinkTmp.setDuration(1500);
		blinkTmp.setStartOffset(20);
		blinkTmp.setRepeatMode(Animation.REVERSE);
		blinkTmp.setRepeatCount(Animation.INFINITE);
		rl.startAnimation(blinkTmp);
	}
}
