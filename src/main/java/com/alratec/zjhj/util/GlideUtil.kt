/*
 * Loads an image URL into an ImageView with Glide, tied to that view's lifecycle.
 */
package com.alratec.zjhj.util

import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtil {
    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
