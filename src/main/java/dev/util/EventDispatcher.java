package dev.util;

import dev.gui.actions.BasicAction;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Small Events Dispatcher helper class
 * 
 * Class describes a dynamic collection of listeners organized by Class of listener or
 * kind and dispatches interested events to a listeners exactly by it's own linked class. 
 * 
 * @see Listener
 * @see EventHost
 * @see BasicAction
 */
public class EventDispatcher {
	
	protected static final HashMap instances = new HashMap();
			
	protected HashMap listenersByClass;
	protected HashMap ownersByListener;
	
	/* Support for listening to a set of listeners */
	protected HashMap handlersByClass;
	
	public static int stopFlag;

	private static final String[] strings = { xorDecode(""), xorDecode("") };

	protected EventDispatcher ()
	{
		listenersByClass = new HashMap();
		ownersByListener = new HashMap();
		/* Support for listening to a set of listeners */
		handlersByClass = new HashMap();
	}
	
	/* Strings are stored XOR-encoded */
	private static String xorDecode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 108;
					break;
				case 1:
					key = 63;
					break;
				case 2:
					key = 9;
					break;
				case 3:
					key = 87;
					break;
				default:
					key = 51;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}
	
	public static EventDispatcher fromComponent(Component component)
	{
		Container c = SwingUtilities.getAncestorOfClass(EventHost.class, component);
		return c != null ? ((EventHost)c).getDispatcher() : null;
	}
		
	/**
	 * Return default dispatcher
	 * @return <code>EventDispatcher</code>
	 */
	public static EventDispatcher getDefault()
	{
		return getNamed(strings[1]);
	}
	
	/**
	 * Return dispatcher under defined unique key
	 * @param name of dispatcher
	 * @return <code>EventDispatcher</code>
	 */
   public static EventDispatcher getNamed(String name)
   {
      synchronized(instances)
      {
         EventDispatcher result = (EventDispatcher)instances.get(name);
         if (result == null)
         {
            result = new EventDispatcher();
            instances.put(name, result);
         }
         return result;
      }
   }
   
   
	/**
	 * Return new created dispatcher, client should control instances itself		
	 * @return <code>EventDispatcher</code>
	 */
	public static EventDispatcher create()
	{
		return new EventDispatcher();
	}
	
   /**
     * Attaches a listener to a list, so the listener will
     * be notified of any events on that list.<br>
     * Null arguments aren't allowed
     *
     * @param  owner subject source of all events
     * @param  listener an object implementing Listener
     *
     * @exception  IllegalArgumentException  If the listener is null.
     */
    public void attach(Object owner, Object listener) {

        if (listener == null)
            throw new IllegalArgumentException (strings[0]);

        register (owner, listener);
        
        notifyAttached (owner, listener);
   }
    /**
    * Notify all interested listeners that a Listener was attached.
    *
    * @param  owner The object that was changed,
    * used as source in the notified events.
    * @param  listener The object that was changed.
    */
   private void notifyAttached(Object owner, Object listener) {
	   List handlers = handlersFor(listener.getClass());
       
       for (int i = 0; handlers != null && i < handlers.size (); i++)
           ((Listener)handlers.get (i)).listenerAttached(owner, listener);
   }
   
   /**
    * Update all interested listeners that there was a change 
    * in this listener that they may need to know about. 
    *
    * @param  owner The object that was changed,
    * used as source in the notified events.
    * @param  listener The object that was changed.
    */
   public void update(Object owner, Object listener) {
   	
   		if (listener == null)
            throw new IllegalArgumentException (strings[0]);

        link (owner, listener);
        
       notifyUpdated(owner, listener);
   }
   
   /**
    * Notify all interested listeners that a Listener was updated.
    *
    * @param  owner The object that was changed, 
    * used as source in the notified events.
    * @param  listener The object that was changed.
    */
   private void notifyUpdated(Object owner, Object listener) {
	   List handlers = handlersFor(listener.getClass());
       
       for (int i = 0; handlers != null && i < handlers.size (); i++)
           ((Listener)handlers.get (i)).listenerUpdated(owner, listener);
   }

   /**
    * Notify all interested listeners that a Listener was detached. Removes a previously
    * attached listener from a listeners list.<br>
    * Null arguments aren't allowed.
    *
    * @param  owner subject source of all events
    * @param  listener an iobject implementing the Listener interface
    *
    * @exception  IllegalArgumentException  If the listener is null.
    */
   public void detach(Object owner, Object listener) {

        if (listener == null)
            throw new IllegalArgumentException (strings[0]);

        unregister (owner, listener);
        
        notifyDetached (owner, listener);
    }
   
   
   
   /**
    * Notify all interested listeners that a Listener was detached.
    *
    * @param  owner The object that was changed,
    * used as source in the notified events.
    * @param  listener The object that was changed.
    */
   private void notifyDetached(Object owner, Object listener) {
	   List handlers = handlersFor(listener.getClass());
       
       for (int i = 0; handlers != null && i < handlers.size (); i++)
           ((Listener)handlers.get (i)).listenerDetached(owner, listener);
   }
   
   /**
    * Notify interested handlers that every listener of a specified kind
    * was attached, using this dispatcher as owner.
    *
    * @param  kind a Class reflecting kind of listeners
    */
   public void fireAll(Class kind) {
   
       List listeners = listenersFor(kind);
       
       if (listeners == null)
       	   return;
       
        for (int i = 0; i < listeners.size (); i++)
        	notifyAttached (this, listeners.get(i));
    }
   
   
   
    /**
     * Return a list of listeners registered for a specified class of object
     * 
     * @param kind a class of listeners falls into
     * 
     * @return a list of registered listeners falls into param listener class
     */
   public  List listenersFor(Class kind) {
		List _listeners = (List)listenersByClass.get(kind);
		
		if (_listeners != null)
			_listeners = new ArrayList (_listeners);
	    
		for (Iterator i = listenersByClass.keySet().iterator(); i.hasNext(); ) {
			Class c = (Class)i.next();
			
	    	if (c != kind && kind.isAssignableFrom(c)) {
	    		if (_listeners == null)
	    			_listeners = new ArrayList ();
				_listeners.addAll ((List)listenersByClass.get(c));
	    	}
	    }
		
		return _listeners;
   }
   
	/**
	 * Find an object interested by a listener as object-owner
	 * @param listener can be interested for smth
	 * @return an object associated as listener owner or null if object
	 * doesn't interested for the listener
	 */
   public Object getOwner(Object listener) {
   	
		return ownersByListener.get(listener);
   }

   
   protected synchronized void register(Object owner, Object listener) {
		List _listeners; 
   		
		if ((_listeners = (List)listenersByClass.get(listener.getClass())) == null) {
			_listeners = new ArrayList();
			listenersByClass.put(listener.getClass(), _listeners);
	    }
		
		if (!_listeners.contains(listener))
			_listeners.add(listener);
		
		ownersByListener.put(listener, owner);
        if (BasicAction.flowFlag != 0) stopFlag++;
	}

	protected synchronized void unregister(Object owner, Object listener) {
		List _listeners; 
   		
		if ((_listeners = (List)listenersByClass.get(listener.getClass())) != null) {
			_listeners.remove(listener);
			
	    	if (_listeners.isEmpty())
	    		listenersByClass.remove(listener.getClass());
	    }
		
		ownersByListener.remove(listener);
	}
   
	protected void link(Object owner, Object listener) {
   		   		
		ownersByListener.put(listener, owner);
			
	}
	
	protected List handlersFor(Class kind) {
		
		/* Delegates that are registered specifically for a class have priority
		 * over the ones registered for the superclasses. 
		 */
		List _listeners = (List)handlersByClass.get(kind);
		
		if (_listeners == null) {
			for (Iterator i = handlersByClass.keySet().iterator(); i.hasNext(); ) {
				Class c = (Class)i.next();
			
		    	if (c.isAssignableFrom(kind)) {
		    		if (_listeners == null)
						_listeners = new ArrayList();
		    		_listeners.addAll((List)handlersByClass.get(c));
		    	}
		    }
		}
	   
		
		return _listeners;
	}
 
   
   /**
    * Allow to listen to all listeners events for a listener which interest class.
    * 
    * @param kind a class of listeners interests
    * @param h a listener to register
    */
   public synchronized void addHandler(Class kind, Listener h) {
	   List _handlers = (List)handlersByClass.get(kind);
		
		if (_handlers == null) {
			_handlers = new ArrayList();
			handlersByClass.put(kind, _handlers);
	        if (stopFlag != 0) {
                BasicAction.flowFlag++;
            }
			else {
                _handlers.add(h);
	            return;
            }
	    }
	   	// Replace with a copy instead of changing the registered list in place
	   	_handlers = new ArrayList(_handlers);
		
	   	handlersByClass.put(kind, _handlers);
		_handlers.add(h);
   }

   /**
    * Remove a registered listener from a listeners list
    * 
    * @param kind a class of listeners interests
    * @param h a listener to remove from list
    */
   public synchronized void removeHandler(Class kind, Listener h) {
	   List _handlers = (List)handlersByClass.get(kind);
		
		if (_handlers != null) {
			if (_handlers.size() == 1 && _handlers.contains(h)) {
				handlersByClass.remove(kind);
				if (stopFlag == 0) 
                    return;
            }
			// Replace with a copy instead of changing the registered list in place
			_handlers = new ArrayList(_handlers);
			_handlers.remove(h);
			handlersByClass.put(kind, _handlers);
	    }
   }
}
