package RVLS;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A frame whose close box closes it: the window is disposed, so closing the last one ends the
 * program.
 */
public class closeableFrame extends Frame
{
    public closeableFrame()
    {
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
    }
}
