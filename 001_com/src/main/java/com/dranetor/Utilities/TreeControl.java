package com.dranetor.Utilities;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A hierarchical control class.
 * <p>
 * The control paints a tree of nodes and forwards mouse events
 * to them.  It keeps track of user interaction in a tree
 * structure.
 * </p>
 */

public class TreeControl  extends JComponent 
{
	// the root of the displayed tree
	TreeNode rootNode;
	Insets insets;
	int placement;           // left, right, pop-up, etc.
	boolean initFailed;
	ClickManager clickManager;

	//the space from the children to the upper left corner of a cell
	int padding;	

	static final int PLACEMENT_LEFT = 0;
	static final int DEFAULT_INSET = 20;
	static final int PLACEMENT_RIGHT = 2;


	/**
	 * Constructor
	 */

	public TreeControl()
	{
		placement = PLACEMENT_LEFT;
		initialize();
	}
	
	TreeControl(int tree_P)
	{
		placement = tree_P;
		switch ( placement)
		{
		case PLACEMENT_LEFT:
		{
			initialize();
			break;
		}
		default:
		{
			// For any placement but PLACEMENT_LEFT, initialize() is skipped, so there is no
			// ClickManager, no insets and no listeners. Painting is disabled.
			initFailed = true;
			System.err.println("Tree: only LEFT placements is available ");
		}
		}
	}

    private void initialize()
    {
        rootNode = null;
        initFailed = false;

        // The ClickManager is created before the listeners are added, so any event already has
        // one.
        clickManager = new ClickManager();

        resetInsets(DEFAULT_INSET,  DEFAULT_INSET, 
                    DEFAULT_INSET, DEFAULT_INSET);
        addListeners();
    }

	/**
	 * Add the listeners required for the TreeNode to properly handle events
	 */
	private void addListeners()
	{
		addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e)
				{
				  mouseDown(e);
				}
				public void mouseReleased(MouseEvent e)
				{
					mouseUp(e);
					// The node click runs in mouseUp() before the event is consumed, so expansion
					// happens before repainting.
					e.consume();
				}
			});

	}
	
	/**
	 * Handle clicks. This delegates handling of clicks to the 
	 * <code>TreeNode</code> which was responsible for the hierarchy.
	 * <p>
	 * clickAt(x, y) is called from mouseUp().  This allows the nodes
	 * to handle their expansion/contraction <i>before</i> actually 
	 * painting anything.
	 *
	 * @param x horizontal location of the click
	 * @param y vertical location of the click
	 */	
	boolean clickAt(int x,int y)
	{	
		if(rootNode != null)
			return rootNode.click(x,y);
		else
			return false;
	}

	/**
	 * Handle mouse double-clicks.  This method delegates the double
	 * click to the nodes to see if one of them has the content
	 * double clicked.  This allows the node content to do something.
	 * <p>
	 * doubleClickAt(x, y) is called from mouseDown() when the
	 * click count is two.
	 *
	 * @param x horizontal location of the click
	 * @param y vertical location of the click
	 */	
	boolean doubleClickAt(int x,int y)
	{	
		if(rootNode != null)
			return rootNode.doubleClick(x,y);
		else
			return false;
	}

    public ClickManager getClickManager()
    {
        return clickManager;
    }

    public void setClickManager(ClickManager manager)
    {
        clickManager = manager;
    }

    public NodeContent getSelectedNodeContent()
    {
        return clickManager.getSelectedNodeContent();
    }
    
    public TreeNode getSelectedTreeNode()
    {
        return findTreeNodeWith(getSelectedNodeContent());
    }

	public TreeNode findTreeNodeWith(NodeContent nc)
	{
		if(rootNode == null || nc==null)
		{
			return null;
		}
		return rootNode.findTreeNodeWith(nc);
	}

	/*-------------------------------------------------------------------------
    |  Standard component overrides for event handling.                        |
    -------------------------------------------------------------------------*/
	public void mouseUp(MouseEvent e)
	{
		if(clickAt(e.getX(), e.getY()))
		{
			// we have to repaint the tree structure
			repaint();
		}
        
		// forward the mouse up event to any tree node that
		// may be interested
		Event ne = new Event(e.getComponent(), 0L, Event.MOUSE_UP,
                             e.getX(), e.getY(), 0, e.getModifiers());
		// The legacy Event constructor takes no click count, so it is copied afterwards.
		ne.clickCount = e.getClickCount();
		if(rootNode != null && rootNode.handleEvent(ne))
		{
			// we have to repaint the tree structure
			repaint();
		}

	}

	public void mouseDown(MouseEvent e)
	{
		// The double-click is handled first; the MOUSE_DOWN event is still forwarded to the nodes
		// in every case.
		if(e.getClickCount() == 2)
		{
			if(doubleClickAt(e.getX(), e.getY()))
			{
				// we have to repaint the tree structure
				repaint();
			}
		}
		Event ne = new Event(e.getComponent(), 0L, Event.MOUSE_DOWN,
                             e.getX(), e.getY(), 0, e.getModifiers());
		ne.clickCount = e.getClickCount();
		if(rootNode != null && rootNode.handleEvent(ne))
		{
			// we have to repaint the tree structure
			repaint();
		}

	}

	public void setSize(Dimension d)
	{
		setSize(d.width, d.height);
	}	

	public void setSize(int width, int height)
	{
		// The size is applied even after a failed init; only the message is added.
		super.setSize(width, height);
		if (initFailed)
		{
			System.err.println("Tree.resize: initialization failed, can't resize.");
			return;
		}
		
	}

	public void paintComponent(Graphics g)
	{
		if (initFailed)
		{
			System.err.println("Tree.paint: initialization failed, can't paint.");
			return;
		}
		
		// With no root nothing is painted, not even the background.
		if(rootNode != null)
		{

		  	if (g instanceof Graphics2D) 
		 		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                 RenderingHints.VALUE_TEXT_ANTIALIAS_ON);  

			rootNode.paint(g, insets.left, insets.top, 0, Integer.MAX_VALUE);
		}
	}

	/**
	 * Refresh the size of the container.
	 */
	private void refreshSize()
	{
		// This re-applies the current size so the setSize() override runs after the insets change.
		setSize(getSize());
	}

    public TreeNode getRootNode()
    {
        return rootNode;
    }

	/**
	 * Sets the root node of the tree.
	 */
	public synchronized void setRootNode(TreeNode tree)
	{
		rootNode = tree;
	}

	public synchronized boolean removeRootNode()
	{
		rootNode = null;
		return true;
	}

	/**
	 * Recalculates the insets.
	 * <p>
	 * A tree does not really have insets, but this method helps to get the
	 * insets in the good location based on directions.
	 * </p>
	 * @param top an int
	 * @param left an int
	 * @param bottom an int
	 * @param right an int
	 */
	private void resetInsets(int top, int left, int bottom,int right)
	{
		switch ( placement) {
			case PLACEMENT_LEFT:
			    insets = new Insets(top, left, bottom, right);
				break;
			// Setting any placement but PLACEMENT_LEFT with setPlacement() makes the next
			// setInsets() end up here, which disables painting.
			default:
				System.err.println("Tree.resetInsets: invalid treePlacement.");
				initFailed = true;
				break;
		}
	}

    public void setInsets(int top, int left, int bottom, int right)
	{
		resetInsets(top, left, bottom, right);
		refreshSize();
	}
	
	
	/**
	 * The field itself is returned, so changing it changes where the tree paints.
	 */
	public Insets getInsets() { return insets; }
	


	int placement() { return placement; }      // return Left, right, pop-up etc.
	void setPlacement(int placement_P) {placement = placement_P;}

	public void setPadding(int padding_P) {padding = padding_P;}
	public int getPadding() {return padding;}
}
