/*
 * Shows a CV-upload prompt as an overlay screen. onCreate injects dependencies, then puts an
 * UploadCVSignedOutFragment into the container without adding it to the back stack. The activity
 * exposes fragmentDispatchingAndroidInjector so fragments attached to it can be injected.
 * showUploadResume builds the uploader URL from the stored siteId, opens it in WebViewActivity and
 * closes the overlay. showUploadResumeSignedOut swaps in a fresh fragment and records it on the
 * back stack.
 */
package com.dorvodex.android.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dorvodex.android.R
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.helpers.ResumeUploadHelper
import com.dorvodex.android.presentation.myprofile.UploadCVSignedOutFragment
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class UploadResumeOverlayActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var app: JoraApp

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate lets fragments restored during that call find the
        // injector already filled.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_resume_overlay)

        // The first fragment is not on the back stack, so pressing back from it leaves the
        // activity.
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.resumeOverlayFragTransLayout,
                    UploadCVSignedOutFragment(),
                    UploadCVSignedOutFragment::class.java.name)
            commit()
        }

        findViewById<ImageView>(R.id.authContainerBackButton).setOnClickListener {
            finish()
        }
    }

    fun showUploadResume() {
        val siteId = (application as JoraApp).prefs.siteId
        WebViewActivity.startActivity(ResumeUploadHelper.uploaderUrl(siteId), this)
        finish()
    }

    fun showUploadResumeSignedOut() {
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.resumeOverlayFragTransLayout,
                    UploadCVSignedOutFragment(),
                    UploadCVSignedOutFragment::class.java.name)
            // Because of this back-stack entry, back returns to the previous fragment instead of
            // closing the overlay.
            addToBackStack(UploadCVSignedOutFragment::class.java.name)
            commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 120 returning 200 or 201 moves on to the upload web page. Other results are
        // ignored.
        if (requestCode == 120 && (resultCode == 200 || resultCode == 201)) {
            showUploadResume()
            finish()
        }
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> =
        fragmentDispatchingAndroidInjector
}
