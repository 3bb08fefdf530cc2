package app.lazy

import java.io.Serializable

/**
 * Holds no state; the companion reads the exception out of Failure wrappers.
 */
public abstract class Result<out T> : Serializable {

    public companion object {

        /**
         * Returns the exception held by [value] if it is a [Failure], else null.
         */
        @JvmStatic
        public fun exceptionOrNull(
            value: Any?
        ): Throwable? =
            (value as? Failure)?.exception

    }
}
