/*
 * Repeats onTick: start schedules the first run, and each run re-posts itself after the current
 * interval until stop clears the flag and drops pending posts.
 */
package fr.pcsoft.wdjava.core.codepage;

import android.os.Handler;

public abstract class RepeatingTask extends Handler implements Runnable {
	private int		interval	= 0;
	private boolean	running		= false;

	public RepeatingTask(int interval) {
		this.interval = interval;
	}

	protected void onStop() {}

	public final int getInterval() {
		return interval;
	}

	public final void start(int delay) {
		removeCallbacks(this);
		running = true;
		if (delay == 0) {
			run();
		} else
			postDelayed(this, delay);
	}

	public final void startNow() {
		start(0);
	}

	public final void setInterval(int interval) {
		this.interval = interval;
	}

	public void stop() {
		running = false;
		removeCallbacks(this);
		onStop();
	}

	public abstract void onTick();

	public final boolean isRunning() {
		return running;
	}

	@Override
	public void run() {
		if (running) {
			onTick();
		}
		// Checked again because onTick may call stop, and the task must not re-post after that.
		if (running) {
			postDelayed(this, interval);
		}
	}
}
