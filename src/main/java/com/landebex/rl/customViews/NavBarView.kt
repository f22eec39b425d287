/*
 * Inflates the navigation bar layout and keeps a list of its visible NavBarButton children in
 * order, so callers can configure each one through buttons. On each update call, region checks can
 * change the background and show the search button before the list is matched against the visible
 * children by position.
 */
package com.landebex.rl.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.landebex.rl.R
import com.landebex.rl.databinding.NavbarViewBinding
import com.landebex.rl.model.Regions

class NavBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(
    context,
    attributeSet
) {
    private val _buttons = mutableListOf<NavBarButton>()
    /**
     * buttons is a read-only view of the same list, so it reflects later updates.
     */
    val buttons: List<NavBarButton> = _buttons

    init {
        update(context)
    }

    fun update(context: Context?) {
        if (context != null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Attaching to this means each call adds another inflated copy of the layout to the
            // view.
            val binding = DataBindingUtil.inflate<NavbarViewBinding>(inflater, R.layout.navbar_view, this, true)
            if ("GB" == Regions.MRG_DENMARK.countryCode || "GB" == Regions.MRG_SWEDEN.countryCode) {
                binding.navBarFrameLayout.background = resources.getDrawable(R.drawable.mr_green_gradient_background)
                binding.navBarDivider.visibility = View.GONE
                binding.navBarButtonSearch.visibility = View.VISIBLE
            }
            // Pending bindings run now so the visibility changes are applied before the children
            // are read.
            binding.executePendingBindings()

            // Only visible children are counted, so the search button joins the list only when the
            // region check shows it.
            binding.navbarContainer.children.filter { view ->
                view.visibility == View.VISIBLE
            }.forEachIndexed { index, view ->
                if (_buttons.size > index) {
                    // A button already in the list is kept and only takes the type of the child at
                    // the same index.
                    val button = _buttons[index]
                    button.type = (view as NavBarButton).type
                } else {
                    _buttons.add(view as NavBarButton)
                }
            }
        }
    }
}
