/*
 * Handles network service discovery callbacks for one service type during a scan session. Each
 * found service is resolved with a new ServiceResolveListener, and all of these append to the same
 * results list. Lost services are ignored. When discovery stops or fails to start, the session is
 * completed with the STOPPED or FAILED callback, but only while it is still active. A failed start
 * or stop also asks the manager to stop discovery.
 */
package app.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import checks.NullChecks;

import java.util.ArrayList;

import tasks.ScanSession;

import support.Results;

public final class ServiceDiscoveryListener implements NsdManager.DiscoveryListener {
    public final ScanSession session;
    public final NsdManager nsdManager;
    public final String serviceType;
    public final ArrayList results;

    public ServiceDiscoveryListener(ScanSession session, NsdManager nsdManager, String serviceType, ArrayList results) {
        this.session = session;
        this.nsdManager = nsdManager;
        this.serviceType = serviceType;
        this.results = results;
    }

    @Override
    public final void onDiscoveryStarted(String type) {
    }

    @Override
    public final void onDiscoveryStopped(String type) {
        // The isActive check means a stop that arrives after the session has finished completes
        // nothing here.
        if (this.session.isActive()) {
            this.session.complete(ThrowableCallback.STOPPED);
        }
    }

    @Override
    public final void onServiceFound(NsdServiceInfo nsdServiceInfo) {
        NullChecks.checkParameter(nsdServiceInfo, "serviceInfo");
        // Every found service starts its own resolve, and each resolver appends to the shared
        // results list.
        this.nsdManager.resolveService(nsdServiceInfo, new ServiceResolveListener(this.serviceType, this.results));
    }

    @Override
    public final void onServiceLost(NsdServiceInfo nsdServiceInfo) {
        NullChecks.checkParameter(nsdServiceInfo, "serviceInfo");
    }

    @Override
    public final void onStartDiscoveryFailed(String type, int errorCode) {
        try {
            // Stopping after a failed start may itself throw. The exception goes through
            // Results.toFailure and the result is discarded, so the session below is still
            // completed.
            this.nsdManager.stopServiceDiscovery(this);
        } catch (Throwable e) {
            Results.toFailure(e);
        }
        if (this.session.isActive()) {
            this.session.complete(ThrowableCallback.FAILED);
        }
    }

    @Override
    public final void onStopDiscoveryFailed(String type, int errorCode) {
        try {
            // Any exception from this stop attempt is turned into a failure value and dropped.
            this.nsdManager.stopServiceDiscovery(this);
        } catch (Throwable e) {
            Results.toFailure(e);
        }
    }
}
