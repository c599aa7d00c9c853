package com.hp.Sentinalv0101.commonComponents;

/**
 * One entry of a BoundedStack: a data object and the id of the page it
 * was taken on.
 */
public class BoundedStackItem
{
   private Object data;
   private int id;

   /**
    * Constructor
    */
   public BoundedStackItem(Object data, int id)
   {
      this.data = data;
      this.id = id;
   }

   public Object getData()
   {
      return data;
   }

   public int getId()
   {
      return id;
   }
}
