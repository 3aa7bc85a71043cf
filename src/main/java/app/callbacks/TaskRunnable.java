/*
 * Single Runnable that carries a type code, a target and an argument, and on run performs the
 * action chosen by the code. The actions include resetting a video pipeline, dropping a pending
 * future, applying a batched playback update, clipping and caching a report value, running an
 * ordered task, passing trace ids to native code, and delivering state or event results to a
 * request's callback. Fields are fixed at construction. The caller must pair each code with the
 * types its branch casts to. Codes 0 to 8 have their own branches, and any other code delivers an
 * EventResult.
 */
package app.callbacks;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.processing.DefaultSurfaceProcessor;

import com.google.common.util.concurrent.ListenableFuture;

import app.dispatch3.RunnableDispatcher;
import event.EventRequest;
import executor.OrderedExecutor;
import guard.StateChecks;
import hub.ListenerHub;
import app.cache.PageCache;
import metadata.TextLimits;
import player.CompositeTimeline;
import player.MediaPlayerCore;
import player.PlaybackLoop;
import player.PlaybackSnapshot;
import reporting.ReportController;
import results.EventResult;
import results.ResultCallback;
import results.StateResult;
import results.StateValue;
import source.MediaSourceSpec;
import state.StateRequest;
import timeline.MediaTimeline;
import ui.UiEvent;
import ui.UiState;

import io.sentry.A1_2;
import io.sentry.Y2_2;
import io.sentry.ndk.NativeScope;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class TaskRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                VideoCaptureUseCase useCase = (VideoCaptureUseCase) target;
                DeferrableSurface surface = useCase.deferrableSurface;
                // Compared by identity: the pipeline resets only if the argument is still the use
                // case's current deferred surface, so a surface that has since been replaced
                // causes no reset.
                if ((DeferrableSurface) argument == surface) {
                    useCase.resetPipeline();
                }
            }
            break;
            case 1: {
                ListenerHub.Entry entry = (ListenerHub.Entry) target;
                // Drops the future from the entry's pending set.
                entry.pendingFutures.remove((ListenableFuture) argument);
            }
            break;
            case 2: {
                MediaPlayerCore player = (MediaPlayerCore) target;
                PlaybackLoop.InfoUpdate update = (PlaybackLoop.InfoUpdate) argument;
                // Acknowledgements are counted down, and the update is applied only when the count
                // reaches zero. For example, with pendingAcks at 3 and update.acks at 1, 2 remain
                // and nothing is applied yet. A discontinuity flag and reason are still recorded,
                // so a later update that brings the count to zero carries them.
                int remainingAcks = player.pendingAcks -= update.acks;
                boolean discontinuity = true;
                if (update.hasDiscontinuity) {
                    player.pendingReason = update.reason;
                    player.pendingDiscontinuity = true;
                }
                if (remainingAcks == 0) {
                    MediaTimeline newTimeline = update.snapshot.timeline;
                    // When the timeline goes from non-empty to empty, the masking index resets to
                    // -1 and the masking position to 0.
                    if (!player.snapshot.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        List list = Arrays.asList(((CompositeTimeline) newTimeline).timelines);
                        // The composite must have exactly one child timeline per source entry,
                        // which is checked before each entry takes the child at its own index.
                        StateChecks.check(list.size() == player.sourceEntries.size());
                        for (int i = 0; i < list.size(); i++) {
                            ((MediaPlayerCore.SourceEntry) player.sourceEntries.get(i)).timeline =
                                    (MediaTimeline) list.get(i);
                        }
                    }
                    boolean pending = player.pendingDiscontinuity;
                    // Default when no discontinuity position is computed
                    long discontinuityPosition = -9223372036854775807L;
                    int index;
                    if (pending) {
                        // No discontinuity is reported when both the old and new timelines are
                        // empty, or when the period key is unchanged and the new start position
                        // equals the current position.
                        boolean bothEmpty = update.snapshot.timeline.isEmpty() && player.snapshot.timeline.isEmpty();
                        boolean samePeriod = update.snapshot.periodKey.equals(player.snapshot.periodKey);
                        boolean samePosition = update.snapshot.startPositionUs == player.snapshot.positionUs;
                        if (bothEmpty || samePeriod && samePosition) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            index = player.currentIndex();
                            // For a non-empty timeline and a period that is not a sub-period, the
                            // position is the period start plus the window offset that fillPeriod
                            // writes. For example, a start of 2,000,000 µs with an offset of
                            // 500,000 µs gives 2,500,000 µs. Otherwise the raw start position is
                            // used.
                            if (!newTimeline.isEmpty() && !update.snapshot.periodKey.isSubPeriod()) {
                                PlaybackSnapshot snapshot = update.snapshot;
                                MediaSourceSpec.PeriodKey periodKey = snapshot.periodKey;
                                long startPosition = snapshot.startPositionUs;
                                Object uid = periodKey.uid;
                                MediaTimeline.PeriodInfo period = player.period;
                                newTimeline.fillPeriod(uid, period);
                                discontinuityPosition = startPosition + period.windowOffsetUs;
                            } else {
                                discontinuityPosition = update.snapshot.startPositionUs;
                            }
                        } else {
                            index = -1;
                        }
                    } else {
                        index = -1;
                        discontinuity = false;
                    }
                    // The pending flag is cleared before applying so the next batch starts without
                    // it; pendingReason is left as it is. When no discontinuity is reported, the
                    // index passed on is -1.
                    player.pendingDiscontinuity = false;
                    player.applyUpdate(update.snapshot, 1, discontinuity, player.pendingReason,
                            discontinuityPosition, index);
                }
            }
            break;
            case 3: {
                DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) target, (SurfaceOutput) argument);
            }
            break;
            case 4: {
                ReportController controller = (ReportController) target;
                String value = (String) argument;
                controller.core.pageCache.getClass();
                // The value is passed through TextLimits.clip with a limit of 1024 before being
                // compared and stored.
                String limited = TextLimits.clip(1024, value);
                PageCache pageCache = controller.core.pageCache;
                AtomicMarkableReference<String> atomicMarkableReference = pageCache.markedValue;
                // The check and the set happen under the reference's monitor. An equal value
                // returns from run without scheduling anything, while a changed value is stored
                // with its mark set and a dispatcher task is then submitted outside the lock.
                synchronized (atomicMarkableReference) {
                    String current = pageCache.markedValue.getReference();
                    if (limited == null ? current == null : limited.equals(current)) {
                        return;
                    }
                    pageCache.markedValue.set(limited, true);
                }
                pageCache.executor.worker.submit(new RunnableDispatcher(12, pageCache));
            }
            break;
            case 5: {
                Runnable runnable = (Runnable) argument;
                ((OrderedExecutor.Task) target).getClass();
                try {
                    runnable.run();
                } finally {
                    OrderedExecutor.Task self = (OrderedExecutor.Task) target;
                    self.onTaskDone();
                }
            }
            break;
            case 6: {
                A1_2 scopes = (A1_2) target;
                // The timeout passed to the client comes from the target's options.
                long timeoutMillis = scopes.getOptions().getShutdownTimeoutMillis();
                io.sentry.f0_2 client = (io.sentry.f0_2) argument;
                client.b(timeoutMillis);
            }
            break;
            case 7: {
                io.sentry.android.ndk.b_2 ndkObserver = (io.sentry.android.ndk.b_2) target;
                ndkObserver.getClass();
                Y2_2 traceContext = (Y2_2) argument;
                String traceId = traceContext.a.a();
                String spanId = traceContext.b.a();
                ndkObserver.b.getClass();
                // The trace and span ids from the argument are handed to the native scope as
                // strings.
                NativeScope.nativeSetTrace(traceId, spanId);
            }
            break;
            case 8: {
                StateRequest request = (StateRequest) target;
                ResultCallback<StateResult, UiState> invoke = request.callback;
                if (invoke == null) {
                    invoke = null;
                }
                StateValue stateValue = (StateValue) argument;
                // Code 8 delivers the StateValue argument to the callback held by the request.
                invoke.onResult(stateValue);
            }
            break;
            default: {
                // Default branch, reached by any code outside 0 to 8: the EventResult argument is
                // delivered to the request's callback.
                EventRequest request = (EventRequest) target;
                ResultCallback<EventResult, UiEvent> invoke = request.callback;
                if (invoke == null) {
                    invoke = null;
                }
                EventResult eventResult = (EventResult) argument;
                invoke.onResult(eventResult);
            }
        }
    }
}
