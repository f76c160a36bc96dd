package dev;

/**
 * The outcome of resolving a type through a {@link ServiceRegistry}.
 */
public interface Resolution
{
   /**
    * @return the instance of the bound implementation type, or null when nothing is bound
    */
   Object getInstance();
}
