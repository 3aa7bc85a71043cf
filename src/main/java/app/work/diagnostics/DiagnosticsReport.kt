package app.work.diagnostics

import D4.g_2
import androidx.work.impl.model.WorkSpec
import app.work.db.SystemIdInfoMapper
import app.work.db.WorkNameQuery
import app.work.db.WorkTagQuery
import work.Logger2

object DiagnosticsReport {
    val TAG: String = Logger2.f("DiagnosticsWrkr")

    fun buildReport(
        nameQuery: WorkNameQuery,
        tagQuery: WorkTagQuery,
        systemIdInfoSource: g_2,
        allWorkSpecs: List<WorkSpec>
    ): String {
        // The output is a header line followed by one tab-separated line per work spec. An empty
        // list yields just the header.
        return buildString {
            // Header
            append("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t")
            // Body
            for (workSpec in allWorkSpecs) {
                val systemIdInfo = systemIdInfoSource.a(SystemIdInfoMapper.a(workSpec))
                // When no system id info matches, the job id column prints "null".
                val systemId: Int? = systemIdInfo?.c
                val jobId: Int? = systemId
                val workSpecId = workSpec.a
                // Names and tags are comma-joined. A work spec with none gets an empty column.
                val names = nameQuery.b(workSpecId).joinToString(",")
                val tags = tagQuery.b(workSpecId).joinToString(",")
                append("\n${workSpec.a}") // Id
                append("\t ${workSpec.c}") // Class name
                append("\t $jobId") // Job ID
                append("\t ${workSpec.b.name}") // State
                append("\t $names") // Unique name
                append("\t $tags") // Tags
                append('\t')
            }
        }
    }
}
