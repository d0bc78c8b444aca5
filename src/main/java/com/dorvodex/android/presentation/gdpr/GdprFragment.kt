/*
 * Runs a full-screen consent dialog that the user can't cancel, with its behaviour driven through
 * a LifecycleManager. After injection, onCreate binds the interactor and router once, and
 * onViewCreated attaches the fragment after its view exists. GdprViews reads the message text and
 * accept button from the fragment's current view. show() adds the dialog only when no fragment
 * with the class-name tag is already in the activity's fragment manager.
 */
package com.dorvodex.android.presentation.gdpr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ah.FragmentInjector
import bf.AcceptButton
import ca.ViewIds
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import javax.inject.Inject
import oe.GdprStore
import pc.FragmentDelegateRouter
import se.GdprInteractor
import ue.LifecycleManager
import ue.ViewProvider
import za.JoraServiceStatement

class GdprFragment : DialogFragment() {

    @Inject lateinit var gdprStore: GdprStore
    @Inject lateinit var gdprInteractor: GdprInteractor
    @Inject lateinit var lifecycleManager: LifecycleManager
    @Inject lateinit var router: FragmentDelegateRouter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_gdpr, container)
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracking.trackScreenView(this, Screen.GdprConsent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and the bind call below, which reads the
        // injected fields. A lateinit field read before injection throws.
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Jora_FullscreenDialog)
        setCancelable(false)
        lifecycleManager.bind(gdprInteractor, router)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleManager.attach(this)
    }

    inner class GdprViews : ViewProvider() {

        /**
         * Each lookup reads the fragment's current view, and the !! throws if no view exists at
         * that moment.
         */
        val serviceStatement by view {
            JoraServiceStatement(this@GdprFragment.view?.findViewById<TextView>(ViewIds.gdprMessageText)!!, R.string.tap_agree_to_accept_tnc)
        }
        val acceptButton by view { AcceptButton(this@GdprFragment.view?.findViewById<Button>(ViewIds.acceptGdprButton)!!) }
    }

    companion object {

        fun show(activity: FragmentActivity) {
            val tag = GdprFragment::class.java.name

            // The tag check keeps repeated calls from stacking a second consent dialog over one
            // that is already shown.
            if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                GdprFragment().show(activity.supportFragmentManager, tag)
            }
        }
    }
}
