/*
 * Picks one string from a fixed list of translations according to the current language index that
 * GestionnaireLangue reports. Every overload follows the same mapping: the first argument is the
 * fallback, and the argument in position k after it is returned when the index equals k + 1. The
 * index is read on every call and never cached, so a language switch takes effect on the next
 * lookup. Any index outside an overload's covered range returns the fallback, including 0, 1,
 * negatives and values past the last translation. Callers pick an overload by how many
 * translations they have.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.application.GestionnaireLangue;

/**
 * Permet la gestion des chaines multilangues
 */
public class WDChaineMultilangue 
{
	/**
	 * Never consults the language manager, so a string with no translations comes back unchanged
	 * in every language, null included.
	 */
	public static String getString(String defautValue)
	{
		return defautValue;
	}
	
	/**
	 * Index 2 selects valeurSecondaire1; index 1, index 3 and any other value return defautValue.
	 */
	public static String getString(String defautValue, String valeurSecondaire1)
	{
		// The selected argument is returned as is, so a null translation yields null rather than
		// falling back to defautValue.
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			default :
				return defautValue;
		}
	}
	
	/**
	 * With index 3 this returns valeurSecondaire2; index 4 is past the last argument and returns
	 * defautValue.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, String valeurSecondaire2)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 4; for example, index 4 returns valeurSecondaire3 and index 5 returns
	 * defautValue.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, String valeurSecondaire2, 
			String valeurSecondaire3)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			default :
				return defautValue;
		}
	}

	/**
	 * Covers indexes 2 to 5. When the caller has fewer translations and uses a shorter overload,
	 * the higher indexes fall back to defautValue there instead.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, String valeurSecondaire2, 
			String valeurSecondaire3, String valeurSecondaire4)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			default :
				return defautValue;
		}
	}

	/**
	 * Covers indexes 2 to 6; index 6 returns valeurSecondaire5, the last argument.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, String valeurSecondaire2, 
			String valeurSecondaire3, String valeurSecondaire4, String valeurSecondaire5)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			default :
				return defautValue;
		}
	}

	/**
	 * Covers indexes 2 to 7; for example, index 5 returns valeurSecondaire4, one lower than the
	 * index.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 8; index 8 returns valeurSecondaire7 and index 9 falls to defautValue.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			default :
				return defautValue;
		}
	}

	/**
	 * Covers indexes 2 to 9; for example, index 9 maps to valeurSecondaire8, the final parameter.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 10; the two-digit index 10 still follows the offset of one and returns
	 * valeurSecondaire9.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8, String valeurSecondaire9)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			case 10 :
				return valeurSecondaire9;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 11; index 11 returns valeurSecondaire10, and index 12 returns
	 * defautValue.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8, String valeurSecondaire9, String valeurSecondaire10)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			case 10 :
				return valeurSecondaire9;
			case 11 :
				return valeurSecondaire10;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 12. Adding another language means a longer overload that maps index n +
	 * 1 to the new last argument, keeping this offset.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8, String valeurSecondaire9, String valeurSecondaire10,
			String valeurSecondaire11)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			case 10 :
				return valeurSecondaire9;
			case 11 :
				return valeurSecondaire10;
			case 12 :
				return valeurSecondaire11;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 13; for example, index 13 returns valeurSecondaire12.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8, String valeurSecondaire9, String valeurSecondaire10,
			String valeurSecondaire11, String valeurSecondaire12)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			case 10 :
				return valeurSecondaire9;
			case 11 :
				return valeurSecondaire10;
			case 12 :
				return valeurSecondaire11;
			case 13 :
				return valeurSecondaire12;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 14; index 14 maps to valeurSecondaire13, and anything above returns
	 * defautValue.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8, String valeurSecondaire9, String valeurSecondaire10,
			String valeurSecondaire11, String valeurSecondaire12, String valeurSecondaire13)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			case 10 :
				return valeurSecondaire9;
			case 11 :
				return valeurSecondaire10;
			case 12 :
				return valeurSecondaire11;
			case 13 :
				return valeurSecondaire12;
			case 14 :
				return valeurSecondaire13;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 15; index 15 returns valeurSecondaire14, the last parameter.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8, String valeurSecondaire9, String valeurSecondaire10,
			String valeurSecondaire11, String valeurSecondaire12, String valeurSecondaire13,
			String valeurSecondaire14)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			case 10 :
				return valeurSecondaire9;
			case 11 :
				return valeurSecondaire10;
			case 12 :
				return valeurSecondaire11;
			case 13 :
				return valeurSecondaire12;
			case 14 :
				return valeurSecondaire13;
			case 15 :
				return valeurSecondaire14;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 16; for example, index 10 returns valeurSecondaire9 and index 16 returns
	 * valeurSecondaire15.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8, String valeurSecondaire9, String valeurSecondaire10,
			String valeurSecondaire11, String valeurSecondaire12, String valeurSecondaire13,
			String valeurSecondaire14, String valeurSecondaire15)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			case 10 :
				return valeurSecondaire9;
			case 11 :
				return valeurSecondaire10;
			case 12 :
				return valeurSecondaire11;
			case 13 :
				return valeurSecondaire12;
			case 14 :
				return valeurSecondaire13;
			case 15 :
				return valeurSecondaire14;
			case 16 :
				return valeurSecondaire15;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 17; index 17 maps to valeurSecondaire16, and index 18 returns
	 * defautValue.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8, String valeurSecondaire9, String valeurSecondaire10,
			String valeurSecondaire11, String valeurSecondaire12, String valeurSecondaire13,
			String valeurSecondaire14, String valeurSecondaire15, String valeurSecondaire16)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			case 10 :
				return valeurSecondaire9;
			case 11 :
				return valeurSecondaire10;
			case 12 :
				return valeurSecondaire11;
			case 13 :
				return valeurSecondaire12;
			case 14 :
				return valeurSecondaire13;
			case 15 :
				return valeurSecondaire14;
			case 16 :
				return valeurSecondaire15;
			case 17 :
				return valeurSecondaire16;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 18; index 18 returns valeurSecondaire17, the final argument.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8, String valeurSecondaire9, String valeurSecondaire10,
			String valeurSecondaire11, String valeurSecondaire12, String valeurSecondaire13,
			String valeurSecondaire14, String valeurSecondaire15, String valeurSecondaire16,
			String valeurSecondaire17)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			case 10 :
				return valeurSecondaire9;
			case 11 :
				return valeurSecondaire10;
			case 12 :
				return valeurSecondaire11;
			case 13 :
				return valeurSecondaire12;
			case 14 :
				return valeurSecondaire13;
			case 15 :
				return valeurSecondaire14;
			case 16 :
				return valeurSecondaire15;
			case 17 :
				return valeurSecondaire16;
			case 18 :
				return valeurSecondaire17;
			default :
				return defautValue;
		}
	}
	
	/**
	 * Covers indexes 2 to 19; for example, index 19 returns valeurSecondaire18 and index 1 returns
	 * defautValue.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8, String valeurSecondaire9, String valeurSecondaire10,
			String valeurSecondaire11, String valeurSecondaire12, String valeurSecondaire13,
			String valeurSecondaire14, String valeurSecondaire15, String valeurSecondaire16,
			String valeurSecondaire17, String valeurSecondaire18)
	{
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			case 10 :
				return valeurSecondaire9;
			case 11 :
				return valeurSecondaire10;
			case 12 :
				return valeurSecondaire11;
			case 13 :
				return valeurSecondaire12;
			case 14 :
				return valeurSecondaire13;
			case 15 :
				return valeurSecondaire14;
			case 16 :
				return valeurSecondaire15;
			case 17 :
				return valeurSecondaire16;
			case 18 :
				return valeurSecondaire17;
			case 19 :
				return valeurSecondaire18;
			default :
				return defautValue;
		}
	}
	
	/**
	 * The widest overload, covering indexes 2 to 20. Index 20 returns valeurSecondaire19, and
	 * since no overload goes higher, an index of 21 or more always returns defautValue.
	 */
	public static String getString(String defautValue, String valeurSecondaire1, 
			String valeurSecondaire2, String valeurSecondaire3, String valeurSecondaire4, 
			String valeurSecondaire5, String valeurSecondaire6, String valeurSecondaire7, 
			String valeurSecondaire8, String valeurSecondaire9, String valeurSecondaire10,
			String valeurSecondaire11, String valeurSecondaire12, String valeurSecondaire13,
			String valeurSecondaire14, String valeurSecondaire15, String valeurSecondaire16,
			String valeurSecondaire17, String valeurSecondaire18, String valeurSecondaire19)
	{
		// Arguments are evaluated by the caller before the switch, so every translation string is
		// built even though only one is returned.
		switch(GestionnaireLangue.getIndiceLangueCourante())
		{
			case 2 :
				return valeurSecondaire1;
			case 3 :
				return valeurSecondaire2;
			case 4 :
				return valeurSecondaire3;
			case 5 :
				return valeurSecondaire4;
			case 6 :
				return valeurSecondaire5;
			case 7 :
				return valeurSecondaire6;
			case 8 :
				return valeurSecondaire7;
			case 9 :
				return valeurSecondaire8;
			case 10 :
				return valeurSecondaire9;
			case 11 :
				return valeurSecondaire10;
			case 12 :
				return valeurSecondaire11;
			case 13 :
				return valeurSecondaire12;
			case 14 :
				return valeurSecondaire13;
			case 15 :
				return valeurSecondaire14;
			case 16 :
				return valeurSecondaire15;
			case 17 :
				return valeurSecondaire16;
			case 18 :
				return valeurSecondaire17;
			case 19 :
				return valeurSecondaire18;
			case 20 :
				return valeurSecondaire19;
			default :
				return defautValue;
		}
	}
}
