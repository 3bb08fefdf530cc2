package app.main

import android.app.Activity
import android.content.Context
import android.os.Bundle

import o.b.k.k

abstract class BaseActivity : k() {

    lateinit var activity: Activity
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields point to this activity and are set only once onCreate has run.
        context = this
        activity = this
    }
}
