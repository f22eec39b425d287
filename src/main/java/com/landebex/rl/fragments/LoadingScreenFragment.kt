/*
 * Shows a full-screen loading view that loops a vector animation unless the Lottie flag is set,
 * and lets content draw behind the system bars while started. The view is inflated and kept, then
 * the flag is handed to the layout. onStart and onStop pair up: starting registers a restart
 * callback and plays the drawable, while stopping unregisters it and halts playback. Window
 * fitting is switched off on start and back on at stop, whatever the flag.
 */
package com.landebex.rl.fragments

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.landebex.rl.R
import com.landebex.rl.databinding.FragmentLoadingScreenBinding
import com.landebex.rl.model.Regions

class LoadingScreenFragment : Fragment() {

    lateinit var binding: FragmentLoadingScreenBinding

    companion object {
        private val TAG = LoadingScreenFragment::class.java.name
        fun getTAG() = TAG
    }


    /**
     * Computed once; true only when the United States region code equals "GB".
     */
    private val shouldUseLottieAnimation: Boolean by lazy {
        "GB" == Regions.UNITED_STATES.countryCode
    }

    /**
     * Built on first use, which needs an attached context; if creation yields null, every
     * null-safe use below skips the animation.
     */
    internal val animation: AnimatedVectorDrawableCompat? by lazy {
        AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.loading_screen_animation)
    }

    private val animationCallback: Animatable2Compat.AnimationCallback by lazy {
        object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                // Restart the animation so it keeps looping
                binding.run {
                    // The restart is posted to the image view's queue rather than made inside the
                    // end callback.
                    loadingScreenIV.post {
                        animation?.start()
                    }

                }
            }
        }
    }

    /**
     * Returns null and changes nothing when no activity is attached.
     */
    private fun fitsSystemWindows(fits: Boolean): Unit? = activity?.run {
        WindowCompat.setDecorFitsSystemWindows(window, fits)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentLoadingScreenBinding>(inflater, R.layout.fragment_loading_screen, container, false)
            .run {
                binding = this
                root
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shouldUseLottieAnimation = shouldUseLottieAnimation
    }

    override fun onStart() {
        super.onStart()
        // With the Lottie flag set the vector animation is never started, but window fitting still
        // changes.
        if (!shouldUseLottieAnimation)
            startLoadingScreen()
        fitsSystemWindows(false)
    }

    override fun onStop() {
        super.onStop()
        if (!shouldUseLottieAnimation)
            stopLoadingScreen()
        fitsSystemWindows(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!shouldUseLottieAnimation)
            // Reloads the background from resources so the drawable for the new configuration is
            // used.
            binding.loadingScreen.background =
                ResourcesCompat.getDrawable(resources, R.drawable.loading_screen_background, activity?.theme)
    }

    private fun startLoadingScreen() {
        animation?.let { binding.loadingScreenIV.setImageDrawable(it) }
        animation?.registerAnimationCallback(animationCallback)
        animation?.start()
    }

    private fun stopLoadingScreen() {
        // Unregistering first removes the restart callback, so the loop does not resume after
        // stopping.
        animation?.unregisterAnimationCallback(animationCallback)
        animation?.stop()
    }

}
