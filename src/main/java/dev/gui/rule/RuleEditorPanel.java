/*
 * Edits a tree of rule conditions in a Swing panel: a JTree mirrors a ComplexCondition whose
 * children are BasicConditions or nested ComplexConditions. Each button, key binding and popup
 * action changes the condition lists and the tree model together. setRootCondition builds the tree
 * and has to run before adding a condition with nothing selected, because getParentCondition then
 * casts the tree root's user object to ComplexCondition. Selection changes reach updateButtons
 * through valueChanged, and add, edit, delete and move all find their target from the current
 * selection path.
 */
package dev.gui.rule;

import dev.gui.actions.BasicAction;
import dev.gui.ActionMouseListener;
import dev.gui.IconLoader;
import dev.gui.OkCancelHelpDialog;
import dev.gui.PopupMenuHandler;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ReflectiveAction;
import dev.kit.appshell.actions.StandardActions;
import dev.kit.appshell.comp.menu.ActionPopupMenu;
import dev.util.rule.BasicCondition;
import dev.util.rule.ComplexCondition;
import dev.util.rule.Condition;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class RuleEditorPanel extends JPanel implements ActionListener, TreeSelectionListener {
	/**
	 * Text table built once at class load; entries are used by index for labels, tooltips, action
	 * keys and description fragments, so reordering entries changes what each use shows.
	 */
	private static final String[] strings = {
		decodeChars(toXoredChars("")), decodeChars(toXoredChars("")),
		decodeChars(toXoredChars("")), decodeChars(toXoredChars("")),
		decodeChars(toXoredChars("")), decodeChars(toXoredChars("")),
		decodeChars(toXoredChars("")), decodeChars(toXoredChars("")),
		decodeChars(toXoredChars("")), decodeChars(toXoredChars("")),
		decodeChars(toXoredChars("")), decodeChars(toXoredChars("")),
		decodeChars(toXoredChars("")), decodeChars(toXoredChars("")),
		decodeChars(toXoredChars("")), decodeChars(toXoredChars("")),
		decodeChars(toXoredChars("")), decodeChars(toXoredChars("")),
		decodeChars(toXoredChars("")), decodeChars(toXoredChars("")),
		decodeChars(toXoredChars("")), decodeChars(toXoredChars("")),
		decodeChars(toXoredChars("")), decodeChars(toXoredChars(""))
	};
	/**
	 * After setRootCondition, each node's children follow the order of its condition's
	 * getConditions list; moveCondition and editCondition reuse list indexes as child indexes, so
	 * every change must update both in step.
	 */
	protected DefaultTreeModel treeModel;
	/**
	 * Holds the RuleResources and shows the basic-condition dialog; getRuleResources and
	 * setRuleResources both go through it.
	 */
	protected RuleContext context;
	protected ComplexCondition rootCondition;

	/**
	 * Used only for complex conditions; basic conditions are edited through
	 * context.showConditionDialog.
	 */
	protected RuleDialog dialog = new RuleDialog();

	JScrollPane treeScrollPane = new JScrollPane();
	JTree tree = new JTree();
	JButton downButton = new JButton();
	JButton upButton = new JButton();
	JButton deleteButton = new JButton();
	JPanel buttonPanel = new JPanel();
	JButton newButton = new JButton();
	JButton editButton = new JButton();
	JLabel conditionLabel = new JLabel();

	GridBagLayout layout = new GridBagLayout();
	GridBagLayout buttonLayout = new GridBagLayout();

	/**
	 * strings[8] is also the action-map key bound to Enter in initActions, and strings[6] the key
	 * bound to Delete.
	 */
	protected BasicAction editAction = new ReflectiveAction(this, strings[8]);
	protected BasicAction deleteAction = new ReflectiveAction(this, strings[6]);

	protected BasicAction newConditionAction = new ReflectiveAction(this, strings[7]);
	protected BasicAction newComplexConditionAction = new ReflectiveAction(this,
		strings[10]);
	JButton newComplexButton = new JButton();

	public static final ImageIcon conditionIcon = IconLoader
		.getIcon(RuleEditorPanel.class, decodeChars(toXoredChars("")));
	public static final ImageIcon complexConditionIcon = IconLoader.getIcon(
		RuleEditorPanel.class, decodeChars(toXoredChars("")));
	public static final ImageIcon ruleIcon = IconLoader.getIcon(RuleEditorPanel.class,
		decodeChars(toXoredChars("")));

	public RuleEditorPanel() {
		// Uses the resources returned by RuleResources.getDefault.
		this(RuleResources.getDefault());

	}

	public RuleResources getRuleResources() {
		return context.getResources();
	}

	public void setRuleResources(RuleResources res) {
		context.setResources(res);
	}

	public RuleEditorPanel(RuleResources res) {
		treeModel = new DefaultTreeModel(new DefaultMutableTreeNode(strings[9]));
		context = new RuleContext(res);

		// jbInit builds and wires the components, initActions then configures and binds the
		// actions, and initPopupMenu groups those actions; any exception is printed and the
		// constructor still returns.
		try {
			jbInit();
			initActions();
			initPopupMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateUI() {
		super.updateUI();
		// JPanel's constructor calls updateUI before this class's fields are set, so context is
		// still null on that first call.
		if (this.context != null) {
			SwingUtilities.updateComponentTreeUI(this.context);
		}
	}

	/**
	 * Returns the display label of a variable, or the name itself if the
	 * resources don't know it.
	 *
	 * @param varName
	 *            The variable name
	 * @return The label to show
	 */
	protected String translate(String varName) {
		// Falls back to the raw name when the resources have no text for it.
		ConditionText text = getRuleResources().getConditionText(varName);
		return text != null ? text.getLabel() : varName;
	}

	/**
	 * A description for a condition.
	 *
	 * @param condition
	 *            The condition that we want
	 * @return The description of the condition
	 */
	protected String buildDescription(BasicCondition condition) {
		// Assembles the text from table fragments: the left side as a translated variable label or
		// a literal value, then the operator text, then the right side only when the operator
		// takes one.
		String d = strings[4];

		if (condition.getLeftVariable() != null)
			d += translate(condition.getLeftVariable());
		else {
			d += strings[3];
			d += BasicCondition.valueToString(condition.getLeftValue());
			d += strings[5];
		}

		d += strings[1];
		d += " " + condition.getOperatorText(condition.getOperator());
		d += strings[5];

		// Operators without a right operand produce a description that stops after the operator.
		if (condition.hasRightOperand(condition.getOperator())) {
			if (condition.getRightVariable() != null)
				d += translate(condition.getRightVariable());
			else {
				d += strings[3];

				// A literal compared with a variable is shown through that variable's options; for
				// example, when an option of the left variable matches the right value, the
				// option's text replaces the raw value.
				if (condition.getLeftVariable() != null)
					d += formatConditionValue(condition, condition.getLeftVariable(),
						condition.getRightValue());
				else
					d += BasicCondition.valueToString(condition.getRightValue());

				d += strings[5];
			}

		}

		d += strings[2];

		return d;
	}

	/**
	 * Formats the condition's value. If one of the options of the named
	 * variable matches the value, the text of that option is shown;
	 * otherwise the value's default text.
	 *
	 * @param condition
	 *            The condition that we're referring to
	 * @param varName
	 *            the name of the variable whose options are searched
	 * @param o
	 *            The value
	 * @return The string we want to show based on the value of o
	 */
	protected String formatConditionValue(BasicCondition condition,
		String varName, Object o) {
		ConditionText var = getRuleResources().getConditionText(varName);
		String value = null;

		if (var != null && var.getOptions() != null
			&& var.getOptions().length > 0) {
			// The loop stops at the first matching option, so with overlapping options the earlier
			// one wins.
			for (int i = 0; value == null && i < var.getOptions().length; i++) {
				ConditionOption option = var.getOptions()[i];
				if (option.matches(o))
					value = option.getText();
			}
		}

		return value != null ? value : BasicCondition.valueToString(o);
	}

	//--------------------------------------------------------------------------------------
	// init components
	//--------------------------------------------------------------------------------------
	private void jbInit() throws Exception {
		// The renderer receives this panel.
		tree.setCellRenderer(new RuleTreeCellRenderer(this));
		tree.setModel(treeModel);
		// With the root hidden, the root condition's direct children appear as top-level rows.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);

		newButton.addActionListener(this);

		// Edit, delete, up and down stay disabled until updateButtons sees a selection.
		editButton.setEnabled(false);
		editButton.setMnemonic('E');
		editButton.addActionListener(this);

		deleteButton.setEnabled(false);
		deleteButton.setMnemonic('D');
		deleteButton.addActionListener(this);

		upButton.setEnabled(false);
		upButton.addActionListener(this);

		downButton.setEnabled(false);
		downButton.setMnemonic('W');
		downButton.addActionListener(this);

		this.setLayout(layout);
		conditionLabel.setDisplayedMnemonic('C');
		conditionLabel.setLabelFor(tree);
		conditionLabel.setText(strings[12]);
		// The zero preferred size leaves sizing to the enclosing container; showDialog replaces it
		// with 500x300.
		this.setPreferredSize(new Dimension(0, 0));
		this.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		downButton.setText(strings[15]);
		upButton.setToolTipText("");
		upButton.setMnemonic('U');
		upButton.setText(strings[11]);
		deleteButton.setText(strings[14]);
		buttonPanel.setLayout(buttonLayout);
		editButton.setText(strings[18]);
		newButton.setToolTipText(strings[17]);
		newButton.setMnemonic('N');
		newButton.setText(strings[13]);
		tree.addMouseListener(new ActionMouseListener(editAction));
		tree.addTreeSelectionListener(this);
		newComplexButton.setToolTipText(strings[16]);
		newComplexButton.setMnemonic('X');
		newComplexButton.setText(strings[19]);
		newComplexButton.addActionListener(this);

		treeScrollPane.getViewport().add(tree);
		// The tree pane in column 0 takes all extra space, and the button column sits at the top
		// right without stretching.
		this.add(conditionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0,
				0, 0), 0, 0));
		this.add(treeScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2,
				0, 0, 0), 0, 0));
		this.add(buttonPanel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
				0, 0), 0, 0));
		// Vertical order comes from gridy, not from the order of add calls: new, new complex,
		// edit, delete, up, down, with a wider gap above up.
		buttonPanel.add(newButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
				0, 5, 0, 0), 0, 0));
		buttonPanel.add(deleteButton, new GridBagConstraints(0, 3, 1, 1, 0.0,
			0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(5, 5, 5, 0), 0, 0));
		buttonPanel.add(downButton, new GridBagConstraints(0, 5, 1, 1, 0.0,
			0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(5, 5, 0, 0), 0, 0));
		buttonPanel.add(upButton, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
				15, 5, 0, 0), 0, 0));
		buttonPanel.add(newComplexButton, new GridBagConstraints(0, 1, 1, 1,
			0.0, 0.0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
		buttonPanel.add(editButton, new GridBagConstraints(0, 2, 1, 1, 0.0,
			0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(5, 5, 0, 0), 0, 0));
	}

	//--------------------------------------------------------------------------------------
	// button handlers
	//--------------------------------------------------------------------------------------
	public void actionPerformed(ActionEvent ev) {
		// Each source is checked separately; only one can match a given event.
		if (ev.getSource() == newButton)
			addCondition();

		if (ev.getSource() == newComplexButton)
			addComplexCondition();

		if (ev.getSource() == editButton)
			editCondition();

		if (ev.getSource() == deleteButton)
			deleteCondition();

		if (ev.getSource() == upButton)
			moveUp();

		if (ev.getSource() == downButton)
			moveDown();
	}

	/**
	 * Create a new condition
	 */
	protected void addCondition() {
		ComplexCondition parentCondition = getParentCondition();
		Condition condition = getSelectedCondition();

		// The dialog is told it may offer insertion into the selection only when a nested complex
		// condition, not the root, is selected.
		boolean confirmAdd = (condition instanceof ComplexCondition)
			&& (condition != rootCondition);
		BasicCondition newCondition = context.showConditionDialog(this, null,
			confirmAdd);

		// A null result adds nothing; otherwise the context's insert choice counts only when that
		// option was offered.
		if (newCondition != null)
			insertCondition(parentCondition, newCondition, confirmAdd
				&& context.isInsertAtRoot());
	}

	/**
	 * Creates a new complex condition
	 */
	protected void addComplexCondition() {
		ComplexCondition parentCondition = getParentCondition();
		Condition condition = getSelectedCondition();

		boolean confirmAdd = (condition instanceof ComplexCondition)
			&& (condition != rootCondition);
		ComplexCondition cc = new ComplexCondition();

		// The new complex condition is filled in by the dialog and added only when
		// showComplexDialog returns true.
		if (dialog.showComplexDialog(this, cc, true, confirmAdd))
			insertCondition(parentCondition, cc, confirmAdd
				&& dialog.isInsertAtRoot());
	}

	/**
	 * Adds the newCondition
	 *
	 * @param parent
	 *            The parent condition
	 * @param newCondition
	 *            The new condition
	 * @param insertAtRoot
	 *            Whether we insert into the selected complex condition
	 */
	private void insertCondition(ComplexCondition parent,
		Condition newCondition, boolean insertAtRoot) {
		// By default the new condition becomes the last sibling of the selection, or a top-level
		// entry when nothing is selected; when insertAtRoot is true it goes inside the selected
		// complex condition. Example: root R holds complex A containing B; with A selected and the
		// flag set, the new condition follows B inside A, otherwise it follows A in R.
		DefaultMutableTreeNode target = getParentNode();

		if (insertAtRoot) {
			parent = (ComplexCondition) getSelectedCondition();
			target = getSelectedNode();
		}

		parent.getConditions().add(newCondition);

		DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newCondition);
		// Appending at getChildCount matches the list add at the end, so node order keeps matching
		// list order.
		treeModel.insertNodeInto(newNode, target, target.getChildCount());
		tree.setSelectionPath(new TreePath(newNode.getPath()));
	}

	/**
	 * @return The selected node
	 */
	protected DefaultMutableTreeNode getSelectedNode() {
		TreePath path = tree.getSelectionPath();

		return path != null ? (DefaultMutableTreeNode) path
			.getLastPathComponent() : null;
	}

	/**
	 * @return The parent node
	 */
	protected DefaultMutableTreeNode getParentNode() {
		TreePath selected = tree.getSelectionPath();

		// A selected row always has a parent path because the root is hidden; with no selection,
		// the tree root is the parent.
		return selected != null ? (DefaultMutableTreeNode) selected
			.getParentPath().getLastPathComponent() : (DefaultMutableTreeNode) treeModel
			.getRoot();
	}

	/**
	 * Edit the selected condition
	 */
	protected void editCondition() {
		Condition condition = getSelectedCondition();

		if (condition != null) {
			if (condition instanceof BasicCondition) {
				BasicCondition basicCondition = (BasicCondition) condition;
				BasicCondition newCondition = context.showConditionDialog(this,
					basicCondition, false);

				if (newCondition != null) {
					// The dialog may return the same edited instance, which only needs a repaint,
					// or a new one, which takes the old one's index in the parent list and its
					// tree node.
					if (newCondition == condition)
						treeModel.nodeChanged(getSelectedNode());
					else {
						ComplexCondition parent = getParentCondition();
						int index = parent.getConditions().indexOf(condition);

						parent.getConditions().remove(condition);
						parent.getConditions().add(index, newCondition);

						DefaultMutableTreeNode selected = getSelectedNode();
						selected.setUserObject(newCondition);

						treeModel.nodeChanged(selected);
					}
				}
			}

			if (condition instanceof ComplexCondition) {
				ComplexCondition cc = (ComplexCondition) condition;

				// After the dialog changes cc, its subtree is rebuilt from cc's current list so
				// the children shown match the list.
				if (dialog.showComplexDialog(this, cc, false, false)) {
					DefaultMutableTreeNode selected = getSelectedNode();
					selected.removeAllChildren();

					for (Condition child : cc.getConditions())
						buildTree(selected, child);

					treeModel.nodeStructureChanged(selected);
				}
			}
		}
	}

	/**
	 * Delete the selected condition
	 */
	protected void deleteCondition() {
		Condition oldCondition = getSelectedCondition();

		if (oldCondition != null) {
			getParentCondition().getConditions().remove(oldCondition);
			DefaultMutableTreeNode selected = getSelectedNode();

			// The row is taken before removal so the selection can stay in place; for example,
			// deleting the last of 3 rows leaves 2 rows, and row 2 is clamped to row 1.
			int row = tree
				.getRowForPath(new TreePath(selected.getPath()));
			treeModel.removeNodeFromParent(selected);

			if (row >= tree.getRowCount()) {
				row = tree.getRowCount() - 1;
			}

			if (tree.getRowCount() > 0)
				tree.setSelectionRow(row);
		}
	}

	/**
	 * Move the selected condition down one step
	 */
	protected void moveDown() {
		Condition condition = getSelectedCondition();

		if (condition != null) {
			ComplexCondition cc = getParentCondition();
			int index = cc.getConditions().indexOf(condition);

			// Only moves when a later sibling exists; with 3 conditions the one at index 2 stays
			// put.
			if (index < cc.getConditions().size() - 1)
				moveCondition(condition, cc, index + 1);
		}
	}

	/**
	 * Move a condition into a new location (index parentCondition)
	 *
	 * @param condition
	 *            The condition whose index we are to set
	 * @param parentCondition
	 *            The complex condition
	 * @param targetIndex
	 *            The index where we want to be inserted into
	 */
	private void moveCondition(Condition condition,
		ComplexCondition parentCondition, int targetIndex) {
		// The list is reordered first, and the node is then moved to the same index, which keeps
		// both orders aligned.
		parentCondition.getConditions().remove(condition);
		parentCondition.getConditions().add(targetIndex, condition);

		DefaultMutableTreeNode oldNode = getSelectedNode();
		// Expansion is recorded before the node is removed and restored afterwards if the remove
		// and insert leave the path in the other state.
		boolean expanded = tree.isExpanded(new TreePath(oldNode
			.getPath()));

		DefaultMutableTreeNode parentNode = getParentNode();
		treeModel.removeNodeFromParent(oldNode);
		treeModel.insertNodeInto(oldNode, parentNode, targetIndex);

		TreePath targetPath = new TreePath(oldNode.getPath());
		tree.setSelectionPath(targetPath);

		if (expanded != tree.isExpanded(targetPath))
			if (expanded)
				tree.expandPath(targetPath);
			else
				tree.collapsePath(targetPath);
	}

	/**
	 * Opposite of moveDown
	 */
	protected void moveUp() {
		Condition condition = getSelectedCondition();

		if (condition != null) {
			ComplexCondition cc = getParentCondition();
			int index = cc.getConditions().indexOf(condition);

			if (index > 0)
				moveCondition(condition, cc, index - 1);
		}
	}

	public ComplexCondition getParentCondition() {
		ComplexCondition parent;
		TreePath selected = tree.getSelectionPath();

		if (selected != null) {
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selected
				.getParentPath().getLastPathComponent();
			// The parent node's user object is cast to ComplexCondition; only complex conditions
			// get child nodes in buildTree.
			parent = (ComplexCondition) parentNode.getUserObject();
		} else {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel
				.getRoot();
			parent = (ComplexCondition) root.getUserObject();
		}

		return parent;
	}

	public Condition getSelectedCondition() {
		TreePath selectedPath = tree.getSelectionPath();

		if (selectedPath != null) {
			DefaultMutableTreeNode selected = (DefaultMutableTreeNode) selectedPath
				.getLastPathComponent();

			return (Condition) selected.getUserObject();
		} else {
			return null;
		}
	}

	public void valueChanged(TreeSelectionEvent ev) {
		updateButtons();
	}

	protected void updateButtons() {
		DefaultMutableTreeNode selected = (DefaultMutableTreeNode) (tree
			.getSelectionPath() != null ? tree.getSelectionPath()
			.getLastPathComponent() : null);
		boolean condSelected = (selected != null);

		editButton.setEnabled(condSelected);
		deleteButton.setEnabled(condSelected);

		if (condSelected) {
			// These checks mirror the index bounds in moveUp and moveDown.
			upButton.setEnabled(selected.getPreviousSibling() != null);
			downButton.setEnabled(selected.getNextSibling() != null);
		} else {
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		}
	}

	public ComplexCondition getRootCondition() {
		return this.rootCondition;
	}

	public void setRootCondition(ComplexCondition rootCond) {
		this.rootCondition = rootCond;

		DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel
			.getRoot();
		// The children of the current root are cleared before buildTree installs a new root node
		// for rootCondition.
		root.removeAllChildren();
		buildTree(null, rootCondition);

		treeModel.nodeStructureChanged(root);

		// select the first item in the tree
		if (!rootCond.getConditions().isEmpty())
			tree.setSelectionRow(0);
	}

	/**
	 * Builds the tree nodes for a condition and its children
	 *
	 * @param parentNode
	 *            The parent tree node, or null to make the condition the
	 *            tree's root
	 * @param condition
	 *            The current condition
	 */
	protected void buildTree(DefaultMutableTreeNode parentNode,
		Condition condition) {
		// A complex condition gets its own node, attached under parentNode or installed as the
		// model root, and its children are added recursively in list order.
		if (condition instanceof ComplexCondition) {
			ComplexCondition cc = (ComplexCondition) condition;
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(condition);

			if (parentNode != null) {
				parentNode.add(node);
			} else
				treeModel.setRoot(node);

			Iterator<?> it = cc.getConditions().iterator();

			while (it.hasNext())
				buildTree(node, (Condition) it.next());

			return;
		}

		// A basic condition becomes a leaf, so a non-null parentNode is needed here.
		parentNode.add(new DefaultMutableTreeNode(condition));
	}

	//---------------------------------------------------------------------
	// Actions
	//---------------------------------------------------------------------
	protected void initActions() {
		StandardActions.setupEdit(editAction);
		StandardActions.setupDelete(deleteAction);
		StandardActions.setupNew(newConditionAction);

		newConditionAction.setLabel(strings[22]);
		newConditionAction.setDescription(strings[21]);

		StandardActions.setupNew(newComplexConditionAction);

		newComplexConditionAction.setLabel(strings[23]);
		newComplexConditionAction.setDescription(strings[20]);

		// Enter and Delete on the focused tree run the same edit and delete actions as the buttons
		// and popup menu.
		tree.getActionMap().put(strings[8], editAction);
		tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
			strings[8]);

		tree.getActionMap().put(strings[6], deleteAction);
		tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
			strings[6]);
	}

	protected void initPopupMenu() {
		ActionGroup root = new ActionGroup();
		ActionGroup requestActionGroup = new ActionGroup();
		// The two new actions share a submenu group with mnemonic N, placed ahead of the
		// edit/delete group.
		ActionGroup newCondActionGroup = new ActionGroup(strings[0], 'N');
		newCondActionGroup.setCloseOnSelect(true);
		newCondActionGroup.add(newConditionAction);
		newCondActionGroup.add(newComplexConditionAction);
		requestActionGroup.add(newCondActionGroup);
		root.add(requestActionGroup);
		ActionGroup basicActionGroup = new ActionGroup();
		basicActionGroup.add(editAction);
		basicActionGroup.add(deleteAction);
		root.add(basicActionGroup);

		new PopupMenuHandler(tree, new ActionPopupMenu(root), null,
			true);
	}

	public void edit_actionPerformed(Object comp, String ac) {
		editCondition();
	}

	public void edit_actionUpdate(Object comp, BasicAction act) {
		// Edit and delete are enabled only while a node is selected.
		act.setEnabled(getSelectedNode() != null);
	}

	public void delete_actionPerformed(Object comp, String ac) {
		deleteCondition();
	}

	public void delete_actionUpdate(Object comp, BasicAction act) {
		act.setEnabled(getSelectedNode() != null);
	}

	public void newCondition_actionPerformed(Object comp, String ac) {
		addCondition();
	}

	/**
	 * No update logic, so the new-condition action keeps whatever enabled state it already has.
	 */
	public void newCondition_actionUpdate(Object comp, BasicAction act) {
	}

	public void newComplexCondition_actionPerformed(Object comp, String ac) {
		addComplexCondition();
	}

	public void newComplexCondition_actionUpdate(Object comp, BasicAction act) {
	}

	/**
	 * Shows this panel in a dialog to edit the given complex condition
	 *
	 * @param parent
	 *            The parent component of the dialog
	 * @param title
	 *            The dialog title
	 * @param condition
	 *            The condition to edit
	 * @return true if the user confirmed the dialog
	 */
	public boolean showDialog(Component parent, String title,
		ComplexCondition condition) {
		// Gives the panel a fixed size and border for dialog use, then loads the condition into
		// the tree before the modal call.
		this.setPreferredSize(new Dimension(500, 300));
		this.setBorder(new EmptyBorder(5, 10, 5, 10));
		setRootCondition(condition);

		int result = OkCancelHelpDialog.executeModal(parent, title,
			this);
		boolean userSelectedOk = false;

		// Only a result of 1 from executeModal counts as OK; any other value returns false.
		if (result == 1)
			userSelectedOk = true;

		return userSelectedOk;
	}

	private static char[] toXoredChars(String str) {
		char chars[] = str.toCharArray();
		// Strings of two or more characters pass through unchanged; only a one-character string
		// gets an extra XOR before decodeChars.
		if (chars.length >= 2) {
			return chars;
		}
		// single characters get an extra xor
		if (chars.length == 1) {
			chars[0] ^= 'E';
		}
		return chars;
	}

	private static String decodeChars(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key is chosen by position modulo 5, so the key pattern repeats every five
			// characters; for example, index 7 gives 7 % 5 = 2 and uses 64.
			switch (i % 5) {
				case 0:
					key = 60;
					break;
				case 1:
					key = 16;
					break;
				case 2:
					key = 64;
					break;
				case 3:
					key = 43;
					break;
				default:
					key = 69;
					break;
			}
			chars[i] ^= key;
		}
		// Interning returns the canonical String instance for equal text.
		return new String(chars).intern();
	}
}
