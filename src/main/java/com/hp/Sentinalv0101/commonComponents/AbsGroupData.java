package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.commonInterfaces.AbsGroup;
import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds a named group with an on/off state and a payload that is either one item or a Vector of
 * items. The lookup methods below treat both shapes the same way.
 */
public class AbsGroupData implements Serializable, CloneableObject
{
   /**
    * A fixed serialVersionUID keeps instances that were serialized earlier readable after
    * compatible changes to the class.
    */
   public static final long serialVersionUID = 4989578732257775033L;
   
   private String name;
   private boolean state;
   private Object data;
   
   /**
    * The constructor with name, state and data of the group.
    */
   public AbsGroupData(String name, boolean state, Object data)
   {
      initialize(name, state, data);
   }
   
   /**
    * The constructor for an empty group.
    */
   public AbsGroupData(String name, boolean state)
   {
      initialize(name, state, null);
   }

   /**
    * The constructor for a default group.
    */
   public AbsGroupData(String name)
   {
      initialize(name, true, null);
   }

   /**
    * Initialize a new Group with name, state and data.
    */   
   private void initialize(String name, boolean state, Object data)
   {
      setName(name);
      setState(state);
      setData(data);
   }

   /**
    * Set the name of the Group.
    */   
   public void setName(String name)
   {
      this.name = name;
   }

   /**
    * Get the name of the Group.
    */   
   public String getName()
   {
      return name;
   }

   /**
    * Set state of the Group.
    */   
   public void setState(boolean b)
   {
      state = b;
   }

   /**
    * Get state of the Group.
    */   
   public boolean getState()
   {
      return state;
   }

   /**
    * Set the data for the Group. Vectors and cloneable objects are copied.
    */   
   public void setData(Object data)
   {
      // A Vector payload is rebuilt with a clone of each element, so later changes to the caller's
      // Vector or its items do not reach this group. Every element must be an AbsGroup or the cast
      // fails.
      if(data == null)
         this.data = null;
      else
      {
         if(data instanceof Vector)
         {
            this.data = new Vector();
            int size = ((Vector)data).size();
            AbsGroup absGroup;
            for(int i = 0; i<size; i++)
            {
                  absGroup = (AbsGroup)((Vector)data).elementAt(i);
                  ((Vector)this.data).addElement((AbsGroup)absGroup.clone());
            }
         }
         else if (data instanceof CloneableObject)
            this.data = ((CloneableObject)data).clone();
         else
            this.data = data;
      }
   }

   /**
    * Get the data (as an Object) for the Group.
    */   
   public Object getData()
   {
      return data;
   }
   
   /**
    * Get the data item in the Group with the given name.
    */
   public Object getData(String name)
   {
      Enumeration e = elements();
      FileObjectInterface item;

      while(e.hasMoreElements())
      {
         // Every item must implement FileObjectInterface, and name must not be null.
         item = (FileObjectInterface)e.nextElement();
         if(name.equals(item.getName()))
            return item;
      }
      return null;
   }

   /**
    * Get all the elements in the Group (as an Enumeration)
    */
   public Enumeration elements()
   {
      // A single payload is wrapped in a one-element Vector and a null payload gives an empty
      // enumeration, so callers iterate either shape alike.
      if(data instanceof Vector)
         return ((Vector)data).elements();
      else
      {
         Vector v = new Vector();
         if(data != null)
            v.addElement(data);
         return v.elements();
      }
   }

   /**
    * Add an Object to the Group data.
    */   
   public void add(Object data)
   {
      // Without a Vector payload, add replaces the current single item instead of collecting it.
      if(this.data instanceof Vector)
         ((Vector)this.data).addElement(data);
      else
         this.data = data;
   }

   /**
    * Removes an Object from the Group data.
    */   
   public void remove(Object data)
   {
      if(this.data instanceof Vector)
         ((Vector)this.data).remove(data);
      else if(this.data != null && this.data.equals(data))//this data is the matching item
         this.data = null;
   }

   /**
    * Removes an Object from the Group data by name.
    */   
   public void remove(String name)
   {
      remove(getData(name));
   }

   /**
    * Tests whether the Group data contains an item with this name.
    */   
   public boolean contains(String name)
   {
      Enumeration e = elements();

      while(e.hasMoreElements())
      {
         if(name.equals(((FileObjectInterface)e.nextElement()).getName()))
            return true;
      }
      return false;
   }

   public boolean contains(FileObjectInterface fileObjectInterface)
   {
      return contains(fileObjectInterface.getName());
   }

  /**
   * clone the object.
   */
  public Object clone()
  {
    // Going through the constructor runs setData, so the clone gets its own copy of a Vector
    // payload and of cloneable items.
    return new AbsGroupData(name, state, data);
  }
}
