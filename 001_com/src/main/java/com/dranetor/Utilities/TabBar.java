package com.dranetor.Utilities;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * The bar of tabs belonging to a tabbed panel.
 * <p>
 * Each tab is associated with a page in a card-layout panel.
 * Only one page is visible at a time; selecting a tab makes the
 * corresponding page visible.  Subclasses draw the tabs.
 * </p>
 */
public abstract class TabBar
{

	/*------------------------------------------------------------------------
    |  Settings.                                                              |
    -------------------------------------------------------------------------*/
	private Vector tabTitles = new Vector(); // the tab labels
	private Vector tabIds = new Vector();    // the tab id's
	private Vector tabPages = new Vector();  // the panels associated with each tab
	private Vector tabCloseable = new Vector(); // flags for closeable tabs
	private JComponent tabbedPanel = null;		// The component that contains
												// the pages BEHIND the tabs
	private CardLayout cl = null;					// The layout for tabbedPanel

	protected int current_ = 0;   // current tab index
	protected int y_ = 0;   // y offset of the container        
	protected int x_ = 0;   // x offset of the container in the parent window
	protected Dimension size_ = null; // the width and height of the container	

	protected int tabOffset_ = 5;           // space between the container border and
										   // a tab
	protected int tabPad_ = (int)Math.ceil(2);       // padding on the tab labels (pixels)
	protected int slant_ = 2;	// relative tab slant

	private String fontFamilyName = "Dialog";     // family of the font used on the tabs
	private int fontStyleValue = 0;      // style of the font used on the tabs
	private int fontSizeValue = 12;       // size of the font used on the tabs 
	protected int closeWidth_ = 8;          // the width of the 'x' which appears on a closeable tab
	protected int closePad_ = 4;           // the distance from the end of the text to the 'x'
	protected Color closeColour_ = Color.black;      // the color of the 'x'
	protected Font font_ = new Font(fontFamilyName, fontStyleValue ,fontSizeValue);
	protected FontMetrics fontMetrics_ = null;          // metrics for the current font
	protected int fontHeight_ = 0;       // height of the font as retrieved from fontMetrics_
	protected int fontDescent_ = 0;      // descent of the font as retrieved from fontMetrics_
	
	static final int DEFAULT_TAB_OFFSET = 5;
	static final int DEFAULT_SLANT = 2;
	static final int DEFAULT_FONT_SIZE = 12;
	static final int DEFAULT_TAB_PAD = (int)Math.ceil(DEFAULT_FONT_SIZE / 6.0);
	static final String DEFAULT_FONT_FAMILY = "Dialog";
	static final int DEFAULT_FONT_STYLE = 0;
	static final int DEFAULT_CLOSE_WIDTH = 8;
	static final int DEFAULT_CLOSE_PAD = 4;
	static final Color DEFAULT_CLOSE_COLOUR = Color.black;

   /*------------------------------------------------------------------------
    |  Observer stuff.                                                        |
    -------------------------------------------------------------------------*/
	private Vector observers = new Vector();

	/**
	 * Constructor
	 */
	protected TabBar()
	{
	}
	
	/*------------------------------------------------------------------------
	|  TabBar.paint                                                           |
	`------------------------------------------------------------------------*/
	/**
	 * Paints the tabs.
	 * <p>
	 * The unselected tabs are drawn first, the selected tab last.
	 * </p>
	 * @param g the graphics of the component
	 */
	protected void paint(Graphics g)
	{
		// Nothing is drawn until size_ is set.
		if (size_ == null) return;

		g.setFont( font_);

		// the font metrics are retrieved on the first paint
		if (fontMetrics_ == null) {
			// The metrics are cached from the first Graphics. The font setters refuse changes once
			// the bar is attached, so these values stay valid.
			fontMetrics_ = g.getFontMetrics();
			fontHeight_ = fontMetrics_.getHeight();
			fontDescent_ = fontMetrics_.getMaxDescent();
		}
		// cursor used to place tab
		int cursor = tabOffset_;        
		int selectedCursor = cursor; // this is where the selected tab would 
							   // start 

		// iterate over the tabs drawing the ones which aren't selected
		// and computing the position of the selected tab
		for (int n = 0; n < tabTitles.size(); n++)
		{
			if ( n == current_)
			{
				// postpone drawing the selected tab until all the
				// other tabs have been drawn so it doesn't get obscured
				selectedCursor = cursor;
				// The space reserved here for the selected tab must equal the width paintTab()
				// gives it, or the tabs after it overlap or leave a gap.
				cursor += textWidth(getTabName(n));
				if(canClose(n))
				{
					// add extra room for the 'x'
					cursor += closePad_ + closeWidth_;
				}
			}
			else
			{
				// draw the tabs which are NOT selected
				cursor = paintTab(g, getTabName(n), canClose(n), cursor, false);
			}
		}
                
		// draw the selected tab last
		if(tabTitles.size() > 0)
		{
			// This is reached only when there is at least one tab. current_ must then be a valid
			// index.
			paintTab(g, getTabName(current_), canClose(current_), selectedCursor, true);
		}

	}

	/**
	 * Draw a tab
	 *
	 * @param g the graphics for the tab bar
	 * @param tabLabel the tab's label
	 * @param drawX whether to draw an 'x'
	 * @param leftEdge the left edge of the tab (in px)
	 * @param active true if the tab is active
	 *
	 * @return int - the right edge of the tab
	 */
	protected abstract int paintTab(Graphics g, String tabLabel, boolean drawX, int leftEdge, boolean active);

	public void setTabbedPanel(JComponent newPanel)
	{
		tabbedPanel = newPanel;
		// The panel must already use a CardLayout, or this cast throws.
		cl = (CardLayout)tabbedPanel.getLayout();
	}

	protected Color pageColor() { return tabbedPanel.getBackground(); }

	public void setTabOffset(int offset)
	{
		if (cl != null)
		{
			System.err.println("TabBar.setTabOffset: tab offset must be set before passing tab bar to Tab.");
			return;
		}
		// A negative offset is rejected with a message, and the old offset is kept.
		if (offset >= 0)
			tabOffset_ = offset;
		else
		{
			System.err.println("TabBar.setTabOffset: tab offset must be set before passing tab bar to Tab.");
		}
	}

	public int tabOffset() { return tabOffset_; }

	public void setFontSize(int size)
	{
		if (cl != null)
		{
			System.err.println("TabBar.setFontSize: font size must be set before passing tab bar to Tab.");
			return;
		}
		if (size >= 0)
		{
			fontSizeValue = size;
			// The pad follows the font size. Example: size 18 gives ceil(18/6.0) = 3. Because cl
			// is still null here, setTabPad() accepts the value.
			setTabPad((int)Math.ceil(fontSizeValue / 6.0));
			font_ = new Font(fontFamilyName, fontStyleValue, fontSizeValue);
		}
		else
			System.err.println("TabBar.setFontSize: font size must be a positive whole number.");
	}

	public int fontSize() { return fontSizeValue; }

	public void setFontFamily(String familyName)
	{
		if (cl != null)
		{
			System.err.println("TabBar.setFontFamily: font family must be set before passing tab bar to Tab.");
			return;
		}
		fontFamilyName = familyName;
		font_ = new Font(fontFamilyName, fontStyleValue, fontSizeValue);
	}

	public String fontFamily() { return fontFamilyName; }

	public void setFontStyle(int style)
	{
		if (cl != null)
		{
			System.err.println("TabBar.setFontStyle: font style must be set before passing tab bar to Tab.");
			return;
		}
		// The style uses the java.awt.Font style constants; 0 is Font.PLAIN.
		fontStyleValue = style;
		font_ = new Font(fontFamilyName, fontStyleValue, fontSizeValue);
	}

	public int fontStyle() { return fontStyleValue; }

	public void setTabPad(int pad)
	{
		if (cl != null)
		{
			System.err.println("TabBar.setTabPad: tab padding must be set before passing tab bar to Tab.");
			return;
		}
		if (pad >= 0)
			tabPad_ = pad;
		else
			System.err.println("TabBar.setTabPad: tab padding must be a positive whole number.");
	}

	public int tabPad() { return tabPad_; }

	public void setSlant(int newSlant)
	{
		if (cl != null)
		{
			System.err.println("TabBar.setSlant: slant of tab sides must be set before passing tab bar to Tab.");
			return;
		}
		if (newSlant >= 0)
		{
			slant_ = newSlant;
		}
		else
			System.err.println("TabBar.setSlant: slant must be a positive whole number.");
	}

	int slant() { return slant_; }

	public void setCloseColour(Color c) { closeColour_ = c; }

	Color closeColour() { return closeColour_; }


	/**
	 * Add a tab the hard way
	 * <p>
	 * The tab is labelled with <code>label</code>.  <code>title</code>
	 * provides an identifier for the tab which can be used to identify or 
	 * select or get information about the tab.
	 * </p>
	 * @param label the label for the tab.
	 * @param title a string which identifies the tab
	 * @param component the component for the tab
	 * @param canDelete whether the tab should be removable
	 * @return the index of the tab
	 */
	public int addTab(String label, String title,
						 Component component, boolean canDelete)
	{
		// The id is the CardLayout name used later by showTab(). The page joins the panel before
		// the lists, and the returned index is always that of the last tab.
		tabbedPanel.add(title, component);
		tabTitles.addElement(label);
		tabIds.addElement(title);
		tabPages.addElement(component);
		tabCloseable.addElement(canDelete?Boolean.TRUE:Boolean.FALSE);
		return getTabCount() - 1;
	}

	public void removeTab(int n)
	{
		// There is no bounds check here; Tab.removeTab(int) checks first. tabClosing observers are
		// not notified.
		tabbedPanel.remove(getTabPage(n));
		tabTitles.removeElementAt(n);
		tabIds.removeElementAt(n);
		tabPages.removeElementAt(n);
		tabCloseable.removeElementAt(n);
		// This keeps current_ on a remaining tab. Example: current 2, remove 1, and current
		// becomes 1. Remove 2 instead, and the previous tab (1) is current. Current 0 stays 0.
		if(current_ >= n && current_ > 0)
		{
			current_--;
		}
	}

	public void showTab(int n)
	{
		// No bounds check is made here. current_ is updated before observers run, so they see the
		// new index.
		cl.show(tabbedPanel, getTabID(n));
		current_ = n;
		tabSelected(current_);
	}

	/**
	 * Gets the tab text of the identified tab.
	 *
	 * @param n the tab number
	 * @return the tab text
	 */
	public String getTabName(int n)
	{
		return (String)tabTitles.elementAt(n);
	}

	/**
	 * Sets the tab text of the identified tab.
	 *
	 * @param n the index of the tab to change
	 * @param label the text to use in the label
	 */
	public void setTabName(int n, String label)
	{
		tabTitles.setElementAt(label, n);
	}

	/**
	 * Gets the tab title/identifier of the identified tab.
	 *
	 * @param n the index of the tab to retrieve
	 * @return the title of the identified tab
	 */
	public String getTabID(int n)
	{
		return (String)tabIds.elementAt(n);
	}

	protected Component getTabPage(int n)
	{
		return (Component)tabPages.elementAt(n);
	}

	/**
	 * Retrieve the index of the specified tab
	 *
	 * @param title the identifying string of the tab
	 */
	public int getTabN(String title)
	{
		// This returns the first matching id, or -1 when none matches.
		return tabIds.indexOf(title);
	}

	public int getTabN(Component tab)
	{
		return tabPages.indexOf(tab);
	}

	public int getTabCount()
	{
		return tabTitles.size();
	}

	/**
	 * Retrieve the index of the visible tab
	 *
	 * @return the tab index
	 */
	public int getCurrentTabN()
	{
		return current_;
	}

	public boolean canClose(int n)
	{
		return ((Boolean)tabCloseable.elementAt(n)).booleanValue();
	}

	/**
	 * Add an observer for tab events
	 * <p>
	 * The observer will be notified by calling its tabClosing()
	 * and tabSelected() methods.  See TabObserver.
	 * </p>
	 * @see TabObserver
	 */
	public void addObserver(TabObserver tToAdd)
	{
		observers.addElement(tToAdd); 
	}

	/*----------------------------------------------------------------------
	|  Observer Functions.                                                 |
	`----------------------------------------------------------------------*/	
	public void removeObserver(TabObserver o) 
	{
	  	observers.removeElement(o); 
	}

	/*------------------------------------------------------------------------
	|  Observer support.                                                      |
	`------------------------------------------------------------------------*/
	protected void tabSelected(int n)
	{
		// clone the vector in case someone does an add or remove during notification
		Enumeration arrLocal;

		// Observers are iterated over a snapshot, so adding or removing one during notification
		// does not disturb the loop.
		arrLocal = ((Vector)observers.clone()).elements();

		while(arrLocal.hasMoreElements())
		{
			TabObserver obs = (TabObserver)arrLocal.nextElement();
			try
			{
				obs.tabSelected(n);
			}
			catch (ThreadDeath d)
			{
				// propagate death
				throw d;
			}
			catch (Throwable t)
			{
				System.err.println("Problem notifying tab observers:");
				t.printStackTrace();
			}
		}
	}

	protected void tabClosing(int n)
	{
		// clone the vector in case someone does an add or remove during notification
		Enumeration arrLocal;

		arrLocal = ((Vector)observers.clone()).elements();
		while(arrLocal.hasMoreElements())
		{
			TabObserver obs = (TabObserver)arrLocal.nextElement();
			try
			{
				obs.tabClosing(n);
			}
			catch (ThreadDeath d)
			{
				// propagate death
				throw d;
			}
			catch (Throwable t)
			{
				System.err.println("Problem notifying tab observers:");
				t.printStackTrace();
			}
		}
	}

	/**
	 * Returns the position of the tab
	 */
	public abstract int tabPlacement();

	protected abstract void reshape(int x, int y, int w, int h);
	protected abstract int textWidth(String text);

	/**
	 * The coordinates are in the owning Tab's space. Return true when the bar needs repainting.
	 */
	public abstract boolean clicked(int x, int y);
}
