/*
 * When run, sends a new message carrying the stored id to the stored handler, so it can be posted
 * to fire later.
 */
package fr.pcsoft.wdjava.core.codepage;

import android.os.Handler;
import android.os.Message;

final class MessagePoster implements Runnable {
	final int		 messageId;
	final Handler	 handler;

	MessagePoster( Handler handler, int messageId ) {
		this.handler = handler;
		this.messageId = messageId;
	}

	@Override
	public void run() {
		// On envoie le message au gestionnaire.
		Message.obtain( handler, messageId ).sendToTarget();
	}
}
