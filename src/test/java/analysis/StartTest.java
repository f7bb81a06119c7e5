/*
 * Checks that main shows a window titled Chi-square Test and that a window-closing event, as from
 * its close box, disposes it.
 */
package analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartTest
{
    @AfterEach
    void close()
    {
        Window.disposeAll();
    }

    @Test
    void mainOpensTheWindowAndItsCloseBoxClosesIt()
    {
        ChisquareTest frame = new Window().frame;
        assertTrue(frame.isShowing());
        assertEquals("Chi-square Test", frame.getTitle());

        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        // A frame that is not displayable has been disposed, not merely hidden.
        assertFalse(frame.isDisplayable());
    }
}
