/*
 * Shows the splash logo, then after 1.2 seconds asks AccountViewModel for a route and opens
 * LoginActivity according to the result string that resultValue carries. initViews fades in the
 * logo and app name, stores a third of the screen width in FollowersViewModel.selectedIndex, and
 * creates the view model. initData observes resultValue and starts the timer. Back presses are
 * ignored on this screen.
 */
package com.talmetec.followers.view.activity

import android.content.Intent
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talmetec.followers.R
import java.util.Timer
import java.util.TimerTask
import unnamed.AccountViewModel
import unnamed.BaseActivity
import unnamed.FollowersViewModel

class SplashActivity : BaseActivity() {

    private lateinit var splashViewModel: AccountViewModel

    override fun initViews() {
        loadImageResource(findViewById<ImageView>(R.id.imgLogo), R.drawable.de)
        findViewById<ImageView>(R.id.imgLogo).animate().setDuration(220).alpha(1.0f)
        findViewById<TextView>(R.id.txtNameApp).animate().setDuration(200).alpha(1.0f)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Integer division, so a 1080 px wide screen stores 360.
        FollowersViewModel.selectedIndex = displayMetrics.widthPixels / 3
        // initData reads this lateinit field, so it must be assigned before initData runs.
        splashViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    override fun initData() {
        splashViewModel.resultValue.observe(this, object : Observer<String> {

            override fun onChanged(value: String?) {
                onResult(value)
            }

            // Null and unrecognised strings are ignored, leaving the splash on screen. add_account
            // passes true in the add_account extra, a logout result passes false, and the other
            // two results open LoginActivity with no extras.
            fun onResult(s: String?) {
                if (s != null) {
                    when (s) {
                        "clear_data_success" -> {
                            openActivity(LoginActivity::class.java)
                            finish()
                        }
                        "GO_TO_LOGIN" -> {
                            openActivity(LoginActivity::class.java)
                            finish()
                        }
                        "add_account" -> {
                            startActivity(Intent(this@SplashActivity, LoginActivity::class.java).putExtra(
                                "add_account", true))
                            finish()
                        }
                        "go_to_login_with_logout_success" -> {
                            startActivity(Intent(this@SplashActivity, LoginActivity::class.java).putExtra(
                                "add_account", false))
                            finish()
                        }
                    }
                }
            }
        })
        // The 1200 ms delay outlasts the 220 ms and 200 ms fades. TimerTask runs off the main
        // thread, so routing is posted back with runOnUiThread.
        Timer().schedule(object : TimerTask() {

            override fun run() {
                runOnUiThread(object : Runnable {

                    override fun run() {
                        applyStatusBarTransparency()
                    }
                })
            }
        }, 1200)
    }

    // Picks the next screen from the launch intent and the saved login state.
    private fun applyStatusBarTransparency() {
        // The checks run in order, so clear_data_intent from SettingActivity wins over a saved
        // login time, and add_account is read only when lastLoginTime is 0. A nonzero
        // lastLoginTime leads to logout, which passes on the logout_with_no_user_success extra.
        if (intent.getBooleanExtra("clear_data_intent", false)) {
            splashViewModel.clearData()
        } else if (LoginActivity.lastLoginTime != 0L) {
            val logoutUserSuccess: Boolean =
                intent.getBooleanExtra("logout_with_no_user_success", false)
            if (logoutUserSuccess) {
                splashViewModel.logout(true)
            } else {
                splashViewModel.logout(false)
            }
        } else if (intent.getBooleanExtra("add_account", false)) {
            splashViewModel.addAccount()
        } else {
            splashViewModel.goToLogin()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.af
    }

    /**
     * The empty override stops the system back action from closing the splash screen.
     */
    override fun onBackPressed() {}
}
