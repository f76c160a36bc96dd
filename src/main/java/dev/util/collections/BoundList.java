package dev.util.collections;

import java.util.AbstractList;
import java.util.List;

/**
 * A list bound to another list, the contained list: every read and change goes to it.
 */
public class BoundList extends AbstractList
{
   /**
    * This list holds no elements of its own, so a change made through either list is seen by both.
    */
   private final List containedList;

   public BoundList(List containedList)
   {
      this.containedList = containedList;
   }

   public List getContainedList()
   {
      return containedList;
   }

   public Object get(int index)
   {
      return containedList.get(index);
   }

   public int size()
   {
      return containedList.size();
   }

   public Object set(int index, Object element)
   {
      return containedList.set(index, element);
   }

   /**
    * AbstractList throws UnsupportedOperationException for add and remove unless they are
    * overridden, so they must stay here.
    */
   public void add(int index, Object element)
   {
      containedList.add(index, element);
   }

   public Object remove(int index)
   {
      return containedList.remove(index);
   }
}
