package dev.gui.table;

import javax.swing.plaf.basic.BasicScrollPaneUI;

/**
 * The UI delegate of a {@link RowHeaderScrollPane}. The row header viewport is laid out by {@link RowHeaderLayout} and kept in line with the
 * main viewport by the pane itself, so the basic delegate is enough.
 */
public class RowHeaderScrollPaneUI extends BasicScrollPaneUI {
}
