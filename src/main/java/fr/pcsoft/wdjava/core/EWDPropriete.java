/*
 * Lists property names as bare enum constants, with no fields, values or behaviour attached to
 * any.
 */
package fr.pcsoft.wdjava.core;

/**
 * Properties of variables and controls.
 */
public enum EWDPropriete
{
   PROP_ATTRIBUT,
   PROP_ENCODAGE,
   PROP_EXISTE,
   PROP_JOUR,
   PROP_NAMESPACE,
   PROP_NAMESPACEDECLARE,
   PROP_NOEUDFILS,
   PROP_NOEUDRACINE,
   PROP_SOURCEXML,
   PROP_URI,
   PROP_VALEUR,
   PROP_VERSION
}
