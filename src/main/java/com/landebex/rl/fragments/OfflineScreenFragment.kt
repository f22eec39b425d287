/*
 * Shows the offline screen and forwards reload taps to the host through
 * OnFragmentInteractionListener. The host is captured in onAttach and cleared in onDetach.
 * onCreateView inflates the layout and wires the button. It then fills the texts from the host's
 * current context and, for the matched regions, swaps in alternate colors and a different logo.
 */
package com.landebex.rl.fragments

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.landebex.rl.OnFragmentInteractionListener
import com.landebex.rl.R
import com.landebex.rl.databinding.FragmentOfflineScreenBinding
import com.landebex.rl.model.Regions

class OfflineScreenFragment : Fragment() {
    private lateinit var binding: FragmentOfflineScreenBinding
    /**
     * Non-null only between onAttach and onDetach, so a reload tap after detach does nothing.
     */
    private var listener: OnFragmentInteractionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offline_screen, container, false)
        binding.reloadButton.setOnClickListener {
            listener?.reloadWebView()
        }
        populateUIContent()
        customizeUiContent()
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun populateUIContent() {
        // If the host gives no context, the three views keep whatever text the layout sets.
        val context = listener?.getCurrentContext() ?: return
        binding.offlineDescTv.text = context.resources.getString(R.string.offline_description)
        binding.sportLogoDescTv.text = context.resources.getString(R.string.sport_logo_desc)
        binding.reloadButton.text = context.resources.getString(R.string.reload_now)
    }

    private fun customizeUiContent() {
        // Runs only when either region's countryCode equals "GB"; otherwise the layout's own
        // styling stays.
        if ("GB" == Regions.MRG_DENMARK.countryCode || "GB" == Regions.MRG_SWEDEN.countryCode) {
            binding.apply {
                toolbar.setBackgroundColor(resources.getColor(R.color.green_mr_green))
                image888.setImageDrawable(resources.getDrawable(R.drawable.logo_mr_green))
                sportLogoDescTv.visibility = View.GONE
                offlineScreenContentView.setBackgroundColor(resources.getColor(R.color.white))
                // SRC_IN paints the icon's opaque pixels in the green color and keeps its shape.
                imgOffline.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_mr_green
                    ), PorterDuff.Mode.SRC_IN
                )
                offlineDescTv.setTextColor(resources.getColor(R.color.black))
                reloadButton.background = resources.getDrawable(R.drawable.btn_round_green)
                reloadButton.setTextColor(resources.getColor(R.color.white))
            }
        }
    }

    companion object {
        /**
         * Fully qualified class name, usable as a tag when adding this fragment.
         */
        val TAG = OfflineScreenFragment::class.java.name
    }
}
