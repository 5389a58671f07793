package org.normerex.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import reporting.ScanReporter
import java.net.InetAddress

/**
 * Does the host's part in one scan: starts MainActivity, gives the Wi-Fi interface this machine's
 * loopback address, sends the scan request and prints the reply. Not a test; the README runs it.
 */
@RunWith(RobolectricTestRunner::class)
class ScanExample {
    @Test
    fun scan() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        onNetwork(activity, NetworkCapabilities.TRANSPORT_WIFI, "127.0.0.1")
        val reporter = HostReporter()
        activity.onScanRequest(
            System.getProperty("timeoutMs", "1000").toInt(),
            System.getProperty("concurrency", "32").toInt(),
            System.getProperty("discovery", "false").toBoolean(),
            reporter,
        )
        println(reporter.await().joinToString("\n"))
    }
}

/** Puts the device on a network of the given transport; a null address leaves Wi-Fi without one. */
fun onNetwork(context: Context, transport: Int, address: String?) {
    val appContext = context.applicationContext
    val wifiInfo = ShadowWifiInfo.newInstance()
    address?.let { shadowOf(wifiInfo).setInetAddress(InetAddress.getByName(it)) }
    shadowOf(appContext.getSystemService(WifiManager::class.java)).setConnectionInfo(wifiInfo)
    val connectivityManager = appContext.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(transport)
    shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
}

/** The host's reply callback: success gives [json], error gives [code, message, details]. */
class HostReporter : ScanReporter {
    @Volatile
    var reply: List<String?>? = null

    override fun success(result: String) {
        replyOnMainThread(listOf(result))
    }

    override fun error(code: String, message: String?, details: String?) {
        replyOnMainThread(listOf(code, message, details))
    }

    private fun replyOnMainThread(reply: List<String?>) {
        check(Looper.getMainLooper().isCurrentThread) { "reply off the main thread" }
        this.reply = reply
    }

    /** Runs the main thread, where the reply comes, until it has come; meanwhile runs [during]. */
    fun await(during: () -> Unit = {}): List<String?> {
        val deadline = System.currentTimeMillis() + 120_000
        while (reply == null) {
            check(System.currentTimeMillis() < deadline) { "no reply" }
            during()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return reply!!
    }
}
