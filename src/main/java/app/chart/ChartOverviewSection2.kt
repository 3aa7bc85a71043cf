@file:JvmName("ChartOverviewSectionKt2")

package app.chart

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.util.ValueFormat
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import java.time.ZoneOffset
import java.util.Date

/** Gap kept free above and below the plot inside the chart canvas, in dp. */
@JvmField
val sectionGap: Float = 10f

/** How far the vertical grid lines reach past the plot, and the tooltip's inner padding, in dp. */
@JvmField
val tooltipRadius: Float = 6f

/** Animation of the expand arrow. */
@JvmField
val floatSpec: AnimationSpec<Float> = tween(durationMillis = 250)

/**
 * The earnings card: a header that expands and collapses the chart, the source tabs, the period
 * button and the chart itself. [checked] is the expanded state and [onConfirm] toggles it. The
 * period button opens a picker of [choices]; picking calls [onValueChange], dismissing [onCancel].
 */
@Composable
fun FormField(
    title: String,
    subtitle: String,
    checked: Boolean,
    leading: List<Any>,
    value: Any?,
    choices: List<Any>,
    current: Any?,
    rows: List<String>,
    columns: List<ChartOverviewSeries>,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onSelect: (Any) -> Unit,
    onValueChange: (Any) -> Unit,
    modifier: Modifier = Modifier,
    date: Date? = null,
    isActive: Boolean,
    isLocked: Boolean,
    label: String,
) {
    var pickerOpen by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.cardBackground, AppShapes.card)
            .padding(12.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onConfirm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, style = TextStyles.subtitle, color = AppColors.textPrimary)
                Text(text = subtitle, style = TextStyles.titleLarge, color = AppColors.textPrimary)
            }
            AnimatedChartLabel(enabled = checked, weight = 20f)
        }
        if (checked) {
            ChartOverviewContent(
                items = leading,
                selected = value,
                options = choices,
                selectedOption = current,
                tags = rows,
                groups = columns,
                date = date,
                enabled = isActive,
                visible = !isLocked,
                onClick = { pickerOpen = true },
                onChange = onSelect,
            )
            if (label.isNotEmpty()) {
                Text(text = label, style = TextStyles.caption, color = AppColors.textSecondary)
            }
        }
    }
    if (pickerOpen) {
        ShowStringListPicker(
            options = choices.map { it.toString() },
            selected = current?.toString().orEmpty(),
            onSelect = { key ->
                pickerOpen = false
                choices.firstOrNull { it.toString() == key }?.let(onValueChange)
            },
            onDismiss = {
                pickerOpen = false
                onCancel()
            },
        )
    }
}

/**
 * The expanded part of the earnings card: source tabs, a period button and the chart. [enabled]
 * shows the loading spinner over the chart; [visible] lets the period button open its picker.
 */
@Composable
fun ChartOverviewContent(
    items: List<Any>,
    selected: Any?,
    options: List<Any>,
    selectedOption: Any?,
    tags: List<String>,
    groups: List<ChartOverviewSeries>,
    date: Date?,
    enabled: Boolean,
    visible: Boolean,
    onClick: () -> Unit,
    onChange: (Any) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        LegendItems(Modifier.fillMaxWidth(), items, selected, onChange)
        if (options.isNotEmpty()) {
            Text(
                text = selectedOption?.toString().orEmpty(),
                modifier = Modifier
                    .background(AppColors.chipBackground, AppShapes.chip)
                    .clickable(enabled = visible, onClick = onClick)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                style = TextStyles.label,
                color = AppColors.textPrimary,
            )
        }
        ChartSection(
            modifier = Modifier.fillMaxWidth(),
            items = groups,
            options = tags,
            date = date,
            enabled = date != null,
            checked = false,
            visible = enabled,
        )
    }
}

/**
 * The chart with its grid, axis labels and selection. A tap selects the point nearest in time and
 * shows its values; tapping the same point again clears the selection, and new series clear it
 * too. [enabled] draws the line at [date]; [checked] makes the chart compact; [visible] shows the
 * loading spinner.
 */
@Composable
fun ChartSection(
    modifier: Modifier,
    items: List<ChartOverviewSeries>,
    options: List<String>,
    date: Date?,
    enabled: Boolean,
    checked: Boolean,
    visible: Boolean,
) {
    var selectedTime by remember(items) { mutableStateOf<Long?>(null) }
    Column(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth().height(if (checked) 120.dp else 180.dp)) {
            IntervalSelector(options.size, Modifier.matchParentSize())
            ChartCanvas(
                items = items,
                date = date,
                timestamp = selectedTime,
                showToday = enabled,
                showLabels = !visible,
                compact = checked,
                onPick = { time -> selectedTime = if (selectedTime == time) null else time },
            )
            val time = selectedTime
            if (time != null) {
                val first = items.getOrNull(0)
                val second = items.getOrNull(1)
                TooltipValues(
                    start = Date(time),
                    minValue = first?.points?.firstOrNull { it.date.time == time }?.value,
                    maxValue = second?.points?.firstOrNull { it.date.time == time }?.value,
                    startBound = first?.color,
                    endBound = second?.color,
                    enabled = !checked,
                    modifier = Modifier.align(Alignment.TopStart),
                )
            }
            if (visible) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center).size(32.dp),
                    color = AppColors.progressIndicator,
                )
            }
        }
        ChartLegendRow(options, checked, Modifier.fillMaxWidth())
    }
}

/**
 * Draws the series of [items]: a dashed line at [date] when [showToday], then each series, then a
 * line and dots at the selected [timestamp]. A tap reports the nearest time through [onPick] unless
 * [showLabels] is false (the chart is loading).
 */
@Composable
fun ChartCanvas(
    items: List<ChartOverviewSeries>,
    date: Date?,
    timestamp: Long?,
    showToday: Boolean,
    showLabels: Boolean,
    compact: Boolean,
    onPick: (Long) -> Unit,
) {
    val layout = remember(items) { ChartOverviewPlotLayout.of(items) } ?: return
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (compact) 120.dp else 180.dp)
            .testTag("chart_canvas")
            .pointerInput(layout, showLabels) {
                if (!showLabels) return@pointerInput
                detectTapGestures { offset ->
                    layout.findNearestTime(offset.x, size.width.toFloat())?.let(onPick)
                }
            },
    ) {
        drawSeries(layout, items, if (showToday) date else null, timestamp)
    }
}

private fun DrawScope.drawSeries(
    layout: ChartOverviewPlotLayout,
    series: List<ChartOverviewSeries>,
    date: Date?,
    timestamp: Long?,
) {
    val top = sectionGap.dp.toPx()
    val plotWidth = size.width.coerceAtLeast(1f)
    val plotHeight = (size.height - top * 2f).coerceAtLeast(1f)
    fun y(value: Double) = top + plotHeight * (1f - ((value - layout.minVal) / layout.valueRange).toFloat())
    if (date != null) {
        val x = layout.timeToX(0f, plotWidth, date.time)
        drawLine(
            AppColors.contrast.copy(alpha = 0.85f), Offset(x, top), Offset(x, top + plotHeight), 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 5.dp.toPx())),
        )
    }
    for (line in series) {
        val points = line.points.map { Offset(layout.timeToX(0f, plotWidth, it.date.time), y(it.value)) }
        if (points.isEmpty()) continue
        if (points.size == 1) {
            drawCircle(line.color, 3.dp.toPx(), points[0])
            continue
        }
        val path = Path().apply {
            moveTo(points[0].x, points[0].y)
            for (i in 1 until points.size) lineTo(points[i].x, points[i].y)
        }
        val width = when (line.style) {
            StrokeType.Solid -> 2.dp
            StrokeType.SolidWithMarkers -> 3.dp
            StrokeType.Dashed -> 1.dp
        }
        val effect = if (line.style == StrokeType.Dashed) {
            PathEffect.dashPathEffect(floatArrayOf(10.dp.toPx(), 7.dp.toPx()))
        } else {
            null
        }
        drawPath(path, line.color, style = Stroke(width.toPx(), pathEffect = effect))
        if (line.style == StrokeType.SolidWithMarkers) {
            for (point in points) {
                drawCircle(line.color, 3.2.dp.toPx(), point)
                drawCircle(AppColors.contrast, 3.2.dp.toPx(), point, style = Stroke(1.4.dp.toPx()))
            }
        }
    }
    if (timestamp != null) {
        val x = layout.timeToX(0f, plotWidth, timestamp)
        drawLine(AppColors.contrast.copy(alpha = 0.28f), Offset(x, top), Offset(x, top + plotHeight), 1.dp.toPx())
        for (line in series) {
            val point = line.points.firstOrNull { it.date.time == timestamp } ?: continue
            drawCircle(AppColors.contrast, 4.5.dp.toPx(), Offset(x, y(point.value)))
            drawCircle(line.color, 2.6.dp.toPx(), Offset(x, y(point.value)))
        }
    }
}

/**
 * The values at a selected time: its date and one row per series that has a point there.
 */
@Composable
@JvmName("TooltipValues")
fun TooltipValues(
    start: Date,
    minValue: Double?,
    maxValue: Double?,
    startBound: Color?,
    endBound: Color?,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(4.dp)
            .background(AppColors.cardBackground, AppShapes.card)
            .padding(horizontal = 10.dp, vertical = tooltipRadius.dp),
    ) {
        Text(
            text = ValueFormat.formatDate(start, "MMM dd, yyyy", ZoneOffset.UTC),
            style = TextStyles.caption,
            color = AppColors.textSecondary,
        )
        if (minValue != null) TooltipItem(startBound ?: AppColors.chartLine, "", minValue, enabled)
        if (maxValue != null) TooltipItem(endBound ?: AppColors.chartLine, "", maxValue, enabled)
    }
}

/**
 * One tooltip row: a dot in the series colour, an optional label and the value in USD, in the
 * emphasised style when [enabled].
 */
@Composable
@JvmName("TooltipItem")
fun TooltipItem(key: Color, text: String, ratio: Double, enabled: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(8.dp).background(key, CircleShape))
        Spacer(modifier = Modifier.width(6.dp))
        if (text.isNotEmpty()) Text(text = "$text ", style = TextStyles.caption, color = AppColors.textSecondary)
        Text(
            text = "${ValueFormat.formatMoney(ratio)} USD",
            style = if (enabled) TextStyles.amount else TextStyles.caption,
            color = AppColors.textPrimary,
        )
    }
}

/** The expand arrow: turns half a circle when [enabled]; [weight] is its size in dp. */
@Composable
fun AnimatedChartLabel(enabled: Boolean, weight: Float) {
    val rotation by animateFloatAsState(if (enabled) 180f else 0f, floatSpec, label = "chartArrow")
    Icon(
        painter = painterResource(app.R.drawable.expand_more),
        contentDescription = null,
        modifier = Modifier.size(weight.dp).rotate(rotation),
        tint = AppColors.iconTint,
    )
}

/** The chart grid, with [count] vertical lines (one per axis label, at least the two edges). */
@Composable
fun IntervalSelector(count: Int, modifier: Modifier) {
    Canvas(modifier = modifier, onDraw = ChartGridLambda(count))
}

/** Tabs for [tabs]; the selected one is highlighted and a tap reports the tab. */
@Composable
fun LegendItems(modifier: Modifier, tabs: List<Any>, selectedTab: Any?, onSelect: (Any) -> Unit) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        for (tab in tabs) {
            val selected = tab == selectedTab
            Text(
                text = tab.toString().lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() },
                modifier = Modifier
                    .background(if (selected) AppColors.selectedBackground else AppColors.chipBackground, AppShapes.chip)
                    .clickable { onSelect(tab) }
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                style = TextStyles.label,
                color = if (selected) AppColors.textHighlight else AppColors.textSecondary,
            )
        }
    }
}

/** The x-axis labels, spread over the chart width; smaller when [checked] (compact). */
@Composable
fun ChartLegendRow(items: List<String>, checked: Boolean, modifier: Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween) {
        for (label in items) {
            Text(
                text = label,
                style = if (checked) TextStyles.footnote else TextStyles.caption,
                color = AppColors.textSecondary,
            )
        }
    }
}
