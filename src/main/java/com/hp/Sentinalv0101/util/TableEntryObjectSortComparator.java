/*
 * Orders table rows by comparing the text of one chosen column, in the ascending or descending
 * order given to the constructor.
 */
package com.hp.Sentinalv0101.util;

import com.hp.Sentinalv0101.commonInterfaces.AbsObjectSortComparator;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;

public class TableEntryObjectSortComparator extends AbsObjectSortComparator
{
	public TableEntryObjectSortComparator(int compareColumn, boolean ascending)
	{
		super(compareColumn, ascending);
	}
 	
 	public boolean lessThan (Object a, Object b)
 	{
 	    String stringA = ((TableEntryObject)a).getColumnData(getCompareColumn()).toString();
 	    String stringB = ((TableEntryObject)b).getColumnData(getCompareColumn()).toString();
 	    int ret;
		
 	    if (getAscending())ret = stringA.compareTo(stringB);
		else ret = stringB.compareTo(stringA);
 	    // Comparison is by string, so "10" sorts before "9"; equal text returns true in both
 	    // directions.
 	    return ret <= 0;
 	}
}
