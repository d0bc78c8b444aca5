package listing.sections

/**
 * An adapter position split into the section it falls in and the index within that section.
 */
data class SectionPosition(val sectionIndex: Int, val itemIndex: Int) {
    companion object {
        /**
         * Walks the sections in order, skipping as many positions as each one shows. A position
         * past the last item throws IndexOutOfBoundsException.
         */
        fun of(index: Int, sections: List<Section>): SectionPosition {
            var remaining = index
            sections.forEachIndexed { sectionIndex, section ->
                val count = section.getItemCount()
                if (remaining < count) return SectionPosition(sectionIndex, remaining)
                remaining -= count
            }
            throw IndexOutOfBoundsException("No item at position $index")
        }
    }
}
