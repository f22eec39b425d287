package com.landebex.rl.databinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.landebex.rl.R
import com.landebex.rl.fragments.OnBoardingListener
import com.landebex.rl.model.OnBoardingModel
import com.landebex.rl.viewModels.MainViewModel

/**
 * One page per model. The layout is picked from the isLastPage and isMrGreen flags, and each
 * holder gets its own event handler built from the same viewModel and listener.
 */
class OnBoardingAdapter(
    val models: List<OnBoardingModel>,
    val viewModel: MainViewModel?,
    val listener: OnBoardingListener?
) : RecyclerView.Adapter<OnBoardingAdapter.OnBoardingViewHolder>() {

    /**
     * Called when RecyclerView needs a new [OnBoardingViewHolder] of the given type
     * to represent an item.
     *
     * This new ViewHolder should be constructed with a new View that can represent
     * the items of the given type. You can either create a new View manually or
     * inflate it from an XML layout file.
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to
     * sub views of the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new OnBoardingViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoardingViewHolder {
        // viewType is a layout resource id returned by getItemViewType, so it is inflated
        // directly. attachToRoot is false because RecyclerView adds the view itself.
        val binder = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType, parent, false
        ).apply {
            // generated data binding variable id of the event handler
            setVariable(3, OnBoardingEventHandler(viewModel, listener))
        }
        return OnBoardingViewHolder(binder)
    }

    /**
     * Returning the layout id gives four distinct view types, so recycled holders are reused only
     * for pages with the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            models[position].isLastPage && models[position].isMrGreen -> R.layout.onboarding_last_page_mr_green
            models[position].isLastPage && !models[position].isMrGreen -> R.layout.onboarding_last_page
            !models[position].isLastPage && models[position].isMrGreen -> R.layout.onboarding_page_mr_green
            else -> R.layout.onboarding_page
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int = models.size

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * should update the contents of the [OnBoardingViewHolder.itemView] to reflect the item at
     * the given position.
     *
     * @param holder   The OnBoardingViewHolder which should be updated to represent the
     * contents of the item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: OnBoardingViewHolder, position: Int) {
        // position is always within 0 until models.size, because getItemCount returns models.size.
        holder.bind(models[position])
    }

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder)
     */
    class OnBoardingViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: OnBoardingModel) {
            // generated data binding variable id of the page model
            binding.setVariable(8, model)
            // Applies the new model now instead of on the next frame, so a recycled view does not
            // briefly show the previous page.
            binding.executePendingBindings()
        }
    }
}
