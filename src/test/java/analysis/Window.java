/*
 * Starts the program through main, grabs the showing ChisquareTest frame and works its buttons,
 * checkboxes and fields by pixel position. It dispatches events on the calling thread, so results
 * can be read at once; message() and disposeAll() read and close the frames the program opened.
 */
package analysis;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Arrays;

import RVLS.message;

/** Drives the Chi-square Test window as a user does, finding its components by their place. */
final class Window
{
    final ChisquareTest frame;

    Window()
    {
        ChisquareTest.main(new String[0]);
        // Takes the first showing frame of that class, so a test must dispose earlier windows
        // before opening another.
        frame = (ChisquareTest) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof ChisquareTest && f.isShowing()).findFirst().orElseThrow();
    }

    <T extends Component> T at(Class<T> type, int x, int y)
    {
        // Matches an exact top-left position and throws NoSuchElementException when no component
        // of that type sits there.
        return Arrays.stream(frame.getComponents())
                .filter(c -> type.isInstance(c) && c.getX() == x && c.getY() == y)
                .map(type::cast).findFirst().orElseThrow();
    }

    TextField cell(int column, int row)
    {
        // Cells start at (40, 150) and step 60 pixels per column and 20 per row, so cell(1, 2) is
        // at (100, 190).
        return at(TextField.class, 40 + 60 * column, 150 + 20 * row);
    }

    /** The value under Chi Square, df or p: result 0, 1 or 2. */
    Label result(int i)
    {
        // Result 0 is at x 210, and results 1 and 2 are at 285 and 345, all at y 340.
        return at(Label.class, i == 0 ? 210 : 285 + 60 * (i - 1), 340);
    }

    Button button(String label)
    {
        return Arrays.stream(frame.getComponents())
                .filter(c -> c instanceof Button && ((Button) c).getLabel().equals(label))
                .map(Button.class::cast).findFirst().orElseThrow();
    }

    void press(String label)
    {
        Button b = button(label);
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
    }

    void choose(int y)
    {
        Checkbox box = at(Checkbox.class, 35, y);
        // setState alone fires no item event, so the event is dispatched by hand for the window's
        // listener to see it.
        box.setState(true);
        box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
    }

    /** Types the size, creates the table and fills it, columns listed top to bottom. */
    void table(String columns, String rows, String[]... cells)
    {
        at(TextField.class, 135, 75).setText(columns);
        at(TextField.class, 135, 95).setText(rows);
        press("Creat Table");
        for (int i = 0; i < cells.length; i++)
            for (int j = 0; j < cells[i].length; j++)
                cell(i, j).setText(cells[i][j]);
    }

    /** The text of the one message window showing. */
    static String message()
    {
        message[] shown = Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof message && f.isShowing()).toArray(message[]::new);
        if (shown.length != 1)
            throw new AssertionError(shown.length + " message windows showing");
        // The label is the first component that message's constructor adds.
        return ((Label) shown[0].getComponent(0)).getText();
    }

    static void disposeAll()
    {
        for (Frame f : Frame.getFrames())
            f.dispose();
    }
}
