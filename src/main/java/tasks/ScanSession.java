package tasks;

import functions.UnaryFunction;

/**
 * A pending part of a scan, completed once.
 */
public interface ScanSession {
    boolean isActive();

    /**
     * onCancellation gets the Throwable if the scan is cancelled before the completion is taken up.
     */
    void complete(UnaryFunction onCancellation);
}
