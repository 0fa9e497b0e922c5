package fr.pcsoft.wdjava.core.codepage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

/**
 * Waits for a message on the main thread while still dispatching the others (e.g. until a dialog is dismissed).
 */
public final class MessageLoop {
	private static final Set<Integer> awaited = new HashSet<>();
	private static Handler handler = null;
	private static int lastId = 0;

	private MessageLoop() {
	}

	/** Thrown out of the nested loop when an awaited message arrives. */
	private static final class MessageReceived extends RuntimeException {
		final int id;

		MessageReceived(int id) {
			this.id = id;
		}
	}

	public static synchronized Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (awaited.remove(msg.what)) {
						throw new MessageReceived(msg.what);
					}
				}
			};
		}
		return handler;
	}

	public static synchronized int nextMessageId() {
		return ++lastId;
	}

	/**
	 * Runs the message loop until the message idMessage is posted to {@link #getHandler()}.
	 *
	 * @param timeout
	 *            Milliseconds after which the wait ends anyway, 0 for none.
	 * @param idMessage
	 *            The awaited message.
	 * @param mode
	 *            Kind of wait, not used by this loop.
	 * @param result
	 *            Receiver of a result, not used by this loop.
	 */
	public static void waitForMessage(long timeout, int idMessage, int mode, Object result) {
		final Handler h = getHandler();
		awaited.add(idMessage);
		if (timeout > 0) {
			h.sendEmptyMessageDelayed(idMessage, timeout);
		}
		try {
			Looper.loop();
		} catch (MessageReceived received) {
			if (received.id != idMessage) {
				throw received;
			}
		} finally {
			h.removeMessages(idMessage);
			awaited.remove(idMessage);
		}
	}
}
