package dev.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilsTest
{
   @Test
   public void trimsAndTellsValues()
   {
      assertEquals("abc", StringUtils.trim("abcdef", 3));
      assertEquals("ab", StringUtils.trim("ab", 3));
      assertNull(StringUtils.trim(null, 3));
      assertTrue(StringUtils.noValue(" \t"));
      assertTrue(StringUtils.noValue(null));
      assertTrue(StringUtils.hasValue(" x "));
      assertEquals("ab ", StringUtils.trimLeading(" \tab "));
      assertEquals(" ab", StringUtils.trimTrailing(" ab \n"));
      assertEquals("ab", StringUtils.removeNotSymbols(" a\tb\u0001\n"));
   }

   @Test
   public void comparesWithNullsAndEmpties()
   {
      assertTrue(StringUtils.equals(null, null));
      assertFalse(StringUtils.equals(null, "a"));
      assertFalse(StringUtils.equals("a", null));
      assertTrue(StringUtils.equalsIgnoreCase("aB", "Ab"));
      assertFalse(StringUtils.equalsIgnoreCase(null, "a"));
      assertTrue(StringUtils.equalsIgnoreEmpty("", null));
      assertFalse(StringUtils.equalsIgnoreEmpty("", "a"));
   }

   @Test
   public void parsesAtTheSplitCharacter()
   {
      assertArrayEquals(new String[] {"a", "b", "", "c"}, StringUtils.parseString(" a, b ,,c", ','));
      assertArrayEquals(new String[] {"abc"}, StringUtils.parseString("abc", ','));
      assertNull(StringUtils.parseString("", ','));
   }

   @Test
   public void findsCharactersFromStart()
   {
      char[] source = "hello world".toCharArray();
      assertEquals(6, StringUtils.indexOf(source, "wor"));
      assertEquals(-1, StringUtils.indexOf(source, "worm"));
      assertEquals(9, StringUtils.indexOf(source, "l", 4));
      assertEquals(-1, StringUtils.indexOf(source, "h", 20));
      assertEquals(3, StringUtils.indexOf(source, "", 3));
   }

   @Test
   public void likeUsesThePatternAsItsBlankDelimitersLeaveIt()
   {
      assertTrue(StringUtils.like("abc", "a.c"));
      assertFalse(StringUtils.like("abcd", "a.c"));
      assertFalse(StringUtils.like(null, "a"));
      assertTrue(StringUtils.likeIgnoreCase("ABC", "a.c"));
   }

   @Test
   public void convertsToHexAndBytes()
   {
      assertEquals("a416", StringUtils.toHex("a\u0416"));
      assertEquals("123", StringUtils.toString(new byte[] {1, 2, 3}));
      assertArrayEquals(new byte[] {1, 2, 3}, StringUtils.toBytes("123"));
      assertEquals("a1", StringUtils.toString(new Object[] {"a", null, new Integer(1)}));
   }
}
