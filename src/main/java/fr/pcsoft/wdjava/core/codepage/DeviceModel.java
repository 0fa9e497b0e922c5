package fr.pcsoft.wdjava.core.codepage;

/**
 * Device models recognised by {@link DeviceInfo#isDevice(DeviceModel)}.
 */
public enum DeviceModel {
	ARCHOS_101_IT, COOLPIX_S800C, KINDLE_FIRE, GALAXY_SII
}
