/*
 * Callback contracts for dismissing onboarding and answering a release prompt.
 */
package com.landebex.rl.fragments

interface OnBoardingListener {
    fun dismissOnBoarding()
}

interface ReleasePromptListener {
    fun download()
    fun dismissPrompt()
}
