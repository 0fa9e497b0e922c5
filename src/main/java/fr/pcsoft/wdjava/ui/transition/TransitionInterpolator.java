package fr.pcsoft.wdjava.ui.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

/**
 * Linear interpolator that owns a TransitionAnimation built with a reference to itself and set to
 * use it as interpolator. The constructor wires them, startWithDrawable records the drawable and
 * starts the animation on the view, and reset drops all three references.
 */
public class TransitionInterpolator extends LinearInterpolator {
	
	private static final int	DEFAULT_FLAGS				= 2 ;
	//
	private static final int	FLAG_REVERSED				= 8;
	private static final int	FLAG_4						= 4;
	private static final int	FLAG_1						= 1;
	//
	View view = null;
	/**
	 * Bit set starting at 2; setReversed sets or clears only bit 8 and leaves the other bits as
	 * they are.
	 */
	int flags = 0;
	//
	Drawable drawable;
	/**
	 * L'animation actuelle.
	 */
	private Animation animation;

	/**
	 * Construction de l'interpolateur.
	 * <p>
	 * @param duration La durée de l'animation (10 au minimum).
	 * @param view La vue sur laquelle sera appliquée l'animation.
	 */
	public TransitionInterpolator(int duration, View view) {
		this.view = view;
		animation = new TransitionAnimation( this );
		// The duration is clamped to at least 10 ms here, while setDuration passes its value
		// through unclamped.
		animation.setDuration(Math.max(10,duration));
		animation.setInterpolator(this);
		flags = DEFAULT_FLAGS;
	}

	public final void setDuration(int duration) {
		animation.setDuration(duration);
	}

	public final void startWithDrawable(Drawable drawable) {
		this.drawable = drawable;
		if (view != null) {
			// Without a view the drawable is still stored, but no animation starts.
			view.startAnimation(animation);
		}
	}
	
	public final void setAnimationListener( Animation.AnimationListener listener )
	{
		if( animation!=null )
			animation.setAnimationListener(listener);
	}
	
	public final void setReversed(boolean reversed) {
		if( reversed)
			flags |= FLAG_REVERSED;
		else
			flags &= (~FLAG_REVERSED);
	}

	public final boolean hasDuration() {
		return animation.getDuration() > 0;
	}
	
	public void reset()
	{
		drawable = null;
		// After this, setAnimationListener does nothing because of its null check.
		animation = null;
		view = null;
	}
}
