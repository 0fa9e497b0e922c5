package fr.pcsoft.wdjava.core.codepage;

import android.content.DialogInterface;
import android.os.Message;

final class DismissMessageListener implements DialogInterface.OnDismissListener {
	final int[]	idMessage;

	DismissMessageListener(final int[] idMessage) {
		this.idMessage = idMessage;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		// On envoie le message de fermeture au gestionnaire de messages.
		Message.obtain(MessageLoop.getHandler(), idMessage[0]).sendToTarget();
	}
}
