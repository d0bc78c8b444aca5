package extensions

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

// A convenience wrapper to debounce view click events on the main thread.
fun View.debounceClicks(): Observable<Unit> {
  // Emits only after 300 ms without another click, so only the last click in a burst passes.
  return clicks().debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
}
