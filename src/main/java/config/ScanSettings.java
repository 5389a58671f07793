/*
 * An immutable bundle of nine scan settings, set once in the constructor with no checks. Every
 * value, including a null sampleCount, is stored exactly as given.
 */
package config;

public final class ScanSettings {
    public final int maxCount;
    public final int port;
    public final int retries;
    public final Integer sampleCount;
    public final long timeoutMillis;
    public final String label;
    public final boolean enabled;
    public final double weight;
    public final double threshold;

    /**
     * Parameter order differs from field order: weight and threshold come first and sampleCount
     * comes last.
     */
    public ScanSettings(double weight, double threshold, String label, int port, boolean enabled, int retries, long timeoutMillis, int maxCount, Integer sampleCount) {
        this.weight = weight;
        this.threshold = threshold;
        this.label = label;
        this.port = port;
        this.enabled = enabled;
        this.retries = retries;
        this.timeoutMillis = timeoutMillis;
        this.maxCount = maxCount;
        this.sampleCount = sampleCount;
    }
}
