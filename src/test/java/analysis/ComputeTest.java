/*
 * Checks the figures and colour that Compute shows in both checkbox modes, and checks probChi
 * directly; each test opens a fresh window and disposes every frame after.
 */
package analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.awt.Label;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ComputeTest
{
    @AfterEach
    void close()
    {
        Window.disposeAll();
    }

    static void assertResult(Window w, String chi, String df, String p, Color colour)
    {
        assertEquals(chi, w.result(0).getText());
        assertEquals(df, w.result(1).getText());
        assertEquals(p, w.result(2).getText());
        assertEquals(colour, w.result(2).getForeground());
    }

    @Test
    void independenceOnAContingencyTable()
    {
        Window w = new Window();
        w.table("2", "2", new String[] {"10", "20"}, new String[] {"30", "40"});
        w.press("Compute");
        // Expected counts are row total × column total / 100, which gives 12, 18, 28 and 42, so
        // chi-square is 4/12 + 4/18 + 4/28 + 4/42 = 0.7937 with 1 df.
        assertResult(w, "0.7937", "1", "0.3730", Color.black);

        w.table("1", "1");
        assertFalse(w.cell(1, 0).isVisible() || w.cell(0, 1).isVisible());
        assertFalse(w.at(Label.class, 100, 130).isVisible() || w.at(Label.class, 0, 170).isVisible());
    }

    @Test
    void deviationFromTheoreticalFrequencies()
    {
        Locale before = Locale.getDefault();
        // A German default locale writes decimal commas, so the dotted results show that the
        // output ignores the default locale; the finally block restores it for later tests.
        Locale.setDefault(Locale.GERMANY);
        try
        {
            Window w = new Window();
            w.choose(50);
            w.table("2", "3", new String[] {"50", "50", "30"}, new String[] {"60", "40", " "});
            w.press("Compute");
            // Column 0 holds the expected values: (60−50)²/50 + (40−50)²/50 = 4, so the third row,
            // with its blank observation, is left out and df is 1.
            assertResult(w, "4.0000", "1", "0.0455", Color.red);

            w.choose(30);
            assertFalse(w.result(0).isVisible());
        }
        finally
        {
            Locale.setDefault(before);
        }
    }

    @Test
    void probChiInEachBranch()
    {
        ChisquareTest t = new ChisquareTest();
        assertEquals(1.0, t.probChi(0, 3));
        // With 1 df the tail is 2(1 − Φ(√2)) = 0.1573, and with 2 df it is e^(−1) = 0.3679.
        assertEquals(0.15730, t.probChi(2, 1), 1e-5);
        assertEquals(0.36788, t.probChi(2, 2), 1e-5);
        assertEquals(0.04999, t.probChi(7.815, 3), 1e-5);
        assertEquals(0.04999, t.probChi(9.488, 4), 1e-5);
        assertEquals(0.05001, t.probChi(11.07, 5), 1e-5);
        assertEquals(0.4923, t.probChi(600, 600), 1e-4);
        assertEquals(0.92870, t.probChi(550, 600), 1e-5);
        t.dispose();
    }
}
