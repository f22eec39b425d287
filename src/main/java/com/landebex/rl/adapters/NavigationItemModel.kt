/*
 * One entry in the custom drawer list: an icon resource id, a title, and the OnItemListener to
 * run.
 */
package com.landebex.rl.adapters

data class NavigationItemModel(
    var icon:Int,
    var title:String,
    val onItemListener: OnItemListener
)
