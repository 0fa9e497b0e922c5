package fr.pcsoft.wdjava.ui.transition;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.activite.WindowOpening;
import fr.pcsoft.wdjava.ui.champs.FieldComponent;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Gestion des transitions des fenêtres.
 */
public class TransitionHelper {
	
    /**
    * Transition de page : sans.
    */
   public final static int TRANSITION_MINUS_1_PUBLIC = -1;

   /**
    * Transition de page : sans.
    */
   private final static int TRANSITION_MINUS_1 = -1;

	public final static int TRANSITION_DEFAUT = 0;
	
	/**
	 * Transition de page : fondu enchaîné.
	 */
	private final static int TRANSITION_FONDU = 1;
	
	private final static int TRANSITION_2 = 2;
	
	private final static int TRANSITION_3 = 3;
	
	private final static int TRANSITION_4 = 4;
	
	private final static int TRANSITION_5 = 5;
	
	private final static int TRANSITION_6 = 6;
	
   private final static int TRANSITION_7 = 7;
   
	private final static int TRANSITION_8 = 8;
	
	private final static int TRANSITION_9 = 9;
	
   private final static int TRANSITION_10 = 10;
   
   private final static int TRANSITION_11 = 11;
   
   private final static int TRANSITION_12 = 12;
   
   private final static int TRANSITION_13 = 13;

	private final static int TRANSITION_14 = 14;
	
   private final static int TRANSITION_15 = 15;

	private final static int TRANSITION_16 = 16;

	public final static int TRANSITION_65536	    = 65536;
	
	public final static int TRANSITION_131072	  = 131072;
	
	public final static int TRANSITION_196608	  = 196608;
	
	private static final String[] strings	=	{
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars("")),
		decodeChars( stringToChars(""))
	};

	
    /**
     * Décodage d'une chaîne de caractères selon une méthode de décodage par ou exclusif.
     * <p>
     * 
     * @param pChars La chaîne de caractères à décoder.
     * @return La chaîne de caractères décodée.
     */
	private static String decodeChars(char[] pChars) {
		int nMax = pChars.length;
		
		for(int i=0;i<nMax;i++)
		{
			char c = pChars[i];
			char c2;
			switch (i%5) {
				case 0:
					c2 = 103;
					break;
				case 1:
					c2 = 127;
					break;
				case 2:
					c2 = 13;
					break;
				case 3:
					c2 = 77;
					break;
				default:
					c2 = 54;
					break;
			}
			pChars[i] = (char)(c^c2);
		}
		return (new String(pChars)).intern();
	}
	
	/**
	 * Conversion d'une chaîne de caractères en tableau de caractères pour décodage.
	 * <p>
	 * @param pString La chaîne de caractères à décoder.
	 * @return la chaîne de caractères convertie en un tableau de caractères.
	 */
	private static char[] stringToChars(String pString) {
		char[] tChars = pString.toCharArray();
		if( tChars.length == 1)
			tChars[0] ^= '6'; 
		return tChars;
    }
	
	private static TransitionOverlay pendingOverlay = null;

	/**
	 * Obtention de l'identifiant de la <i>ressource</i> <b>Animation</b> selon le mode de transition
	 * utilisé. Le paramètre <i>in</i> indique s'il s'agit de l'animation d'entrée ou de sortie.
	 * <p>
	 * @param res La <i>ressource</i> de l'application.
	 * @param transition Le mode de transition.
	 * @param in <code>true</code> pour l'animation d'entrée, <code>false</code> pour l'animation de sortie.
	 * @return L'identifiant de la ressource permettant d'appliquer la transition.
	 */
	final static int getAnimationResId(Resources res, int transition, boolean in) {
		
		String sCode = "";
		
		switch( transition )
		{
			case TRANSITION_FONDU :
				return in?android.R.anim.fade_in : android.R.anim.fade_out;
			case TRANSITION_2:
				sCode = strings[7];
			break;
			case TRANSITION_3:
				sCode = strings[6];
			break;
			case TRANSITION_4:
				sCode = strings[1];
			break;
			case TRANSITION_5:
				sCode = strings[3];
			break;
			case TRANSITION_6:
				sCode = strings[4];
			break;
			case TRANSITION_7:
				sCode = strings[11];
			break;
			case TRANSITION_8:
				sCode = strings[9];
			break;
			case TRANSITION_9:
				sCode = strings[5];
			break;
			case TRANSITION_15:
				sCode = strings[10];
			break;
			case TRANSITION_16:
				sCode = strings[8];
			break;
			default:
				fr.pcsoft.wdjava.core.debug.Assertion.fail( strings[2]);
			break;
		}
		
		sCode+=in?strings[12]:strings[0];
		
		return res.getIdentifier( sCode, strings[13], WDProjet.getInstance().getPackageRacine());
	}

	/**
	 * Lancement de la transition préparée par {@link #showOverlayAt(FieldComponent,int,int,int,int)}.
	 * <p>
	 * @param transition Le type de transition.
	 * @param duration Durée de la transition (multipliée par 10 avant application).
	 */
	public static final void showPendingOverlay(int transition, int duration) {
		if(pendingOverlay==null )
			WDErreurManager.raiseError( new String[]{LocalizedMessages.getMessage(strings[14])});
		try {
			pendingOverlay.play(transition, Math.max(0, duration * 10), true);
		} finally {
			if( pendingOverlay.getParent()!=null )
				pendingOverlay.remove();
			pendingOverlay = null;
		}
	}
    
    public static final void overrideActivityTransition( WindowOpening ouverture, int type)
	{
    	int nAnimationOuverture = 0;
	    int nAnimationEnFermeture = 0;
	    switch( type )
		{
			case TRANSITION_65536:
			{
				nAnimationOuverture = TRANSITION_3;
				nAnimationEnFermeture = TRANSITION_2;
			}
			break;
			case TRANSITION_131072:
			{
				nAnimationOuverture = TRANSITION_8;
				nAnimationEnFermeture = TRANSITION_15;
			}
			break;
			case TRANSITION_196608:
			{
				nAnimationOuverture = TRANSITION_16;
				nAnimationEnFermeture = TRANSITION_16;
			}
			break;
			case TRANSITION_MINUS_1:
			{
				nAnimationOuverture = TRANSITION_MINUS_1;
				nAnimationEnFermeture = TRANSITION_MINUS_1;
			}
			break;
			default:
			{
				fr.pcsoft.wdjava.core.debug.Assertion.fail( strings[2]);
			}
			// un type inconnu est ensuite traité comme TRANSITION_DEFAUT
			case TRANSITION_DEFAUT:
			{
				FieldComponent comp;
				{
					// pas de transition sauf pour une fenêtre maximisée appelée depuis une zone répétée ou multiligne
					boolean bSansTransition = true;
					if( ouverture.getFenetre()!=null && ouverture.getFenetre().isMaximisee() )
					{
						UIElement element = WDAppelContexte.getContexte().getCurrentElement();
						if( element!=null )
						{
							if( (comp = element.checkType(FieldComponent.class))!=null )
							{
								bSansTransition = comp.checkType(WDZoneRepetee.class)==null &&
										comp.checkType(fr.pcsoft.wdjava.ui.champs.zml.MultilineZoneField.class)==null &&
										comp.getChampParent( WDZoneRepetee.class)==null &&
										comp.getChampParent( fr.pcsoft.wdjava.ui.champs.zml.MultilineZoneField.class)==null;
							}
						}
					}
					if( bSansTransition)
					{
						return;
					}
				}
				nAnimationOuverture = TRANSITION_3;
				nAnimationEnFermeture = TRANSITION_2;
			}
			break;
		}
		Resources res = ouverture.getActivite().getResources();
		
		int animin = 0;
		int animout = 0;
		if( nAnimationOuverture != TRANSITION_MINUS_1 )
		{
			animin = getAnimationResId(res, nAnimationOuverture, true);
			animout = getAnimationResId(res, nAnimationOuverture, false);
		}
	    if( animin >= 0 && animout >= 0 )
	    	ouverture.getActivite().overridePendingTransition( animin, animout );
	    ouverture.getFenetre().ajouterEcouteurActivite( new ActivityFinishListener( nAnimationEnFermeture, ouverture ));
	}

	/**
	 * Préparation de la surface de recouvrement d'une transition.
	 * <p>
	 * @param comp Le champ dont la fenêtre est recouverte.
	 * @param gauche Limite gauche du recouvrement par l'animation.
	 * @param haut Limite haute du recouvrement par l'animation.
	 * @param largeur Largeur de la surface de recouvrement.
	 * @param hauteur Hauteur de la surface de recouvrement.
	 */
	public static final void showOverlayAt(FieldComponent comp, int gauche, int haut, int largeur, int hauteur) {
		if (pendingOverlay != null)
			WDErreurManager.raiseError(new String[]{LocalizedMessages.getMessage(strings[15])});

		Rect rect = new Rect();
		
		View vue;
		if (gauche == -1 && haut == -1 && largeur == -1 && hauteur == -1) {
			vue = comp.getCompPrincipal();
			rect.right = vue.getWidth();
			rect.bottom = vue.getHeight();
		} else {
			WDFenetre fenetre = comp.checkType(WDFenetre.class);
			if (fenetre == null)
				fenetre = comp.getFenetreMere();
			vue = fenetre.getCompConteneur();
			
			int nLargeur = vue.getWidth();
			int nHauteur = vue.getHeight();
			
			rect.left = Math.min(Math.max(0, gauche), nLargeur);
			rect.top = Math.min(Math.max(0, haut), nHauteur);
			rect.right = rect.left + largeur;
			rect.right = Math.min(Math.max(0, rect.right ), nLargeur);
			rect.bottom = rect.top + hauteur;
			rect.bottom = Math.min(Math.max(0, rect.bottom), nHauteur);
		}
		
		int[] tDecalage = new int[2];
		vue.getLocationInWindow(tDecalage);

		rect.left += tDecalage[0];
		rect.top += tDecalage[1];
		rect.right += tDecalage[0];
		rect.bottom += tDecalage[1];
		
		pendingOverlay = new TransitionOverlay(ActivityTracker.getCurrentActivity(),rect);
	}
}
