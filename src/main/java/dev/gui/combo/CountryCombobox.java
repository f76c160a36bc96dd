package dev.gui.combo;

import dev.gui.JComboBoxEx;
import dev.gui.actions.BasicAction;
import dev.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;

import javax.swing.JDialog;

/**
 * A non-editable combobox filled with country names.
 */
public class CountryCombobox extends JComboBoxEx {
   protected final static String[] countryNames;
   protected final static HashMap countryByCode;
   static final long serialVersionUID = -7054700239358755289L;

   static {
      String [] names = new String[237];

      // every entry is decoded from its own obfuscated literal, in index order
      for (int i = 0; i < names.length; i++) {
         names[i] = decodeString(xorChars(""));
      }

      countryNames = names;
      countryByCode = new HashMap();

      putCountry(Locale.US, decodeString(xorChars("")));
      putCountry(Locale.UK, decodeString(xorChars("")));
      putCountry(Locale.GERMANY, decodeString(xorChars("")));
      putCountry(Locale.FRANCE, decodeString(xorChars("")));
      putCountry(Locale.ITALY, decodeString(xorChars("")));
      putCountry(Locale.JAPAN, decodeString(xorChars("")));
      putCountry(Locale.CANADA, decodeString(xorChars("")));
   }

   /**
    * First decoding step: a single character string gets its only
    * character XORed with 0x70.
    */
   private static char[] xorChars(String s) {
      final char[] cs_ = s.toCharArray();
      int length;

      do {
         length = cs_.length;
         if (length != 1) {
            return cs_;
         }
      } while (length == 0);

      cs_[0] ^= 0x70;
      return cs_;
   }

   /**
    * Second decoding step: XORs each character with a key that cycles
    * over five values and returns the interned result.
    */
   static private String decodeString(char[] chars) {
      int length = chars.length;
      int i = 0;
      int k = length;
      char[] caer = chars;
      int stat = length != 1 ? 1 : 0;

      for ( ; ;) {
         switch(stat) {
         case 0:
            char[] ch = caer;
            int i1 = i;
            for(;;) {
               k = k;
               int key;
               char c = ch[i1];
               switch (i % 5) {
               case 0:
                  key = 110;
                  break;
               case 1:
                  key = 41;
                  break;
               case 2:
                  key = 86;
                  break;
               case 3:
                  key = 31;
                  break;
               default:
                  key = 112;
                  break;
               }
               c ^= key;
               ch[i1] = (char)c;

               i += 1;
               if(k != 0) {
                  stat = 1;
                  break;
               }
               i1 = k;
               ch = caer;
            }
            break;
         case 1:
            if((k = k) <= i)
               return new String(caer).intern();
         //fall through

         default:
            stat = 0;
         }
      }
   }

   /**
    * Maps the locale's country code to the given country name.
    *
    * @param locale  Locale
    * @param country String
    */
   public static void
   putCountry(Locale locale,
              String country)
   {
      countryByCode.put(locale.getCountry(), country);
   }

   /** Default constructor.
    */
   public
   CountryCombobox()
   {
      super(countryNames);
      setEditable(false);
      setSelectedItem(getDefaultCountry());
   }

   /**
    * Returns the name of the country of the default locale.
    *
    * @return String
    */
   public String
   getDefaultCountry()
   {
      return (String)countryByCode.get(Locale.getDefault().getCountry());
   }

   /**
    * Returns the selected country name.
    *
    * @return String
    */
   public String
   getSelectedCountry()
   {
      return (String)getSelectedItem();
   }

   /**
    * Selects the given country name or, failing that, the country mapped
    * to the given country code.
    *
    * @param countryCode String
    */
   public void
   setCountry(String countryCode)
   {
      setSelectedItem(countryCode);

      if (!StringUtils.equals((String)getSelectedItem(), countryCode)) {
         String country = (String)countryByCode.get(countryCode);

         if (country != null) {
            setSelectedItem(country);
            if (!StateCombobox.controlFlag) {
               return;
            }
         }
         setSelectedItem(null);
      }
   }

   /**
    * A test harness for this country combobox.
    *
    * @param args String[]
    */
   public static void
   main(String[] args)
   {
      boolean flag = StateCombobox.controlFlag;
      final JDialog dialog = new JDialog();

      dialog.getContentPane().add(new CountryCombobox());
      dialog.setModal(true);
      dialog.pack();
      dialog.setVisible(true);

      if (flag) {
         BasicAction.counter++;
      }
   }
}
