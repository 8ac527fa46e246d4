package com.dranetor.Utilities;

import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * General tree node class.  Closed and open content implementations specify
 * what is displayed for the node, which may vary according to whether the
 * node is closed or open.  Each node also stores a piece of user data.  This
 * data is maintained separately from the content, so nodes with the same
 * content may be associated with distinct data.
 */
public class TreeNode
{
    /**
     * User data is kept apart from the content, so nodes sharing a NodeContent can still carry
     * different data.
     */
    protected       Object      data;

    protected NodeContent openContent    = null;
    protected NodeContent closedContent  = null;
    /**
     * Always either openContent or closedContent, chosen by state. The node starts closed.
     */
    private   NodeContent currentContent = null;
    /**
     * May be null. It is painted where a subnode slot is null, or for an open node whose subnodes
     * are still pending.
     */
    private   NodeContent gapContent     = null;

    protected TreeNode   supernode_ = null;
    /**
     * Entries may be null. Every loop skips them, and paint draws gapContent in their place.
     */
    protected Vector     subnodes;

    private   boolean     subnodesPending;
    private   boolean     state;
    /**
     * The expand/contract button box, fixed at BOX_WIDTH by BOX_HEIGHT. paint sets x and y, so
     * inside() and click() use the position from the last paint.
     */
    private   Rectangle   bounds;
    private   int         nodeIndent;
    private   int         nodePad;
    private   boolean     hidden;

    private static final int BOX_WIDTH      = 9;
    private static final int BOX_HEIGHT     = 9;
    private static final int DEFAULT_INDENT = 18;
    private static final int DEFAULT_PAD    = 4;

    public TreeNode( NodeContent openContent, NodeContent closedContent,
                     Object data, NodeContent gapContent ) {
        this.openContent   = openContent;
        this.closedContent = closedContent;
        this.gapContent    = gapContent;
        currentContent     = closedContent;
        this.data          = data;
        state              = false;
        subnodesPending    = false;
        subnodes           = new Vector();
        bounds             = new Rectangle( 0, 0, BOX_WIDTH, BOX_HEIGHT );
        nodeIndent         = DEFAULT_INDENT;
        nodePad            = DEFAULT_PAD;
        hidden             = false;
    }

    public TreeNode( NodeContent open, NodeContent closed, Object data ) {
        this( open, closed, data, null );
    }

    // Get the user data assigned to this node.
    public Object getData() {
        return data;
    }

    // Set the user data assigned to this node.
    public void setData( Object data ) {
        this.data = data;
    }

    // Return a boolean value indicating whether or not this node may have
    // subnodes later.
    public boolean willHaveSubnodesLater() {
        return subnodesPending;
    }

    // Set a boolean value indicating whether or not subnodes may later
    // become available for this node.
    public void willHaveSubnodesLater( boolean pending ) {
        subnodesPending = pending;
    }

    // Return a boolean value indicating whether or not this node is hidden.
    public boolean isHidden() {
        return hidden;
    }

    // Set a boolean value indicating whether or not this node should be
    // hidden.
    public void hide( boolean hidden ) {
        this.hidden = hidden;
    }

    // Return a boolean value indicating whether or not a point relative to
    // this tree view lies on this node's expand/contract button.
    public boolean inside( int x, int y ) {
        if ( hidden ) return false;
        return bounds.contains( x, y );
    }

    // Process a mouse event at the given point (relative to this view).
    public boolean click( int x, int y ) {
        // Without subnodes, present or pending, the node has no button, so both clicks on it and
        // its subtree are ignored.
        if ( subnodes.size() == 0  &&  !subnodesPending )
            return false;

        // Determine whether or not the point lies on this node.
        if ( !hidden  &&  bounds.contains( x, y ) ) {
            // setState switches currentContent first, so toggled() below reaches the content for
            // the new state.
            setState( !getState() );
            // If the current content is a text content, toggle the text
            // container.
            if ( currentContent instanceof TextContent ) {
                ((TextContent)currentContent).toggled();
            }
            return true;
        } else if ( getState() ) {
            // Try to handle the click in the subnodes.
            for ( int i = 0;  i < subnodes.size();  i++ ) {
                // Only an open node passes clicks down. A closed subtree is not painted, so its
                // bounds are stale.
                if ( subnodes.elementAt( i ) != null  &&
                     ((TreeNode)subnodes.elementAt( i )).click( x, y ) )
                    return true;
            }
        }
        return false;
    }

    // Process a double-click event at the given point (relative to this
    // view).
    public boolean doubleClick( int x, int y ) {
        if ( subnodes.size() == 0  &&  !subnodesPending )
            return false;

        // Determine whether or not the point lies on this node's contents.
        if ( !hidden  &&  x > bounds.x + bounds.width ) {
            // Content coordinates start at the button's right edge and vertical centre. With
            // bounds x=10, width=9, y=20, height=9, that point is cx=19, cy=24.
            int cy = bounds.y + bounds.height/2;
            int cx = bounds.x + bounds.width;
            // currentContent must be non-null here, as in handleEvent and paint.
            if ( currentContent.inside( x - cx, y - cy ) ) {

                // Update the node's state.
                setState( !getState() );
                // If the current content is a text content, toggle the text
                // container.
                if ( currentContent instanceof TextContent ) {
                    ((TextContent)currentContent).toggled();
                }
                return true;
            }
        }
        if ( getState() ) {
            // Try to handle the click in the subnodes.
            for ( int i = 0;  i < subnodes.size();  i++ ) {
                if ( subnodes.elementAt( i ) != null  &&
                     ((TreeNode)subnodes.elementAt( i )).
                        doubleClick( x, y ) )
                    return true;
            }
        }
        return false;
    }

    // Handle an AWT event.
    public boolean handleEvent( Event e ) {
        // Mouse events should only apply to this node's contents.
        if ( !hidden  &&  e.x > bounds.x + bounds.width ) {
            int cy = bounds.y + bounds.height/2;
            int cx = bounds.x + bounds.width;
            // The event is offered to the content in the same coordinates doubleClick uses.
            if ( currentContent.handleEvent( e, e.x - cx, e.y - cy ) )
                return true;
        }

        // Event was not handled by this node.  Try this node's subnodes.
        if ( getState() ) {
            // Try to handle the event in the subnodes.
            for ( int i = 0;  i < subnodes.size();  i++ ) {
                if ( subnodes.elementAt( i ) != null  &&
                     ((TreeNode)subnodes.elementAt( i )).handleEvent( e ) )
                    return true;
            }
        }
        return false;
    }

    // Return a boolean value indicating whether or not the node is open.
    // The value is true if the node is open and false if it is closed.
    public boolean getState() {
        return state;
    }

    // Update this node's state.
    public void setState( boolean st ) {
        // Setting the current state again leaves currentContent unchanged.
        if ( st == state )
            return;

        if ( st )
            // Change the node contents to the open state.
            currentContent = openContent;

        else
            // Change the node contents to the closed state.
            currentContent = closedContent;

        state = st;
    }

    // Add a subnode at the end of the subnode list.
    public synchronized void addSubnode( TreeNode node ) {
        // A null node is allowed and acts as a gap. Only non-null nodes get their supernode_ set.
        subnodes.addElement( node );
        if ( node != null )
            node.supernode_ = this;
    }

    // Insert a subnode at the given index in the subnode list.
    public synchronized void insertSubnodeAt( TreeNode node, int idx ) {
        subnodes.insertElementAt( node, idx );
        if ( node != null )
            node.supernode_ = this;
    }

    // Configure the subnode at the given index in the subnode list.
    public synchronized void setSubnodeAt( TreeNode node, int idx ) {
        subnodes.setElementAt( node, idx );
        if ( node != null )
            node.supernode_ = this;
    }

    // Remove the given node from the node list.
    public synchronized boolean removeSubnode( TreeNode node ) {
        // Removes only the first equal entry. The removed node's supernode_ is left as it was.
        return subnodes.removeElement( node );
    }

    // Paint this node and, if it is open, its subnodes.  Returns the total
    // height painted.
    public int paint( Graphics g, int x, int y, int minY, int maxY ) {
        int thisHeight = 0;
        if ( !hidden ) {
            int contentOffset = 0;

            // Draw this node's content.
            thisHeight = currentContent.getHeight( g );
            int baseline = currentContent.getBaseline( g );

            // Align this node's content with its button, using the
            // content's baseline when it has one.
            if ( baseline >= 0 ) {
                // With a baseline, the button and pad must fit above it and the pad below it. For
                // nodePad 4, button height 9, baseline 12 and content height 16: above is
                // max(13,12)=13, below is max(4,4)=4, the offset is 1 and the row is 17.
                int above = Math.max( nodePad + bounds.height, baseline );
                int below = Math.max( nodePad,  thisHeight - baseline );
                contentOffset = above - baseline;
                thisHeight = above + below;
            } else {
                // Without a baseline, the content is centred in a row at least button height plus
                // two pads tall. For 9+8=17 and content 10, the offset is 3. Taller content keeps
                // its height with offset 0.
                int height = bounds.height + 2*nodePad;
                if ( height > thisHeight ) {
                    contentOffset = (height - thisHeight)/2;
                    thisHeight = height;
                }
            }

            // Content begins after the button and two pads, e.g. x+9+8 = x+17.
            int contentX = x + bounds.width + 2*nodePad;
            currentContent.paint( g, contentX, y + contentOffset,
                                  minY, maxY );
        }

        // The node is visible if its bounding box lies between a minimum
        // and maximum height.
        boolean visible = y > maxY  ||  y + thisHeight < minY ? false : true;

        // Offset the node's vertical center.
        int nodeVPad = 2;
        int nodeHPad = 2;
        // The button is centred on the row. A hidden node has height 0, so its centre is y.
        int vcenter = y + thisHeight/2;
        int top = vcenter - bounds.height/2;

        // Update the node's bounding box.
        int left = x + nodePad + nodeVPad;
        // bounds is repositioned on every paint, e.g. x=0 with nodePad 4 gives left 6.
        bounds.x = left;
        bounds.y = top;

        // If this node has subnodes (or if they can be loaded later), then
        // draw the expand/contract button.
        int boxWidth  = bounds.width;
        // Same condition as the click guards, so a button is drawn exactly where clicks are
        // accepted.
        if ( subnodes.size() != 0  ||  subnodesPending ) {
            // Draw the box around the button.
            if ( visible  &&  !hidden )
                g.drawRect( left, top, boxWidth - 1, bounds.height - 1 );
            if ( getState() ) {
                // The node is open.  Draw the horizontal line in the box.
                if ( visible  &&  !hidden )
                    g.drawLine( left + nodeHPad, vcenter,
                                left + boxWidth - 1 - nodeHPad, vcenter );

                // Draw each of the subnodes (if any).
                int subnodeX = x;
                // Children of a hidden node are not indented, so they show at that node's level.
                if ( !hidden ) subnodeX += nodeIndent;
                int subnodeY = y + thisHeight;
                int subnodeHeight;
                if ( subnodes.size() != 0 ) {
                    for ( int i = 0;  i < subnodes.size();  i++ ) {
                        if ( subnodes.elementAt( i ) != null ) {
                            subnodeHeight = ((TreeNode)subnodes.elementAt( i ))
                                                .paint( g, subnodeX, subnodeY,
                                                        minY, maxY );
                            subnodeY += subnodeHeight;
                        } else {
                            // Paint a gap in the tree view by drawing the gap
                            // content.
                            if ( gapContent != null ) {
                                gapContent.paint( g, subnodeX, subnodeY,
                                                  minY, maxY );
                                subnodeY += gapContent.getHeight( g );
                            }
                        }
                    }
                } else {
                    // The node does not yet know about its subnodes, so
                    // display a gap in the tree view.
                    if ( gapContent != null ) {
                        gapContent.paint( g, subnodeX, subnodeY, minY, maxY );
                        subnodeY += gapContent.getHeight( g );
                    }
                }
                // An open node returns its own row plus everything painted below it.
                return subnodeY - y;
            } else {
                // The node is closed.  Draw both the horizontal line and
                // vertical line in the box.
                if ( visible && !hidden ) {
                    // The vertical stroke is a 1-pixel-wide fillRect through the box's middle
                    // column. With the horizontal line it forms the closed-state mark.
                    int vline = left + boxWidth/2;
                    g.drawLine( left + nodeHPad, vcenter,
                                left + boxWidth - 1 - nodeHPad, vcenter );
                    g.fillRect( vline, top + nodeVPad, 1,
                                bounds.height - 2*nodeVPad );
                }
            }
        }
        return thisHeight;
    }

    // Set the indent, in pixels, between a node's contents and its parent.
    public void setNodeIndent( int indent ) {
        // Zero is accepted; only negative values are rejected and reported.
        if ( indent < 0 ) {
            System.err.println( "TreeNode.setNodeIndent: " +
                                "node indentation must be a positive value." );
            return;
        }
        nodeIndent = indent;
    }

    // Return this node's indentation.
    public int nodeIndent() {
        return nodeIndent;
    }

    // Set the distance, in pixels, between this node's content and its
    // button.
    public void setNodePad( int pad ) {
        if ( pad < 0 ) {
            System.err.println( "TreeNode.setNodePad: text padding must be a " +
                                "positive whole number." );
            return;
        }
        nodePad = pad;
    }

    // Return this node's text pad.
    public int nodePad() {
        return nodePad;
    }

    // Search this node and all its subnodes for a tree node with the
    // given open or closed content.  If no such node can be found, the
    // method returns null.
    public TreeNode findTreeNodeWith( NodeContent content ) {
        // Compares by identity, not equals(). The search is depth-first with this node first, and
        // the first match wins.
        if ( content == openContent  ||  content == closedContent )
            return this;
        for ( int i = 0;  i < subnodes.size();  i++ ) {
            TreeNode match = ( subnodes.elementAt( i ) == null
                             ? null
                             : ((TreeNode)subnodes.elementAt( i )).
                                    findTreeNodeWith( content ) );
            if ( match != null )
                return match;
        }
        return null;
    }
}
