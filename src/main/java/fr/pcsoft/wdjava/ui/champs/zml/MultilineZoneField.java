package fr.pcsoft.wdjava.ui.champs.zml;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Base of the multiline zones (controls stacking rows of other controls).
 */
public abstract class MultilineZoneField extends WDChamp
{
}
