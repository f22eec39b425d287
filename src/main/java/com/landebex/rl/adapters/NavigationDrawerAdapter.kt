package com.landebex.rl.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.landebex.rl.databinding.NavDrawerItemBinding

/**
 * ListAdapter diffs submitted lists off the main thread with the given callback. Submit new lists
 * rather than mutating items in place.
 */
class NavigationDrawerAdapter :
    ListAdapter<NavigationItemModel, NavigationDrawerAdapter.CustomViewHolder>(
        NavigationItemDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val navigationItemModel = getItem(position)
        // The final position is flagged so the binding can treat the last row differently. With a
        // single item, that item is last.
        holder.bind(navigationItemModel, position == itemCount - 1)
    }

    class CustomViewHolder(private val binding: NavDrawerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(navigationItemModel: NavigationItemModel, isLastElement: Boolean) {
            binding.navigationItemModel = navigationItemModel
            // The icon is set outside the binding, so it must be a valid drawable resource id.
            binding.navigationIcon.setImageResource(navigationItemModel.icon)
            binding.isLastElement = isLastElement
            // Binding at once keeps a recycled row from briefly showing its previous item.
            binding.executePendingBindings()
        }

        companion object {
            /**
             * RecyclerView attaches the row itself, so inflating it already attached would fail.
             */
            fun from(parent: ViewGroup): CustomViewHolder {

                // Inflate the item layout with the parent's (the RecyclerView's) context
                val layoutInflater = LayoutInflater.from(parent.context)

                // Then we can use inflate method using that layoutInflator and pass all those 3 Parameters with attachToRoot = false;
                val binding = NavDrawerItemBinding.inflate(layoutInflater, parent, false)

                // finally return a new ViewHolder with this binding
                return CustomViewHolder(binding)
            }
        }

    }
}
