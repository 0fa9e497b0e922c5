package fr.pcsoft.wdjava.ui.transition;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.codepage.MessageLoop;

/**
 * An image of part of an activity, laid over it; playing the transition fades the image away, revealing what the
 * activity shows now.
 */
class TransitionOverlay extends View {
	private final BitmapDrawable capture;

	TransitionOverlay(Activity activity, Rect rect) {
		super(activity);
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, rect.width()), Math.max(1, rect.height()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-rect.left, -rect.top);
		decor.draw(canvas);
		capture = new BitmapDrawable(activity.getResources(), bitmap);
		capture.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.width(), rect.height());
		params.leftMargin = rect.left;
		params.topMargin = rect.top;
		decor.addView(this, params);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		capture.draw(canvas);
	}

	/**
	 * Plays the transition.
	 *
	 * @param transition
	 *            The transition type; the image fades whatever the type.
	 * @param duration
	 *            Duration in milliseconds.
	 * @param wait
	 *            Whether to return only once the transition is over.
	 */
	void play(int transition, int duration, boolean wait) {
		final int idMessage = MessageLoop.nextMessageId();
		TransitionInterpolator interpolator = new TransitionInterpolator(duration, this);
		interpolator.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Message.obtain(MessageLoop.getHandler(), idMessage).sendToTarget();
			}
		});
		interpolator.startWithDrawable(capture);
		if (wait) {
			// at the latest a second after its end, should the image not be drawn (then it does not animate)
			MessageLoop.waitForMessage(duration + 1000L, idMessage, 0, null);
		}
	}

	void remove() {
		((ViewGroup) getParent()).removeView(this);
	}
}
