/*
 * Modal dialog that asks for a start IP address and a net mask in two IPAddressTextField inputs.
 * The constructor builds the layout and wires a single SymAction to the Clear, OK and Cancel
 * buttons and a SymWindow to the close box. The caller shows it with showDialog, which blocks
 * until it is hidden. It then reads getReturnState and getReturnValue. OK closes the dialog only
 * when both fields pass validation, storing their text and OK_OPTION. Cancel and the close box
 * share one handler that records CANCEL_OPTION and disposes the dialog.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.IPAddressTextField;
import com.hp.Sentinalv0101.commonInterfaces.GenericDialogInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class PollNetworkDialog
    extends JDialog
    implements GenericDialogInterface
{
    /**
     * JOptionPane.OK_OPTION is zero, so before any button is pressed this int default already
     * equals OK_OPTION.
     */
    private int returnState;

    /**
     * Filled only by a successful OK: index 0 holds the start address text and index 1 the net
     * mask text.
     */
    private Object[] returnValue = new Object[2];

    public PollNetworkDialog(JFrame parent)
    {
        // This class is a non-resizable, modal dialog box
        super(parent);
        // Because the dialog is modal, showing it blocks the caller until OK, Cancel or the close
        // box hides it.
        setResizable(false);
        setModal(true);
        this.getContentPane().setLayout(new BorderLayout(0, 0));
        this.setSize(457, 238);
        // This goes through the overridden setVisible, whose false branch skips the fixed
        // placement. The component fields declared lower down already exist here, because instance
        // initializers run before the constructor body.
        this.setVisible(false);
        mainPanel.setBorder(lineBorder1);
        mainPanel.setLayout(new GridBagLayout());
        this.getContentPane().add("Center", mainPanel);
        entryPanel.setBorder(titledBorder1);
        entryPanel.setLayout(new GridBagLayout());
        // The arguments are gridx, gridy, width, height, weightx, weighty, anchor, fill, insets,
        // ipadx and ipady. The entry panel takes all spare space in both directions, plus 37 extra
        // pixels of height.
        mainPanel.add(entryPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                10, 20, 0, 20), 21, 37));
        startIPAddressLabel.setText("Start IP Address:");
        // Labels sit in column 0 of rows 1 and 2, and the fields sit in column 1 with weightx 1.0
        // so they absorb extra width; row 0 is left empty.
        entryPanel.add(startIPAddressLabel, new GridBagConstraints(0, 1, 1, 1,
            0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 40, 0, 0), 0, 0));
        startIPAddress.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        entryPanel.add(startIPAddress, new GridBagConstraints(1, 1, 1, 1, 1.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 10, 0, 20), 50, 0));
        netMaskAddressLabel.setText("Net Mask:");
        entryPanel.add(netMaskAddressLabel, new GridBagConstraints(0, 2, 1, 1,
            0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 40, 0, 0), 0, 0));
        netMaskAddress.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        entryPanel.add(netMaskAddress, new GridBagConstraints(1, 2, 1, 1, 1.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(10, 10, 0, 20), 0, 0));
        clearPanel.setLayout(new GridBagLayout());
        // An ipadx of 323 adds that many pixels to the minimum width of the Clear row.
        mainPanel.add(clearPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 1, 1, 1), 323, 0));
        clearButton.setText("Clear");
        clearButton.setActionCommand("Clear");
        clearPanel.add(clearButton, new GridBagConstraints(0, 0, 1, 1, 1.0,
            1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(5, 20, 10, 20), 0, 0));
        buttonPanel.setLayout(new GridBagLayout());
        this.getContentPane().add("South", buttonPanel);
        okButton.setText("OK");
        okButton.setActionCommand("Ok");
        // OK has weightx 0 and Cancel has weightx 1.0 anchored west, so Cancel's cell takes the
        // spare width and both buttons stay together at the left.
        buttonPanel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10,
                20, 10, 0), 0, 0));
        cancelButton.setText("Cancel");
        cancelButton.setActionCommand("Cancel");
        buttonPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 1.0,
            1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                10, 10, 10, 0), 0, 0));
        // The same border object was installed on entryPanel earlier, so the line and title set
        // here still appear on it.
        titledBorder1.setBorder(lineBorder1);
        titledBorder1.setTitle("Poll Network");
        this.setTitle("Poll network for IDS Agents");

        // One SymAction instance serves all three buttons and picks the handler by comparing the
        // event source.
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        clearButton.addActionListener(lSymAction);
        okButton.addActionListener(lSymAction);
        cancelButton.addActionListener(lSymAction);
    }

    /**
     * Grows the dialog by its insets and shifts the components accordingly, once.
     */
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        // Insets are only known once the native peer exists, so the size is read before this call
        // and enlarged after it.
        super.addNotify();

        // addNotify can run again when the dialog is reshown after dispose, and the flag stops the
        // insets from being added a second time.
        if (fComponentsAdjusted)
            return;

        // Adjust components according to the insets
        Insets insets = getInsets();
        // For example, with insets of 30 at the top and 4 on the other sides, the 457x238 set in
        // the constructor becomes 465x272.
        setSize(insets.left + insets.right + size.width, insets.top
            + insets.bottom + size.height);
        Component components[] = getContentPane().getComponents();
        for (int i = 0; i < components.length; i++)
        {
            Point location = components[i].getLocation();
            location.translate(insets.left, insets.top);
            components[i].setLocation(location);
        }
        fComponentsAdjusted = true;
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    /**
     * Shows or hides the component depending on the boolean flag b.
     * 
     * @param b
     *            if true, show the component; otherwise, hide the component.
     * @see java.awt.Component#isVisible
     */
    public void setVisible(boolean b)
    {
        // Showing through this method always moves the dialog to 50,50 on screen, which replaces
        // any placement made by setLocationRelativeTo.
        if (b)
            setLocation(50, 50);
        super.setVisible(b);
    }

    class SymWindow
        extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            // The source is compared by identity, so only close requests for this dialog reach the
            // handler.
            if (object == PollNetworkDialog.this)
                PollNetworkDialog_WindowClosing(event);
        }
    }

    void PollNetworkDialog_WindowClosing(WindowEvent event)
    {
        // The event is never read, which lets the Cancel handler pass null. returnValue is left
        // untouched on this path.
        returnState = JOptionPane.CANCEL_OPTION; // cancelled
        setVisible(false); // hide the Dialog
        dispose(); // free the system resources
    }

    JPanel mainPanel = new JPanel();

    JPanel entryPanel = new JPanel();

    JLabel startIPAddressLabel = new JLabel();

    IPAddressTextField startIPAddress = new IPAddressTextField();

    JLabel netMaskAddressLabel = new JLabel();

    IPAddressTextField netMaskAddress = new IPAddressTextField();

    JPanel clearPanel = new JPanel();

    JButton clearButton = new JButton();

    JPanel buttonPanel = new JPanel();

    JButton okButton = new JButton();

    JButton cancelButton = new JButton();

    TitledBorder titledBorder1 = new TitledBorder("");

    LineBorder lineBorder1 = new LineBorder(Color.BLACK);

    public int getReturnState()
    {
        return returnState;
    }

    public Object getReturnValue()
    {
        // Returns the array itself, so its slots stay empty unless OK passed validation.
        return returnValue;
    }

    public void setDefaultCloseOperation(int operation)
    {
        super.setDefaultCloseOperation(operation);

    }

    public void setLocationRelativeTo(Component relativeTo)
    {
        super.setLocationRelativeTo(relativeTo);
    }

    public void showDialog()
    {
        // Calls JDialog.setVisible directly, bypassing the override, so no fixed location is
        // applied. Because the dialog is modal, the call returns only once the dialog is hidden.
        super.setVisible(true);
    }

    private void enableIPAddressFields(boolean enable)
    {
        startIPAddressLabel.setEnabled(enable);
        startIPAddress.setEnabled(enable);
        netMaskAddressLabel.setEnabled(enable);
        netMaskAddress.setEnabled(enable);

        if (enable)
        {
            startIPAddress.setFocus();
        }
        else
        {
            startIPAddress.clear();
            netMaskAddress.clear();
        }
    }

    /**
     * This class routes the Event to the proper target method.
     */
    class SymAction
        implements ActionListener
    {
        /**
         * When an event occurs, this method will route the event to the correct handler.
         */
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            if (object == clearButton)
                clearButton_actionPerformed(event);
            else if (object == okButton)
                okButton_actionPerformed(event);
            else if (object == cancelButton)
                cancelButton_actionPerformed(event);
        }
    }

    /**
     * When a user pushes the clear button, the Addresses are cleared
     * 
     * 
     * @param event The button click event
     */
    void clearButton_actionPerformed(ActionEvent event)
    {
        // Only the field contents are cleared; returnState and returnValue keep their current
        // values.
        startIPAddress.clear();
        netMaskAddress.clear();
    }

    /**
     * When a user pushes the ok button
     * 
     * 
     * @param event The button click event
     */
    void okButton_actionPerformed(ActionEvent event)
    {
        // The state is set before the check. If a field fails, the error box appears and this
        // dialog stays open, and a later Cancel or close switches the state to CANCEL_OPTION.
        returnState = JOptionPane.OK_OPTION; // ok
        int invalidAddressCount = 0;

        // Either field failing its own validData check is enough, so the count is only ever 0 or
        // 1.
        if (!startIPAddress.validData() || !netMaskAddress.validData())
        {
            invalidAddressCount = 1;
        }

        if (invalidAddressCount != 0)
        {
            JOptionPane.showMessageDialog(this, "Incomplete or Invalid Entry",
                "Data Entry Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Each value is the field's toString, so its format is whatever IPAddressTextField
        // produces.
        returnValue[0] = startIPAddress.toString();
        returnValue[1] = netMaskAddress.toString();
        setVisible(false); // hide the Dialog
        dispose(); // free the system resources
    }

    /**
     * When a user pushes the cancel button
     * 
     * 
     * @param event The button click event
     */
    void cancelButton_actionPerformed(ActionEvent event)
    {
        // Reuses the window-closing handler, so Cancel and the close box finish the same way.
        PollNetworkDialog_WindowClosing(null);
    }
}
