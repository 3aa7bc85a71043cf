/*
 * Four behaviours sit behind one Function1, picked by the constructor's kind. Kind 0 draws series
 * of BalanceChartPoint onto an O0.e_2, with optional date lines and a highlighted day. Kind 1
 * builds a PickedUriUploadJob for a picked Uri, kind 2 returns a BalanceState.SuccessState, and
 * any other kind adds a ScreenHeaderContent to a c0.C_2 scope. The four Object slots carry
 * different types per kind, so the creator must store what the chosen branch casts them to.
 */
package app.chart;

import android.content.Context;
import android.net.Uri;

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestListViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.paymentrequest.ui.PaymentRequestListScreenKt.ScreenHeaderContent;
import app.ui.theme.AppColors;
import app.welviro.navigation.PickedUriUploadJob;
import home.overview.BalanceState;
import home.overview.BalanceRequest;
import home.overview.HomeHistorySummary;
import app.earnings.model.BalanceChartPoint;

public final class MultiStepLambda implements Function1 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public MultiStepLambda(Object primary, Object secondary, Object tertiary, Object quaternary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke(Object value) {
        // The local names fit only some branches: dow holds a Date in kind 0, a scope in kind 1
        // and a String in the remaining kinds.
        Object dow = primary;
        Object total = quaternary;
        Object latest = tertiary;
        Object password = secondary;
        switch (kind) {
            case 0: {
                O0.e_2 draw = (O0.e_2) value;
                long plotOffset = A2.d_2.b(0.0f, draw.Z0(ChartOverviewSectionKt2.sectionGap));
                float plotWidth = kotlin.ranges.d_2.a(L0.i_2.d(draw.b()), 1.0f);
                // The plot top sits Z0(sectionGap) below the edge, and the height loses that
                // amount twice; both sizes are held to at least 1.
                float plotHeight = kotlin.ranges.d_2.a(L0.i_2.b(draw.b()) - draw.Z0(ChartOverviewSectionKt2.sectionGap) * 2f, 1.0f);
                Date dateNow = (Date) dow;
                ChartOverviewPlotLayout plotLayout = (ChartOverviewPlotLayout) total;
                if (dateNow != null) {
                    long nowMillis = dateNow.getTime();
                    float nowX = plotLayout.timeToX(L0.d_2.d(plotOffset), plotWidth, nowMillis);
                    // dashed vertical line at the current date
                    O0.e_2.F0(draw, M0.A_2.b(AppColors.contrast, 0.85f), A2.d_2.b(nowX, L0.d_2.e(plotOffset)), A2.d_2.b(nowX, L0.d_2.e(plotOffset) + plotHeight), draw.Z0(1), 0, M0.T_2.a_2.a(new float[]{draw.Z0(6), draw.Z0(5)}), 464);
                }
                List<ChartOverviewSeries> seriesList = (List<ChartOverviewSeries>) password;
                for (ChartOverviewSeries series : seriesList) {
                    List<L0.d_2> points = new ArrayList<>(CollectionsKt.n(series.points));
                    for (BalanceChartPoint point : series.points) {
                        long timeMillis = point.date.getTime();
                        float x = plotLayout.timeToX(L0.d_2.d(plotOffset), plotWidth, timeMillis);
                        // Higher values sit higher. With minVal 100 and valueRange 50, a value of
                        // 125 gives 1 - 0.5 = 0.5, halfway down; 100 gives the bottom edge and 150
                        // the top.
                        long pointOffset = A2.d_2.b(x, L0.d_2.e(plotOffset) + plotHeight * (1f - (float) ((point.value - plotLayout.minVal) / plotLayout.valueRange)));
                        points.add(new L0.d_2(pointOffset));
                    }
                    // A series with no points draws nothing. A single point becomes one circle of
                    // radius Z0(3), since a line needs two points.
                    if (points.isEmpty()) continue;
                    if (points.size() == 1) {
                        float radius = draw.Z0(3);
                        long dotOffset = ((L0.d_2) CollectionsKt.t(points)).a;
                        O0.e_2.I(draw, series.color, radius, dotOffset, null, 120);
                    } else {
                        // The path follows the order of series.points, so that list's order sets
                        // the shape of the line.
                        M0.j path = M0.m_2.a();
                        path.a(L0.d_2.d(((L0.d_2) CollectionsKt.t(points)).a), L0.d_2.e(((L0.d_2) CollectionsKt.t(points)).a));
                        int i = 1;
                        int size = points.size();
                        while (i < size) {
                            path.c(L0.d_2.d(points.get(i).a), L0.d_2.e(points.get(i).a));
                            i++;
                        }
                        StrokeType style = series.style;
                        float width;
                        // Width depends on the style's ordinal: 0 gives Z0(2), 1 gives Z0(3) and 2
                        // gives Z0(1). Any further ordinal throws NoWhenBranchMatchedException.
                        switch (style.ordinal()) {
                            case 0: width = draw.Z0(2); break;
                            case 1: width = draw.Z0(3); break;
                            case 2: width = draw.Z0(1); break;
                            default: throw new NoWhenBranchMatchedException();
                        }
                        // Only StrokeType.Dashed gets an effect, built from Z0(10) and Z0(7); the
                        // other styles pass null.
                        M0.k_2 effect = style == StrokeType.Dashed ? M0.T_2.a_2.a(new float[]{draw.Z0(10), draw.Z0(7)}) : null;
                        O0.e_2.C(draw, path, series.color, 0.0f, new O0.i_2(width, 0.0f, 1, 1, effect, 2), 52);
                        if (style == StrokeType.SolidWithMarkers) {
                            for (L0.d_2 point : points) {
                                long markerCenter = point.a;
                                // Each marker is a circle in the series color, then a second
                                // circle at the same centre in AppColors.contrast with an O0.i_2
                                // built from Z0(1.4f). Swapping the two calls changes which one is
                                // painted last.
                                O0.e_2.I(draw, series.color, draw.Z0(3.2f), markerCenter, null, 120);
                                O0.e_2.I(draw, AppColors.contrast, draw.Z0(3.2f), markerCenter, new O0.i_2(draw.Z0(1.4f), 0.0f, 0, 0, null, 30), 104);
                            }
                        }
                    }
                }
                // This block runs after every series, so its line and circles are painted over
                // them.
                Long todayMillis = (Long) latest;
                if (todayMillis != null) {
                    long todayX = todayMillis;
                    float todayScreenX = plotLayout.timeToX(L0.d_2.d(plotOffset), plotWidth, todayX);
                    O0.e_2.F0(draw, M0.A_2.b(AppColors.contrast, 0.28f), A2.d_2.b(todayScreenX, L0.d_2.e(plotOffset)), A2.d_2.b(todayScreenX, L0.d_2.e(plotOffset) + plotHeight), draw.Z0(1), 0, null, 496);
                    for (ChartOverviewSeries series : seriesList) {
                        BalanceChartPoint point = null;
                        for (BalanceChartPoint candidate : series.points) {
                            // Only an exact millisecond match counts; a series with no point at
                            // todayMillis gets no highlight.
                            if (candidate.date.getTime() == todayX) {
                                point = candidate;
                                break;
                            }
                        }
                        if (point == null) continue;
                        long pointOffset = A2.d_2.b(todayScreenX, L0.d_2.e(plotOffset) + plotHeight * (1f - (float) ((point.value - plotLayout.minVal) / plotLayout.valueRange)));
                        // The smaller Z0(2.6f) series-colored circle is painted over the larger
                        // Z0(4.5f) contrast one at the same centre.
                        O0.e_2.I(draw, AppColors.contrast, draw.Z0(4.5f), pointOffset, null, 120);
                        O0.e_2.I(draw, series.color, draw.Z0(2.6f), pointOffset, null, 120);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Uri uri = (Uri) value;
                Df.d_2 scope = (Df.d_2) dow;
                VerifyKycViewModel model = (VerifyKycViewModel) latest;
                // A null Uri does nothing. Otherwise the job gets the Context from secondary, the
                // model from tertiary and the state from quaternary, and it goes with the scope
                // from primary to yf.f_2.i.
                if (uri != null) {
                    Context context = (Context) password;
                    t0.k0_2 state = (t0.k0_2) total;
                    yf.f_2.i(scope, null, null, new PickedUriUploadJob(context, uri, model, state, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                BalanceState balanceState = (BalanceState) value;
                BalanceState.SuccessState base = balanceState instanceof BalanceState.SuccessState ? (BalanceState.SuccessState) balanceState : null;
                // A state that is not a SuccessState is replaced by a new one, so the fields the
                // copy leaves alone come from that new object, not from the incoming state.
                if (base == null) base = new BalanceState.SuccessState(null, null, 0, 524287);
                BalanceRequest unreadRequest = (BalanceRequest) total;
                HomeHistorySummary chartSummary = (HomeHistorySummary) latest;
                // This kind returns the copied state rather than Unit. The String comes from
                // primary, the list from secondary, amount, percent and isPositive from tertiary,
                // and the BalanceRequest from quaternary.
                return BalanceState.SuccessState.copy(
                        base, (String) dow, false, null, 0, (List) password,
                        chartSummary.amount, chartSummary.percent, chartSummary.isPositive,
                        unreadRequest, false, null, null, null, false, false, null, null, false, 522270);
            }
            // Any kind other than 0, 1 or 2 lands here. The header takes the String from primary,
            // the model from secondary and the two states from tertiary and quaternary; it is then
            // wrapped in B0.a_2 and handed to c0.C_2.d with the scope.
            default: {
                c0.C_2 scope = (c0.C_2) value;
                PaymentRequestListViewModel model = (PaymentRequestListViewModel) password;
                t0.k0_2 state = (t0.k0_2) latest;
                t0.k0_2 selectedId = (t0.k0_2) total;
                String top = (String) dow;
                ScreenHeaderContent header = new ScreenHeaderContent(top, model, state, selectedId);
                c0.C_2.d(scope, null, new B0.a_2(true, 542961348, header), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
