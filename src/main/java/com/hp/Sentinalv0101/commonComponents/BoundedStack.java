package com.hp.Sentinalv0101.commonComponents;

import java.util.Stack;

/**
 * Keeps at most STACK_SIZE (10) entries, each pairing an object with an index; the oldest are
 * dropped first.
 */
public class BoundedStack
{
   /* ======================================================================= */
   /* CONSTANTS                                                               */
   /* ----------------------------------------------------------------------- */
   private static final int STACK_SIZE = 10;
   
   /* ======================================================================= */
   /* DATA STRUCTURES                                                         */
   /* ----------------------------------------------------------------------- */
   private Stack stack = new Stack();   
   /* ----------------------------------------------------------------------- */

   /**
    * Constructor
    */
   public BoundedStack()
   {
   }

   /**
    * Pushes a data object onto the top of this stack. 
    */
   public void push(Object item, int index)
   {
      BoundedStackItem boundedStackItem = new BoundedStackItem (item, index);
      
      stack.push(boundedStackItem);
      
      /* Bound the size of the stack. When the stack is full delete the data object at the bottom */
      if (stack.size() > STACK_SIZE)
      {
         // Index 0 is the bottom of a java.util.Stack, so pushing an 11th entry discards the first
         // one pushed.
         stack.removeElementAt(0);
      }
   }
   
   /**
    * Removes the object at the top of this stack and returns that object as the value of this function. 
    */
   public BoundedStackItem pop()
   {
      // Throws EmptyStackException when nothing is left, so callers check isEmpty first.
      return (BoundedStackItem) stack.pop();
   }
   
   /**
    * Tests if this stack is empty.
    */
   public boolean isEmpty()
   {
      return (stack.isEmpty());
   }
   
   /**
    * Clears the entire stack.
    */
   public void clear()
   {
      stack.clear();
   }

}
