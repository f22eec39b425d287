package com.landebex.rl.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.landebex.rl.R
import com.landebex.rl.databinding.CasinoInSportsHeaderBinding
import com.landebex.rl.model.Regions

/**
 * @description CasinoInSportHeaderView is the view component that forms the Casino In Sport Header
 */
class CasinoInSportHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Assigned in init before configureClicks, which reads it.
     */
    private var binding: CasinoInSportsHeaderBinding

    /**
     * Each callback may stay null, and a tap then does nothing, so callbacks can be set any time
     * after construction.
     */
    var openMyBetsPage: (() -> Unit)? = null
    var openAccountPage: (() -> Unit)? = null
    var openHomePage: (() -> Unit)? = null
    var openHamburgerMenu: (() -> Unit)? = null


    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.casino_in_sports_header, this, true)
        // A clickable root consumes touches, so taps on empty header space do not reach views
        // behind it.
        isClickable = true

        configureClicks()
    }

    /*---------------------------------------------------------------------
     |  Method: configureClicks()
     |
     |  Description:  Binds the header buttons to their callbacks
     |
     |  Pre-condition: init block of the class
     |
     |  Post-condition:  Binds all buttons to perform different actions
     *--------------------------------------------------------------------*/
    private fun configureClicks() {
        binding.imgHamburgerMenu.setOnClickListener {
            openHamburgerMenu?.let {
                it()
            }
        }

        // The label and its badge both open My Bets, so either tap target gives the same result.
        binding.txtMyBetsPage.setOnClickListener {
            openMyBetsPage?.let {
                it()
            }
        }

        binding.txtMyBetsBadge.setOnClickListener {
            openMyBetsPage?.let {
                it()
            }
        }

        // The account icon and the account label share one action.
        binding.imgAccountPage.setOnClickListener {
            openAccountPage?.let {
                it()
            }
        }

        binding.txtAccountPage.setOnClickListener {
            openAccountPage?.let {
                it()
            }
        }

        binding.imgSportIcon.setOnClickListener {
            openHomePage?.let {
                it()
            }
        }
    }

    /*---------------------------------------------------------------------
   |  Method: updateCasinoInSportHeaderTitles(myAccountTitle : String, myBetsTitle : String)
   |
   |  Description:  updates MyBets and my Account button labels
   |
   |  Returns:
   |    void
   |
   |  Post-condition:  Updates Titles with the given text
   *-------------------------------------------------------------------*/
    fun updateCasinoInSportHeaderTitles(myAccountTitle : String, myBetsTitle : String) {
        binding.txtAccountPage.setText(myAccountTitle)
        binding.txtMyBetsPage.setText(myBetsTitle)
    }

    /*---------------------------------------------------------------------
   |  Method: updateCasinoInSportHeaderMyBetsBadge(myBetsCounter : Int)
   |
   |  Description:  updates MyBets button badge
   |
   |  Pre-condition:  received bets counter value
   |
   |  Post-condition:  Updates the MyBets badge
   *-------------------------------------------------------------------*/
    fun updateCasinoInSportHeaderMyBetsBadge(myBetsCounter : Int) {
        // Converted to String because setText with an Int looks up a string resource with that id.
        // A count of 3 shows as "3".
        binding.txtMyBetsBadge.setText(myBetsCounter.toString())
    }

    /*---------------------------------------------------------------------
    |  Method: configureCasinoInSportFlavour(flavourSelected: String )
    |
    |  Description:  updates bg color, up to 2 logo/images and mybets badge bg color
    |
    |  Pre-condition:  received region info
    |
    |  Post-condition:  updates Casino in sport Header FLAVOUR
    *-------------------------------------------------------------------*/
    fun configureCasinoInSportFlavour(flavourSelected: String) {
        val region: String = "GB"
        // If no branch matches, the header keeps the background, images and badge defined in the
        // layout.
        when {
            region == Regions.UNITED_STATES.countryCode && flavourSelected == Regions.MI.name -> {
                binding.navBarConstraint.setBackgroundColor(resources.getColor(R.color.app_si_red))
                binding.imgAccountPage.setImageDrawable(resources.getDrawable(R.drawable.ic_cashier))
                binding.imgSportIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_michigan_header))
                // Only this branch makes the separator visible. The other branch leaves it as the
                // layout sets it.
                binding.casinoInSportHeaderSeparator.visibility = VISIBLE
                binding.txtMyBetsBadge.background = resources.getDrawable(R.drawable.my_bets_badge_background_si)
            }
            Regions.MRG_SWEDEN.countryCode == "GB" -> {
                binding.navBarConstraint.setBackgroundColor(resources.getColor(R.color.green_mr_green))
                binding.imgAccountPage.setImageDrawable(resources.getDrawable(R.drawable.ic_green_account))
                binding.imgSportIcon.setImageDrawable(resources.getDrawable(R.drawable.logo_mr_green))
                binding.txtMyBetsBadge.background = resources.getDrawable(R.drawable.my_bets_badge_background_mr_green)
            }
        }

    }

}
