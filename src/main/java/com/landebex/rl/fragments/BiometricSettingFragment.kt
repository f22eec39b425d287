/*
 * Shows a dialog where the user switches biometric login on or off, and keeps the saved encrypted
 * token and a web page in step through JavaScript run by the main view model. Creating the view
 * fills the texts and styling. The toggle starts from whether a token is saved, and the fragment
 * then subscribes to the view model's enrollment LiveData. Switching on with no token asks the
 * page for one. Enrollment updates then set the toggle and, after a click with a token present,
 * publish the result back to the page. Switching off, or stopping with the toggle off, deletes the
 * token.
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
import androidx.fragment.app.DialogFragment
import com.landebex.rl.OnFragmentInteractionListener
import com.landebex.rl.R
import com.landebex.rl.databinding.FragmentBiometricSettingBinding
import com.landebex.rl.extensions.getMainViewModel
import com.landebex.rl.extensions.observe
import com.landebex.rl.model.Regions
import org.json.JSONObject

class BiometricSettingFragment : DialogFragment(), BiometricSettingCallbacks {

    private lateinit var binding: FragmentBiometricSettingBinding
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Set by any toggle click and never cleared; until then enrollment updates only move the
     * toggle and publish nothing.
     */
    private var isClicked = false

    companion object {
        private val TAG: String = BiometricSettingFragment::class.java.name
        fun getTAG() = TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // onAttach has already run, so populateUIContent below can read the listener.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_biometric_setting, container, false)
        binding.callbacks = this
        populateUIContent()
        customizeUiContent()
        return binding.root
    }

    private fun customizeUiContent() {
        // The green styling applies only if the Denmark or Sweden region code equals "GB";
        // otherwise the layout's own colours stay.
        if ("GB" == Regions.MRG_DENMARK.countryCode || "GB" == Regions.MRG_SWEDEN.countryCode) {
            binding.toolbar.setBackgroundColor(resources.getColor(R.color.green_mr_green))
            binding.txtBiometricSettingTittle.setTextColor(resources.getColor(R.color.white))

            binding.biometricContent.setBackgroundColor(resources.getColor(R.color.white))
            binding.txtBiometricSettingText.setTextColor(resources.getColor(R.color.black))

            binding.biometricSettingBar.background = resources.getDrawable(R.drawable.biometric_setting_bar_background_round_light_color)

            binding.imgFingerprint.setColorFilter(ContextCompat.getColor(requireContext(), R.color.green_mr_green), PorterDuff.Mode.SRC_IN)
            binding.txtBiometricSettingButtonText.setTextColor(resources.getColor(R.color.black))

            binding.biometricToggle.trackDrawable = resources.getDrawable(R.drawable.custom_switch_track_mr_green)
            binding.biometricToggle.thumbDrawable = resources.getDrawable(R.drawable.custom_switch_toggle_mr_green)
        }

    }

    override fun getTheme(): Int {
        // Tablets get the windowed dialog theme, other devices the full-screen one.
        return if (resources.getBoolean(R.bool.isTablet)) R.style.theme_dialog
        else R.style.theme_dialog_full_screen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toggle starts checked exactly when an encrypted token is saved; with no view model
        // the binding value keeps its default.
        getMainViewModel()?.let { binding.isBiometricChecked = it.getSavedEncryptedToken() != null }
        getMainViewModel()?.setBiometricLoginForInput(false)
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Attaching to a host without the listener interface fails at once instead of later.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the dialog with the toggle off deletes the token even if it was never touched; a
        // checked toggle keeps it.
        if (!binding.biometricToggle.isChecked) {
            getMainViewModel()?.removeSavedEncryptedToken()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun closeButtonClicked() {
        dismissAllowingStateLoss()
    }

    override fun toggleButtonClicked(isChecked: Boolean) {
        val mainViewModel = getMainViewModel()
        // A token is requested only when switching on with none saved; switching on while a token
        // exists sends nothing here.
        if (mainViewModel?.getSavedEncryptedToken() == null && isChecked) {
            mainViewModel?.executeJavaScript(
                "uc.channels.biometrics.topics.requestToken.publish({publisher: 'MobileApp'}, " +
                        "{callback: function(response) { Android.biometricLoginCallback(response); }" +
                        "})"
            )
        }
        // Set before the off branch so that later enrollment updates count as answers to a click.
        isClicked = true
        // Switching off clears the token, marks enrollment unfinished and tells the page
        // isEnrolled is false.
        if (!isChecked) {
            getMainViewModel()?.removeSavedEncryptedToken()
            getMainViewModel()?.saveEnrollmentFinished(false)
            publishEnrollmentStatus(false)
        }
    }

    private fun publishEnrollmentStatus(status: Boolean) {
        val isEnrolledJson = JSONObject()
        // JSONObject's text form here is {"isEnrolled":false} or {"isEnrolled":true}, inlined as
        // the second publish argument.
        isEnrolledJson.put("isEnrolled", status)
        val jsFuncCall =
            "uc.channels.biometrics.topics.enrollmentStatus.publish({publisher: 'MobileApp'}, $isEnrolledJson)"

        getMainViewModel()?.executeJavaScript(jsFuncCall)
    }

    private fun observeViewModel() {
        getMainViewModel()?.let {
            observe(it.liveDataEnrollment) { isChecked ->
                binding.biometricToggle.isChecked = isChecked
                // Both a prior click and a saved token are needed. For example, an update of true
                // after the user switched on and a token was stored publishes enrollmentFinished,
                // then enrollmentStatus true.
                if (isClicked && getMainViewModel()?.getSavedEncryptedToken() != null) {
                    publishEnrollmentFinished()
                    publishEnrollmentStatus(isChecked)
                }
            }
        }
    }

    private fun publishEnrollmentFinished() {
        val jsFuncCall = "uc.channels.biometrics.topics.enrollmentFinished.publish({publisher: 'MobileApp'})"
        getMainViewModel()?.executeJavaScript(jsFuncCall)
    }

    private fun populateUIContent() {
        // Texts are read through the listener's context; if the listener or that context is null,
        // the layout's texts stay.
        listener?.let { listener ->
            listener.getCurrentContext()?.let { context ->
                binding.txtBiometricSettingTittle.text =
                    context.resources.getString(R.string.biometric_setting_title)
                binding.txtBiometricSettingText.text =
                    context.resources.getString(R.string.biometric_setting_desc)
                binding.txtBiometricSettingButtonText.text =
                    context.resources.getString(R.string.biometric_setting_login_text)
            }
        }
    }

}
