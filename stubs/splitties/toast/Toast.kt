// Stand-in for splitties' toast functions (splitties-toast), over android.widget.Toast.
package splitties.toast

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import splitties.init.appCtx

fun Context.toast(msg: CharSequence) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun Fragment.toast(msg: CharSequence) = (context ?: appCtx).toast(msg)

fun Fragment.toast(msgResId: Int) = (context ?: appCtx).toast((context ?: appCtx).getText(msgResId))
