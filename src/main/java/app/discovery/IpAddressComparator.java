package app.discovery;

import java.util.Comparator;

import org.json.JSONObject;

public final class IpAddressComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        String firstIp = ((JSONObject) first).optString("ip");
        String secondIp = ((JSONObject) second).optString("ip");
        // Reference equality catches only the same string object; equal but distinct strings fall
        // through to compareTo and give 0.
        if (firstIp == secondIp) {
            return 0;
        }
        if (firstIp == null) {
            return -1;
        }
        if (secondIp == null) {
            return 1;
        }
        return firstIp.compareTo(secondIp);
    }
}
