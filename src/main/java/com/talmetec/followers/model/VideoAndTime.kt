/*
 * Data class pairing a Video with a Media and an integer time.
 */
package com.talmetec.followers.model

data class VideoAndTime(var video: Video, var media: Media, var time: Int){
}
