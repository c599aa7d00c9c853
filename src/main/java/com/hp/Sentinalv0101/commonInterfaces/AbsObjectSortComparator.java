package com.hp.Sentinalv0101.commonInterfaces;

// ------------------------------------------------------------------------
public abstract class AbsObjectSortComparator {
   /**
    * Only stores the direction. This class never applies it, so subclasses or callers must honour
    * it in lessThan.
    */
   private boolean   ascending;
   private int      compareColumn;

    // ------------------------------------------------------------------------
    /**
     * Constructor
     */
    public AbsObjectSortComparator(int col, boolean asc) {
      ascending  = asc;
      compareColumn = col;
    }

    // ------------------------------------------------------------------------
    /**
     * Constructor for use with a single column sort.
     */
    public AbsObjectSortComparator(boolean asc) {
      ascending  = asc;
      // A single-column sort always compares column 0 unless setCompareColumn() changes it.
      compareColumn = 0;
    }

    // ------------------------------------------------------------------------
    /**
     * Sets the compare column to use for sorting.
     */
    public void setCompareColumn(int col) {
      compareColumn = col;
    }

    // ------------------------------------------------------------------------
    /**
     * Returns the column that is being sorted.
     */
    public int getCompareColumn() {
      return(compareColumn);
    }

    // ------------------------------------------------------------------------
    /**
     * Sets the sorting as ascending (true) or decending (false).
     */
    public void setAscending(boolean asc) {
      ascending = asc;
    }

    // ------------------------------------------------------------------------
    /**
     * Returns the current ascending state of the sort.
     */
    public boolean getAscending() {
      return(ascending);
    }

    // ------------------------------------------------------------------------
    /**
     * Compares his object to the next, and returns true if <code>o1</code> is less than <code>o2</code>.
     */
    public abstract boolean lessThan(Object o1, Object o2);
}
