package org.normerex.manager

import android.content.Context
import android.net.nsd.NsdManager
import app.discovery.ServiceDiscoveryListener
import functions.UnaryFunction
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import tasks.ScanSession

/**
 * Discovers the DNS-SD types of printers and plain hosts at once, each for timeoutMs, and returns
 * the entries of the services that resolved.
 */
class ServiceCollector(private val context: Context, private val timeoutMs: Int) {

    suspend fun scan(scope: CoroutineScope): List<JSONObject> {
        val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
        return SERVICE_TYPES
            .map { type -> scope.async { discover(nsdManager, type) } }
            .awaitAll()
            .flatten()
    }

    private suspend fun discover(nsdManager: NsdManager, type: String): List<JSONObject> {
        val results = ArrayList<JSONObject>()
        coroutineScope {
            suspendCancellableCoroutine { continuation ->
                val listener = ServiceDiscoveryListener(
                    ContinuationSession(continuation),
                    nsdManager,
                    type,
                    results,
                )
                nsdManager.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, listener)
                launch {
                    delay(timeoutMs.toLong())
                    // A failed start has completed the session already and has nothing to stop.
                    if (continuation.isActive) {
                        nsdManager.stopServiceDiscovery(listener)
                    }
                }
            }
            // A session completed early needs its timer no more.
            coroutineContext.cancelChildren()
        }
        return results
    }

    private class ContinuationSession(
        private val continuation: CancellableContinuation<Unit>,
    ) : ScanSession {
        override fun isActive(): Boolean = continuation.isActive

        override fun complete(onCancellation: UnaryFunction) {
            continuation.resume(Unit) { cause, _, _ -> onCancellation.apply(cause) }
        }
    }

    companion object {
        // The types that ServiceResolveListener tells printers by, and one for plain hosts
        val SERVICE_TYPES = listOf("_ipp._tcp.", "_ipps._tcp.", "_printer._tcp.", "_workstation._tcp.")
    }
}
