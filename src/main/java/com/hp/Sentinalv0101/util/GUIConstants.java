/*
 * Compile-time GUI constants: product names, the version as a string and as separate numbers, a
 * platform code, labels for three configuration items, and a starting-time value held as a string.
 */
package com.hp.Sentinalv0101.util;

/*
** Centrality retained for all versioning GUI wide
*/
public final class GUIConstants {
 
    public final static String FULL_PRODUCT_NAME = "HP-UX Host Intrusion Detection System (HP-UX HIDS)";
    public final static String PRODUCT_NAME = "HP-UX Host IDS";

    /**
     * The version string and the three numbers are set independently, so all four must be updated
     * together.
     */
    public final static String GUI_VERSION = "4.0";
    public final static int GUI_VERSION_MAJOR = 4;
    public final static int GUI_VERSION_MINOR = 0;
    public final static int GUI_VERSION_TRAILING = 0;

    public final static int PLATFORM_JAVA            = 2;
    public final static int GUI_VERSION_PLATFORM     = PLATFORM_JAVA;

    public static final String PROGRAM_NAME = "Surveillance Schedule";
    public static final String GROUP_NAME = "Surveillance Group";
    public static final String PATTERN_NAME = "Detection Template";

    public final static String BEGINING_OF_TIME = "946684800";
}
