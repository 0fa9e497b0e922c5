/*
 * One-shot listener that applies the closing transition when its activity finishes, then removes
 * itself from the window's activity listeners.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.app.Activity;
import android.content.res.Resources;

import fr.pcsoft.wdjava.ui.activite.WDActivityListener;
import fr.pcsoft.wdjava.ui.activite.WindowOpening;

final class ActivityFinishListener extends WDActivityListener {

	final int nAnimationEnFermeture;
	final WindowOpening ouverture;

	ActivityFinishListener(int animation, WindowOpening ouverture) {
		super();
		this.nAnimationEnFermeture = animation;
		this.ouverture = ouverture;
	}

	@Override
	public void onFinish(Activity activity) {
		try {
			int animin = 0;
			int animout = 0;
			Resources res = activity.getResources();
			// With -1 both ids stay 0, so overridePendingTransition(0, 0) runs and no animation is
			// shown.
			if (nAnimationEnFermeture != -1) {
				animin = TransitionHelper.getAnimationResId(res, nAnimationEnFermeture, true);
				animout = TransitionHelper.getAnimationResId(res, nAnimationEnFermeture, false);
			}
			if (animin >= 0 && animout >= 0)
				activity.overridePendingTransition(animin, animout);
		} finally {
			// This runs in finally so the listener is unregistered even if the resource lookup
			// throws.
			if (ouverture != null && ouverture.getFenetre() != null)
				ouverture.getFenetre().supprimerEcouteurActivite(this);
		}
	}
}
