package fr.pcsoft.wdjava.ui.transition;

import android.app.Activity;
import android.content.res.Resources;

import fr.pcsoft.wdjava.ui.activite.WDActivityListener;
import fr.pcsoft.wdjava.ui.activite.ShapeSwitchMap;

final class ActivityFinishListener extends WDActivityListener {

	final int nAnimationEnFermeture;
	final ShapeSwitchMap activite;

	ActivityFinishListener(int animation, ShapeSwitchMap activite) {
		super();
		this.nAnimationEnFermeture = animation;
		this.activite = activite;
	}

	@Override
	public void onFinish(Activity activity) {
		try {
			int animin = 0;
			int animout = 0;
			Resources res = activity.getResources();
			if (nAnimationEnFermeture != -1) {
				animin = TransitionHelper.getAnimationResId(res, nAnimationEnFermeture, true);
				animout = TransitionHelper.getAnimationResId(res, nAnimationEnFermeture, false);
			}
			if (animin >= 0 && animout >= 0)
				activity.overridePendingTransition(animin, animout);
		} finally {
			if (activite != null && activite.getFenetre() != null)
				activite.getFenetre().supprimerEcouteurActivite(this);
		}
	}
}
