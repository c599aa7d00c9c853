package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonInterfaces.Command;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Override the combo Popup so that a single click can cause the table to populate
 */
public class LookAheadBasicComboPopup extends BasicComboPopup {
    private JComboBox comboBox;
    private Command clickCommand;
    /** Constructs a new instance of <code>LookAheadBasicComboPopup</code> for the
     * specified combo box.
     *
     * @param cb the combo box where the popup is displayed
     * @param command executed when an entry is clicked
     */

    public LookAheadBasicComboPopup(JComboBox cb, Command command) {
        super(cb);
        this.comboBox = cb;
        clickCommand = command;
    }

    protected MouseListener createListMouseListener() {
        return new LookAheadPopupMouseListener();
    }

    protected class LookAheadPopupMouseListener extends ListMouseHandler {
        /** Constructs an instance of <code>BasicComboPopup.ListMouseHandler</code> */
        public LookAheadPopupMouseListener() {
            super();
        }

        /**
         * Deliberately empty so a release does not change the selection; selection happens only in
         * mouseClicked.
         */
        public void mouseReleased(MouseEvent e) {
          // Selection is handled on the click instead of the release
        }

        public void mouseClicked(MouseEvent e) {
            // The list selection is pushed into the combo box before the command runs, so the
            // command sees the clicked entry. If the list has no selection, -1 clears the combo
            // selection.
            comboBox.setSelectedIndex(getList().getSelectedIndex());
            hide();
            // now invoke the command
            doClick();
        }
    }


    public void doClick() {
        if (clickCommand != null) {
            clickCommand.execute();
        }
    }
}
