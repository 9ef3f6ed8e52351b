// Stand-in for co.haive.lib.common.extension (a helper library with no known coordinates):
// the one list extension the app calls.
package co.haive.lib.common.extension

/**
 * Replaces every element that matches [predicate] with what [transform] makes of it, in place
 * (on a Compose SnapshotStateList each set is seen by the UI).
 */
fun <T> MutableList<T>.updateElement(predicate: (T) -> Boolean, transform: (T) -> T) {
    for (i in indices) {
        val element = this[i]
        if (predicate(element)) {
            this[i] = transform(element)
        }
    }
}
