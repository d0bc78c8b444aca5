/*
 * Shows the saved alerts screen. onCreate injects the fragment through Injector and then attaches
 * the fragment interactor, alert list interactor, store loader and router to lifecycleManager.
 * That order matters because the attach call reads lateinit fields, which throw if injection has
 * not run. The layout is inflated in onCreateView, and the fragment is registered with
 * lifecycleManager only in onViewCreated, once a view exists for QuanoZaViews to search.
 * QuanoZaViews gathers the empty state, the loading indicator and the section manager, each built
 * from a block that finds its view by id.
 */
package com.dorvodex.android.features.quanoza.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import alerts.FragmentInteractor
import alerts.SavedAlertListInteractor
import alerts.SavedAlertsStoreLoader
import busy.BusyStateManager
import com.dorvodex.android.features.busystate.presentation.BusyIndicator
import com.dorvodex.android.features.common.presentation.BaseNavigationFragment
import com.dorvodex.android.features.common.presentation.SavedEmptyContentScreen
import com.dorvodex.android.features.navigation.interactors.FragmentDelegateRouter
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import injection.Injector
import javax.inject.Inject
import res.ViewIds
import ui.LifecycleManager
import ui.ViewBase

class QuanoZaFragment : BaseNavigationFragment() {
    override val screen = Screen.QuanoZa

    @Inject
    lateinit var lifecycleManager: LifecycleManager

    @Inject
    lateinit var busyStateManager: BusyStateManager

    @Inject
    lateinit var savedAlertListInteractor: SavedAlertListInteractor

    @Inject
    lateinit var fragmentInteractor: FragmentInteractor

    @Inject
    lateinit var quanoZaStoreLoader: SavedAlertsStoreLoader

    @Inject
    lateinit var router: FragmentDelegateRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this)
        lifecycleManager.attach(
            fragmentInteractor,
            savedAlertListInteractor,
            quanoZaStoreLoader,
            router
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_saved_alerts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleManager.register(this)
    }

    inner class QuanoZaViews : ViewBase() {

        val emptyScreen by lazyView {
            // Throws NullPointerException if the view or the id is missing when this block runs.
            // The drawable and the two strings fill in the empty-state screen.
            SavedEmptyContentScreen(
                view?.findViewById(ViewIds.savedAlertEmptyScreen)!!,
                R.drawable.illust_alerts_emptystate,
                R.string.havent_saved_searches,
                R.string.empty_searches_message
            )
        }

        val loadingIndicator by lazyView { BusyIndicator(view?.findViewById(ViewIds.quanoZaLoading)!!) }

        val sectionManager by lazyView {
            // Reads emptyScreen, so building the section manager also triggers building the empty
            // screen.
            SavedAlertSectionManager(
                collectionView = view?.findViewById(ViewIds.savedAlertList)!!,
                instructionView = view?.findViewById(ViewIds.savedAlertInstruction)!!,
                emptyScreen = emptyScreen
            )
        }
    }
}
