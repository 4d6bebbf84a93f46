/*
 * Wraps each added item in a WeakReference and stores it at the given position of an internal
 * list. As with ArrayList.add(int, E), later entries shift up by one.
 */
package privelio.abcbase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * List that holds its items through weak references, so the collector may drop them.
 */
public class WeakList<T> {

	private final ArrayList<WeakReference<T>> items = new ArrayList<WeakReference<T>>();

	public WeakList() {
	}

	public void add(int index, T item) {
		items.add(index, new WeakReference<T>(item));
	}
}
