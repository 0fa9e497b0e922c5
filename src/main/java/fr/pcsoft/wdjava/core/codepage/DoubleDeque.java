/*
 * Keeps a growable sequence of doubles in one array, with live values between head and tail,
 * removable from both ends and appendable at the end. addLast and setAt go through resize, which
 * either grows the array or slides the live range back to index 0; get, setAt and toArray count
 * indexes from head. copy gives a clone with its own array.
 */
package fr.pcsoft.wdjava.core.codepage;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class DoubleDeque implements Cloneable {
	/**
	 * Live values sit in data[head..tail]; the deque is empty when tail is head - 1, so size() is
	 * tail - head + 1.
	 */
	double[] data;
	int head, tail;

	public DoubleDeque(int approxCapacity) {
		super();
		data = new double[Math.max(4, approxCapacity)];
		head = tail = 0;
		tail--;
	}

	public double removeFirst() {
		if (head < tail) {
			double result = data[head];
			data[head] = 0;
			head++;
			return result;
		} else if (head == tail) {
			// Removing the only element resets the indexes to the empty state 0 and -1, so the
			// whole array is reused.
			double result = data[head];
			head = tail = 0;
			tail--;
			return result;
		} else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public double removeLast() {
		if (head < tail) {
			double result = data[tail];
			data[tail] = 0;
			tail--;
			return result;
		} else if (head == tail) {
			double result = data[tail];
			head = tail = 0;
			tail--;
			return result;
		} else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public void addLast(double value) {
		// Once the last slot is used, resize(0) either grows to 1.5 times the size (4 full slots
		// give 6) or, if head has moved far enough, only shifts the values down.
		if (tail == (data.length - 1))
		{
			resize(0);
		}
		data[++tail] = value;
	}

	private final void resize(int newCapacity) {
		if (newCapacity == 0) {
			final int size = size();
			newCapacity = size + (size / 2);
		}

		if (newCapacity > data.length) {
			double[] temp = new double[newCapacity];
			System.arraycopy(data, head, temp, 0, size());
			data = temp;
		} else {
			System.arraycopy(data, head, data, 0, size());
		}
		tail -= head;
		head = 0;
	}

	public final void setAt(double value, int index) {
		if (index < 0) {
			throw new ArrayIndexOutOfBoundsException();
		} else if ((head + index) >= data.length)
		{
			// Example: head 2, length 8, setAt(v, 7): 9 >= 8, so the array grows to 12, head
			// becomes 0, data[7] = v and tail = 7.
			resize(Math.max(index + 1, data.length + (data.length / 2)));
			data[index] = value;
			tail = index;
		} else {
			int targetIndex = (head + index);
			data[targetIndex] = value;
			// Writing past tail extends the deque; slots in between keep whatever the array held.
			if (targetIndex > tail) {
				tail = targetIndex;
			}
		}
	}

	public double peekFirst() {
		if (head <= tail) {
			return data[head];
		} else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public double peekLast() {
		if (head <= tail) {
			return data[tail];
		} else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public double get(int index) {
		if (index < 0 || index >= size()) {
			throw new ArrayIndexOutOfBoundsException();
		}
		return data[head + index];
	}

	public final double[] toArray() {
		double[] toret = new double[size()];
		System.arraycopy(data, head, toret, 0, toret.length);
		return toret;
	}

	public int size() {
		return (tail - head) + 1;
	}

	public final double max() {
		final double result;
		// An empty deque yields 0 rather than throwing.
		if (size() == 0) {
			result = 0;
		} else {
			double r = -Double.MAX_VALUE;
			double a;
			for (int i = head; i <= tail; i++) {
				a = data[i];
				if (a > r) {
					r = a;
				}
			}
			result = r;
		}
		return result;

	}

	public final double min() {
		final double result;
		if (size() == 0) {
			result = 0;
		} else {
			double r = Double.MAX_VALUE;
			double a;
			for (int i = head; i <= tail; i++) {
				a = data[i];
				if (a < r) {
					r = a;
				}
			}
			result = r;
		}
		return result;

	}

	public DoubleDeque copy() {
		DoubleDeque result;
		try {
			result = (DoubleDeque) clone();
			result.data = data.clone();
		} catch (CloneNotSupportedException e) {
			DebugLog.logException(tag, e);
			// The class implements Cloneable, so this branch is not expected; if taken, the same
			// instance is returned instead of a copy.
			result = this;
		}
		return result;
	}
	/** Message passed to the debug log when the copy fails. */
	private static final String tag = decode(toChars(""));//$NON-NLS-1$

	/**
	 * Rebuilds a string by XOR with a key cycling every five characters; toChars first XORs a lone
	 * character with the last key.
	 */
	private static String decode(char[] data) {
		final char[] decoded = data;
		final int length = decoded.length;

		for (int index = 0; index < length; index++) {
			decoded[index] = (char) (decoded[index] ^ ((index % 5) == 0 ? 101 : ((index % 5) == 1 ? 32 : ((index % 5) == 2 ? 127 : ((index % 5) == 3 ? 93 : 122)))));
		}
		return new String(decoded).intern();
	}

	private static char[] toChars(String str) {
		char[] data = str.toCharArray();

		if (data.length == 1) {
			data[0] ^= 122;
		}
		return data;

	}
}
