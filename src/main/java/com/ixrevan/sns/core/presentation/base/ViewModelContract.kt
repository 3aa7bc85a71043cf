package com.ixrevan.sns.core.presentation.base

/**
 * What a screen's view model hands its fragment: states to render and one-off events.
 */
interface ViewModelContract {
    interface State

    interface Event
}
