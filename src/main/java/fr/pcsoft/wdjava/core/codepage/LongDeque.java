/*
 * Array-backed deque of longs: values live in data[head..tail], are removed from either end and
 * appended at the end. resize either grows the array or slides the live range back to index 0.
 * copy returns an instance with its own array.
 */
package fr.pcsoft.wdjava.core.codepage;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class LongDeque implements Cloneable {
	/**
	 * tail - head + 1 is the element count; tail = head - 1 means empty.
	 */
	long[] data;
	int head, tail;

	public LongDeque(int approxCapacity) {
		super();
		data = new long[Math.max(4, approxCapacity)];
		head = tail = 0;
		// With tail at -1 the new deque is empty.
		tail--;
	}

	public long removeFirst() {
		if (head < tail) {
			long result = data[head];
			data[head] = 0L;
			head++;
			return result;
		}
		else if(head == tail) {
			long result = data[head];
			head = tail = 0;
			tail--;
			return result;
		}
		else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public long removeLast() {
		if (head < tail) {
			long result = data[tail];
			data[tail] = 0L;
			tail--;
			return result;
		}
		else if(head == tail) {
			long result = data[tail];
			head = tail = 0;
			tail--;
			return result;
		}
		else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public void addLast(long value) {
		if (tail == (data.length - 1))
		{
			// Example: capacity 4 with head 0 and tail 3 grows to 6; with head 3 and tail 3 the
			// size 1 fits, so the value is just moved to slot 0.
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
			long[] temp = new long[newCapacity];
			System.arraycopy(data, head, temp, 0, size());
			data = temp;
		}
		else {
			System.arraycopy(data, head, data, 0, size());
		}
		// tail is rebased by the old head before head is zeroed; swapping these two lines would
		// leave tail unchanged.
		tail -= head;
		head = 0;
	}

	public final void setAt(long value, int index) {
		if (index < 0) {
			throw new ArrayIndexOutOfBoundsException();
		}
		else if ((head + index) >= data.length)
		{
			// The index counts from head, and after resize head is 0, so index is used directly as
			// the array position.
			resize(Math.max(index + 1, data.length + (data.length / 2)));
			data[index] = value;
			tail = index;
		}
		else {
			int targetIndex = (head + index);
			data[targetIndex] = value;
			if (targetIndex > tail) {
				tail = targetIndex;
			}
		}
	}

	public long peekFirst() {
		if (head <= tail) {
			return data[head];
		}
		else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public long peekLast() {
		if (head <= tail) {
			return data[tail];
		}
		else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public long get(int index) {
		if (index < 0 || index >= size()) {
			throw new ArrayIndexOutOfBoundsException();
		}
		return data[head + index];
	}

	public final long[] toArray() {
		long[] toret = new long[size()];
		System.arraycopy(data, head, toret, 0, toret.length);
		return toret;
	}

	public int size() {
		return (tail - head) + 1;
	}

	public final long max() {
		final long result;
		if (size() == 0) {
			result = 0;
		}
		else {
			// Starting from Long.MIN_VALUE here and Long.MAX_VALUE in min, any stored value can
			// win, so the result is exact.
			long r = Long.MIN_VALUE;
			long a;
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

	public final long min() {
		final long result;
		if (size() == 0) {
			result = 0;
		}
		else {
			long r = Long.MAX_VALUE;
			long a;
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

	public LongDeque copy() {
		LongDeque result;
		try {
			result = (LongDeque) clone();
			// clone copies head and tail; cloning the array keeps later changes to either deque
			// apart.
			result.data = data.clone();
		}
		catch (CloneNotSupportedException e) {
			DebugLog.logException(tag, e);
			result = this;
		}
		return result;
	}
	/** Message passed to the debug log when the copy fails. */
	private static final String tag = decode(toChars("")); //$NON-NLS-1$

	/**
	 * Rebuilds a string by XOR with a five-character key cycle; toChars XORs single-character
	 * input first.
	 */
	private static String decode(char[] data) {
		final char[] decoded = data;
		final int length = decoded.length;

		for (int index = 0; index < length; index++) {
			decoded[index] = (char) (decoded[index] ^ ((index % 5) == 0 ? 76 : ((index % 5) == 1 ? 65 : ((index % 5) == 2 ? 87 : ((index % 5) == 3 ? 90 : 26)))));
		}
		return new String(decoded).intern();
	}

	private static char[] toChars(String str) {
		char[] data = str.toCharArray();

		if (data.length == 1) {
			data[0] ^= 26;
		}
		return data;

	}
}
