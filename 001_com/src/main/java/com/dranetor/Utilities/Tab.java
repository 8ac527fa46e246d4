package com.dranetor.Utilities;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * A panel that frames a card-layout content panel and draws a TabBar along its top or bottom edge.
 * The layout is null, so every position comes from relayout().
 */
public class Tab extends JPanel
{
	private Insets insets;
	private int tabPlacement;	
	private boolean initFailed = false;
	private TabBar tabBar;
	private JPanel contentPanel;
	private Dimension contentSize;
	private Dimension lastSize;
	private int tabHeight;
	
	private static final int DEFAULT_TAB_HEIGHT = 15;
	private static final int DEFAULT_INSET = 10;
	
	/*-------------------------------------------------------------.
	|  Public Tab constants.                                       |
	`-------------------------------------------------------------*/
	public static final int TOP = 0;
	public static final int BOTTOM = 1;
	/**
	 * Placement styles with rectangular or rounded tabs.
	 */
	public static final int RECT_TOP = 2;
	public static final int RECT_BOTTOM = 3;
	public static final int ROUNDED_TOP = 4;
	public static final int ROUNDED_BOTTOM = 5;		

	/*======================================================================
	||  Constructors                                                       ||
	======================================================================*/
	/**
	 * Constructor which creates a tab whose placement is taken from the
	 * given tab bar.
	 */
	public Tab(TabBar tabbar)
	{
		// The tab bar must already report its placement here, because applyInsets() decides from
		// it which side gets the tab height.
		initialize(tabbar);
	}
	
	/*----------------------------------------------------------------------
	|  Tab.initialize                                                      |
	`----------------------------------------------------------------------*/
	private void initialize(TabBar tabBar)
	{
		this.tabBar = tabBar;
		// The height must be set before applyInsets(), which adds it to the top or bottom inset.
		tabHeight = DEFAULT_TAB_HEIGHT;
		tabPlacement = tabBar.tabPlacement();
		applyInsets(DEFAULT_INSET,DEFAULT_INSET,DEFAULT_INSET,
							   DEFAULT_INSET);
		// No layout manager is used. The content panel and tab bar are placed by relayout() on
		// every size change.
		setLayout(null);
		
        contentPanel = new JPanel();
		contentPanel.setLayout(new CardLayout());
		add(contentPanel);
		contentPanel.setLocation(insets.left + 2, insets.top + 2);
		contentSize = new Dimension(0,0);
		lastSize = new Dimension(0,0);
		// This must come after the CardLayout is installed, because setTabbedPanel() casts the
		// layout to CardLayout. Once the bar is attached, its font, pad, slant and offset setters
		// refuse changes.
		this.tabBar.setTabbedPanel(contentPanel);
		addListeners();
	}

	/*----------------------------------------------------------------------
	|  Tab.addListeners                                                    |
	`----------------------------------------------------------------------*/
	private void addListeners()
	{
        // create a mouse listener to listen for clicks
        // on the tab bar
        addMouseListener(new MouseAdapter()
        {
           public void mousePressed(MouseEvent e)
           {
              Point pt = e.getPoint();
              handleClick((int) pt.getX(), (int) pt.getY());
           }
        });
	}
		
	/*---------------------------------------------------------------------
	|  Custom Tab Interface                                                 |
	`----------------------------------------------------------------------*/
	/**
	 * Retrieve the tab bar associated with this tab.
	 * 
	 * @return The tab bar
	 */
	public TabBar getTabBar() { return tabBar; }

	// These methods relayout the Tab
	/**
	 * Change the size.
	 */
	public void setBounds(int x, int y, int width, int height)
	{
		// Every size change goes through relayout(). It recomputes everything from the insets and
		// the given size, so running it more than once is harmless.
		super.setBounds(x, y, width, height);
		relayout(width, height);
	}

	/**
	 * Change the size.
	 */
	public void setSize(Dimension d)
	{
		super.setSize(d);
		relayout(d.width, d.height);
	}

	/**
	 * Change the size.
	 */
	public void setSize(int width, int height)
	{
		super.setSize(width, height);
		relayout(width, height);
	}

	/**
	 * Relayout the Tab based on size.
	 */
	public void relayout(int width, int height)
	{
		// This only records the size. The layout below runs whether or not the size changed.
		if((width==lastSize.width)&&(height==lastSize.height))
		{
			// nothing has changed, do nothing.
		}
		else
		{
			// the view has been resized, remember the new size.
			lastSize.width = width;
			lastSize.height = height;		
		}
		// The content panel sits 2 px inside the insets, with 1 px more kept free on the far side.
		// Example: width 200 with left and right insets of 10 gives 200-10-2-10-1 = 177.
		contentSize.width = width - insets.left - 2 - insets.right - 1;
		contentSize.height = height - insets.top - 2 - insets.bottom - 1;
		contentPanel.setBounds(insets.left + 2, 
								insets.top+ 2, 
								contentSize.width, 
								contentSize.height);
		contentPanel.getLayout().layoutContainer(contentPanel);
		int tabBarY = 0;
		switch(tabPlacement)
		{
			case Tab.TOP:
			case Tab.RECT_TOP:
			case Tab.ROUNDED_TOP:
				// The bar sits just above the content frame. Example: top inset 25 (10 + tab
				// height 15) gives 25-15-1 = 9.
				tabBarY = insets.top - tabHeight - 1;
				break;
				
			case Tab.BOTTOM:
			case Tab.RECT_BOTTOM:
			case Tab.ROUNDED_BOTTOM:
				// Example: top inset 10, content height 112 gives a bar at y 128, below the frame.
				tabBarY =
					insets.top			// relative to parent window
					+ contentSize.height	// now at bottom of page
					+ 6;				// offset down from page
					break;
			default:
				// unknown placement
				initFailed = true;
				break;
		}
		// The width matches the 3D frame drawn in paintComponent(), which starts at insets.left-1
		// and is contentSize.width+5 wide.
		tabBar.reshape(insets.left - 1,
					  tabBarY,
					  contentSize.width + 5,
					  tabHeight);
		revalidate();
	}

	/*----------------------------------------------------------------------
	|  Tab.isOpaque                                                        |
	|  Tab.paintComponent                                                  |
	`----------------------------------------------------------------------*/
	public boolean isOpaque()
	{
		// Reporting opaque is valid because paintComponent() fills the whole area with the
		// background before drawing.
		return true;
	}

	public void paintComponent(Graphics g)
	{
		if (initFailed)
		{
			System.err.println("Tab.paint: initialization failed, can't paint.");
			return;
		}

		g.setColor(getBackground());
		g.fillRect(0,0, getSize().width, getSize().height);
  		
		if (g instanceof Graphics2D) 
		 	((Graphics2D)g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                 RenderingHints.VALUE_TEXT_ANTIALIAS_ON);  
	  
		// draw a rect around the active card
		g.setColor(Color.lightGray);

		// This frame is drawn 3 px outside the content panel. Example: left inset 10 and content
		// width 177 cover x 9..191.
		g.draw3DRect(insets.left-1,insets.top-1,contentSize.width+5, 
						contentSize.height+5,true);

		// The two black lines sit one pixel past the frame's right and bottom edges (x 192 in the
		// example above), giving a shadow edge.
		g.setColor(Color.black);    
		// outer bottom line of rectangle
		g.drawLine(insets.left, insets.top+2+contentSize.height+3,
						insets.left+2+contentSize.width+3,insets.top+2+contentSize.height+3);
  
		// outer right line of rectangle
		g.drawLine(insets.left + 2 + contentSize.width + 3,insets.top,
						   insets.left + 2 + contentSize.width + 3,
						   insets.top+2+contentSize.height+3);
  
		// The tabs are painted last, so they overlap the frame.
		tabBar.paint(g);
	}

	public Dimension getMinimumSize()
	{
		Dimension contentDim = contentPanel.getMinimumSize();
		// The tab height is already part of the insets, so it is not added again here.
		int w = insets.left + contentDim.width + insets.right;
		int h = insets.top + contentDim.height + insets.bottom;
		return new Dimension(w,h);
	}

	public Dimension getPreferredSize()
	{
		Dimension contentDim = contentPanel.getPreferredSize();
		// relayout() keeps 2 px before and 1 px after the content panel on each axis.
		int w = insets.left + contentDim.width + insets.right + 3;
		int h = insets.top + contentDim.height + insets.bottom + 3;
		return new Dimension(w,h);
	}

	/*----------------------------------------------------------------------
	|  Tab.handleClick                                                     |
	`----------------------------------------------------------------------*/
	/**
	 * handleClick(x, y) is called from the mouselistener added by
	 * this Tab class in addListeners().  The point is the location
	 * of the mouse-click
	 *
	 * @param x horizontal location of the mouse-click
	 * @param y vertical location of the mouse-click
	 */
	void handleClick(int x, int y)
	{
		// handleClick will be called every time a click occurs on the tab
		if(tabBar.clicked(x, y))
		{
			// The bar returns true from clicked() only when its display changed, so other clicks
			// cause no repaint.
			repaint();
		}
	}

	/*----------------------------------------------------------------------
	|  Tab.resizeToCurrent                                                 |
	`----------------------------------------------------------------------*/
	/**
	 * Relayout the tab while retaining the current size.
	 */
	private void resizeToCurrent()
	{
		setSize(getSize());
	}

	/*------------------------------------------------------------------------
	|  Custom settings.                                                       |
	`------------------------------------------------------------------------*/
	/**
	 * Changes the height of the tab.
	 *
	 * @param height the height of the tab
	 */
	public void setTabHeight(int height)
	{
		// Zero or negative heights are rejected with a message, and the tab is left unchanged.
		if (height > 0)
		{
			// The current insets include the old tab height on the tab side; remove it first.
			int oldHeight = tabHeight;
			boolean onTop = tabPlacement == TOP || tabPlacement == RECT_TOP || tabPlacement == ROUNDED_TOP;
			tabHeight = height;
			applyInsets(insets.top - (onTop ? oldHeight : 0), insets.left,
						insets.bottom - (onTop ? 0 : oldHeight), insets.right);
			// This relays out at the current size so the content panel and bar move to match the
			// new insets.
			resizeToCurrent();
		}
		else
			System.err.println("Tab.setTabHeight: tab height must be greater than 0.");
	}

	/**
	 * Retrieves the height of the tab
	 *
	 * @return The tab height
	 */
	public int tabHeight() { return tabHeight; }

	/*------------------------------------------------------------------------
	|  Tab.applyInsets                                                        |
	`------------------------------------------------------------------------*/
	/**
	 * Re-initializes the insets.
	 * <p>
	 * These insets (top, left, bottom, and right) define the location
	 * of the active tabbed panel relative to the entire compound component.
	 * The tab height is added on the side where the tabs are placed.
	 * </p>
	 * @param top the top inset
	 * @param left the left inset
	 * @param bottom the bottom inset
	 * @param right the right inset
	 * @see Tab#setInsets
	 * @see Tab
	 */
	private void applyInsets(int top, int left, int bottom,int right)
	{
		// Example: with top placement, insets of 10 each and a tab height of 15 give Insets(25,
		// 10, 10, 10).
		switch (tabPlacement)
		{
			case Tab.TOP:
			case Tab.RECT_TOP:
			case Tab.ROUNDED_TOP:
			    insets = new Insets(top + tabHeight, left, bottom, right);
				break;
			case Tab.BOTTOM:
			case Tab.RECT_BOTTOM:
			case Tab.ROUNDED_BOTTOM:
			    insets = new Insets(top, left, bottom + tabHeight, right);
				break;
			default:
				// On an unknown placement the insets field is not assigned, and painting is
				// disabled through initFailed.
				System.err.println("Tab.init: bad value for tabPlacement.");
				initFailed = true;
				break;
		}
	}

	/*------------------------------------------------------------------------
	|  Tab.setInsets                                                          |
	`------------------------------------------------------------------------*/
	/**
	 * Changes the insets.
	 * <p>
	 * Changes to the insets are done using this method.
	 * </p>
	 * @param top the top inset
	 * @param left the left inset
	 * @param bottom the bottom inset
	 * @param right the right inset
	 */
	public void setInsets(int top, int left, int bottom,int right)
	{
		// The values passed in exclude the tab height; applyInsets() adds it on the tab side.
		applyInsets(top, left, bottom, right);
		resizeToCurrent();
	}

	/*------------------------------------------------------------------------
	|  Tab.insets                                                             |
	`------------------------------------------------------------------------*/
	/**
	 * Retrieve the current insets.
	 *
	 * @see Tab#setInsets
	 * @see Tab
	 */
	public Insets getInsets() { return insets; }

	/*------------------------------------------------------------------------
	|  Tab Page Manipulation                                                  |
	`------------------------------------------------------------------------*/
	/**
	 * Add a tab with the specified label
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
		return tabBar.addTab(label, title, component, canDelete);
	}

	/**
	 * Remove the tab with the specified ID
	 * <p>
	 * Removes the tab with the ID <code>title</code>.  It frees resources
	 * used by the tab.
	 * </p>
	 * @param title the identifying string of the tab
	 * @return true if successful, false otherwise
	 */
	public boolean removeTab(String title)
	{
		// getTabN() returns -1 for an unknown title, which removeTab(int) rejects with false.
		return removeTab(tabBar.getTabN(title));
	}

	/**
	 * Remove the specified tab
	 * <p>
	 * Removes the provided tab handle.  It frees resources
	 * used by the tab.
	 * </p>
	 * @param component the component identified by the tab
	 * @return true if successful, false otherwise
	 */
	public boolean removeTab(Component component)
	{
		return removeTab(tabBar.getTabN(component));
	}

	/**
	 * Remove the tab at the specified index
	 * <p>
	 * Removes the tab with the index <code>n</code>.  It frees resources
	 * used by the tab.
	 * </p>
	 * @param n the index of the tab
	 * @return true if successful, false otherwise
	 */
	public boolean removeTab(int n)
	{
		if(n >= 0 && n < tabBar.getTabCount())
		{
			// The bar keeps the current index pointing at a remaining tab; showTab() below then
			// brings its card to the front. With no tabs left, showTab() returns false.
			tabBar.removeTab(n);
			revalidate();
			// show the tab that is current after the removal
			showTab(getCurrentTabN());
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Gets the tab text of the identified tab.
	 *
	 * @param n the tab number
	 * @return the tab text
	 */
	public String getTabName(int n)
	{
		return tabBar.getTabName(n);
	}

	/**
	 * Sets the tab text of the identified tab.
	 *
	 * @param n the index of the tab to change
	 * @param label the text to use in the label
	 */
	public void setTabName(int n, String label)
	{
		tabBar.setTabName(n, label);
		// A new label changes the tab widths, so the whole bar is redrawn.
		repaint();
	}

	/**
	 * Gets the tab title/identifier of the identified tab.
	 *
	 * @param n the index of the tab to retrieve
	 * @return the title of the identified tab
	 */
	public String getTabID(int n)
	{
		return tabBar.getTabID(n);
	}

	/**
	 * View the tab with the specified ID
	 * <p>
	 * Views the tab with the ID <code>title</code>.  The specified
	 * tab will be made active and drawn as the active tab.
	 * </p>
	 * @param title the identifying string of the tab
	 * @return true if successful, false otherwise
	 */
	public boolean showTab(String title)
	{
		return showTab(tabBar.getTabN(title));
	}

	/**
	 * View the specified tab
	 * <p>
	 * Views the provided tab handle.  The specified
	 * tab will be made active and drawn as the active tab.
	 * </p>
	 * @param component the component identified by the tab
	 * @return true if successful, false otherwise
	 */
	public boolean showTab(Component component)
	{
		return showTab(tabBar.getTabN(component));
	}

	/**
	 * View the tab at the specified index
	 * <p>
	 * Views the specified tab.  The specified
	 * tab will be made active and drawn as the active tab.
	 * </p>
	 * @param n the index of the tab to retrieve
	 * @return true if successful, false otherwise
	 */
	public boolean showTab(int n)
	{

		// An index of -1 from the title or component lookups fails this check, and nothing is
		// shown.
		if(n >= 0 && n < tabBar.getTabCount())
		{
			// Observers are notified inside the bar's showTab().
			tabBar.showTab(n);
			repaint();
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Retrieve the index of the visible tab
	 *
	 * @return the tab index
	 */
	public int getCurrentTabN()
	{
		return tabBar.getCurrentTabN();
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
		tabBar.addObserver(tToAdd);
	}

	/*----------------------------------------------------------------------
	|  Observer Functions.                                                 |
	`----------------------------------------------------------------------*/	
	public void removeObserver(TabObserver o) 
	{
	  	tabBar.removeObserver(o);
	}
}
