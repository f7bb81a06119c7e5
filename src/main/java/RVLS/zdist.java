package RVLS;

public class zdist
{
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
            {
                double num = 3.52624965998911E-02 * x + 0.700383064443688;
                num = num * x + 6.37396220353165;
                num = num * x + 33.912866078383;
                num = num * x + 112.079291497871;
                num = num * x + 221.213596169931;
                num = num * x + 220.206867912376;
                double den = 8.83883476483184E-02 * x + 1.75566716318264;
                den = den * x + 16.064177579207;
                den = den * x + 86.7807322029461;
                den = den * x + 296.564248779674;
                den = den * x + 637.333633378831;
                den = den * x + 793.826512519948;
                den = den * x + 440.413735824752;
                tail = e * num / den;
            }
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
}
