package com.hp.Sentinalv0101.hostTable;

import java.util.Vector;

public class StringArrayLookAhead
    implements TextLookAhead
{

    private String[] values;
    /**
     * Scratch vector shared by both methods and cleared on each call. Each call still returns a
     * fresh array.
     */
    private Vector data;

    /**
     * Constructor for StringArrayLookAhead.
     */
    public StringArrayLookAhead()
    {
        super();
        values = new String[0];
        initialize();
    }

    /**
     * Constructor for StringArrayLookAhead.
     */
    public StringArrayLookAhead(String[] values)
    {
        super();
        // The array is stored by reference; a null array fails on later use.
        this.values = values;
        initialize();
    }

    /**
     * Sets the Possible Values to do look ahead on.
     * 
     * 
     * @param values
     *            The Possible Values to do look ahead on.
     */
    public void setValues(String[] values)
    {
        this.values = values;
    }

    private void initialize()
    {
        data = new Vector();
    }

    /**
     * Gets the values.
     * 
     * @return Returns a String[]
     */
    public String[] getValues()
    {
        return values;
    }

    /**
     * Adds the specified item to the look-ahead list.
     * 
     * 
     * @param item
     *            The item to add.
     */
    public void addItemToList(String item)
    {
        // Builds a new array one longer; duplicates are not checked. Example: {"a","b"} plus "c"
        // gives {"a","b","c"}.
        data.clear();
        for (int i = 0; i < values.length; i++)
        {
            data.addElement(values[i]);
        }
        data.addElement(item);
        values = (String[]) data.toArray(new String[0]);
    }

    /* (non-Javadoc)
     * @see TextLookAhead#doLookAhead(java.lang.String)
     */
    public String[] doLookAhead(String item)
    {
        // Replace the combo box with the contents that start with
        // the values typed in the combo box.
        int len = values.length;
        // The typed text always comes first, followed by values that start with it, except an
        // exact match. Example: "host1" over {"host1","host10","web"} gives {"host1","host10"}.
        data.clear();
        data.addElement(item);
        for (int i = 0; i < len; ++i)
        {
            if (values[i].startsWith(item) && !values[i].equals(item))
            {
                data.addElement(values[i]);
            }
        }
        return (String[]) data.toArray(new String[0]);
    }

}
