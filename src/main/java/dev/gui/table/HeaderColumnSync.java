package dev.gui.table;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Listens to the column model of one header and mirrors its added, removed, moved and resized columns into the column model of another header.
 * Two of them, each the partner of the other, keep two headers in step; a change made by one is not echoed back by its partner.
 */
public class HeaderColumnSync implements TableColumnModelListener {
	/** The header changed by this listener. */
	protected final JTableHeader header;
	/**
	 * 1 for an attached header, whose added columns get the status object as header value; 0 for a header whose added columns keep the header
	 * value of the column they copy.
	 */
	protected final int kind;
	protected HeaderColumnSync partner;
	protected Object statusObject;
	/** True while this listener changes its header. */
	private boolean updating;

	/**
	 * @param header
	 *            the header to change.
	 * @param kind
	 *            1 for an attached header, else 0.
	 */
	public HeaderColumnSync(JTableHeader header, int kind) {
		this.header = header;
		this.kind = kind;
	}

	/**
	 * @param partner
	 *            the listener that mirrors the changes of this one's header back; its changes are not echoed.
	 */
	public void setPartner(HeaderColumnSync partner) {
		this.partner = partner;
	}

	/**
	 * @param statusObject
	 *            the header value of the columns added to an attached header.
	 */
	public void setStatusObject(Object statusObject) {
		this.statusObject = statusObject;
	}

	/**
	 * True while the partner is applying a change to this listener's source header, so the event
	 * is the partner's own mirror and must not go back.
	 */
	private boolean echo() {
		return this.partner != null && this.partner.updating;
	}

	public void columnAdded(TableColumnModelEvent e) {
		if (echo()) {
			return;
		}
		final TableColumn col = ((TableColumnModel) e.getSource()).getColumn(e.getToIndex());
		// Only the fields the headers show and lay out by are copied; the copy's other settings
		// keep their defaults.
		final TableColumn copy = new TableColumn(col.getModelIndex(), col.getWidth());
		copy.setHeaderValue(this.kind == 1 ? this.statusObject : col.getHeaderValue());
		copy.setIdentifier(col.getIdentifier());
		copy.setPreferredWidth(col.getPreferredWidth());
		copy.setResizable(col.getResizable());
		final TableColumnModel target = this.header.getColumnModel();
		// Set before touching the target so that the partner, which listens to the target, skips
		// the events this change fires; it is reset in finally even if the change throws.
		this.updating = true;
		try {
			target.addColumn(copy);
			// addColumn always appends, so the copy is moved from the end to the index it has in
			// the source.
			target.moveColumn(target.getColumnCount() - 1, e.getToIndex());
		} finally {
			this.updating = false;
		}
	}

	public void columnRemoved(TableColumnModelEvent e) {
		if (echo()) {
			return;
		}
		final TableColumnModel target = this.header.getColumnModel();
		this.updating = true;
		try {
			// Removes by index, so both models must keep their columns in the same order; the
			// mirrored adds and moves preserve that.
			target.removeColumn(target.getColumn(e.getFromIndex()));
		} finally {
			this.updating = false;
		}
	}

	public void columnMoved(TableColumnModelEvent e) {
		if (echo()) {
			return;
		}
		final TableColumnModel target = this.header.getColumnModel();
		this.updating = true;
		try {
			target.moveColumn(e.getFromIndex(), e.getToIndex());
		} finally {
			this.updating = false;
		}
	}

	/** Fired when a column's width changes: copies every width, as width and preferred width, so that a table lays its columns out by them. */
	public void columnMarginChanged(ChangeEvent e) {
		if (echo()) {
			return;
		}
		final TableColumnModel source = (TableColumnModel) e.getSource();
		final TableColumnModel target = this.header.getColumnModel();
		this.updating = true;
		try {
			// Only indices present in both models are copied; for example, 5 source and 3 target
			// columns copy the widths of columns 0 to 2.
			for (int i = 0; i < Math.min(source.getColumnCount(), target.getColumnCount()); i++) {
				final int width = source.getColumn(i).getWidth();
				target.getColumn(i).setPreferredWidth(width);
				target.getColumn(i).setWidth(width);
			}
		} finally {
			this.updating = false;
		}
	}

	public void columnSelectionChanged(ListSelectionEvent e) {
	}
}
