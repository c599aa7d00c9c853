package com.hp.Sentinalv0101.commonInterfaces;

/**
 * Base class of the table entries (host, system, alert and error rows).
 * It keeps the selected flag that the sortable tables carry through a sort
 * and gives the entries that have no details the TableEntryObject defaults.
 */
public abstract class AbsEntry implements TableEntryObject {
  private boolean selected;

  /**
   * Constructor
   */
  public AbsEntry() {
  }

  public void setSelected(boolean entrySelected) {
    selected = entrySelected;
  }

  public boolean getSelected() {
    return selected;
  }

  public boolean getEntrySeen() {
    return false;
  }

  public String getDetailString() {
    // no detailed info available for this entry
    return null;
  }
}
