/*
 * Expects loading InfoPanel by name to succeed while constructing one raises NoClassDefFoundError;
 * fail() catches a constructor that returns normally.
 */
package com.selbenor;

import static org.junit.Assert.*;

import org.junit.Test;

public class InfoPanelTest {

	@Test
	public void loadsButItsBlankIconClassBreaksTheConstructor() throws Exception {
		Class.forName("com.selbenor.InfoPanel");
		try {
			new InfoPanel();
			fail();
		}
		catch (NoClassDefFoundError expected) {
		}
	}
}
