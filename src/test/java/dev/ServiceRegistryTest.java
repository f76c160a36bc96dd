/*
 * Tests ServiceRegistry bindings and its static name and element helpers. A binding is keyed by
 * interface, name and an optional third string, and resolve is expected to return an object whose
 * getInstance is null when no binding matches.
 */
package dev;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class ServiceRegistryTest
{
   @Test
   public void resolvesToAnInstanceOfTheBoundType()
   {
      ServiceRegistry registry = new ServiceRegistry();
      // The three-argument bind and the four-argument bind make different keys: resolving "linked"
      // without "data" finds nothing.
      registry.bind(List.class, "array", ArrayList.class);
      registry.bind(List.class, "linked", "data", LinkedList.class);

      assertTrue(registry.resolve(List.class, "array").getInstance() instanceof ArrayList);
      assertTrue(registry.resolve(List.class, "linked", "data").getInstance() instanceof LinkedList);
      assertNull(registry.resolve(List.class, "linked").getInstance());
      // The interface is part of the key, so the same name under another type resolves to null.
      assertNull(registry.resolve(Runnable.class, "array").getInstance());

      registry.unbind(List.class, "array");
      assertNull(registry.resolve(List.class, "array").getInstance());
      registry.unbind(List.class, "linked", "data");
      // After both unbinds the bindings map, read directly, is expected to be empty.
      assertTrue(registry.bindings.isEmpty());
   }

   @Test
   public void splitsAndIndexesNames()
   {
      // Only the first '.' or '-' splits, so "a.b.c" keeps "b.c" together; a name without one
      // gives null as the second part.
      assertArrayEquals(new String[] {"a", "b.c"}, ServiceRegistry.splitName("a.b.c"));
      assertArrayEquals(new String[] {"a", "b"}, ServiceRegistry.splitName("a-b"));
      assertArrayEquals(new String[] {"ab", null}, ServiceRegistry.splitName("ab"));
      assertEquals("items", ServiceRegistry.stripIndex("items[2]"));
      // An index with no closing bracket is left in the name.
      assertEquals("items[2", ServiceRegistry.stripIndex("items[2"));
      assertEquals(2, ServiceRegistry.parseIndex("items[2]"));
      // A non-numeric index parses as -1, while indexText still returns its raw text.
      assertEquals(-1, ServiceRegistry.parseIndex("items[x]"));
      assertEquals("x", ServiceRegistry.indexText("items[x]"));
      assertEquals("v", ServiceRegistry.getMapValue(Collections.singletonMap("k", "v"), "k"));
      // Anything other than a Map gives null rather than an error.
      assertNull(ServiceRegistry.getMapValue("no map", "k"));
      // Primitive array elements come back boxed, an int as Integer and a boolean as Boolean.
      assertEquals(new Integer(5), ServiceRegistry.getElement(new int[] {4, 5}, 1));
      assertEquals(Boolean.TRUE, ServiceRegistry.getElement(new boolean[] {true}, 0));
      assertEquals("b", ServiceRegistry.getElement(new String[] {"a", "b"}, 1));
      assertEquals("b", ServiceRegistry.getElement(Collections.nCopies(2, "b"), 1));
   }
}
