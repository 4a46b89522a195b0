/*
 * Drives login through three LiveData results in a fixed order. The sign-in posts the form and
 * hands the cookie to loginViewModel.loadSession, userLiveData then delivers the profile that
 * insertUser saves, and the insert result opens the account and moves on. newAccount and
 * signedInUser carry state from the profile step to the insert step. Opening an account writes its
 * cookie, id and username to Hawk, sets the shared current-user fields and reopens the per-account
 * databases. goToNextScreen sends the user to the first sync whenever the first_load_data_fail
 * flag is set, and a new account sets that flag.
 */
package com.talmetec.followers.view.activity

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.hawk.Hawk
import com.talmetec.followers.R
import com.talmetec.followers.database.DynamicsRoomDB
import com.talmetec.followers.database.UserDataRoomDB
import com.talmetec.followers.database.UserRoomDB
import com.talmetec.followers.model.User
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.FollowersViewModel
import unnamed.LoginViewModel

/**
 * Enters the current stored account (AppUtils.currentUserId: the last one entered, the one picked in
 * the account list or the one left after a logout), or signs in with a username and password when
 * there is none or another account is being added ("add_account"). A new account goes through the
 * first sync (FirstProcessDataActivity) before the main screen.
 */
class LoginActivity : BaseActivity() {

    companion object {
        /**
         * Id of the account being logged out (set by FollowersViewModel.logout); SplashActivity
         * finishes the logout while it is not 0.
         */
        var lastLoginTime = 0L

        /**
         * Id of the account entered last.
         */
        var currentUserId = 0L
    }

    private lateinit var loginViewModel: LoginViewModel
    /**
     * True when the profile's id matched no stored row; written on a background thread and read by
     * goToNextScreen.
     */
    private var newAccount = false
    /**
     * Assigned before insertUser is called, so it is already set when the insert result arrives
     * and openAccount dereferences it.
     */
    private var signedInUser: User? = null

    override fun getLayoutId(): Int = R.layout.a7

    override fun initViews() {
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun initData() {
        findViewById<View>(R.id.btnLogin).setOnClickListener {
            signIn(findViewById<EditText>(R.id.edtUsername).text.toString(),
                findViewById<EditText>(R.id.edtPassword).text.toString())
        }
        loginViewModel.getCookieLiveData().observe(this, Observer {
            // Any cookie state other than the two progress values counts as a failure and shows
            // the error.
            if (it != "loading" && it != "loaded") showError()
        })
        loginViewModel.userLiveData.observe(this, Observer { user ->
            Thread {
                // none is true for an empty table, so the first account ever signed in counts as
                // new.
                newAccount = UserRoomDB.getDatabase(application).userDao.getAll().none { it.id == user.id }
                signedInUser = user
                loginViewModel.insertUser(user)
            }.start()
        })
        loginViewModel.getInsertResult().observe(this, Observer {
            if (it == "insert_success") {
                openAccount(signedInUser!!)
                goToNextScreen()
            }
        })
        // With add_account set, the stored account is skipped and only the form is offered.
        if (!intent.getBooleanExtra("add_account", false)) enterStoredAccount()
    }

    /**
     * Looks the account up off the main thread, then opens it; with no stored account the form
     * stays.
     */
    private fun enterStoredAccount() {
        Thread {
            val user = UserRoomDB.getDatabase(application).userDao.getAll().find { it.id == AppUtils.currentUserId }
            // Opening the account touches views and starts an activity, so it is posted back to
            // the main thread.
            if (user != null) runOnUiThread {
                openAccount(user)
                goToNextScreen()
            }
        }.start()
    }

    /**
     * Makes the account the current one: its session cookie for the API and its own databases.
     */
    private fun openAccount(user: User) {
        // These Hawk values are what later requests read; ApiClient.primaryService takes the
        // Cookie key on every request.
        Hawk.put("Cookie", user.cookie)
        Hawk.put("id_user_current", user.id)
        Hawk.put("username_user_current", user.username)
        // id and cookie are dereferenced with !!, so a row that lacks either throws here.
        currentUserId = user.id!!
        FollowersViewModel.currentUser = user
        FollowersViewModel.currentCookie = user.cookie!!
        // Releases the databases of the account opened before, then opens them again with this
        // account's username.
        UserDataRoomDB.releaseDatabase()
        DynamicsRoomDB.releaseDatabase()
        UserDataRoomDB.getDatabase(application, user.username)
        DynamicsRoomDB.getDatabase(application, user.username)
    }

    private fun goToNextScreen() {
        // The flag is only ever set here, not cleared, so a new account and any account whose
        // earlier first sync failed both go to FirstProcessDataActivity.
        if (newAccount) Hawk.put("first_load_data_fail", true)
        if (Hawk.get("first_load_data_fail", false)) {
            openActivity(FirstProcessDataActivity::class.java)
        } else {
            openActivity(MainActivity::class.java)
        }
        // finish removes the login screen, so Back from the next screen does not return here.
        finish()
    }

    /**
     * POST accounts/login/ answers with the session cookies; the account's profile is then loaded
     * with them.
     */
    private fun signIn(username: String, password: String) {
        findViewById<TextView>(R.id.txtError).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbLogin).visibility = View.VISIBLE
        val request = Request.Builder()
            .url(AppUtils.getConfig(this) + "accounts/login/")
            .header("User-Agent", AppUtils.getUserAgent(this))
            .post(FormBody.Builder().add("username", username).add("password", password).build())
            .build()
        Thread {
            // An unsuccessful status, an exception, or a response with no Set-Cookie header all
            // give an empty cookie, which the step on the main thread treats as a failed login.
            val cookie = try {
                // Each Set-Cookie header is cut at its first semicolon and the name=value parts
                // are joined: "a=1; Path=/" and "b=2; HttpOnly" give "a=1; b=2". use closes the
                // response.
                OkHttpClient().newCall(request).execute().use { response ->
                    if (response.isSuccessful) response.headers("Set-Cookie").joinToString("; ") { it.substringBefore(';') } else ""
                }
            } catch (e: Exception) {
                ""
            }
            runOnUiThread {
                if (cookie.isEmpty()) showError() else {
                    // Stored as the current cookie right away, before any profile exists.
                    Hawk.put("Cookie", cookie)
                    loginViewModel.loadSession(cookie)
                }
            }
        }.start()
    }

    private fun showError() {
        findViewById<ProgressBar>(R.id.pbLogin).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.txtError).visibility = View.VISIBLE
    }
}
