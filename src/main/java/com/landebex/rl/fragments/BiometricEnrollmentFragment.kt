/*
 * Shows a full-screen dialog that offers biometric login and reports the user's choice to web
 * content by running JavaScript through MainViewModel. onCreateView inflates the data-bound layout
 * and fills in its texts. onViewCreated then picks the terms text and colours by region, wires up
 * the expandable terms section and starts observing enrollment updates. Tapping enable publishes a
 * token request whose response goes to Android.biometricLoginCallback, while tapping close
 * publishes a not-enrolled status and an enrollment-finished event. Both buttons record that the
 * user was asked, and the isOpening flag decides whether an enrollment update may dismiss the
 * dialog.
 */
package com.landebex.rl.fragments

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.landebex.rl.OnFragmentInteractionListener
import com.landebex.rl.R
import com.landebex.rl.databinding.FragmentBiometricEnrollmentBinding
import com.landebex.rl.extensions.getMainViewModel
import com.landebex.rl.extensions.observe
import com.landebex.rl.model.Regions
import com.landebex.rl.viewModels.MainViewModel
import org.json.JSONObject

class BiometricEnrollmentFragment : DialogFragment(), BiometricOptionCallbacks {

    /**
     * Host activity, set in onAttach and cleared in onDetach; it supplies the context used for
     * string resources.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Assigned in onCreateView, so every method that touches views must run after that point.
     */
    private lateinit var binding: FragmentBiometricEnrollmentBinding

    /**
     * True from onViewCreated until the user taps enable; while true, enrollment updates do not
     * dismiss the dialog.
     */
    private var isOpening = false

    companion object {
        val TAG: String = BiometricEnrollmentFragment::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_biometric_enrollment, container, false)
        // Routes the layout's button clicks to closeButtonClicked and enabledButtonClicked.
        binding.callbacks = this

        // Runs before onViewCreated, so setTermsAndConditionsText later replaces the default terms
        // text set here.
        populateUIContent()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTermsAndConditionsText()

        configureColors()

        binding.tcText.setOnClickListener {
            // If the terms are showing, the arrow turns clockwise and the content moves up, ending
            // as GONE; otherwise the arrow turns anticlockwise and the content moves down and
            // stays VISIBLE.
            val isVisible = binding.tcContent.visibility == View.VISIBLE
            activity?.let {
                binding.arrow.startAnimation(getArrowRotateAnimation(isVisible, it))
                binding.tcContent.startAnimation(getMoveUpDownAnimation(!isVisible, it))
            }
        }
        isOpening = true

        // Clears the biometric-login-for-input flag each time the dialog's view is created.
        getMainViewModel()?.setBiometricLoginForInput(false)
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Failing fast here means listener is never null while the fragment is attached.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun getTheme(): Int {
        // Makes the dialog use a full-screen dialog style.
        return R.style.theme_dialog_full_screen
    }

    private fun getArrowRotateAnimation(clockwise: Boolean, context: Context): Animation {
        val animation = if (clockwise) {
            AnimationUtils.loadAnimation(context, R.anim.rotate_clockwise)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.rotate_anticlockwise)
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Disables the terms toggle while the arrow turns, so a second tap cannot start an
                // overlapping pair of animations.
                binding.tcText.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.tcText.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        // Keeps the rotated arrow in its end position instead of snapping back.
        animation.fillAfter = true

        return animation
    }

    private fun getMoveUpDownAnimation(down: Boolean, context: Context): Animation {
        val animation: Animation = if (down) {
            AnimationUtils.loadAnimation(context, R.anim.move_down)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.move_up)
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Makes the content visible at the start of both directions, so the upward move
                // can still be seen before it hides.
                binding.tcContent.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.tcContent.visibility = if (down) View.VISIBLE else View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        animation.fillAfter = true

        return animation
    }

    /**
     * BiometricOptionCallbacks methods
     */
    override fun closeButtonClicked() {
        // publishEnrollmentStatus also dismisses the dialog, so the finished event and the saved
        // flag follow the dismissal.
        publishEnrollmentStatus(false)
        publishEnrollmentFinished()

        getMainViewModel()?.saveAskedBiometrics(true)
    }

    override fun enabledButtonClicked() {
        activity?.let {
            // Only the first tap sends the request, because the button is disabled straight after
            // it.
            if (binding.enableButton.isEnabled) {
                // The web side is given a callback that passes its response back through the
                // Android JavaScript interface.
                val postData = "uc.channels.biometrics.topics.requestToken.publish({publisher: 'MobileApp'}, {" +
                        "callback: " + "function(response) { Android.biometricLoginCallback(response); }})"

                ViewModelProvider(it).get(MainViewModel::class.java).executeJavaScript(postData)

                getMainViewModel()?.saveAskedBiometrics(true)

                // From here on, any enrollment update from the view model closes the dialog.
                isOpening = false
            }
            binding.enableButton.isEnabled = false
            binding.enableButton.isClickable = false
        }
    }

    private fun publishEnrollmentStatus(status: Boolean) {
        val data = JSONObject()
        // For false, the JSON text is {"isEnrolled":false}, and it is appended as the second
        // argument of the publish call.
        data.put("isEnrolled", status)

        val topic = "uc.channels.biometrics.topics.enrollmentStatus.publish({publisher: 'MobileApp'}, " + data + ")"

        getMainViewModel()?.executeJavaScript(topic)

        // Allows state loss so the dialog can be dismissed even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun publishEnrollmentFinished() {

        val topic = "uc.channels.biometrics.topics.enrollmentFinished.publish({publisher: 'MobileApp'})"

        getMainViewModel()?.executeJavaScript(topic)
    }

    /**
     * Dismisses the dialog on enrollment updates once it is no longer opening
     */
    private fun observeViewModel() {
        getMainViewModel()?.let { mainViewModel ->
            observe(mainViewModel.liveDataEnrollment) { _: Boolean ->
                if (!isOpening) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun setTermsAndConditionsText() {
        listener?.getCurrentContext()?.let {

            // The branch is chosen by comparing the fixed code "GB" with each region's
            // countryCode, checking the United States first and then Sweden.
            val isUS = "GB" == Regions.UNITED_STATES.countryCode

            if (isUS) {
                binding.tcContent.text = it.resources.getString(R.string.biometric_tc_content_us)
            } else {
                val isSE = "GB" == Regions.MRG_SWEDEN.countryCode

                if (isSE) {
                    binding.tcContent.text = it.resources.getString(R.string.biometric_tc_content_mrgse)
                } else {
                    binding.tcContent.text = it.resources.getString(R.string.biometric_tc_content)
                }
            }
        }
    }

    private fun configureColors() {
        val isUS = "GB" == Regions.UNITED_STATES.countryCode

        // The United States branch recolours only the title, the icon and the button.
        if (isUS) { // United States
            binding.txtBiometricLoginTitle.setTextColor(resources.getColor(R.color.app_si_red))
            binding.imgFingerprintIcon.drawable.setTint(resources.getColor(R.color.white))
            binding.enableButton.background = resources.getDrawable(R.drawable.btn_round_si_red)
        } else {
            val isMRDenmark = "GB" == Regions.MRG_DENMARK.countryCode
            val isMRSweden = "GB" == Regions.MRG_SWEDEN.countryCode

            // Denmark and Sweden share a green theme that also recolours the toolbar, backgrounds,
            // descriptions, terms label and arrow.
            if (isMRDenmark || isMRSweden) {

                binding.toolbar.setBackgroundColor(resources.getColor(R.color.green_mr_green))

                binding.txtBiometricLoginTitle.setTextColor(resources.getColor(R.color.white))

                binding.biometricContentScrollView.setBackgroundColor(resources.getColor(R.color.white))
                binding.biometricContent.setBackgroundColor(resources.getColor(R.color.white))

                binding.imgFingerprintIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.green_mr_green),
                    PorterDuff.Mode.SRC_IN
                )

                binding.txtBiometricEnrollmentDesc.setTextColor(resources.getColor(R.color.black))

                binding.enableButton.background = resources.getDrawable(R.drawable.btn_round_green)

                binding.txtBiometricEnrollmentDescMore.setTextColor(resources.getColor(R.color.black))

                binding.tcText.setTextColor(resources.getColor(R.color.black))

                binding.arrow.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.light_green_mr_green),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                // Every other region gets the orange title, icon and button.
                binding.txtBiometricLoginTitle.setTextColor(resources.getColor(R.color.color_bio_orange))
                binding.imgFingerprintIcon.drawable.setTint(resources.getColor(R.color.color_bio_orange))
                binding.enableButton.background = resources.getDrawable(R.drawable.btn_round_orange)
            }
        }
    }

    private fun populateUIContent() {
        // If getCurrentContext returns null, the views keep the texts defined in the layout.
        listener?.getCurrentContext()?.let {
            binding.txtBiometricLoginTitle.text = it.resources.getString(R.string.biometric_log_in_title)
            binding.txtBiometricEnrollmentDesc.text = it.resources.getString(R.string.biometric_log_in_desc)
            binding.enableButton.text = it.resources.getString(R.string.biometric_setting_login_text)
            binding.txtBiometricEnrollmentDescMore.text = it.resources.getString(R.string.biometric_log_in_desc_more)

            binding.tcText.text = it.resources.getString(R.string.biometric_tc_text)
            binding.tcContent.text = it.resources.getString(R.string.biometric_tc_content)
        }
    }
}
