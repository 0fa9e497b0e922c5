/*
 * Presents a WDXMLNoeud through the AbstractWDCollection interface. Every call is forwarded to the
 * wrapped node, except getElementClass, which answers WDXMLNoeud.class itself.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collection.AbstractWDCollection;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * Délégué transmettant toutes les opérations de collection au noeud, y compris l'état d'allocation, la remise à zéro
 * et la libération.
 */
class NoeudAllocatedDelegate extends AbstractWDCollection
{
   /**
    * The node that every operation is forwarded to; it is fixed at construction.
    */
   final WDXMLNoeud noeud;
   NoeudAllocatedDelegate(WDXMLNoeud noeud)
   {
      this.noeud = noeud;
   }
   @Override
   public int callMethod(int _nCode,
         WDObjet[] _tArguments)
   {
		return this.noeud.callMethod(_nCode, _tArguments);
   }

   @Override
   public Class getElementClass()
   {
		return WDXMLNoeud.class;
   }

   @Override
   public void setProperty(int _nCode,
         WDObjet _dataValue) 
   {
		this.noeud.setProperty(_nCode, _dataValue);
   }

   @Override
   public void removeElement(WDObjet _value) 
   {
		this.noeud.removeElement(_value);
   }

   @Override
   public int addElement(WDObjet _value) 
   {
		return this.noeud.addElement(_value);
   }

   @Override
   public WDObjet createElement() 
   {
		return this.noeud.createElement();
   }

   @Override
   public boolean isAllocated() 
   {
		// The allocation state comes from the node's isAlloue, unlike NoeudDelegate, which always
		// reports allocated.
		return this.noeud.isAlloue();
   }

   @Override
   public long getElementCount() 
   {
		return this.noeud.getElementCount();
   }

   @Override
   public void removeAll() 
   {
		this.noeud.removeAll();
   }

   @Override
   public int getElementType() 
   {
		return this.noeud.getElementType();
   }

   @Override
   public void release() 
   {
		// Release reaches the wrapped node, so it changes the node's own state and not only this
		// delegate's.
		this.noeud.release();
   }

   @Override
   public IWDParcours createParcours(WDObjet _variable,
         WDObjet _indice,
         WDObjet _compteur,
         WDObjet _filtre,
         boolean _bReference,
         boolean _bDescendant) 
   {
		return this.noeud.createParcours(_variable, _indice, _compteur, _filtre,_bReference,_bDescendant);
   }

   @Override
   public WDObjet getElementByName(String _sNom) 
   {
		return this.noeud.getElementByName(_sNom);
   }

   @Override
   public WDObjet getElementAt(long _position) 
   {
		return this.noeud.getElementAt(_position);
   }

   @Override
   public void razVariable() 
   {
		// Reset is forwarded as well, so it resets the wrapped node itself.
		this.noeud.razVariable();
   }
   
}
