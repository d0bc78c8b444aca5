/*
 * Base for one block of adapter rows with its own visibility flag; it must be attached to exactly
 * one SectionedAdapterPresenter, which refresh asks to redraw.
 */
package listing.sections

abstract class Section(private var visible: Boolean) {
    private lateinit var _sectionManager: SectionedAdapterPresenter

    fun getSectionManager(): SectionedAdapterPresenter {
        return _sectionManager
    }

    open fun isVisible(): Boolean {
        return visible
    }

    abstract fun getItem(position: Int): SectionItem

    abstract fun getItemCount(): Int

    fun refresh() = getSectionManager().notifyChanged()

    /**
     * A second attach throws, and refresh, or a setVisible call that changes the flag, fails
     * before any attach because the manager is uninitialized.
     */
    fun attachManager(value: SectionedAdapterPresenter) {
        if (this::_sectionManager.isInitialized) {
            throw IllegalStateException("Section has been bound to a section manager")
        } else {
            this._sectionManager = value
        }
    }

    open fun setVisible(value: Boolean) {
        if (visible == value) {
            return
        }
        visible = value
        refresh()
    }
}
