/*
 * Holds a named, serializable group of AbsGroupData items in insertion order, and finds items by
 * name with linear scans; subclasses supply clone.
 */
package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.commonComponents.AbsGroupData;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

// ------------------------------------------------------------------------
public abstract class AbsGroup implements CloneableObject, Serializable {
   public final static long    serialVersionUID = 6673976704818204711L;
   private String      name;
   private Vector      list;

   public AbsGroup(String groupName) {
     name  = groupName;
     list  = new Vector();
   }

   public void setName(String s) {
      name = s;
   }

   public String getName() {
      return(name);
   }

   /**
    * A null groupDataName throws NullPointerException from equals, and so does a null element.
    */
   public boolean contains(String groupDataName) {
      Enumeration e = list.elements();
      while(e.hasMoreElements()) {
         if(groupDataName.equals(((AbsGroupData)e.nextElement()).getName()))
            return(true);
      }

      return(false);
   }

   /**
    * If names are duplicated, the first match in insertion order is returned; null means no match.
    */
   public AbsGroupData getData(String name) {
      Enumeration e = list.elements();
      while(e.hasMoreElements()) {
         AbsGroupData group = (AbsGroupData)e.nextElement();
         if(name.equals(group.getName()))
            return(group);
      }

      return(null);
   }

   public Enumeration getData() {
      return(list.elements());
   }

   public void addElement(AbsGroupData gd) {
      list.addElement(gd);
   }

   /**
    * Returns the live list, so callers' changes alter this group.
    */
   public Vector getList() {
      return(list);
   }

   public void remove(AbsGroupData gd) {
      // Vector.remove drops only the first element equal to gd.
      list.remove(gd);
   }

    // Returns a copy of this group
    public abstract Object clone();
}
