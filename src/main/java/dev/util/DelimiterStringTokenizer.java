/*
 * Splits text at each occurrence of one character and trims every piece.
 */
package dev.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a string into trimmed tokens at a single delimiter character.
 */
public class DelimiterStringTokenizer
{
   private final char delimiter;

   public DelimiterStringTokenizer(char delimiter)
   {
      this.delimiter = delimiter;
   }

   public List tokenize(String text)
   {
      List result = new ArrayList();
      int start = 0;
      int index;
      while ((index = text.indexOf(delimiter, start)) >= 0)
      {
         result.add(text.substring(start, index).trim());
         start = index + 1;
      }
      // Adding the tail after the last delimiter gives n+1 tokens for n delimiters: "a, ,b" with
      // ',' yields "a", "", "b", and empty text yields one empty token.
      result.add(text.substring(start).trim());
      return result;
   }
}
