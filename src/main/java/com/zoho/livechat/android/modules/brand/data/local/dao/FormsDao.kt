/*
 * Room queries for the forms table, looked up by brand status.
 */
package com.zoho.livechat.android.modules.brand.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity

@Dao
internal interface FormsDao {

    @Query("SELECT * FROM forms WHERE brand_status = :brandStatusType")
    suspend fun getForm(brandStatusType: String): FormEntity

    /**
     * REPLACE overwrites any stored form whose primary key matches the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertForm(formEntity: FormEntity)

}
