/*
 * Serves as a base for fragments that inflate one fixed layout and pass their lifecycle callbacks
 * on to a components object of type T. onCreate runs injection, then the framework, then
 * components.onCreate. The activity-result, permission-result and save-state callbacks each call
 * super first and then forward the same arguments to components. Each onResume reports a screen
 * view for the subclass's screen, with isTrackingEnabled passed along.
 */
package com.dorvodex.android.features.common.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.ng.domain.Screen
import components.ComponentBase
import injection.Injector
import screen.ScreenOwner

abstract class ComponentFragment<out T : ComponentBase>(private val layoutRes: Int) : Fragment(), ScreenOwner {
    lateinit var components: @UnsafeVariance T

    protected open val isTrackingEnabled: Boolean = true
    abstract override val screen: Screen

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        components.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        components.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        components.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracking.trackScreenView(this, screen, isTrackingEnabled)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        components.onSaveInstanceState(outState)
    }
}
