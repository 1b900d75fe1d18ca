/*
 * A single Runnable carries one target object and a taskID chosen by whichever constructor built
 * it, and run() switches on that ID to perform one fixed action on the target. The actions include
 * reopening a camera, delivering queued entries, closing readers and surfaces, publishing over
 * MQTT, running storage transactions and moving a stream through its states. Both fields are final
 * and only the constructors write them, so an instance performs the same action each time it runs.
 * run() casts the target to the type its case expects, and the locking is done on the targets' own
 * lock objects or on the targets themselves.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.auth.FirebaseUser;

import com.dranevex.randomvideocall.activities.MainActivity;
import com.dranevex.randomvideocall.activities.RandomChatActivity;
import com.dranevex.randomvideocall.activities.SearchActivity;

import app.mqtt.MqttManager;
import app.settings.AppSettings;
import concurrent.CompletableTask;
import core.CollectGarbageTask;
import core.Frame;
import core.FrameAnalyzer;
import core.ImageReaderSurface;
import core.PendingResult;
import core.SafeCloseResource;
import com.dranevex.randomvideocall.databinding.RandomChatBinding;
import impl.CameraRegistry;
import impl.PendingOperation;
import logging.Logger;
import media.SessionController;
import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import playback.PlaybackController;
import player.PlayerCore;
import preview.SurfaceCleanup;
import remote.StreamBase;
import remote.StreamState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import sessions.Session;
import sessions.SessionListener;
import sessions.SessionManager;
import storage.GarbageCollector;
import storage.IndexBackfiller;
import storage.StorageEngine;
import tasks.BackfillTask;
import tracking.TableTracker;
import util.Checks;
import video.VideoSurfaceView;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TaskRunnable implements Runnable {
    // Selects which action run() performs; fixed by the constructor used.
    public final int taskID;
    /**
     * The object the selected action works on; run() casts it back to the concrete type that
     * belongs to taskID.
     */
    public final Object target;

    /**
     * Entries are delivered in the set's insertion order, because a LinkedHashSet iterates in the
     * order elements were added.
     */
    public TaskRunnable(LinkedHashSet linkedHashSet) {
        this.taskID = 2;
        this.target = linkedHashSet;
    }

    public TaskRunnable(RandomChatActivity randomChatActivity) {
        this.taskID = 15;
        this.target = randomChatActivity;
    }

    public TaskRunnable(SearchActivity searchActivity) {
        this.taskID = 16;
        this.target = searchActivity;
    }

    public TaskRunnable(HandlerThread handlerThread) {
        this.taskID = 7;
        this.target = handlerThread;
    }

    public TaskRunnable(VideoSurfaceView surfaceView) {
        this.taskID = 24;
        this.target = surfaceView;
    }

    public TaskRunnable(SessionListener sessionListener) {
        this.taskID = 21;
        this.target = sessionListener;
    }

    public TaskRunnable(StreamBase.StreamCallback streamCallback) {
        this.taskID = 29;
        this.target = streamCallback;
    }

    public TaskRunnable(PendingOperation pendingOperation) {
        this.taskID = 0;
        this.target = pendingOperation;
    }

    public TaskRunnable(SessionManager.SessionReference sessionReference) {
        this.taskID = 20;
        this.target = sessionReference;
    }

    public TaskRunnable(IndexBackfiller.Scheduler backfillScheduler) {
        this.taskID = 25;
        this.target = backfillScheduler;
    }

    public TaskRunnable(Dispatcher dispatcher) {
        this.taskID = 3;
        this.target = dispatcher;
    }

    public TaskRunnable(Recycler recycler) {
        this.taskID = 4;
        this.target = recycler;
    }

    public TaskRunnable(com.google.android.exoplayer2.ui.b_2 controlView) {
        this.taskID = 23;
        this.target = controlView;
    }

    public TaskRunnable(MainActivity mainActivity) {
        this.taskID = 14;
        this.target = mainActivity;
    }

    public TaskRunnable(GarbageCollector.Scheduler gcScheduler) {
        this.taskID = 27;
        this.target = gcScheduler;
    }

    public TaskRunnable(CameraRegistry.OpenListener openListener) {
        this.taskID = 10;
        this.target = openListener;
    }

    public TaskRunnable(PlaybackController playbackController) {
        this.taskID = 17;
        this.target = playbackController;
    }

    public TaskRunnable(PlayerCore playerCore) {
        this.taskID = 19;
        this.target = playerCore;
    }

    public TaskRunnable(SessionController sessionController) {
        this.taskID = 18;
        this.target = sessionController;
    }

    public TaskRunnable(StorageEngine storageEngine) {
        this.taskID = 26;
        this.target = storageEngine;
    }

    public TaskRunnable(StreamBase stream) {
        this.taskID = 28;
        this.target = stream;
    }

    public TaskRunnable(CameraImpl.DeviceStateCallback.ReopenTask reopenTask) {
        this.taskID = 1;
        this.target = reopenTask;
    }

    public TaskRunnable(CompletableTask completableTask) {
        this.taskID = 11;
        this.target = completableTask;
    }

    public TaskRunnable(androidx.camera.view.d_2 viewImplementation) {
        this.taskID = 12;
        this.target = viewImplementation;
    }

    public TaskRunnable(MediaCodec mediaCodec) {
        this.taskID = 22;
        this.target = mediaCodec;
    }

    public TaskRunnable(ImageReaderSurface readerSurface) {
        this.taskID = 8;
        this.target = readerSurface;
    }

    public TaskRunnable(SafeCloseResource resource) {
        this.taskID = 5;
        this.target = resource;
    }

    public TaskRunnable(FrameAnalyzer analyzer) {
        this.taskID = 6;
        this.target = analyzer;
    }

    public TaskRunnable(PendingResult pendingResult) {
        this.taskID = 9;
        this.target = pendingResult;
    }

    @Override
    public final void run() {
        // Stays true unless the stored chat id is empty, which is the only case that skips the
        // subscribe and publish in case 16.
        boolean hasChatId = true;
        // Set only when the camera is found in REOPENING, and then handed to Checks.check before
        // the reopen attempt.
        boolean reopening = false;
        switch (this.taskID) {
            case 0:
                ((PendingOperation) this.target).perform();
                return;
            case 1:
                CameraImpl.DeviceStateCallback.ReopenTask reopenTask = (CameraImpl.DeviceStateCallback.ReopenTask) this.target;
                // A cancelled reopen task returns at once and leaves the camera untouched.
                if (!reopenTask.cancelled) {
                    if (reopenTask.this$1.this$0.state == CameraImpl.CameraState.REOPENING) {
                        reopening = true;
                    }
                    Checks.check(reopening, null);
                    CameraImpl camera = reopenTask.this$1.this$0;
                    // Passes true here, while the availability case below passes false for the
                    // same method.
                    camera.tryOpenCamera(true);
                    return;
                }
                return;
            case 2:
                Set<QueuedEntry> set = (LinkedHashSet) this.target;
                // Each entry is handed to the object returned by its own getTarget(), so entries
                // in one set can reach different receivers.
                for (QueuedEntry entry : set) {
                    entry.getTarget().deliver(entry);
                }
                return;
            case 3:
                Dispatcher dispatcher = (Dispatcher) this.target;
                // The dispatcher is passed itself as the argument.
                dispatcher.dispatch(dispatcher);
                return;
            case 4:
                Recycler.release((Recycler) this.target);
                return;
            case 5:
                SafeCloseResource resource = (SafeCloseResource) this.target;
                // Setting closing, shutting down the delegate and checking openCount all happen
                // under one lock, so other holders of resource.lock see a consistent state.
                // close() is called here only when openCount is zero.
                synchronized (resource.lock) {
                    resource.closing = true;
                    resource.delegate.shutdown();
                    if (resource.openCount == 0) {
                        resource.close();
                    }
                }
                return;
            case 6:
                FrameAnalyzer analyzer = (FrameAnalyzer) this.target;
                synchronized (analyzer.lock) {
                    // scheduledRun is reset and the pending frame is taken and cleared before
                    // analysis, so a frame stored once is analyzed at most once by this path.
                    analyzer.scheduledRun = null;
                    Frame frame = analyzer.pendingFrame;
                    if (frame != null) {
                        analyzer.pendingFrame = null;
                        analyzer.analyze(frame);
                    }
                }
                return;
            case 7:
                ((HandlerThread) this.target).quitSafely();
                return;
            case 8:
                ImageReaderSurface readerSurface = (ImageReaderSurface) this.target;
                synchronized (readerSurface.lock) {
                    // The released flag makes this idempotent: a second run finds it true and does
                    // nothing. Otherwise the reader is closed, then the surface is released, then
                    // the callback is told, and the flag is set last.
                    if (!readerSurface.released) {
                        readerSurface.reader.close();
                        readerSurface.surface.release();
                        readerSurface.callback.onClosed();
                        readerSurface.released = true;
                    }
                }
                return;
            case 9:
                ((PendingResult) this.target).future.cancel(true);
                return;
            case 10:
                CameraImpl.OpenAvailabilityListener availabilityListener = (CameraImpl.OpenAvailabilityListener) this.target;
                // The open is attempted only while the camera is still PENDING_OPEN; in any other
                // state this availability event is ignored.
                if (availabilityListener.this$0.state == CameraImpl.CameraState.PENDING_OPEN) {
                    availabilityListener.this$0.tryOpenCamera(false);
                    return;
                }
                return;
            case 11:
                ((CompletableTask) this.target).cancel(true);
                return;
            case 12:
                androidx.camera.view.d_2 viewImplementation = (androidx.camera.view.d_2) this.target;
                androidx.camera.view.c_2.a_2 surfaceListener = viewImplementation.f;
                // The listener runs at most once, because the field is cleared right after the
                // call; a null field means nothing is done.
                if (surfaceListener != null) {
                    ((SurfaceCleanup) surfaceListener).a();
                    viewImplementation.f = null;
                    return;
                }
                return;
            case 13:
                // ID 13 treats the target as a TableTracker and resets it through resetState().
                resetState();
                return;
            case 14:
                MainActivity mainActivity = (MainActivity) this.target;
                // Rejects a null target before its isBusy flag is cleared.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.isBusy = false;
                return;
            case 15:
                RandomChatActivity randomChatActivity = (RandomChatActivity) this.target;
                Intrinsics.checkNotNullParameter(randomChatActivity, "this$0");
                RandomChatBinding binding = randomChatActivity.binding;
                // The binding must already be set; an unset binding raises Kotlin's
                // uninitialized-property exception, and the throw after it is never reached.
                if (binding != null) {
                    ((AppCompatTextView) binding.statusText).setText("online");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 16:
                SearchActivity searchActivity = (SearchActivity) this.target;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                AppSettings.Companion settings = AppSettings.SessionManagerCompanion;
                MqttAndroidClient client = MqttManager.client;
                // Nothing is sent unless a client exists and is connected.
                if (client != null && client.isConnected()) {
                    // A signed-in user is required here; a null currentUser fails the following
                    // check before anything is logged or sent.
                    FirebaseUser user = AppSettings.currentUser;
                    Intrinsics.checkNotNull(user);
                    String uid = user.getUid();
                    Intrinsics.checkNotNullExpressionValue(uid, "Utils.firebaseUser!!.uid");
                    settings.log(uid);
                    // An empty chat id means there is nothing to join, so neither the subscribe
                    // nor the publish happens.
                    if (AppSettings.chatId.length() == 0) {
                        hasChatId = false;
                    }
                    if (hasChatId) {
                        try {
                            String jSONObject = searchActivity.getUserData().toString();
                            Intrinsics.checkNotNullExpressionValue(jSONObject, "getUserData().toString()");
                            // The user data JSON is sent as UTF-8 bytes.
                            byte[] bytes = jSONObject.getBytes(Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                            MqttMessage message = new MqttMessage(bytes);
                            // QoS 1 asks for at-least-once delivery, and a retained message is
                            // kept by the broker and given to later subscribers of the topic.
                            message.setQos(1);
                            message.setRetained(true);
                            settings.log(Intrinsics.stringPlus("/", AppSettings.chatId));
                            MqttAndroidClient subscribeClient = MqttManager.client;
                            Intrinsics.checkNotNull(subscribeClient);
                            // The topic joins "chat", the id and "/u" with no separator between
                            // the first two, so chatId "42" gives "chat42/u". The subscription is
                            // made before the publish.
                            subscribeClient.subscribe("chat" + AppSettings.chatId + "/u", 1);
                            MqttAndroidClient publishClient = MqttManager.client;
                            Intrinsics.checkNotNull(publishClient);
                            // User data always goes to the fixed topic "chat/s", whatever the chat
                            // id.
                            publishClient.publish("chat/s", message);
                            return;
                        } catch (MqttException exception) {
                            exception.printStackTrace();
                            return;
                        }
                    }
                }
                return;
            case 17:
                PlaybackController controller = (PlaybackController) this.target;
                // The update runs on the controller's own executor instead of on the thread that
                // ran this task.
                controller.executor.execute(new PlaybackUpdateTask(controller));
                return;
            case 18:
                SessionController sessionController = (SessionController) this.target;
                sessionController.refresh();
                return;
            case 19:
                ((PlayerCore) this.target).eventQueue.flush();
                return;
            case 20:
                SessionManager.SessionReference reference = (SessionManager.SessionReference) this.target;
                // The released flag keeps the session from being released twice; a null session is
                // skipped, but the reference is still removed and marked released.
                if (!reference.released) {
                    Session session = reference.session;
                    if (session != null) {
                        session.release(reference.dispatcher);
                    }
                    // The reference is dropped from its owner's references collection so the owner
                    // no longer tracks it.
                    reference.this$0.references.remove(reference);
                    reference.released = true;
                    return;
                }
                return;
            case 21:
                ((SessionListener) this.target).onResult(null);
                return;
            case 22:
                ((MediaCodec) this.target).start();
                return;
            case 23:
                com.google.android.exoplayer2.ui.b_2 controlView = (com.google.android.exoplayer2.ui.b_2) this.target;
                controlView.g(false);
                return;
            case 24:
                VideoSurfaceView surfaceView = (VideoSurfaceView) this.target;
                Surface surface = surfaceView.surface;
                // Listeners are told the surface is gone while it is still valid, before the
                // texture and the surface are released.
                if (surface != null) {
                    for (VideoSurfaceView.SurfaceListener listener : surfaceView.listeners) {
                        listener.onSurfaceDestroyed(surface);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceView.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields means a repeated run finds them null and skips both the
                // notifications and the releases.
                surfaceView.surfaceTexture = null;
                surfaceView.surface = null;
                return;
            case 25:
                IndexBackfiller.Scheduler backfillScheduler = (IndexBackfiller.Scheduler) this.target;
                // The backfill runs inside a persistence transaction labelled "Backfill Indexes".
                IndexBackfiller.Results backfillResults = (IndexBackfiller.Results) backfillScheduler.engine.persistence.runTransaction("Backfill Indexes", new BackfillTask(backfillScheduler.this$0));
                // hasRun is set before scheduleNext() is called to arm the following run.
                backfillScheduler.hasRun = true;
                backfillScheduler.scheduleNext();
                return;
            case 26:
                ((StorageEngine) this.target).worker.start();
                return;
            case 27:
                GarbageCollector.Scheduler gcScheduler = (GarbageCollector.Scheduler) this.target;
                StorageEngine engine = gcScheduler.engine;
                // Garbage collection runs as one persistence transaction labelled "Collect
                // garbage", using the scheduler's engine.
                GarbageCollector.Results gcResults = (GarbageCollector.Results) engine.persistence.runTransaction("Collect garbage", new CollectGarbageTask(engine, gcScheduler.this$0));
                gcScheduler.hasRun = true;
                gcScheduler.scheduleNext();
                return;
            case 28:
                StreamBase stream = (StreamBase) this.target;
                StreamState currentState = stream.state;
                // This delayed restart expects the stream to still be in Backoff; the state is set
                // back to Initial before start(), and afterwards the stream must report that it
                // has started.
                Checks.checkState(currentState == StreamState.Backoff, "State should still be backoff but was %s", new Object[]{currentState});
                stream.state = StreamState.Initial;
                stream.start();
                Checks.checkState(stream.isStarted(), "Stream should have started", new Object[0]);
                return;
            default:
                // Covers ID 29, the stream callback, and any other ID that has no case of its own.
                StreamBase.StreamCallback callback = (StreamBase.StreamCallback) this.target;
                // Logs at level 1 under the stream's simple class name, tagged with its identity
                // hash in hex, so a hash of 6699 prints "(1a2b) Stream is open".
                Logger.log(1, callback.this$0.getClass().getSimpleName(), "(%x) Stream is open", new Object[]{Integer.valueOf(System.identityHashCode(callback.this$0))});
                StreamBase openedStream = callback.this$0;
                // The state becomes Open before onOpen() is called, so the listener already sees
                // the stream as open.
                openedStream.state = StreamState.Open;
                openedStream.listener.onOpen();
                return;
        }
    }

    // Clears every trigger state and marks the observed tables for a resync.
    private final void resetState() {
        TableTracker tracker = (TableTracker) this.target;
        // Both locks are held at once, the tracker's first and then the observed tables', so the
        // flags change together.
        synchronized (tracker) {
            tracker.initialized = false;
            TableTracker.ObservedTables observedTables = tracker.observedTables;
            synchronized (observedTables) {
                // Every trigger state is cleared, and needsSync marks the tables for another sync.
                Arrays.fill(observedTables.triggerStates, false);
                observedTables.needsSync = true;
            }
        }
    }
}
