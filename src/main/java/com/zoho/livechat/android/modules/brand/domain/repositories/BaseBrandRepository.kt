/*
 * Defines the brand repository contract, in which only the two sync methods suspend and the rest
 * return synchronously. Form reads, syncs, clears and checks are all keyed by an AppStatus, and
 * every outcome is wrapped in SalesIQResult.
 */
package com.zoho.livechat.android.modules.brand.domain.repositories

import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal interface BaseBrandRepository {
    fun getCurrentFormMessage() : SalesIQResult<Form.Message>

    fun clearCurrentFormMessage() : SalesIQResult<Unit>

    fun getForm(appStatus : AppStatus) : SalesIQResult<Form?>

    /**
     * Takes the list of components to sync, and its result carries a pair of booleans.
     */
    suspend fun syncStatus(brandComponents: List<BrandComponent>): SalesIQResult<Pair<Boolean, Boolean>>

    suspend fun syncForm(clearContext : Boolean, question : String?, appStatus : AppStatus) : SalesIQResult<Unit>

    /**
     * appStatus is nullable here, unlike in the other form methods.
     */
    fun clearForm(appStatus: AppStatus?) : SalesIQResult<Unit>

    fun isFormSynced(appStatus : AppStatus) : SalesIQResult<Boolean>

    /**
     * Beyond the app status, this check also takes an acknowledgement key, a department id and a
     * triggered-chat flag.
     */
    fun isFormEmpty(appStatus : AppStatus, acknowledgementKey : String?, departmentId : String?, isTriggeredChat : Boolean) : SalesIQResult<Boolean>
}
