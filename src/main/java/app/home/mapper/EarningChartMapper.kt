/*
 * Converts an EarningChartDto into the EarningChart model, turning null strings and lists into
 * empty ones and null rewards or balances into 0.0. Each block's history and forecast entries get
 * their dates from parseDate, and an entry whose date is missing or unparseable is dropped instead
 * of failing the whole chart. The kept points are then sorted with the comparators passed to
 * sortedWith.
 */
package app.home.mapper

import app.earnings.model.DateComparator
import app.earnings.model.EarningChart
import app.earnings.model.EarningChartBlock
import app.earnings.model.EarningChartForecastPoint
import app.earnings.model.EarningChartHistoryPoint
import app.alrarex.actions.SortComparator

import com.lordavo.app.data.home.remote.dto.EarningChartDto

import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date

object EarningChartMapper {

    fun toEarningChart(dto: EarningChartDto): EarningChart {
        return EarningChart(
            range = dto.range.orEmpty(),
            period = dto.period.orEmpty(),
            blocks = dto.blocks.orEmpty().map { block ->
                EarningChartBlock(
                    block = block.block.orEmpty(),
                    history = block.history.orEmpty().mapNotNull { item ->
                        val date = parseDate(item.date) ?: return@mapNotNull null
                        // Only the date decides whether a point is kept; a point whose
                        // periodReward is null stays, with periodReward 0.0.
                        EarningChartHistoryPoint(
                            date = date,
                            periodReward = item.periodReward ?: 0.0,
                            cumulativeReward = item.cumulativeReward ?: 0.0
                        )
                    }.sortedWith(SortComparator(1)),
                    forecast = block.forecast.orEmpty().mapNotNull { item ->
                        val date = parseDate(item.date) ?: return@mapNotNull null
                        EarningChartForecastPoint(
                            date = date,
                            projectedBalance = item.projectedBalance ?: 0.0,
                            periodReward = item.periodReward ?: 0.0,
                            cumulativeReward = item.cumulativeReward ?: 0.0
                        )
                    }.sortedWith(DateComparator<EarningChartForecastPoint>())
                )
            }
        )
    }

    // Parses the leading yyyy-MM-dd part as a UTC start-of-day date
    fun parseDate(raw: String?): Date? {
        // A null or whitespace-only value becomes an empty string, so both return null on the next
        // line.
        val value = raw?.trim().orEmpty()
        if (value.isEmpty()) return null

        // LocalDate.parse throws on malformed text, and runCatching turns that into null, so a bad
        // date drops its point rather than aborting the mapping.
        return runCatching {
            // take(10) keeps only the first ten characters, so any time part after the date is
            // ignored and every point lands on midnight UTC.
            Date.from(LocalDate.parse(value.take(10)).atStartOfDay().toInstant(ZoneOffset.UTC))
        }.getOrNull()
    }
}
