/*
 * Drives ServiceCollector and ServiceResolveListener against Robolectric's NsdManager shadow. A
 * service found and resolved while discovery runs becomes one entry. A start failure on every type
 * ends the scan long before its timeout. Resolved services turn into entries by fixed rules.
 */
package app.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.normerex.manager.ServiceCollector
import org.normerex.manager.announceService
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class ServiceDiscoveryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val nsdManager = context.getSystemService(NsdManager::class.java)!!

    @Test
    fun foundServicesResolveIntoEntriesUntilDiscoveryStops() = runBlocking {
        val scan = async(Dispatchers.IO) { ServiceCollector(context, 500).scan(this) }
        // Retries until the collector has registered its discovery listener for the type, since
        // the scan starts on another thread.
        while (!announceService(nsdManager, "_ipps._tcp.", "Lab", "127.0.0.5")) {
            delay(10)
        }
        // The trailing dot of the type is dropped in the services list, and _ipps counts as a
        // printer.
        assertEquals("""[{"ip":"127.0.0.5","hostname":"Lab","kind":"printer","services":["_ipps._tcp"]}]""",
            scan.await().toString())
    }

    @Test
    fun aFailedStartCompletesTheSessionOnceAndAtOnce() = runBlocking {
        val started = System.currentTimeMillis()
        val scan = async(Dispatchers.IO) { ServiceCollector(context, 60_000).scan(this) }
        for (type in ServiceCollector.SERVICE_TYPES) {
            while (shadowOf(nsdManager).getDiscoveryListeners(type).isNullOrEmpty()) {
                delay(10)
            }
            val listener = shadowOf(nsdManager).getDiscoveryListeners(type)!!.single()
            // Fails the start and then reports a stop for each type. With a 60 s timeout, an
            // answer in under 30 s shows that the sessions completed on the failure and not on the
            // timer.
            listener.onStartDiscoveryFailed(type, NsdManager.FAILURE_INTERNAL_ERROR)
            listener.onDiscoveryStopped(type)
        }
        assertEquals(emptyList<Any>(), scan.await())
        assertTrue(System.currentTimeMillis() - started < 30_000)
    }

    @Test
    fun resolvedServicesFollowTheEntryRules() {
        val results = ArrayList<Any>()
        fun resolve(type: String, name: String?, ip: String?) = ServiceResolveListener(type, results)
            .onServiceResolved(NsdServiceInfo().apply {
                serviceName = name
                host = ip?.let { InetAddress.getByName(it) }
            })
        // A null name gives an empty hostname, and a null host yields no entry. A type without a
        // trailing dot still works and counts as a host.
        resolve("_printer._tcp.", null, "127.0.0.7")
        resolve("_ipp._tcp.", "Without host", null)
        resolve("_workstation._tcp", "Desk", "127.0.0.8")
        assertEquals("""[{"ip":"127.0.0.7","hostname":"","kind":"printer","services":["_printer._tcp"]}, """ +
            """{"ip":"127.0.0.8","hostname":"Desk","kind":"host","services":["_workstation._tcp"]}]""",
            results.toString())
    }
}
