// Stand-in for the host's reply callback. The host hands one in with each scan request.
package reporting;

public interface ScanReporter {
    void success(String result);

    void error(String code, String message, String details);
}
