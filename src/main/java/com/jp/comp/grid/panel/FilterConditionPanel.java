/*
 * Shows a grid filter's conditions in a single-selection table and lets the user add, edit, remove
 * and reorder them, and choose whether all or any must match. loadConditions copies the filter's
 * conditions into a fresh BeanTableModel, the buttons and key bindings change only that copy, and
 * saveConditions writes the list and the match choice back to the filter. The model exists only
 * after loadConditions, so every method that reads tableModel needs it to have run first. After
 * each change, updateButtons and updateMoveButtons set which buttons are enabled from the row
 * count and the selected row.
 */
package com.jp.comp.grid.panel;

import com.jp.comp.grid.FilterConditionDialog;
import com.jp.comp.grid.filter.FilterCondition;
import com.jp.comp.grid.filter.FilterDataType;
import com.jp.comp.grid.filter.FilterValueViewer;

import dev.gui.actions.BasicAction;
import dev.gui.ViewportEx;
import dev.gui.table.BeanTableModel;
import dev.gui.table.TableColumnEx;
import dev.gui.RadioButtonEx;
import dev.util.collections.BoundList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

/**
 * Panel that allows the user to manipulate the filter conditions for a grid
 *
 */
public class FilterConditionPanel extends FilterEditorPanel {
	/**
	 * These column objects are static, so every panel instance adds the same three TableColumnEx
	 * objects to its table, and each constructor sets their names and widths again.
	 */
	protected static final TableColumnEx firstColumn;
	protected static final TableColumnEx secondColumn;
	protected static final TableColumnEx thirdColumn;
	protected static final TableColumnEx[] columns;
	/**
	 * Direction codes for moveRow; any value other than MOVE_UP moves the row down.
	 */
	protected static final int MOVE_UP = 0;
	protected static final int MOVE_DOWN = 1;
	/**
	 * Created by loadConditions and replaced on every call; it stays null until the first call.
	 */
	protected BeanTableModel tableModel;

	JPanel	matchPanel	= new JPanel( new GridBagLayout() );
	ButtonGroup matchGroup	= new ButtonGroup();
	RadioButtonEx	matchAllButton	= new RadioButtonEx();
	RadioButtonEx	matchAnyButton	= new RadioButtonEx();
	JScrollPane	tableScroll		= new JScrollPane();
	JTable		conditionTable	= new JTable();
	JPanel		buttonPanel		= new JPanel( new GridBagLayout() );
	JButton		moveUpButton	= new JButton();
	JButton		moveDownButton	= new JButton();
	JButton		addButton		= new JButton();
	JButton		editButton		= new JButton();
	JButton		removeButton	= new JButton();
	JPanel		leftFiller		= new JPanel();
	JPanel		buttonFiller	= new JPanel();
	
/*-----------------------------------------------------------------------------*/	

	// Cached class lookups
	//
	static Class conditionClass;
	/**
	 * Each of these is filled on first use through the null check and the assignment inside the
	 * same expression, so each class is loaded by name only once.
	 */
	static Class valueClass;
	static Class columnClass;
	static Class operatorClass;
	
/*-----------------------------------------------------------------------------*/	

    // Strings used in the class
    //
    private static final String[] labels = new String[] {
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    		decodeString(decodeChars("")),
    };
	
	static {
		// Model indexes 0 to 2 link each column to a property of the condition bean through
		// initColumns.
		firstColumn		= new TableColumnEx( 0 );
		secondColumn	= new TableColumnEx( 1 );
		thirdColumn		= new TableColumnEx( 2 );
		columns			= new TableColumnEx[] {firstColumn, secondColumn, thirdColumn};
		
		// For the condition class, each call registers one property name paired with a class that
		// is loaded by name. If a class cannot be found, loadClass throws NoClassDefFoundError and
		// static initialization of this panel fails.
		dev.PropertyRegistry.getInstance().register( conditionClass == null ? (conditionClass = loadClass( labels[21] )) : conditionClass, labels[5],
				valueClass == null ? (valueClass = loadClass( decodeString(decodeChars("")) )) : valueClass );
		dev.PropertyRegistry.getInstance().register( conditionClass == null ? (conditionClass = loadClass( labels[21] )) : conditionClass, labels[3],
				columnClass == null ? (columnClass = loadClass( decodeString(decodeChars("")) )) : columnClass );
		dev.PropertyRegistry.getInstance().register( conditionClass == null ? (conditionClass = loadClass( labels[21] )) : conditionClass, labels[8],
				operatorClass == null ? (operatorClass = loadClass( decodeString(decodeChars("")) )) : operatorClass );
	}
	
/*-----------------------------------------------------------------------------*/	
	
	/**
	 * Constructor
	 */
	public FilterConditionPanel() {
		// An exception from building the components or columns is only printed, so the constructor
		// still returns a panel, perhaps only partly built.
		try {
			buildComponents();
			initColumns();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}
	
/*-----------------------------------------------------------------------------*/	

	// Build the initial panel displayed.
	//
	void buildComponents() throws Exception {
		int flag = FilterEditorPanel.checkFlag;
		this.setLayout( new BorderLayout() );
		matchPanel.setOpaque( false );
		buttonPanel.setOpaque( false );
		// The mouse listener is on the viewport, not the table, so clicks in the empty area below
		// the rows reach their own handler.
		tableScroll.setViewport( new ViewportEx() );
		tableScroll.getViewport().add( conditionTable, null );
		tableScroll.getViewport().addMouseListener( new FilterConditionPanel_fp_this_mouseAdapter(this) );
		conditionTable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		// Auto-creation is off because initColumns adds the three prepared columns; otherwise
		// setting a model would replace them.
		conditionTable.setAutoCreateColumnsFromModel(false);
		conditionTable.addMouseListener( new FilterConditionPanel_conditionTable_mouseAdapter(this) );
		conditionTable.getSelectionModel().addListSelectionListener( new FilterConditionPanel_listSelectionAdapter(this) );
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Enter, Insert and Delete work while focus is on
		// the table or a component inside it, and each key name links an input map entry to its
		// action.
		conditionTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put( KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), labels[10]);
		conditionTable.getActionMap().put( labels[10], new FilterConditionPanel_enterAction(this) );
		conditionTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put( KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), labels[9]);
		conditionTable.getActionMap().put( labels[9], new FilterConditionPanel_insertAction(this) );
		conditionTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put( KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), labels[18]);
		conditionTable.getActionMap().put( labels[18], new FilterConditionPanel_deleteAction(this) );
		
		moveUpButton.setMnemonic(KeyEvent.VK_U);
		moveUpButton.setText(labels[14]);
		moveUpButton.addActionListener(new FilterConditionPanel_moveUpButton_actionAdapter(this));
		moveDownButton.setMnemonic(KeyEvent.VK_M);
		moveDownButton.setText(labels[11]);
		moveDownButton.addActionListener(new FilterConditionPanel_moveDownButton_actionAdapter(this));
		addButton.setMnemonic(KeyEvent.VK_N);
		addButton.setText(labels[15]);
		addButton.addActionListener(new FilterConditionPanel_addButton_actionAdapter(this));
		editButton.setMnemonic(KeyEvent.VK_E);
		editButton.setText(labels[19]);
		editButton.addActionListener(new FilterConditionPanel_editButton_actionAdapter(this));
		removeButton.setMnemonic(KeyEvent.VK_D);
		removeButton.setText(labels[18]);
		removeButton.addActionListener(new FilterConditionPanel_removeButton_actionAdapter(this));
		leftFiller.setOpaque(false);
		leftFiller.setMinimumSize(new Dimension(0, 0));
		leftFiller.setPreferredSize(new Dimension(0, 0));
		buttonFiller.setOpaque(false);
		buttonFiller.setMinimumSize(new Dimension(0, 0));
		buttonFiller.setPreferredSize(new Dimension(0, 0));
		matchAllButton.setMnemonic(KeyEvent.VK_M);
		matchAllButton.setText(labels[17]);
		matchAllButton.setSelected(true);
		matchAnyButton.setMnemonic(KeyEvent.VK_A);
		matchAnyButton.setText(labels[16]);
		matchGroup.add( matchAllButton );
		matchGroup.add( matchAnyButton );
		
		add(matchPanel, 	labels[12]);
		add(tableScroll, 	labels[13]);
		add(buttonPanel, 	labels[20]);
		
		int     i = 0;
		// In the button row, the filler at grid x 2 has weightx 1.0 and takes all spare width.
		// This keeps the move buttons on the left and add, edit and remove on the right.
		buttonPanel.add(moveUpButton,   new GridBagConstraints(i++, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
		buttonPanel.add(moveDownButton,   new GridBagConstraints(i++, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		buttonPanel.add(buttonFiller,   new GridBagConstraints(i++, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		buttonPanel.add(addButton,   new GridBagConstraints(i++, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
		buttonPanel.add(editButton,   new GridBagConstraints(i++, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
		buttonPanel.add(removeButton,   new GridBagConstraints(i++, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		i = 0;
		matchPanel.add(matchAllButton, new GridBagConstraints(i++, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 5, 5 ), 0, 0));
		matchPanel.add(matchAnyButton,   new GridBagConstraints(i++, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
		// This filler takes the spare width so the two radio buttons stay packed on the left.
		matchPanel.add(leftFiller,  new GridBagConstraints(i++, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		if ( flag != 0 ) {
			BasicAction.counter++;
		}
	}
	
/*-----------------------------------------------------------------------------*/	

	// Set up the table columns
	//
	protected void initColumns() {
		int flag = FilterEditorPanel.checkFlag;
		// Each property name must match one that the static block registered for the condition
		// class, because BeanTableModel reads cells through these names.
		firstColumn.setPropertyName( labels[5] );
		firstColumn.setName( labels[4] );
		firstColumn.setPreferredWidth( 150 );
		
		secondColumn.setPropertyName( labels[3] );
		secondColumn.setName( labels[7] );
		secondColumn.setPreferredWidth( 100 );
		
		thirdColumn.setPropertyName( labels[8] );
		thirdColumn.setName( labels[6] );
		thirdColumn.setPreferredWidth( 200 );
		
		TableColumnModel cm = conditionTable.getColumnModel();
		for ( int i = 0; i < columns.length; i++ ) {
			cm.addColumn( columns[i] );
			if ( flag != 0 ) {
				break;
			}
		}
	}
	
/*-----------------------------------------------------------------------------*/	

	// Move the selected row up/down.
	//
	protected void moveRow( int direction ) {
		// Expects a selected row and a target inside the list; updateMoveButtons only enables the
		// buttons in that case. Example: with three rows and row 1 selected, MOVE_DOWN gives to =
		// 2 and swaps rows 1 and 2.
		int from = conditionTable.getSelectedRow();
		int to = direction == MOVE_UP ? from-1 : from+1;
		
		FilterCondition tmp = (FilterCondition)tableModel.getData().get(from);
		tableModel.getData().set( from, tableModel.getData().get(to) );
		tableModel.getData().set( to, tmp );
		// Both rows changed content, so both are repainted before the selection follows the moved
		// condition to its new index.
		tableModel.fireTableRowsUpdated(from, from);
		tableModel.fireTableRowsUpdated(to, to);
		conditionTable.setRowSelectionInterval( to, to );
		conditionTable.scrollRectToVisible( conditionTable.getCellRect(to, 0, true) );
		updateMoveButtons();
	}
	
/*-----------------------------------------------------------------------------*/	

	// Add a new condition
	//
	protected void addCondition() {
		// A null condition asks the dialog for a new one. A null result leaves the list unchanged.
		FilterCondition cond = FilterConditionDialog.showDialog( this, null, labels[1], grid, dialogContext );
		if ( cond != null ) {
			tableModel.getData().add( cond );
			// The new condition is appended, so its index is the old size. Example: with four
			// conditions it lands at index 4 and is then selected and scrolled into view.
			int i = tableModel.getData().size()-1;
			tableModel.fireTableRowsInserted(i, i);
			conditionTable.setRowSelectionInterval( i, i );
			conditionTable.scrollRectToVisible( conditionTable.getCellRect(i, 0, true) );
			updateButtons();
		}
	}
	
/*-----------------------------------------------------------------------------*/	

	// Edit the selected condition
	//
	protected void editCondition() {
		// The button's enabled state stands in for "a row is selected", which also guards callers
		// other than the button.
		if ( editButton.isEnabled() ) {
			int i = conditionTable.getSelectedRow();
			// The dialog gets the stored condition. Whatever it returns is not put back in the
			// list, so only the row is repainted.
			FilterCondition cond = FilterConditionDialog.showDialog( this, (FilterCondition)tableModel.getData().get(i), labels[2], grid, dialogContext );
			if ( cond != null ) {
				tableModel.fireTableRowsUpdated(i, i);
			}
		}
	}
	
/*-----------------------------------------------------------------------------*/	

	// Remove the selected condition after confirmation
	//
	protected void removeCondition() {
		// The && short-circuits, so the confirmation dialog appears only when removal is possible.
		// Its title comes from the enclosing frame.
		if ( removeButton.isEnabled()  &&  JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog( JOptionPane.getFrameForComponent( this ), labels[0], JOptionPane.getFrameForComponent(this).getTitle(), JOptionPane.YES_NO_OPTION ) ) {
			int i = conditionTable.getSelectedRow();
			tableModel.getData().remove(i);
			tableModel.fireTableRowsDeleted(i, i);
			// Keeps a row selected after removal. Example: removing index 2 of three rows leaves
			// two rows, so i becomes 1. Removing the only row gives -1, and nothing is selected.
			if ( i >= tableModel.getData().size() ) {
				i--;
			}
			if ( i >= 0 ) {
				conditionTable.setRowSelectionInterval( i, i );
			}
			updateButtons();
		}
	}
	
/*-----------------------------------------------------------------------------*/	

	// Update the buttons/controls based on data/selection
	//
	protected void updateButtons() {
		// Edit and remove need at least one row and a selected row.
		editButton.setEnabled( conditionTable.getRowCount() > 0  &&  conditionTable.getSelectedRow() != -1 );
		removeButton.setEnabled( conditionTable.getRowCount() > 0  &&  conditionTable.getSelectedRow() != -1 );
		updateMoveButtons();
	}
	
/*-----------------------------------------------------------------------------*/	

	// Make sure move buttons are disabled when needed
	//
	protected void updateMoveButtons() {
		// Up needs a selected row below the first one, and down needs one above the last. Example:
		// with three rows, row 0 enables only down and row 2 enables only up.
		moveUpButton.setEnabled( 	tableModel.getData().size() > 0  &&  conditionTable.getSelectedRow() > 0 );
		moveDownButton.setEnabled( 	tableModel.getData().size() > 0  &&  conditionTable.getSelectedRow() != -1  &&  conditionTable.getSelectedRow() < tableModel.getData().size()-1 );
	}
	
/*-----------------------------------------------------------------------------*/	

	// Get the value for the condition
	//
	protected Object getDisplayValue( FilterCondition cond ) {
		// Without a viewer for the condition, its raw stored value is shown.
		FilterValueViewer v = getValueViewer(cond);
		if ( v == null ) {
			return cond.getValue();
		} else {
			return v.getValue( cond.getValue() );
		}
	}
	
/*-----------------------------------------------------------------------------*/	

	// Get the value viewer for the condition
	//
	protected FilterValueViewer getValueViewer( FilterCondition cond ) {
		// The first lookup passes the column model index. If that finds no data type, the lookup
		// is retried with the grid data model's class for that column, and the result goes to the
		// viewer lookup together with the operator.
		FilterDataType dt = grid.getFilterConfig().getDataTypeByColumnType( cond.getColumnModelIndex() );
		if ( dt == null ) {
			dt = grid.getFilterConfig().getDataTypeByColumnType( grid.getDataModel().getColumnClass( cond.getColumnModelIndex() ) );
		}
		return grid.getFilterConfig().getFilterValueViewer( dt, cond.getOperator(), cond.getColumnModelIndex() );
	}
	
/*-----------------------------------------------------------------------------*/	

	// Load the conditions from the filter
	//
	public void loadConditions() {
		// A new model is built on each load, bound to the shared columns and the condition class.
		conditionTable.setModel( tableModel = new BeanTableModel( columns, conditionClass == null ? (conditionClass = loadClass( labels[21] )) : conditionClass, null, this ) );
		// The conditions are copied into a new list, so edits here do not reach the filter until
		// saveConditions.
		tableModel.setData( new ArrayList( filterHolder.getFilter().getConditions() ) );
		if ( filterHolder.getFilter().isMatchAll() ) {
			matchAllButton.setSelected(true);
			if ( FilterEditorPanel.checkFlag != 0 ) {
				matchAnyButton.setSelected(true);
			}
		} else {
			matchAnyButton.setSelected(true);
		}
		// Selecting the first row, when one exists, lets updateButtons enable edit and remove at
		// once.
		if ( conditionTable.getRowCount() > 0 ) {
			conditionTable.setRowSelectionInterval(0,0);
		}
		updateButtons();
	}
	
/*-----------------------------------------------------------------------------*/	

	// Save the conditions back to the filter
	//
	public void saveConditions() {
		// The model's data is cast to BoundList, so it must be one, and the list it contains
		// becomes the filter's condition list.
		filterHolder.getFilter().setConditions( ((BoundList)tableModel.getData()).getContainedList() );
		filterHolder.getFilter().setMatchAll( matchAllButton.isSelected() );
	}
	
/*-----------------------------------------------------------------------------*/	

	// Clear the conditions
	//
	public void clearConditions() {
		// Empties only the table copy and resets the choice to match all. The filter stays
		// unchanged until saveConditions.
		tableModel.setData( new ArrayList() );
		matchAllButton.setSelected(true);
		updateButtons();
	}
	
/*-----------------------------------------------------------------------------*/	

	// Always true.
	//
	public boolean isConfirmable() {
		return true;
	}
	
/*-----------------------------------------------------------------------------*/	

	// Set the focus
	//
	public void requestFocus() {
		// Focus goes straight to the table, so its Enter, Insert and Delete bindings are active.
		conditionTable.requestFocus();
	}
	
/*-----------------------------------------------------------------------------*/	

	// Load a class by name
	//
	static Class loadClass(String className) {
		try {
			// A missing class is rethrown as NoClassDefFoundError with the same message, so
			// callers do not need a checked exception.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
/*-----------------------------------------------------------------------------*/	

    // Decryption routine
    // A single character gets an extra mask first.
    private static char[] decodeChars(String value) {
        // toCharArray returns a new array, so the argument string is untouched. The loop body runs
        // at most once and only for a one-character input, which gets one extra XOR before
        // decodeString.
        char[] chars = value.toCharArray();
        while ( chars.length == 1 ) {
            if ( chars.length != 0 ) {
                chars[0] ^= 0x1d;
                break;
            }
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        int i = 0;
        // Each character is XORed with one of five constants, chosen by its position modulo 5, so
        // the same positions cycle through the same constants. XOR undoes itself, so running the
        // same steps again restores the input.
        while ( i < chars.length ) {
            switch( i % 5 ) {
                case 0 : {
                    chars[i] ^= 0x76;
                    break;
                }
                case 1: {
                    chars[i] ^= 0x1a;
                    break;
                }
                case 2 : {
                    chars[i] ^= 0x05;
                    break;
                }
                case 3 : {
                    chars[i] ^= 0x5c;
                    break;
                }
                default: {
                    chars[i] ^= 0x1d;
                    break;
                }
            }
            i++;
        }
        // The passed array is changed in place, and the result is interned so equal labels share
        // one String instance.
        return new String(chars).intern();
    }
}
