/*
 * Plain value holders for artist rows and profile pages. ArtistAdapter passes Artist.picture as a
 * drawable resource id.
 */
package com.tormerio.blackpinkvideocall.model

data class Artist(val name: String, val picture: Int, val raw: String)

data class ArtistProfile(
    val picture: Int, val stageName: String, val birthName: String, val position: String, val birthday: String,
    val zodiacSign: String, val hometown: String, val nationality: String, val height: String, val bloodType: String,
    val soloDebut: String, val facts: List<String>
)
