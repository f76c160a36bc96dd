package dev.gui;

import java.awt.Point;

/**
 * Listener of a {@link TypeAheadBase}: told when the typed text changes, when the pointer is pressed on the component and when the search
 * ends.
 */
public interface TypeAheadListener {
	/**
	 * The typed text has changed: search for it.
	 *
	 * @param typeAhead
	 *            the source, whose {@link TypeAheadBase#getTypedText()} holds the text.
	 */
	void searchRows(TypeAheadBase typeAhead);

	/**
	 * The pointer was pressed on the component.
	 *
	 * @param typeAhead
	 *            the source.
	 * @param p
	 *            the point, in the component's coordinates.
	 */
	void onPointerPressed(TypeAheadBase typeAhead, Point p);

	/**
	 * The search ended (Escape, focus loss or a pause).
	 *
	 * @param typeAhead
	 *            the source.
	 */
	void clearSearchColumn(TypeAheadBase typeAhead);
}
