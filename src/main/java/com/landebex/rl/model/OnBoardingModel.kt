/*
 * Describes one onboarding page: a required title plus optional text, image id and button labels,
 * defaulting to null or false.
 */
package com.landebex.rl.model

data class OnBoardingModel(val title:String, val message:String? = null, val imageId:Int?=null, val btnLoginTitle:String? = null, val btnRegisterTitle:String? = null, val btnMaybeLater:CharSequence? = null, val isLastPage: Boolean = false, val isMrGreen: Boolean=false)
