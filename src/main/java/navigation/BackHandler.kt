package navigation

/**
 * A fragment that handles the back press itself (a container popping its child stack, a web view
 * going back in its history). canHandleBack tells the host whether handleBack would do anything.
 */
interface BackHandler {
    fun handleBack()

    fun canHandleBack(): Boolean
}
