package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.GenericInputDialog;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.commonInterfaces.GenericDialogInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

/**
 *
 * This is a dialog to allow users to edit the list of available User Defined Host Tags
 * It lists the available tags in a grid for editing
 *
 * It also supports a return value (Generic Dialog type)
 *
 * @see com.hp.Sentinalv0101.commonInterfaces.GenericDialogInterface
 */

public class HostTagListEditorDialog extends JDialog implements GenericDialogInterface {
    /////////////////////////////////////////////////////
    //
    // Private DataMembers
    //
    ////////////////////////////////////////////////
    private int returnState;

    // Data
    private Vector data;
    /**
     * Snapshot of the tag list taken at construction; Cancel copies it back into data.
     */
    private Vector dataCopy;
    /**
     * Tags removed during this session, handed back through getDeletedItems so the caller can
     * remove them from the file.
     */
    private Vector deletedEntries;

    // My model Map table
    private EditHostTagListTable tagListTable;
    private String tag;


    // control variables
    private boolean editing;
    /**
     * Decides whether OK offers to save. It is set by a successful add, a delete or the start of
     * an edit.
     */
    private boolean somethingModified;      // Used to track the state in the middle of the session
    private JFrame parent;
    private Command okCommand;
    /////////////////////////////////////////////////////
    //
    // Public Services
    //
    ////////////////////////////////////////////////
    /** Constructor.
     *
     * Creates the needed widgets
     *
     * Copies the current host tag list to an internal buffer, so it
     * can be restored if the user cancels.
     *
     * @param frame   parent frame
     * @param command executed when the OK button is pressed
     */
    public  HostTagListEditorDialog(JFrame frame, Command command) {
        //{{INIT_CONTROLS
        super(frame);
        parent = frame;
        okCommand = command;
        getContentPane().setLayout(new GridBagLayout());
        // This is the client size; addNotify later grows it once by the window insets.
        setSize(445, 302);
        setVisible(false);
        mainPanel.setBorder(lineBorder2);
        mainPanel.setLayout(new BorderLayout(0, 0));
        getContentPane().add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add("Center", JScrollPane1);
        buttonPanel.setLayout(new GridBagLayout());
        mainPanel.add("South", buttonPanel);
        addBut.setText("Add");
        addBut.setActionCommand("Add");
        buttonPanel.add(addBut, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 5), 0, 0));
        editBut.setText("Edit");
        editBut.setActionCommand("Add");
        buttonPanel.add(editBut, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 5), 0, 0));
        deleteBut.setText("Delete");
        deleteBut.setActionCommand("Delete");
        buttonPanel.add(deleteBut, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 10), 0, 0));
        actionButtonPanel.setLayout(new GridBagLayout());
        getContentPane().add(actionButtonPanel, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 33, 3));
        okBut.setText("OK");
        okBut.setActionCommand("Ok");
        actionButtonPanel.add(okBut, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(10, 20, 10, 10), 0, 0));
        cancelBut.setText("Cancel");
        cancelBut.setActionCommand("Cancel");
        actionButtonPanel.add(cancelBut, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(10, 10, 10, 5), 0, 0));
        //}}

        //{{REGISTER_LISTENERS
        SymAction lSymAction = new SymAction();
        okBut.addActionListener(lSymAction);
        cancelBut.addActionListener(lSymAction);
        addBut.addActionListener(lSymAction);
        deleteBut.addActionListener(lSymAction);
        this.addWindowListener(new SymWindow());
        editBut.addActionListener(lSymAction);
        //}}
        deletedEntries = new Vector();
        //copy the data so you can put it back if the user hits cancel
        data = HostTagList.getInstance().getData();
        // Copied element by element into a separate Vector, so data.removeAllElements() on OK or
        // Cancel cannot empty the backup.
        dataCopy = new Vector();
        for (int item = 0; item < data.size(); item++) {
            dataCopy.addElement(data.elementAt(item));
        }

        // create my data model
        tagListTable = new EditHostTagListTable(data, "Edit Host Tag Entry", this);
        setTitle("Edit Host Tag List");
        JScrollPane1.getViewport().add(tagListTable.getTable());
    }

    ////////////////////////////////////////////////
    //
    // Public implementation of the Generic Dialog Interface
    //
    ////////////////////////////////////////////////
    /**
     * access to the button pressed
     *
     * @return integer representation of the button pressed
     *
     * DIALOG_OK
     * DIALOG_YES
     * DIALOG_NO
     * DIALOG_CANCEL
     *
     */
    public int getReturnState() {
        return returnState;
    }
    /**
     *
     * @return the Vector to be returned
     */
    public Object getReturnValue() {
        // After OK this holds the table contents, after Cancel the original entries. It is always
        // the same Vector instance obtained in the constructor.
        return data;
    }

    /**
     *
     * @return the list of items to be deleted
     */
    public Vector getDeletedItems() {
        return deletedEntries;
    }

    public void setDefaultCloseOperation(int operation) {
        super.setDefaultCloseOperation(operation);
    }

    public void setLocationRelativeTo(Component component) {
        super.setLocationRelativeTo(component);
    }

    public void showDialog() {
        super.setVisible(true);
    }

    public void setVisible(boolean b) {
        if (b) {
            // Every show moves the dialog to (50, 50), replacing any earlier
            // setLocationRelativeTo.
            setLocation(50, 50);
        }
        super.setVisible(b);

    }

    /**
     * The size is read before super.addNotify() creates the native window, because the insets are
     * only known afterwards. frameSizeAdjusted limits the growth to the first call. Example: 445 x
     * 302 with insets of 4, 4, 30, 4 becomes 453 x 336.
     */
    public void addNotify() {
        // Record the size
        Dimension d = getSize();
        super.addNotify();
        if (frameSizeAdjusted) {
            return;
        }
        frameSizeAdjusted = true;

        // Adjust size of frame for insets
        Insets insets = getInsets();

        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
    }

    public void setEditing() {
        this.editing = true;
    }

    //{{DECLARE_CONTROLS
    boolean frameSizeAdjusted = false;
    JPanel mainPanel = new JPanel();
    JScrollPane JScrollPane1 = new JScrollPane();
    JPanel buttonPanel = new JPanel();
    JButton addBut = new JButton();
    JButton editBut = new JButton();
    JButton deleteBut = new JButton();
    JPanel actionButtonPanel = new JPanel();
    JButton okBut = new JButton();
    JButton cancelBut = new JButton();

    LineBorder lineBorder2 = new LineBorder(Color.black,1,false);
    //}}

    /**
     *
     * Handle button presses and menu selections
     * Force the invocation onto the correct routine
     */
    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            // Dispatch is by source object, not by action command string.
            if (object == okBut) {
                okBut_actionPerformed(event);
            } else if (object == cancelBut) {
                cancelBut_actionPerformed(event);
            } else if (object == addBut) {
                addBut_actionPerformed(event);
            } else if (object == deleteBut) {
                deleteBut_actionPerformed(event);
            } else if (object == editBut) {
                editBut_actionPerformed(event);
            }
        }
    }

    /**
     * Stop any edits that were in Progress to allow processing to occur
     * without dealing with such mundane details as the current state of the edit buffer
     */
    void stopEdits() {
        // Commits a cell edit in progress so the model holds the typed value before it is read or
        // changed.
        if (tagListTable.getTable().isEditing()) {
            tagListTable.getTable().getCellEditor().stopCellEditing();
        }
    }


    /**
     * OK button pressed, retrieve all the info and exit
     */
    void okBut_actionPerformed(ActionEvent event) {
        returnState = JOptionPane.OK_OPTION;
        // Must come before reading the model, or a value still in the cell editor would be lost.
        stopEdits();
        // Update the data object, so the contents of the data member can be used
        // by whoever called the dialog.
        data.removeAllElements();
        // harvest the Config Data from the table
        Vector tempData = tagListTable.getModel().getData();
        // The same data Vector is refilled rather than replaced, so a caller holding it from
        // getReturnValue sees the new contents.
        for (int item = 0; item < tempData.size(); item++) {
            data.addElement(tempData.elementAt(item));
        }
        // Execute the command, so that the list saved below holds the edits
        if (okCommand != null) {
            okCommand.execute();
        }
        // Since the OK button was pressed, check to see if anything changed
        if (somethingModified) {
            /// if so ask the user if they want to save the list
            String message = "Save changes to Host Tag List?";
            String title = "Tag List Modified";

            // Determine if Changes Should be saved.
            int returnValue = JOptionPane.showConfirmDialog(this,
                                                            message,
                                                            title,
                                                            JOptionPane.YES_NO_OPTION);
            // If so, then save it.
            if (returnValue == JOptionPane.YES_OPTION) {
                // save() writes whatever HostTagList holds at this point; data itself is not
                // passed to it.
                HostTagList.getInstance().save();
            }
        }

        setVisible(false);
        dispose();
    }
    /**
     * cancel changes, close frame
     */
    void cancelBut_actionPerformed(ActionEvent event) {
        returnState = JOptionPane.CANCEL_OPTION;
        // In the event of a cancel, put the original copy of the data back.
        data.removeAllElements();
        // The original entries are restored into the same Vector instance the caller sees.
        for (int item = 0; item < dataCopy.size(); item++) {
            data.addElement(dataCopy.elementAt(item));
        }
        // A pending cell edit is committed to the table only; data already holds the restored
        // entries.
        stopEdits();
        setVisible(false);
        dispose();
    }

    void addBut_actionPerformed(ActionEvent event) {
        Object returnValue = null;

        // The owner of the input dialog is the parent frame, not this dialog.
        GenericInputDialog dialog = new GenericInputDialog(parent,
                                                           "Input new Host Tag",
                                                           "Add Host Tag");
        this.editing = true;
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Set the location to the middle of the Table
        dialog.setLocationRelativeTo(tagListTable.getTable());
        dialog.setVisible(true);

        // Only work with the data if the dialog was not cancelled
        if (dialog.getReturnState() == JOptionPane.CANCEL_OPTION) {
            return;
        }

        String entry = dialog.getReturnValue();
        // Null or empty input adds nothing and leaves somethingModified unchanged.
        if (entry == null || entry.equals("")) {
            return;
        }
        stopEdits();
        if (isValidEntry(entry)) {
            tagListTable.getModel().addEntry(entry,true);              // THis will force a Table Repaint
            // Selects the last row, which shows the new entry when addEntry appends it.
            int row = tagListTable.getModel().getRowCount();
            tagListTable.setRowSelectionInterval(row - 1, row - 1);                                // Upate the selection model
        }

    }

    /**
     * Besides checking, this marks the session modified on success and shows an error dialog on a
     * duplicate. The match uses Vector.contains, which relies on equals, so tags differing only in
     * case count as distinct.
     */
    public boolean isValidEntry(String entry) {
        if (!tagListTable.getModel().getData().contains(entry)) {
            somethingModified = true;
            return true;
        } else {
            String errorMsg = "Host Tags must be unique";
            String errorTitle = "Duplicate Entry: "+entry;
            JOptionPane.showMessageDialog(this, errorMsg, errorTitle, JOptionPane.ERROR_MESSAGE);
            return false;
        }

    }


    void deleteBut_actionPerformed(ActionEvent event) {
        // Stop any current edits
        stopEdits();
        // Returns -1 when nothing is selected. With several rows selected, only the lowest-index
        // row is deleted.
        int rowToBeDeleted = tagListTable.getTable().getSelectedRow();
        // Only do it if we know whom you want deleted
        if (rowToBeDeleted >= 0) {
            // Add the tag to the list of deleted items, so it can actually be
            // deleted out of the real file
            String entryToBeDeleted = (String) tagListTable.getModel().getValueAt(rowToBeDeleted, 0);
            // The text is recorded before the row is removed from the model, while the index is
            // still valid.
            deletedEntries.addElement(entryToBeDeleted);
            tagListTable.getModel().deleteEntry(rowToBeDeleted);
            somethingModified = true;
        }

    }




    void editBut_actionPerformed(ActionEvent event) {
        int[] selections = tagListTable.getSelectedRows();
        // First check to see how many selections exist, ask for someone if its 0
        if (selections == null || selections.length == 0) {
            JOptionPane.showMessageDialog(this,
                                          "Select Property to be edited",
                                          "Selection Error",
                                          JOptionPane.ERROR_MESSAGE);
        }
        // If greater than 1, display an error dialog and ask to unselect some.
        else if (selections.length > 1) {
            JOptionPane.showMessageDialog(this,
                                          "Only one Property may be edited at a time",
                                          "Selection Error",
                                          JOptionPane.ERROR_MESSAGE);
        } else {
            editing = true;
            tagListTable.editRow(selections[0]);
            // Set as soon as editing starts, even if the value is left unchanged.
            somethingModified = true;
        }

    }


    void HostTagListEditorDialog_windowClosing(WindowEvent event) {
        // Closing the window is treated exactly as Cancel: the original data is restored and
        // CANCEL_OPTION is returned.
        cancelBut_actionPerformed(null);
    }

    class SymWindow extends WindowAdapter {
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            if (object == HostTagListEditorDialog.this)
                HostTagListEditorDialog_windowClosing(event);
        }

        public void windowDeactivated(WindowEvent event) {
            Object object = event.getSource();
            if (object == HostTagListEditorDialog.this)
                HostTagListEditorDialog_windowDeactivated(event);
        }
    }

    public void HostTagListEditorDialog_windowDeactivated(WindowEvent event) {
    }


}
