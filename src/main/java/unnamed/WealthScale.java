package unnamed;

/**
 * Maps money amounts onto a slider's 0..1 range and back, on a square-root curve so small amounts
 * get most of the travel: assets up to 10 million, monthly flows (income, spending) up to 100,000.
 */
public class WealthScale {
    private static final double MAX_ASSETS = 10000000D;
    private static final double MAX_FLOW = 100000D;

    private WealthScale() {
    }

    public static double assetsToRatio(long assets) {
        return toRatio(assets, MAX_ASSETS);
    }

    public static long ratioToAssets(double ratio) {
        return fromRatio(ratio, MAX_ASSETS);
    }

    public static double flowToRatio(long flow) {
        return toRatio(flow, MAX_FLOW);
    }

    public static long ratioToFlow(double ratio) {
        return fromRatio(ratio, MAX_FLOW);
    }

    private static double toRatio(long amount, double max) {
        return Math.sqrt(Math.min(Math.max(amount, 0), max) / max);
    }

    private static long fromRatio(double ratio, double max) {
        return Math.round(ratio * ratio * max);
    }
}
