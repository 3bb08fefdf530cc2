/*
 * Names three lazy initialization modes; the constants carry no data or behaviour.
 */
package app.lazy

public enum class LazyMode {

    SYNCHRONIZED,

    PUBLICATION,

    NONE
}
