/*
 * Shows one artist's profile page and ends with an interstitial ad on the way out. onCreate loads
 * a banner and an interstitial, sets a fixed header picture, then uses the "name" extra to pick a
 * profile string array, a facts array and a picture. initArtistProfile binds these into the
 * layout. Pressing back goes through showInterstitialAd, which finishes the activity either right
 * away or from the ad's callbacks.
 */
package com.tormerio.blackpinkvideocall.ui.main

import android.content.res.TypedArray
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.tormerio.blackpinkvideocall.R
import com.tormerio.blackpinkvideocall.databinding.ActivityBiodataBinding
import com.tormerio.blackpinkvideocall.model.ArtistProfile

class BiodataActivity : AppCompatActivity(){
    private lateinit var binding:ActivityBiodataBinding
    /**
     * Created and loading in onCreate, so showInterstitialAd assumes it is non-null by the time
     * back is pressed.
     */
    private var mInterstitialAd: InterstitialAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_biodata)
        //Init Ads
        MobileAds.initialize(this)
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = resources.getString(R.string.interstitial)
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())
        val typedArray: TypedArray = resources.obtainTypedArray(R.array.generic_pictures)
        // Takes the entry at index 1 of generic_pictures; -1 is what getResourceId returns when
        // that slot holds no resource.
        binding.imageAll.setImageResource(typedArray.getResourceId(1, -1))
        // Recycled as soon as the single id is read, since a TypedArray must not be used after
        // recycle.
        typedArray.recycle()
        val pictures = resources.obtainTypedArray(R.array.artist_pictures)
        // Only these four exact strings bind a profile; any other value, or a missing extra,
        // leaves the data and image unset.
        when(intent.getStringExtra("name")){
            "Jennie" -> {
                initArtistProfile(resources.getStringArray(R.array.jennie).toList() , resources.getStringArray(R.array.jennie_facts).toList(), pictures.getResourceId(0, -1))
            }
            "Lisa" -> {
                initArtistProfile(resources.getStringArray(R.array.lisa).toList() , resources.getStringArray(R.array.lisa_facts).toList(),pictures.getResourceId(1, -1))
            }
            "Rose" -> {
                initArtistProfile(resources.getStringArray(R.array.rose).toList() , resources.getStringArray(R.array.rose_facts).toList(),pictures.getResourceId(2, -1))
            }
            "Jisoo" -> {
                initArtistProfile(resources.getStringArray(R.array.jisoo).toList() , resources.getStringArray(R.array.jisoo_facts).toList(),pictures.getResourceId(3, -1))
            }
        }
        // Runs after the when, so the picture id has already been read by whichever branch
        // matched.
        pictures.recycle()
    }
    private fun initArtistProfile(profile:List<String>, facts:List<String>, picture:Int){
            // The profile array must hold at least ten entries; indexes 0 to 9 map in order to the
            // constructor arguments after the picture, and the facts list is passed whole.
            val data = ArtistProfile(picture,profile[0],profile[1],profile[2],profile[3],profile[4],profile[5],profile[6],profile[7],profile[8],profile[9],facts) // Assigning the data class object data
            binding.data = data

            binding.image.setImageResource(picture)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        showInterstitialAd()
    }

    /**
     * If the ad is ready it is shown and the activity closes from the callbacks; if not, it closes
     * at once.
     */
    private fun showInterstitialAd(){

        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
            // Opening, closing, leaving the app and clicking all call finish(); load success and
            // failure do nothing.
            mInterstitialAd!!.setAdListener(object : AdListener() {
                override fun onAdOpened() {
                    // Code to be executed when the interstitial ad is opened.
                    finish()
                }

                override fun onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.
                    finish()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {}
                override fun onAdLoaded() {}
                override fun onAdLeftApplication() {
                    finish()
                }

                override fun onAdClicked() {
                    finish()
                }
            })
        } else {
            finish()
        }
    }
}
