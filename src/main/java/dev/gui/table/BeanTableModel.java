package dev.gui.table;

import dev.PropertyRegistry;
import dev.util.collections.BoundList;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model with one row for each bean of a list; each column shows the bean property that its {@link TableColumnEx} names.
 */
public class BeanTableModel extends AbstractTableModel {
	protected TableColumnEx[] fColumns;
	protected Class fBeanClass;
	protected BoundList fData;

	/**
	 * @param columns
	 *            the columns, in model index order
	 * @param beanClass
	 *            the class of the beans
	 * @param data
	 *            the beans, or null for none
	 * @param owner
	 *            the component the model serves; this model does not use it
	 */
	public BeanTableModel(TableColumnEx[] columns, Class beanClass, List data, Object owner) {
		this.fColumns = columns;
		this.fBeanClass = beanClass;
		// A null list becomes an empty one, so the row count is 0.
		this.fData = new BoundList(data != null ? data : new ArrayList());
	}

	/**
	 * @return the beans, bound to the list given to {@link #setData(List)}
	 */
	public List getData() {
		return this.fData;
	}

	/**
	 * Shows the beans of a list.
	 */
	public void setData(List data) {
		this.fData = new BoundList(data);
		fireTableDataChanged();
	}

	public int getRowCount() {
		return this.fData.size();
	}

	public int getColumnCount() {
		return this.fColumns.length;
	}

	/**
	 * @return the class registered for the column's property, else Object
	 */
	public Class getColumnClass(int column) {
		// A property the registry does not know reports Object, as AbstractTableModel does.
		Class c = PropertyRegistry.getInstance().getPropertyClass(this.fBeanClass, this.fColumns[column].getPropertyName());
		return c != null ? c : super.getColumnClass(column);
	}

	/**
	 * @return the value of the column's property in the row's bean, or null if the bean class has no such property
	 */
	public Object getValueAt(int row, int column) {
		String name = this.fColumns[column].getPropertyName();
		try {
			// The bean class is introspected again on every cell read.
			PropertyDescriptor[] pds = Introspector.getBeanInfo(this.fBeanClass).getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++) {
				// A property without a getter is skipped, so a write-only property shows null.
				if (pds[i].getName().equals(name) && pds[i].getReadMethod() != null) {
					return pds[i].getReadMethod().invoke(this.fData.get(row));
				}
			}
		} catch (Exception e) {
			// Introspection and getter failures, including one thrown by the getter itself, are
			// rethrown unchecked because this TableModel method declares no checked exceptions.
			throw new IllegalStateException(e);
		}
		return null;
	}
}
