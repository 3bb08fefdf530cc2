/*
 * Shows and hides a floating chronometer window that displays how long a package has been used
 * today, and stores the time spent while the window was visible. Showing inflates the layout,
 * applies saved alpha and scale, seeds the chronometer from today's stored total, wires listeners
 * and adds the view through the WindowManager, recording attachTime. Hiding subtracts attachTime
 * from the current time, adds the difference to the stored daily total and removes the view.
 * CommonUtils.isTimerOverlayShown is shared state that blocks a second show until a hide clears
 * it.
 */
package app.overlay.block

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.LinearLayout
import app.model.OpenAppTimeData
import app.overlay.CommonUtils
import app.overlay.ServiceListener
import io.dalberia.RedGReduceGaming.R
import io.dalberia.RedGReduceGaming.database.AppDatabase
import io.dalberia.RedGReduceGaming.utils.RedGSharePref
import org.joda.time.DateTime
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object OverlayTimer {
    var isDismissed = false

    var attachTime: Long=0
    var dismissTime: Long=0
    var overlayView: LinearLayout? = null
    var windowManager: WindowManager? = null
    var timerView: Chronometer? = null
    var overlayCallback: ServiceListener? = null

    var containerView: LinearLayout? = null
    var feedbackView: LinearLayout? = null
    /**
     * Reading it before the first show throws UninitializedPropertyAccessException.
     */
    lateinit var openAppTimeData: OpenAppTimeData


    @SuppressLint("ClickableViewAccessibility")
    fun setOverlayVisible(context: Context, visible: Boolean,packageName:String){
        if(!visible){
            // Hiding does nothing unless the view exists and is attached, so repeated hides leave
            // the stored total unchanged.
            if (overlayView !=null && windowManager !=null&&(overlayView?.isAttachedToWindow == true)) {
                dismissTime=System.currentTimeMillis()
                // Example: attached at 1,000,000 ms and dismissed at 1,090,000 ms gives 90,000 ms
                // added to today's total.
                val totalTimeAppUsageFromOverlayInMili=dismissTime-attachTime
                val currentDate = CommonUtils.getTodayDate()
                val dao = AppDatabase.getInstance().appWiseSpentDao()
                val appSpentList = dao.getByPackageAndDate(packageName, currentDate)
                // Requires a stored row for this package and today with a non-null total;
                // otherwise the indexing or the !! throws before the view is removed.
                val appSpent = appSpentList[0]
                dao.updateTotalSpent(
                    appSpent.appTotalSpent!! + totalTimeAppUsageFromOverlayInMili,
                    packageName,
                    currentDate)
                isDismissed=true
                windowManager!!.removeView(overlayView)
                CommonUtils.isTimerOverlayShown=false

                Log.d(CommonUtils::class.java.name, "timeDismiss")
            }
            return
        }
        if (CommonUtils.isTimerOverlayShown) return

        windowManager= context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val layoutFlag: Int
        // Android accepts this window type only from an accessibility service, so context must
        // belong to one.
        layoutFlag =  WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY


        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            layoutFlag,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_SPLIT_TOUCH or
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            PixelFormat.TRANSLUCENT)

        params.windowAnimations = android.R.style.Animation_Toast
        // The window is anchored at the top-left corner and shifted 100 pixels down.
        params.gravity = Gravity.TOP or Gravity.START
        params.x = 0
        params.y = 100

        // get container view
        val view = LayoutInflater.from(context)
            .inflate(R.layout.draw_over_test, null)
        overlayView = view as LinearLayout
        timerView = overlayView!!.findViewById<View>(R.id.simpleChronometer) as Chronometer
        containerView= overlayView!!.findViewById<View>(R.id.llContainer) as LinearLayout
        feedbackView= overlayView!!.findViewById<View>(R.id.imgFeedBack) as LinearLayout



        val mainContainer:LinearLayout=overlayView!!.findViewById(R.id.llContainerMain)




        overlayView!!.apply {
            alpha=RedGSharePref.timeTranparanceAlpha
            scaleX=RedGSharePref.timeResizerScaleX
            scaleY=RedGSharePref.timeResizerScaleY
            visibility = View.VISIBLE
            startTicking()
        }
        isDismissed=false
        handler.post(UsageTimeChecker())
        openAppTimeData = CommonUtils.getAppUsageStats(packageName, CommonUtils.getTodayDate())
        Timber.d("openedAppDailyLimit==>>${openAppTimeData.openAppDailyLimit}")
        Timber.d("openedAppTotalSpent==>>${openAppTimeData.openAppTotalSpent}")
        // Chronometer shows elapsedRealtime minus base, so subtracting today's total in
        // milliseconds makes it start at that total; 600,000 ms starts the display at 10:00.
        timerView!!.base=SystemClock.elapsedRealtime()-openAppTimeData.openAppTotalSpent
        baseTime=DateTime().millis
        timerView!!.onChronometerTickListener = UsageChronometerListener(context)
        timerView!!.start()

        /*
         *ON FEEDBACK CLICK
         * */
        feedbackView!!.setOnClickListener(FeedbackClickListener())
        // The drag listener gets the same params object that is later passed to addView.
        overlayView?.setOnTouchListener(OverlayDragListener(params))

        if (!overlayView!!.isAttachedToWindow) {
            // Set just before addView, so the hide branch measures usage from the moment the
            // window appears.
            attachTime=System.currentTimeMillis()
            windowManager!!.addView(overlayView, params)
            CommonUtils.isTimerOverlayShown=true
        }
        Log.d(CommonUtils::class.java.name, "timeShow")

    }

    var tickTime=DateTime().millis
    /**
     * Created when OverlayTimer is first used and bound to that thread's Looper, so
     * UsageTimeChecker runs on that thread.
     */
    var handler=Handler()
    var phase=1

    fun startTicking() {
        overlayView?.visibility=View.VISIBLE
        tickTime=DateTime().millis
        Handler().postDelayed({
                              }, 5000)

    }

    var baseTime:Long=0
}
