package com.jp.comp.grid;

import com.jp.comp.grid.filter.FilterCondition;
import com.jp.comp.grid.filter.FilterDataType;

import dev.gui.OkCancelHelpDialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

/**
 * Dialog content that edits one filter condition: its column, operator and value.
 */
public class FilterConditionDialog extends JPanel implements ItemListener {
	protected Grid grid;
	JComboBox	columnCombo		= new JComboBox();
	JComboBox	operatorCombo	= new JComboBox();
	JTextField	valueField		= new JTextField( 20 );

/*-----------------------------------------------------------------------------*/	

	protected FilterConditionDialog( Grid grid, FilterCondition cond ) {
		super( new GridBagLayout() );
		this.grid = grid;
		TableModel model = grid.getDataModel();
		for ( int i = 0; i < model.getColumnCount(); i++ ) {
			columnCombo.addItem( model.getColumnName( i ) );
		}
		// A stored index past the last column leaves the first added column selected.
		if ( cond != null  &&  cond.getColumnModelIndex() < model.getColumnCount() ) {
			columnCombo.setSelectedIndex( cond.getColumnModelIndex() );
		}
		// Operators must be listed before the condition's operator is selected. Otherwise
		// setSelectedItem finds nothing to select.
		updateOperators();
		if ( cond != null ) {
			operatorCombo.setSelectedItem( cond.getOperator() );
			valueField.setText( cond.getValue() == null ? "" : String.valueOf( cond.getValue() ) );
		}
		// Added only after setup, so the initial selection does not rebuild the operators and lose
		// the one just chosen.
		columnCombo.addItemListener( this );

		String[] names = { "Column", "Operator", "Value" };
		Component[] fields = { columnCombo, operatorCombo, valueField };
		// Row i puts the label in column 0 and the field in column 1; the field takes all spare
		// width.
		for ( int i = 0; i < fields.length; i++ ) {
			add( new JLabel( names[i] ), new GridBagConstraints( 0, i, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 5 ), 0, 0 ) );
			add( fields[i], new GridBagConstraints( 1, i, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 0, 0, 5 ), 0, 0 ) );
		}
	}

/*-----------------------------------------------------------------------------*/	

	/**
	 * Shows the dialog for a condition.
	 *
	 * @param owner the component the dialog belongs to
	 * @param cond the condition to edit, or null for a new one
	 * @param title the dialog's title
	 * @param grid the grid whose columns the condition can use
	 * @param dialogContext the host's context for the dialog; this dialog needs none
	 * @return the edited or new condition, or null when the dialog was cancelled
	 */
	public static FilterCondition showDialog( Component owner, FilterCondition cond, String title, Grid grid, Object dialogContext ) {
		FilterConditionDialog content = new FilterConditionDialog( grid, cond );
		// Any result other than 1 returns null and leaves cond untouched.
		if ( OkCancelHelpDialog.executeModal( owner, title, content ) != 1 ) {
			return null;
		}
		// An existing condition is edited in place and returned as the same object.
		if ( cond == null ) {
			cond = new FilterCondition();
		}
		cond.setColumnModelIndex( content.columnCombo.getSelectedIndex() );
		cond.setOperator( content.operatorCombo.getSelectedItem() );
		// A value that is not text stays as it is unless its text was changed.
		String text = content.valueField.getText();
		if ( !text.equals( cond.getValue() == null ? "" : String.valueOf( cond.getValue() ) ) ) {
			// Changed text is stored as a String, whatever type the value had before.
			cond.setValue( text );
		}
		return cond;
	}

/*-----------------------------------------------------------------------------*/	

	// Offer the operators of the selected column's data type
	//
	protected void updateOperators() {
		// Switching columns drops the operator that was chosen before.
		operatorCombo.removeAllItems();
		int column = columnCombo.getSelectedIndex();
		if ( column < 0 ) {
			return;
		}
		// The lookup tries the column index first, then the column's class; if neither matches, no
		// operators are offered.
		FilterDataType dt = grid.getFilterConfig().getDataTypeByColumnType( column );
		if ( dt == null ) {
			dt = grid.getFilterConfig().getDataTypeByColumnType( grid.getDataModel().getColumnClass( column ) );
		}
		Object[] operators = dt == null ? new Object[0] : dt.getOperators();
		for ( int i = 0; i < operators.length; i++ ) {
			operatorCombo.addItem( operators[i] );
		}
	}

	public void itemStateChanged( ItemEvent e ) {
		// A column change fires DESELECTED and then SELECTED, so only SELECTED rebuilds the list,
		// once.
		if ( e.getStateChange() == ItemEvent.SELECTED ) {
			updateOperators();
		}
	}
}
