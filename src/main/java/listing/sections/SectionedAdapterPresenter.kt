/*
 * Owns an ordered list of Sections and the RecyclerView adapter that flattens them into one row
 * list. Subclasses register a factory per view type and add sections. The adapter then maps each
 * flat index to a section and item, and builds holders through the matching factory. Disposable
 * holders are collected into one CompositeDisposable, which dispose clears. Sections call
 * notifyChanged through their manager link, and batchUpdate holds that call back until its block
 * ends.
 */
package listing.sections

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.eventbus.EventSource
import app.eventbus.EventSourceProvider

abstract class SectionedAdapterPresenter(
    override val eventSource: EventSource = EventSource(),
    private val subscriptions: CompositeDisposable = CompositeDisposable()
) : EventSourceProvider, Disposable {

    private val sections: MutableList<Section> = mutableListOf()
    private val presenterFactories: MutableMap<Int, (ItemPresenterCreationContext) -> ItemPresenter> = mutableMapOf()
    /**
     * Built once from createAdapter on first access, with no locking.
     */
    val adapter: SectionAdapter by lazy(LazyThreadSafetyMode.NONE) {
        createAdapter()
    }

    // False while a batch update runs, so the adapter is notified only once at its end
    private var notifyEnabled: Boolean = true

    override fun dispose() {
        subscriptions.dispose()
    }

    override fun isDisposed(): Boolean {
        return subscriptions.isDisposed()
    }

    /**
     * Attaches the given RecyclerView right away, which also creates the adapter.
     */
    constructor(
        recyclerView: RecyclerView,
        eventSource: EventSource = EventSource(),
        subscription: CompositeDisposable = CompositeDisposable()
    ) : this(eventSource, subscription) {
        attachRecyclerView(recyclerView)
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
    }

    /**
     * Turns notifications off while block runs, so each section refresh inside it is dropped, then
     * sends one notifyDataSetChanged at the end.
     */
    fun batchUpdate(block: SectionedAdapterPresenter.() -> Unit) {
        notifyEnabled = false
        block()
        notifyEnabled = true
        notifyChanged()
    }

    protected open fun createAdapter(): SectionAdapter {
        return SectionAdapter()
    }

    fun getSections(): List<Section> {
        return sections
    }

    protected fun getSubscriptions() = subscriptions

    fun notifyChanged() {
        if (notifyEnabled) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Each view type may have only one factory; registering a type twice throws
     * IllegalArgumentException.
     */
    protected fun registerPresenter(type: Int, factory: (ItemPresenterCreationContext) -> ItemPresenter) {
        if (presenterFactories.containsKey(type)) {
            throw IllegalArgumentException("Presenter type $type has been registered")
        }
        presenterFactories[type] = factory
    }

    /**
     * Throws for a view type with no registered factory, so every item view type must be
     * registered before rows are created.
     */
    private fun presenterFactory(viewType: Int): (ItemPresenterCreationContext) -> ItemPresenter {
        return presenterFactories.getOrElse(viewType) { throw IllegalArgumentException("Unknown view type: $viewType") }
    }

    /**
     * Sections are shown in the order they are added; attachManager throws if the section already
     * belongs to a presenter.
     */
    protected fun addSection(section: Section): Section {
        section.attachManager(this)
        sections.add(section)
        return section
    }

    /**
     * Makes only sectionToShow visible and hides every other section, with one adapter refresh for
     * all changes.
     */
    fun showSection(sectionToShow: Section) {
        batchUpdate {
            getSections().forEach { it.setVisible(it == sectionToShow) }
        }
    }

    inner class SectionAdapter : RecyclerView.Adapter<ItemPresenter>() {
        init {
            setHasStableIds(true)
        }

        /**
         * Disposable holders join the shared subscriptions, so disposing this presenter disposes
         * them too.
         */
        private fun bindSubscription(presenter: ItemPresenter) {
            if (presenter is Disposable) {
                getSubscriptions().add(presenter)
            }
        }

        private fun positionOf(index: Int): SectionPosition {
            return SectionPosition.of(index, getSections())
        }

        fun itemAt(index: Int): SectionItem = itemAt(positionOf(index))

        fun itemAt(position: SectionPosition): SectionItem {
            return getSections()[position.sectionIndex].getItem(position.itemIndex)
        }

        override fun onBindViewHolder(holder: ItemPresenter, position: Int) = holder.bind(itemAt(position))

        /**
         * Every holder gets this presenter's event source, so all rows share one EventSource.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPresenter {
            val factory = presenterFactory(viewType)
            val context = parent.context
            val creationContext = ItemPresenterCreationContext(context, parent, eventSource)
            return factory(creationContext).also(::bindSubscription)
        }

        override fun onViewAttachedToWindow(holder: ItemPresenter) {
            if (holder is SectionPresenter) {
                holder.onAttached()
            }
        }

        override fun onViewDetachedFromWindow(holder: ItemPresenter) {
            if (holder is SectionPresenter) {
                holder.onDetached()
            }
        }

        /**
         * Sums each section's count; SectionItemList reports 0 when hidden, so hidden lists add no
         * rows.
         */
        override fun getItemCount(): Int {
            return getSections().fold(0) { acc, section -> acc + section.getItemCount() }
        }

        // Section index in the upper bits keeps ids of items in different sections apart
        override fun getItemId(index: Int): Long {
            val position = positionOf(index)
            val item = itemAt(position)
            // The section index is shifted left by 20 bits and the item id is added: section 2
            // with item id 5 gives 2 × 1048576 + 5 = 2097157.
            return (position.sectionIndex.toLong() shl 20) + item.getItemId()
        }

        override fun getItemViewType(index: Int): Int {
            val item = itemAt(index)
            return item.getItemViewType()
        }
    }
}
