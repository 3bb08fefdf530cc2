/*
 * Computes a value on first access without locking. Any racing thread may run the initializer, but
 * a compare-and-set on f stores only the first result, and every other thread returns that stored
 * value. The initializer is dropped after a successful store. An exception from the initializer
 * propagates and leaves the value unset, so a later read retries.
 */
package app.lazy

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class ConcurrentLazyImpl<T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer
    // Looked up by name by VALUE_UPDATER
    @Volatile
    private var f: Any? = UninitializedValue

    companion object {
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            ConcurrentLazyImpl::class.java, Any::class.java, "f")
    }

    override val value: T
        get() {
            val _v1 = f
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }
            val initializerValue = initializer
            if (initializerValue != null) {
                val typedValue = initializerValue()
                if (VALUE_UPDATER.compareAndSet(this, UninitializedValue, typedValue)) {
                    initializer = null
                    return typedValue
                }
            }
            @Suppress("UNCHECKED_CAST")
            return f as T
        }

    override fun isInitialized(): Boolean = f !== UninitializedValue

    override fun toString(): String =
        if (f !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
