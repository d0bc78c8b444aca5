package keepalive

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Empty service a Custom Tabs browser binds to while a tab is open, so the app's process is kept
 * alive behind the tab.
 */
class KeepAliveService : Service() {
    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder = binder
}
