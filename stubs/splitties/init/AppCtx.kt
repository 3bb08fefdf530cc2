// Stand-in for splitties' appCtx (splitties-appctx): the application context, given at start-up.
package splitties.init

import android.content.Context

private var internalCtx: Context? = null

val appCtx: Context
    get() = internalCtx ?: throw IllegalStateException("appCtx has not been injected")

fun Context.injectAsAppCtx() {
    internalCtx = applicationContext ?: this
}
