/*
 * Holds a click lambda and forwards onClick's view and model arguments to it unchanged.
 */
package com.landebex.rl.adapters

import android.view.View

class OnItemListener(val clickListener: (View, NavigationItemModel) -> Unit) {

    fun onClick(view: View, navigationItemModel: NavigationItemModel) {
        clickListener(view, navigationItemModel)
    }

}
