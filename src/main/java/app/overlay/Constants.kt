package app.overlay

/**
 * How a block window was closed, as handed to its callback.
 */
object Constants {
    const val ACTION_IGNORE = 0
    const val ACTION_BACK = 1
}
