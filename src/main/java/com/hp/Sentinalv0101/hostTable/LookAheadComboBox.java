package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonInterfaces.Command;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

/**
 * A look-ahead enabled JComboBox.
 */

public class LookAheadComboBox
    extends JComboBox
{
    /**
     * Editor the UI installed; fetched after setUI so the key and focus listeners go on that
     * editor's component.
     */
    private ComboBoxEditor editor;

    /**
     * True only after an Enter key press; every other key press clears it. ComboBoxActionListener
     * acts only while it is true.
     */
    private boolean itemSelected;

    /**
     * Set once a selection has been confirmed, so the same selection is not added twice; cleared
     * by every key press.
     */
    private boolean alreadyConfirmed;

    private StringArrayLookAhead lookAhead;

    /**
     * Field initializers run before the constructor body, so this is already set when it is handed
     * to the UI.
     */
    private Command clickCommand = new ClickCommand();


    /**
     * Constructor for LookAheadComboBox.
     */
    public LookAheadComboBox()
    {
        super();
        setEditable(true);
        // Installing the UI also installs its editor, which is why getEditor is called after this.
        this.setUI(new LookAheadComboBoxUI(this, clickCommand));

        lookAhead = new StringArrayLookAhead();

        editor = getEditor();
        Component comp = editor.getEditorComponent();
        comp.addKeyListener(new TextFieldKeyListener());
        comp.addFocusListener(new TextFieldFocusListener());
        comp.requestFocus();

        this.addActionListener(new ComboBoxActionListener());
    }

    /**
     * Sets the Possible Values to do look ahead on.
     * 
     * 
     * @param data
     *            The Possible Values to do look ahead on.
     */
    public void setValues(Vector data)
    {
        // Every element must be a String, or toArray throws ArrayStoreException.
        lookAhead.setValues((String[]) data.toArray(new String[0]));
    }

    /**
     * Sets the Possible Values to do look ahead on.
     * 
     * 
     * @param data
     *            The Possible Values to do look ahead on.
     */
    public void setValues(String[] data)
    {
        // The array is kept by reference until an item is added, which replaces it with a new
        // array.
        lookAhead.setValues(data);
    }

    /**
     * Does the selection for a mouse click.
     */
    private void doMouseSelection()
    {
        // Unlike the Enter path, this does not check itemSelected; a click confirms at once.
        String item = (String) this.getSelectedItem();

        if (!validateEntry(item))
        {
            addItemToList(item);
        }
        alreadyConfirmed = true;
    }

    /**
     * Validates that item that was selected was from the originally specified list of items.
     * An unknown item is added to the host tag list.
     * 
     * 
     * @param item
     *            The item to check for validity.
     */
    private boolean validateEntry(String item)
    {
        // An exact, case-sensitive match is needed. A null item matches nothing and is passed on
        // as unknown.
        if (lookAhead != null)
        {
            String[] array = lookAhead.getValues();
            for (int i = 0; i < array.length; ++i)
            {
                if (array[i].equals(item))
                {
                    return true;
                }
            }
        }
        // Side effect: each unknown item is added to HostTagList here, so the caller does not add
        // it again.
        HostTagList.getInstance().add(item);
        return false;
    }

    /**
     * Adds the specified item to the list of strings.
     * 
     * 
     * @param item
     *            The item to add.
     */
    private void addItemToList(String item)
    {
        if (lookAhead != null)
        {
            lookAhead.addItemToList(item);
        }
    }

    public void addAllItemsToList()
    {
        // Refills the box with the full list and, if the box is showing, opens or hides the popup.
        replaceComboBoxData(lookAhead.getValues());
    }

    /**
     * Replaces the data is the combo box with the contents of the string array.
     * 
     * 
     * @param valueArray
     *            The new contents of the combo box.
     */

    private void replaceComboBoxData(String[] valueArray)
    {
        // Refilling can change the selection and fire action events; these are ignored because
        // non-Enter keys clear itemSelected.
        removeAllItems();

        for (int i = 0; i < valueArray.length; ++i)
        {
            addItem(valueArray[i]);
        }

        // Popup calls need the box on screen; off screen only the items are swapped.
        if (!isShowing())
            return;
        // Look-ahead results always hold the typed text, so only an empty full list hides the
        // popup here.
        if (valueArray.length > 0)
        {
            showPopup();
        }
        else
        {
            hidePopup();
        }

    }

    /**
     * An action listener for the combo box. Called when an item is selected.
     */
    class ComboBoxActionListener
        implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            // Acts only on Enter, and only once per confirmation.
            if (!itemSelected || alreadyConfirmed)
                return;
            String item = (String) getSelectedItem();

            if (!validateEntry(item))
            {
                addItemToList(item);
            }
            alreadyConfirmed = true;
        }
    }

    /**
     * A KeyListener which searches for the string typed on by the user and displays the combo box
     * contents which start with the search string.
     */
    class TextFieldKeyListener
        extends KeyAdapter
    {
        public void keyPressed(KeyEvent keyEvent)
        {
            // Any key press re-arms confirmation for the next selection.
            alreadyConfirmed = false;

            switch (keyEvent.getKeyCode())
            {
                case KeyEvent.VK_ENTER:
                {
                    itemSelected = true;
                    break;
                }
                case KeyEvent.VK_BACK_SPACE:
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                case KeyEvent.VK_KP_UP:
                case KeyEvent.VK_KP_DOWN:
                {
                    itemSelected = false;
                    break;
                }
                default:
                {
                    itemSelected = false;
                    break;
                }
            }

        }

        public void keyReleased(KeyEvent keyEvent)
        {
            switch (keyEvent.getKeyCode())
            {
                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                case KeyEvent.VK_KP_UP:
                case KeyEvent.VK_KP_DOWN:
                    // Enter and arrow keys leave the list alone, so navigating or confirming does
                    // not rebuild it under the selection.
                    return;  // do nothing
                case KeyEvent.VK_BACK_SPACE:
                    hidePopup();
                    break;
                default:
                    break;
            }

            String item = (String) editor.getItem();
            if (lookAhead != null)
            {
                String[] data = lookAhead.doLookAhead(item);
                replaceComboBoxData(data);
            }

        }
    }

    class TextFieldFocusListener
        extends FocusAdapter
    {
        public TextFieldFocusListener()
        {
            super();
        }
        public void focusLost(FocusEvent event)
        {
            if (event.isTemporary())
            {
                return;
            }
        }
    }

    /**
     * Handed to the UI, whose popup runs doMouseSelection through it.
     */
    class ClickCommand
        implements Command
    {

        public ClickCommand()
        {
            super();
        }
        public void execute()
        {
            doMouseSelection();
        }

    }

}
