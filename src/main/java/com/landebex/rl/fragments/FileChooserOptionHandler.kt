/*
 * Acts on a picked chooser option: 0 captures a photo into a file made by the chrome client, 1
 * opens an image picker, and any other value does nothing.
 */
package com.landebex.rl.fragments

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File

internal class FileChooserOptionHandler(
    private val client: MainWebViewFragment.SpectateChromeClient,
    private val fragment: MainWebViewFragment,
    private val activity: FragmentActivity
) : (Int) -> Unit {

    override fun invoke(option: Int) {
        when (option) {
            0 -> {
                val photo: File? = client.createImageFile()
                // If no file could be made, nothing is launched.
                photo?.also {
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        activity,
                        "com.landebex.rl.fileprovider",
                        it
                    )
                    fragment.takePicture.launch(photoURI)
                }
            }
            1 -> {
                fragment.choosePicture.launch("image/*")
            }
        }
    }
}
