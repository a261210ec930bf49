/*
 * Checks the durations, offsets and repeat settings of the animations the library builds. The drop
 * animation's start position is measured by running it at time zero on a screen of known size.
 */
package com.android.arsnova.utils.animation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Alpha, blink and bounce animations (job 2).
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    @Test
    public void alphaSharesItsDuration() {
        // These expectations run in order and depend on one another. After 400, each zero argument
        // gives twice the last such duration, 800 and then 1600. The no-argument call's 1000 stays
        // out of that chain, so the last call gives 3200.
        assertEquals(400, Alpha.getAlphaDownAnimation(400).getDuration());
        assertEquals(800, Alpha.getAlphaDownAnimation(0).getDuration());
        assertEquals(1600, Alpha.getAlphaUpAnimation(0).getDuration());
        assertEquals(1000, Alpha.getAlphaUpAnimation().getDuration());
        assertEquals(3200, Alpha.getAlphaDownAnimation(0).getDuration());
    }

    @Test
    public void bounceDelaysGrow() {
        Bounce bounce = new Bounce();
        // Each call on the same Bounce is expected to grow by half: 300, then 300 × 1.5 = 450,
        // then 450 × 1.5 = 675.
        assertEquals(300, bounce.getBounceAnimationFromTopWithIncrementDelay().getDuration());
        assertEquals(450, bounce.getBounceAnimationFromTopWithIncrementDelay().getDuration());
        assertEquals(675, bounce.getBounceAnimationFromTopWithIncrementDelay().getDuration());
        assertEquals(350, Bounce.getBounceAnimationFromLeft().getStartOffset());
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-mdpi")
    public void bounceDropsFromOneScreenHeightAbove() {
        // The qualifiers give a screen 700 dp tall at mdpi, where one dp is one pixel, so one
        // screen height is 700 pixels.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TranslateAnimation drop = Bounce.getBounceAnimationFromTopPdlp(activity);
        // Initializing with a 400 by 700 parent and sampling at time zero gives the translation at
        // the very start of the drop.
        drop.initialize(100, 100, 400, 700);
        drop.setStartTime(0);
        Transformation start = new Transformation();
        drop.getTransformation(0, start);
        float[] values = new float[9];
        start.getMatrix().getValues(values);
        // MTRANS_Y holds the matrix's vertical translation; -700 means the view starts one full
        // screen height above its place.
        assertEquals(-700f, values[Matrix.MTRANS_Y], 0.01f);
        assertEquals(1500, drop.getDuration());
    }

    @Test
    public void blinkRepeatsForEverInReverse() {
        ImageView view = new ImageView(Robolectric.buildActivity(Activity.class).get());
        Blink.blinkAnimation(view);
        // blinkAnimation is expected to have started the animation on the view, so the test reads
        // it back from the view.
        Animation blink = view.getAnimation();
        assertEquals(Animation.INFINITE, blink.getRepeatCount());
        assertEquals(Animation.REVERSE, blink.getRepeatMode());
        assertEquals(500, blink.getDuration());
    }
}
