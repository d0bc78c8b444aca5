/*
 * Shows one web view fragment below a toolbar whose navigation button finishes the activity. On a
 * first start it builds the fragment from intent extras and places it in the container. After
 * recreation the fragment manager restores the existing fragment instead.
 */
package com.dorvodex.android.presentation.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.presentation.webview.WebViewFragment
import com.dorvodex.android.sgjobsdb.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import databinding.ActivityWebviewBinding
import extensions.fragmentName
import injection.ActivityInjection
import injection.AndroidInjectorOwner
import javax.inject.Inject

class WebViewActivity : AppCompatActivity(), AndroidInjectorOwner {

    companion object

    @Inject
    lateinit var dispatchingInjector: DispatchingAndroidInjector<Any>

    private lateinit var binding: ActivityWebviewBinding

    override fun androidInjector(): AndroidInjector<Any> = dispatchingInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected injector exists before restored
        // fragments attach and ask for it.
        ActivityInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { closeOnNavigationClick(it)  }
        // Only on a fresh start, so a restored fragment is not swapped for a new one.
        if (savedInstanceState == null) {
            // A missing URL becomes an empty string, and a missing or wrongly typed screen extra
            // falls back to Screen.External.
            val encodedUrl = intent?.getStringExtra("urlKey") ?: ""
            val screenName = intent?.getSerializableExtra("screenKey") as? Screen
            val fragment = WebViewFragment.newInstance(
                encodedUrl,
                true,
                screenName ?: Screen.External)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment, fragment.fragmentName)
                .commit()
        }
    }

    private fun closeOnNavigationClick(view: View) {
        finish()
    }
}
