package com.dranetor.Utilities;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * This is JComponent that looks and feels like a button and
 * posts ActionEvents to it's listeners
 */
public class ImageButton extends JComponent implements MouseListener
{
    /**
     * Not read anywhere in this class.
     */
    private static final boolean debug = false;

    // text styles for labels on buttons
    public static final int TEXT_NONE = 11;
    /**
     * Any value other than these five leaves paintComponent's placement switch with the image and
     * text both at 0,0.
     */
    public static final int TEXT_BOTTOM = 12;
    public static final int TEXT_TOP = 13;
    public static final int TEXT_LEFT = 14;
    public static final int TEXT_RIGHT = 15;

    // default number of images required for buttons
    private static final int DEFAULT_RESOURCES = 6;

    // index of depressed image in Image Set when it includes
    // all six resources
    private static final int DEPRESSED_INDEX = 4;

    /// images displayed as a user interacts with buttons in an applet
    private Image defaultImage;
    private Image depressedImage;
    private Image disabledImage;
    private Image displayedImage;
    private Image sourceImage;
    private ImageSet imageSet;

    // flags to indicate the current state of the button
    boolean pressed;
    boolean enabled;
    boolean on;

    // reference to parent applet which creates this button
    private Applet applet;

    // text attributes
    private String label;
    private int style;
    private int offset;

    // number of images to display depending on button's state
    private int resourceCount;

    // flag to indicate the mouse left the button while it was pressed
    private boolean armed;

    /**
     * Flag to indicate that the mouse is hovering in
     * the bounds of the button
     */
    private boolean hovered;

    /**
     * Listeners for stuff that happens on button
     */
    private transient Vector actionListeners = new Vector();

    /**
     * Make the button enabled by default
     */
    public ImageButton(Applet applet,
                       String label,
                       int labelPlacement, int resources,
                       String resource)
    {
        // The resource is loaded through ManageImage, and only the resulting Image is kept. The
        // one-line constructors below delegate here with no applet, an empty label, TEXT_NONE and
        // six states.
        ManageImage buttonImage = new ManageImage(applet, resource);
        init(applet, label, labelPlacement, resources,
             true, buttonImage.getImage());
    }
 
    public ImageButton(Applet applet,
                       String label,
                       int labelPlacement, int resources,
                       Image image)
    {
        init(applet, label, labelPlacement, resources, true, image);
    }

    public ImageButton(String resource)
    {
        this(null, "", TEXT_NONE, 6, resource);
    }
    public ImageButton(Image image)
    {
        this(null, "", TEXT_NONE, 6, image);
    }
    public ImageButton()
    {
        this(null, "", TEXT_NONE, 6, "");
    }

  /**
   * Returns true, as the component paints every pixel within it's own bounds.
   * @return true
   */
  public boolean isOpaque()
  {
    // paintComponent fills the whole bounds with the background before drawing, so nothing behind
    // this component shows through.
    return true;
  }

    /**
     * Enables or disables the button and shows the matching image.
     */
    public void setEnabled(boolean enabled)
    {
        // This does not clear pressed or armed. A button disabled mid-press keeps its pressed
        // flag, and mouse handlers then ignore it until it is enabled again.
        this.enabled = enabled;
        if (enabled) {
            // After setOn(true), defaultImage holds the depressed frame, so enabling an "on"
            // button shows it sunken.
            displayedImage = defaultImage;
        } else {
            displayedImage = disabledImage;
        }
        repaint();

    }

    /**
     * Sets the "on" state of the button.
     */
    public void setOn(boolean aFlag)
    {
        // The guard matters because the swap below is its own inverse: calling setOn(true) twice
        // without it would swap the images back and show "off" while on is true.
        if (on != aFlag)
        {
            on = aFlag;

            // swap default and depressed images
            // to create "on/off" appearance
            Image savedImage = depressedImage;
            depressedImage = defaultImage;
            defaultImage = savedImage;

            // A disabled button keeps showing its disabled image. The swapped default only appears
            // at the next setEnabled(true) or release.
            if (enabled)
            {
                displayedImage = defaultImage;
                repaint();
            }
        }
    }

    /**
     * Puts the button in the pressed or "on" state.
     */
    public void setOn()
    {
        setOn(true);
    }

    /**
     * Puts the button in non-"on" state by swapping default and
     * depressed images. This creates an "on/off" appearance.
     */
    public void setOff()
    {
        setOn(false);
    }

    /**
     * Returns the image displayed when the button is neither pressed
     * nor disabled.
     *
     * @return Image, image used as the button graphic
     *         in this state
     */
    public Image getDefaultImage()
    {
        return defaultImage;
    }

    /**
     * Returns the image displayed when the button is disabled (grayed out.)
     *
     * @return Image, image used as the button graphic
     *         in this state
     */
    public Image getDisabledImage()
    {
        return disabledImage;
    }

    /**
     * Returns the image displayed when the button is pressed (selected.)
     *
     * @return Image, image used as the button graphic
     *         in this state
     */
    public Image getDepressedImage()
    {
        return depressedImage;
    }

    /**
     * Returns the image at the given index of the button's image set.
     *
     * @param i   index of the image in the image set
     * @return Image at the given index, the default image if the
     *         index is out of range, or null if no default image is set.
     */
    public Image getIndexImage(final int i)
    {
        try {
            // Valid indexes are 0 to resourceCount-1. An out-of-range index is logged to standard
            // out and answered with the default image rather than an exception.
            if (i >= resourceCount || i < 0) {
                throw new IndexOutOfBoundsException(" ImageButton ");
            }
        } catch(IndexOutOfBoundsException e) {
            System.out.println(e);
            System.out.println("Using default image instead.");
            return defaultImage;
        }

        // A null default image yields null even for an index in range.
        if (defaultImage == null) {
            return null;
        }

        return imageSet.imageAt(i);
    }

    /**
     * Returns the label displayed on the button.
     * If this property is not set, the default is an empty string.
     *
     * @return String, label for button
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * Returns the number of pixels the button graphic shifts down or to
     * the right when the mouse is pressed. This prevents visual movement
     * of the image.
     *
     * @return int, the number of pixels the graphic shifts down or
     *         to the right when the mouse is pressed
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * Returns the number of button states that are supported.
     *
     * @return int, 1, 2 or 6 states are supported.
     */
    public int getResources()
    {
        return resourceCount;
    }

    /**
     * Returns the numeric value corresponding to the button style.
     * If this property is not set, the default value is TEXT_NONE.
     *
     * @return int, constant for button style such as TEXT_NONE,
     *         TEXT_BOTTOM, TEXT_TOP, TEXT_LEFT or TEXT_RIGHT.
     */
    public int getStyle()
    {
        return style;
    }
    public Dimension getMinimumSize()
    {
      return getPreferredSize();
    }

    ////////
    // MouseListener
    public void mouseClicked(MouseEvent e)
    {
    }
    public void mouseEntered(MouseEvent e)
    {
        // Re-entering with button 1 still held resumes a press that was suspended by mouseExited.
        // Without button 1 the suspension is dropped, so a later entry cannot press the button by
        // itself.
        hovered = true;
        // see if mouse button is also pressed
        // check if BUTTON1_MASK is set in modifiers
        if ( (e.getModifiers() & InputEvent.BUTTON1_MASK)
            == 0 )
                armed = false;

        if (armed)
        {
            armed = false;
            displayedImage = depressedImage;
            pressed = true;
        }
        repaint();
    }

    public void mouseExited(MouseEvent e)
    {
        hovered = false;

        // Leaving while pressed shows the released image but arms the button, so dragging back in
        // without releasing restores the press.
        if (pressed)
        {
            displayedImage = defaultImage;
            pressed = false;
            armed = true;
        }
        repaint();
    }
    public void mousePressed(MouseEvent e)
    {
        // A disabled button ignores presses. Only button 1 starts a press; other buttons do
        // nothing.
        if (!enabled)
            return;
    
        // check if BUTTON1_MASK is set in modifiers
        if ( (e.getModifiers() & InputEvent.BUTTON1_MASK)
            != 0 )
        {
            pressed = true;
            displayedImage = depressedImage;
            repaint();
        }
    }

    public void mouseReleased(MouseEvent e)
    {
        if (!enabled)
            return;
    
        // Listeners fire only when the press is still active and the pointer is released inside
        // the bounds. Releasing outside cancels the click.
        if (pressed)
        {
            pressed = false;
            armed = false;
            displayedImage = defaultImage;
            repaint();

            if (contains(e.getX(), e.getY()))
            {
                tellActionListeners();
            }
        }
        // A release outside the bounds ends any suspended press, so the next entry is not treated
        // as a drag back in.
        if (!contains(e.getX(), e.getY())) {
            armed = false;
        }
    }
    ////////

    /**
     * Returns the recommended dimensions that the button requests for
     * displaying it's image and label when the button is released.
     *
     * @return Dimension, button's recommended dimension taking
     *         into account the button's graphic and its label.
     */
    public Dimension getPreferredSize()
    {
        Dimension width;

        // "width" holds the label's size. It stays 0 by 0 for TEXT_NONE.
        if (style == TEXT_NONE)
        {
            width = new Dimension(0, 0);
        }
        else
        {
            // check if we have a font, if not put one in
            int fontStyle = Font.BOLD;

            // A size query can install a default bold 12-point font as a side effect. This happens
            // only when no font is set or inherited.
            if (getFont() == null)
            {
                setFont(new Font("SansSerif", fontStyle, 12));
            }

            // get font info for current font
            FontMetrics fontData = getFontMetrics(getFont());

            width = new Dimension(fontData.stringWidth(label),
                                  fontData.getHeight());
        }

        Dimension image;

        // if no image set use something small so
        // don't have in trouble with divide by
        // zero math in computing spacing for
        // example.
        if (sourceImage == null)
        {
            // A 3x3 placeholder keeps the spacing and size above zero when no image exists.
            image = new Dimension(3, 3);
        }
        else
        {
            image = new Dimension(displayedImage.getWidth(this),
                                  displayedImage.getHeight(this));
        }

        // spacing of items in GUI
        int vSpacing = (width.height + image.height) / 3;
        int hSpacing = (width.width + image.width) / 3;

        // default to image and text fitting inside button with some
        // spacing so they don't touch at top and bottom of button.
        offset += 4;
        Dimension newSize;
        // An empty label measures 0 wide even with a text style, so it gets the image-only size.
        if (width.width > 0)
        {
            newSize = new Dimension(
                image.width + width.width + hSpacing + offset,
                image.height + width.height + vSpacing + offset);
        }
        else
        {
            newSize = new Dimension(image.width + offset,
                                    image.height + offset);
        }
        offset -= 4;

        return newSize;
    }

    /**
     * Resize the button - likely as a result of layout or packing frame.
     *
     * @param int, the button's width
     * @param int, the button's height
     */
    public void setSize(int width, int height)
    {
        // Repainting after a resize makes paintComponent recenter the image and label for the new
        // bounds.
        super.setSize(width, height);
        repaint();
    }

    /**
     * Resize the button - likely as a result of layout or packing frame.
     *
     * @param Dimension, the button's width and height
     */
    public void setSize(Dimension size)
    {
        super.setSize(size);
        repaint();
    }

    /**
     * Attempts to associate the default image with the button.
     */
    public void setDefaultImage(Image image)
    {
        // These setters do not change displayedImage or repaint. The new image shows at the next
        // press, release, setEnabled or setOn.
        defaultImage = image;
    }

    /**
     * Attempts to associate the disabled image with the button.
     */
    public void setDisabledImage(Image image)
    {
        disabledImage = image;
    }

    /**
     * Attempts to associate the pressed image with the button.
     */
    public void setDepressedImage(Image image)
    {
        depressedImage = image;
    }

    /**
     * Sets the label displayed on the button.
     */
    public void setLabel(String aLabel)
    {
        label = aLabel;
    }

    /**
     * Sets the number of pixels the button graphic
     * shifts down/to the right when the mouse is
     * pressed as compared to the up position.
     * This prevents visual movement of the image.
     */
    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    /**
     * Sets the number of button states that are supported.
     *
     * @param int, only 1, 2 or 6 states are supported
     */
    public void setResources(int resources)
    {
        // Splitting again starts from sourceImage. init also resets offset to 0 and pressed and on
        // to false, while keeping the current enabled flag.
        resourceCount = resources;
        // re-init to create new set of image resources
        init(applet, label, style, resourceCount, enabled, sourceImage);
    }

    /**
     * Sets the style of the button according to position of
     * button's image. TEXT_NONE means no text - imagebutton
     * centers itself around image. Otherwise, find room to
     * place text and offset image by designated constant.
     *
     * @param int, constant indicating styles such as
     *             TEXT_NONE, TEXT_BOTTOM, TEXT_TOP,
     *             TEXT_RIGHT and TEXT_LEFT.
     */
    public void setStyle(int buttonStyle)
    {
        // No repaint or relayout happens here, so callers must trigger one for the new placement
        // to show.
        style = buttonStyle;
    }

    /**
     * Helper method to do basic initializing for all the constructors.
     *
     */
    private void init(Applet applet,
                      String label,
                      int labelPlacement, int resourceCount,
                      boolean enabled, Image image)
    {
        this.applet = applet;

        // initialize text for tags on buttons
        this.label = label;
        style = labelPlacement;
        offset = 0;

        // define number of button states that are supported -
        // to keep this simple limited it to one, two or six
        this.resourceCount = resourceCount;

        pressed = false;
        this.enabled = enabled;
        on = false;

        // save image to of buttons so can revert
        // back to it if change number of images used
        // by Imagebutton
        sourceImage = image;
        // This must run after resourceCount and sourceImage are assigned, because the ImageSet is
        // cut using both.
        prepareImages();

        // listen ourself
        addMouseListener(this);
    }

    /**
     * Sets up images to track state of button
     *
     */
    private void prepareImages()
    {
        // parse resource for images associated with imagebutton
        imageSet = new ImageSet(sourceImage, resourceCount);
        // sourceImage is replaced with the image the ImageSet holds, and setResources later splits
        // again from that.
        sourceImage = imageSet.getImage();
        this.loadImages();
        displayedImage = enabled ? defaultImage : disabledImage;
    }

    /**
     * Used to determine which index in ImageSet
     * corresponds to the disabled image based on
     * the number of resources used by a button.
     */
    private int disabledIndex()
    {
        int index;
        switch (resourceCount)
        {
            // Image layout by count: with 6, default is 0, disabled is 2 and depressed is 4. With
            // 2, default and disabled share 0 and depressed is 1. With 1, every state uses 0. Any
            // other count falls back to 0.
            case 1:
                index = 0;
                break;

            case 2:
                index = 0;
                break;

            case 6:
                index = 2;
                break;

            default:
                index = 0;
                break;
        }

        return index;
    }

    /**
     * Used to determine which index in
     * the ImageSet corresponds to the depressed
     * image based on the number of
     * resources used by the button.
     */
    private int depressedIndex()
    {
        int index;

        switch (resourceCount)
        {
            case 1:
                index = 0;
                break;

            case 2:
                index = 1;
                break;

            case 6:
                index = DEPRESSED_INDEX;
                break;

            default:
                index = 0;
                break;
        }

        return index;
    }

    /**
     * Extracts image resources from ImageSet used during
     * ImageButton's creation and stores them internally.
     */
    private void loadImages()
    {
        // The default image is always the first segment, whatever the count.
        defaultImage = imageSet.imageAt(0);

        disabledImage = imageSet.imageAt(disabledIndex());

        depressedImage = imageSet.imageAt(depressedIndex());
    }

    /**
     * Used to paint the component on the screen.
     */
    public void paintComponent(Graphics g)
    {
        int iwidth = 0;
        int iheight = 0;

        if (displayedImage != null)
        {
            iwidth = displayedImage.getWidth(this);
            iheight = displayedImage.getHeight(this);
        }

        // check if we have a font, if not, put one in
        FontMetrics fontData = null;
        int txtwidth = 0;
        int txtheight = 0;
        if (style != TEXT_NONE)
        {
            int fontStyle = Font.BOLD;
    
            if (getFont() == null)
            {
                setFont(new Font("SansSerif", fontStyle, 12));
            }

            // get font info for current font
            fontData = getFontMetrics(getFont());
            txtwidth = fontData.stringWidth(label);
            txtheight = fontData.getMaxAscent();
        }

        Dimension size = getSize();
        int width = size.width;
        int height = size.height;

        // set background color
        Color bkColor = getBackground();

        // Obtain "on/off" state variable before boolean operation.
        // If "pressed" and "on" flags vary, the button is "on."
        boolean onOff = (pressed != on);
        if (onOff)
        {
            bkColor = ColorUtil.slightlyBrighter(bkColor);
        }
        g.setColor(bkColor);
        g.fillRect(0, 0, width, height);

        // center text vertically
        int ypos = (height - (txtheight + iheight)) / 2;
        // center text horizontally
        int xpos = (width - (txtwidth + iwidth)) / 2;

        // where to draw text string and image
        int ix = 0;
        int iy = 0;

        int tx = 0;
        int ty = 0;

        switch (style)
        {
            case TEXT_NONE:
                ix = (width - iwidth) / 2;
                iy = (height - iheight) / 2;
                break;

            case TEXT_BOTTOM:
                ix = (width - iwidth) / 2;
                iy = ypos;
                tx = (width - txtwidth) / 2;
                // Text is drawn at its baseline. With the numbers above the image sits at y 10 and
                // the baseline at 56-10 = 46.
                ty = height - ypos;
                break;

            case TEXT_TOP:
                tx = (width - txtwidth) / 2;
                // The baseline comes right after the ascent, at 10+12 = 22, and the image bottom
                // is ypos pixels above the bottom edge, at 56-(10+24) = 22.
                ty = ypos + txtheight;
                ix = (width - iwidth) / 2;
                iy = height - (ypos + iheight);
                break;

            case TEXT_LEFT:
                tx = xpos;
                ty = (height + txtheight) / 2;
                ix = xpos + txtwidth;
                iy = (height - iheight) / 2;
                break;

            case TEXT_RIGHT:
                // The label starts where the image ends, so the two stay adjacent with no gap.
                tx = iwidth + xpos;
                ty = (height + txtheight) / 2;
                ix = xpos;
                iy = (height - iheight) / 2;
                break;
        }

        if (displayedImage != null)
        {
            if (onOff)
            {
                // In the sunken state the image and label shift one pixel down and right, whatever
                // offset is set to.
                ix++;
                iy++;
            }
            g.drawImage(displayedImage, ix, iy, this);
        }

        if (style != TEXT_NONE)
        {
            if (onOff)
            {
                tx++;
                ty++;
            }
            if (enabled)
            {
                g.setColor(Color.black);
                g.drawString(label, tx, ty);
            }
            else
            {
                // A disabled label is drawn as a white copy one pixel down and right, with dark
                // gray on top, for an engraved look.
                g.setColor(Color.white);
                g.drawString(label, tx + 1, ty + 1);
                g.setColor(Color.darkGray);
                g.drawString(label, tx, ty);
            }
        }
        
        // A border is drawn only when enabled and either hovered or sunken. The shadow goes
        // top-left when sunken and bottom-right when raised. The far edge is width-1 and height-1
        // because lines include both end points.
        if (enabled && (hovered || onOff)) {
            int x1,x2,y1,y2;
            Color cTop;
            Color cBottom;
            x1 = 0;
            y1 = 0;
            x2 = width-1;
            y2 = height-1;
            if (onOff) {
                cTop = ColorUtil.getControlShadowColor();
                cBottom = ColorUtil.getControlLtHighlightColor();
            } else {
                cTop = ColorUtil.getControlLtHighlightColor();
                cBottom = ColorUtil.getControlShadowColor();
            }

            g.setColor(cTop);
            g.drawLine(x1,y1,x1,y2);
            g.drawLine(x1,y1,x2,y1);
            g.setColor(cBottom);
            g.drawLine(x1,y2,x2,y2);
            g.drawLine(x2,y1,x2,y2);
        }
    }

     /**
      * Adds an action listener to the listener list.
      */
     public void addActionListener(ActionListener l) {
         // Duplicates are allowed, so a listener added twice is notified twice. removeElement
         // drops only the first occurrence.
         actionListeners.addElement(l);
     }

    /**
     * Removes an action listener from the listener list.
     */
    public void removeActionListener(ActionListener l)
    {
        actionListeners.removeElement(l);
    }

     /**
     * "ActionPerformed" when published externally.
     */
    public void tellActionListeners()
    {
        // Every event carries id 0 and an empty command string.
        ActionEvent actionEvent = new ActionEvent(this, 0, "");
        // Dispatch runs over a copy, so a listener may add or remove listeners during notification
        // without disturbing this loop.
        Vector l = (Vector) actionListeners.clone();
        for (Enumeration e = l.elements(); e.hasMoreElements(); )
        {
            ActionListener actionListener = (ActionListener) e.nextElement();
            try {
                actionListener.actionPerformed(actionEvent);
            } catch (ThreadDeath t) {
                throw t;
            } catch (Throwable ex) {
                System.err.println("Problem notifying image button listeners:");
                ex.printStackTrace();
            }
        }
    }
}
