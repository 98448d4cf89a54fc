package unnamed;

/**
 * What money earns over time at a yearly rate, compounded monthly.
 */
public class GainCalculator {

    private GainCalculator() {
    }

    /**
     * The gain, beyond the money put in, of assets held and monthly added for months months at
     * the yearly rate: assets 10000 at 12% for 12 months with nothing added gains 1268.
     */
    public static double totalGain(double yearlyRate, long assets, long monthly, int months) {
        double rate = yearlyRate / 12;
        double growth = Math.pow(1 + rate, months);
        double saved = rate == 0 ? monthly * (double) months : monthly * (growth - 1) / rate;
        return assets * growth + saved - assets - monthly * (double) months;
    }
}
