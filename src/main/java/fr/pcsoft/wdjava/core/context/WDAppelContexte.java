package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.ui.UIElement;

import java.util.ArrayDeque;

/**
 * The context of the running code: the element (control) whose event runs.
 */
public class WDAppelContexte
{
   private static final WDAppelContexte contexte = new WDAppelContexte();

   private final ArrayDeque<UIElement> elements = new ArrayDeque<UIElement>();

   public static WDAppelContexte getContexte()
   {
      return contexte;
   }

   /** The element whose event runs (the innermost), or null. */
   public UIElement getCurrentElement()
   {
      return elements.peek();
   }

   /** Runs an event of an element: it is the current element meanwhile. */
   public void executer(UIElement element, Runnable code)
   {
      elements.push(element);
      try
      {
         code.run();
      }
      finally
      {
         elements.pop();
      }
   }
}
