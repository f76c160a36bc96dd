/*
 * Tests RuleEditorPanel's tree of conditions: adding, editing, deleting and moving conditions
 * through its buttons, how it describes a condition, and showDialog's answer. Setup builds a root
 * holding country, age and an inner complex condition with one child, registers display text so
 * "DE" shows as "Germany", and shows that root in a fresh panel. Buttons that open a dialog are
 * pressed through ModalDriver so the test can fill in the dialog and close it.
 */
package dev.gui.rule;

import static org.junit.Assert.*;

import dev.gui.ModalDriver;
import dev.gui.OkCancelHelpDialog;
import dev.util.rule.BasicCondition;
import dev.util.rule.ComplexCondition;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Before;
import org.junit.Test;

public class RuleEditorPanelTest {
	private RuleResources res = new RuleResources();
	private ComplexCondition root = new ComplexCondition();
	private ComplexCondition inner = new ComplexCondition();
	/**
	 * Row 0 of the tree shows country, row 1 age and row 2 the inner complex condition.
	 */
	private BasicCondition country = new BasicCondition("country", null, BasicCondition.EQUAL, null, "DE");
	private BasicCondition age = new BasicCondition("age", null, BasicCondition.GREATER, null, 18);
	private RuleEditorPanel panel;

	@Before
	public void setUp() {
		res.addConditionText(new ConditionText("country", "Country",
			new ConditionOption[] { new ConditionOption("DE", "Germany") }));
		inner.getConditions().add(new BasicCondition("city", null, BasicCondition.IS_EMPTY, null, null));
		root.getConditions().addAll(Arrays.asList(country, age, inner));
		panel = new RuleEditorPanel(res);
		panel.setRootCondition(root);
	}

	private void press(JButton button, Consumer<JDialog> presser) throws Exception {
		// The button click runs on the event thread inside ModalDriver, so the dialog it opens can
		// be driven by the presser.
		ModalDriver.run(() -> { button.doClick(); return null; }, presser);
	}

	private static void ok(JDialog d) {
		((OkCancelHelpDialog)d).getOkButton().doClick();
	}

	private DefaultMutableTreeNode node(int row) {
		// Reads the tree row's node so tests can check the tree shows the same condition object as
		// the list.
		return (DefaultMutableTreeNode)panel.tree.getPathForRow(row).getLastPathComponent();
	}

	@Test
	public void newAddsTheDialogsConditionWithoutAValueForAnOperatorThatTakesNone() throws Exception {
		// With nothing selected the new condition goes to the root and the insert choice is
		// hidden.
		panel.tree.clearSelection();
		press(panel.newButton, d -> {
			assertFalse(panel.context.insertBox.isVisible());
			panel.context.variableBox.getEditor().setItem("name");
			panel.context.operatorBox.setSelectedIndex(BasicCondition.IS_NOT_EMPTY);
			// A value is typed but the operator takes none, so the added condition is expected to
			// keep a null value.
			panel.context.valueBox.getEditor().setItem("x");
			ok(d);
		});
		assertEquals(4, root.getConditions().size());
		BasicCondition added = (BasicCondition)root.getConditions().get(3);
		assertEquals("name", added.getLeftVariable());
		assertEquals(BasicCondition.IS_NOT_EMPTY, added.getOperator());
		assertNull(added.getRightValue());
		// The new condition appears as row 3, right after the three existing rows.
		assertSame(added, node(3).getUserObject());
	}

	@Test
	public void editReplacesTheSelectedConditionAndCancelKeepsIt() throws Exception {
		panel.tree.setSelectionRow(0);
		// Closing the dialog by hiding it counts as cancel and leaves the original object in
		// place.
		press(panel.editButton, d -> d.setVisible(false));
		assertSame(country, root.getConditions().get(0));
		press(panel.editButton, d -> {
			// The stored "DE" is shown through its option text.
			assertEquals("Germany", panel.context.valueBox.getEditor().getItem().toString());
			panel.context.valueBox.getEditor().setItem("FR");
			ok(d);
		});
		BasicCondition edited = (BasicCondition)root.getConditions().get(0);
		assertEquals("country", edited.getLeftVariable());
		assertEquals("FR", edited.getRightValue());
		assertSame(edited, node(0).getUserObject());
	}

	@Test
	public void editOfAComplexConditionChangesItsConditionsOnlyOnOk() throws Exception {
		panel.tree.setSelectionRow(2);
		Consumer<JDialog> deleteFirst = d -> {
			// The edit dialog of a complex condition holds a nested RuleEditorPanel in its CENTER
			// slot; the first row of its tree is deleted there.
			RuleEditorPanel editor = (RuleEditorPanel)((BorderLayout)d.getContentPane().getLayout())
				.getLayoutComponent(BorderLayout.CENTER);
			editor.tree.setSelectionRow(0);
			editor.deleteButton.doClick();
		};
		press(panel.editButton, deleteFirst.andThen(d -> ((OkCancelHelpDialog)d).getCancelButton().doClick()));
		// Cancel discards the nested deletion, so the inner condition still has its one child.
		assertEquals(1, inner.getConditions().size());
		press(panel.editButton, deleteFirst.andThen(RuleEditorPanelTest::ok));
		assertEquals(0, inner.getConditions().size());
		// After OK the tree node is rebuilt too, with no children left.
		assertEquals(0, node(2).getChildCount());
	}

	@Test
	public void deleteRemovesTheSelectedCondition() {
		panel.tree.setSelectionRow(0);
		panel.deleteButton.doClick();
		assertEquals(Arrays.asList(age, inner), root.getConditions());
		assertSame(age, node(0).getUserObject());
		// After deleting, the next sibling moves up and becomes the selection.
		assertSame(age, panel.getSelectedCondition());
	}

	@Test
	public void upAndDownMoveAmongTheSiblingsAsTheButtonsAllow() {
		panel.tree.setSelectionRow(0);
		// Up is disabled on the first row and down on the last, so moves stay within the siblings.
		assertFalse(panel.upButton.isEnabled());
		panel.downButton.doClick();
		assertEquals(Arrays.asList(age, country, inner), root.getConditions());
		assertSame(country, node(1).getUserObject());
		panel.tree.setSelectionRow(2);
		assertFalse(panel.downButton.isEnabled());
		panel.upButton.doClick();
		assertEquals(Arrays.asList(age, inner, country), root.getConditions());
		// The moved condition stays selected.
		assertSame(inner, panel.getSelectedCondition());
	}

	@Test
	public void newAndNewComplexGoIntoTheSelectedComplexConditionWhenChosen() throws Exception {
		panel.tree.setSelectionRow(2);
		press(panel.newButton, d -> {
			// With a complex condition selected, the dialog offers the insert choice; accepting
			// puts "zip" inside that condition.
			assertTrue(panel.context.insertBox.isVisible());
			panel.context.variableBox.getEditor().setItem("zip");
			ok(d);
		});
		panel.tree.setSelectionRow(2);
		press(panel.newComplexButton, d -> {
			// The complex-condition dialog is reached through the dialog field, unlike the plain
			// one through context.
			assertTrue(panel.dialog.insertBox.isShowing());
			ok(d);
		});
		// Both additions went into inner, which grows from one to three children while the root
		// keeps three.
		assertEquals(3, root.getConditions().size());
		assertEquals(3, inner.getConditions().size());
		assertTrue(inner.getConditions().get(2) instanceof ComplexCondition);
		assertEquals(3, node(2).getChildCount());
	}

	@Test
	public void descriptionShowsTheLabelAndTheTextOfAMatchingOption() {
		// The label replaces the variable and a matching option's text replaces the value; a value
		// with no option is shown as is.
		assertEquals("Country =Germany", panel.buildDescription(country));
		assertEquals("Country =FR",
			panel.buildDescription(new BasicCondition("country", null, BasicCondition.EQUAL, null, "FR")));
	}

	@Test
	public void showDialogIsTrueForOkOnly() throws Exception {
		// showDialog returns true for OK and false for Cancel.
		assertTrue(ModalDriver.run(() -> new RuleEditorPanel(res).showDialog(null, "t", root), RuleEditorPanelTest::ok));
		assertFalse(ModalDriver.run(() -> new RuleEditorPanel(res).showDialog(null, "t", root),
			d -> ((OkCancelHelpDialog)d).getCancelButton().doClick()));
	}
}
