package org.normerex.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Probes subnetPrefix.1 to subnetPrefix.254, all but localIp, and puts each answer into results
 * under its IP. The semaphore bounds how many probes run at once.
 */
class SubnetScanner(
    private val semaphore: Semaphore,
    private val subnetPrefix: String,
    private val localIp: String,
    private val activity: MainActivity,
    private val timeoutMs: Int,
    private val results: ConcurrentHashMap<String, JSONObject>,
) {
    fun scan(scope: CoroutineScope) {
        for (host in 1..254) {
            val ip = "$subnetPrefix.$host"
            if (ip == localIp) {
                continue
            }
            // Probes block on sockets, so they run on the IO threads.
            scope.launch(Dispatchers.IO) {
                semaphore.withPermit {
                    activity.probeHost(ip, timeoutMs)?.let { results[ip] = it }
                }
            }
        }
    }
}
