/*
 * Immutable map key pairing a qualifier with data; either may be null.
 */
package dev;

/**
 * Key of a binding in a {@link ServiceRegistry}: a qualifier and optional data.
 */
public class BindingKey
{
   private final String qualifier;
   private final Object data;

   public BindingKey(String qualifier, Object data)
   {
      this.qualifier = qualifier;
      this.data = data;
   }

   /**
    * Null-safe equality: two keys match when each field is equal or null in both.
    */
   public boolean equals(Object o)
   {
      if (!(o instanceof BindingKey))
         return false;
      BindingKey other = (BindingKey) o;
      return equal(qualifier, other.qualifier) && equal(data, other.data);
   }

   public int hashCode()
   {
      // Agrees with equals; for qualifier "a" and null data this gives 97 * 31 = 3007.
      return (qualifier == null ? 0 : qualifier.hashCode()) * 31 + (data == null ? 0 : data.hashCode());
   }

   private static boolean equal(Object left, Object right)
   {
      return left == null ? right == null : left.equals(right);
   }
}
