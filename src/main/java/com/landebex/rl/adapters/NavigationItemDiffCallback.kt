/*
 * Lets DiffUtil match navigation items by title, and treat a matched pair as unchanged only when
 * equals holds.
 */
package com.landebex.rl.adapters

import androidx.recyclerview.widget.DiffUtil

class NavigationItemDiffCallback : DiffUtil.ItemCallback<NavigationItemModel>() {
    override fun areItemsTheSame(oldItem: NavigationItemModel, newItem: NavigationItemModel) =
        oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: NavigationItemModel, newItem: NavigationItemModel) =
        oldItem == newItem
}
