/*
 * Builds the home screen: a rating prompt, push notification setup, a banner ad, a camera
 * permission request, and a list of four artists. Permission handling runs as a loop through
 * EasyPermissions: requestPermissions asks, onRequestPermissionsResult passes the answer on, and
 * onPermissionsDenied either asks again or opens the app settings screen. Two floating buttons
 * open this app's store page or share its link.
 */
package com.tormerio.blackpinkvideocall.ui.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.kobakei.ratethisapp.RateThisApp
import com.onesignal.OneSignal
import com.tormerio.blackpinkvideocall.R
import com.tormerio.blackpinkvideocall.databinding.ActivityMainBinding
import com.tormerio.blackpinkvideocall.model.Artist
import com.tormerio.blackpinkvideocall.other.TrackingUtility
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class MainActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {
    private lateinit var binding:ActivityMainBinding
    /**
     * Filled only by initData, which onCreate calls once, so it holds four entries.
     */
    private var nameList = ArrayList<Artist>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        //Rating
        RateThisApp.onCreate(this)
        // These two numbers set how long after install and after how many launches the rate dialog
        // may show; they are applied before the check.
        RateThisApp.init(RateThisApp.Config(1, 2))
        RateThisApp.showRateDialogIfNeeded(this)

        //Init OneSignal
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()

        //Ads
        MobileAds.initialize(this)
        val adRequest = AdRequest.Builder().build()

        // Retrieve the AdView by its resource ID
        val adView = findViewById<AdView>(R.id.ad_view)

        // Load an ad into the AdMob banner view
        adView.loadAd(adRequest)

        // The permission prompt is requested before the list is filled, but the list does not wait
        // for the answer.
        requestPermissions()
        initData()
        //Init Button
        binding.fabReview.setOnClickListener {
            // The store URL is built from this app's own packageName, so it follows the installed
            // package.
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))

        }
        // Sends the same store link as plain text through a system chooser.
        binding.fabShare.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                "http://play.google.com/store/apps/details?id=$packageName")
            sendIntent.type = "text/plain"
            startActivity(Intent.createChooser(sendIntent, "Share Via"))
        }
    }

    private fun initData(){
        //Init Data
        binding.rvNames.layoutManager = LinearLayoutManager(this)
        // Both arrays need at least four entries; index i pairs the i-th name and raw string with
        // the matching drawable below.
        val listName:List<String> = resources.getStringArray(R.array.names).toList()
        val listRaw = resources.getStringArray(R.array.raw).toList()
        nameList.add(Artist(listName[0], R.drawable.jennie, listRaw[0]))
        nameList.add(Artist(listName[1], R.drawable.lisa, listRaw[1]))
        nameList.add(Artist(listName[2], R.drawable.rose, listRaw[2]))
        nameList.add(Artist(listName[3], R.drawable.jisoo, listRaw[3]))

        // This is the same view as binding.rvNames, whose layout manager is set above.
        val rv: RecyclerView = findViewById(R.id.rv_names)
        rv.adapter = ArtistAdapter(nameList)
    }

    private fun requestPermissions(){
        if(TrackingUtility.hasCameraPermissions(this)){
            Log.d(MainActivity::class.simpleName, "requestPermissions: has permission")
            return
        }else{
            Log.d(MainActivity::class.simpleName, "requestPermissions: does not has permission")
            // Request code 0 identifies this request; the message is the rationale EasyPermissions
            // shows.
            EasyPermissions.requestPermissions(this,
                "You need to accept camera permissions to use this app.",0,
                Manifest.permission.CAMERA)
        }

    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // After a permanent denial the system prompt no longer appears, so the user is sent to the
        // app settings screen instead.
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
            AppSettingsDialog.Builder(this).build().show()
        }else{
            // Otherwise it asks again, so the prompt keeps returning until the permission is
            // granted or permanently denied.
            requestPermissions()
        }
    }

    /**
     * Nothing happens on grant; the screen is already set up in onCreate.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
