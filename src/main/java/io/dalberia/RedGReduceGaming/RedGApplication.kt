/*
 * Stores the Application object in a companion field as the process starts and registers it with
 * splitties through injectAsAppCtx, so getAppContext can give the application context to code that
 * has none. Calling getAppContext before onCreate throws, since instance is lateinit.
 */
package io.dalberia.RedGReduceGaming

import android.app.Application
import android.content.Context
import android.content.Intent
import io.dalberia.RedGReduceGaming.activities.MainActivity
import splitties.init.injectAsAppCtx

class RedGApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        injectAsAppCtx()
    }

    companion object {
        private lateinit var instance: RedGApplication

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        // Brings the main screen back to the front once a settings dialog closes.
        fun mainActivityComing() {
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
            // REORDER_TO_FRONT moves an existing MainActivity to the top rather than stacking
            // another one.
            getAppContext().startActivity(
                Intent(getAppContext(), MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
        }
    }
}
