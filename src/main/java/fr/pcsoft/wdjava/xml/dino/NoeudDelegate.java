/*
 * Forwards collection operations to the wrapped WDXMLNoeud, but always reports itself allocated
 * and makes release and razVariable do nothing, so the node cannot be freed or reset through it.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collection.AbstractWDCollection;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * Delegate de noeud, toujours considéré comme alloué et dont la libération et la remise à zéro sont sans effet.
 */
class NoeudDelegate extends AbstractWDCollection
{
	final WDXMLNoeud noeud;
	NoeudDelegate(WDXMLNoeud noeud) 
	{
		this.noeud = noeud;
	}
	@Override
	public int callMethod(int _nCode,
			WDObjet[] _tArguments) 
	{
		return noeud.callMethod(_nCode, _tArguments);
	}

	@Override
	public Class getElementClass() {
		return WDXMLNoeud.class;
	}

	@Override
	public void setProperty(int _nCode, WDObjet _dataValue) 
	{
		noeud.setProperty(_nCode, _dataValue);

	}

	@Override
	public void removeElement(WDObjet _value) 
	{
		noeud.removeElement(_value);
	}

	@Override
	public int addElement(WDObjet _value) {
		return noeud.addElement(_value);
	}

	@Override
	public WDObjet createElement() 
	{
		return noeud.createElement();
	}

	@Override
	public boolean isAllocated() 
	{
		// Does not consult the node; NoeudAllocatedDelegate asks isAlloue instead.
		return true;
	}

	@Override
	public long getElementCount() 
	{
		return noeud.getElementCount();
	}

	@Override
	public void removeAll() 
	{
		noeud.removeAll();
	}

	@Override
	public int getElementType() 
	{
		return noeud.getElementType();
	}

	/**
	 * Empty, so releasing through this delegate leaves the wrapped node and its state untouched.
	 */
	@Override
	public void release() 
	{
		
	}

	@Override
	public IWDParcours createParcours(WDObjet _variable, WDObjet _indice,
			WDObjet _compteur, WDObjet _filtre, boolean _bReference,
			boolean _bDescendant) {
		return noeud.createParcours(_variable, _indice, _compteur, _filtre, _bReference, _bDescendant);
	}

	@Override
	public WDObjet getElementByName(String _sNom) {
		return noeud.getElementByName(_sNom);
	}

	@Override
	public WDObjet getElementAt(long _position) {
		return noeud.getElementAt(_position);
	}

	@Override
	public void razVariable() {
		
	}

}
