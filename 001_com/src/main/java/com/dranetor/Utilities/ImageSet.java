package com.dranetor.Utilities;

import java.awt.Image;

/**
 * An image cut side by side into a number of equal images. Without an image every image of the
 * set is null.
 */
public class ImageSet
{
    private final ManageResourceImage images;

    public ImageSet(Image image, int count)
    {
        images = image == null ? null : new ManageResourceImage(image, count);
    }

    public Image getImage()
    {
        return images == null ? null : images.getImage();
    }

    public Image imageAt(int index)
    {
        return images == null ? null : images.getImage(index);
    }
}
