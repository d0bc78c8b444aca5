/*
 * Keeps a focus state for this modifier node and reacts to two overridden callbacks. B rechecks
 * the state through i0 and calls y0.c_2.b(this) only if that check changed it. T either passes
 * true to focusOwner.l or notifies ancestor event nodes through j0. e0 and j0 both walk upward:
 * first through the earlier nodes in this layout node's chain, then through each parent layout
 * node's chain, filtered by kind bits. The nested element object creates nodes and hands back the
 * existing node unchanged on update.
 */
package androidx.compose.ui.focus

import p1.c1_2
import p1.d1_2
import p1.f0_2
import p1.r0_2
import p1.z0_2
import y0.n_2

class FocusTargetModifierNode : v0.h_2.c_2(), c1_2, o1.i_2 {

    /**
     * The only stored focus state, starting at Inactive; k0 is its only writer and g0 and h0 read
     * it.
     */
    private var G: n_2 = n_2.Inactive

    override fun B() {
        // The state is captured before i0 and compared with the state read after it, so y0.c_2.b
        // runs only when that call actually changed the state.
        val previousFocusState = g0()
        i0()
        if (previousFocusState != g0()) {
            y0.c_2.b(this)
        }
    }

    override fun T() {
        when (g0()) {
            // Active and Captured pass true to focusOwner.l, ActiveParent notifies ancestors and
            // then forces the state to Inactive, and Inactive only notifies.
            n_2.Active, n_2.Captured -> p1.i_2.i(this).focusOwner.l(true)
            n_2.ActiveParent -> {
                j0()
                G = n_2.Inactive
            }
            n_2.Inactive -> j0()
        }
    }

    // Walks the ancestors collecting focus properties until a traversal node is reached.
    fun e0(): i_2 {
        val properties = j_2()
        // A whole layout node is skipped unless its aggregated bits from I() overlap this mask,
        // which avoids scanning chains that hold no matching node.
        val mask = z0_2.a(2048) or z0_2.a(1024)
        check(A().Q())
        var node: v0.h_2.c_2? = A().O()
        var layoutNode: f0_2? = p1.i_2.h(this)
        while (layoutNode != null) {
            if ((layoutNode.m0().l().I() and mask) != 0) {
                while (node != null) {
                    if ((node.M() and mask) != 0) {
                        // The first matching node carrying the 1024 bit ends the walk, so only
                        // nodes nearer to this one have written into properties.
                        if ((z0_2.a(1024) and node.M()) != 0) {
                            return properties
                        }
                        // Every other matching node must be a y0.j_2, or check throws
                        // IllegalStateException; each one fills the same properties object in
                        // turn.
                        check(node is y0.j_2)
                        node.F(properties)
                    }
                    node = node.O()
                }
            }
            layoutNode = layoutNode.p0()
            // Moving to the parent layout node restarts from its o() node; the loop ends when p0()
            // returns null, and properties is returned as gathered so far.
            node = layoutNode?.m0()?.o()
        }
        return properties
    }

    /**
     * Casts the result of y to a nullable n1.c_2, so a non-null value of another type throws
     * ClassCastException.
     */
    fun f0(): n1.c_2? = y(n1.d_2.a()) as n1.c_2?

    fun g0(): y0.m_2 = G

    fun h0(): n_2 = G

    fun i0() {
        when (g0()) {
            n_2.Active, n_2.Captured -> {
                // This is assigned inside the block given to d1_2.a and read right after, so the
                // block must have run by then or reading it throws.
                lateinit var focusProperties: i_2
                d1_2.a(this) {
                    focusProperties = e0()
                }
                // The owner is called with true only when g() on the collected properties is
                // false.
                if (!focusProperties.g()) {
                    p1.i_2.i(this)
                        .focusOwner
                        .l(true)
                }
            }
            n_2.ActiveParent -> Unit
            n_2.Inactive -> Unit
        }
    }

    // Notifies the focus event nodes among the ancestors, skipping traversal nodes.
    fun j0() {
        // Unlike e0, a node with the 1024 bit does not stop this walk; it is only skipped and the
        // walk continues to the root.
        val mask = z0_2.a(4096) or z0_2.a(1024)
        check(A().Q())
        var node: v0.h_2.c_2? = A().O()
        var layoutNode: f0_2? = p1.i_2.h(this)
        while (layoutNode != null) {
            if ((layoutNode.m0().l().I() and mask) != 0) {
                while (node != null) {
                    if ((node.M() and mask) != 0 && (z0_2.a(1024) and node.M()) == 0) {
                        check(node is y0.b_2)
                        // Each qualifying ancestor goes to focusOwner.c on its own, nearest one
                        // first.
                        p1.i_2.i(this).focusOwner.c(node)
                    }
                    node = node.O()
                }
            }
            layoutNode = layoutNode.p0()
            node = layoutNode?.m0()?.o()
        }
    }

    /**
     * Sets the state directly, with no y0.c_2.b call or j0 notification, unlike the path through B
     * and T.
     */
    fun k0(state: n_2) {
        G = state
    }

    override fun l(): o1.g_2 = o1.h_2.b(this)

    override fun y(local: o1.c_2): Any? = o1.h_2.a(this, local)

    /**
     * A single shared element: a() always builds a fresh node, c keeps the given node, and
     * identity equality matches the constant hash.
     */
    object FocusTargetModifierElement : r0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()

        override fun equals(other: Any?): Boolean = other === this

        override fun c(node: FocusTargetModifierNode): FocusTargetModifierNode = node

        override fun hashCode(): Int = 1739042953
    }
}
