/*
 * Base activity that sets context and activity to itself in onCreate, so subclasses may use these
 * fields only after super.onCreate has run.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    lateinit var activity: Activity
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        activity = this
    }
}
