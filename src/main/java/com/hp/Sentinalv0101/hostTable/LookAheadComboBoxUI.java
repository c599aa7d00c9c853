/*
 * Gives a combo box the Metal look but replaces its popup with a LookAheadBasicComboPopup that
 * receives the combo box and a Command. The constructor stores both before the UI is installed,
 * because installation calls createPopup, which reads them.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonInterfaces.Command;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * A user interface for a look ahead enabled combo box.
 */
public class LookAheadComboBoxUI
    extends MetalComboBoxUI
{
    private JComboBox comboBox;
    private BasicComboPopup popup;
    private Command command;

    /**
     * Constructor for LookAheadComboBoxUI.
     */
    public LookAheadComboBoxUI(JComboBox combo, Command command)
    {
        super();
        comboBox = combo;
        this.command = command;
    }

    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicComboBoxUI#createPopup()
     */
    protected ComboPopup createPopup()
    {
        // The popup is kept in a field here as well as returned to the superclass.
        popup = new LookAheadBasicComboPopup(comboBox, command);
        return popup;
    }

}
