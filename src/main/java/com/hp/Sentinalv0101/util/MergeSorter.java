package com.hp.Sentinalv0101.util;

import com.hp.Sentinalv0101.commonInterfaces.AbsObjectSortComparator;

import java.util.Vector;

public class MergeSorter { 

    private static MergeSorter theInstance=null;

    private MergeSorter() {
    }
    
    public static MergeSorter getInstance() {
        if (theInstance == null) {
            theInstance = new MergeSorter();
        }

        return(theInstance);
    }

    /**
     * Merges two sorted runs that must be adjacent, with left2 equal to right1 + 1, because the
     * result is written back from left1 over right2-left1+1 slots. On ties the right run's element
     * goes first, so equal elements can change order.
     */
    public void merge(Object[] valuesArray, int left1, int right1, int left2, int right2, AbsObjectSortComparator objectComparator) {

        int leftPtr = left1;

        int mergeIndex = 0;
        Object[] mergedValues = new Object[right2-left1+1]; 

        while (left1 <= right1 && left2 <= right2) { 
            if (objectComparator.lessThan(valuesArray[left1],valuesArray[left2])) {
                mergedValues[mergeIndex] = valuesArray[left1];
                left1++; 
            } else {
                mergedValues[mergeIndex] = valuesArray[left2];
                left2++;
            }
            mergeIndex++;
        } 

        while (left1 <= right1) {
            mergedValues[mergeIndex] = valuesArray[left1];
            left1++;
            mergeIndex++;
        } 

        while (left2 <= right2) {
            mergedValues[mergeIndex] = valuesArray[left2];
            left2++;
            mergeIndex++;
        } 

        int j = 0;
        // left1 has moved, so the copy-back starts at the saved leftPtr.
        for (int i=leftPtr; i<mergedValues.length+leftPtr;i++) {
            valuesArray[i] = mergedValues[j++];  
        } 
    } 

    public void mergeSort(Object[] valuesArray, int first, int last, AbsObjectSortComparator objectComparator) {

        int position;

        if (first != last) {
            // Requires first <= last; e.g. 0..4 splits into 0..2 and 3..4.
            position=(first+last)/2;
            mergeSort(valuesArray,first,position, objectComparator);
            mergeSort(valuesArray,position+1,last, objectComparator);
            merge(valuesArray,first,position,position+1,last, objectComparator);
        } 
    } 

    public void sort(AbsObjectSortComparator objectComparator, Vector sortVector) {

        // Default sort is ascending 
        // This actually transforms the vector of objects
        // passed into it
 
        if (sortVector.size() < 2) { 
            return;
        } 

        Object[] sortArray = new Object[sortVector.size()];
        sortVector.copyInto(sortArray);

        mergeSort(sortArray, 0, sortVector.size()-1, objectComparator);

        // reinitialize vector
        sortVector.removeAllElements();

        for (int i=0;i<sortArray.length; i++) {
            sortVector.addElement(sortArray[i]);
            sortArray[i] = null;
        } 
    }

    // Performs binary search to determine index for inserting
    // new element into SORTED vector. objectToInsert's position
    // will be one of the following: the first element, the last element
    // or between two elements. When this function returns, the index
    // can be used to insert the object into the Vector.
    public int findInsertIndex(AbsObjectSortComparator objectComparator, Vector sortVector, Object objectToInsert) {

        if ((sortVector == null) || (sortVector.size() == 0)) {
            return(0);
        }

        Object[] sortArray = new Object[sortVector.size()];
        sortVector.copyInto(sortArray);

        // Binary Search till low >= high:
	int low = 0;
	// high starts at size so the result can be size(), meaning append. Equal elements push low
	// past mid, so the index lands after them: [1,3,3,5] with 3 gives 3.
	int high = sortArray.length;
	while (high > low) {
            // Try mid 
	    int mid = (low+high)/2;
	    if (objectComparator.lessThan(objectToInsert, sortArray[mid])) {
	        high = mid ;
            } else {
	        low = mid + 1;
	    }
        }
        return(high);
    }
}
