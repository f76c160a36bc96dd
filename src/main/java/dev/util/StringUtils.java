package dev.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * Утилиты для работы со строками
 *
 */
public class StringUtils
{

   public static final String MACRO_START;
   public static final String MACRO_END = "";

   protected static java.util.regex.Pattern HTML_CLEANUP_PATTERN;

   protected static java.util.regex.Pattern HTML_A_TAGS_PATTERN;

   protected static java.util.regex.Pattern HTML_REMOVE_START_END_TAGS;

   public static final String BYTE_DELIMITER = ""; 

   public static final String OBJECT_DELIMITER = ""; 
   
   
   private static final String[] strings = new String[13];
   
   // строковые константы хранятся в закодированном виде
   static
   {
      MACRO_START = xorToString(xorToChars(""));
      strings[0] = xorToString(xorToChars("")); 
      strings[1] = xorToString(xorToChars("")); 
      strings[2] = xorToString(xorToChars("")); 
      strings[3] = xorToString(xorToChars("")); 
      strings[4] = xorToString(xorToChars("")); 
      strings[5] = xorToString(xorToChars("")); 
      strings[6] = xorToString(xorToChars("")); 
      strings[7] = xorToString(xorToChars("")); 
      strings[8] = xorToString(xorToChars("")); 
      strings[9] = xorToString(xorToChars("")); 
      strings[10] = xorToString(xorToChars("")); 
      strings[11] = xorToString(xorToChars("")); 
      strings[12] = xorToString(xorToChars("")); 
   }
   

   static
   {
      String cleanupRegex = xorToString(xorToChars(""));
      String aTagsRegex = xorToString(xorToChars(""));
      String startEndRegex = xorToString(xorToChars(""));
      try
      {
         HTML_CLEANUP_PATTERN =
            Pattern.compile(cleanupRegex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
         HTML_A_TAGS_PATTERN =
            Pattern.compile(aTagsRegex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
         HTML_REMOVE_START_END_TAGS =
            Pattern.compile(startEndRegex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.UNICODE_CASE);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Обрезаем строку до заданного размера
    *
    * @param str      строка
    * @param maxLength максимальный размер
    * @return строка не превышающая maxLenght символов
    */
   public static String trim(String str, int maxLength)
   {
      if (str != null)
      {
         if (str.length() > maxLength)
         {
            str = str.substring(0, maxLength);
         }
      }
      return str;
   }

   /**
    * Проверка - null или пустая строка
    *
    * @param value проверяемое значение
    * @return true, если значение null или состоит из пробельных символов
    */
   public static boolean noValue(String value)
   {
      return value == null || "".equals(value.trim());
   }
   
 
   public static boolean hasValue(String value)
   {
      return !noValue(value);
   }
   
   /**
    * Проверка на равенство, считая пустые строки или null'ы идентичными 
    *
    * @param left первая строка
    * @param right вторая строка
    * @return true, если строки равны
    */
   public static boolean equalsIgnoreEmpty(String left, String right)
   {
      if ("".equals(left))
         left = null;
      if ("".equals(right))
         right = null;
      
      return StringUtils.equals(left, right);
   }
   
   
   public static boolean equals(String left, String right)
   {
      if (left==null && right==null) 
         return true;
      else
         return left!=null ? left.equals(right) : right.equals(left);
   }

   
   public static boolean equalsIgnoreCase(String left, String right)
   {
      if (left==null && right==null) 
         return true;
      else
         return left!=null ? left.equalsIgnoreCase(right) : right.equalsIgnoreCase(left);
   }

   
   /**
    * Сплит строки по указанному символу
    *  
    * @param str строка, которую надо поесплитить
    * @param split символ - точка сплита
    * @return массив частей строки между символами сплита (с обрезанными пробелами), null для пустой строки.
    *         Если символа в строке нет, то будет возвращен массив, единственный элемент которого сама строка
    */
   public static String[] parseString(String str,char split)
   {
      if (str==null || str.length()<=0) return null;
      
      char[] chars = str.toCharArray();
      int tokenCount=0;
      for (int i=0;i<chars.length;i++) if (chars[i]==split) tokenCount++;
      
      if (tokenCount>0)
      {
         String[] result = new String[tokenCount+1];
         int i=0;
         int startIndex=0;
         do
         {
            int index = str.indexOf(split,startIndex);
            if (index<0)
            {
               result[i] = str.substring(startIndex).trim();
               break; // все
            }
            result[i++] = str.substring(startIndex,index).trim();
            startIndex=index+1;
         } while (true);
         return result;
      }
      else
         return new String[] {str};
   }

   public static String trimLeading(String str)
   {
      int count = str.length();
      int len = 0;
      char[] val = str.toCharArray();
      while ((len < count) && (val[len] <= ' ')) len++;
      return len>0 ? str.substring(len,count) : str;
   }

   public static String trimTrailing(String str)
   {
      int count = str.length();
      int len = 0;
      char val[] = str.toCharArray();
      while ((len < count) && (val[count - 1] <= ' ')) count--;
      return str.substring(len, count);
   }


   /**
    * Вырезать все управляющие символы
    *
    * @param string исходная строка
    * @return строка, лишенная управляющих символов
    */
   public static String removeNotSymbols(String string)
   {
      char[] chars = string.toCharArray();
      String result = "";
      for (int i = 0; i < chars.length; i++)
      {
         boolean iso = Character.isISOControl(chars[i]);
         if (!iso)
         {
            result += chars[i];
         }
      }
      return result.trim();
   }

 
   /**
    * Поиск индекса наличия маски паттерна в исходном массиве символов 
    *
    * @param source исходная строка
    * @param target искомое слово
    * @param start стартовая позиция поиска в исходной строке
    * @return индекс начала нахождения шаблона
    * @exception NullPointerException при пустых ссылках
    */
   public static int indexOf (char[] source, char[] target, int start)
   {
     if (start >= source.length) {
        if (source.length == 0 && start == 0 && target.length == 0) {
           return 0;
        }
       return -1;
     }
     if (start < 0) {
         start = 0;
     }
     if (target.length == 0) {
         return start;
     }
  
  
     int lastIndex = source.length - target.length; 
     int i = start;
  
     char first = target[0];
     target: 
        for (; i <= lastIndex; i++) {
         /* Look for first character. */
         if (source[i] != first) {
             while (++i <= lastIndex && source[i] != first);
         }
  
         /* Found first character, now look at the rest of target */
         if (i <= lastIndex) {
             int j = i + 1;
             int end = j + target.length - 1;
             for (int k = 1; j < end; j++, k++)
                 if (source[j] != target[k])
                     continue target;
  
             return i;
         }
     }
     return -1;
   }
   
   
   public static int indexOf (char[] source, char[] target)
   {
     return indexOf(source, target, 0);
   }
  
   public static int indexOf (char[] source, String target, int start)
   {
     return indexOf(source, target.toCharArray(), start);
   }
   
   public static int indexOf (char[] source, String target)
   {
     return indexOf(source, target, 0);
   }

   /**
    * Формирует паттерн из указанной like-строки
    *
    * @param regex like регексп для обработки
    * @return паттерн для дальнейшей обработки любой строки
    * @see Pattern
    */
   public static Pattern getLikePattern(String regex)
   {
      StringBuffer buffer = new StringBuffer();
      StringTokenizer tokenizer = new StringTokenizer(regex, strings[12], true); 
      while (tokenizer.hasMoreTokens())
      {
         String oneToken = tokenizer.nextToken();
         if (oneToken.equals(""))
         { 
            oneToken = ""; 
         }
         else if (oneToken.equals(""))
         {
            oneToken = strings[9]; 
         }
         else
         {
            oneToken = strings[11] + oneToken + strings[10]; 
         }
         buffer.append(oneToken);
      }
      return Pattern.compile(buffer.toString());
   }

   /**
    * Проверка на следование паттерну
    *
    * @param string какая-то строка
    * @param pattern паттерн = like строка
    * @return true или false
    */
   public static boolean like(String string, String pattern)
   {
      if (string!=null)
         return getLikePattern(pattern).matcher(string).matches();
      else
         return false;
   }

   /**
    * Проверка на следование паттерну
    *
    * @param string какая-то строка
    * @param pattern паттерн = like строка
    * @return true или false
    */
   public static boolean likeIgnoreCase(String string, String pattern)
   {
      if (string!=null)
         return getLikePattern(pattern.toLowerCase()).matcher(string.toLowerCase()).matches();
      else
         return false;
   }

   /**
    * Распарсить строку, заменив макропеременные на значения из Map'a.
    *
    * @param source исходная строка
    * @param map таблица замен переменных
    * @return новая строка, с замененными переменными
    */
   public static String expandMacro(String source, Map map)
   {
      return expandMacro(source, map, true);
   }

   /**
    * добавить к каждой строке обрамление макро-символов
    *
    * @param source список исходных строк
    * @return список строк, обрамленных макро-символами
    */
   public static String[] toMacro(String[] source)
   {
      for (int i = 0; source != null && i < source.length; i++)
      {
         source[i] = StringUtils.MACRO_START + source[i] + StringUtils.MACRO_END;
      }
      return source;
   }

   /**
    * Распарсить строку, заменив макропеременные на значения из Map'a.
    *
    * @param source       исходная строка
    * @param map          таблица замен переменных
    * @param universalize true - неизвестные переменные заменяются пустой строкой, false - исключение
    * @return новая строка, с замененными переменными
    */
   public static String expandMacro(String source, Map map, boolean universalize)
   {
      return expandMacro(source, map, universalize, new Stack());
   }

   protected static String expandMacro(String source, Map map, boolean universalize, Stack procesed)
   {
      StringBuffer result = new StringBuffer();
      boolean gotStart = false;
      int start = -1;

      for (int i = 0; i < source.toCharArray().length; i++)
      {
         char c = source.toCharArray()[i];
         result.append(c);

         if (c == StringUtils.MACRO_START.charAt(0))
         {
            if (i < source.toCharArray().length - 2 && source.toCharArray()[i + 1] == MACRO_START.charAt(1))
            {
               gotStart = true;
               start = i;
            }
         }
         else if (c == StringUtils.MACRO_END.charAt(0) && gotStart)
         {
            String macro = source.substring(start, i + 1);
            String var =
               macro.substring(
                  StringUtils.MACRO_START.length(),
                  macro.length() - StringUtils.MACRO_END.length()
               );

            String value = getMacroValue(var, map, universalize, procesed);

            if (value == null)
            {
               if (universalize)
                  value = "";
               else
                  throw new IllegalStateException(strings[2] + macro); 
            }

            result.replace(result.length() - macro.length(), result.length(), value);

            gotStart = false;
            start = -1;
         }
      }
      return result.toString();
   }

   protected static String getMacroValue(String var, Map map, boolean universalize, Stack procesed)
   {
      if (procesed.contains(var))
         throw new IllegalStateException(strings[8] + var);  

      String value = (String)map.get(var);

      // теперь рекурсивно вытаскиваем оставшиеся
      if (value != null)
      {
         procesed.push(var);
         String prev;
         do
         {
            prev = value;
            value = expandMacro(value, map, universalize, procesed);
         }
         while (!prev.equals(value));
         procesed.pop();
      }

      return value;
   }

   /**
    * Выбросить HTML
    *
    * @param source исходная строка
    * @return строка лишенная HTML тэгов
    */
   public static String cleanupHTML(String source)
   {
      return HTML_CLEANUP_PATTERN.matcher(source).replaceAll(""); 
   }

   /**
    * Выбросить HTML-теги ссылок во взрывоопасной строке
    *
    * @param str исходная строка
    * @return та же строка, но без HTML-ссылок
    */
    public static String removeHTMLATags(String str)
   {
      return HTML_A_TAGS_PATTERN.matcher(str).replaceAll(""); 
   }

   /**
    * Заменить начальные и замыкающие HTML-теги
    *
    * @param str исходная строка
    * @return та же строка, но без начальных и замыкающих тегов
    */
    public static String removeHTMLStartEndTags(String str)
   {
      return HTML_REMOVE_START_END_TAGS.matcher(str).replaceAll(strings[3]); 
   }

   /**
    * Преобразовать массив байт в строку
    *
    * @param data массив байт
    * @return строка
    */
   public static String toString(byte[] data)
   {
      StringBuffer result = new StringBuffer();
      for (int i = 0; i < data.length; i++)
      {
         if (result.length() > 0)
            result.append(BYTE_DELIMITER);
         result.append(data[i]);
      }
      return result.toString();
   }

   /**
    * преобразование строки в массив байтов путем разбора по разделителю
    *
    * @param string исходная строка
    * @return бинарный массив
    */
   public static byte[] toBytes(String string)
   {
      String[] strings = string.split(BYTE_DELIMITER);
      byte[] result = new byte[strings.length];
      for (int i = 0; i < strings.length; i++)
      {
         result[i] = Byte.parseByte(strings[i].trim());
      }
      return result;
   }

   /**
    * Преобразовать массив объектов в строку
    *
    * @param data массив
    * @return строка
    */
   public static String toString(Object[] data)
   {
      StringBuffer result = new StringBuffer();
      for (int i = 0; i < data.length; i++)
      {
         if (result.length() > 0)
            result.append(OBJECT_DELIMITER);
         result.append(data[i] != null ? data[i].toString() : "");
      }
      return result.toString();
   }

   /**
    * Перекодировать исходник в HEX
    *
    * @param source исходная кодировка
    * @return закодированная HEX'ом строка
    */
   public static String toHex(String source)
   {
      StringBuffer buffer = new StringBuffer();
      char[] chars = source.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
         if (chars[i] > 0xFF)
         {
            buffer.append(strings[7] + Integer.toHexString(chars[i])); 
         }
         else
            buffer.append(chars[i]);
      }
      return buffer.toString();
   }

   /**
    * Форматировать строку с заменой "нулевых" значений
    *
    * @param format форматор
    * @param args список элементов
    * @return строка, в которой заменены все null'ы на пустые строки
    * @see java.text.Format
    */
   public static String smartFormat(java.text.MessageFormat format, Object[] args)
   {
      for (int i = 0; i < args.length; i++)
      {
         if (args[i] == null)
         {
            args[i] = "";
         }
      }
      return format.format(args).trim().replaceAll(strings[1], " "); 
   }

   /**
    * Оформить строку по формату
    *
    * @param name строка
    * @return отформатированная строка
    */
   public static String quote(String name)
   {
      return String.format(strings[6], name); 
   }

   /**
    * дайджест из строки
    *
    * @param source строка
    * @return результат хеширования в виде hex-строки
    */
   public static String getDigest(String source)
   {
      return getDigest(source.getBytes());
   }

    /**
    * дайджест из массива байтов
    *
    * @param data массив данных
    * @return результат хеширования в виде строки (т.е. не бинарный, а строковый, hex-дамп)
    */
   public static String getDigest(byte[] data)
   {
      try
      {
         MessageDigest digest = MessageDigest.getInstance(strings[0]); 
         digest.update(data);
         StringBuffer result = new StringBuffer();
         for (byte b : digest.digest())
         {
            result.append(
               Integer.toHexString(0x100 | (0xFF & b)).substring(1));
         }
         return result.toString();
      }
      catch (NoSuchAlgorithmException e)
      {
         return null;
      }
   }
   
    /**
     * дайджест из строки
     *
     * @param source строка
     * @return дайджест
     */
   public static String getStrongDigest(String source)
   {
      return getStrongDigest(source.getBytes());
   }

    /**
     * дайджест из массива байтов
     *
     * @param data массив байт
     * @return хеш строка
     */
   public static String getStrongDigest(byte[] data)
   {
      try
      {
         MessageDigest digest = MessageDigest.getInstance(strings[4]); 
         digest.update(data);
         digest.update(strings[5].getBytes()); 
         StringBuffer result = new StringBuffer();
         for (byte b : digest.digest())
         {
            result.append(
               Integer.toHexString(0x100 | (0xFF & b)).substring(1));
         }
         return result.toString();
      }
      catch (NoSuchAlgorithmException e)
      {
         return null;
      }
   }

   // строки короче двух символов дополнительно маскируются отдельным ключом
   private static char[] xorToChars(String string)
   {
      char[] chars = string.toCharArray();
      if (chars.length == 1)
      {
         chars[0] ^= 0x7d;
      }
      return chars;
   }
   
   private static String xorToString(char[] chars)
   {
      int i = 0;
      while (i < chars.length)
      {
         switch (i%5)
         {
            case 0:   chars[i]^=4;   break;
            case 1:   chars[i]^=62;   break;
            case 2:   chars[i]^=15;   break;
            case 3:   chars[i]^=127;   break;
            default:   chars[i]^=125;   break;
         }
         i++;
      }
         
      return new String(chars).intern();
   }
   public static boolean loopGuard;

}
