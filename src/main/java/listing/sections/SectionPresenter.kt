/*
 * Row presenters that react to attach and detach and can be disposed.
 */
package listing.sections

import io.reactivex.disposables.Disposable

interface SectionPresenter : Disposable {
    fun onDetached()
    fun onAttached()
}
