/*
 * Paints controls onto a 200 by 100 white image with a black pen and checks selected pixels. One
 * test covers a TreeControl whose root has one child, painted open, then closed by a mouse release
 * on the root's button. The other covers a Tab with two tabs laid out by BlockTabBar, painted
 * after the second tab is chosen by its key.
 */
package com.dranetor.Utilities;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.tabs.BlockTabBar;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;
import java.util.stream.IntStream;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class ControlsPaintTest {

    /**
     * Both colours are full-alpha ARGB values, which is how getRGB reports pixels of a
     * TYPE_INT_ARGB image.
     */
    static final int BLACK = 0xff000000, WHITE = 0xffffffff;

    /**
     * The image is filled white and the pen set to black before the painter runs, so any pixel the
     * control draws in the default colour reads back as BLACK.
     */
    static BufferedImage paint(Consumer<Graphics> painter) {
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 200, 100);
        g.setColor(Color.black);
        painter.accept(g);
        g.dispose();
        return image;
    }

    /**
     * The bounds are half-open: x runs from x0 to x1 - 1 and y from y0 to y1 - 1. The method stops
     * at the first black pixel.
     */
    static boolean anyBlack(BufferedImage image, int x0, int y0, int x1, int y1) {
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++)
                if (image.getRGB(x, y) == BLACK)
                    return true;
        return false;
    }

    @Test
    void treeControlPaintsOpenNodeAndClosesOnClick() {
        TreeControl tree = new TreeControl();
        ClickManager clicks = tree.getClickManager();
        TextContent rootText = new TextContent("Root", clicks);
        TreeNode root = new TreeNode(rootText, rootText, null);
        root.addSubnode(new TreeNode(new TextContent("Child", clicks), new TextContent("Child", clicks), null));
        root.setState(true);
        tree.setRootNode(root);

        BufferedImage open = paint(tree::paintComponent);
        // the button is 9 pixels square, 6 right of the 20 pixel inset
        int top = IntStream.range(0, 100).filter(y -> root.inside(27, y)).findFirst().getAsInt();
        // Black at 26 and 28 on row top + 4 is the horizontal stroke, and white above the middle
        // at 30, top + 2 shows there is no vertical stroke while the node is open.
        assertEquals(BLACK, open.getRGB(26, top + 4));
        assertEquals(BLACK, open.getRGB(28, top + 4));
        assertEquals(WHITE, open.getRGB(30, top + 2));
        // Black below and to the right of the root's row is the child's text, which is drawn only
        // while the root is open.
        assertTrue(anyBlack(open, 55, top + 12, 200, 100));

        // The release is sent at 30, top + 4, the middle of the button, with a click count of 1.
        tree.mouseUp(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, 30, top + 4, 1, false));
        BufferedImage closed = paint(tree::paintComponent);
        assertFalse(root.getState());
        assertSame(root, tree.getSelectedTreeNode());
        // After closing, column 30 above the middle turns black, because the button now draws a
        // vertical stroke as well.
        assertEquals(BLACK, closed.getRGB(30, top + 2));
        assertFalse(anyBlack(closed, 55, top + 12, 200, 100));
    }

    @Test
    void tabPaintsItsBarWithTheSelectedTabInPlace() {
        Tab tab = new Tab(new BlockTabBar());
        // The -1 start shows whether tabSelected was called at all, and the one-element array lets
        // the anonymous observer write to it.
        int[] selected = { -1 };
        tab.addObserver(new TabObserver() {
            public void tabSelected(int n) { selected[0] = n; }
            public void tabClosing(int n) { }
        });
        tab.addTab("one", "1", new JPanel(), false);
        tab.addTab("two", "2", new JPanel(), false);
        tab.setSize(200, 100);

        // showTab finds the tab by its key, "2", not by its label.
        assertTrue(tab.showTab("2"));
        BufferedImage image = paint(tab::paintComponent);

        // The observer receives the zero-based index, so the second tab gives 1.
        assertEquals(1, selected[0]);
        // the bar starts at x 9, y 9; its tabs at offset 5, each 30 wide
        assertEquals(0xff0000ff, image.getRGB(9 + 5 + 15, 15));
        // Each three-character label is 30 pixels wide. So 9 + 5 + 15 = 29 is the middle of the
        // first tab, drawn blue, and 9 + 35 + 15 = 59 is the middle of the second, drawn red
        // because it is selected.
        assertEquals(0xffff0000, image.getRGB(9 + 35 + 15, 15));
    }
}
