/*
 * Keeps a two-level table that maps a type, then a qualifier and optional data pair, to an
 * implementation class, and passes each resolution request to a ResolutionImpl built over the
 * registry. bind creates the inner table for a type on first use, and unbind drops it once it is
 * empty, so a type key is present only while it has at least one binding. The static helpers parse
 * names of the form base.suffix, base-suffix and base[index]. They also read an element out of a
 * map, an array or a List by key or position.
 */
package dev;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A collection of bindings that is used to resolve objects to instances
 * of object implementations.
 */
public class ServiceRegistry {
	
	// Shared Instance.
    protected static ServiceRegistry sharedInstance = new ServiceRegistry();
    /**
     * Maps each type to an inner HashMap keyed by BindingKey(qualifier, data) whose values are
     * implementation classes.
     */
    protected HashMap bindings = new HashMap();

    protected static final Object[] EMPTY_ARGS = new Object[0];
    public static int count = 0;

    /**
     * Gets the shared instance.
     */
    public static ServiceRegistry getInstance() {
        // The same instance, created when the class is initialised, is returned on every call.
        return sharedInstance;
    }

    /**
     * Convenience method for resolving without additional data. See
     * {@link #resolve(Class,Object,Object)}.
     */
    public Resolution resolve(Class type, Object qualifier) {
        return resolve(type, qualifier, null);
    }

    /**
     * Creates a resolution for the specified type, qualifier and data and
     * runs it.
     */
    public Resolution resolve(Class type, Object qualifier, Object data) {
    	// resolve() is called on the new object before it is returned, so callers receive it after
    	// resolution has run.
    	ResolutionImpl res = new ResolutionImpl(this, type, qualifier, data);
    	res.resolve();
    	return res;
    }

    /**
     * Binds the specified type to an implementation type using the specified
     * qualifier.
     */
    public void bind(Class type, String qualifier, Class implementationType) {
    	// Delegates with null data, so this binding is stored under the key (qualifier, null).
    	bind(type, qualifier, null, implementationType);
    }
    
    public void bind(Class type, String qualifier, Object data, Class implementationType) {

        HashMap qualifiedBindings = (HashMap) bindings.get(type);

        if (qualifiedBindings == null) {
        	qualifiedBindings = new HashMap();
            bindings.put(type, qualifiedBindings);
        }

        // HashMap.put replaces any class already stored under an equal key.
        qualifiedBindings.put(new BindingKey(qualifier, data), implementationType);

    }

    /**
     * Removes the binding from the qualifier.
     */
    public void unbind(Class type, String qualifier) {
    	unbind(type, qualifier, null);
    }
    
    public void unbind(Class type, String qualifier, String data) {

        HashMap qualifiedBindings = (HashMap) bindings.get(type);

        if (qualifiedBindings != null) {

        	qualifiedBindings.remove(new BindingKey(qualifier, data));

            // Dropping the empty inner map keeps the outer table free of types with no bindings;
            // bind recreates the inner map on the next use.
            if (qualifiedBindings.isEmpty()) {
                bindings.remove(type);
            }
        }
    }

    /**
     * Splits at the first '.', or if there is none at the first '-': "a.b-c" gives ["a", "b-c"],
     * "x-y" gives ["x", "y"], and "abc" gives ["abc", null].
     */
    public static String[] splitName(String name) {
    	
    	String[] res = new String[] { name, null };
    	
    	int p = name.indexOf('.');
    	
    	if (p == -1) {
    		p = name.indexOf('-');
    	}
    	
    	if (p != -1) {
    		res[0] = name.substring(0, p);
    		res[1] = name.substring(p + 1, name.length());
    	}
    	
    	return res;
    }
    

    /**
     * Cuts at the first '[' only when the name also ends with ']': "items[3]" becomes "items",
     * while "items[3" is returned unchanged.
     */
    public static String stripIndex(String name) {
    	
        String nm = name;

        int c = nm.indexOf("[");
        if (c != -1 && nm.endsWith("]")) {
        	nm = nm.substring(0, c);
        }
        
        return nm;
    }

    /**
     * Returns -1 when there is no bracketed suffix or its text is not an integer, because the
     * parse exception is swallowed: "items[3]" gives 3, while "items[]" and "items[x]" give -1.
     */
    public static int parseIndex(String name) {

    	int idx = -1;
    	
        int s = name.indexOf("[");

        try
        {
	        if (s != -1 && name.endsWith("]")) 
	        {
	        	idx = Integer.parseInt(indexText(name));
	        }
        }
        catch (Exception e)
        {
        	// Ignore
        }

        return idx;
    }

    /**
     * Takes the text between the first '[' and the final ']', so "m[1][2]" yields "1][2"; the
     * result is null when the name lacks either bracket.
     */
    public static String indexText(String name) {
    	
    	String text = null;
    	
        int c = name.indexOf("[");

        if (c != -1 && name.endsWith("]")) {
            text = name.substring(c + 1, name.length() - 1);
        }
        
        return text;
    }

    public static Object getMapValue(Object map, String key) {

    	Object el = null;

    	// Any argument that is not a Map, including null, yields null.
    	if (map instanceof Map)
        {
    		el = ((Map) map).get(key);
        }
    	
        return el;
    }

    /**
     * Primitive elements are wrapped in their box type, and reference arrays and Lists return the
     * element itself; anything else yields null. A null parent throws NullPointerException, and an
     * out-of-range index throws from the array or List access.
     */
    public static Object getElement(Object parent, int index) {

    	Object el = null;
    	
        if (parent.getClass().isArray()) 
        {
    		Class type = parent.getClass().getComponentType();
    		
    		// All eight primitive component types are handled, so el is set for every primitive
    		// array.
    		if (type.isPrimitive())
    		{
	            if (type == byte.class)
	            {
	            	el = new Byte(((byte[]) parent)[index]);	            
	            }
	            else if (type == char.class)
	            {
	            	el = new Character(((char[]) parent)[index]);	            
	            }
	            else if (type == int.class)
	            {
	            	el = new Integer(((int[]) parent)[index]);	            
	            }
	            else if (type == long.class)
	            {
	            	el = new Long(((long[]) parent)[index]);	            
	            }
	            else if (type == float.class)
	            {
	            	el = new Float(((float[]) parent)[index]);	            
	            }
	            else if (type == double.class)
	            {
	            	el = new Double(((double[]) parent)[index]);	            
	            }
	            else if (type == boolean.class)
	            {
	            	el = new Boolean(((boolean[]) parent)[index]);	            
	            }
	            else if (type == short.class)
	            {
	            	el = new Short(((short[]) parent)[index]);	            
	            }
    		}
    		else
    		{
                el = ((Object[]) parent)[index];
    		}
        }
        else if (parent instanceof List)
        {
            el = ((List) parent).get(index);
        }
        
        return el;
    }
    
}
