package org.normerex.manager

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import app.discovery.IpAddressComparator
import app.discovery.ScanErrorReporterJob
import app.discovery.ServicesUploadJob
import functions.BinaryFunction
import g2.d
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import reporting.ScanReporter
import tasks.TaskScope
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap

class MainActivity : d(), TaskScope, CoroutineScope by MainScope() {
    val serviceName = "local_network_scanner"

    /**
     * The host's scan request. The scan runs off the main thread; its result, or whatever it
     * threw, goes to the reporter on the main thread.
     */
    fun onScanRequest(
        timeoutMs: Int,
        concurrency: Int,
        includeServiceDiscovery: Boolean,
        reporter: ScanReporter,
    ) {
        launch {
            val job: BinaryFunction = try {
                val services = withContext(Dispatchers.IO) {
                    scanLocalNetwork(this@MainActivity, timeoutMs, concurrency, includeServiceDiscovery)
                }
                ServicesUploadJob(reporter, services, null)
            } catch (e: Throwable) {
                ScanErrorReporterJob(reporter, e, null)
            }
            job.invoke(this@MainActivity, null)
        }
    }

    /**
     * Returns null when a host answers neither probe. Each liveness attempt gets half of
     * timeoutMs. For example, 1000 ms allows up to three 500 ms port connects plus a 500 ms
     * isReachable.
     */
    fun probeHost(ip: String, timeoutMs: Int): JSONObject? {
        val connectTimeout = timeoutMs / 2
        // A host counts as alive if a common port answers or it responds to a reachability check
        val isAlive = listOf(9100, 80, 443).any { port ->
            isPortOpen(port, connectTimeout, ip)
        } || runCatching { InetAddress.getByName(ip).isReachable(connectTimeout) }
            .getOrDefault(false)

        if (!isAlive) {
            return null
        }

        val node = JSONObject()
        node.put("ip", ip)

        // This is a reverse lookup. A result equal to the IP means no name was found, so it is
        // left out.
        val hostname = runCatching { InetAddress.getByName(ip).canonicalHostName }
            .getOrNull()
            ?.takeIf { it != ip }
        if (!hostname.isNullOrBlank()) {
            node.put("hostname", hostname)
        }

        val openPorts = JSONArray()
        // Each port gets a fixed 250 ms, whatever timeoutMs is.
        val candidatePorts = listOf(80, 443, 631, 9100)
        candidatePorts.forEach { port ->
            if (isPortOpen(port, 250, ip)) {
                openPorts.put(port)
            }
        }
        node.put("openPorts", openPorts)

        val servicesArray = JSONArray()
        if (openPorts.hasPort(631)) {
            servicesArray.put("_ipp._tcp")
        }
        if (openPorts.hasPort(9100)) {
            servicesArray.put("jetdirect/raw9100")
        }
        node.put("services", servicesArray)

        // A host is marked as a printer if port 631 or 9100 is open.
        val kind = if (openPorts.hasPort(631) || openPorts.hasPort(9100)) {
            "printer"
        } else {
            "host"
        }

        node.put("kind", kind)
        return node
    }

    companion object {
        private const val INITIAL_VALUE: Int = 0

        /**
         * optInt returns 0 for entries that are not numbers, so port 0 would match them.
         */
        fun JSONArray.hasPort(port: Int): Boolean {
            for (index in 0 until length()) {
                if (optInt(index) == port) {
                    return true
                }
            }
            return false
        }

        /**
         * Any exception, such as a timeout or a refused connection, counts as closed.
         */
        fun isPortOpen(port: Int, timeoutMs: Int, host: String): Boolean = runCatching {
            Socket().use { socket ->
                socket.connect(InetSocketAddress(host, port), timeoutMs)
            }
            true
        }.getOrDefault(false)

        @JvmStatic
        suspend fun scanLocalNetwork(
            context: MainActivity,
            timeoutMs: Int,
            concurrency: Int,
            includeServiceDiscovery: Boolean,
        ): JSONArray {
            val results = ConcurrentHashMap<String, JSONObject>()
            val appContext = context.applicationContext

            val wifiManager = appContext.getSystemService(WIFI_SERVICE) as WifiManager
            val connectivityManager =
                appContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities = connectivityManager
                .getNetworkCapabilities(connectivityManager.activeNetwork)

            // Fails immediately unless the active network has Wi-Fi transport.
            if (networkCapabilities == null ||
                !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            ) {
                throw IllegalStateException("Device is not connected to Wi-Fi")
            }

            // 0 means no address is assigned. The first octet is in the low byte, so 0x0100A8C0
            // becomes 192.168.0.1.
            val ipInt = wifiManager.connectionInfo.ipAddress
            if (ipInt == INITIAL_VALUE) {
                throw IllegalStateException("Unable to determine local IP")
            }

            val localIp = InetAddress.getByAddress(
                byteArrayOf(
                    (ipInt and 0xFF).toByte(),
                    (ipInt shr 8 and 0xFF).toByte(),
                    (ipInt shr 16 and 0xFF).toByte(),
                    (ipInt shr 24 and 0xFF).toByte(),
                )
            ).hostAddress

            val lastDot = localIp.lastIndexOf('.')
            val subnetPrefix = if (lastDot == -1) localIp else localIp.substring(0, lastDot)

            // Limits how many probes run at once. concurrency must be at least 1, or Semaphore
            // throws.
            val semaphore = Semaphore(concurrency)

            // coroutineScope returns only after every scan child finishes, so results are complete
            // before discovery merges into them.
            coroutineScope {
                SubnetScanner(
                    semaphore = semaphore,
                    subnetPrefix = subnetPrefix,
                    localIp = localIp,
                    activity = context,
                    timeoutMs = timeoutMs,
                    results = results,
                ).scan(this)
            }

            if (includeServiceDiscovery) {
                // Failures of service discovery leave the subnet scan results as they are
                runCatching {
                    val serviceHosts = coroutineScope { ServiceCollector(context, timeoutMs).scan(this) }
                    serviceHosts.forEach { node ->
                        val ip = node.optString("ip", "")
                        if (ip.isNotEmpty()) {
                            // New IPs are added as they are. For known IPs the hostname is filled
                            // only if it is empty, and services are appended without removing
                            // duplicates.
                            val existing = results[ip]
                            if (existing == null) {
                                results[ip] = node
                            } else {
                                val hostname = existing.optString("hostname")
                                if (hostname.isEmpty()) {
                                    val fallbackHostname = node.optString("hostname")
                                    if (fallbackHostname.isNotEmpty()) {
                                        existing.put("hostname", node.optString("hostname"))
                                    }
                                }
                                var services = existing.optJSONArray("services")
                                if (services == null) {
                                    services = JSONArray()
                                    existing.put("services", services)
                                }
                                val incomingServices = node.optJSONArray("services")
                                if (incomingServices != null) {
                                    for (i in 0 until incomingServices.length()) {
                                        services.put(incomingServices.get(i))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Output is ordered by IpAddressComparator, not by when each scan finished.
            return JSONArray().apply {
                results
                    .values
                    .sortedWith(IpAddressComparator())
                    .forEach { put(it) }
            }
        }
    }

}
