/*
 * Configures device profiling once, with a 20-second connection and profile timeout and three
 * connection retries, then starts a profiling run. The run's session ID goes into the shared
 * sessionID field. That value is set at once from the returned handle and overwritten when the
 * completion callback fires.
 */
package com.landebex.rl.misc

import android.content.Context
import com.threatmetrix.TrustDefender.TMXConfig
import com.threatmetrix.TrustDefender.TMXEndNotifier
import com.threatmetrix.TrustDefender.TMXProfiling
import com.threatmetrix.TrustDefender.TMXProfilingConnections.TMXProfilingConnections
import com.threatmetrix.TrustDefender.TMXProfilingHandle
import java.util.concurrent.TimeUnit

object ThreatMetrixManager {

    val TAG = ThreatMetrixManager::class.java.name

    var sessionID: String? = null
        private  set

    public fun initialise(applicationContext: Context) {
        val config = TMXConfig()
        val connections = TMXProfilingConnections()
        connections.setConnectionTimeout(20, TimeUnit.SECONDS)
        connections.setRetryTimes(3)
        config.setOrgId("")
        config.setFPServer("device-profiling.example")
        config.setContext(applicationContext)

        config.setProfilingConnections(connections)
        config.setProfileTimeout(20, TimeUnit.SECONDS)

        config.setRegisterForLocationServices(true)

        TMXProfiling.getInstance().init(config)
        // Profiling is started only after init, so the run uses the configuration registered just
        // above.
        doProfile()
    }

    private fun doProfile() {
        val handle = TMXProfiling.getInstance().profile(CompletionNotifier())
        sessionID = handle.sessionID
    }

    // Updates the session ID once profiling completes
    private class CompletionNotifier : TMXEndNotifier {
        override fun complete(result: TMXProfilingHandle.Result?) {
            // A null result sets sessionID to null rather than keeping the value taken from the
            // handle.
            sessionID = result?.sessionID
        }
    }
}
