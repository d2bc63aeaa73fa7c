// Hand-written in place of the binding compiler's output.
package com.tormerio.blackpinkvideocall.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.tormerio.blackpinkvideocall.R
import com.tormerio.blackpinkvideocall.model.ArtistProfile

/**
 * Passes no component and no tracked fields to ViewDataBinding. The overrides report no pending
 * work and accept no variable, so subclasses only look up views and set text themselves.
 */
abstract class Binding(root: View) : ViewDataBinding(null, root, 0) {
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(id: Int, value: Any?) = false
    override fun onFieldChange(id: Int, `object`: Any?, fieldId: Int) = false
}

/**
 * Each view is looked up once, in the constructor. If the layout lacks one of these ids,
 * findViewById returns null and Kotlin's null check on the non-null property throws.
 */
class ActivityMainBinding(root: View) : Binding(root) {
    val fabReview: Button = root.findViewById(R.id.fab_review)
    val fabShare: Button = root.findViewById(R.id.fab_share)
    val rvNames: RecyclerView = root.findViewById(R.id.rv_names)
}

/** Setting `data` shows the profile's fields and facts. */
class ActivityBiodataBinding(root: View) : Binding(root) {
    val adView: AdView = root.findViewById(R.id.ad_view)
    val imageAll: ImageView = root.findViewById(R.id.image_all)
    val image: ImageView = root.findViewById(R.id.image)
    private val profile: TextView = root.findViewById(R.id.profile)
    private val facts: TextView = root.findViewById(R.id.facts)
    /**
     * Any assignment reruns executeBindings at once, even the same value. Null leaves the texts as
     * they were, because executeBindings returns early.
     */
    var data: ArtistProfile? = null
        set(value) {
            field = value
            executeBindings()
        }

    /**
     * profile gets ten fields, one per line, in this fixed order, starting with stageName. facts
     * gets one fact per line, so an empty list clears it. The image views are not touched here.
     */
    override fun executeBindings() {
        val d = data ?: return
        profile.text = listOf(d.stageName, d.birthName, d.position, d.birthday, d.zodiacSign, d.hometown,
            d.nationality, d.height, d.bloodType, d.soloDebut).joinToString("\n")
        facts.text = d.facts.joinToString("\n")
    }
}
