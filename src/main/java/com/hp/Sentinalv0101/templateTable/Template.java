/*
 * Holds one named template as an ordered Vector of TemplateProperty entries, and builds the
 * default entries for each of ten fixed template names. getTemplateNum maps a name to an index
 * from 0 to 9. That index picks the display name from TEMPLATE_DISPLAY_NAMES and the case in
 * populateTemplate that fills in the defaults. getFormattedTemplate turns a template into text by
 * placing each property's own formatted lines between a TEMPLATE header and an ENDTEMPLATE footer.
 * migrate rebuilds a stored template for a newer version: it migrates each stored property, then
 * appends any default property whose name the stored template lacks.
 */
package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.util.Trace;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * A configuration template is generated from this class.
 *
 */
public class Template implements Serializable, CloneableObject, FileObjectInterface, TableEntryObject {

    /**
     * Java serialization checks this value when it reads a stored Template back, so changing it
     * makes earlier serialized templates unreadable.
     */
    public static final long serialVersionUID = 7212266711658055135L;
    /**
     * getColumnData treats only NAME_COLUMN specially, so asking for column 0 returns true even
     * though getSelected always reports false.
     */
    public static final int SELECTED_COLUMN = 0;
    public static final int NAME_COLUMN = 1;

    /**
     * These internal names are the exact, case-sensitive keys that getTemplateNum matches, and the
     * header line written by getFormattedTemplate carries them.
     */
    public static final String LOGIN_LOGOUT_STR = "login_logout";
    public static final String APPEND_ONLY_STR = "append_only";
    public static final String READ_ONLY_STR = "read_only";
    public static final String SETUID_STR = "setuid";
    public static final String WORLD_WRITABLE_STR = "world_writable";
    public static final String FAILED_LOGIN_STR = "failed_login";
    public static final String FAILED_SU_STR = "failed_su";
    public static final String NON_OWNED_STR = "non_owned";
    public static final String RACE_CONDITION_STR = "race_condition";
    public static final String BUFFER_OVERFLOW_STR = "buffer_overflow";
    /**
     * Human-readable labels; the constructor that takes a fill flag uses one of these as
     * displayName when the name is recognised.
     */
    public static final String LOGIN_LOGOUT_DISPLAY = "Monitor logins/logouts";
    public static final String APPEND_ONLY_DISPLAY = "Changes to log files";
    public static final String READ_ONLY_DISPLAY = "Modification of files/directories";
    public static final String SETUID_DISPLAY = "Creation of SetUID files";
    public static final String WORLD_WRITABLE_DISPLAY = "Creation of world-writable files";
    public static final String FAILED_LOGIN_DISPLAY = "Repeated failed logins";
    public static final String FAILED_SU_DISPLAY = "Repeated failed su commands";
    public static final String NON_OWNED_DISPLAY = "Modification of another user's files";
    public static final String RACE_CONDITION_DISPLAY = "Race condition attacks";
    public static final String BUFFER_OVERFLOW_DISPLAY = "Buffer overflow attacks";
    /**
     * These indexes must equal each name's position in TEMPLATE_NAMES and TEMPLATE_DISPLAY_NAMES
     * and must match the case labels in populateTemplate. For example SETUID is 3,
     * TEMPLATE_NAMES[3] is "setuid" and TEMPLATE_DISPLAY_NAMES[3] is "Creation of SetUID files".
     */
    public static final int LOGIN_LOGOUT = 0;
    public static final int APPEND_ONLY = 1;
    public static final int READ_ONLY = 2;
    public static final int SETUID = 3;
    public static final int WORLD_WRITABLE = 4;
    public static final int FAILED_LOGIN = 5;
    public static final int FAILED_SU = 6;
    public static final int NON_OWNED = 7;
    public static final int RACE_CONDITION = 8;
    public static final int BUFFER_OVERFLOW = 9;
    /**
     * The order of this array is tied to the index constants above, so reordering it without them
     * would pair names with the wrong defaults.
     */
    public static final String[] TEMPLATE_NAMES = {LOGIN_LOGOUT_STR, APPEND_ONLY_STR, READ_ONLY_STR, SETUID_STR,
                                            WORLD_WRITABLE_STR, FAILED_LOGIN_STR, FAILED_SU_STR,
                                            NON_OWNED_STR, RACE_CONDITION_STR, BUFFER_OVERFLOW_STR};
    /**
     * Indexed directly by templateNum in the constructor that takes a fill flag; a negative index
     * is kept away from it by the check there.
     */
    public static final String[] TEMPLATE_DISPLAY_NAMES = {LOGIN_LOGOUT_DISPLAY, APPEND_ONLY_DISPLAY, READ_ONLY_DISPLAY, SETUID_DISPLAY,
                                           WORLD_WRITABLE_DISPLAY, FAILED_LOGIN_DISPLAY, FAILED_SU_DISPLAY,
                                           NON_OWNED_DISPLAY, RACE_CONDITION_DISPLAY, BUFFER_OVERFLOW_DISPLAY};

    /**
     * The internal name, such as "read_only". It is the key for getTemplateNum, for migrate and
     * for the text written by getFormattedTemplate.
     */
    private String templateName;
    private String displayName;
    /**
     * Cached result of getTemplateNum(templateName). It is -1 for an unrecognised name, and
     * setName does not refresh it.
     */
    private int templateNum = -1;

    /**
     * The live, ordered property list. getProperties hands this same Vector out, so changes a
     * caller makes to it change the template.
     */
    private Vector templateProperties;  // Vector<TemplateProperty>

    /**
     * Builds a template from an explicit display name and property list. templateNum is still
     * derived from the name alone, and the given properties are cloned one by one rather than
     * shared.
     */
    public Template(String name, String display, Vector templateProperties) {
        this.templateName = name;
        this.displayName = display;
        this.templateNum = getTemplateNum(name);
        // The Vector must exist before setProperties runs, because setProperties starts by
        // clearing it.
        this.templateProperties = new Vector<TemplateProperty>();
        // Each element is cloned into the new Vector, so later edits to the caller's list do not
        // reach this template.
        this.setProperties(templateProperties);
    }

    /**
     * Derives the index from the name, uses the matching display name when the name is known (the
     * raw name otherwise), and fills in the defaults only when asked. For example, "failed_su"
     * with fill set gets index 6, the display name "Repeated failed su commands" and three default
     * properties.
     */
    public Template(String name, boolean fill) {
        templateName = name;
        templateNum = getTemplateNum(name);
        // An unknown name gives -1, which would be an invalid array index, so the name itself
        // becomes the display label instead.
        this.displayName = (templateNum >= 0) ? TEMPLATE_DISPLAY_NAMES[templateNum] : name;
        templateProperties = new Vector<TemplateProperty>();
        // populateTemplate(-1) reaches the default case and adds nothing, so a filled template
        // with an unknown name still ends up with no properties.
        if (fill) {
            populateTemplate(templateNum);
        }
    }
    
    /**
     * Shorthand for an unfilled template: the properties start empty and the display name is
     * looked up from the name.
     */
    public Template(String name) {
        this(name, false);
    }
    
    /**
     * Only the name changes here. templateNum keeps its old value until getFormattedTemplate,
     * setTemplateNum or the getTemplateNum() refresh recomputes it.
     */
    public void setName(String name) {
        templateName = name;
    }
    
    /**
     * Sets only the label; it has no effect on templateNum or on the properties.
     */
    public void setDisplayName(String display) {
        displayName = display;
    }


    public String getName() {
        return templateName;
    }
    
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Replaces the whole property list with clones of the given elements, keeping their order.
     * Every element must be a TemplateProperty, or the cast throws ClassCastException. A null list
     * throws NullPointerException at properties.size(), but only after the old contents have
     * already been cleared.
     */
    public void setProperties(Vector properties) {
        // Clearing first makes this a replacement, not an append, so properties that were set
        // earlier do not pile up.
        templateProperties.clear();
        for (int i = 0; i < properties.size(); i++) {
            TemplateProperty prop = (TemplateProperty)properties.elementAt(i);
            // Stores a clone so this template does not share property objects with the source
            // list; clone() from Template depends on this.
            templateProperties.addElement(prop.clone());
        }
    }

    /**
     * Appends the given object itself without cloning it and without checking whether a property
     * with the same name is already present.
     */
    public void addProperty(TemplateProperty property) {
        templateProperties.addElement(property);
    }

    /**
     * Returns the internal Vector, not a copy; migrate reads the old template's properties through
     * it.
     */
    public Vector getProperties() {
        return templateProperties;
    }

    /**
     * Get this template in line oriented and formatted form.
     */
    public String getFormattedTemplate(int indent, int level) {
        // 256 is only the starting capacity of the buffer, which grows as needed for templates
        // with many properties.
        StringBuffer sBuf = new StringBuffer(256);
        // The platform line separator ends the header and footer lines, so the output line endings
        // follow the host system.
        String newline = System.getProperty("line.separator");

        sBuf.append("TEMPLATE " + templateName + newline);


        // Recomputed here because setName may have changed the name since construction, and each
        // property's formatting is given the index of the current name.
        templateNum = getTemplateNum(templateName);

        if (templateProperties.size() > 0) {
            Enumeration e = templateProperties.elements();
            while(e.hasMoreElements()) {
                TemplateProperty prop = (TemplateProperty)e.nextElement();
                // Each property formats itself from the indent, the level and the template index,
                // so the indent and level values are only passed through by this method.
                String str = prop.getFormattedTemplateProperty(indent, level, templateNum);
                // A property that returns null is left out of the text completely and does not
                // produce an empty line.
                if(str != null) {
                    sBuf.append(str);
                }
            }
        } else {
            // An empty template is still written as a bare TEMPLATE and ENDTEMPLATE pair; the
            // trace message at MAJOR level is the only sign that it had no properties.
            Trace.getInstance().println("Template::getFormattedTemplate", Trace.MAJOR, "template "
                    + templateName +" has no properties");
        }

        // Closes the block, so the result for a template named "setuid" begins with "TEMPLATE
        // setuid" and ends with "ENDTEMPLATE", each followed by the line separator.
        sBuf.append("ENDTEMPLATE" + newline);

        return sBuf.toString();
    }

    /**
     * Debug form made from the runtime class name, the internal name and the Vector's own toString
     * of the properties; the display name is not included.
     */
    public String toString() {
        return getClass().getName()
                + "[name = " + templateName
                + " properties = " + templateProperties.toString()
                + "]";
    }

    /**
     * Deliberately empty: edits made through a table are discarded, so a template cannot be
     * renamed or changed this way.
     */
    public void setColumnData(int column, Object data) {
    }

    /**
     * Only NAME_COLUMN returns real data, the internal name rather than the display name. Every
     * other column index, including SELECTED_COLUMN, returns a new Boolean holding true.
     */
    public Object getColumnData(int column) {
        if (column == NAME_COLUMN)
            return getName();
        else
            return new Boolean(true);
    }

    /**
     * Selection is not stored, so this call has no effect and getSelected keeps returning false.
     */
    public void setSelected(boolean isSelected) {
    }

    /**
     * Always false, whatever was passed to setSelected.
     */
    public boolean getSelected() {
        return false;
    }

    /**
     * Always false; a template keeps no seen state.
     */
    public boolean getEntrySeen() {
        return false;
    }

    public String getDetailString() {
        // no detailed info available for templates
        return null;
    }

    /**
     * Goes through the three-argument constructor, so the copy receives clones of every property
     * and recomputes templateNum from the name.
     */
    public Object clone() {
        return new Template(templateName, displayName, templateProperties);
    }

    /**
     * Always false, so a caller that checks this flag treats a template as not needing to be
     * saved.
     */
    public boolean shouldBeSaved() {
        return false;
    }

    /**
     * Migrate an existing template from oldVersion to newVersion.
     *
     * Properties missing from the existing template are taken from the
     * default template of the same name.
     */
    public static Template migrate(int oldVersion, int newVersion, Template oldTemplate) {
        // The name alone decides which defaults the result is compared with, so a stored template
        // with an unknown name receives no extra properties.
        String name = oldTemplate.getName();

        // Starts empty, with the display name looked up from the name. The migrated properties are
        // added first, in their stored order.
        Template destTemplate = new Template(name, false);
        // Maps property name to migrated property. It is used only to test which default names are
        // already present; when two stored properties share a name, both are kept in the result
        // and the later one wins in this map.
        HashMap map = new HashMap();

        Vector existingProps = oldTemplate.getProperties();
        int propCount = existingProps.size();

        for (int i = 0; i < propCount; i++) {
            // Each stored property is migrated with the template index of this name. For
            // "login_logout" the index is 0, so getTemplateNum() recomputes it on each pass and
            // still returns 0.
            TemplateProperty prop = TemplateProperty.migrate(oldVersion, newVersion, destTemplate.getTemplateNum(),
                    (TemplateProperty)existingProps.elementAt(i));

            // Migrated properties keep their stored order and come before any defaults that are
            // appended later.
            destTemplate.addProperty(prop);
            // The name is taken from the migrated property, so a property that migration renames
            // is matched against the defaults under its new name.
            map.put(prop.getName(), prop);
        }

        // if there are new properties in the default template, we need to add them

        Template dummyTemplate = new Template(name, true);
        // Properties from a freshly filled default template are added without cloning. They belong
        // to a throwaway template, so no other template shares them.
        Vector newProps = dummyTemplate.getProperties();
        propCount = newProps.size();

        for (int i = 0; i < propCount; i++) {
            TemplateProperty prop = (TemplateProperty)newProps.elementAt(i);
            // Only names that are missing are added, and they are appended in default order. For
            // example, a stored "failed_su" template holding priv_user_list and max_failed_su
            // gains fail_interval with its default value "1440".
            if (!map.containsKey(prop.getName())) {
                // new property, add to destTemplate
                destTemplate.addProperty(prop);
            }
        }

        // The result is always a new object; oldTemplate and its property list are read but never
        // changed.
        return destTemplate;
    }

    /**
     * Maps an internal name to its index with case-sensitive exact matches, since compareTo
     * returning 0 means the strings are equal. "setuid" gives 3, while "SetUID" and "" both give
     * -1. A null name throws NullPointerException at the first compareTo.
     */
    public static int getTemplateNum(String templateName) {
        // The checks run in TEMPLATE_NAMES order, so a new template name needs a matching branch
        // here as well as its constants and a case in populateTemplate.
        if (templateName.compareTo(LOGIN_LOGOUT_STR) == 0) {
            return LOGIN_LOGOUT;
        } else if (templateName.compareTo(APPEND_ONLY_STR) == 0) {
            return APPEND_ONLY;
        } else if (templateName.compareTo(READ_ONLY_STR) == 0) {
            return READ_ONLY;
        } else if (templateName.compareTo(SETUID_STR) == 0) {
            return SETUID;
        } else if (templateName.compareTo(WORLD_WRITABLE_STR) == 0) {
            return WORLD_WRITABLE;
        } else if (templateName.compareTo(FAILED_LOGIN_STR) == 0) {
            return FAILED_LOGIN;
        } else if (templateName.compareTo(FAILED_SU_STR) == 0) {
            return FAILED_SU;
        } else if (templateName.compareTo(NON_OWNED_STR) == 0) {
            return NON_OWNED;
        } else if (templateName.compareTo(RACE_CONDITION_STR) == 0) {
            return RACE_CONDITION;
        } else if (templateName.compareTo(BUFFER_OVERFLOW_STR) == 0) {
            return BUFFER_OVERFLOW;
        }
        // -1 is the only value meaning not recognised; callers such as the constructor that takes
        // a fill flag test for a negative result.
        return -1;
    }

    /**
     * Returns the cached index but recomputes it when the cache is 0 or less. This covers -1 and
     * also the valid LOGIN_LOGOUT index 0, which is therefore looked up again on every call.
     */
    public int getTemplateNum() {
        // A positive cached value is returned as it is, so after setName it can still reflect the
        // old name until something recomputes it.
        if (templateNum <= 0) {
            setTemplateNum(templateName);
        }

        return templateNum;
    }

    /**
     * Recomputes the cache from whatever name is passed in, which need not be this template's own
     * name.
     */
    public void setTemplateNum(String templateName) {
        templateNum = getTemplateNum(templateName);
    }

    /**
     * Replaces the properties with the fixed defaults for the given index. The order in which
     * properties are added here is the order getFormattedTemplate writes them and the order
     * migrate appends new ones.
     */
    private void populateTemplate(int templateNum) {
        // A Vector read back by Java serialization could in principle hold null here, so the list
        // is created on demand before it is cleared.
        if (templateProperties == null) {
            templateProperties = new Vector<TemplateProperty>();
        }
        // Clearing first makes the result exactly the default set, even if properties were added
        // earlier.
        templateProperties.clear();

        // Each case builds its own block of properties and ends with break; any index without a
        // case, including -1, adds nothing.
        switch(templateNum) {
            // Seven properties: three user lists, three INT_FIELD flags that each default to "1",
            // and an empty ip_filters list.
            case LOGIN_LOGOUT:
                {
                    // property 0 -- users to ignore
                    Vector prop0DefaultList = new Vector(); // Vector<String>
                    // Each LIST_STRING property receives a fresh Vector of default strings, so no
                    // two properties share a default list.
                    TemplateProperty prop0 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "users_to_ignore",
                            "Users to ignore",
                            prop0DefaultList,
                            "");
                    templateProperties.addElement(prop0);

                    // property 1 -- users to monitor
                    Vector prop1DefaultList = new Vector(); // Vector<String>
                    TemplateProperty prop1 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "users_to_monitor",
                            "Users to monitor",
                            prop1DefaultList,
                            "");
                    templateProperties.addElement(prop1);

                    // property 2 -- priv_user_list
                    Vector prop2DefaultList = new Vector(); // Vector<String>
                    // priv_user_list defaults to two entries, so it starts non-empty while the
                    // other two user lists start empty.
                    prop2DefaultList.addElement("root");
                    prop2DefaultList.addElement("ids");

                    TemplateProperty prop2 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "priv_user_list",
                            "Critical users",
                            prop2DefaultList,
                            "");
                    templateProperties.addElement(prop2);

                    // property 3 -- monitor_su_flag flag
                    TemplateProperty prop3 = new TemplateProperty(TemplateProperty.INT_FIELD,
                            "monitor_su_flag",
                            "Monitor su",
                            "1",
                            "");
                    // The flag defaults are strings, so the INT_FIELD value is stored as the text
                    // "1", not as an int.
                    templateProperties.addElement(prop3);

                    // property 4 -- monitor_login_flag
                    TemplateProperty prop4 = new TemplateProperty(TemplateProperty.INT_FIELD,
                            "monitor_login_flag",
                            "Monitor logins",
                            "1",
                            "");
                    templateProperties.addElement(prop4);

                    // property 5 -- monitor_logout_flag
                    TemplateProperty prop5 = new TemplateProperty(TemplateProperty.INT_FIELD,
                            "monitor_logout_flag",
                            "Monitor logouts",
                            "1",
                            "");
                    templateProperties.addElement(prop5);
                    // property 6 -- ip address severity filtering
                    Vector prop6DefaultList = new Vector(); // Vector<String>
                    // Its label describes each entry as an ip_addr, mask and severity triple, but
                    // the default list is empty.
                    TemplateProperty prop6 = new TemplateProperty(TemplateProperty.LIST_STRING,
                        "ip_filters",
                        "Severity customization {ip_addr, mask, severity}",
                        prop6DefaultList,
                        "");
                    templateProperties.addElement(prop6);
                    break;
                }
            // Twenty-four properties: pathnames_to_watch, pathnames_to_not_watch, then eleven
            // pairs of pathnames_N and programs_N for N from 0 to 10.
            case APPEND_ONLY:
                {
                    // property 0 -- pathnames which should only be appended to
                    Vector prop0DefaultList = new Vector(); // Vector<String>
                    // The entries use regular-expression syntax anchored with ^ and $. The doubled
                    // backslash in the Java literal becomes \. in the string, which matches a
                    // literal dot.
                    prop0DefaultList.addElement("^/var/adm/btmp$");
                    prop0DefaultList.addElement("^/var/adm/wtmp$");
                    prop0DefaultList.addElement("^/var/adm/messages$");
                    prop0DefaultList.addElement("^/var/adm/syslog/mail\\.log$");
                    prop0DefaultList.addElement("^/var/adm/syslog/syslog\\.log$");
                    prop0DefaultList.addElement("^/var/adm/pacct$");
                    prop0DefaultList.addElement("^/var/adm/sulog$");

                    TemplateProperty prop0 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "pathnames_to_watch",
                            "Pathnames of files which should only be appended to",
                            prop0DefaultList,
                            "");
                    templateProperties.addElement(prop0);

                    // property 1 -- pathnames/filenames to ignore
                    Vector prop1DefaultList = new Vector();
                    TemplateProperty prop1 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "pathnames_to_not_watch",
                            "Ignore files with these pathnames",
                            prop1DefaultList,
                            "");
                    templateProperties.addElement(prop1);

                    // The counter appears in each pair's property names and labels, so pathnames_N
                    // and programs_N share the suffix N.
                    int progListNum = 0;

                    // The loop condition <= 10 means eleven iterations, N from 0 to 10, giving 22
                    // properties.
                    while (progListNum <= 10) {
                        // property 2 -- pathnames
                        Vector prop2_N_DefaultList = new Vector(); // Vector<String>

                        // The label appends " and their child programs" only when N is 0. For
                        // example, "Pathnames of files modified by programs in Program List 0 and
                        // their child programs" becomes "... Program List 3" for N of 3.
                        TemplateProperty prop2_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "pathnames_" + progListNum,
                                "Pathnames of files modified by programs in Program List " + progListNum + (progListNum == 0 ? " and their child programs" : ""),
                                prop2_N_DefaultList,
                                "");
                        templateProperties.addElement(prop2_N);

                        // property 3 -- program list N
                        Vector prop3_N_DefaultList = new Vector(); // Vector<String>

                        // Added straight after its pathnames_N partner, so the output alternates
                        // pathnames and programs for each N.
                        TemplateProperty prop3_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "programs_" + progListNum,
                                "Program List " + progListNum,
                                prop3_N_DefaultList,
                                "");
                        templateProperties.addElement(prop3_N);

                        progListNum++;
                    }
                    break;
                }
            // Twenty-four properties with the same layout as APPEND_ONLY, but with a long watch
            // list and defaults filled in for program list 1 only.
            case READ_ONLY:
                {
                    // property 0 -- pathnames/filenames which should only be read
                    Vector prop0DefaultList = new Vector(); // Vector<String>
                    // Patterns that end in "/" match everything under a directory, while those
                    // ending in "$" match one exact path. The list holds "^/etc/default/security$"
                    // twice, and both copies go into the default list.
                    String[] read_only_def = {"^/\\.rhosts$"
                                              , "^/\\.shosts$"
                                              , "^/\\.profile$"
                                              , "^/bin/"
                                              , "^/sbin/"
                                              , "^/usr/bin/"
                                              , "^/usr/sbin/"
                                              , "^/usr/local/bin/"
                                              , "^/lib/"
                                              , "^/usr/lib/"
                                              , "^/usr/local/lib/"
                                              , "^/stand/build/dlkm\\.vmunix_test/"
                                              , "^/stand/vmunix$"
                                              , "^/stand/kernrel$"
                                              , "^/stand/bootconf$"
                                              , "^/stand/system$"
                                              , "^/dev/dsk/"
                                              , "^/dev/rdsk/"
                                              , "^/dev/rmt/"
                                              , "^/dev/rscsi/"
                                              , "^/dev/vg[0-9]*/"
                                              , "^/dev/idds$"
                                              , "^/usr/dt/config/Xconfig$"
                                              , "^/tcb/files/devassign$"
                                              , "^/etc/rc\\.config\\.d/"
                                              , "^/etc/opt/sec_mgmt/bastille/"
                                              , "^/etc/rbac/"
                                              , "^/etc/cmpt/"
                                              , "^/etc/passwd$"
                                              , "^/etc/shadow$"
                                              , "^/etc/group$"
                                              , "^/etc/hosts\\.equiv$"
                                              , "^/etc/hosts\\.allow$"
                                              , "^/etc/hosts\\.deny$"
                                              , "^/etc/inetd\\.conf$"
                                              , "^/etc/auto_master$"
                                              , "^/etc/csh\\.login$"
                                              , "^/etc/ftpd/ftpaccess$"
                                              , "^/etc/ftpd/ftpusers$"
                                              , "^/etc/inittab$"
                                              , "^/etc/opt/ipf/ipf\\.conf$"
                                              , "^/etc/issue$"
                                              , "^/etc/motd$"
                                              , "^/etc/mnttab$"
                                              , "^/etc/named\\.conf$"
                                              , "^/etc/securetty$"
                                              , "^/etc/default/security$"
                                              , "^/etc/mail/sendmail\\.cf$"
                                              , "^/etc/shells$"
                                              , "^/etc/zprofile$"
                                              , "^/etc/nsswitch\\.conf$"
                                              , "^/etc/pam\\.conf$"
                                              , "^/etc/profile$"
                                              , "^/etc/acps\\.conf$"
                                              , "^/etc/default/security$"
                                              , "^/etc/security\\.dsc$"
                                              , "^/etc/opt/ids/ids\\.cf$"
                                              , "^/opt/"
                                               };
                    // The copy keeps the array order, and the Vector keeps duplicate strings.
                    for (String pathname : read_only_def) {
                        prop0DefaultList.addElement(pathname);
                    }

                    TemplateProperty prop0 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "pathnames_to_watch",
                            "Watch these pathnames for modification/creation",
                            prop0DefaultList,
                            "");
                    templateProperties.addElement(prop0);

                    // property 1 -- pathnames/filenames to ignore
                    Vector prop1DefaultList = new Vector();
                    TemplateProperty prop1 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "pathnames_to_not_watch",
                            "Ignore files with these pathnames",
                            prop1DefaultList,
                            "");
                    templateProperties.addElement(prop1);

                    int progListNum = 0;

                    while (progListNum <= 10) {
                        // property 2 -- pathnames
                        Vector prop2_N_DefaultList = new Vector(); // Vector<String>

                        // pathnames of files modified by programs in Program List progListNum
                        switch (progListNum) {
                            // Only N of 1 receives defaults; the switch has no other case, so
                            // lists 0 and 2 to 10 stay empty.
                            case 1:
                                // A single list entry can hold several patterns joined by " & ";
                                // they are stored as one string here.
                                prop2_N_DefaultList.addElement("^/etc/mnttab$  & ^/etc/fstab$");
                                prop2_N_DefaultList.addElement("^/dev/vg[0-9]*/");
                                break;
                        }
                        TemplateProperty prop2_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "pathnames_" + progListNum,
                                "Pathnames of files modified by programs in Program List " + progListNum + (progListNum == 0 ? " and their child programs" : ""),
                                prop2_N_DefaultList,
                                "");
                        templateProperties.addElement(prop2_N);

                        // property 3 -- program list N
                        Vector prop3_N_DefaultList = new Vector(); // Vector<String>

                        // This switch must match the pathnames switch above, so that pathnames_1
                        // and programs_1 are both filled.
                        switch (progListNum) {
                            case 1:
                                // One long element that combines many program patterns with " & ",
                                // followed by a second element holding one pattern.
                                prop3_N_DefaultList.addElement("^/usr/bin/nfsstat$ & ^/usr/sbin/syncer$ & ^/sbin/mount$ &  ^/sbin/umount$ & ^/sbin/fs/.*/mount$ & ^/opt/cifsclient/bin/cifsmount$ & ^/sbin/fs/.*/umount$ & ^/opt/cifsclient/bin/cifsumount$ & ^/usr/bin/df$ & ^/usr/bin/bdf$");
                                prop3_N_DefaultList.addElement("^/sbin/.*display$");
                                break;
                        }
                        TemplateProperty prop3_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "programs_" + progListNum,
                                "Program List " + progListNum,
                                prop3_N_DefaultList,
                                "");
                        templateProperties.addElement(prop3_N);

                        progListNum++;
                    }
                    break;
                }
            // Twenty-three properties: priv_user_list, then eleven empty pathnames_N and
            // programs_N pairs, with no pathnames_to_not_watch entry.
            case SETUID:
                {
                    // property 0 -- privileged user list
                    Vector prop0DefaultList = new Vector(); // Vector<String>
                    // The default entries are numeric strings stored as text; this same set of
                    // eight values is repeated in WORLD_WRITABLE, RACE_CONDITION and
                    // BUFFER_OVERFLOW.
                    prop0DefaultList.addElement("0");
                    prop0DefaultList.addElement("1");
                    prop0DefaultList.addElement("2");
                    prop0DefaultList.addElement("3");
                    prop0DefaultList.addElement("4");
                    prop0DefaultList.addElement("5");
                    prop0DefaultList.addElement("9");
                    prop0DefaultList.addElement("11");

                    TemplateProperty prop0 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "priv_user_list",
                            "Critical users",
                            prop0DefaultList,
                            "");
                    templateProperties.addElement(prop0);

                    int progListNum = 0;

                    // Same 0 to 10 loop as in the other cases, but every list starts empty here.
                    while (progListNum <= 10) {
                        // property 1 -- pathnames
                        Vector prop1_N_DefaultList = new Vector(); // Vector<String>

                        TemplateProperty prop1_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "pathnames_" + progListNum,
                                "Pathnames of files modified by programs in Program List " + progListNum + (progListNum == 0 ? " and their child programs" : ""),
                                prop1_N_DefaultList,
                                "");
                        templateProperties.addElement(prop1_N);

                        // property 2 -- program list N
                        Vector prop2_N_DefaultList = new Vector(); // Vector<String>

                        TemplateProperty prop2_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "programs_" + progListNum,
                                "Program List " + progListNum,
                                prop2_N_DefaultList,
                                "");
                        templateProperties.addElement(prop2_N);

                        progListNum++;
                    }
                    break;
                }
            // Twenty-four properties: priv_user_list, pathnames_to_not_watch with five device
            // patterns, then eleven pathnames and programs pairs, with defaults for lists 0 and 1.
            case WORLD_WRITABLE:
                {
                    // property 0 -- privileged user list
                    Vector prop0DefaultList = new Vector(); // Vector<String>
                    prop0DefaultList.addElement("0");
                    prop0DefaultList.addElement("1");
                    prop0DefaultList.addElement("2");
                    prop0DefaultList.addElement("3");
                    prop0DefaultList.addElement("4");
                    prop0DefaultList.addElement("5");
                    prop0DefaultList.addElement("9");
                    prop0DefaultList.addElement("11");

                    TemplateProperty prop0 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "priv_user_list",
                            "Critical users",
                            prop0DefaultList,
                            "");
                    templateProperties.addElement(prop0);

                    // property 1 -- pathnames/filenames to ignore
                    Vector prop1DefaultList = new Vector();

                    // The /dev/tty, /dev/pty and /dev/pts patterns have no closing $, so they also
                    // match any path that starts with those prefixes.
                    prop1DefaultList.addElement("^/dev/null$");
                    prop1DefaultList.addElement("^/dev/console$");
                    prop1DefaultList.addElement("^/dev/tty");
                    prop1DefaultList.addElement("^/dev/pty");
                    prop1DefaultList.addElement("^/dev/pts");


                    TemplateProperty prop1 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "pathnames_to_not_watch",
                            "Ignore files with these pathnames",
                            prop1DefaultList,
                            "");
                    templateProperties.addElement(prop1);

                    int progListNum = 0;

                    while (progListNum <= 10) {
                        // property 2 -- pathnames
                        Vector prop2_N_DefaultList = new Vector(); // Vector<String>

                        // pathnames of files modified by programs in Program List progListNum
                        switch (progListNum) {
                            // List 0 is the only one whose label mentions child programs, and here
                            // it receives one directory pattern.
                            case 0:
                                prop2_N_DefaultList.addElement("^/etc/opt/resmon/");
                                break;
                            // List 1 holds fifteen pathname entries, some of which combine
                            // patterns with " & ".
                            case 1:
                                prop2_N_DefaultList.addElement("^/dev/ptmx$");
                                prop2_N_DefaultList.addElement("^/var/opt/dce/rpc/local/");
                                prop2_N_DefaultList.addElement("^/var/run/egd-pool$");
                                prop2_N_DefaultList.addElement("^/dev/console$");
                                prop2_N_DefaultList.addElement("^/var/sam/log/samagent\\.log$");
                                prop2_N_DefaultList.addElement("^/var/vx/isis/state$");
                                prop2_N_DefaultList.addElement("^/var/opt/perf/");
                                prop2_N_DefaultList.addElement("^/var/opt/OV/log/httpd");
                                // "^/etc/group\\.tmp.*$" appears both inside the combined entry
                                // before it and as its own entry after it; each is stored as a
                                // separate element.
                                prop2_N_DefaultList.addElement("^/var/opt/OV/ & ^/etc/opt/OV/");
                                prop2_N_DefaultList.addElement("^/etc/group\\.tmp.*$ & ^/etc/passwd\\.tmp.*$");
                                prop2_N_DefaultList.addElement("^/etc/group\\.tmp.*$");
                                prop2_N_DefaultList.addElement("^/stand/\\.system_tune$ & /tmp/\\.kmsystune_lock$");
                                prop2_N_DefaultList.addElement("^/var/opt/OV/log/OpC/opcmsglg$");
                                prop2_N_DefaultList.addElement("^/var/tmp/ & ^/var/opt/scr/");
                                prop2_N_DefaultList.addElement("^/var/opt/scr/");
                                break;
                        }
                        TemplateProperty prop2_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "pathnames_" + progListNum,
                                "Pathnames of files modified by programs in Program List " + progListNum + (progListNum == 0 ? " and their child programs" : ""),
                                prop2_N_DefaultList,
                                "");
                        templateProperties.addElement(prop2_N);

                        // property 3 -- program list N
                        Vector prop3_N_DefaultList = new Vector(); // Vector<String>

                        // Mirrors the pathnames switch: the cases are 0 and 1 again, so the same
                        // two lists receive programs.
                        switch (progListNum) {
                            case 0:
                                prop3_N_DefaultList.addElement("^/usr/sbin/stm/uut/bin/tools/monitor/ & ^/etc/opt/resmon/lbin/");
                                break;
                            case 1:
                                prop3_N_DefaultList.addElement("^/usr/lbin/rlogind$");
                                // This combined entry names programs that also appear alone in
                                // later entries; every entry is kept as written.
                                prop3_N_DefaultList.addElement("^/usr/lbin/swagent$ & ^/usr/sbin/swagentd & ^/usr/sam/lbin/samd$ & ^/opt/perf/bin/ & ^/opt/OV/bin/");
                                prop3_N_DefaultList.addElement("^/opt/openssl/prngd/prngd$");
                                prop3_N_DefaultList.addElement("^/usr/sbin/getty$");
                                prop3_N_DefaultList.addElement("^/usr/sam/lbin/samd$");
                                prop3_N_DefaultList.addElement("^/opt/VRTSob/bin/vxsvc$");
                                prop3_N_DefaultList.addElement("^/opt/perf/bin/");
                                prop3_N_DefaultList.addElement("^/opt/OV/httpd/bin/httpd$");
                                prop3_N_DefaultList.addElement("^/opt/OV/bin/");
                                prop3_N_DefaultList.addElement("^/usr/sbin/useradd$ & ^/usr/sbin/userdel$ & ^/usr/sbin/usermod$");
                                prop3_N_DefaultList.addElement("^/usr/sbin/groupadd$ & ^/usr/sbin/groupdel$ & ^/usr/sbin/groupmod$");
                                prop3_N_DefaultList.addElement("^/usr/sbin/kmtune$");
                                prop3_N_DefaultList.addElement("opcle");
                                prop3_N_DefaultList.addElement("/opt/scr/lbin/scrgetconf$");
                                prop3_N_DefaultList.addElement("/opt/scr/lbin/scrdaemon$");
                                break;
                        }
                        TemplateProperty prop3_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "programs_" + progListNum,
                                "Program List " + progListNum,
                                prop3_N_DefaultList,
                                "");

                        templateProperties.addElement(prop3_N);

                        progListNum++;
                    }
                    break;
                }
            // Four properties: a critical user list, then three INT_FIELD values, a failure count
            // of "2", a window of "10" seconds and a suppression period of "30" seconds.
            case FAILED_LOGIN:
                {
                    // property 0 -- privileged user list
                    Vector prop0DefaultList = new Vector(); // Vector<String>

                    prop0DefaultList.addElement("root");
                    prop0DefaultList.addElement("ids");

                    // This case and FAILED_SU use the same property name and defaults for the user
                    // list, while the failure-count names differ (max_failed_login and
                    // max_failed_su).
                    TemplateProperty prop0 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "priv_user_list",
                            "Critical users",
                            prop0DefaultList,
                            "");
                    templateProperties.addElement(prop0);

                    // property 1 -- maximum failure count
                    TemplateProperty prop1 = new TemplateProperty(TemplateProperty.INT_FIELD,
                            "max_failed_login",
                            "Number of failures to exceed",
                            "2",
                            "");
                    // The fifth argument is empty for the count and holds "seconds" for the two
                    // interval fields.
                    templateProperties.addElement(prop1);

                    // property 2 -- time interval
                    TemplateProperty prop2 = new TemplateProperty(TemplateProperty.INT_FIELD,
                            "fail_interval",
                            "Time span (in seconds) to detect failures over",
                            "10",
                            "seconds");
                    templateProperties.addElement(prop2);

                    // property 3 -- warning interval
                    TemplateProperty prop3 = new TemplateProperty(TemplateProperty.INT_FIELD,
                            "warning_interval",
                            "Suppression period (in seconds) for reporting",
                            "30",
                            "seconds");
                    templateProperties.addElement(prop3);
                    break;
                }
            // Three properties: critical users, a failure count of "2" and an interval of "1440"
            // minutes.
            case FAILED_SU:
                {
                    // property 0 -- privileged user list
                    Vector prop0DefaultList = new Vector(); // Vector<String>

                    prop0DefaultList.addElement("root");
                    prop0DefaultList.addElement("ids");

                    TemplateProperty prop0 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "priv_user_list",
                            "Critical users",
                            prop0DefaultList,
                            "");
                    templateProperties.addElement(prop0);

                    // property 1 -- maximum failure count
                    TemplateProperty prop1 = new TemplateProperty(TemplateProperty.INT_FIELD,
                            "max_failed_su",
                            "Number of failures to exceed",
                            "2",
                            "");
                    templateProperties.addElement(prop1);

                    // property 2 -- time interval
                    TemplateProperty prop2 = new TemplateProperty(TemplateProperty.INT_FIELD,
                            "fail_interval",
                            "Time span (in minutes) to detect failures over",
                            "1440",
                            "minutes");
                    // This fail_interval shares its name with the one in FAILED_LOGIN, but here it
                    // counts minutes, with the unit string "minutes".
                    templateProperties.addElement(prop2);
                    break;
                }
            // Twenty-five properties: users_to_ignore, user_pairs_to_ignore,
            // pathnames_to_not_watch, then eleven pathnames and programs pairs, with defaults for
            // list 1.
            case NON_OWNED:
                {
                    // property 0 -- users to ignore
                    Vector prop0DefaultList = new Vector(); // Vector<String>
                    TemplateProperty prop0 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "users_to_ignore",
                            "Users to ignore",
                            prop0DefaultList,
                            "");
                    templateProperties.addElement(prop0);

                    // property 1 -- user pairs to ignore
                    Vector prop1DefaultList = new Vector(); // Vector<String>
                    // Each pair is stored as a single comma-separated string, for example "0,1".
                    prop1DefaultList.addElement("0,1");
                    prop1DefaultList.addElement("0,2");
                    prop1DefaultList.addElement("0,3");
                    prop1DefaultList.addElement("0,4");
                    TemplateProperty prop1 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "user_pairs_to_ignore",
                            "User pairs to ignore",
                            prop1DefaultList,
                            "");
                    templateProperties.addElement(prop1);

                    // property 2 -- pathnames/filenames to ignore
                    Vector prop2DefaultList = new Vector();
                    // Four ignore patterns are copied into the list in array order, by index.
                    String[] nonOwnedPropEntries = {"^/var/opt/OV/tmp/OpC/",
                                                    "^/var/spool/sockets/pwgr/",
                                                    "^/dev/",
                                                    "^/etc/rc\\.log$"};

                    for (int i = 0; i < nonOwnedPropEntries.length; i++) {
                        prop2DefaultList.addElement(nonOwnedPropEntries[i]);
                    }
                    TemplateProperty prop2 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "pathnames_to_not_watch",
                            "Ignore changes to files with these pathnames",
                            prop2DefaultList,
                            "");
                    templateProperties.addElement(prop2);

                    int progListNum = 0;

                    while (progListNum <= 10) {
                        // property 3 -- pathnames
                        Vector prop3_N_DefaultList = new Vector(); // Vector<String>

                        // Only N of 1 receives the two combined pathname entries.
                        switch (progListNum) {
                            case 1:
                                prop3_N_DefaultList.addElement("^/var/adm/wtmp$ & ^/dev/tty$");
                                prop3_N_DefaultList.addElement("^/var/adm/sulog$ & ^/dev/log$ & ^/dev/tty$");
                                break;
                        }
                        TemplateProperty prop3_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "pathnames_" + progListNum,
                                "Pathnames of files modified by programs in Program List " + progListNum + (progListNum == 0 ? " and their child programs" : ""),
                                prop3_N_DefaultList,
                                "");
                        templateProperties.addElement(prop3_N);

                        // property 4 -- program list N
                        Vector prop4_N_DefaultList = new Vector(); // Vector<String>

                        switch (progListNum) {
                            case 1:
                                // The first program entry joins five programs with " & ", and the
                                // second holds one.
                                prop4_N_DefaultList.addElement("^/usr/lbin/rlogind$ & ^/usr/bin/login$ & ^/usr/lbin/telnetd$ & ^/usr/lbin/ftpd$ & ^/usr/bin/tset$");
                                prop4_N_DefaultList.addElement("^/usr/bin/su$");
                                break;
                        }
                        TemplateProperty prop4_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "programs_" + progListNum,
                                "Program List " + progListNum,
                                prop4_N_DefaultList,
                                "");
                        templateProperties.addElement(prop4_N);

                        progListNum++;
                    }
                    break;
                }
            // Twenty-four properties. pathnames_to_not_watch is inserted after programs_0, so the
            // order runs priv_user_list, pathnames_0, programs_0, pathnames_to_not_watch,
            // pathnames_1, and so on.
            case RACE_CONDITION:
                {
                    // property 0 -- privileged user list
                    Vector prop0DefaultList = new Vector(); // Vector<String>

                    prop0DefaultList.addElement("0");
                    prop0DefaultList.addElement("1");
                    prop0DefaultList.addElement("2");
                    prop0DefaultList.addElement("3");
                    prop0DefaultList.addElement("4");
                    prop0DefaultList.addElement("5");
                    prop0DefaultList.addElement("9");
                    prop0DefaultList.addElement("11");

                    TemplateProperty prop0 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "priv_user_list",
                            "Critical users",
                            prop0DefaultList,
                            "");
                    templateProperties.addElement(prop0);

                    int progListNum = 0;

                    // Only N of 1 receives defaults in this loop, one pathname and one combined
                    // program entry.
                    while (progListNum <= 10) {
                        // property 1 -- pathnames
                        Vector prop1_N_DefaultList = new Vector(); // Vector<String>

                        // The single default pathname for list 1 pairs with the combined program
                        // entry added below.
                        switch (progListNum) {
                            case 1:
                                prop1_N_DefaultList.addElement("^/etc/passwd$");
                                break;
                        }
                        TemplateProperty prop1_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "pathnames_" + progListNum,
                                "Pathnames of files modified by programs in Program List " + progListNum + (progListNum == 0 ? " and their child programs" : ""),
                                prop1_N_DefaultList,
                                "");
                        templateProperties.addElement(prop1_N);

                        // property 2 -- program list N
                        Vector prop2_N_DefaultList = new Vector(); // Vector<String>

                        switch (progListNum) {
                            case 1:
                                prop2_N_DefaultList.addElement("^/usr/bin/passwd$ & ^/usr/sbin/useradd$ & ^/usr/sbin/userdel$ & ^/usr/sbin/usermod$");
                                break;
                        }
                        TemplateProperty prop2_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                "programs_" + progListNum,
                                "Program List " + progListNum,
                                prop2_N_DefaultList,
                                "");
                        templateProperties.addElement(prop2_N);

                        // the pathnames to ignore, placed once after program list 0
                        if (progListNum == 0) {
                            // Created only while N is 0, so exactly one pathnames_to_not_watch
                            // property is added, and it sits between the pairs for lists 0 and 1.
                            Vector prop3_N_DefaultList = new Vector(); // Vector<String>

                            TemplateProperty prop3_N = new TemplateProperty(TemplateProperty.LIST_STRING,
                                    "pathnames_to_not_watch",
                                    "Ignore reference changes to files with these pathnames",
                                    prop3_N_DefaultList,
                                    "");


                            templateProperties.addElement(prop3_N);
                        }

                        progListNum++;
                    }
                    break;
                }
            // Three properties: critical users, an INT_FIELD length limit defaulting to "500" and
            // an empty programs_to_not_watch list.
            case BUFFER_OVERFLOW:
                {
                    // property 0 -- privileged user list
                    Vector prop0DefaultList = new Vector(); // Vector<String>
                    prop0DefaultList.addElement("0");
                    prop0DefaultList.addElement("1");
                    prop0DefaultList.addElement("2");
                    prop0DefaultList.addElement("3");
                    prop0DefaultList.addElement("4");
                    prop0DefaultList.addElement("5");
                    prop0DefaultList.addElement("9");
                    prop0DefaultList.addElement("11");

                    TemplateProperty prop0 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "priv_user_list",
                            "Critical users",
                            prop0DefaultList,
                            "");
                    templateProperties.addElement(prop0);

                    // property 1 -- normal length of the argument list
                    TemplateProperty prop1 = new TemplateProperty(TemplateProperty.INT_FIELD,
                            "unusual_arg_len",
                            "Maximum allowable argument length",
                            "500",
                            "");
                    templateProperties.addElement(prop1);

                    // property 2 -- programs which should not be monitored for buffer overflows
                    Vector prop2DefaultList = new Vector(); // Vector<String>

                    // The list starts empty.
                    TemplateProperty prop2 = new TemplateProperty(TemplateProperty.LIST_STRING,
                            "programs_to_not_watch",
                            "Pathnames of programs which should not be monitored",
                            prop2DefaultList,
                            "");
                    templateProperties.addElement(prop2);
                    break;
                }
            // An unknown index leaves templateProperties empty after the clear above.
            default:
                break;
        }
    }
}
