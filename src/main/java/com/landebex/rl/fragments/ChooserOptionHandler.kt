/*
 * Turns a numeric chooser choice into one of two image flows on the fragment, and serves as a
 * plain (Int) -> Unit callback; any other option value does nothing.
 */
package com.landebex.rl.fragments

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File

// Handles the file chooser option: 0 takes a new photo with the camera, 1 picks an existing image.
internal class ChooserOptionHandler(
    private val client: MainWebViewFragment.SpectateChromeClient,
    private val fragment: MainWebViewFragment,
    private val activity: FragmentActivity
) : (Int) -> Unit {
    override fun invoke(option: Int) {
        when (option) {
            0 -> {
                val photoFile: File? = client.createImageFile()
                // A null file means no URI is built and nothing launches.
                if (photoFile != null) {
                    // The authority must match a FileProvider configured for this app, or
                    // getUriForFile throws.
                    val photoUri: Uri = FileProvider.getUriForFile(
                        activity,
                        "com.landebex.rl.fileprovider",
                        photoFile
                    )
                    fragment.takePicture.launch(photoUri)
                }
            }
            // The MIME pattern allows images of any subtype.
            1 -> fragment.choosePicture.launch("image/*")
        }
    }
}
