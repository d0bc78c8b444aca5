/*
 * Shows the user's saved alerts as a list: tapping a row opens a search for that alert, its switch
 * turns alert emails on or off, and a swipe deletes it. onCreate injects the view model and
 * observes quanoZa, and each emission rebuilds the adapter's list and switches between the empty
 * layout and the list layout. onViewCreated starts the load and wires up the RecyclerView, the
 * swipe handler and the empty-state button. The view holders report only row positions, and the
 * adapter turns them into SavedAlert items from its shared items list when the event fires.
 */
package com.dorvodex.android.presentation.myalerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorvodex.android.R
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.domain.SavedAlert
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.activities.NavigationActivity
import com.dorvodex.android.presentation.user.UserViewModel
import com.dorvodex.android.utils.IntentHandler
import com.dorvodex.android.utils.SwipeToDeleteCallback
import com.dorvodex.android.utils.visibleGone

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class MyAlertsFragment : Fragment() {

    @Inject
    lateinit var userViewModel: UserViewModel

    @Inject
    lateinit var app: JoraApp

    /**
     * Lazy so the adapter is built on first use, after attach and injection, when its lambdas can
     * reach activity and userViewModel. Stable ids let RecyclerView match rows across the full
     * notifyDataSetChanged redraws.
     */
    private val adapter by lazy {
        MyAlertsAdapter(
            onClick = { clickedAlert ->
                val activity = activity
                if (activity is NavigationActivity) {
                    // The search opens only when the host is a NavigationActivity; under any other
                    // host a tap does nothing. fromAlertId carries the tapped alert's id along
                    // with its keywords and location.
                    activity.handleDeeplinkData(
                        IntentHandler.DeeplinkData.SearchData(
                            keywords = clickedAlert.keywords,
                            location = clickedAlert.location,
                            sourcePage = Analytica.SourcePage.SavedSearch.value,
                            fromAlertId = clickedAlert.id
                        )
                    )
                }
            },
            onCheckChanged = { changedAlert, isChecked ->
                userViewModel.updateSavedAlertEmailEnabled(isChecked, changedAlert)
                if (isChecked) GaTracking.AlertEmailOnEvent.track() else GaTracking.AlertEmailOffEvent.track()
            }
        ).apply { setHasStableIds(true) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_alerts, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the observe call below, because userViewModel is a lateinit filled by
        // injection and reading it earlier throws.
        AndroidSupportInjection.inject(this)

        // When the emitted list is null, both checks come out false, so both layouts get false.
        userViewModel.quanoZa.observe(this, Observer { quanoZa ->
            requireView().findViewById<ConstraintLayout>(R.id.myAlertsEmptyLayout)
                .visibleGone(quanoZa?.isEmpty() == true)
            requireView().findViewById<ConstraintLayout>(R.id.myAlertsNotificationsLayout)
                .visibleGone(quanoZa?.isNotEmpty() == true)

            // The rows are replaced as a whole on every emission. A null list leaves the adapter
            // empty, because the let block is skipped.
            adapter.items.clear()
            // Newest alerts first
            quanoZa?.map { SavedAlert.map(it) }?.reversed()?.let {
                adapter.items.addAll(
                    it
                )
            }
            adapter.notifyDataSetChanged()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GaTracking.trackScreen("Alerts")
        // Only starts the load; rows appear when quanoZa emits to the observer set up in
        // onCreate.
        userViewModel.getQuanoZa()

        // The empty-state button switches the host's bottom navigation to the dashboard tab. If
        // the host has no such view, the safe calls do nothing.
        requireView().findViewById<Button>(R.id.myAlertsEmptyButton).setOnClickListener {
            activity?.findViewById<BottomNavigationView>(R.id.navigation)?.selectedItemId =
                R.id.navigation_dashboard
        }

        val linearLayoutManager = LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.myAlertsRecyclerView).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.myAlertsRecyclerView).adapter = adapter

        val swipeHandler = object : SwipeToDeleteCallback(view.context) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The item is looked up by the row's current position in items, which is the same
                // list the observer rebuilds.
                val item = adapter.items[viewHolder.adapterPosition]
                userViewModel.deleteSavedAlert(item) {
                    // Redrawing the row brings the swiped-out view back; the row only leaves the
                    // list when quanoZa emits a new list.
                    adapter.notifyItemChanged(viewHolder.adapterPosition)
                    GaTracking.AlertDeleteEvent.track()
                }
            }
        }

        ItemTouchHelper(swipeHandler).attachToRecyclerView(
            requireView().findViewById(
                R.id.myAlertsRecyclerView
            )
        )
    }

    /**
     * Owns the row list that the fragment fills. Each click or switch change arrives from a holder
     * as an index and is resolved against items at that moment, so a recycled holder always
     * reports the alert now bound to it.
     */
    class MyAlertsAdapter(
        private val onClick: (SavedAlert) -> Unit,
        private val onCheckChanged: (SavedAlert, Boolean) -> Unit
    ) :
        RecyclerView.Adapter<MyAlertsAdapter.AlertsViewHolder>() {

        val items: MutableList<SavedAlert> = ArrayList()

        override fun onBindViewHolder(holder: AlertsViewHolder, position: Int) {
            (holder.itemView as? MyAlertsItemView)?.setData(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertsViewHolder =
            AlertsViewHolder(
                itemView = MyAlertsItemView(parent.context),
                onClick = { index ->
                    onClick(items[index])
                },
                onCheckChanged = { index, isChecked ->
                    onCheckChanged(items[index], isChecked)
                })

        /**
         * The id comes from the hash of the alert's id, so the same alert keeps its row id when
         * the list is rebuilt or reversed.
         */
        override fun getItemId(position: Int): Long = items[position].id.hashCode().toLong()

        override fun getItemCount(): Int = items.size

        class AlertsViewHolder(
            itemView: View,
            onClick: (index: Int) -> Unit,
            onCheckChanged: (index: Int, isChecked: Boolean) -> Unit
        ) : RecyclerView.ViewHolder(itemView) {
            /**
             * adapterPosition is NO_POSITION while the row is being removed or is waiting for
             * layout. Events in that state are dropped so that items is never read at that
             * position.
             */
            init {
                itemView.setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onClick(adapterPosition)
                    }
                }
                (itemView as? MyAlertsItemView)?.setCheckChangeListener(
                    CompoundButton.OnCheckedChangeListener { _, isChecked ->
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            onCheckChanged(adapterPosition, isChecked)
                        }
                    })
            }
        }
    }
}
