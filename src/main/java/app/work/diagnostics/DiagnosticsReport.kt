/*
 * Builds a tab-separated text table of WorkManager work items. The table has a header row, then
 * one row per WorkSpec giving its id, worker class, system job id, state, unique names and tags.
 * The job id, names and tags are read through the three DAOs passed in.
 */
package app.work.diagnostics

import androidx.work.Logger
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkNameDao
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTagDao
import androidx.work.impl.model.generationalId

object DiagnosticsReport {
    val TAG: String = Logger.tagWithPrefix("DiagnosticsWrkr")

    fun buildReport(
        nameQuery: WorkNameDao,
        tagQuery: WorkTagDao,
        systemIdInfoSource: SystemIdInfoDao,
        allWorkSpecs: List<WorkSpec>
    ): String {
        return buildString {
            // Header
            append("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t")
            // Body
            for (workSpec in allWorkSpecs) {
                // The lookup uses the spec's generational id; when no SystemIdInfo exists, jobId
                // is null and the Job Id column prints the text null.
                val systemIdInfo = systemIdInfoSource.getSystemIdInfo(workSpec.generationalId())
                val systemId: Int? = systemIdInfo?.systemId
                val jobId: Int? = systemId
                val workSpecId = workSpec.id
                // Several names or tags are joined with commas, so tags a and b give a,b, and an
                // empty list leaves an empty cell.
                val names = nameQuery.getNamesForWorkSpecId(workSpecId).joinToString(",")
                val tags = tagQuery.getTagsForWorkSpecId(workSpecId).joinToString(",")
                append("\n${workSpec.id}") // Id
                append("\t ${workSpec.workerClassName}") // Class name
                append("\t $jobId") // Job ID
                append("\t ${workSpec.state.name}") // State
                append("\t $names") // Unique name
                append("\t $tags") // Tags
                // Each row ends with a trailing tab, matching the header, which also ends in a
                // tab.
                append('\t')
            }
        }
    }
}
