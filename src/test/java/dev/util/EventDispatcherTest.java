/*
 * Tests EventDispatcher, which records an owner for each attached listener. Handlers registered
 * for a class hear when a listener of that class or a subclass is attached, updated to a new owner
 * or detached. fireAll replays attach notices for the current listeners of a kind, with the
 * dispatcher as owner. Dispatchers are also shared by name, with the empty name giving the
 * default, or found through an EventHost among a component's ancestors.
 */
package dev.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class EventDispatcherTest
{
   /**
    * Records each notice as text so tests can assert the exact order and arguments.
    */
   static class Recorder implements Listener
   {
      final List events = new ArrayList();

      public void listenerAttached(Object owner, Object listener)
      {
         events.add("attached " + owner + " " + listener);
      }

      public void listenerUpdated(Object owner, Object listener)
      {
         events.add("updated " + owner + " " + listener);
      }

      public void listenerDetached(Object owner, Object listener)
      {
         events.add("detached " + owner + " " + listener);
      }
   }

   @Test
   public void notifiesHandlersOfTheListenersClassOrSuperclass()
   {
      EventDispatcher dispatcher = EventDispatcher.create();
      Recorder numbers = new Recorder();
      Recorder strings = new Recorder();
      dispatcher.addHandler(Number.class, numbers);
      dispatcher.addHandler(String.class, strings);
      // An Integer is a Number, so only the Number handler hears about it.
      Integer listener = new Integer(7);

      dispatcher.attach("owner", listener);
      assertEquals("owner", dispatcher.getOwner(listener));
      assertEquals(Arrays.asList(listener), dispatcher.listenersFor(Number.class));
      dispatcher.update("other", listener);
      assertEquals("other", dispatcher.getOwner(listener));
      dispatcher.detach("other", listener);

      assertEquals(Arrays.asList("attached owner 7", "updated other 7", "detached other 7"), numbers.events);
      assertTrue(strings.events.isEmpty());
      // Once its only listener is detached, listenersFor gives null rather than an empty list, and
      // the owner is gone too.
      assertNull(dispatcher.listenersFor(Number.class));
      assertNull(dispatcher.getOwner(listener));
   }

   @Test
   public void firesAllListenersOfAKindWithItselfAsOwner()
   {
      EventDispatcher dispatcher = EventDispatcher.create();
      Recorder recorder = new Recorder();
      // The listener is attached before any handler exists, so the recorder can only learn of it
      // through fireAll.
      dispatcher.attach("a", "x");
      dispatcher.addHandler(String.class, recorder);
      // Removing a Recorder that was never added leaves the registered one in place.
      dispatcher.removeHandler(String.class, new Recorder());
      dispatcher.fireAll(String.class);
      // The owner passed is the dispatcher itself, not the "a" given at attach time.
      assertEquals(Arrays.asList("attached " + dispatcher + " x"), recorder.events);
      dispatcher.removeHandler(String.class, recorder);
      dispatcher.fireAll(String.class);
      // The second fireAll adds nothing after removal, leaving the one earlier notice.
      assertEquals(1, recorder.events.size());
   }

   @Test
   public void listenersOfAKindSpanAllItsSubclasses()
   {
      EventDispatcher dispatcher = EventDispatcher.create();
      Recorder numbers = new Recorder();
      // Integer and Long are both Numbers, so fireAll(Number.class) gives two notices.
      dispatcher.attach("a", new Integer(7));
      dispatcher.attach("b", new Long(8));
      dispatcher.addHandler(Number.class, numbers);
      dispatcher.fireAll(Number.class);
      assertEquals(2, numbers.events.size());
   }

   @Test(expected = IllegalArgumentException.class)
   public void refusesANullListener()
   {
      EventDispatcher.create().attach("owner", null);
   }

   @Test
   public void findsSharedDispatchers()
   {
      assertSame(EventDispatcher.getNamed("x"), EventDispatcher.getNamed("x"));
      assertNotSame(EventDispatcher.getNamed("x"), EventDispatcher.getNamed("y"));
      // The empty name maps to the default dispatcher, while each create call gives a new one.
      assertSame(EventDispatcher.getNamed(""), EventDispatcher.getDefault());
      assertNotSame(EventDispatcher.create(), EventDispatcher.create());

      final EventDispatcher own = EventDispatcher.create();
      // Host supplies its dispatcher through EventHost. The label sits two levels below it, so
      // fromComponent must walk up the parents, and it gives null when no ancestor is an
      // EventHost.
      class Host extends JPanel implements EventHost
      {
         public EventDispatcher getDispatcher()
         {
            return own;
         }
      }
      JPanel inner = new JPanel();
      JLabel label = new JLabel();
      new Host().add(inner);
      inner.add(label);
      assertSame(own, EventDispatcher.fromComponent(label));
      assertNull(EventDispatcher.fromComponent(new JLabel()));
   }
}
