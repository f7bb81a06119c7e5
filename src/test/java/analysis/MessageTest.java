/*
 * Each test checks the exact message text for one kind of bad size or cell value, and the cells or
 * results that stay hidden after it.
 */
package analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Wrong input brings up a message window and the program goes no further. */
class MessageTest
{
    @AfterEach
    void close()
    {
        Window.disposeAll();
    }

    @Test
    void sizeThatIsNotAnInteger()
    {
        Window w = new Window();
        w.press("Creat Table");
        assertEquals("Please enter integer values for column and row in your Chi-square table.", Window.message());
        // Window.message() fails unless exactly one message window is showing, so this one is
        // disposed before the next input raises another.
        Window.disposeAll();

        w = new Window();
        w.table("abc", "2");
        assertEquals("Please enter integer values for column and row in your Chi-square table.", Window.message());
        assertFalse(w.cell(0, 0).isVisible());
        assertFalse(w.button("Compute").isVisible());
    }

    @Test
    void sizeOverTheGrid()
    {
        Window w = new Window();
        // Seven columns is one over the limit of 6 that the message names.
        w.table("7", "2");
        assertEquals("The maximum column is 6 and maximum row is 8.", Window.message());
        assertFalse(w.cell(0, 0).isVisible());
        Window.disposeAll();

        // A refused size leaves the table in use as it was.
        w = new Window();
        w.table("2", "2", new String[] {"50", "50"}, new String[] {"60", "40"});
        // Nine rows is one over the limit of 8.
        w.table("2", "9");
        assertEquals("The maximum column is 6 and maximum row is 8.", Window.message());
        w.choose(50);
        w.press("Compute");
        // These are the ComputeTest figures for the same two pairs, so the 2 × 2 table filled
        // above is the one computed.
        ComputeTest.assertResult(w, "4.0000", "1", "0.0455", Color.red);
    }

    @Test
    void blankCellInsideTheContingencyTable()
    {
        Window w = new Window();
        // Unlike the expected-versus-observed mode, where a blank in the last row was accepted, a
        // blank cell here is refused.
        w.table("2", "2", new String[] {"10", "20"}, new String[] {"30", " "});
        w.press("Compute");
        assertEquals("Please enter numeric values for the missing observations in the table.", Window.message());
        assertFalse(w.result(0).isVisible());
    }

    @Test
    void nonNumericExpectedValue()
    {
        Window w = new Window();
        w.choose(50);
        w.table("2", "2", new String[] {"50", "x"}, new String[] {"60", "40"});
        w.press("Compute");
        assertEquals("Please enter numeric values for the expected and observed values in the table.", Window.message());
        assertFalse(w.result(0).isVisible());
    }
}
