/*
 * Turns one resolved network service into a JSON entry and appends it to a shared list. An entry
 * carries the host address as "ip", the service name as "hostname" (empty when absent) and a
 * "kind" of printer or host chosen from the service type. It also holds a one-element "services"
 * array with the type minus its trailing dot. A service with no host or host address adds nothing,
 * and failed resolves are ignored.
 */
package app.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import checks.NullChecks;

import java.net.InetAddress;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringMatching;

public final class ServiceResolveListener implements NsdManager.ResolveListener {
    public final ArrayList results;
    public final String serviceType;

    public ServiceResolveListener(String serviceType, ArrayList results) {
        this.serviceType = serviceType;
        this.results = results;
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
        try {
            NullChecks.checkParameter(nsdServiceInfo, "resolved");
            InetAddress host = nsdServiceInfo.getHost();
            if (host != null) {
                String hostAddress = host.getHostAddress();
                if (hostAddress != null) {
                    JSONObject entry = new JSONObject();
                    entry.put("ip", hostAddress);
                    String serviceName = nsdServiceInfo.getServiceName();
                    if (serviceName == null) {
                        serviceName = "";
                    }
                    entry.put("hostname", serviceName);
                    String type = this.serviceType;
                    // A type starting with "_printer", or one the StringMatching check matches
                    // against "_ipp", is marked printer; any other type is marked host.
                    entry.put("kind", StringMatching.contains(type, "_ipp") || type.startsWith("_printer") ? "printer" : "host");
                    String trimmedType;
                    // Only one trailing dot is removed, so "_ipp._tcp." becomes "_ipp._tcp" and a
                    // type without a dot is kept as is.
                    if (type.endsWith(".")) {
                        trimmedType = type.substring(0, type.length() - 1);
                        NullChecks.checkValue(trimmedType, "substring(...)");
                    } else {
                        trimmedType = type;
                    }
                    entry.put("services", new JSONArray().put(trimmedType));
                    this.results.add(entry);
                }
            }
        } catch (Throwable e) {
            // A JSONException from put, and any other throwable, leaves unchanged and unwrapped
            // through rethrow.
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
