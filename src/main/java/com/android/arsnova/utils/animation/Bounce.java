/*
 * Builds translate and scale animations for views. The static builders return fresh, independent
 * animations, while the instance methods read and then grow per-instance durations, so each Bounce
 * object gives a longer animation on every call and a new object restarts the sequence.
 * TranslateAnimation arguments are fromX, toX, fromY, toY offsets in pixels, each ending at the
 * view's own position.
 */
package com.android.arsnova.utils.animation;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.android.arsnova.utils.info.ScreenUtil;

import java.util.Random;

public final class Bounce {
	
	//////////
	// START CONSTANT AND FIELD
	//////////
	
	private int bounceDuration = 300;
	/**
	 * Same growth for the centre scale animation: 150, 225, 337, 505.
	 */
	private int scaleDuration = 150;
	/**
	 * Created lazily on the first getRandomDelay call.
	 */
	private Random random = null;
	
	//////////
	// END CONSTANT AND FIELD
	//////////
	
	//////////
	// START TOOL
	//////////
	
	public static TranslateAnimation getBounceAnimationForSlidingMenu() {
		final TranslateAnimation transAniTmp = 
    			new TranslateAnimation(50f, 0f, 0, 0);
		transAniTmp.setInterpolator(new BounceInterpolator());
		transAniTmp.setStartOffset(50);
		transAniTmp.setFillAfter(true);
		transAniTmp.setDuration(1000);
		return transAniTmp;
	}
	
	public static TranslateAnimation getBounceAnimationFromLeft() {
		final TranslateAnimation transAniTmp = 
    			new TranslateAnimation(-350f, 0f, 0, 0);
		transAniTmp.setInterpolator(new BounceInterpolator());
		transAniTmp.setStartOffset(350);
		transAniTmp.setFillAfter(true);
		transAniTmp.setDuration(1000);
		return transAniTmp;
	}
	
	public static TranslateAnimation getBounceAnimationFromTop() {
		final TranslateAnimation transAniTmp = 
    			new TranslateAnimation(0, 0, -100f, 0);
		transAniTmp.setInterpolator(new BounceInterpolator());
		transAniTmp.setStartOffset(100);
		transAniTmp.setFillAfter(true);
		transAniTmp.setDuration(1000);
		return transAniTmp;
	}
	
	public static TranslateAnimation getBounceAnimationFromTopNiqqelLogo() {
		final TranslateAnimation transAniTmp = 
    			new TranslateAnimation(0, 0, -200f, 0);
		transAniTmp.setInterpolator(new BounceInterpolator());
		transAniTmp.setStartOffset(200);
		transAniTmp.setFillAfter(true);
		transAniTmp.setDuration(1000);
		return transAniTmp;
	}
	
	public static TranslateAnimation getBounceAnimationFromTopPdlp(Activity activity) {
		final int screenHeight = ScreenUtil.getHeight(activity);
		// Starts a full screen height above the final position, so the view drops in from
		// off-screen; unlike the other translate builders, no fill-after or start offset is set.
		final TranslateAnimation transAniTmp = 
    			new TranslateAnimation(0, 0, screenHeight * -1, 0);
		transAniTmp.setInterpolator(new BounceInterpolator());
		transAniTmp.setDuration(1500);
		return transAniTmp;
	}
	
	/**
     * Scale animation doubling the size
     * @param durationScaleUp
     */
    public static ScaleAnimation setScaleAnimation(long durationScaleUp) {
    	final ScaleAnimation scaleUp;
		
		// Pivot 0,0 in the default absolute mode is the view's top-left corner, so the view grows
		// right and down to twice its size.
		scaleUp = new ScaleAnimation(1, 2, 1, 2, 0, 0);
		
		scaleUp.setDuration(durationScaleUp);
		
		return scaleUp;
    }
    
	public TranslateAnimation getBounceAnimationFromTopWithIncrementDelay() {
		final TranslateAnimation transAniTmp = 
    			new TranslateAnimation(0, 0, -100f, 0);
		transAniTmp.setInterpolator(new BounceInterpolator());
		transAniTmp.setStartOffset(100);
		transAniTmp.setFillAfter(true);
		transAniTmp.setDuration(bounceDuration);
		// The value is read before it grows, so the first call lasts 300 ms and the next 450 ms.
		bounceDuration += bounceDuration / 2;
		return transAniTmp;
	}
	
	public int getRandomDelay() {
		if(random == null) {
			random = new Random();
		}
		// nextInt(1500) gives 0 to 1499, so the delay ranges from 150 to 1649 ms.
		return random.nextInt(1500) + 150;
	}
	
	/**
     * Scale animation from the center, each call lasting longer
     * @param view
     */
    public void setScaleAnimationWithIncrementDelay(ImageView view) {
    	final ScaleAnimation scaleUp; 
		
		// Scales from nothing to full size around the view's centre, 0.5 of its own width and
		// height.
		scaleUp = new ScaleAnimation(
					0,
					1, 
					0, 
					1, 
					Animation.RELATIVE_TO_SELF, 
					0.5f, 
					Animation.RELATIVE_TO_SELF, 
					0.5f);
		scaleUp.setDuration(scaleDuration);
		scaleDuration += scaleDuration / 2;
		view.startAnimation(scaleUp);
    }
    
    /**
     * Scale animation from the center with a random duration
     * @param view
     */
    public void setScaleAnimationWithRandomDelay(ImageView view) {
    	final ScaleAnimation scaleUp; 
		
		scaleUp = new ScaleAnimation(
					0,
					1, 
					0, 
					1, 
					Animation.RELATIVE_TO_SELF, 
					0.5f, 
					Animation.RELATIVE_TO_SELF, 
					0.5f);
		// Each call draws a fresh random duration, so views started together finish at different
		// times.
		scaleUp.setDuration(getRandomDelay());
		view.startAnimation(scaleUp);
    }
    
	//////////////
	// END TOOL
	//////////////
}
