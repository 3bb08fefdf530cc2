/*
 * Wraps a subscription billing processor for the app. init builds the processor with this object
 * as its handler and stores a callback. purchase starts a subscription buy flow through the
 * processor, checkSubscription reads whether any of three plans is owned, and release unbinds its
 * service connection. Results reach the app two ways: through purchaseCallback, fired from the
 * overrides a and c, and through RedGSharePref.subStatus, which both checkSubscription and a
 * completed purchase write. Call init first; until then processor is null, purchase and release do
 * nothing, and checkSubscription reports (false, false).
 */
package app.overlay

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.RedGApplication
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import p.d.a.a.a.e
import p.d.a.a.a.l
import timber.log.Timber

/**
 * Every public method does nothing until init has created processor. It is also the processor's
 * handler, so purchases and errors come back here.
 */
class BillingHelper : e.b {
    /**
     * Null until init runs; purchase, release and checkSubscription each check it before using it.
     */
    var processor: e? = null


    /**
     * Set by init; called as (true, false) on a completed purchase, or as (false, errorCode == 1)
     * on an error.
     */
    var purchaseCallback: ((isSuccess: Boolean, isUserCancel:Boolean) -> Unit)? = null
    /**
     * Both arguments may be null: a null items stops the call at the first check, and a null
     * activity sends the OK response down the error path below.
     */
    fun purchase(activity: Activity?, items: String?) {
        processor?.let { processor ->
            if (!processor.i() || TextUtils.isEmpty(items) || TextUtils.isEmpty("subs")) {
                return
            }
            try {
                // The token is the product type and id joined by a colon, e.g. "subs:premium_one";
                // it is stored under a key built from processor.b() before the request and also
                // sent with it.
                val purchaseToken = "subs:$items"
                processor.c("${processor.b()}.purchase.last.v2_6", purchaseToken)
                // The request passes 3, processor.c, the product id, the type "subs" and the
                // token; a null bundle falls through and nothing else happens.
                val bundle = processor.b_3.d(
                    3,
                    processor.c,
                    items,
                    "subs", purchaseToken
                )
                if (bundle != null) {
                    val response = bundle.getInt("RESPONSE_CODE")
                    // 0 is the billing OK code, so the bundle is read for a buy intent.
                    if (response == 0) {
                        val pendingIntent: PendingIntent? = bundle.getParcelable("BUY_INTENT")
                        if (activity != null && pendingIntent != null) {
                            // Opens the purchase screen; its result is delivered to the activity's
                            // onActivityResult under request code 32459.
                            activity.startIntentSenderForResult(
                                pendingIntent.intentSender,
                                32459,
                                Intent(),
                                0,
                                0,
                                0
                            )
                            return
                        }
                        // Reached when the activity or the intent is missing; code 103 is reported
                        // through processor.l instead of launching anything.
                        processor.l(103, null)
                        return
                    } else if (response == 7) {
                        val purchaseCache = processor.d
                        purchaseCache.h()
                        if (!purchaseCache.b.containsKey(items)) {
                            val subscriptionCache = processor.e
                            subscriptionCache.h()
                            if (!subscriptionCache.b.containsKey(items)) {
                                processor.j()
                            }
                        }
                        // Details are looked up in processor.d; when processor.g rejects them the
                        // call logs, reports code 104 and stops.
                        val productDetails: l? = processor.h(items, processor.d)
                        if (!processor.g(productDetails)) {
                            Log.i("iabv3", "Invalid or tampered merchant id!")
                            processor.l(104, null)
                            return
                        }
                        // With processor.f set, a null result from processor.d is looked up again
                        // in processor.e; either way this branch only logs and returns, and this
                        // method itself invokes no callback here.
                        if (processor.f != null) {
                            if (productDetails == null) {
                                processor.h(items, processor.e)
                            }
                            if (processor.f == null) {
                                throw NullPointerException()
                            }
                            Timber.d("onProductPurchased: &&**==>> $items")
                            return
                        }
                        return
                    } else {
                        // Any other response code is reported with code 101.
                        processor.l(101, null)
                    }
                }
            } catch (e: Exception) {
                // Any exception during the request is logged and passed to processor.l with code
                // 110, so it is not rethrown to the caller.
                Log.e("iabv3", "Error in purchase", e)
                processor.l(110, e)
                return
            }
        }
    }

    /**
     * Does nothing unless processor exists and processor.i() is true; then, when processor.h is
     * set, it is unbound from processor.a_3 and processor.b_3, which purchase sends its request
     * through, is cleared.
     */
    fun release() {
        if (processor != null && processor!!.i()) {
            if (processor!!.h != null) {
                try {
                    // unbindService throws when the connection is not registered, so the error is
                    // only logged and b_3 is still cleared.
                    processor!!.a_3.unbindService(processor!!.h!!)
                } catch (e: java.lang.Exception) {
                    Log.e("iabv3", "Error in release", e)
                }
                processor!!.b_3 = null
            }
        }
    }


    /**
     * Asks the processor whether one of the plans is subscribed, stores the answer in subStatus
     * and reports (success, subscribed).
     */
    fun checkSubscription(callback: (success: Boolean, subscribed: Boolean) -> Unit) {
        // Local copy so the null check smart-casts for the lambda below.
        val processor = processor
        if (processor == null || !processor.i()) {
            callback(false, false)
            return
        }
        // any stops at the first plan for which processor.k returns true, e.g. a hit on
        // premium_one skips the other two.
        val subscribed = listOf("premium_one", "premium_six", "premium_twelve").any { processor.k(it) }
        // Written before the callback runs, so the callback already sees the new value.
        RedGSharePref.subStatus = subscribed
        callback(true, subscribed)
    }

    // A completed purchase makes the user a subscriber.
    override fun a(productId: String, details: l?) {
        RedGSharePref.subStatus = true
        CommonUtils.setPremiumUser(productId)
        purchaseCallback?.invoke(true, false)
    }

    // Billing errors, 1 being the user's own cancel.
    override fun c(errorCode: Int, error: Throwable?) {
        purchaseCallback?.invoke(false, errorCode == 1)
    }

    /**
     * The callback is stored before the processor is built, and this object is passed as the
     * handler, so results arrive at a and c above.
     */
    fun init(purchaseCallback: ((isSuccess: Boolean, isUserCancel:Boolean) -> Unit)?) {
        this.purchaseCallback = purchaseCallback

        // The second argument is six string resources joined in order with no separator; null,
        // this and false follow, and f() is called on the new processor straight away.
        processor = e(
            RedGApplication.getAppContext(),
            RedGApplication.getAppContext().getString(R.string.billing_string1)
                    + RedGApplication.getAppContext().getString(R.string.billing_string2)
                    + RedGApplication.getAppContext().getString(R.string.billing_string3)
                    + RedGApplication.getAppContext().getString(R.string.billing_string4)
                    + RedGApplication.getAppContext().getString(R.string.billing_string5)
                    + RedGApplication.getAppContext().getString(R.string.billing_string6),
            null, this,false).also {
            it.f()
        }
    }

}
