/*
 * Shows a dialog describing a release with download and dismiss actions. newInstance puts the
 * model into the arguments, onAttach requires a listener host and reads the model back, and
 * onCreateView then fills in the date and bulleted description. Clicks arrive through the bound
 * event handler.
 */
package com.landebex.rl.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.landebex.rl.OnFragmentInteractionListener
import com.landebex.rl.R
import com.landebex.rl.databinding.NJReleaseEventHandler
import com.landebex.rl.databinding.NjReleasePromptBinding
import com.landebex.rl.misc.NJReleaseManager
import com.landebex.rl.model.NjReleaseDataModel

class NJReleasePromptFragment : DialogFragment(), ReleasePromptListener {
    private lateinit var binding: NjReleasePromptBinding
    var dataModel: NjReleaseDataModel? = null
    private var listener: OnFragmentInteractionListener? = null

    companion object {
        private const val DATA = "nj_release_data"

        val TAG = NJReleasePromptFragment::class.java.name

        @JvmStatic
        fun newInstance(dataModel: NjReleaseDataModel): NJReleasePromptFragment {
            val fragment = NJReleasePromptFragment()

            val bundle = Bundle()
            bundle.putParcelable(DATA, dataModel)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.nj_release_prompt,
            container, false
        )
        // Binding variable id of the release event handler
        binding.setVariable(2, NJReleaseEventHandler(this))

        // With no model, date and description keep the layout's text.
        dataModel?.let { dataModel ->
            binding.date.text =
                String.format(getString(R.string.dialog_nj_release_prompt_date), dataModel.date)
            with(binding.description) {
                // Each entry becomes a bulleted line, so [a, b] gives two lines.
                text = dataModel.description.joinToString("\n") { "\u2022  $it" }
            }
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // A host lacking the listener fails attachment.
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }

        // A missing argument keeps any model set through the property.
        arguments?.getParcelable<NjReleaseDataModel>(DATA)?.also {
            dataModel = it
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the detached host.
        listener = null
    }

    override fun download() {
        // No listener counts as no permission.
        val isEnabled = listener?.storagePermissionCheck() ?: false
        activity?.also { activity ->
            if (isEnabled) NJReleaseManager.download(activity)
            dismissPrompt()
        }
    }

    override fun dismissPrompt() {
        // Allows state loss so dismissal works even after the host saved its state.
        dismissAllowingStateLoss()
    }
}
