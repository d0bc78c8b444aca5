/*
 * Activity hosting authentication, laid out from activity_authentication. After the base onCreate,
 * the injector fills a Dependencies holder. That holder registers a back-button component on the
 * backButton view and receives a back-button controller and a router by injection. finish also
 * suppresses the transition animation when the activity closes.
 */
package com.dorvodex.android.features.auth.presentation

import activitycomponents.AuthenticationActivityComponent
import android.os.Bundle
import authinteractors.AuthenticationActivityRouter
import base.ComponentBase
import com.google.android.material.button.MaterialButton
import com.dorvodex.android.ng.lifecycle.ComponentLifecycle
import com.dorvodex.android.sgjobsdb.R
import common.BaseActivity
import ids.ViewIds
import javax.inject.Inject
import navigation.BackButtonController
import navigationviews.BackButtonComponent

class AuthenticationActivity :
    BaseActivity<AuthenticationActivity.Dependencies>(R.layout.activity_authentication) {

    @Inject
    lateinit var injector: AuthenticationActivityComponent.Injector

    override fun finish() {
        super.finish()

        // Passing zero for both animations right after finish removes the exit transition.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate, so the holder passed in is the one the base class
        // prepared.
        injector.inject(components)
    }

    inner class Dependencies(lifecycle: ComponentLifecycle) : ComponentBase(lifecycle) {
        init {
            initialize()
        }

        /**
         * The component wraps whatever view ViewIds.backButton resolves to in this activity's
         * layout.
         */
        val backButton = component { BackButtonComponent(findViewById<MaterialButton>(ViewIds.backButton)) }

        var backButtonController: BackButtonController by dependency()
        var router: AuthenticationActivityRouter by dependency()
    }
}
