package RVLS;

import java.util.Locale;

public class Utility
{
    /**
     * The text of x rounded to the given number of places after the decimal point, written with
     * '.' whatever the locale.
     */
    public static String format(double x, int digits)
    {
        return String.format(Locale.ROOT, "%." + digits + "f", x);
    }
}
