package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.Strings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

/**
 * Base of the view models whose states are built from the flow's texts: produceStates gets the
 * texts once they are loaded, or a subclass builds the whole state flow in viewStateFlow. The
 * screen sends the applicant's intents to handleIntent.
 */
abstract class BaseViewFactory(
    protected val baseCommonRepository: CommonRepository,
    private val baseDynamicRepository: DynamicRepository
) : BaseViewModel() {

    /** What a screen shows; a binder swaps views when the class of the config changes. */
    open class ViewConfig {
        abstract class State : ViewConfig(), ViewState

        interface ViewState : ViewModelContract.State
    }

    abstract class State : ViewConfig.ViewState {
        abstract class Custom : State()
    }

    interface ViewModelIntent

    class ViewStateArgs

    class Content(val strings: Strings?)

    /** Built on the first read, once the subclass is set up, and shared by all collectors. */
    override val screenStates: Flow<ViewModelContract.State> by lazy {
        viewStateFlow(ViewStateArgs()).shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    }

    open fun produceStates(content: Content): Flow<ViewModelContract.State> = emptyFlow()

    open fun viewStateFlow(args: ViewStateArgs): Flow<ViewModelContract.State> = flow {
        emitAll(produceStates(Content(getStrings())))
    }

    open fun handleIntent(intent: ViewModelIntent) {}

    suspend fun getStrings(): Strings = baseDynamicRepository.getStrings()

    suspend fun getString(key: String): String? = getStrings().getString(key)
}
