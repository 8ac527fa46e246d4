package com.dranetor.Utilities;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Loads an image, from the applet's code base or else from the class path, and waits until it is
 * complete. An image that fails to load leaves getImage null. It is a Component so that it can
 * observe and create images.
 */
public class ManageImage extends Component
{
    protected Image image_;

    public ManageImage(Applet applet, String resource)
    {
        if (applet != null)
            image_ = applet.getImage(applet.getCodeBase(), resource);
        else
        {
            URL url = ManageImage.class.getResource(resource);
            image_ = url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
        }
        waitForImage();
    }

    public ManageImage(Image image)
    {
        image_ = image;
        waitForImage();
    }

    private void waitForImage()
    {
        if (image_ == null)
            return;
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(image_, 0);
        try
        {
            tracker.waitForAll();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        if (tracker.isErrorAny())
            image_ = null;
    }

    public Image getImage()
    {
        return image_;
    }

    /** The image's width, or -1 without an image. */
    public int getWidth()
    {
        return image_ == null ? -1 : image_.getWidth(this);
    }

    public int getHeight()
    {
        return image_ == null ? -1 : image_.getHeight(this);
    }
}
