/*
 * Builds a bottom navigation button whose link, title, icon and pressed-state tint are resolved
 * from its Type, the selected country and string and drawable resources looked up by name. Layout
 * attributes fix the Type and the press tint when the view is inflated; updateContent then calls
 * create and stores the resulting Property in the data binding, which url and msgBrokerPage read.
 * Taps are debounced and sent to one of three callbacks depending on the Type, and logEventClick
 * is called on every tap.
 */
package com.landebex.rl.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import com.landebex.rl.R
import com.landebex.rl.databinding.NavbarButtonBinding
import com.landebex.rl.misc.LanguageManager
import com.landebex.rl.misc.getCasinoURL
import com.landebex.rl.misc.getSportsURL
import com.landebex.rl.model.Regions

class NavBarButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {
    companion object {
        const val DefaultInterval = 200

        /**
         * Resource names are built from the lowercased Type name, so for LiveNow the title is
         * looked up as navbar_btn_title_livenow; getIdentifier returns 0 for a missing name, and
         * getString or getDrawable then throws.
         */
        fun create(context: Context, urlString: String, type: Type, tintColor: Int): Property {
            val localizedKey = type.name.toLowerCase()

            val url = Uri.parse(urlString)

            // With a country selected, the host's top-level domain is swapped for the country code
            val (scheme, _) = if (LanguageManager.isCountrySelected) {
                "${url.scheme}://${url.host!!.replaceAfterLast(".", LanguageManager.countryCode)}" to true
            } else {
                // Without a selected country the sports URL is the base and the given urlString is
                // not used.
                Uri.parse(getSportsURL()).toString() to false
            }

            // Only de and dk have their own path keys; every other country, and no country, uses
            // the generic key.
            val pathKey = when {
                !LanguageManager.isCountrySelected -> "navbar_btn_${localizedKey}_url"
                LanguageManager.countryCode.toLowerCase() == "de" -> "navbar_btn_${localizedKey}_de_url"
                LanguageManager.countryCode.toLowerCase() == "dk" -> "navbar_btn_${localizedKey}_dk_url"
                else -> "navbar_btn_${localizedKey}_url"
            }
            val path = context.getString(
                context.resources.getIdentifier(pathKey, "string", context.packageName)
            )

            val resId = context.resources
                .getIdentifier("navbar_btn_${localizedKey}_msg_broker_page", "string", context.packageName)
            val messageBrokerPage = context.getString(resId)
            val titleId = context.resources
                .getIdentifier("navbar_btn_title_$localizedKey", "string", context.packageName)
            val title = context.getString(titleId)

            val imageId: Int = context.resources
                .getIdentifier("navbar_btn_img_$localizedKey", "drawable", context.packageName)
            val image = ContextCompat.getDrawable(context, imageId)

            // mutate gives the copy its own state, so the colour filter does not tint other
            // drawables loaded from the same resource.
            val tintedImage = image!!.constantState?.newDrawable()?.mutate()
            tintedImage?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tintColor, BlendModeCompat.SRC_IN)

            val states = StateListDrawable()
            // A StateListDrawable uses the first state set that matches, and the empty set matches
            // every state, so the pressed entry must be added first.
            states.addState(intArrayOf(android.R.attr.state_pressed), tintedImage)
            states.addState(intArrayOf(), image)

            val urlPath = when {
                localizedKey == Type.Casino.name.toLowerCase() -> {
                    getCasinoURL()
                }
                path.isNotEmpty() -> {
                    "$scheme/$path"
                }
                else -> {
                    scheme
                }
            }

            return Property(title, states, urlPath, messageBrokerPage)
        }
    }

    data class Property(val title: String, val image: Drawable, val url: String, val messageBrokerPage: String)

    enum class Type {
        Home,
        LiveNow,
        BetFeed,
        Promotion,
        Casino,
        Search
    }

    var type: Type = Type.Home
    private var tintColor: Int = 0
    private var binding: NavbarButtonBinding

    private var lastTimeClicked: Long = 0

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.navbar_button, this, true)
        isClickable = true
        context.obtainStyledAttributes(attributeSet, R.styleable.NavBarButton).apply {
            // The attribute's integer is used as the enum ordinal, defaulting to 0 (Home); a value
            // outside 0..5 throws.
            type = Type.values()[getInt(R.styleable.NavBarButton_navBarButtonType, 0)]
        }.recycle()

        binding.navBarButton.setOnClickListener {
            // A tap counts only if more than 200 ms have passed since the previous tap; for taps
            // at 1000, 1150 and 1300 ms, the last two are ignored.
            if (SystemClock.elapsedRealtime() - lastTimeClicked > DefaultInterval) {
                if (type.name.equals(Type.Casino.name, true)) {
                    navigateToCasino?.invoke()
                } else if (type.name.equals(Type.Home.name, true)) {
                    navigateToHome?.invoke()
                } else {
                    navigate?.invoke()
                }
            }

            // The time is updated on ignored taps too, so a steady run of quick taps keeps being
            // suppressed; logEventClick still fires for every tap.
            lastTimeClicked = SystemClock.elapsedRealtime()
            logEventClick?.invoke()
        }

        context.obtainStyledAttributes(attributeSet, intArrayOf(R.attr.colorControlActivated)).apply {
            tintColor =
                if ("GB" == Regions.MRG_DENMARK.countryCode || "GB" == Regions.MRG_SWEDEN.countryCode) {
                    context.resources.getColor(R.color.light_green_mr_green)
                } else {
                    getColor(0, 0)
                }
        }.recycle()
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
        val colors = intArrayOf(tintColor, Color.WHITE)
        // The title uses the tint colour while pressed and white otherwise.
        binding.title.setTextColor(ColorStateList(states, colors))
    }

    var logEventClick: (() -> Unit)? = null
    var navigate: (() -> Unit)? = null
    var navigateToCasino: (() -> Unit)? = null
    var navigateToHome: (() -> Unit)? = null

    /**
     * Before updateContent has set a property, the button falls back to the sports URL and an
     * empty broker page.
     */
    fun url() = binding.property?.url ?: getSportsURL()
    fun msgBrokerPage() = binding.property?.messageBrokerPage ?: ""
    fun updateContent(context: Context?, urlString: String) {
        if (context != null) {
            // This uses the type and tintColor already on the button, so a type change only takes
            // effect after updateContent is called again.
            binding.property = create(context, urlString, type, tintColor)
        }
    }
}
