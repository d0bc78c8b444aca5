/*
 * Hosts a stack of child fragments in one container view and routes back presses into it. The root
 * fragment is set on first creation and is not added to the back stack. Fragments passed to push
 * are recorded on the back stack under their class name as tag, and hasFragment relies on that
 * tag. A back press first goes to the top child if that child is a BackHandler, and otherwise pops
 * one child entry. Pops are skipped once state is saved, where fragment manager pops would throw.
 */
package com.dorvodex.android.features.common.presentation

import android.os.Bundle
import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.ng.domain.Screen

import navigation.BackHandler
import tracking.ScreenProvider

import kotlin.reflect.KClass

abstract class BaseContainerFragment(
	@IdRes private val containerId: Int
) : Fragment(), BackHandler, ScreenProvider {

	private fun getTopChildFragment(): BackHandler? {
		// Only the most recently added child counts, and only if it implements BackHandler; in
		// every other case this returns null.
		return childFragmentManager.fragments.lastOrNull() as? BackHandler
	}

	override val screen: Screen = Screen.Container

	private var trackingEnabled: Boolean = false

	protected abstract fun createRootFragment(): Fragment

	protected abstract fun onSetupContent(savedInstanceState: Bundle?)

	final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With saved state the child manager restores its own fragments, so creating the root
		// again would add a duplicate.
		if (savedInstanceState == null) {
			setRootFragment(createRootFragment())
		}

		onSetupContent(savedInstanceState)
	}

	final override fun handleBack() {
		val topChild = getTopChildFragment()
		if (topChild != null && topChild.canHandleBack()) {
			topChild.handleBack()
		} else {
			popChildStack()
		}
	}

	final override fun canHandleBack(): Boolean {
		// For example, a container holding only a root that is not a BackHandler and with no
		// entries returns false, so the press falls through to the caller.
		return childFragmentManager.backStackEntryCount > 0 || getTopChildFragment()?.canHandleBack() == true
	}

	fun popToRoot(animated: Boolean = true) {
		// Pops the child back stack down to and including its first entry
		if (childFragmentManager.backStackEntryCount > 0 && !childFragmentManager.isStateSaved) {
			childFragmentManager.run {
				if (animated) {
					popBackStack(
						getBackStackEntryAt(0).id,
						FragmentManager.POP_BACK_STACK_INCLUSIVE
					)
				} else {
					popBackStackImmediate(
						getBackStackEntryAt(0).id,
						FragmentManager.POP_BACK_STACK_INCLUSIVE
					)
				}
			}
		}
	}

	fun popChildStack() {
		if (childFragmentManager.backStackEntryCount > 0 && !childFragmentManager.isStateSaved) {
			childFragmentManager.popBackStack()
		}
	}

	protected fun setRootFragment(fragment: Fragment) {
		val cbm = childFragmentManager

		// Clears pushed entries synchronously first, so the new root ends up as the only child
		// with an empty back stack.
		popToRoot(false)

		cbm.beginTransaction()
			.apply {
				replace(
					containerId,
					fragment,
					fragment.javaClass.name
				)
			}
			.commit()
	}

	fun push(
		fragment: Fragment,
		animated: Boolean = true
	) {
		val tag = fragment.javaClass.name

		childFragmentManager.beginTransaction()
			.apply {
				// Animated pushes replace the visible child, while non-animated ones add on top
				// and leave the lower child attached. In both cases the entry is recorded, so a
				// pop brings back the previous child.
				if (animated) {
					replace(
						containerId,
						fragment,
						tag
					)
				} else {
					add(
						containerId,
						fragment,
						tag
					)
				}
				addToBackStack(tag)
			}
			.commit()
	}

	fun <T : Fragment> hasFragment(FragmentClass: KClass<out T>): Boolean {
		// Looks up the class-name tag that push and setRootFragment assign, so a fragment added
		// under any other tag is not found.
		return childFragmentManager.findFragmentByTag(FragmentClass.java.name) != null
	}

	override fun onResume() {
		super.onResume()

		with(ScreenViewTracking) {
			trackScreenView(screen, trackingEnabled)
		}
	}
}
