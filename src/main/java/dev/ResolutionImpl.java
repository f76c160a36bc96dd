/*
 * Looks up a type's bindings in the registry's shared map and instantiates the class found under
 * the qualifier and data key.
 */
package dev;

import java.util.HashMap;

/**
 * Resolves a type to a new instance of the implementation type bound to it under a qualifier
 * and data.
 */
public class ResolutionImpl implements Resolution
{
   private final ServiceRegistry registry;
   private final Class type;
   private final Object qualifier;
   private final Object data;
   private Object instance;

   public ResolutionImpl(ServiceRegistry registry, Class type, Object qualifier, Object data)
   {
      this.registry = registry;
      this.type = type;
      this.qualifier = qualifier;
      this.data = data;
   }

   /**
    * Call before getInstance, which stays null until then; each call makes a fresh instance
    * through the no-argument constructor.
    */
   public void resolve()
   {
      HashMap qualifiedBindings = (HashMap) registry.bindings.get(type);
      // The qualifier must be a String or null, or the cast throws ClassCastException.
      Class implementationType = qualifiedBindings == null ? null
         : (Class) qualifiedBindings.get(new BindingKey((String) qualifier, data));
      try
      {
         // An unbound type or key gives null; a constructor failure becomes an
         // IllegalStateException.
         instance = implementationType == null ? null : implementationType.newInstance();
      }
      catch (Exception e)
      {
         throw new IllegalStateException(e);
      }
   }

   public Object getInstance()
   {
      return instance;
   }
}
