/*
 * Shows each artist as a single TextView row, with its picture drawn on the left. A tap starts
 * BiodataActivity, and the artist's name, under the extra "name", is the only value passed.
 */
package com.tormerio.blackpinkvideocall.ui.main

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormerio.blackpinkvideocall.R
import com.tormerio.blackpinkvideocall.model.Artist

class ArtistAdapter(private val artists: List<Artist>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_artist, parent, false)) {}

    override fun getItemCount() = artists.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val artist = artists[position]
        // The cast requires item_artist's root view to be a TextView; any other root throws
        // ClassCastException.
        val row = holder.itemView as TextView
        row.text = artist.name
        row.setCompoundDrawablesWithIntrinsicBounds(artist.picture, 0, 0, 0)
        // The listener is set again on every bind, so a recycled row opens the artist it now
        // shows.
        row.setOnClickListener {
            row.context.startActivity(Intent(row.context, BiodataActivity::class.java).putExtra("name", artist.name))
        }
    }
}
