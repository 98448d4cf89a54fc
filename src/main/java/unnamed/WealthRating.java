package unnamed;

/**
 * Rates a user's wealth from their monthly income and spending, against the well-off of the same
 * income tier.
 */
public class WealthRating {

    public enum IncomeTier {
        /** Under 5,000 a month; the well-off of it keep 20% of their income. */
        Low(0.2),
        /** Under 20,000 a month; they keep 35%. */
        Middle(0.35),
        /** 20,000 a month or more; they keep 50%. */
        High(0.5);

        final double savingRate;

        IncomeTier(double savingRate) {
            this.savingRate = savingRate;
        }
    }

    public enum Identity {
        BondedLabor, Landowners, Tyrant
    }

    public enum Level {
        Low, High
    }

    private WealthRating() {
    }

    /**
     * 0..1: half from the income (full at 50,000 a month), half from the share of it kept, where
     * incomeRatio is income over spending. Income 10,000 spending 5,000 scores 0.1 + 0.25 = 0.35.
     */
    public static double computeScore(long income, double incomeRatio) {
        double incomePart = Math.min(Math.max(income, 0), 50000L) / 50000D;
        double keptPart = incomeRatio > 1 ? 1 - 1 / incomeRatio : 0;
        return incomePart / 2 + keptPart / 2;
    }

    public static IncomeTier incomeTierOf(long income) {
        return income < 5000L ? IncomeTier.Low : income < 20000L ? IncomeTier.Middle : IncomeTier.High;
    }

    /**
     * What the well-off of the tier keep each month from that income.
     */
    public static long moneybagsMonthlyAverage(long income, IncomeTier tier) {
        return Math.round(income * tier.savingRate);
    }

    /**
     * The assets the well-off hold: five years of what they keep monthly.
     */
    public static long moneybagsAssetsAverage(long monthlyAverage) {
        return monthlyAverage * 12 * 5;
    }

    /**
     * score out of 100: under 40 bonded labour, under 75 landowners, else tyrant.
     */
    public static Identity identityOf(int score) {
        return score < 40 ? Identity.BondedLabor : score < 75 ? Identity.Landowners : Identity.Tyrant;
    }

    public static Level compareLevel(long value, long average) {
        return value < average ? Level.Low : Level.High;
    }
}
