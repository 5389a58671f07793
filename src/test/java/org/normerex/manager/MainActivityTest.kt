/*
 * Tests MainActivity's scan under Robolectric, with helpers that other tests share:
 * announceService plays a service being found and resolved, and printerOn opens a listening socket
 * on port 9100 so that a loopback address looks like a printer. The tests cover the subnet sweep
 * merged with discovery, each error reply and single host probes.
 */
package org.normerex.manager

import android.content.Context
import android.net.NetworkCapabilities
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

/** Plays the network's part: a service of [type] named [name] is found and resolves to [ip]. */
fun announceService(nsdManager: NsdManager, type: String, name: String, ip: String): Boolean {
    // Returns false until the collector has registered a listener for the type, so callers retry.
    // The host is set only after onServiceFound, since resolution is what supplies it.
    val discovery = shadowOf(nsdManager).getDiscoveryListeners(type)?.firstOrNull() ?: return false
    val found = NsdServiceInfo().apply {
        serviceName = name
        serviceType = type
    }
    discovery.onServiceFound(found)
    found.host = InetAddress.getByName(ip)
    // Every resolve listener registered for this service info gets the resolved info, so the entry
    // reaches the results.
    shadowOf(nsdManager).getResolveListeners(found)!!.forEach { it.onServiceResolved(found) }
    return true
}

/**
 * Callers close the socket with use, so port 9100 is free again for the next test.
 */
fun printerOn(ip: String) = ServerSocket(9100, 50, InetAddress.getByName(ip))

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun scanReportsTheSubnetWithDiscoveredServicesMergedIn() {
        printerOn("127.0.0.2").use {
            onNetwork(activity, NetworkCapabilities.TRANSPORT_WIFI, "127.0.0.1")
            val reporter = HostReporter()
            activity.onScanRequest(1000, 64, true, reporter)
            val nsdManager = activity.getSystemService(Context.NSD_SERVICE) as NsdManager
            var announced = false
            // Announcing runs inside await, since discovery listeners appear only after the scan
            // has begun; the flag stops repeats once both announcements succeed.
            val reply = reporter.await {
                if (!announced) {
                    announced = announceService(nsdManager, "_ipp._tcp.", "Office", "127.0.0.2") &&
                        announceService(nsdManager, "_workstation._tcp.", "Desk", "127.0.1.9")
                }
            }

            val hosts = JSONArray(reply.single())
            val byIp = (0 until hosts.length()).map { hosts.getJSONObject(it) }.associateBy { it.getString("ip") }
            // The sweep covers .2 to .254; the device's own .1 is left out.
            assertEquals(254, byIp.size)
            assertFalse("127.0.0.1" in byIp)
            // Ordered as text: 127.0.0.10 comes before 127.0.0.2.
            assertEquals(byIp.keys.sorted(), byIp.keys.toList())
            val printer = byIp.getValue("127.0.0.2")
            assertEquals("printer", printer.getString("kind"))
            assertEquals("Office", printer.getString("hostname"))
            // Port services come first and discovered types after them; the JSON writer escapes
            // the slash.
            assertEquals("""["jetdirect\/raw9100","_ipp._tcp"]""", printer.getJSONArray("services").toString())
            assertEquals("host", byIp.getValue("127.0.0.3").getString("kind"))
            // A discovered host outside the subnet still gets a full entry with its name.
            assertEquals("""{"ip":"127.0.1.9","hostname":"Desk","kind":"host","services":["_workstation._tcp"]}""",
                byIp.getValue("127.0.1.9").toString())
        }
    }

    @Test
    fun scanReportsEachFailureAsScanError() {
        fun replyTo(concurrency: Int): List<String?> {
            val reporter = HostReporter()
            activity.onScanRequest(200, concurrency, false, reporter)
            return reporter.await()
        }
        onNetwork(activity, NetworkCapabilities.TRANSPORT_CELLULAR, "127.0.0.1")
        // An error reply lists code, message and details, and the details name the exception
        // class.
        val notOnWifi = replyTo(1)
        assertEquals(listOf("SCAN_ERROR", "Device is not connected to Wi-Fi"), notOnWifi.take(2))
        assertTrue(notOnWifi[2]!!.contains("IllegalStateException"))

        onNetwork(activity, NetworkCapabilities.TRANSPORT_WIFI, null)
        assertEquals("Unable to determine local IP", replyTo(1)[1])

        onNetwork(activity, NetworkCapabilities.TRANSPORT_WIFI, "127.0.0.1")
        // Concurrency 0 also ends in SCAN_ERROR.
        assertEquals("SCAN_ERROR", replyTo(0)[0])
    }

    @Test
    fun probeHostTellsPrintersFromHosts() {
        printerOn("127.0.0.2").use {
            // An open port 9100 makes a printer with the raw port service, and no hostname key
            // appears when no name is known.
            val printer = activity.probeHost("127.0.0.2", 1000)!!
            assertEquals("""{"ip":"127.0.0.2","openPorts":[9100],"services":["jetdirect\/raw9100"],"kind":"printer"}""",
                printer.toString())
        }
        val host = activity.probeHost("127.0.0.3", 1000)!!
        assertEquals("host", host.getString("kind"))
        assertEquals(0, host.getJSONArray("openPorts").length())
        assertFalse(host.has("hostname"))
    }
}
