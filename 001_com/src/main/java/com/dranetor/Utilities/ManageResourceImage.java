package com.dranetor.Utilities;

import java.applet.Applet;
import java.awt.Image;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.util.Vector;

/**
 * An image class used to extract, store and render
 * multiple resources stored in a single image file on disk
 */
public class ManageResourceImage extends ManageImage
{
    // Number of images to extract from resource
    private static final int DEFAULT_RESOURCES = 6;

    // Temp storage for images pulled out of resource bitmap
    Vector parsed_;

    // Number of image segments in donor resource bitmap
    int resources_;

    public ManageResourceImage(Applet applet, String resource)
    {
        super(applet, resource);
        // image_ is the field inherited from ManageImage and is filled by the superclass
        // constructor. A file resource is split into six segments unless a count is given.
        init(image_, DEFAULT_RESOURCES);
    }
    public ManageResourceImage(Applet applet, String resource,
                                   int resources)
    {
        super(applet, resource);
        init(image_, resources);
    }
    public ManageResourceImage(Image image)
    {
        super(image);
        init(image, DEFAULT_RESOURCES);
    }
    public ManageResourceImage(Image image,
                                   int resources)
    {
        super(image);
        init(image, resources);
    }

    private void init(Image image,
                      int resources)
    {
        // A count above 1 cuts the strip into pieces. Exactly 1 stores image_ whole as the only
        // entry. Zero or a negative count throws IndexOutOfBoundsException, leaving parsed_ empty.
        this.resources_ = resources;

        parsed_ = new Vector();

        // if multiple resources are specified in the resource file
        // keep track of them by parsing them out of the image file.
        if (this.resources_ > 1)
            parseImage(this.resources_);
        else if (this.resources_ == 1)
            parsed_.addElement(image_);
        else
            throw new IndexOutOfBoundsException(
                "Number of resources must be greater than or equal to one.");
    }

    /**
     * Returns the image indicated by index if it exists.
     *
     * @param index, Image resource index, 0 thru resources
     * @return The requested image resource.
     *
     * @exception IndexOutOfBoundsException if there is an attempt
     *            to access a non-existant index.
     */
    public Image getImage(int index)
    {
        if (parsed_.size() >= index)
            return (Image)parsed_.elementAt(index);
        else
            throw new IndexOutOfBoundsException(
                "Index exceeds number of resources in image.");
    }

    /**
     * Overridden to support multiple image resources.
     * @return The width of a single image resource,
     *         -1 if an image doesn't exist yet or the dimension otherwise.
     */
    public int getWidth()
    {
        // Width of one segment, by integer division. Example: a 120-pixel strip with 6 resources
        // gives 20.
        if (image_ != null)
            return super.getWidth() / resources_;
        else
            return -1;
    }

    /**
     * @return The height of an image resource,
     *         -1 if an image doesn't exist yet or the dimension otherwise.
     */
    public int getHeight()
    {
        // Segments are cut side by side, so each has the full source height.
        return super.getHeight();
    }

    /**
     * Makes a collection of images by cutting the source image
     * horizontally. This allows one to have a series of images
     * created in a horizontal strip and extract them as individual
     * images grouped together in parsed_ Vector.
     *
     * @param resources,   number of resources in image
     *
     * @see getImage(index) to retrieve the image resource
     */
    private void parseImage(int resources)
    {
        Image sourceImage = getImage();

        // extract elements stored in resource
        int totalWidth = sourceImage.getWidth(this);
        int totalHeight = sourceImage.getHeight(this);
        // The source must already be loaded, since Image.getWidth returns -1 while the width is
        // unknown. Integer division drops the remainder: 100 pixels over 6 gives 16-pixel slices
        // at x = 0, 16, …, 80, and the last 4 columns are never used.
        int eachWidth = totalWidth / resources;

        for (int i = 0; i < resources; i++)
        {
            CropImageFilter filter = new CropImageFilter(eachWidth * i, 0, eachWidth,
                                    totalHeight);
            Image newImage = createImage(
                                new FilteredImageSource(
                                sourceImage.getSource(), filter));

            // force image to be prepared
            prepareImage(newImage, this);

            // save it with the parsed images
            parsed_.addElement((Object)newImage);

            getImage();
        }
    }
}
