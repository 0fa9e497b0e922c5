/*
 * Holds the behaviour every runtime value shares. Each getter, element access and comparison first
 * asks getValeur() for the value really held, and when that is another object it forwards the call
 * there, so a wrapper only has to override getValeur. An object that holds itself falls back on
 * its text: numbers come from the leading numeric part of getString(), and getString itself raises
 * an error here. Arithmetic turns each operand into an integer or a real through nombre and then
 * computes in calculer. Comparisons go through comparer. Assignment, colours and element access
 * raise errors here until a subclass overrides them.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of every value. Operators work on getValeur() of each side: booleans compare as booleans, two numbers as numbers,
 * a number and a text holding a number as numbers, anything else as text; opPlus concatenates when a side is text.
 */
public abstract class WDObjet implements Cloneable
{
   /** True iff the last call failed. */
   public static final WDBooleen ErreurDetectee = new WDBooleen();

   /** The null value. */
   public static final WDObjet NULL = new WDObjet()
   {
      @Override
      public String getString()
      {
         return "";
      }

      @Override
      public boolean isNotNull()
      {
         return false;
      }
   };

   /**
    * The whole form of a number: an optional sign, then digits with an optional point and
    * fraction, or a point followed by digits, then an optional exponent, e.g. "-12.5e3", "7." or
    * ".5". texteVersReel uses lookingAt, so only a prefix has to match; comparer uses matches, so
    * the whole text has to.
    */
   private static final Pattern NOMBRE = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

   /** The value itself; wrappers and controls hand back the value they hold. */
   public WDObjet getValeur()
   {
      return this;
   }

   public String getString()
   {
      // A value that is its own value and does not override getString has no text, so the error is
      // raised here instead of recursing forever.
      WDObjet valeur = getValeur();
      if (valeur != this)
      {
         return valeur.getString();
      }
      WDErreurManager.raiseError("No value in a variable of type " + getNomType());
      return null;
   }

   public double getDouble()
   {
      WDObjet valeur = getValeur();
      // As its own value it reads the leading number of its text: "3.5 kg" gives 3.5 and "abc"
      // gives 0.
      return valeur != this ? valeur.getDouble() : texteVersReel(getString());
   }

   public long getLong()
   {
      WDObjet valeur = getValeur();
      if (valeur != this)
      {
         return valeur.getLong();
      }
      // Exact integers are tried first, so "42" gives 42. "12.9" fails Long.parseLong and falls
      // back on the real, truncated to 12, and "-3.7" becomes -3.
      String texte = getString().trim();
      try
      {
         return Long.parseLong(texte.startsWith("+") ? texte.substring(1) : texte);
      }
      catch (NumberFormatException e)
      {
         return (long) texteVersReel(texte);
      }
   }

   public int getInt()
   {
      // The narrowing cast keeps the low 32 bits, so a long outside the int range wraps.
      return (int) getLong();
   }

   public boolean getBoolean()
   {
      WDObjet valeur = getValeur();
      // As its own value, any non-zero leading number counts as true: "0" and "abc" are false and
      // "2x" is true.
      return valeur != this ? valeur.getBoolean() : getDouble() != 0;
   }

   /** The value as bytes (a text gives one byte per character). */
   public byte[] getBytes()
   {
      WDObjet valeur = getValeur();
      // ISO-8859-1 maps each char below 256 to one byte, and any other char becomes '?'.
      return valeur != this ? valeur.getBytes() : getString().getBytes(StandardCharsets.ISO_8859_1);
   }

   public void setValeur(WDObjet valeur)
   {
      // Every setValeur overload below wraps its argument and ends here, so a subclass that
      // overrides only this method accepts all of them.
      WDErreurManager.raiseError("A variable of type " + getNomType() + " can't be assigned");
   }

   public void setValeur(int valeur)
   {
      setValeur(new WDEntier(valeur));
   }

   public void setValeur(long valeur)
   {
      setValeur(new WDEntier(valeur));
   }

   public void setValeur(boolean valeur)
   {
      setValeur(new WDBooleen(valeur));
   }

   public void setValeur(String valeur)
   {
      setValeur(new WDChaineU(valeur));
   }

   public void setCouleur(int couleur)
   {
      WDErreurManager.raiseError("A variable of type " + getNomType() + " has no colour");
   }

   public void setCouleurFond(int couleur)
   {
      WDErreurManager.raiseError("A variable of type " + getNomType() + " has no background colour");
   }

   public WDObjet get(String nom)
   {
      WDObjet valeur = getValeur();
      if (valeur != this)
      {
         return valeur.get(nom);
      }
      WDErreurManager.raiseError("A variable of type " + getNomType() + " has no element " + nom);
      return null;
   }

   public WDObjet get(int indice)
   {
      WDObjet valeur = getValeur();
      if (valeur != this)
      {
         return valeur.get(indice);
      }
      WDErreurManager.raiseError("A variable of type " + getNomType() + " has no element " + indice);
      return null;
   }

   /** A numeric key reads element n, any other key the element of that name. */
   public WDObjet get(WDObjet cle)
   {
      WDObjet valeur = cle.getValeur();
      // Only a numeric value selects by position. A WDEntier 3 reads element 3, but the text "3"
      // is not numeric, so it looks up the element named "3".
      return valeur.isNumerique() ? get(valeur.getInt()) : get(valeur.getString());
   }

   public boolean isNotNull()
   {
      return true;
   }

   public boolean isNumerique()
   {
      return false;
   }

   public String getNomType()
   {
      return getClass().getSimpleName();
   }

   /** Extended type code; 0 unless a subclass has one. */
   public int getTypeVarExt()
   {
      return 0;
   }

   /** This value (or the one it holds) as an instance of the class, else null. */
   public <T> T checkType(Class<T> classe)
   {
      // The object itself is checked before what it holds, so a wrapper that is already of the
      // class is returned rather than its content.
      if (classe.isInstance(this))
      {
         return classe.cast(this);
      }
      WDObjet valeur = getValeur();
      return valeur != this ? valeur.checkType(classe) : null;
   }

   public WDObjet getClone()
   {
      try
      {
         // Object.clone copies fields shallowly. The class is Cloneable, and the checked exception
         // is rethrown unchecked.
         return (WDObjet) clone();
      }
      catch (CloneNotSupportedException e)
      {
         throw new IllegalStateException(e);
      }
   }

   public void razVariable()
   {
   }

   public void release()
   {
   }

   public WDObjet opPlus(WDObjet valeur)
   {
      WDObjet a = getValeur(), b = valeur.getValeur();
      // Text on either side concatenates, so "1" + 2 gives "12", while "5" - 2 goes through
      // calculer and gives 3. Booleans are not text, so true + 1 gives 2.
      if (isTexte(a) || isTexte(b))
      {
         return new WDChaineU(a.getString() + b.getString());
      }
      return calculer(a, b, '+');
   }

   public WDObjet opPlus(String valeur)
   {
      return opPlus(new WDChaineU(valeur));
   }

   public WDObjet opPlus(int valeur)
   {
      return opPlus(new WDEntier(valeur));
   }

   public WDObjet opMoins(WDObjet valeur)
   {
      return calculer(getValeur(), valeur.getValeur(), '-');
   }

   public WDObjet opMoins(int valeur)
   {
      return opMoins(new WDEntier(valeur));
   }

   public WDObjet opMult(WDObjet valeur)
   {
      return calculer(getValeur(), valeur.getValeur(), '*');
   }

   public WDObjet opMult(int valeur)
   {
      return opMult(new WDEntier(valeur));
   }

   /** Real division. */
   public WDObjet opDiv(WDObjet valeur)
   {
      return calculer(getValeur(), valeur.getValeur(), '/');
   }

   public WDObjet opDiv(int valeur)
   {
      return opDiv(new WDEntier(valeur));
   }

   public WDObjet opMod(WDObjet valeur)
   {
      return calculer(getValeur(), valeur.getValeur(), '%');
   }

   public WDObjet opMod(int valeur)
   {
      return opMod(new WDEntier(valeur));
   }

   public void opInc()
   {
      // It adds 1 and stores the result through setValeur, so on a type that refuses assignment it
      // raises the assignment error.
      setValeur(calculer(getValeur(), new WDEntier(1), '+'));
   }

   public boolean opEgal(WDObjet valeur)
   {
      return comparer(this, valeur) == 0;
   }

   public boolean opEgal(int valeur)
   {
      return opEgal(new WDEntier(valeur));
   }

   public boolean opEgal(boolean valeur)
   {
      return opEgal(new WDBooleen(valeur));
   }

   public boolean opEgal(String valeur)
   {
      return opEgal(new WDChaineU(valeur));
   }

   public boolean opDiff(int valeur)
   {
      return !opEgal(valeur);
   }

   public boolean opDiff(String valeur)
   {
      return !opEgal(valeur);
   }

   public boolean opInf(WDObjet valeur)
   {
      return comparer(this, valeur) < 0;
   }

   public boolean opInf(int valeur)
   {
      return opInf(new WDEntier(valeur));
   }

   public boolean opInfEgal(WDObjet valeur)
   {
      return comparer(this, valeur) <= 0;
   }

   public boolean opSup(WDObjet valeur)
   {
      return comparer(this, valeur) > 0;
   }

   public boolean opSup(int valeur)
   {
      return opSup(new WDEntier(valeur));
   }

   public boolean opSupEgal(WDObjet valeur)
   {
      return comparer(this, valeur) >= 0;
   }

   private static boolean isTexte(WDObjet valeur)
   {
      // Anything that is neither numeric nor boolean counts as text, NULL included.
      return !valeur.isNumerique() && !(valeur instanceof WDBooleen);
   }

   /** The leading number of a text, 0 if it has none. */
   private static double texteVersReel(String texte)
   {
      Matcher m = NOMBRE.matcher(texte.trim());
      // Only a prefix is needed: "  -2.5e1xyz" gives -25.
      return m.lookingAt() ? Double.parseDouble(m.group()) : 0;
   }

   /** A number, a boolean as 0/1, a text as the integer or real it holds. */
   private static WDObjet nombre(WDObjet valeur)
   {
      // Numbers pass through unchanged and keep their class, and that class decides in calculer
      // whether integer arithmetic applies.
      if (valeur.isNumerique())
      {
         return valeur;
      }
      if (valeur instanceof WDBooleen)
      {
         return new WDEntier(valeur.getBoolean() ? 1 : 0);
      }
      String texte = valeur.getString().trim();
      try
      {
         // A text holding an exact integer stays an integer, so "7" * 2 gives the integer 14.
         // "7.5" gives a real, and "abc" gives the real 0.
         return new WDEntier(Long.parseLong(texte.startsWith("+") ? texte.substring(1) : texte));
      }
      catch (NumberFormatException e)
      {
         return new WDReel(texteVersReel(texte));
      }
   }

   private static WDObjet calculer(WDObjet a, WDObjet b, char operation)
   {
      WDObjet x = nombre(a), y = nombre(b);
      // Integer arithmetic applies only when both operands are WDEntier. Any real makes the result
      // real, e.g. 2 + 0.5 gives 2.5.
      boolean entiers = x instanceof WDEntier && y instanceof WDEntier;
      // The zero test reads the right operand as a number, so 0, "0" and a text with no leading
      // number all raise the error.
      if ((operation == '/' || operation == '%') && y.getDouble() == 0)
      {
         WDErreurManager.raiseError("Division by zero");
      }
      switch (operation)
      {
         case '+':
            return entiers ? new WDEntier(x.getLong() + y.getLong()) : new WDReel(x.getDouble() + y.getDouble());
         case '-':
            return entiers ? new WDEntier(x.getLong() - y.getLong()) : new WDReel(x.getDouble() - y.getDouble());
         case '*':
            return entiers ? new WDEntier(x.getLong() * y.getLong()) : new WDReel(x.getDouble() * y.getDouble());
         case '/':
            // Division is always real: 7 / 2 gives 3.5.
            return new WDReel(x.getDouble() / y.getDouble());
         default:
            // This branch is reached only for '%'. The remainder takes the sign of the left
            // operand, so -7 % 3 gives -1, and 7.5 % 2 gives 1.5.
            return entiers ? new WDEntier(x.getLong() % y.getLong()) : new WDReel(x.getDouble() % y.getDouble());
      }
   }

   private static int comparer(WDObjet gauche, WDObjet droite)
   {
      WDObjet a = gauche.getValeur(), b = droite.getValeur();
      // A boolean on either side makes both sides compare as booleans, with false before true.
      if (a instanceof WDBooleen || b instanceof WDBooleen)
      {
         return Boolean.compare(a.getBoolean(), b.getBoolean());
      }
      if (a.isNumerique() || b.isNumerique())
      {
         // When one side is numeric, the other is compared as a number only if its whole text is a
         // number. 10 against "9" compares 10 > 9, but 10 against "9a" falls back on text, where
         // "10" sorts before "9a".
         WDObjet texte = a.isNumerique() ? b : a;
         if (texte.isNumerique() || NOMBRE.matcher(texte.getString().trim()).matches())
         {
            double x = a.getDouble(), y = b.getDouble();
            return x < y ? -1 : (x > y ? 1 : 0);
         }
      }
      // Text compares by UTF-16 units and is case-sensitive; signum reduces the result to -1, 0 or
      // 1.
      return Integer.signum(a.getString().compareTo(b.getString()));
   }
}
