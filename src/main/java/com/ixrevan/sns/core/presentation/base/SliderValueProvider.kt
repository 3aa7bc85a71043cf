package com.ixrevan.sns.core.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A view-model screen whose layout comes from a view binding.
 */
abstract class SliderValueProvider<V : ViewBinding, S : ViewModelContract.State, VM : BaseViewModel> :
    BaseViewModelFragment<S, VM>() {

    private var currentBinding: V? = null

    /** The binding of the current view; read only between onCreateView and onDestroyView. */
    val binding: V get() = checkNotNull(currentBinding)

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): V

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container).also { currentBinding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
