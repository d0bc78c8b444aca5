/*
 * Turns a fragment's own lifecycle and each of its view lifecycles into one State sequence,
 * reported through updateState and keyed by the fragment's class. The fragment lifecycle supplies
 * Created and Destroyed. Each view lifecycle moves the state through ViewCreated, Started and
 * Resumed and back down.
 */
package com.dorvodex.android.ng.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import oe.FragmentKey

class FragmentLifecycleAdapter(fragment: Fragment) :
    LifecycleAdapter(FragmentKey(key = fragment::class)) {

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = updateState(State.Created)
            override fun onDestroy(owner: LifecycleOwner) = updateState(State.Destroyed)
        })

        // Each new view lifecycle drives the states between Created and Resumed
        fragment.viewLifecycleOwnerLiveData.observe(fragment, Observer<LifecycleOwner> {
            it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) = updateState(State.ViewCreated)
                override fun onStart(owner: LifecycleOwner) = updateState(State.Started)
                override fun onResume(owner: LifecycleOwner) = updateState(State.Resumed)
                override fun onPause(owner: LifecycleOwner) = updateState(State.Started)
                override fun onStop(owner: LifecycleOwner) = updateState(State.ViewCreated)
                // The view ending returns the state to Created, not Destroyed, so a recreated view
                // can run through the view states again.
                override fun onDestroy(owner: LifecycleOwner) = updateState(State.Created)
            })
        })
    }
}
