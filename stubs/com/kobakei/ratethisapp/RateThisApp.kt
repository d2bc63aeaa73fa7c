// Replaces the RateThisApp library (not served), written from MainActivity's calls.
package com.kobakei.ratethisapp

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

object RateThisApp {
    private lateinit var config: Config

    class Config(val installDays: Int, val launchTimes: Int)

    fun init(config: Config) {
        this.config = config
    }

    fun onCreate(context: Context) {
        val prefs = prefs(context)
        prefs.edit().putLong("installed", prefs.getLong("installed", System.currentTimeMillis()))
            .putInt("launches", prefs.getInt("launches", 0) + 1).apply()
    }

    fun showRateDialogIfNeeded(context: Context) {
        val prefs = prefs(context)
        val days = (System.currentTimeMillis() - prefs.getLong("installed", 0)) / 86_400_000
        if (prefs.getBoolean("answered", false) || days < config.installDays ||
            prefs.getInt("launches", 0) < config.launchTimes) return
        val answer = { prefs.edit().putBoolean("answered", true).apply() }
        AlertDialog.Builder(context).setMessage("Enjoying the app? Please rate it.")
            .setPositiveButton("Rate now") { _, _ ->
                answer()
                context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")))
            }
            .setNegativeButton("No, thanks") { _, _ -> answer() }.show()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("rate_this_app", 0)
}
