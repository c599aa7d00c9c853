/*
 * Keeps a list of objects that are each stored as one serialized file named item name plus
 * extension in the directory getDirectoryName() under user.dir. The constructor loads every file
 * that the subclass filter accepts, and reload() clears the list and loads it again. save,
 * saveAll, delete and deleteAll write or remove those files, and canWrite checks beforehand
 * whether a name may be written. Items are cast to FileObjectInterface to get their names.
 */
package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

// ------------------------------------------------------------------------
/**
 * This class is used to store objects that can be treated as files.
 */
public abstract class AbsObjectList implements CloneableObject {
   private Vector theObjectList;

   // ------------------------------------------------------------------------
   /**
    * Returns the file extension of the stored objects.
    */
   public abstract String getFileExtension();

   // ------------------------------------------------------------------------
   /**
    * Returns the filename filter for the stored objects.
    */
   public abstract FilenameFilter getFilter();

   // ------------------------------------------------------------------------
   /**
    * Returns the name of the directory,
    * relative to the execution path,
    * where the files are located.
    */
   public abstract String getDirectoryName();

// ------------------------------------------------------------------------
   /**
    * Constructor for the object list.
    */
   public AbsObjectList() {
      theObjectList = new Vector();

      // load() calls the abstract directory and filter methods while the superclass is still being
      // constructed. Those methods therefore must not rely on subclass fields, which are not yet
      // set.
      load();
   }

   // ------------------------------------------------------------------------
   public Enumeration elements() {
      return(theObjectList.elements());
   }

   // ------------------------------------------------------------------------
   public Vector getData() {
      return(theObjectList);
   }

   // ------------------------------------------------------------------------
   public void reload() {
      // Clearing first stops reloaded objects from being added beside the old ones.
      clear();
      load();
   }

   // ------------------------------------------------------------------------
   /**
    * Clears all the stored objects in the list
    */
   public void clear() {
        theObjectList.clear();
   }

   // ------------------------------------------------------------------------
   public Object find(String objectName) {
   Object obj;

      if(objectName == null)
         return(null);

      // Any element that is not a FileObjectInterface throws ClassCastException here.
      for(int i = 0; i < theObjectList.size(); i++ ) {
         obj = theObjectList.elementAt(i);
         if( objectName.equals( ((FileObjectInterface)obj).getName())) {
            return(obj);
         }

      }

      return(null);
   }

   public void add(Object newObject) {
      theObjectList.addElement(newObject);
   }

   public void remove(Object theObject) {
      theObjectList.remove(theObject);
   }

   public int size() {
      return(theObjectList.size());
   }

   // ------------------------------------------------------------------------
   /**
    * Method loads and parses the contents of the files in the current directory,
    * with the required file type extension.
    */
    protected void load() {
      // File.list returns null when the directory does not exist or cannot be read, so a missing
      // directory leaves the list empty.
      String fileNames[] = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + getDirectoryName() ).list(getFilter());
      FileInputStream     fileStream;
      ObjectInputStream   objectStream;
      Object      newObject;
 
      if(fileNames == null || fileNames.length == 0) {
         return;
      }

      for(int i = 0; i < fileNames.length; i++) {
         // For example, user.dir "/app", directory "groups" and file "a.grp" give
         // "/app/groups/a.grp".
         String path = System.getProperty("user.dir") +
                      System.getProperty("file.separator")  +
                      getDirectoryName() +
                      System.getProperty("file.separator") +
                      fileNames[i];

         fileStream = null;
         try {
             fileStream = new FileInputStream(path);
             objectStream = new ObjectInputStream(fileStream);

             // Only the first object in each file is read.
             newObject = objectStream.readObject();
             theObjectList.addElement(newObject);
             fileStream.close();
            objectStream.close();
         }
         catch(FileNotFoundException e) {
            // A file that fails to load is logged and skipped, and the loop continues with the
            // next file.
            Trace.getInstance().println("AbsObjectList", Trace.MAJOR, "Error loading " + path + ":\n" + e.getMessage());
         }
         catch(IOException e) {
            Trace.getInstance().println("AbsObjectList", Trace.MAJOR, "Error loading " + path + ":\n" + e.getMessage());
            e.printStackTrace();
         }
         catch(ClassNotFoundException e) {
            Trace.getInstance().println("AbsObjectList", Trace.MAJOR, "Error loading " + path + ":\n" + e.getMessage());
         }
         finally {
            try {
               if(fileStream != null) fileStream.close();
            }
            catch(IOException e) {
            }
         }
      }
   }

   public boolean canWrite(String objectName) {
      // && binds tighter than ||, so a pre-canned schedule name is refused only for ".sched" and a
      // pre-canned group name only for ".grp".
      String extension = getFileExtension();
      if(extension.compareTo(".sched") == 0 && Schedule.isPreCannedSchedule(objectName) ||
                extension.compareTo(".grp") == 0 && SurveillanceGroup.isPreCannedGroup(objectName))
        return false;      

      // First try the directory
      String fileName = System.getProperty("user.dir") +
                        System.getProperty("file.separator") +
                        getDirectoryName();

      String fullFileName = objectName + extension;
      // The file that would hold the object
      File  schedFile = new File(fileName +System.getProperty("file.separator") + fullFileName);
      // For a new file, the answer is whether the directory is writable. For an existing file, it
      // is whether that file can be overwritten.
      if(schedFile.exists() == false) {
         // File does not exist, check if we can create it
         return(new File(fileName).canWrite());
      } else {
         // File exists, see we can overwrite it.
         return(schedFile.canWrite());
      }
   }

   /**
    * @param item  FileObject is determined from it's name
    * @return boolean  True if file written else False
    */
    public boolean save(FileObjectInterface item) {
      FileOutputStream fileStream;
      ObjectOutputStream   objectStream = null;
        
      // An item that declines saving counts as a success, so saveAll is not marked as failed.
      if(item.shouldBeSaved() == false)
         return true;
 
      try {
         // FileOutputStream truncates an existing file with the same name.
         fileStream = new FileOutputStream( System.getProperty("user.dir") +
                                            System.getProperty("file.separator") +
                                            getDirectoryName() +
                                            System.getProperty("file.separator") +
                                            item.getName() + getFileExtension() );
      }
      catch(FileNotFoundException e) {
          Trace.getInstance().println("AbsObjectList:save", Trace.MAJOR, e.toString());
          return false;
      }

      try {
         objectStream = new ObjectOutputStream(fileStream);
         objectStream.writeObject(item);
      }
      catch(IOException e) {
         Trace.getInstance().println("AbsObjectList:save", Trace.MAJOR, e.toString());
         return false;
      } finally {
         // Closing the object stream also flushes the serialized data, and it runs on both the
         // success and failure paths.
         try {
            if(objectStream != null)
               objectStream.close();
            fileStream.close();
         } catch(IOException ioe) {
         }
      }
      return true;
   }

    /**
     * @return boolean if all items written to disk then True else False
     */
    public boolean saveAll() {
      // Every item is tried even after a failure, and the result is false if at least one save
      // failed.
      boolean savedGood = true;

      Enumeration e = elements();
      while(e.hasMoreElements()) {
          if(save((FileObjectInterface)e.nextElement()) == false)
             savedGood = false;
      }

      return savedGood;
   }

    // --------------------------------------------------------------------
    /**
     * Removes the files of all items in this list from the disk.
     */
   public void deleteAll() {
      Enumeration e = elements();
      while(e.hasMoreElements())
         delete((FileObjectInterface)e.nextElement());
   }

    /**
     * The given file is deleted completely
     */
   public void delete(FileObjectInterface item) {
      File fileToDelete = new File( System.getProperty("user.dir") +
                                    System.getProperty("file.separator") +
                                    getDirectoryName() +
                                    System.getProperty("file.separator") +
                                    item.getName() + getFileExtension() );

      // A file that does not exist is only logged, and no exception is raised.
      if(fileToDelete.exists())
         fileToDelete.delete();
      else
         Trace.getInstance().println("AbsObjectList", Trace.MAJOR, "Unable to Delete File: " + item.getName());
   }

    // --------------------------------------------------------------------
    /**
     * Creates a Vector of Cloned objects from this list
     */
    public Object clone() {
      // The result is a plain Vector of cloned items, not an AbsObjectList, so nothing is loaded
      // from disk.
      Vector clonedVector = new Vector();

      Enumeration e = elements();
      while(e.hasMoreElements()) {
         clonedVector.addElement(((FileObjectInterface)e.nextElement()).clone());
      }

      return(clonedVector);
   }
}
