package com.landebex.rl.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.landebex.rl.R
import com.landebex.rl.databinding.CasinoInSportRegulatoryHeaderBinding

/**
 * @description CasinoInSportRegulatoryHeaderView is the view component that holds casino in sport regulatory info
 */
class CasinoInSportRegulatoryHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Assigned in init before configureClicks, which reads it.
     */
    private var binding: CasinoInSportRegulatoryHeaderBinding

    //invoked by the 18+ button
    var openHome: (() -> Unit)? = null
    //invoked by the control center button
    var openControlCenter: (() -> Unit)? = null
    //invoked by the game break button
    var openGameBreak: (() -> Unit)? = null
    //invoked by the self assessment button
    var openSelfAssessment: (() -> Unit)? = null
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.casino_in_sport_regulatory_header, this, true)
        // Consumes touches on the header so they do not fall through to views beneath it.
        isClickable = true
        configureClicks()
    }
    /*---------------------------------------------------------------------
   |  Method: configureClicks()
   |
   |  Description: configures regulatory buttons
   |
   |  Pre-condition:  view is init
   |
   |  Post-condition: buttons are one click away from their destination
   *-------------------------------------------------------------------*/
    private fun configureClicks(){
        // A button whose callback is still null does nothing when tapped, so callbacks can be
        // assigned any time after construction.
        binding.cisRegulatoryHeaderBtnEighteenPlus.setOnClickListener {
            openHome?.let { it() }
        }
        binding.cisRegulatoryHeaderBtnControlCenter.setOnClickListener {
            openControlCenter?.let { it() }
        }
        binding.cisRegulatoryHeaderBtnGameBreak.setOnClickListener {
            openGameBreak?.let { it() }
        }
        binding.cisRegulatoryHeaderBtnSelfAssessment.setOnClickListener {
            openSelfAssessment?.let { it() }
        }
    }


}
