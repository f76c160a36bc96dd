/*
 * Tests CountryCombobox's item count, default selection and selection by code or name, and that
 * its main method shows it in a modal dialog.
 */
package dev.gui.combo;

import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CountryComboboxTest
{
   @Test
   public void selectsTheDefaultCountryAndCountriesByNameOrCode()
   {
      CountryCombobox combo = new CountryCombobox();
      // The list is expected to hold 237 entries and to be non-editable.
      assertEquals(237, combo.getItemCount());
      assertFalse(combo.isEditable());
      assertEquals(combo.getDefaultCountry(), combo.getSelectedCountry());

      combo.setCountry("XX");
      // An unknown code clears the selection.
      assertNull(combo.getSelectedCountry());
      combo.setCountry("US");
      assertEquals(CountryCombobox.countryByCode.get("US"), combo.getSelectedCountry());
      combo.setCountry(null);
      // Besides codes, setCountry accepts an item's display text.
      combo.setCountry((String) combo.getItemAt(5));
      assertEquals(combo.getItemAt(5), combo.getSelectedCountry());
   }

   @Test
   public void mainShowsTheComboboxInAModalDialog() throws Exception
   {
      // main blocks while its modal dialog is open, so it runs on its own thread while the test
      // looks for the dialog.
      Thread harness = new Thread(new Runnable()
      {
         public void run()
         {
            CountryCombobox.main(new String[0]);
         }
      });
      harness.start();
      JDialog dialog = null;
      // Polls every 100 ms for up to 100 tries, about ten seconds, for a showing JDialog.
      for (int i = 0; i < 100 && dialog == null; i++)
      {
         Thread.sleep(100);
         for (Window window : Window.getWindows())
            if (window instanceof JDialog && window.isShowing())
               dialog = (JDialog) window;
      }
      assertNotNull(dialog);
      assertTrue(dialog.isModal());
      assertTrue(dialog.getContentPane().getComponent(0) instanceof CountryCombobox);
      final JDialog shown = dialog;
      SwingUtilities.invokeAndWait(new Runnable()
      {
         public void run()
         {
            // Disposing on the event thread ends the modal loop, which should let main return.
            shown.dispose();
         }
      });
      // Waits up to ten seconds, then expects the thread to have finished.
      harness.join(10000);
      assertFalse(harness.isAlive());
   }
}
