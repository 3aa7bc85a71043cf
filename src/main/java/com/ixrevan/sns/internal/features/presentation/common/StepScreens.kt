package com.ixrevan.sns.internal.features.presentation.common

import android.view.View
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.internal.core.common.FinishRequest

/**
 * A step screen whose one action (its button) ends the step; handleClick is where the screens'
 * shared click listeners deliver that click.
 */
abstract class SingleActionScreen : BaseFragment() {
    open fun onActionClicked(view: View) = finish(FinishRequest.Success())
}
