package tracking

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorvodex.android.ng.lifecycle.ActivityLifecycle
import com.dorvodex.android.ng.lifecycle.Screen2
import com.dorvodex.android.ng.lifecycle.ScreenLifecycle

/**
 * An activity whose screen components (presenters and interactors, see Screen2) follow its
 * lifecycle. The components are created before the activity's own onCreate runs, so they observe
 * the whole lifecycle; state, activity results and permission results are handed to them.
 */
abstract class BaseActivity<T : Screen2> : AppCompatActivity() {

    lateinit var components: T
        private set

    protected abstract fun createComponents(lifecycle: ActivityLifecycle): T

    override fun onCreate(savedInstanceState: Bundle?) {
        components = createComponents(ScreenLifecycle.forActivity(this))
        super.onCreate(savedInstanceState)
        components.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        components.saveState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        components.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        components.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
