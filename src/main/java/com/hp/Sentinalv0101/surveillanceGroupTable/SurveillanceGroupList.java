package com.hp.Sentinalv0101.surveillanceGroupTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsObjectList;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

/**
 *  The SurveillanceGroupList is the list of the surveillance groups, read from
 *  the surveillance group files stored in the group directory.
 *
 *
 *@see          AbsObjectList
 */
public class SurveillanceGroupList extends AbsObjectList implements FilenameFilter
{

   /**
    * Created on the first getInstance call and reused afterwards.
    */
   private static SurveillanceGroupList theGroupList = null;

   /**
    *Master group file extension
    */
   public final static String extension = ".grp";


   /**
    *  Constructor for the SurveillanceGroupList. Adds the pre-canned groups and
    *  then loads the groups stored in the group directory.
    */
   private SurveillanceGroupList()
   {
      // The pre-canned groups are added before load(), so they come first and always exist, even
      // with an empty group directory.
      clear();
	  add(new SurveillanceGroup(SurveillanceGroup.GP_ADV, true, true));
	  add(new SurveillanceGroup(SurveillanceGroup.GP_ALL, true, true));
	  add(new SurveillanceGroup(SurveillanceGroup.GP_FILE, true, true));
      add(new SurveillanceGroup(SurveillanceGroup.GP_LOGIN, true, true));
      load();
   }

   /**
    * Returns the single instance of the group list
    *
    * @return The instance of the group list to be used
    */
   public static SurveillanceGroupList getInstance() {
      if (null == theGroupList) {
         theGroupList = new SurveillanceGroupList();
      }

      return theGroupList;
   }

   /**
    * Returns the file extension to be used by the object
    *
    * @return The file extension to be used when reading/writing files
    */
   public String getFileExtension() {
      return extension;
   }

   /**
    * Returns the file filter to be used when looking for files to read
    *
    * @return The interface to use as a file filter
    */
   public java.io.FilenameFilter getFilter() {
      return this;
   }

   /**
    *  This method returns the group directory name.
    *
    *@return    The directory for all the group files
    */
   public String getDirectoryName() {
      return PropertyManager.getInstance().getProperty("groupDirectory");
   }

   /**
    * Implementation of the java.io.FilenameFilter used to get all *.grp files
    * from the default group directory.
    *
    * @param dir The directory from which the files should be taken
    * @param filename The filename to be checked
    * @return True if the filename should be used
    */
   public boolean accept(File dir, String filename) {

      // Case-sensitive suffix test on the file name only; dir is ignored.
      if (filename.endsWith(extension)) {
         return true;
      }

      return false;
   }

  /**
   * Migrates previous instances of surveillance group list, and its contained groups,
   * to the new current version.
   *
   * @param from The stream version we are converting from
   * @param to The stream version we are converting to
   */
  public static void migrate(int from, int to, SurveillanceGroupList list) {
    // Migrates every group into a temporary Vector first. The list's own Vector is only cleared
    // afterwards, so a failure part way leaves the old groups in place. A null result from
    // migration drops that group.
    Vector clients = list.getData();
    Vector v = new Vector();
    int count = list.size();
    SurveillanceGroup group;
    for (int i=0; i<count; i++) {
      group = (SurveillanceGroup)clients.elementAt(i);
      group = SurveillanceGroup.migrate(from,to,group);
      if (group != null) {    
         v.add(group);
      }
    }

    // Refills the same Vector instance the list holds instead of replacing it, then writes every
    // group back with saveAll.
    clients.clear();
    count = v.size();
    for (int i=0; i<count; i++) {
      group = (SurveillanceGroup)v.elementAt(i);
      clients.add(group);
    }

    list.saveAll();
  }
}
