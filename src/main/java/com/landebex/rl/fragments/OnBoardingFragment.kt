/*
 * Shows a dismissible onboarding dialog of swipeable pages whose content depends on the selected
 * site. onCreateView picks a layout by region and fills a ViewPager2 from the data property
 * through OnBoardingAdapter. It mirrors the pages as tabs and wires the close button and the outer
 * container to dismissal. The adapter also receives this fragment as its OnBoardingListener, so
 * pages can call dismissOnBoarding. Page texts are read through the host MainActivity's current
 * context.
 */
package com.landebex.rl.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landebex.rl.MainActivity
import com.landebex.rl.R
import com.landebex.rl.databinding.OnBoardingAdapter
import com.landebex.rl.misc.LanguageManager
import com.landebex.rl.model.OnBoardingModel
import com.landebex.rl.model.Regions
import com.landebex.rl.viewModels.MainViewModel

class OnBoardingFragment : DialogFragment(), OnBoardingListener {
    private lateinit var rootView: View
    private lateinit var innerView: RelativeLayout
    private lateinit var imgOnboardingBackground : ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout
        rootView = if ("GB" == Regions.MRG_DENMARK.countryCode || "GB" == Regions.MRG_SWEDEN.countryCode) {
            // This alternate layout is used only when either region's countryCode equals "GB".
            inflater.inflate(R.layout.onboarding_mr_green, container, false)
        } else {
            inflater.inflate(R.layout.onboarding, container, false)
        }
        val viewPager = rootView.findViewById<ViewPager2>(R.id.viewPager)
        viewPager.registerOnPageChangeCallback(OnBoardingPageChangeCallback(viewPager))
        viewPager.adapter =
            OnBoardingAdapter(data, activity?.let { ViewModelProvider(it).get(MainViewModel::class.java) }, this)
        val tabLayout = rootView.findViewById<TabLayout>(R.id.tab_layout)
        imgOnboardingBackground = rootView.findViewById(R.id.imgOnboardingBackground)
        // The empty configuration block creates one unlabeled tab per page, so the tabs only show
        // the position.
        TabLayoutMediator(tabLayout, viewPager) { _: TabLayout.Tab, _: Int -> }.attach()
        rootView.findViewById<ImageButton>(R.id.close_btn).setOnClickListener { // Simple click listener to close the dialog...
            dismissOnBoarding()
        }
        // Taps on the outer container also dismiss the dialog, just as the close button does.
        rootView.findViewById<ConstraintLayout>(R.id.onBoardingContainer).setOnClickListener { dismissOnBoarding() }
        innerView = rootView.findViewById(R.id.onBoardingContainerInner)
        return rootView
    }

    /**
     * The list is rebuilt on each read, so strings come from whatever context is current then.
     * Selecting the spectate site picks getSpectateData; otherwise getMrGreenData is used.
     */
    private val data: List<OnBoardingModel>
        get() {
           return if(LanguageManager.isCountrySelectedSpectateSite()) getSpectateData() else getMrGreenData()
        }

    /**
     * Four pages flagged isMrGreen, with matching artwork. The last page has no description or
     * image, only login, register and an underlined later option, and it sets isLastPage.
     */
    private fun getMrGreenData(): List<OnBoardingModel> {
        return listOf(
            OnBoardingModel(
                getLocalisedString(R.string.onboarding_widget_page_title),
                getLocalisedString(R.string.onboarding_widget_page_desc),
                R.drawable.onboarding_sports_mr_green,
                isMrGreen = true
            ),
            OnBoardingModel(
                getLocalisedString(R.string.onboarding_betfeed_page_title),
                getLocalisedString(R.string.onboarding_betfeed_page_desc),
                R.drawable.onboarding_betfeed_mr_green,
                isMrGreen = true
            ),
            OnBoardingModel(
                getLocalisedString(R.string.onboarding_recommendations_page_title),
                getLocalisedString(R.string.onboarding_recommendations_page_desc),
                R.drawable.onboarding_recommendations_mr_green,
                isMrGreen = true
            ),
            OnBoardingModel(
                getLocalisedString(R.string.onboarding_register_page_title),
                btnLoginTitle = getLocalisedString(R.string.onboarding_login),
                btnRegisterTitle = getLocalisedString(R.string.onboarding_register),
                btnMaybeLater = underlinedText(getLocalisedString(R.string.onboarding_register_later)),
                isLastPage = true,
                isMrGreen = true
            )
        )
    }

    /**
     * Same four-page shape as getMrGreenData, but with default artwork, recommendations placed
     * before betfeed, and no isMrGreen flag.
     */
    private fun getSpectateData(): List<OnBoardingModel> {
        return listOf(
            OnBoardingModel(
                getLocalisedString(R.string.onboarding_widget_page_title),
                getLocalisedString(R.string.onboarding_widget_page_desc),
                R.drawable.onboarding_widgets
            ),
            OnBoardingModel(
                getLocalisedString(R.string.onboarding_recommendations_page_title),
                getLocalisedString(R.string.onboarding_recommendations_page_desc),
                R.drawable.onboarding_recommendations
            ),
            OnBoardingModel(
                getLocalisedString(R.string.onboarding_betfeed_page_title),
                getLocalisedString(R.string.onboarding_betfeed_page_desc),
                R.drawable.onboarding_betfeed
            ),
            OnBoardingModel(
                getLocalisedString(R.string.onboarding_register_page_title),
                btnLoginTitle = getLocalisedString(R.string.onboarding_login),
                btnRegisterTitle = getLocalisedString(R.string.onboarding_register),
                btnMaybeLater = underlinedText(getLocalisedString(R.string.onboarding_register_later)),
                isLastPage = true
            )
        )
    }

    private fun underlinedText(text: String): SpannableString {
        val spannableString = SpannableString(text)
        // The span covers the whole string; EXCLUSIVE_EXCLUSIVE means text later inserted at
        // either edge is not underlined.
        spannableString.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun getLocalisedString(id: Int): String {
        // Requires the host to be MainActivity; when it reports no current context, the result is
        // an empty string rather than null.
        return (activity as MainActivity).getCurrentContext()?.resources?.getString(id).orEmpty()
    }

    override fun dismissOnBoarding() {
        // Allowing state loss lets the dialog close even after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Fully qualified class name, usable as the tag when showing this dialog.
         */
        val TAG = OnBoardingFragment::class.java.name
    }
}
