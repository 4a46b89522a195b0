/*
 * Runs once per process start to set up global services, then schedules background jobs. Hawk is
 * initialized before the two flag reads because Hawk.get needs an initialized store. Each flag
 * defaults to true when its key was never saved, so on a first launch both jobs are scheduled.
 */
package com.talmetec.followers

import com.orhanobut.hawk.Hawk
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import unnamed.AppConfig
import unnamed.ApiService
import unnamed.ApplicationModule
import unnamed.BaseApplication
import unnamed.Injector
import unnamed.JobScheduleHelper
import unnamed.NetworkUtils

class MyApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        Injector.init(AppConfig.create(this), ApplicationModule(this))

        NetworkUtils.register(ApiService::class.java)

        Hawk.init(this).build()

        // Every inflated view gets Roboto Regular from the assets fonts folder, unless its
        // fontPath attribute names another font.
        ViewPump.init(
            ViewPump.builder().addInterceptor(
                CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
                )
            ).build()
        )

        val isStatusFollowNotify = Hawk.get("is_status_follow_notify", true)
        if (isStatusFollowNotify){ JobScheduleHelper.scheduleUnFollowBlock(this) }

        val isStatusNotifyAutoReport = Hawk.get("is_status_notify_auto_report", true)
        if(isStatusNotifyAutoReport){ JobScheduleHelper.scheduleMediaNotify(this) }
    }
}
