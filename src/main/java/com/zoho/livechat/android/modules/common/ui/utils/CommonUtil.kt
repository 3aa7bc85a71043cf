/*
 * Exposes stored brand forms, channel data and the custom URI scheme filter to Java callers
 * through static members. Each use case is built lazily from a repository, which is built lazily
 * from the application held by MobilistenInitProvider, so nothing is created until first use and
 * the provider must already hold an application by then. Getters and query methods run their use
 * case on the calling thread and unwrap the result's data. Clearing and syncing forms are launched
 * on the shared application scope, and each runs its optional callback once that work returns.
 */
package com.zoho.livechat.android.modules.common.ui.utils

import android.app.Application
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.brand.domain.usecases.ClearFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetCurrentFormMessageUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetIsFormEmptyUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetIsFormSyncedUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.commonpreferences.domain.ktx.toRegexPattern
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetChannelDataUseCase
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetDataIntentFilterUseCase
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.UpdateCustomUriSchemeUseCase
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.deeplinking.models.SalesIQUriScheme
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.orTrue
import kotlinx.coroutines.launch

internal object CommonUtil {

    /**
     * Resolved on the first access of any repository-backed member below, so that first access
     * must come after the init provider has an application.
     */
    private val application: Application by lazy {
        MobilistenInitProvider.application()
    }

    private val brandRepository by lazy {
        BrandRepository.getInstance(application)
    }

    private val commonPreferencesRepository by lazy {
        CommonPreferencesRepository.getInstance(application)
    }

    private val updateCustomUriSchemeUseCase by lazy {
        UpdateCustomUriSchemeUseCase(commonPreferencesRepository)
    }

    private val dataIntentFilterUseCase by lazy {
        GetDataIntentFilterUseCase(commonPreferencesRepository)
    }

    private val channelDataUseCase by lazy {
        GetChannelDataUseCase(commonPreferencesRepository)
    }

    private val syncFormUseCase by lazy {
        SyncFormUseCase(brandRepository)
    }

    private val clearFormUseCase by lazy {
        ClearFormUseCase(brandRepository)
    }

    private val formUseCase by lazy {
        GetFormUseCase(brandRepository)
    }

    private val currentFormMessageUseCase by lazy {
        GetCurrentFormMessageUseCase(brandRepository)
    }

    private val isFormSyncedUseCase by lazy {
        GetIsFormSyncedUseCase(brandRepository)
    }

    private val isFormEmptyUseCase by lazy {
        GetIsFormEmptyUseCase(brandRepository)
    }

    /**
     * A getter rather than a stored value, so the scope is read from MobilistenCoroutine on every
     * launch.
     */
    private val appScope
        get() = MobilistenCoroutine.applicationScope

    /**
     * Null whenever the use case result carries no data.
     */
    @JvmStatic
    val channel: Channel?
        get() = channelDataUseCase().data

    @JvmStatic
    val currentFormMessage: Form.Message?
        get() = currentFormMessageUseCase().data

    @JvmStatic
    val dataIntentFilter: SalesIQDomainCustomUriScheme?
        get() = dataIntentFilterUseCase.invoke().data

    /**
     * JvmOverloads adds a no-argument Java overload that passes a null callback.
     */
    @JvmStatic
    @JvmOverloads
    fun clearCurrentFormMessage(onComplete: (() -> Unit)? = null) {
        // The method returns before clearing finishes, so callers that need the cleared state must
        // wait for onComplete.
        appScope.launch {
            clearFormUseCase.currentMessage()
            onComplete?.invoke()
        }
    }

    /**
     * Because appStatus has no default, the Java overloads are (clearContext, appStatus,
     * onComplete), (clearContext, appStatus) and (appStatus). Kotlin callers that skip
     * clearContext must name appStatus.
     */
    @JvmStatic
    @JvmOverloads
    fun syncForms(clearContext: Boolean = false, appStatus: AppStatus, onComplete: (() -> Unit)? = null) {
        appScope.launch {
            syncFormUseCase(clearContext, null, appStatus)
            // Invoked inside the coroutine, so the callback runs on the application scope's
            // context rather than the caller's thread.
            onComplete?.invoke()
        }
    }

    @JvmStatic
    fun getCustomUriRegexPattern(markdownUsage: Boolean): String? {
        // Null when no scheme is stored; markdownUsage is passed on unchanged to toRegexPattern.
        return dataIntentFilterUseCase.invoke().data?.toRegexPattern(markdownUsage)
    }

    @JvmStatic
    fun getForm(appStatus: AppStatus): Form? {
        return formUseCase(appStatus).data
    }

    @JvmStatic
    fun isFormEmpty(appStatus: AppStatus, acknowledgementKey: String?, departmentId: String?, isTriggeredChat: Boolean): Boolean {
        // A result without data counts as an empty form, so callers treat the form as having
        // nothing to fill.
        return isFormEmptyUseCase(appStatus = appStatus, acknowledgementKey = acknowledgementKey, departmentId = departmentId, isTriggeredChat = isTriggeredChat).data.orTrue()
    }

    @JvmStatic
    fun isFormSynced(appStatus: AppStatus): Boolean {
        // A result without data counts as not synced.
        return isFormSyncedUseCase(appStatus).data.orFalse()
    }

    @JvmStatic
    fun updateDataIntentFilter(salesIQDataIntentFilter: SalesIQUriScheme) {
        // Runs synchronously on the caller's thread, converting the public scheme before storing
        // it.
        updateCustomUriSchemeUseCase.invoke(domainCustomUriScheme(salesIQDataIntentFilter))
    }

    /**
     * Copies scheme, hosts and paths field by field into the domain type kept by the preferences
     * repository.
     */
    private fun domainCustomUriScheme(salesIQUriScheme: SalesIQUriScheme) =
        SalesIQDomainCustomUriScheme(
            scheme = salesIQUriScheme.scheme,
            hosts = salesIQUriScheme.hosts,
            paths = salesIQUriScheme.paths
        )
}
