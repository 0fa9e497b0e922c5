/*
 * Reads the interpolator's flags on every frame, so setting the reversed flag mid-run takes effect
 * at once. At time 0.25 the alpha is 0.75, or 0.25 when the flags include 8.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fades the view of a {@link TransitionInterpolator} out (in when reversed).
 */
class TransitionAnimation extends Animation {
	private static final int FLAG_REVERSED = 8;
	private final TransitionInterpolator interpolator;

	TransitionAnimation(TransitionInterpolator interpolator) {
		this.interpolator = interpolator;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		boolean reversed = (interpolator.flags & FLAG_REVERSED) != 0;
		t.setAlpha(reversed ? interpolatedTime : 1f - interpolatedTime);
	}
}
