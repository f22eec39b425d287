/*
 * Holds the click handlers that the adapter gives to each onboarding page binding. Login and
 * register ask the view model to show their screen, and then every handler dismisses onboarding. A
 * null view model or listener is skipped.
 */
package com.landebex.rl.databinding

import android.view.View

import com.landebex.rl.fragments.OnBoardingListener
import com.landebex.rl.viewModels.MainViewModel

class OnBoardingEventHandler(
    val viewModel: MainViewModel?,
    val listener: OnBoardingListener?
) {
    fun loginBtnClicked(view: View) {
        viewModel?.showLogin()
        listener?.dismissOnBoarding()
    }

    fun registerBtnClicked(view: View) {
        viewModel?.showRegistration()
        listener?.dismissOnBoarding()
    }

    fun registerLaterTextViewClicked(view: View) {
        listener?.dismissOnBoarding()
    }
}
