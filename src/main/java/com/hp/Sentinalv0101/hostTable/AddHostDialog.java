/*
 * A modal dialog for adding a host, or for editing an existing one, with a host name field, an IP
 * address field and an editable tag combo box. Either field can be filled by a DNS lookup of the
 * other, and key handlers enable each lookup button only while its field is empty and the other is
 * not. OK checks the input and requires the address to be unique in HostList. It then updates
 * HostList and the host browser, and for selected hosts also the network node manager, the system
 * table and a status poll.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.AlphaNumericDocument;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.util.Mediator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class AddHostDialog
  extends JDialog
{
  /**
   * In add mode this stays null until OK builds a new element; in edit mode it is the caller's
   * element, which OK changes in place.
   */
  private HostElement hostElement;
  private HostElement oldElement;
  /**
   * Set only by the editing constructor; it lets the uniqueness check accept the host's own
   * address, and it makes OK remove the old entries first.
   */
  private boolean updateHost;
  /**
   * True while a lookup from host name to address runs; the host name key handler leaves the
   * set-address button alone meanwhile.
   */
  private boolean searchingForAddress;
  /**
   * Read by the address key handler so it leaves the set-host button alone while it is true.
   */
  private boolean searchingForHostName;
  private String title;
  
  /**
   * Builds the add-mode dialog: it lays out the fields and two button rows, attaches the
   * listeners, installs the character-filtering documents and fills the tag list.
   */
  public AddHostDialog(JFrame frame, String title)
  {
    super(frame);
    this.title = title;
    this.oldElement = null;
    setResizable(false);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setModal(true);
    getContentPane().setLayout(new BorderLayout(0, 0));
    setSize(363, 216);
    setVisible(false);
    this.mainPanel.setBorder(this.lineBorder1);
    this.mainPanel.setLayout(new BorderLayout(0, 0));
    getContentPane().add("Center", this.mainPanel);
    // A null layout makes the setBounds coordinates below the real positions of the labels and
    // fields.
    this.infoPanel.setLayout(null);
    this.mainPanel.add("Center", this.infoPanel);
    this.hostNameLabel.setText("Host Name");
    this.infoPanel.add(this.hostNameLabel);
    this.hostNameLabel.setBounds(69, 26, 62, 23);
    this.infoPanel.add(this.hostNameTextField);
    this.hostNameTextField.setBounds(146, 26, 146, 23);
    this.addressLabel.setText("IP Address");
    this.infoPanel.add(this.addressLabel);
    this.addressLabel.setBounds(69, 59, 62, 23);
    this.infoPanel.add(this.addressTextField);
    this.addressTextField.setBounds(146, 57, 146, 23);
    this.tagLabel.setText("Tag");
    this.infoPanel.add(this.tagLabel);
    this.tagLabel.setBounds(69, 88, 21, 23);
    this.tagComboBox.setEditable(true);
    this.infoPanel.add(this.tagComboBox);
    this.tagComboBox.setBounds(146, 88, 146, 23);
    this.actionButtonPanel.setLayout(new GridBagLayout());
    this.mainPanel.add("South", this.actionButtonPanel);
    this.setHostButton.setText("Set Host Name");
    this.setHostButton.setActionCommand("Set Host Name");
    // Both lookup buttons start disabled; the keyReleased handlers enable one only when its source
    // field has text and the target field is empty.
    this.setHostButton.setEnabled(false);
    this.actionButtonPanel.add(this.setHostButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 50, 10, 0), 0, 0));
    
    this.setAddressButton.setText("Set IP Address");
    this.setAddressButton.setActionCommand("Set IP Address");
    this.setAddressButton.setEnabled(false);
    this.actionButtonPanel.add(this.setAddressButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 10, 50), 0, 0));
    
    this.buttonPanel.setLayout(new GridBagLayout());
    getContentPane().add("South", this.buttonPanel);
    this.okButton.setText("OK");
    this.okButton.setActionCommand("Ok");
    this.buttonPanel.add(this.okButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 20, 5, 10), 0, 0));
    
    this.cancelButton.setText("Cancel");
    this.cancelButton.setActionCommand("Cancel");
    this.buttonPanel.add(this.cancelButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0));
    
    // This placeholder title is replaced by the caller's title a few lines below.
    setTitle("AddHostDialog");
    addWindowListener(new SymWindow());
    SymAction action = new SymAction();
    this.hostNameTextField.addActionListener(action);
    SymKey key = new SymKey();
    this.hostNameTextField.addKeyListener(key);
    this.addressTextField.addActionListener(action);
    this.addressTextField.addKeyListener(key);
    this.setAddressButton.addActionListener(action);
    this.setHostButton.addActionListener(action);
    this.okButton.addActionListener(action);
    this.cancelButton.addActionListener(action);
    // The host name field gets AlphaNumericDocument; the address field gets IPAddressDocument,
    // which rejects anything but digits and dots.
    this.hostNameTextField.setDocument(new AlphaNumericDocument());
    this.addressTextField.setDocument(new IPAddressDocument());
    setTitle(title);
    // Any later setVisible(true) moves the dialog to (50, 50), which replaces this centring on the
    // frame.
    setLocationRelativeTo(frame);
    // The tag choices come from the shared HostTagList; the selection starts empty and the
    // drop-down shows at most five rows.
    this.tagComboBox.setValues(HostTagList.getInstance().toArray());
    this.tagComboBox.addAllItemsToList();
    this.tagComboBox.setSelectedItem("");
    this.tagComboBox.setMaximumRowCount(5);
  }
  
  /**
   * Edit mode: the fields are prefilled from the element's columns, and a clone of it is kept in
   * oldElement.
   */
  public AddHostDialog(JFrame frame, String title, HostElement element) {
    this(frame, title);
    this.hostElement = element;
    this.oldElement = (HostElement)element.clone();
    this.updateHost = true;
    this.hostNameTextField.setText((String)element.getColumnData(HostElement.HOST_COLUMN));
    this.addressTextField.setText((String)element.getColumnData(HostElement.ADDRESS_COLUMN));
    this.tagComboBox.setSelectedItem(element.getColumnData(HostElement.TAG_COLUMN));
  }
  
  public void addNotify()
  {
    // The size is read before super.addNotify because insets are only known after the peer exists;
    // the dialog then grows by its insets once and shifts the content pane's children right and
    // down by the left and top insets.
    Dimension size = getSize();
    super.addNotify();
    
    if (this.fComponentsAdjusted) {
      return;
    }
    Insets insets = getInsets();
    setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
    
    Component[] components = getContentPane().getComponents();
    for (int i = 0; i < components.length; i++) {
      Point location = components[i].getLocation();
      location.translate(insets.left, insets.top);
      components[i].setLocation(location);
    }
    this.fComponentsAdjusted = true;
  }
  
  boolean fComponentsAdjusted = false;
  
  public void setVisible(boolean visible)
  {
    if (visible) {
      setLocation(50, 50);
    }
    super.setVisible(visible);
  }
  
  JPanel mainPanel = new JPanel();
  JPanel infoPanel = new JPanel();
  JLabel hostNameLabel = new JLabel();
  JTextField hostNameTextField = new JTextField();
  JLabel addressLabel = new JLabel();
  JTextField addressTextField = new JTextField();
  JLabel tagLabel = new JLabel();
  LookAheadComboBox tagComboBox = new LookAheadComboBox();
  JPanel actionButtonPanel = new JPanel();
  JButton setHostButton = new JButton();
  JButton setAddressButton = new JButton();
  JPanel buttonPanel = new JPanel();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  LineBorder lineBorder1 = new LineBorder(Color.black);
  
  /**
   * Sends each action event to the handler for its source component; sources not listed are
   * ignored.
   */
  class SymAction implements ActionListener {
    public void actionPerformed(ActionEvent event) { Object source = event.getSource();
      if (source == hostNameTextField) {
        hostNameTextField_actionPerformed(event);
      } else if (source == addressTextField) {
        addressTextField_actionPerformed(event);
      } else if (source == setAddressButton) {
        setAddressButton_actionPerformed(event);
      } else if (source == setHostButton) {
        setHostButton_actionPerformed(event);
      } else if (source == okButton) {
        okButton_actionPerformed(event);
      } else if (source == cancelButton) {
        cancelButton_actionPerformed(event);
      }
    }
  }
  
  class SymKey extends KeyAdapter {
    public void keyReleased(KeyEvent event) {
      Object source = event.getSource();
      if (source == hostNameTextField) {
        hostNameTextField_keyReleased(event);
      } else if (source == addressTextField) {
        addressTextField_keyReleased(event);
      }
    }
  }
  
  class SymWindow extends WindowAdapter {
    public void windowClosing(WindowEvent event) {
      Object source = event.getSource();
      if (source == AddHostDialog.this) {
        AddHostDialog_WindowClosing(event);
      }
    }
  }
  
  /**
   * Shared close path for the window's close box, Cancel and a successful OK: it hides the dialog
   * and then disposes it.
   */
  void AddHostDialog_WindowClosing(WindowEvent event) {
    setVisible(false);
    dispose();
  }
  
  /**
   * The set-address button ends up enabled only when the host name has text, the address is empty
   * and no address lookup is running; for example, name "srv1" with an empty address enables it,
   * and typing any address disables it again.
   */
  void hostNameTextField_keyReleased(KeyEvent event)
  {
    String address = this.addressTextField.getText();
    String hostName = this.hostNameTextField.getText();
    
    if ((hostName == null) || (hostName.equals(""))) {
      this.setAddressButton.setEnabled(false);
      return;
    }
    if (this.searchingForAddress) {
      return;
    }
    if ((address != null) && (!address.equals(""))) {
      this.setAddressButton.setEnabled(false);
    } else {
      this.setAddressButton.setEnabled(true);
    }
  }
  
  /**
   * Pressing Enter in the host name field starts the address lookup only when the address field is
   * still empty.
   */
  void hostNameTextField_actionPerformed(ActionEvent event)
  {
    String hostName = this.hostNameTextField.getText();
    String address = this.addressTextField.getText();
    
    if ((hostName != null) && (!hostName.equals(""))) {
      if ((address == null) || (address.equals(""))) {
        setAddressButton_actionPerformed(null);
      }
    }
  }
  
  /**
   * Same as the host name handler: the set-host button is enabled only when the address has text
   * and the host name is empty.
   */
  void addressTextField_keyReleased(KeyEvent event)
  {
    String address = this.addressTextField.getText();
    String hostName = this.hostNameTextField.getText();
    
    if ((address == null) || (address.equals(""))) {
      this.setHostButton.setEnabled(false);
      return;
    }
    if (this.searchingForHostName) {
      return;
    }
    if ((hostName != null) && (!hostName.equals(""))) {
      this.setHostButton.setEnabled(false);
    } else {
      this.setHostButton.setEnabled(true);
    }
  }
  
  /**
   * Pressing Enter in the address field starts the reverse lookup only when the host name is
   * empty.
   */
  void addressTextField_actionPerformed(ActionEvent event)
  {
    String hostName = this.hostNameTextField.getText();
    String address = this.addressTextField.getText();
    
    if ((address != null) && (!address.equals(""))) {
      if ((hostName == null) || (hostName.equals(""))) {
        setHostButton_actionPerformed(null);
      }
    }
  }
  
  /**
   * Resolves the host name on the calling thread, so the dialog waits on DNS; the address field
   * and button are disabled for that time and turned back on in the finally block.
   */
  void setAddressButton_actionPerformed(ActionEvent event)
  {
    this.addressTextField.setEnabled(false);
    this.setAddressButton.setEnabled(false);
    this.searchingForAddress = true;
    String hostName = this.hostNameTextField.getText();
    
    if ((hostName == null) || (hostName.equals(""))) {
      return;
    }
    try
    {
      InetAddress[] addresses = InetAddress.getAllByName(hostName);
      
      // Only a unique answer is filled in; if a name resolves to two addresses, the field stays
      // empty, and okButton's check after the lookup then returns without closing.
      if (addresses.length == 1) {
        String address = addresses[0].getHostAddress();
        
        if (address != null) {
          this.addressTextField.setText(address);
          this.setAddressButton.setEnabled(false);
        }
      }
      else
      {
        // An ambiguous name is not resolved automatically; the user has to pick one of the addresses.
        this.addressTextField.setText("");
        StringBuffer addressList = new StringBuffer();
        for (int i = 0; i < addresses.length; i++) {
          String address = addresses[i].getHostAddress();
          addressList.append(address + "\n");
        }
        
        JOptionPane.showMessageDialog(this, "Host Name \"" + hostName + "\" resolves to more than one IP address.\n" + "You must manually enter one of the following:\n" + addressList, "Add Host Error", JOptionPane.ERROR_MESSAGE);
      }
    }
    catch (UnknownHostException e)
    {
      this.addressTextField.setText("");
      JOptionPane.showMessageDialog(this, "Unknown IP Address - unable to resolve Host Name", "Add Host Error", JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      this.addressTextField.setEnabled(true);
      this.setAddressButton.setEnabled(true);
      this.searchingForAddress = false;
    }
  }
  
  /**
   * Reverse lookup of the address. When no name can be found, InetAddress.getHostName returns the
   * address text itself instead of throwing, so the field is usually filled anyway.
   */
  void setHostButton_actionPerformed(ActionEvent event)
  {
    this.hostNameTextField.setEnabled(false);
    this.setHostButton.setEnabled(false);
    String address = this.addressTextField.getText();
    
    if (address == null | address.equals("")) {
      return;
    }
    try
    {
      String hostName = InetAddress.getByName(address).getHostName();
      
      if (hostName != null) {
        this.hostNameTextField.setText(hostName);
        this.setHostButton.setEnabled(false);
      }
    }
    catch (UnknownHostException e)
    {
      this.hostNameTextField.setText("");
      JOptionPane.showMessageDialog(this, "Unknown Host - unable to resolve IP Address", "Add Host Error", JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      this.hostNameTextField.setEnabled(true);
      this.setHostButton.setEnabled(true);
      this.searchingForHostName = false;
    }
  }
  
  /**
   * OK requires at least one field to be filled and fills the other by lookup. If a lookup leaves
   * its field empty, OK stops with the dialog still open, after the lookup's error message. It
   * then checks that the address is unique before changing any shared list.
   */
  private void okButton_actionPerformed(ActionEvent event)
  {
    String hostName = this.hostNameTextField.getText();
    String address = this.addressTextField.getText();
    
    String tag = (String)this.tagComboBox.getSelectedItem();
    
    if (((hostName == null) || (hostName.equals(""))) && ((address == null) || (address.equals(""))))
    {
      JOptionPane.showMessageDialog(this, "Host Name and IP Address must be provided", "Add Host Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Fill in whichever of the two fields is missing by resolving the other one.
    if ((address == null) || (address.equals(""))) {
      setAddressButton_actionPerformed(null);
      
      address = this.addressTextField.getText();
      if ((address == null) || (address.equals(""))) {
        return;
      }
    }
    
    if ((hostName == null) || (hostName.equals(""))) {
      setHostButton_actionPerformed(null);
      
      hostName = this.hostNameTextField.getText();
      if ((hostName == null) || (hostName.equals(""))) {
        return;
      }
    }
    if (HostList.getInstance().contains(address)
        && !(this.updateHost && address.equals(this.hostElement.getColumnData(HostElement.ADDRESS_COLUMN)))) {
      JOptionPane.showMessageDialog(this, "IP Address must be unique", "Add Host Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // In edit mode the old entries are removed, by the old address, before the element's fields
    // are overwritten, because every deletion here looks up the entry by address.
    setVisible(false);
    if (this.updateHost) {
      if (((Boolean)this.hostElement.getColumnData(HostElement.SELECTED_COLUMN)).booleanValue()) {
        NetworkNodeManager.getInstance().deleteEntry((String)this.hostElement.getColumnData(HostElement.ADDRESS_COLUMN));
      }
      HostList.getInstance().remove(this.hostElement);
      Mediator.getInstance().getHostListManager().getBrowser().deleteEntry(HostElement.ADDRESS_COLUMN, (String)this.hostElement.getColumnData(HostElement.ADDRESS_COLUMN));
      
      Mediator.getInstance().getSystemManager().getBrowser().deleteEntry(SystemElement.ADDRESS_COLUMN, (String)this.hostElement.getColumnData(HostElement.ADDRESS_COLUMN));
      
      this.hostElement.setColumnData(HostElement.HOST_COLUMN, hostName);
      this.hostElement.setColumnData(HostElement.ADDRESS_COLUMN, address);
      this.hostElement.setColumnData(HostElement.TAG_COLUMN, tag);
    } else {
      this.hostElement = new HostElement(false, hostName, address, (String)this.tagComboBox.getSelectedItem());
    }
    
    // Both modes end here: the element is put back into HostList and the host browser, and the
    // host table is marked as changed.
    HostList.getInstance().add(this.hostElement);
    Mediator.getInstance().getHostListManager().getBrowser().addEntry(this.hostElement, true);
    
    Mediator.getInstance().getHostListManager().getBrowser().getEventTable().setEntriesChanged(true);
    
    // Only a selected host is registered as a network node, added to the system table and sent a
    // status poll at its address.
    if (((Boolean)this.hostElement.getColumnData(HostElement.SELECTED_COLUMN)).booleanValue()) {
      NetworkNodeManager.getInstance().addNetworkNode(address, hostName);
      Mediator.getInstance().getSystemManager().getBrowser().addEntry(new SystemElement(this.hostElement), true);
      
      Mediator.getInstance().getSystemManager().sendStatusPollMessage(address);
    }
    AddHostDialog_WindowClosing(null);
  }
  
  void cancelButton_actionPerformed(ActionEvent event)
  {
    AddHostDialog_WindowClosing(null);
  }
  
  // Accepts only digits and dots.
  private class IPAddressDocument
    extends PlainDocument
  {
    public void insertString(int offset, String text, AttributeSet attributes)
      throws BadLocationException
    {
      if (text == null) {
        return;
      }
      for (int i = 0; i < text.length(); i++) {
        char c = text.charAt(i);
        if ((!Character.isDigit(c)) && 
          (c != '.')) {
          Toolkit.getDefaultToolkit().beep();
          return;
        }
      }
      super.insertString(offset, text, attributes);
    }
  }
}
