/*
 * Appends floats to a primitive array that doubles when full; a capacity below 1 still starts with
 * one slot.
 */
package fr.pcsoft.wdjava.core.codepage;

import java.util.Arrays;

/**
 * A growing list of floats, without boxing.
 */
public final class FloatList {
	private float[] values;
	private int size;

	public FloatList(int capacity) {
		values = new float[Math.max(capacity, 1)];
	}

	public void add(float value) {
		if (size == values.length) {
			values = Arrays.copyOf(values, size * 2);
		}
		values[size++] = value;
	}
}
