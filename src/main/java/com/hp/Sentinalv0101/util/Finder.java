package com.hp.Sentinalv0101.util;

import java.util.Vector;

/**
 * Refused because indexOf("") is 0, so an empty search string would match every element.
 */
public class Finder { 

    private static Finder theInstance=null;

    private Finder() {

    }
    
    public static Finder getInstance() {
        if (theInstance == null) {
            theInstance = new Finder();
        }

        return(theInstance);
    }

    /*
    ** Given a vector of strings performs a forward search starting from startPoint.
    ** Looks for searchString in each element of the vector. The return value is the index
    ** of the first occurrence.
    */
    public int find(String searchString, Vector stringVector, int startPoint) {

        if (stringVector.size() == 0) {
            return(-1);
        }

        if (searchString == null || searchString.equals("")) {
            return(-1);
        }

        int startIndex = startPoint;
        // A start past the end restarts at 0; size 3 with startPoint 5 searches from 0.
        if (startIndex >= stringVector.size()) {
            startIndex = 0;
        }

        for (int i = startIndex; i < stringVector.size(); i++) {
            String temp = stringVector.elementAt(i).toString();
            if (temp.indexOf(searchString) >= 0) {
                return(i);
            }
        }

        // Wrap around
        if (startIndex > 0) {

            // Second pass covers the elements before startIndex; for ["ab","cd"], start 1, "ab"
            // returns 0.
            for (int i=0; i<= startIndex;i++ ) {
                String temp = stringVector.elementAt(i).toString();
                if (temp.indexOf(searchString) >= 0) {
                    return(i);
                }
            } 
        } 
        return(-1);
    }
}
