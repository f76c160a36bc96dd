/*
 * Checks that Version.main prints the VERSION constant and a line separator to standard output and
 * nothing else.
 */
package com.jp.protection.pub;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest
{
   @Test
   public void mainPrintsTheVersion()
   {
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      // Output is captured in memory with autoflush, and the finally block puts the real stream
      // back even if main throws.
      System.setOut(new PrintStream(printed, true));
      try
      {
         Version.main(new String[0]);
      }
      finally
      {
         System.setOut(out);
      }
      assertEquals(Version.VERSION + System.lineSeparator(), printed.toString());
   }
}
