package RVLS;

public class zdist
{
    // Hart's rational approximation of the normal integral, highest power first.
    private static final double[] NUMERATOR = {3.52624965998911E-02, 0.700383064443688,
        6.37396220353165, 33.912866078383, 112.079291497871, 221.213596169931, 220.206867912376};
    private static final double[] DENOMINATOR = {8.83883476483184E-02, 1.75566716318264,
        16.064177579207, 86.7807322029461, 296.564248779674, 637.333633378831, 793.826512519948,
        440.413735824752};

    /**
     * The standard normal lower-tail probability P(Z <= z), by Hart's rational approximation of
     * the normal integral (double precision), with a continued fraction far in the tail.
     */
    public static double zprob(double z)
    {
        double x = Math.abs(z);
        double tail;
        if (x > 37)
            tail = 0.0;
        else
        {
            double e = Math.exp(-x * x / 2);
            if (x < 7.07106781186547)
                tail = e * polynomial(NUMERATOR, x) / polynomial(DENOMINATOR, x);
            else
            {
                double cf = x + 0.65;
                cf = x + 4 / cf;
                cf = x + 3 / cf;
                cf = x + 2 / cf;
                cf = x + 1 / cf;
                tail = e / cf / 2.506628274631;
            }
        }
        return z > 0 ? 1 - tail : tail;
    }

    private static double polynomial(double[] coefficients, double x)
    {
        double value = 0.0;
        for (double c : coefficients)
            value = value * x + c;
        return value;
    }
}
