/*
 * Filters text typed into a field keystroke by keystroke, by returning either the text to insert
 * or REJECTED_VALUE. setMode picks a numbered mode and sets up to two regular expressions, a step
 * filter used on normal typing, an afterStep filter used when acceptance is forced, a maximum
 * length and a localized error message. On each edit, formatWithOptions runs the step on the
 * inserted text and splices the result into the displayed text. If the mode has a primary pattern,
 * it truncates the spliced text to the maximum length and checks that the whole string matches.
 * The filters get this instance at construction, and the selection positions live in a static
 * array shared by every instance.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;
import java.util.regex.Pattern;

/**
 * Cette classe permet de filtrer à la volée une saisie.
 *<br>Elle sera utilisée lors de la saisie d'un champ de saisie, et permettra de valider la chaine de caractères saisies à la volée,
 * de manière à accepter les caractères saisis, ou de les interdire.
 *<br>Il est également possible de traduire une saisie dans un autre format.
 */
public class MaskFilter implements MaskEditor{
	/**
	 * Modes disponibles
	 */
	  static public final int MODE_0		= 0;
	/**
	 * Mode numbers accepted by setMode; every value from MODE_1 to MODE_63 has its own case there,
	 * and MODE_0 falls to the default case, which leaves all filtering off.
	 */
	public static final int MODE_1	= 1;
	public static final int MODE_2	= 2;
	public static final int MODE_3	= 3;
	public static final int MODE_4	= 4;
	public static final int MODE_5	= 5;
	public static final int MODE_6	= 6;
	public static final int MODE_7	= 7;
	public static final int MODE_8	= 8;
	public static final int MODE_9	= 9;
	public static final int MODE_10	= 10;
	public static final int MODE_11	= 11;
	public static final int MODE_12	= 12;
	public static final int MODE_13	= 13;
	public static final int MODE_14	= 14;
	public static final int MODE_15	= 15;
	public static final int MODE_16	= 16;
	public static final int MODE_17	= 17;
	public static final int MODE_18	= 18;
	public static final int MODE_19	= 19;
	public static final int MODE_20	= 20;
	public static final int MODE_21	= 21;
	public static final int MODE_22	= 22;
	public static final int MODE_23	= 23;
	public static final int MODE_24	= 24;
	public static final int MODE_25	= 25;
	public static final int MODE_26	= 26;
	public static final int MODE_27	= 27;
	public static final int MODE_28	= 28;
	public static final int MODE_29	= 29;
	public static final int MODE_30	= 30;
	public static final int MODE_31	= 31;
	public static final int MODE_32	= 32;
	public static final int MODE_33	= 33;
	public static final int MODE_34	= 34;
	public static final int MODE_35	= 35;
	public static final int MODE_36	= 36;
	public static final int MODE_37	= 37;
	public static final int MODE_38	= 38;
	public static final int MODE_39	= 39;
	public static final int MODE_40	= 40;
	public static final int MODE_41	= 41;
	public static final int MODE_42	= 42;
	public static final int MODE_43	= 43;
	public static final int MODE_44	= 44;
	public static final int MODE_45	= 45;
	public static final int MODE_46	= 46;
	public static final int MODE_47	= 47;
	public static final int MODE_48	= 48;
	public static final int MODE_49	= 49;
	public static final int MODE_50	= 50;
	public static final int MODE_51	= 51;
	public static final int MODE_52	= 52;
	public static final int MODE_53	= 53;
	public static final int MODE_54	= 54;
	public static final int MODE_55	= 55;
	public static final int MODE_56	= 56;
	public static final int MODE_57	= 57;
	public static final int MODE_58	= 58;
	public static final int MODE_59	= 59;
	public static final int MODE_60	= 60;
	public static final int MODE_61	= 61;
	public static final int MODE_62	= 62;
	public static final int MODE_63	= 63;
	/**
	 * MODE_64 is only an exclusive upper bound: setMode turns 64 and any larger value into MODE_0.
	 */
	public static final int MODE_64	= 64;

	private static final char DOT = '.';

	/**
	 * Returned by formatWithOptions instead of the inserted text when the spliced result fails the
	 * primary pattern, so callers must compare against this constant to detect a refusal.
	 */
	public final static String REJECTED_VALUE = decode(toChars(""));
	/**
	 * Like every string constant here, built by passing toChars output through decode when the
	 * class initializes; static initializers run in textual order, so these fields are set before
	 * the static block fills PATTERN_TABLE.
	 */
	private final static String BASE_PATTERN			= decode(toChars(""));
	private final static String ALT_PATTERN 		  = decode(toChars(""));
	private final static String MODE_30_PATTERN 	  = decode(toChars(""));
	private final static String ORDER_PATTERN = decode(toChars(""));
	private static final String KEY_PATTERN = decode(toChars(""));
	private static final String ESCAPE_PATTERN        = decode(toChars(""));
	private static final String GROUP_PATTERN      = decode(toChars(""));
	/**
	 * Filled once by the static block below with 122 entries; setMode compiles entries from it,
	 * and buildPattern uses entries 118 to 121.
	 */
	private static final String[] PATTERN_TABLE;

	/**
	 * Starts empty and is replaced by setMode for modes that define a message; reset sets it to
	 * null, so getErrorMessage may return null afterwards.
	 */
	private String errorMessage = "";

	/**
	 * Décode un tableau de caractères et retourne la chaine internée.
	 */
	private static String decode( final char[] pchar ){
		// Transforms the array in place, XOR-ing each character with a key picked by its index
		// modulo 5, so the same five keys repeat along the string; the caller's array is
		// overwritten.
		for (int i = 0, len=pchar.length; len > i ; i++) {
			char c = pchar[i];
			switch (i % 5) {
			case 0:
				c ^= 6;
				break;
			case 1:
				c ^= 90;
				break;
			case 2:
				c ^= 124;
				break;
			case 3:
				c ^= 58;
				break;
			default:
				c ^= 55;
			}
			pchar[i] = c;
		}
		// Interning makes equal decoded strings share one instance, so the result can be compared
		// by reference as well as with equals.
		return new String(pchar).intern();
	}

	/**
	 * Returns a fresh char array for decode; a one-character string gets its only character XOR-ed
	 * with 0x37 first, so single characters go through two XOR steps while longer strings go
	 * through one.
	 */
	private static char[] toChars(final String pchar ){
		char[] lArray = pchar.toCharArray();
		if( lArray.length == 1 )
			lArray[0]^=0x37;
		return lArray;
	}

	static {
		// The size 122 must cover the highest index used anywhere in the class, 121 in
		// buildPattern; a smaller array would make class initialization fail with an out-of-bounds
		// error.
		String[] table = new String[122];
		table[ 0]=decode(toChars(""));
		table[ 1]=decode(toChars(""));
		table[ 2]=decode(toChars(""));
		table[ 3]=decode(toChars(""));
		table[ 4]=decode(toChars(""));
		table[ 5]=decode(toChars(""));
		table[ 6]=decode(toChars(""));
		table[ 7]=decode(toChars(""));
		table[ 8]=decode(toChars(""));
		table[ 9]=decode(toChars(""));
		table[10]=decode(toChars(""));
		table[11]=decode(toChars(""));
		table[12]=decode(toChars(""));
		table[13]=decode(toChars(""));
		table[14]=decode(toChars(""));
		table[15]=decode(toChars(""));
		table[16]=decode(toChars(""));
		table[17]=decode(toChars(""));
		table[18]=decode(toChars(""));
		table[19]=decode(toChars(""));
		table[20]=decode(toChars(""));
		table[21]=decode(toChars(""));
		table[22]=decode(toChars(""));
		table[23]=decode(toChars(""));
		table[24]=decode(toChars(""));
		table[25]=decode(toChars(""));
		table[26]=decode(toChars(""));
		table[27]=decode(toChars(""));
		table[28]=decode(toChars(""));
		table[29]=decode(toChars(""));
		table[30]=decode(toChars(""));
		table[31]=decode(toChars(""));
		table[32]=decode(toChars(""));
		table[33]=decode(toChars(""));
		table[34]=decode(toChars(""));
		table[35]=decode(toChars(""));
		table[36]=decode(toChars(""));
		table[37]=decode(toChars(""));
		table[38]=decode(toChars(""));
		table[39]=decode(toChars(""));
		table[40]=decode(toChars(""));
		table[41]=decode(toChars(""));
		table[42]=decode(toChars(""));
		table[43]=decode(toChars(""));
		table[44]=decode(toChars(""));
		table[45]=decode(toChars(""));
		table[46]=decode(toChars(""));
		table[47]=decode(toChars(""));
		table[48]=decode(toChars(""));
		table[49]=decode(toChars(""));
		table[50]=decode(toChars(""));
		table[51]=decode(toChars(""));
		table[52]=decode(toChars(""));
		table[53]=decode(toChars(""));
		table[54]=decode(toChars(""));
		table[55]=decode(toChars(""));
		table[56]=decode(toChars(""));
		table[57]=decode(toChars(""));
		table[58]=decode(toChars(""));
		table[59]=decode(toChars(""));
		table[60]=decode(toChars(""));
		table[61]=decode(toChars(""));
		table[62]=decode(toChars(""));
		table[63]=decode(toChars(""));
		table[64]=decode(toChars(""));
		table[65]=decode(toChars(""));
		table[66]=decode(toChars(""));
		table[67]=decode(toChars(""));
		table[68]=decode(toChars(""));
		table[69]=decode(toChars(""));
		table[70]=decode(toChars(""));
		table[71]=decode(toChars(""));
		table[72]=decode(toChars(""));
		table[73]=decode(toChars(""));
		table[74]=decode(toChars(""));
		table[75]=decode(toChars(""));
		table[76]=decode(toChars(""));
		table[77]=decode(toChars(""));
		table[78]=decode(toChars(""));
		table[79]=decode(toChars(""));
		table[80]=decode(toChars(""));
		table[81]=decode(toChars(""));
		table[82]=decode(toChars(""));
		table[83]=decode(toChars(""));
		table[84]=decode(toChars(""));
		table[85]=decode(toChars(""));
		table[86]=decode(toChars(""));
		table[87]=decode(toChars(""));
		table[88]=decode(toChars(""));
		table[89]=decode(toChars(""));
		table[90]=decode(toChars(""));
		table[91]=decode(toChars(""));
		table[92]=decode(toChars(""));
		table[93]=decode(toChars(""));
		table[94]=decode(toChars(""));
		table[95]=decode(toChars(""));
		table[96]=decode(toChars(""));
		table[97]=decode(toChars(""));
		table[98]=decode(toChars(""));
		table[99]=decode(toChars(""));
		table[100]=decode(toChars(""));
		table[101]=decode(toChars(""));
		table[102]=decode(toChars(""));
		table[103]=decode(toChars(""));
		table[104]=decode(toChars(""));
		table[105]=decode(toChars(""));
		table[106]=decode(toChars(""));
		table[107]=decode(toChars(""));
		table[108]=decode(toChars(""));
		table[109]=decode(toChars(""));
		table[110]=decode(toChars(""));
		table[111]=decode(toChars(""));
		table[112]=decode(toChars(""));
		table[113]=decode(toChars(""));
		table[114]=decode(toChars(""));
		table[115]=decode(toChars(""));
		table[116]=decode(toChars(""));
		table[117]=decode(toChars(""));
		table[118]=decode(toChars(""));
		table[119]=decode(toChars(""));
		table[120]=decode(toChars(""));
		table[121]=decode(toChars(""));
		// The table is published only after every entry is set, so no reader ever sees a partly
		// filled array.
		PATTERN_TABLE = table;
	}
	/**
	 * Le type de contrôle
	 */
	private int mode=0;
	/**
	 * Le ou les expressions régulières utilisés pour le contrôle
	 */
	private Pattern primaryPattern=null;
	/**
	 * Le ou les expressions régulières utilisés pour le contrôle
	 */
	private Pattern secondaryPattern=null;
	/**
	 * L'étape pour la modification du texte saisie
	 */
	private InputFilter step=null;
	// l'étape appliquée lorsque l'acceptation est forcée
	private InputFilter afterStep=null;
	// la longueur maximale de la chaine
	private int maxLength=-1;
	// la dernière saisie avant transformation par afterStep
	private String lastInput=null;

	/**
	 * Constructeur par défaut.
	 */
	public MaskFilter(){
		// With MODE_0 the filter has no pattern, step or afterStep, so every insertion passes
		// through unchanged.
		this(MODE_0);
	}

	/**
	 * Constructeur associé à un mode de fonctionnement.
	 * @param pmode mode.
	 */
	public MaskFilter(int pmode){
		// All configuration goes through setMode, so a constructed filter is in the same state as
		// one that was switched to that mode later.
		setMode(pmode);
	}

	@Override
	public final int getSelectionStart() {
		// Returns the value stored in the shared static cursorPositions; formatWithOptions resets
		// it to -1 at the start of every call.
		return cursorPositions[0];
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String formatWith(TextFieldState pTextfieldState, String pText, int pStart, int pLength, MaskEditor pMaskOwner) {
	  // Plain typing path: acceptance is not forced, so the step and the primary pattern decide
	  // the result.
	  return formatWithOptions(pTextfieldState, pText, pStart, pLength, false, false, pMaskOwner);
	}

	/**
	 * Méthode permettant de formater une chaine de caractère selon le mode défini
	 * @param pTextfieldState info sur le champ de saisie
	 * @param pText texte contenu dans le champ
	 * @param pStart début de la sous-chaine
	 * @param pLength longueur
	 * @param forceAccept indique si l'acceptation doit être forcée
	 * @param pMaskOwner l'éditeur de masque
	 * @return la chaine acceptée ou {@link #REJECTED_VALUE}
	 */
	@Override
	public String formatWithOptions(TextFieldState pTextfieldState,String pText,int pStart,int pLength,boolean forceAccept,boolean returnCountAvailable,MaskEditor pMaskOwner) {
		// on initialise les variables
		lastInput = null;
		// Both selection positions go back to -1 at the start of each call, and lastInput is
		// cleared just above, so values from an earlier call never leak into this one.
		cursorPositions[0]=-1;
		cursorPositions[1]=-1;
		// Forced acceptance skips the MODE_5 check, the step and the pattern test: only afterStep
		// runs, and its output is returned even if it would not match.
		if(forceAccept){
			pText=applyStepAndStore(pText,pStart,pTextfieldState);
		}else{
			// In MODE_5 an insertion starting with one of the listed characters is reduced to an
			// empty insertion before the step runs.
			if(mode==MODE_5){
				pText=stripLeadingChar(pText);
			}
			// on applique l'étape pour le texte saisie
			pText=applyStep(pText,pStart,pTextfieldState);

			// si on a un masque, si la chaine respecte le masque on l'accepte
			if(primaryPattern!=null){
				// si on dispose d'un masque on applique le masque sur le résultat
				String sText = pTextfieldState.getTexteAffiche();
				// on calcule la nouvelle chaine
				StringBuffer temp = new StringBuffer(sText.length() - pLength + pText.length());
				// Splices the insertion in place of the replaced range: with displayed text abcd,
				// pStart 1, pLength 2 and pText X, the candidate is a + X + d, giving aXd.
				temp.append(sText.substring(0,pStart));
				temp.append(pText);
				temp.append(sText.substring(pStart+pLength));

				// si l'on dépasse le nombre de caractères autorisé
				if(maxLength>0 && maxLength<temp.length()){
					// on ignore les caractères en trop
					temp.setLength(maxLength);
				}
				// matches() requires the whole candidate to match, not just a prefix; modes with
				// no primary pattern (1, 2, 3, 18 and 0) accept any step output.
				if(!primaryPattern.matcher(temp.toString()).matches()){
					pText=REJECTED_VALUE;
				}
			}
		}
		// On success the transformed insertion is returned, not the spliced string, so the caller
		// does the splice itself.
		return pText;
	}
	/**
	 * Any insertion whose first character is in the list is dropped entirely, not just that
	 * character; an empty string is returned unchanged, because charAt(0) would throw on it.
	 */
	private String stripLeadingChar(String pText) {
		if(pText.length()>0){
			switch(pText.charAt(0)){
			case '(':
			case '-':
			case '_':
			case '\'':
			case '"':
			case 'à':
			case 'ç':
			case 'é':
			case 'è':
			case '&':
				return "";
			}
		}
		return pText;
	}

	/**
	 * Each call builds a new filter bound to this instance, so modes that share a step still get
	 * separate objects.
	 */
	private final InputFilter createUpperCaseStep(){
		return new UpperCaseFormatter(this);
	}


	private final InputFilter createLowerCaseStep(){
		return new LowerCaseFilter(this);
	}

	/**
	 * pFirst picks entry 119 or 120 as the base X; with pAll the result is X + entry 118 + X +
	 * entry 121, so MODE_63 repeats the base that MODE_27 uses once.
	 */
	private static final String buildPattern(boolean pFirst,boolean pAll){
		String sResultat;
		if (pFirst)
			sResultat=PATTERN_TABLE[119];
		else
			sResultat=PATTERN_TABLE[120];
		if (pAll){
			sResultat=sResultat+PATTERN_TABLE[118]+sResultat+PATTERN_TABLE[121];
		}
		return sResultat;
	}

	@Override
	public void setText( final String pText ){
	}
	@Override
	public final int getSelectionEnd() {
		// Read from the same static array as getSelectionStart, so a call on any instance changes
		// what every instance reports.
		return cursorPositions[1];
	}

	/**
	 * Static, so all MaskFilter instances share these two positions; index 0 is the selection
	 * start, index 1 the end, and -1 means not set.
	 */
	static int[] cursorPositions = new int[]{-1,-1};
	public void setMode(int pmode){

		// Out-of-range values fall back to MODE_0 instead of throwing, so callers cannot leave the
		// filter in an unknown mode.
		if((pmode<0)||(pmode>=MODE_64))
			pmode=0;
		mode=pmode;

		// Every setting is cleared before the switch, so a mode that sets only some fields never
		// inherits the others from the previous mode.
		primaryPattern=null;
		step=null;
		secondaryPattern=null;
		afterStep=null;
		errorMessage="";
		maxLength=-1;

		switch(mode){
		case MODE_1:
			step=new CapitalizeFilter(this);
			// Modes 1 to 3 use the same filter object for both paths, so forced and normal input
			// are transformed the same way, and none of them has a pattern.
			afterStep=step;
			break;
		case MODE_2:
			step=createUpperCaseStep();
			afterStep=step;
			break;
		case MODE_3:
			step=createLowerCaseStep();
			afterStep=step;
			break;
		case MODE_4:
			primaryPattern=Pattern.compile(PATTERN_TABLE[55]);
			break;
		case MODE_5:
			primaryPattern=Pattern.compile(PATTERN_TABLE[59]);
			break;
		case MODE_6:
			primaryPattern=Pattern.compile(PATTERN_TABLE[108]);
			break;
		case MODE_7:
			primaryPattern=Pattern.compile(PATTERN_TABLE[55]);
			step=createUpperCaseStep();
			afterStep=step;
			break;
		case MODE_8:
			primaryPattern=Pattern.compile(PATTERN_TABLE[108]);
			step=createUpperCaseStep();
			afterStep=step;
			break;
		case MODE_9:
			primaryPattern=Pattern.compile(PATTERN_TABLE[2]);
			break;
		case MODE_10:
			primaryPattern=Pattern.compile(PATTERN_TABLE[10]);
			// maxLength only truncates the spliced text before matching; it never rejects on its
			// own.
			maxLength=255;
			break;
		case MODE_11:
			primaryPattern=Pattern.compile(PATTERN_TABLE[72]);
			maxLength=13;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[63]);
			break;
		case MODE_12:
			primaryPattern=Pattern.compile(PATTERN_TABLE[72]);
			maxLength=15;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[34]);
			break;
		case MODE_13:
			primaryPattern=Pattern.compile(PATTERN_TABLE[101]);
			break;
		case MODE_14:
			step=createUpperCaseStep();
			primaryPattern=Pattern.compile(PATTERN_TABLE[101]);
			break;
		case MODE_15:
			step=new AmpersandFilter(this);
			primaryPattern=Pattern.compile(PATTERN_TABLE[80]);
			break;
		case MODE_16:
			primaryPattern=Pattern.compile(PATTERN_TABLE[86]);
			maxLength=255;
			break;
		case MODE_17:
			primaryPattern=Pattern.compile(PATTERN_TABLE[99]);
			maxLength=255;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[106]);
			break;
		case MODE_18:
			// MODE_18 uses one upper-case filter while typing and a different upper-case formatter
			// when acceptance is forced, with no pattern in either case.
			step=new UpperCaseFilter(this);
			afterStep=createUpperCaseStep();
			break;
		case MODE_19:
			primaryPattern=Pattern.compile(PATTERN_TABLE[65]);
			break;
		case MODE_20:
			primaryPattern=Pattern.compile(PATTERN_TABLE[65]);
			step=createUpperCaseStep();
			break;
		case MODE_21:
			primaryPattern=Pattern.compile(PATTERN_TABLE[9]);
			step=new DotSuffixFilter(this);
			afterStep=new DigitGroupFormatter(this);
			maxLength=14;
			break;
		case MODE_22:
			primaryPattern=Pattern.compile(PATTERN_TABLE[25]);
			step=new DecimalPointFilter(this);
			// The secondary pattern is never used by formatWithOptions; it only matters to callers
			// of matchesSecondary.
			secondaryPattern=Pattern.compile(PATTERN_TABLE[13]);
			maxLength=15;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[62]);
			break;
		case MODE_23:
			primaryPattern=Pattern.compile(PATTERN_TABLE[14]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[30]);
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[11]);
			maxLength=39;
			break;
		case MODE_24:
			primaryPattern=Pattern.compile(PATTERN_TABLE[56]);
			step=new ShortDigitSuffixFilter(this);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[66]);
			afterStep=new CharTransformA(this);
			maxLength=9;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[42]);
			break;
		case MODE_25:
			primaryPattern=Pattern.compile(PATTERN_TABLE[12]);
			step=new DigitSuffixFilter(this);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[39]);
			afterStep=new CharTransformB(this);
			maxLength=14;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[5]);
			break;
		case MODE_26:
			primaryPattern=Pattern.compile(PATTERN_TABLE[82]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[50]);
			afterStep=new CharTransformC(this);
			maxLength=17;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[49]);
			break;
		case MODE_27:
			primaryPattern=Pattern.compile(buildPattern(true,false));
			secondaryPattern=Pattern.compile(buildPattern(false,false));
			step=createLowerCaseStep();
			// Integer.MAX_VALUE means the truncation in formatWithOptions can never trigger for
			// this mode.
			maxLength=Integer.MAX_VALUE;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[73]);
			break;
		case MODE_28:
			primaryPattern=Pattern.compile(PATTERN_TABLE[31]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[48]);
			step=createUpperCaseStep();
			maxLength=Integer.MAX_VALUE;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[74]);
			break;
		case MODE_29:
			primaryPattern=Pattern.compile(PATTERN_TABLE[46]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[114]);
			maxLength=5;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[37]);
			break;
		case MODE_30:
			// Uses the separate MODE_30_PATTERN constant rather than a table entry.
			primaryPattern=Pattern.compile(MODE_30_PATTERN);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[20]);
			step=new UpperCaseSpacingFormatter(this);
			afterStep=new CharTransformD(this);
			maxLength=42;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[33]);
			break;
		case MODE_31:
			primaryPattern=Pattern.compile(PATTERN_TABLE[105]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[69]);
			afterStep=new PaddingReplaceFormatter(this);
			maxLength=19;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[92]);
			break;
		case MODE_32:
			primaryPattern=Pattern.compile(PATTERN_TABLE[15]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[78]);
			afterStep=new PrefixReplaceFormatter(this);
			maxLength=17;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[16]);
			break;
		case MODE_33:
			primaryPattern=Pattern.compile(PATTERN_TABLE[64]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[71]);
			step=createUpperCaseStep();
			afterStep=new ConvertFilterOne(this);
			maxLength=13;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[95]);
			break;
		case MODE_34:
			primaryPattern=Pattern.compile(PATTERN_TABLE[28]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[53]);
			afterStep=new GroupingFormatter(this);
			maxLength=11;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[94]);
			break;
		case MODE_35:
			primaryPattern=Pattern.compile(PATTERN_TABLE[8]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[76]);
			step=new CheckDigitFilter(this);
			afterStep=new TripletSpaceFilter(this);
			maxLength=11;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[52]);
			break;
		case MODE_36:
			primaryPattern=Pattern.compile(PATTERN_TABLE[47]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[3]);
			maxLength=10;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[51]);
			break;
		case MODE_37:
			primaryPattern=Pattern.compile(PATTERN_TABLE[115]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[68]);
			afterStep=new SeparatorReplaceFormatter(this);
			maxLength=13;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[41]);
			break;
		case MODE_38:
			primaryPattern=Pattern.compile(PATTERN_TABLE[107]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[91]);
			step=createUpperCaseStep();
			afterStep=new ConvertFilterTwo(this);
			maxLength=10;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[104]);
			break;
		case MODE_39:
			primaryPattern=Pattern.compile(PATTERN_TABLE[35]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[90]);
			step=createUpperCaseStep();
			afterStep=new ConvertFilterThree(this);
			maxLength=7;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[19]);
			break;
		case MODE_40:
			primaryPattern=Pattern.compile(PATTERN_TABLE[43]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[85]);
			step=createUpperCaseStep();
			afterStep=new ConvertFilterFour(this);
			maxLength=20;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[116]);
			break;
		case MODE_41:
			primaryPattern=Pattern.compile(PATTERN_TABLE[56]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[66]);
			maxLength=9;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[81]);
			break;
		case MODE_42:
			primaryPattern=Pattern.compile(PATTERN_TABLE[67]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[117]);
			step=createUpperCaseStep();
			afterStep=new ConvertFilterFive(this);
			maxLength=11;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[77]);
			break;
		case MODE_43:
			primaryPattern=Pattern.compile(PATTERN_TABLE[112]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[21]);
			maxLength=11;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[44]);
			break;
		case MODE_44:
			primaryPattern=Pattern.compile(PATTERN_TABLE[98]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[96]);
			step=new ChecksumFormatter(this);
			maxLength=13;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[22]);
			break;
		case MODE_45:
			primaryPattern=Pattern.compile(PATTERN_TABLE[89]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[61]);
			step=createUpperCaseStep();
			maxLength=6;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[83]);
			break;
		case MODE_46:
			primaryPattern=Pattern.compile(PATTERN_TABLE[54]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[38]);
			maxLength=4;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[88]);
			break;
		case MODE_47:
			primaryPattern=Pattern.compile(PATTERN_TABLE[54]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[38]);
			maxLength=4;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[27]);
			break;
		case MODE_48:
			primaryPattern=Pattern.compile(PATTERN_TABLE[54]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[38]);
			maxLength=4;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[93]);
			break;
		case MODE_49:
			primaryPattern=Pattern.compile(PATTERN_TABLE[29]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[84]);
			step=createUpperCaseStep();
			afterStep=new ConvertFilterSix(this);
			maxLength=7;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[100]);
			break;
		case MODE_50:
			primaryPattern=Pattern.compile(PATTERN_TABLE[97]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[40]);
			step=createUpperCaseStep();
			afterStep=new ConvertFilterSeven(this);
			maxLength=7;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[70]);
			break;
		case MODE_51:
			primaryPattern=Pattern.compile(PATTERN_TABLE[46]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[114]);
			maxLength=5;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[45]);
			break;
		case MODE_52:
			primaryPattern=Pattern.compile(PATTERN_TABLE[46]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[114]);
			maxLength=5;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[32]);
			break;
		case MODE_53:
			primaryPattern=Pattern.compile(PATTERN_TABLE[23]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[18]);
			step=createUpperCaseStep();
			afterStep=new ConvertFilterEight(this);
			maxLength=8;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[1]);
			break;
		case MODE_54:
			primaryPattern=Pattern.compile(PATTERN_TABLE[17]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[36]);
			maxLength=10;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[103]);
			break;
		case MODE_55:
			primaryPattern=Pattern.compile(PATTERN_TABLE[4]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[102]);
			afterStep=new SuffixReplaceFormatter(this);
			maxLength=9;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[60]);
			break;
		case MODE_56:
			primaryPattern=Pattern.compile(PATTERN_TABLE[46]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[114]);
			maxLength=5;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[7]);
			break;
		case MODE_57:
			primaryPattern=Pattern.compile(PATTERN_TABLE[79]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[58]);
			step=createUpperCaseStep();
			afterStep=new ConvertFilterNine(this);
			maxLength=38;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[75]);
			break;
		case MODE_58:
			primaryPattern=Pattern.compile(PATTERN_TABLE[111]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[0]);
			maxLength=6;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[57]);
			break;
		case MODE_59:
			primaryPattern=Pattern.compile(PATTERN_TABLE[54]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[38]);
			maxLength=4;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[6]);
			break;
		case MODE_60:
			primaryPattern=Pattern.compile(PATTERN_TABLE[87]);
			step=new ChecksumDashFilter(this);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[24]);
			maxLength=17;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[22]);
			break;
		case MODE_61:
			primaryPattern=Pattern.compile(PATTERN_TABLE[113]);
			secondaryPattern=Pattern.compile(PATTERN_TABLE[109]);
			step=new GroupSpaceFilter(this);
			afterStep=new TrimReplaceFormatter(this);
			maxLength=26;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[26]);
			break;
		case MODE_62:
			primaryPattern=Pattern.compile(PATTERN_TABLE[110]);
			maxLength=Integer.MAX_VALUE;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[106]);
			break;
		case MODE_63:
			primaryPattern=Pattern.compile(buildPattern(true,true));
			secondaryPattern=Pattern.compile(buildPattern(false,true));
			step=createLowerCaseStep();
			maxLength=Integer.MAX_VALUE;
			errorMessage=LocalizedMessages.formatMessage3(PATTERN_TABLE[73]);
			break;
		// Only MODE_0 reaches here, since setMode has already turned out-of-range values into 0
		// and every mode from 1 to 63 has a case; writing 0 again keeps the mode valid whatever
		// the switch misses.
		default:
			mode=0;
			break;
		}
	}


	/**
	 * A mode without a secondary pattern counts as matching; otherwise the whole string must
	 * match, as with matches().
	 */
	public boolean matchesSecondary(String pText) {
    return secondaryPattern!=null ? secondaryPattern.matcher(pText).matches() : true;
  }

  /**
   * Same rule as matchesSecondary but against the primary pattern, so modes 0, 1, 2, 3 and 18
   * accept any text here.
   */
  public boolean matchesPrimary(String pText) {
    return primaryPattern!=null ? primaryPattern.matcher(pText).matches() : true;
  }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset() {
		// Unlike setMode, this leaves mode and maxLength as they were and sets errorMessage to
		// null; formatWithOptions will then accept everything until setMode is called again.
		primaryPattern=null;
		step=null;
		secondaryPattern=null;
		afterStep=null;
		errorMessage=null;
		lastInput=null;
	}

	/**
	 * Runs afterStep and keeps the untransformed text in lastInput; lastInput is set only when an
	 * afterStep exists.
	 */
	public String applyStepAndStore(String text,int pStart,TextFieldState pTextfieldState){
		if(afterStep!=null){
			lastInput=text;
			return afterStep.filter(text,pStart,pTextfieldState);
		}else
			return text;
	}
	/**
	 * Returns the text as it was before afterStep ran in the last forced call; it is null after a
	 * plain call, after reset, or when the mode has no afterStep.
	 */
	public final String getLastInput(){
		return lastInput;
	}

	/**
	 * Indique si le texte saisie est accepté.
	 */
	@Override
	public boolean isValid(){
		// la saisie est toujours autorisée
		return true;
	}

  public final int getMode() {
    return mode;
  }

  public final String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Returns -1 when the mode has no limit, and Integer.MAX_VALUE for modes that set an unreachable
   * limit.
   */
  public final int getMaxLength() {
    return maxLength;
  }


  /**
   * Applique l'étape de transformation de la chaine de caractère saisie par l'utilisateur
   * @param pText texte saisi par l'utilisateur
   * @return la chaine transformée
   */
  private String applyStep(String pText,int pStart,TextFieldState pTextfieldState){
    // Without a step the insertion goes on to the pattern check unchanged; the filter receives the
    // start offset and the field state along with the text.
    return step!=null ? step.filter(pText,pStart,pTextfieldState) : pText;
  }

}
