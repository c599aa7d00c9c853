package com.hp.Sentinalv0101.surveillanceGroupTable;

import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.commonInterfaces.AbsGroup;
import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.templateTable.Template;
import com.hp.Sentinalv0101.util.Trace;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * This class is a generic object class for surveillance data. It is meant to contain
 * information on a single surveillance group.
 *
 */
public class SurveillanceGroup extends AbsGroup implements FileObjectInterface,CloneableObject,TableEntryObject,Serializable
{

   /**
    *The serialization version
    */
   public static final long serialVersionUID = 8020487413150366796L;

   /**
    *File group
    */
   public static final String GP_FILE = "FileModificationGroup";

   /**
    *Advanced group
    */
   public static final String GP_ADV = "AdvancedGroup";

   /**
    *Login group
    */
   public static final String GP_LOGIN = "LoginMonitoringGroup";

   /**
    *All Template group
    */
   public static final String GP_ALL = "AllTemplateGroup";

   /**
    * Any column other than NAME_COLUMN reports true.
    */
   public static final int SELECTED_COLUMN = 0;
   public static final int NAME_COLUMN = 1;

   /**
    * Constructor.
    *
    * @param groupName the name of the group
    * @param addTemplates true to add every known template to the group
    * @param selectDefaults true to select the templates that belong to a pre-canned group
    */
   public SurveillanceGroup(String groupName, boolean addTemplates, boolean selectDefaults) {
      // With addTemplates, creates one entry per name in Template.TEMPLATE_NAMES. Each template is
      // built with isAdvanced true.
      super(groupName);
      if (addTemplates) {
         String[] template_names = Template.TEMPLATE_NAMES;
         int count = template_names.length;
         boolean state = false;
         boolean isAdvanced = true;
         String templateName;
         for (int i=0; i<count; i++) {
            templateName = template_names[i];
            Trace.getInstance().println("SurveillanceGroup::()", Trace.INFO,  "creating template "+ templateName +" in group "+groupName);
            // Without selectDefaults, state stays false for every template.
            if (selectDefaults)
               state = shouldTemplateBeSelected(groupName, templateName);
            addTemplate(templateName, state, new Template(templateName, isAdvanced));
         }
      }
   }

   public SurveillanceGroup(String groupName, boolean addTemplates) {
      this(groupName, addTemplates, false);
   }

   public SurveillanceGroup(String groupName) {
      this(groupName, false);
   }

   /**
    * Each AbsGroupData is cloned before it is added, so the new group does not share entries with
    * grouplist.
    */
   public SurveillanceGroup(String groupName, Vector grouplist) {
      this(groupName);
      for (int i=0; i<grouplist.size(); i++) {
         AbsGroupData groupData = (AbsGroupData)((AbsGroupData)grouplist.elementAt(i)).clone();
         addElement(groupData);
      }
   }

   /**
    * Each template is cloned, and all of them get the same state. A duplicate name is logged and
    * skipped by addTemplate.
    */
   public SurveillanceGroup(String groupName, Enumeration list, boolean state) {
      this(groupName);
      while (list.hasMoreElements()) {
         Template template = (Template)list.nextElement();
         addTemplate(template.getName(), state, (Template)template.clone());
      }
   }

   /**
    * Adds a template to the group.
    *
    * @param name
    * @param isEnabled
    * @param template
    */
   public void addTemplate(String name, boolean isEnabled, Template template) {
      // Template names are unique within a group. A duplicate is logged at MAJOR and dropped, and
      // the existing entry is kept.
      if (!contains(name)) {
         AbsGroupData gd = new AbsGroupData(name, isEnabled, template);
         addElement(gd);
      }  else {
         Trace.getInstance().println("SurveillanceGroup::addTemplate", Trace.MAJOR, "can't add template "+ name +"in group "+getName());
      }
   }

   /**
    * Removes a template from the group.
    *
    * @param templateName
    */
   public void removeTemplate(String templateName) {
      AbsGroupData gd = getData(templateName);
      if (gd != null) {
         remove(gd);
      }
   }

   /**
    * Replaces a template with a different template of the same name.
    * The enabled flag of the new template is set to the previous value
    * found in the group.
    *
    * @param template
    */
   public void replaceTemplate(Template template) {
      // Keeps the existing enabled flag. A template not yet in the group is added as not enabled.
      String name = template.getName();

      AbsGroupData gd = getData(name);
      if (gd != null) {
         boolean isEnabled = gd.getState();
         removeTemplate(name);
         addTemplate(name, isEnabled,template);
      } else {
         addTemplate(name, false, template);
      }
   }

   /**
    * Replaces a template with a different template of the same name.
    *
    * @param template
    */
   public void replaceTemplate(Template template, boolean isSelected) {
      // isSelected replaces any previous flag. Both branches end by adding the template under that
      // flag.
      String name = template.getName();
      if (getData(name) != null) {
         removeTemplate(name);
         addTemplate(name, isSelected,template);
      } else {
         addTemplate(name, isSelected, template);
      }
   }

   /**
    * Gets the template by name.
    *
    * @param name
    * @return the template, or null if the group has none of that name
    */
   public Template getTemplate(String name) {
      AbsGroupData gd = getData(name);
      if (gd == null) {
         return null;
      } else {
         return (Template)gd.getData(name);
      }
   }

   /**
    *  Rename the given surveillance group to a new name.
    *
    *@param  newName  The new name to be applied to this surveillance group.
    */
   public void renameSurveillanceGroup(String newName)
   {
      super.setName(newName);
   }

   /**
    * Sets data in the column
    *
    * @param col
    * @param value
    */
   public void setColumnData(int col, Object value) {
         // we don't do anything here, the surveillance group table is not directly
         // editable.
    }

   /**
    * Gets data from the respective column
    *
    * @param col
    */
   public Object getColumnData(int col) {
	   // The name column shows the group name; every other column reports true.
	   if (col == NAME_COLUMN) {
		   return getName();
	   } else {
		   return new Boolean(true);
	   }
    }

   /**
    * Surveillance groups have no priority.
    */
   public int getPriority() { return 0;}

   /**
    * GUI calls setSelected with the table Check box changes
    */
   public void setSelected(boolean val) {
      // surveillance groups are never selected
   }

   /**
    * GUI calls getSelected after table data has been altered
    */
   public boolean getSelected() { return false; }

   /**
    * Surveillance groups never report an entry as seen.
    */
   public boolean getEntrySeen() { return false; }

   /**
    * Surveillance groups provide no detail string.
    *
    * @return always null
    */
   public String getDetailString() { return null;}

   /**
    * Uses the Vector constructor, so every entry is cloned rather than shared.
    */
   public Object clone() {
     return new SurveillanceGroup(getName(), getList());
   }

   public static boolean isPreCannedGroup(String groupName) {
      boolean result;
      // Exact, case-sensitive match against the four pre-canned names. A null name throws
      // NullPointerException.
      result = (groupName.compareTo(GP_ADV)   == 0) ||
               (groupName.compareTo(GP_ALL)   == 0) ||
               (groupName.compareTo(GP_FILE)  == 0) ||
               (groupName.compareTo(GP_LOGIN) == 0);

      return result;
   }

   /**
    * A pre-canned group is rebuilt from scratch with its default selections, and its stored state
    * is discarded. For other groups, each template is migrated with its enabled flag kept. Entries
    * whose template lookup returns null are dropped.
    */
   public static SurveillanceGroup migrate(int from, int to, SurveillanceGroup group) {

      String groupName = group.getName();
      boolean isPredefined = isPreCannedGroup(groupName);

      if (isPredefined) {
         return new SurveillanceGroup(groupName, true, true);
      }

      SurveillanceGroup newGroup = new SurveillanceGroup(groupName);
      Vector groupData = group.getList();
      int count = groupData.size();
      Trace.getInstance().println("SurveillanceGroup::migrate", Trace.INFO,
            "group "+ groupName + (isPredefined ? " is " : " is not ")
         + "a pre-canned group with " + count + " templates");
      String name;
      AbsGroupData gd;
      boolean isEnabled;
      Template template;
      for (int i=0; i<count; i++) {
         gd = (AbsGroupData)groupData.elementAt(i);
         name = gd.getName();
         isEnabled = gd.getState();
         Trace.getInstance().println("SurveillanceGroup::migrate", Trace.INFO,
            "adding template " + name + (isEnabled ? " as selected " : " as not selected"));
         if (!isPredefined) {
            template = group.getTemplate(name);
            if (template != null) {
               newGroup.addTemplate(name, isEnabled, Template.migrate(from, to, template));
            }
         }

      }

      return newGroup;
   }
   /**
    *
    * @param groupName the name of the group
    * @param templateName the name of the template
    * @return true if the template should be enabled in the give group
    */
   public static boolean shouldTemplateBeSelected(String groupName, String templateName) {
      // index comes from Template.getTemplateNum. GP_ALL enables every template, and an unknown
      // group name enables none.
      boolean result;
      int index = Template.getTemplateNum(templateName);
      if (groupName.compareTo(SurveillanceGroup.GP_ADV) == 0) {
         result = (index == 9) ||
                  (index == 8);
      } else if (groupName.compareTo(SurveillanceGroup.GP_ALL) == 0) {
         result = true;
      } else if (groupName.compareTo(SurveillanceGroup.GP_FILE) == 0) {
         result = (index == 1) ||
                  (index == 2) ||
                  (index == 3) ||
                  (index == 4) ||
                  (index == 7);
      } else if (groupName.compareTo(SurveillanceGroup.GP_LOGIN) == 0) {
         result = (index == 0) ||
                  (index == 5) ||
                  (index == 6);
      } else {
         result = false;
      }

      return result;
   }

  /**
   * The pre-canned SLT groups should not be saved. They should be re-written every time.
   */
  public boolean shouldBeSaved() {
    // Pre-canned groups are never written out. SurveillanceGroupList recreates them every time it
    // is built.
    return !isPreCannedGroup(getName());
  }
}
