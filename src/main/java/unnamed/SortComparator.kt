package unnamed

import app.model.GameItemModel

/**
 * Orders the app list; type 1 sorts by app name.
 */
class SortComparator(val type: Int) : Comparator<GameItemModel> {
    override fun compare(first: GameItemModel, second: GameItemModel): Int =
        if (type == 1) first.appName.compareTo(second.appName) else 0
}
