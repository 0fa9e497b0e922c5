/*
 * Holds a mutable int count, set by the constructor and stepped up or down by one.
 */
package fr.pcsoft.wdjava.core.codepage;

class Counter {
	int count = 0;
	
	public Counter( int startCount ) {
		count = startCount;
	}

	public final void increment() {
		count++;
	}

	public final void decrement() {
		count--;
	}

	public final int getCount() {
		return count;
	}
}
