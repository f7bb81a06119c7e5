package RVLS;

import java.awt.Label;

/**
 * A window that tells the user one line of text. It is not modal, so the window that raised it
 * stays usable, and its close box closes it.
 */
public class message extends closeableFrame
{
    public message(String text)
    {
        setTitle("Message");
        add(new Label(text));
        pack();
    }
}
