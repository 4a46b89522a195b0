/*
 * Shows the settings screen: a back button, a time-range row, a clear-data confirmation and two
 * sliding on/off switches. Each switch keeps its state in Hawk under its own key, and a missing
 * key reads as true. A tap flips and saves the state, slides the knob over 300 ms, swaps the track
 * background when the slide ends, and schedules or cancels the matching background job. After
 * layout, applyStatusBarTransparency snaps both knobs to the saved state at zero duration.
 * Clearing data restarts through SplashActivity with a clear_data_intent flag that SplashActivity
 * reads.
 */
package com.talmetec.followers.view.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import com.talmetec.followers.R
import com.orhanobut.hawk.Hawk
import java.util.Timer
import java.util.TimerTask
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.Analytics
import unnamed.JobScheduleHelper
import unnamed.RxBus
import unnamed.TimeRangeDialog

class SettingActivity : BaseActivity() {

    /**
     * Labels the time row from the saved position_time_range, using 5 when nothing is saved, and
     * places the drawable at the end of that label.
     */
    override fun initViews() {
        loadImageResource(findViewById<ImageView>(R.id.btnBack), R.drawable.ct)
        findViewById<TextView>(R.id.txtTime).text =
            AppUtils.getTimeRangeLabel(this, Hawk.get("position_time_range", 5))
        val right = AppCompatResources.getDrawable(this, R.drawable.cs)
        findViewById<TextView>(R.id.txtTime).setCompoundDrawablesWithIntrinsicBounds(null, null, right, null)
    }

    override fun initData() {
        // A local flag captured by the clear-data listener, so repeated taps do not open a second
        // dialog while one is showing; the dismiss listener resets it.
        var isShowing = false
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.btnChangeTimeSetting).setOnClickListener {
            val timeRangeDialog = TimeRangeDialog.create(this@SettingActivity)
            // The dialog's choice is observed with this activity as lifecycle owner; each value
            // relabels the time row and then closes the dialog.
            timeRangeDialog.getTimeRangeData().observe(this@SettingActivity, object : Observer<Int> {

                override fun onChanged(value: Int) {
                    onTimeRangeChanged(value)
                }

                fun onTimeRangeChanged(integer: Int) {
                    findViewById<TextView>(R.id.txtTime).text = AppUtils.getTimeRangeLabel(this@SettingActivity, integer)
                    timeRangeDialog.cancel()
                }
            })
            timeRangeDialog.show()
        }
        findViewById<RelativeLayout>(R.id.btnClearData).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this@SettingActivity, R.style.ki)
                builder.setTitle("Notification")
                builder.setMessage("Are you sure you want to delete all application data?")
                // The button labelled Yes is set as the negative button and runs the clear: it
                // logs clear_data, posts finish_activity on the bus, and after 100 ms opens
                // SplashActivity with clear_data_intent set and finishes this screen.
                builder.setNegativeButton("Yes", object : DialogInterface.OnClickListener {

                    override fun onClick(di: DialogInterface, which: Int) {
                        Analytics.logEvent(this@SettingActivity, "clear_data")
                        RxBus.getBus().onNext("finish_activity")
                        // TimerTask.run executes on the Timer's own background thread, so starting
                        // SplashActivity and finishing are posted back with runOnUiThread.
                        Timer().schedule(
                            object : TimerTask() {

                                override fun run() {
                                    runOnUiThread(object : Runnable {

                                        override fun run() {
                                            startActivity(Intent(this@SettingActivity, SplashActivity::class.java).putExtra(
                                                "clear_data_intent", true))
                                            finish()
                                        }
                                    })
                                }
                            },
                            100
                        )
                        di.cancel()
                    }
                })
                builder.setPositiveButton("No", object : DialogInterface.OnClickListener {

                    override fun onClick(di: DialogInterface, which: Int) {
                        di.cancel()
                    }
                })
                val alertDialog: AlertDialog = builder.create()
                // The dialog is built on every tap but shown only when none is already showing.
                if (!isShowing) {
                    isShowing = true
                    alertDialog.show()
                }
                // Cancel from either button also dismisses, so any way of closing the dialog
                // clears isShowing and lets the next tap open a new one.
                alertDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {

                    override fun onDismiss(di: DialogInterface) {
                        isShowing = false
                    }
                })
            }
        })
        findViewById<View>(R.id.btnDailyAutoReport).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                // A missing key reads as true, so this switch counts as on until it is first
                // toggled.
                val isAutoReport: Boolean = Hawk.get("is_status_notify_auto_report", true)
                val animator: ViewPropertyAnimator = findViewById<View>(R.id.vNotifyAutoReport).animate()
                if (isAutoReport) {
                    // Off position is the track's left edge plus 2 dp. For example, a track at x =
                    // 100 with 2 px per dp puts the knob at 104.
                    val xEndAction: Float = AppUtils.dpToPx(2.0f, this@SettingActivity)
                    animator.x(findViewById<View>(R.id.rlDailyReport).x + xEndAction)
                    animator.withEndAction(object : Runnable {

                        override fun run() {
                            setSwitchBackground(false, findViewById<View>(R.id.rlDailyReport))
                        }
                    })
                } else {
                    // On position puts the knob's right edge 2 dp inside the track's right edge.
                    // For example, track x = 100, width 120, knob width 50 and 2 px per dp give
                    // 100 + 120 - 4 - 50 = 166.
                    animator.x(
                        ((findViewById<View>(R.id.rlDailyReport).x + findViewById<View>(R.id.rlDailyReport).width) -
                            AppUtils.dpToPx(2.0f, this@SettingActivity)) -
                            findViewById<View>(R.id.vNotifyAutoReport).width)
                    animator.withEndAction(object : Runnable {

                        override fun run() {
                            setSwitchBackground(true, findViewById<View>(R.id.rlDailyReport))
                        }
                    })
                }
                // ViewPropertyAnimator starts on the next frame, so setting the duration after x()
                // still applies to this slide.
                animator.setDuration(300)
                val isAutoReport1 = !isAutoReport
                // The flipped state is saved and the job is changed at once, without waiting for
                // the slide to finish.
                Hawk.put("is_status_notify_auto_report", isAutoReport1)
                if (isAutoReport1) {
                    JobScheduleHelper.scheduleMediaNotify(this@SettingActivity)
                } else {
                    JobScheduleHelper.cancelMediaNotify(this@SettingActivity)
                }
            }
        })
        findViewById<View>(R.id.btnFollowerNotify).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                // Same flow as the daily report switch, but it uses is_status_follow_notify, the
                // vFollowerNotify knob and the rlFollowNotify track, and it schedules or cancels
                // the unfollow job instead.
                val isFollowerNotify: Boolean = Hawk.get("is_status_follow_notify", true)
                val animator: ViewPropertyAnimator = findViewById<View>(R.id.vFollowerNotify).animate()
                if (isFollowerNotify) {
                    val xEndAction: Float = AppUtils.dpToPx(2.0f, this@SettingActivity)
                    animator.x(findViewById<View>(R.id.rlFollowNotify).x + xEndAction)
                    animator.withEndAction(object : Runnable {

                        override fun run() {
                            setSwitchBackground(false, findViewById<View>(R.id.rlFollowNotify))
                        }
                    })
                } else {
                    animator.x(
                        ((findViewById<View>(R.id.rlFollowNotify).x + findViewById<View>(R.id.rlFollowNotify).width) -
                            AppUtils.dpToPx(2.0f, this@SettingActivity)) -
                            findViewById<View>(R.id.vFollowerNotify).width)
                    animator.withEndAction(object : Runnable {

                        override fun run() {
                            setSwitchBackground(true, findViewById<View>(R.id.rlFollowNotify))
                        }
                    })
                }
                animator.setDuration(300)
                val isFollowerNotify1 = !isFollowerNotify
                Hawk.put("is_status_follow_notify", isFollowerNotify1)
                if (isFollowerNotify1) {
                    JobScheduleHelper.scheduleUnFollowBlock(this@SettingActivity)
                } else {
                    JobScheduleHelper.cancelUnFollowBlock(this@SettingActivity)
                }
            }
        })
        applyStatusBarTransparency()
    }

    /**
     * Sets the track drawable: aq when on and ar when off. It is called from the animation end
     * actions, so the track changes only after the knob arrives.
     */
    private fun setSwitchBackground(isOn: Boolean, switchNotify: View) {
        if (isOn) {
            switchNotify.setBackgroundResource(R.drawable.aq)
        } else {
            switchNotify.setBackgroundResource(R.drawable.ar)
        }
    }

    // Moves the switch knobs to the positions of the saved settings once laid out.
    private fun applyStatusBarTransparency() {
        // This listener runs on every global layout pass and jumps the knob to the saved state
        // each time. translationX offsets the knob from its laid-out position, and pivotX defaults
        // to half the view's width. For example, a 40 px knob at 2 px per dp ends at 20 - 12 = 8
        // when off and 20 + 18 = 38 when on.
        findViewById<View>(R.id.vFollowerNotify).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    val animator: ViewPropertyAnimator =
                        findViewById<View>(R.id.vFollowerNotify).animate()
                    if (!Hawk.get<Boolean>("is_status_follow_notify", true)) {
                        val xEndAction: Float =
                            AppUtils.dpToPx(6.0f, this@SettingActivity)
                        animator.translationX(findViewById<View>(R.id.vFollowerNotify).pivotX - xEndAction)
                        animator.withEndAction(object : Runnable {

                            override fun run() {
                                setSwitchBackground(false, findViewById<View>(R.id.rlFollowNotify))
                            }
                        })
                    } else {
                        val xEndAction2: Float =
                            AppUtils.dpToPx(9.0f, this@SettingActivity)
                        animator.translationX(findViewById<View>(R.id.vFollowerNotify).pivotX + xEndAction2)
                        animator.withEndAction(object : Runnable {

                            override fun run() {
                                setSwitchBackground(true, findViewById<View>(R.id.rlFollowNotify))
                            }
                        })
                    }
                    // Zero duration makes the move and its end action take effect at once, with no
                    // visible slide.
                    animator.setDuration(0)
                }
            }
        )
        // Places the daily report knob the same way, against the rlDailyReport track and the
        // is_status_notify_auto_report key.
        findViewById<View>(R.id.vNotifyAutoReport).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    val animator: ViewPropertyAnimator =
                        findViewById<View>(R.id.vNotifyAutoReport).animate()
                    if (!Hawk.get<Boolean>("is_status_notify_auto_report", true)) {
                        val xEndAction: Float =
                            AppUtils.dpToPx(6.0f, this@SettingActivity)
                        animator.translationX(findViewById<View>(R.id.vNotifyAutoReport).pivotX - xEndAction)
                        animator.withEndAction(object : Runnable {

                            override fun run() {
                                setSwitchBackground(false, findViewById<View>(R.id.rlDailyReport))
                            }
                        })
                    } else {
                        val xEndAction2: Float =
                            AppUtils.dpToPx(9.0f, this@SettingActivity)
                        animator.translationX(findViewById<View>(R.id.vNotifyAutoReport).pivotX + xEndAction2)
                        animator.withEndAction(object : Runnable {

                            override fun run() {
                                setSwitchBackground(true, findViewById<View>(R.id.rlDailyReport))
                            }
                        })
                    }
                    animator.setDuration(0)
                }
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.ae
    }
}
