/*
 * Places an editor in the centre of a border layout and an arrow button on the east. The button
 * and an optional trigger key both run one shared action, which the action map holds under
 * SHOW_POPUP. That action opens the popup menu, holding the current popup panel, just below the
 * field.
 */
package dev.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * An editor with a button; the button, or the trigger key while the editor has the focus, opens
 * the popup panel under the field.
 */
public class PopupField extends JPanel
{
   private static final String SHOW_POPUP = "showPopup";
   private final JPopupMenu popup = new JPopupMenu();
   private final JButton button = new BasicArrowButton(SwingConstants.SOUTH);
   private JComponent editor;
   private KeyStroke triggerKeyStroke;

   public PopupField()
   {
      super(new BorderLayout());
      Action show = new AbstractAction()
      {
         public void actionPerformed(ActionEvent e)
         {
            showPopup();
         }
      };
      // The input-map entry that setTriggerKeyStroke adds reaches the popup action through this
      // key.
      getActionMap().put(SHOW_POPUP, show);
      button.addActionListener(show);
      add(button, BorderLayout.EAST);
   }

   public void showPopup()
   {
      // The y offset equals the field's height, so the popup's top edge meets the field's bottom
      // edge at its left side.
      popup.show(this, 0, getHeight());
   }

   public JComponent getEditor()
   {
      return editor;
   }

   public void setEditor(JComponent editor)
   {
      // The centre holds one editor at a time, so the previous one is removed first.
      if (this.editor != null)
      {
         remove(this.editor);
      }
      this.editor = editor;
      add(editor, BorderLayout.CENTER);
      // Lays the panel out again so the new centre child gets its size.
      revalidate();
   }

   public void setPopupPanel(JPanel panel)
   {
      // The menu only ever holds the latest panel.
      popup.removeAll();
      popup.add(panel);
   }

   public KeyStroke getTriggerKeyStroke()
   {
      return triggerKeyStroke;
   }

   public void setTriggerKeyStroke(KeyStroke keyStroke)
   {
      // Removes the old binding so that only the newest key stroke opens the popup.
      if (triggerKeyStroke != null)
      {
         getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).remove(triggerKeyStroke);
      }
      triggerKeyStroke = keyStroke;
      // The binding works while focus is in the editor, the button or any other descendant of this
      // panel.
      getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke, SHOW_POPUP);
   }

   public void setCaption(String caption)
   {
      button.setToolTipText(caption);
   }
}
