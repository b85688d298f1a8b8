/*
 * A single class serves as many unrelated callbacks, and the int kind chosen at construction
 * decides which branch the shared methods take. The target field holds whatever object that role
 * works on. Constructors set both fields, and some of them register a channel handler on a
 * messenger as they do so. Groups of methods then read target in different ways: as a PlaceHolder
 * whose fields are copied into entry objects, as an ArrayDeque of Long scope markers, as a
 * MenuPopup for hover delays, or as a camera, session or text-input object for async and
 * method-call results. A caller has to pair a constructor with the methods that expect the same
 * target type, because each method casts target without checking it.
 */
package app.bridge;

import app.auth.TokenResult;
import app.binding.SensitivityBinding;
import app.callback.SimpleCallback;
import app.camera.CameraController;
import app.camera.CameraState;
import app.camera.SessionEntry;
import app.capture.HandlerWrapper;
import app.capture.SessionCompat;
import app.channel.CallChannel;
import app.channel.CallHandler;
import app.channel.CallRequest;
import app.channel.CallResult;
import app.channel.JsonCallCodec;
import app.channel.JsonMessageFormat;
import app.channel.Messenger;
import app.channel.StandardCallCodec;
import app.check.Checks;
import app.clock.ClockProvider;
import app.compat.CompatWrapper;
import app.concurrent.PendingResult;
import app.core.CallbackHolder;
import app.core.CameraTarget;
import app.core.ErrorInfo;
import app.core.Logger;
import app.core.MessageFormatter;
import app.core.RunnableAdapter;
import app.core.SizeRect;
import app.core.SurfaceTask;
import app.core.TaskWrapper;
import app.data.CornerData;
import app.data.DelayedTask;
import app.data.DetailData;
import app.data.ExecutorHolder;
import app.data.LinkData;
import app.data.LinkGroup;
import app.data.MetaData;
import app.data.PhoneData;
import app.data.PhoneNumberData;
import app.data.PlaceBoundsData;
import app.data.PlaceData;
import app.data.PlaceHolder;
import app.data.RecordData;
import app.data.ResultSink;
import app.data.SourceData;
import app.data.UrlData;
import app.entry.DetailEntry;
import app.entry.LabeledValue;
import app.entry.LinkEntry;
import app.entry.PhoneEntry;
import app.entry.RecordEntry;
import app.entry.SourceEntry;
import app.executor.TaskExecutor;
import app.func.Mapping;
import app.future.AsyncTransform;
import app.future.FutureListener;
import app.future.FutureUtils;
import app.host.ChannelBinding;
import app.host.FragmentRegistry;
import app.host.HostedFragment;
import app.host.LaunchRecord;
import app.image.DecodeRequest;
import app.image.HeaderListener;
import app.inject.ValueProvider;
import app.menu.MenuEntry;
import app.menu.MenuItemModel;
import app.menu.MenuModel;
import app.menu.MenuPopup;
import app.messenger.MessengerHub;
import app.meta.MetadataEntry;
import app.options.TargetOptions;
import app.plugin.PluginDelegate;
import app.privacy.SensitivityController;
import app.registry.AppInstance;
import app.result.ResultCallback;
import app.result.ResultData;
import app.session.AuthSession;
import app.source.EntrySource;
import app.storage.SqliteEventStore;
import app.store.StoreSetup;
import app.surface.OutputProcessor;
import app.surface.SurfaceOutput;
import app.sync.GuardedWork;
import app.target.TargetState;
import app.text.EditingState;
import app.text.InputConfiguration;
import app.text.ReplyResult;
import app.text.TextKind;
import app.view.InsetsCompat;
import app.view.ViewInsets;
import app.widget.MenuHoverListener;
import app.widget.ValueBundle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.MenuItem;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.core.impl.C_2;
import androidx.camera.core.impl.D_2;
import androidx.camera.core.impl.F_2;
import androidx.camera.core.impl.M_2;
import androidx.camera.core.impl.N_2;
import androidx.camera.core.impl.P_2;
import androidx.camera.core.impl.Y_2;
import androidx.camera.core.impl.a0_2;
import androidx.camera.core.impl.h0_2;
import androidx.camera.core.impl.i0_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import io.flutter.plugin.editing.k_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose callback object: {@link #kind} selects which behaviour the shared
 * callback methods use, and {@link #target} holds the object they act on.
 */
public class ChannelHandler implements h0_2, ResultCallback, AsyncTransform, FutureListener, EntrySource, Continuation, ValueProvider, CallHandler, MenuHoverListener, GuardedWork {
    /**
     * Marked volatile so that a value written by one thread is seen by readers on other threads.
     * Nothing in this class assigns it.
     */
    public static volatile ChannelHandler instance;

    /**
     * The switch statements here test for 2, 5, 12, 20 and 25, and the constructors test for 1, 9
     * and 19. Any other value takes the default branch of each switch, so kind and target have to
     * be chosen together.
     */
    public int kind;
    /**
     * Holds no fixed type. Each method casts it to the type that method needs, so calling a method
     * whose cast does not match the stored object throws ClassCastException.
     */
    public Object target;

    /**
     * The flag is never read. Target stays null until it is assigned through the public field, so
     * any method that casts target would throw NullPointerException on its first field access.
     */
    public ChannelHandler(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 19 registers a platform-views channel that uses the standard codec and leaves target
     * null. Every other kind opens a navigation channel that uses the JSON codec and keeps that
     * channel in target.
     */
    public ChannelHandler(MessengerHub messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 19:
                // The adapter is built around this object, so incoming platform-view calls reach
                // this instance through the adapter rather than directly.
                RunnableAdapter adapter = new RunnableAdapter(this, 17);
                new CallChannel(messenger, "flutter/platform_views", StandardCallCodec.INSTANCE).setHandler(adapter);
                return;
            default:
                // On the navigation path a separate SimpleCallback becomes the handler, so
                // navigation calls never reach onMethodCall on this object.
                SimpleCallback handler = new SimpleCallback();
                CallChannel channel = new CallChannel(messenger, "flutter/navigation", JsonCallCodec.INSTANCE);
                // Target is assigned before setHandler is called, so the channel stays reachable
                // through this object once it has been registered.
                target = channel;
                channel.setHandler(handler);
                return;
        }
    }

    /**
     * Returns null when the PlaceHolder has no metadata. Otherwise it copies the fields into a new
     * MetadataEntry, passing code first even though it is read last.
     */
    @Override
    public MetadataEntry getMetadata() {
        MetaData meta = ((PlaceHolder) this.target).metadata;
        if (meta != null) {
            String name = meta.name;
            String type = meta.type;
            int code = meta.code;
            return new MetadataEntry(code, name, type);
        }
        return null;
    }

    /**
     * Builds a ValueBundle from the PlaceHolder's place and returns null when place is null. A
     * null array becomes an empty list, and null elements are skipped, so phones [p, null, q]
     * yield two PhoneEntry objects.
     */
    @Override
    public ValueBundle getPlaceInfo() {
        PlaceData place = ((PlaceHolder) this.target).place;
        if (place != null) {
            CornerData corner = place.corner;
            ValueBundle info;
            // A missing corner leaves the first value of the bundle null, but the rest of the
            // bundle is still built.
            if (corner == null) {
                info = null;
            } else {
                String firstPart = corner.firstPart;
                String secondPart = corner.secondPart;
                String thirdPart = corner.thirdPart;
                String fourthPart = corner.fourthPart;
                String fifthPart = corner.fifthPart;
                String sixthPart = corner.sixthPart;
                String seventhPart = corner.seventhPart;
                info = new ValueBundle(firstPart, secondPart, thirdPart, fourthPart, fifthPart, sixthPart, seventhPart);
            }
            String primaryText = place.primaryText;
            String secondaryText = place.secondaryText;
            PhoneData[] phones = place.phones;
            ArrayList phoneEntries = new ArrayList<>();
            if (phones != null) {
                for (int i = 0; i < phones.length; i++) {
                    PhoneData phone = phones[i];
                    if (phone != null) {
                        String value = phone.value;
                        int phoneKind = phone.kind;
                        phoneEntries.add(new PhoneEntry(value, phoneKind));
                    }
                }
            }
            DetailData[] details = place.details;
            int index = 0;
            ArrayList detailEntries = new ArrayList<>();
            if (details != null) {
                for (int i = 0; i < details.length; i++) {
                    DetailData detail = details[i];
                    if (detail != null) {
                        int detailKind = detail.kind;
                        String firstText = detail.firstText;
                        String secondText = detail.secondText;
                        String thirdText = detail.thirdText;
                        detailEntries.add(new DetailEntry(detailKind, firstText, secondText, thirdText));
                    }
                }
            }
            String[] lineArray = place.lines;
            // Arrays.asList returns a fixed-size view backed by the array, so the bundle shares
            // that array. A missing array gives an empty, growable list instead.
            List lines = lineArray != null ? Arrays.asList(lineArray) : new ArrayList<>();
            LinkData[] links = place.links;
            ArrayList linkEntries = new ArrayList<>();
            if (links != null) {
                // Reuses index, which is still 0 here because the details loop above counts with
                // its own variable.
                for (; index < links.length; index++) {
                    LinkData link = links[index];
                    if (link != null) {
                        int linkKind = link.kind;
                        String[] linkLines = link.lines;
                        linkEntries.add(new LinkEntry(linkKind, linkLines));
                    }
                }
            }
            // The arguments are passed in the order corner info, primary text, secondary text,
            // phones, details, lines, links.
            return new ValueBundle(info, primaryText, secondaryText, phoneEntries, detailEntries, lines, linkEntries);
        }
        return null;
    }

    @Override
    public DetailEntry getDetails() {
        // Reads the single details field of the PlaceHolder, which is separate from the details
        // array inside place, and returns null when it is absent.
        DetailData detail = ((PlaceHolder) target).details;
        if (detail == null) {
            return null;
        }
        return new DetailEntry(detail.kind, detail.firstText, detail.secondText, detail.thirdText);
    }

    @Override
    public PhoneEntry getPhone() {
        // Copies one phone's value and kind into a fresh PhoneEntry, or returns null when the
        // PlaceHolder has none.
        PhoneData phone = ((PlaceHolder) target).phone;
        if (phone != null) {
            return new PhoneEntry(phone.value, phone.kind);
        }
        return null;
    }

    /**
     * Kind 2 makes equals, hashCode and toString delegate to the SizeRect, so two such handlers
     * compare by their size, rect and format.
     */
    public ChannelHandler(Size size, Rect rect, int format) {
        kind = 2;
        target = new SizeRect(size, rect, format);
    }

    /**
     * Treats target as the kind-9 ArrayDeque and returns its head element. An empty deque yields
     * 0, so checkScope sees 0 rather than an exception when nothing is open.
     */
    public long peekScope() {
        ArrayDeque stack = (ArrayDeque) this.target;
        if (stack.isEmpty()) {
            return 0L;
        }
        // Unboxes the head element, which therefore has to be a Long. Any other type at the head
        // throws ClassCastException.
        return (Long) stack.peek();
    }

    @Override
    public PendingResult apply(Object o) {
        // The mapping runs on the caller's thread before any result object exists, so an exception
        // thrown by the mapping escapes directly instead of being wrapped.
        return FutureUtils.immediate(((Mapping) target).apply(o));
    }

    /**
     * Fails when any scope marker is still on the deque. For example, two open entries with 5 at
     * the head produce the message "stackSize: 2 scope: 5".
     */
    public void checkDataCompleted() throws IOException {
        ArrayDeque stack = (ArrayDeque) this.target;
        if (!stack.isEmpty()) {
            String message = "data item not completed, stackSize: " + stack.size() + " scope: " + peekScope();
            throw new IOException(message);
        }
    }

    /**
     * On API 28 and later the session is wrapped without the handler. Earlier versions wrap it
     * together with a HandlerWrapper, so the handler is only kept below API 28.
     */
    public ChannelHandler(CameraCaptureSession session, Handler handler) {
        kind = 27;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            target = new SessionCompat(session, null);
        } else {
            target = new CompatWrapper(session, new HandlerWrapper(handler));
        }
    }

    /**
     * Cancels everything pending on the popup handler, then finds the shown menu equal to token.
     * It schedules a DelayedTask for the entry after it, or for null when token is the last entry.
     * With shown menus [A, B], token A targets B and token B targets null.
     */
    @Override
    public void scheduleNext(MenuModel token, MenuItemModel item) {
        MenuEntry next;
        MenuPopup popup = (MenuPopup) this.target;
        Handler handler = popup.handler;
        // Passing null removes every callback and message on this handler, not only those posted
        // for token.
        handler.removeCallbacksAndMessages(null);
        ArrayList list = popup.shownMenus;
        int size = list.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (token == ((MenuEntry) list.get(index)).menu) {
                break;
            }
            index++;
        }
        // When token is not among the shown menus the method returns here, and the earlier clear
        // still applies, so any pending hover task is dropped.
        if (index == -1) {
            return;
        }
        index++;
        if (index < list.size()) {
            next = (MenuEntry) list.get(index);
        } else {
            next = null;
        }
        // The task is due 200 ms after the current uptime and is posted with token as its token,
        // which is what cancelPending matches when it removes it.
        handler.postAtTime(new DelayedTask(this, next, item, token), token, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public M_2 d() {
        // Needs the target stored by a kind-1 constructor. Any other target type fails the cast.
        return (N_2) target;
    }

    @Override
    public RecordEntry getRecord() {
        // Copies all fourteen RecordData values in their declared order, or returns null when the
        // record is absent.
        RecordData record = ((PlaceHolder) target).record;
        if (record != null) {
            return new RecordEntry(record.firstValue, record.secondValue, record.thirdValue, record.fourthValue, record.fifthValue, record.sixthValue, record.seventhValue, record.eighthValue, record.ninthValue, record.tenthValue, record.eleventhValue, record.twelfthValue, record.thirteenthValue, record.fourteenthValue);
        }
        return null;
    }

    /**
     * Stores config in target before calling applyTargetConfig, which writes through this.target.
     * If the order were reversed, that method would cast whatever value target held before.
     */
    public ChannelHandler(N_2 config) {
        kind = 1;
        this.target = config;
        applyTargetConfig(config);
    }

    // Checks the configured target class and fills in a generated target name when none is set.
    private void applyTargetConfig(N_2 config) {
        // Any class already configured must be CameraTarget.class. An unset option leaves existing
        // null, and validation then passes.
        androidx.camera.core.impl.c_2 classKey = TargetOptions.CLASS_OPTION;
        Object existingName = null;
        Object existing = null;
        try {
            existing = config.d(classKey);
        } catch (IllegalArgumentException e) {
            // option not set
        }
        Class configuredClass = (Class) existing;
        // If the option names some other class, for example String.class, construction fails with
        // a message that names this handler and that class.
        if (configuredClass != null && !configuredClass.equals(CameraTarget.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + configuredClass);
        }
        N_2 options = (N_2) this.target;
        // Sets the class option whether or not it was already set, so later readers always find
        // CameraTarget.class.
        options.q(TargetOptions.CLASS_OPTION, CameraTarget.class);
        androidx.camera.core.impl.c_2 nameKey = TargetOptions.NAME_OPTION;
        try {
            existingName = options.d(nameKey);
        } catch (IllegalArgumentException e) {
            // option not set
        }
        // An existing name is kept. Only an absent name is replaced by the canonical class name, a
        // hyphen and a random UUID, which makes each generated name distinct.
        if (existingName == null) {
            String generated = CameraTarget.class.getCanonicalName() + "-" + UUID.randomUUID();
            options.q(TargetOptions.NAME_OPTION, generated);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Kind 2 compares the wrapped SizeRect with o as given. Every other kind falls back to
        // Object identity.
        switch (kind) {
            case 2:
                return ((SizeRect) target).equals(o);
            default:
                return super.equals(o);
        }
    }

    @Override
    public void cancelPending(MenuModel token, MenuItem item) {
        ((MenuPopup) target).handler.removeCallbacksAndMessages(token);
    }

    @Override
    public i0_2 g() {
        // Also relies on the kind-1 target stored by a constructor.
        N_2 config = (N_2) target;
        return new F_2(P_2.j(config));
    }

    /**
     * Stores any target together with any kind without checking them, so the caller is responsible
     * for matching the two.
     */
    public ChannelHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        // Reads the Context from the delegate's owner. Each call builds a new StoreSetup with its
        // own clock provider and callback, and nothing is cached between calls.
        Context context = (Context) ((PluginDelegate) this.target).owner;
        ClockProvider clock = new ClockProvider(15);
        SimpleCallback callback = new SimpleCallback();
        return new StoreSetup(context, clock, callback);
    }

    @Override
    public int getFormat() {
        return ((PlaceHolder) target).format;
    }

    @Override
    public LabeledValue getUrl() {
        // Passes a leading 1 to LabeledValue, where getPhoneNumber passes 0, and returns null when
        // no URL is stored.
        UrlData url = ((PlaceHolder) target).url;
        if (url != null) {
            return new LabeledValue(1, url.firstValue, url.secondValue);
        }
        return null;
    }

    @Override
    public String getLabel() {
        return ((PlaceHolder) target).label;
    }

    @Override
    public int hashCode() {
        // Mirrors equals, so kind-2 handlers that are equal through their SizeRect also have equal
        // hash codes.
        switch (kind) {
            case 2:
                return ((SizeRect) target).hashCode();
            default:
                return super.hashCode();
        }
    }

    /**
     * Decodes the buffer with ImageDecoder and a HeaderListener built around this object. An
     * IOException is logged and turned into a null result, while other exceptions propagate.
     */
    public Bitmap decodeBuffer(ByteBuffer buffer, DecodeRequest request) {
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        try {
            HeaderListener headerListener = new HeaderListener(this);
            return ImageDecoder.decodeBitmap(source, headerListener);
        } catch (IOException e) {
            Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", e);
            return null;
        }
    }

    @Override
    public void onIntentSenderResult(Object o) {
        ResultData result = (ResultData) o;
        FragmentRegistry host = (FragmentRegistry) this.target;
        // Takes the oldest pending launch, so results are matched to launches in the order those
        // launches were started.
        LaunchRecord record = (LaunchRecord) host.pendingLaunches.pollFirst();
        if (record == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = record.who;
        int requestCode = record.requestCode;
        // Looks the fragment up by the launch record's who value, so the result reaches the
        // fragment that started the launch, or is only logged when that fragment is gone.
        HostedFragment fragment = host.store.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        // Passes the request code saved at launch together with the result's code and data.
        fragment.deliverResult(requestCode, result.code, result.data);
    }

    public ChannelHandler(int kind) {
        this.kind = kind;
        // Kind 1 creates a fresh option set and validates it like the config constructor does.
        // Kind 9 creates the scope deque with an initial capacity of 16. Every other kind gets an
        // empty HashSet.
        switch (kind) {
            case 1:
                target = N_2.l();
                applyTargetConfig((N_2) target);
                return;
            case 9:
                target = new ArrayDeque<>(16);
                return;
            default:
                target = new HashSet<>();
                return;
        }
    }

    /**
     * Deletes rows older than the configured maximum age and returns the number of deleted rows as
     * a boxed Integer. With the time at 10,000 and a maximum age of 3,000, the cutoff is 7,000, so
     * a row at 6,999 is removed and a row at 7,000 is kept.
     */
    @Override
    public Object deleteExpiredEvents() {
        SqliteEventStore store = (SqliteEventStore) this.target;
        long cutoff = store.clock.getTime() - store.config.maxAgeMs;
        SQLiteDatabase database = store.getDatabase();
        // endTransaction runs in finally. If delete throws before setTransactionSuccessful, the
        // transaction is rolled back and the exception propagates.
        database.beginTransaction();
        int deletedRows;
        try {
            deletedRows = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return deletedRows;
    }

    /**
     * Returns normally when the head equals scope. When it differs, it throws only if the head is
     * -1 or -2. With scope 5, a head of -1 throws, while a head of 3 or an empty deque, which
     * reads as 0, returns.
     */
    public void checkScope(long scope) throws IOException {
        long current = peekScope();
        if (current != scope) {
            if (current != -1) {
                if (current != -2) {
                    return;
                }
                current = -2;
            }
            String message = "expected non-string scope or scope " + scope + " but found " + current;
            throw new IOException(message);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Kind 5 only logs the failure. Kind 25 handles camera configuration errors, and every
        // other kind cleans up the session held in target.
        switch (kind) {
            case 5:
                Logger.logFailure("SurfaceProcessorNode", "Downstream node failed to provide Surface.", e);
                return;
            case 25: {
                boolean isSurfaceClosed = e instanceof C_2;
                a0_2 match = null;
                // A closed-surface error is routed to the matching session config's error
                // listener, and the camera state is left unchanged.
                if (isSurfaceClosed) {
                    CameraController host = (CameraController) this.target;
                    D_2 closedSurface = ((C_2) e).a;
                    // Looks for the first session config whose surfaces include the closed
                    // surface; if none matches, the failure is dropped without a state change.
                    for (a0_2 config : host.tracker.sessionConfigs()) {
                        if (config.b().contains(closedSurface)) {
                            match = config;
                            break;
                        }
                    }
                    if (match != null) {
                        CameraController matchedHost = (CameraController) this.target;
                        TaskExecutor executor = ExecutorHolder.getExecutor();
                        List errorListeners = match.e;
                        // Only the first error listener of the matched config is posted, on the
                        // shared executor rather than this thread.
                        if (!errorListeners.isEmpty()) {
                            Y_2 errorListener = (Y_2) errorListeners.get(0);
                            matchedHost.debugLog("Posting surface closed", new Throwable());
                            executor.execute(new SurfaceTask(24, errorListener, match));
                            return;
                        }
                    }
                } else if (e instanceof CancellationException) {
                    ((CameraController) this.target).debugLog("Unable to configure camera cancelled", null);
                } else {
                    // For any other failure, an OPENED camera moves to OPENED again with an error
                    // attached. Access and timeout errors are also logged, and other exception
                    // types only get that state change.
                    CameraState state = ((CameraController) this.target).state;
                    CameraState opened = CameraState.OPENED;
                    if (state == opened) {
                        ((CameraController) this.target).setStateWithError(opened, new ErrorInfo(4, e), true);
                    }
                    if (e instanceof CameraAccessException) {
                        ((CameraController) this.target).debugLog("Unable to configure camera due to " + e.getMessage(), null);
                    } else if (e instanceof TimeoutException) {
                        Logger.logError("Camera2CameraImpl", "Unable to configure camera " + ((CameraController) this.target).info.cameraId + ", timeout!");
                    }
                }
                return;
            }
            default: {
                // Releases this session, then every session listed before it in the snapshot. With
                // [A, B, C] and session B, A is released, B is released here, and C is untouched.
                // A session missing from the snapshot causes all of them to be released.
                SessionEntry session = (SessionEntry) this.target;
                session.release();
                ResultSink sink = session.sink;
                ArrayList list = sink.snapshot();
                int size = list.size();
                int index = 0;
                while (index < size) {
                    Object o = list.get(index);
                    index++;
                    SessionEntry item = (SessionEntry) o;
                    if (item == session) {
                        break;
                    }
                    item.release();
                }
                // Removes the session from closingSessions while holding the sink's lock, so this
                // removal does not overlap other code that synchronizes on the same lock.
                synchronized (sink.lock) {
                    sink.closingSessions.remove(session);
                }
            }
        }
    }

    public ChannelHandler(Messenger messenger) {
        kind = 17;
        // Kind 17 keeps a binding for key events on the given messenger, using JSON message
        // encoding.
        target = new ChannelBinding(messenger, "flutter/keyevent", JsonMessageFormat.INSTANCE, null, 19);
    }

    @Override
    public Rect getBounds() {
        // Returns the axis-aligned box around all the corners. For (3,8), (1,2) and (5,4) the
        // result is Rect(1, 2, 5, 8). An empty array keeps the starting extremes and returns
        // Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE, MIN_VALUE).
        Point[] points = ((PlaceHolder) target).corners;
        if (points != null) {
            int maxX = Integer.MIN_VALUE;
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxY = Integer.MIN_VALUE;
            for (int i = 0; i < points.length; i++) {
                Point point = points[i];
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
            return new Rect(minX, minY, maxX, maxY);
        }
        return null;
    }

    @Override
    public void onMethodCall(CallRequest call, CallResult result) {
        // Code starts at 3, which is the value for TextInput.hide because that case assigns
        // nothing. Sensitivity starts at 2, which covers an argument of 2.
        int code = 3;
        int methodIndex = -1;
        int sensitivity = 2;
        int counter = 0;
        switch (kind) {
            case 20: {
                SensitivityBinding binding = (SensitivityBinding) this.target;
                // When the controller is null, the call gets no reply at all.
                if (binding.controller != null) {
                    String method = call.method;
                    // Calling getClass on the method name throws NullPointerException when the
                    // name is null, before any dispatch takes place.
                    method.getClass();
                    switch (method) {
                        case "SensitiveContent.getContentSensitivity":
                            methodIndex = 0;
                            break;
                        case "SensitiveContent.setContentSensitivity":
                            methodIndex = 1;
                            break;
                        case "SensitiveContent.isSupported":
                            methodIndex = 2;
                            break;
                        default:
                            break;
                    }
                    // An unrecognised method name leaves methodIndex at -1 and is answered with
                    // notImplemented.
                    switch (methodIndex) {
                        case 0:
                            try {
                                int current = binding.controller.getSensitivity();
                                // Sensitivity values 0, 1 and 2 are passed through unchanged. Any
                                // other value keeps code at 3, so a controller value of 5 replies
                                // success(3).
                                if (current == 0) {
                                    code = 0;
                                } else if (current == 1) {
                                    code = 1;
                                } else if (current == 2) {
                                    code = 2;
                                }
                                ((ReplyResult) result).success(code);
                                break;
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                String message = e.getMessage();
                                ((ReplyResult) result).error("error", message, null);
                                break;
                            }
                        case 1: {
                            // The cast and unboxing happen outside the try block, so a null or
                            // non-Integer argument throws instead of producing an error reply.
                            int intValue = (Integer) call.arguments;
                            try {
                                SensitivityController controller = binding.controller;
                                if (intValue == 0) {
                                    sensitivity = 0;
                                } else if (intValue == 1) {
                                    sensitivity = 1;
                                } else if (intValue != 2) {
                                    throw new IllegalArgumentException(MessageFormatter.concat(intValue, "contentSensitivityIndex ", " not known to the SensitiveContentChannel."));
                                }
                                controller.setSensitivity(sensitivity);
                                ((ReplyResult) result).success(null);
                                break;
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                String message = e.getMessage();
                                ((ReplyResult) result).error("error", message, null);
                                break;
                            }
                        }
                        case 2: {
                            binding.controller.getClass();
                            // API 35 and later replies true. Earlier versions compare counter,
                            // which is still 0 at this point, so they reply false.
                            Boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? true : counter != 0;
                            ((ReplyResult) result).success(supported);
                            break;
                        }
                        default:
                            ((ReplyResult) result).notImplemented();
                            break;
                    }
                }
                return;
            }
            default: {
                CompatWrapper wrapper = (CompatWrapper) this.target;
                // When the delegate is null, text-input calls get no reply at all.
                if (wrapper.delegate != null) {
                    String method = call.method;
                    Object arguments = call.arguments;
                    method.getClass();
                    switch (method) {
                        case "TextInput.setPlatformViewClient":
                            code = 0;
                            break;
                        case "TextInput.setEditingState":
                            code = 1;
                            break;
                        case "TextInput.setClient":
                            code = 2;
                            break;
                        case "TextInput.hide":
                            break;
                        case "TextInput.show":
                            code = 4;
                            break;
                        case "TextInput.sendAppPrivateCommand":
                            code = 5;
                            break;
                        case "TextInput.setEditableSizeAndTransform":
                            code = 6;
                            break;
                        case "TextInput.finishAutofillContext":
                            code = 7;
                            break;
                        case "TextInput.clearClient":
                            code = 8;
                            break;
                        case "TextInput.requestAutofill":
                            code = 9;
                            break;
                        default:
                            code = -1;
                            break;
                    }
                    switch (code) {
                        case 0:
                            try {
                                JSONObject object = (JSONObject) arguments;
                                // platformViewId is required, and a missing value becomes an error
                                // reply. usesVirtualDisplay defaults to false when it is absent.
                                int viewId = object.getInt("platformViewId");
                                boolean usesVirtualDisplay = object.optBoolean("usesVirtualDisplay", false);
                                wrapper.delegate.setPlatformViewClient(viewId, usesVirtualDisplay);
                                ((ReplyResult) result).success(null);
                                break;
                            } catch (JSONException e) {
                                String message = e.getMessage();
                                ((ReplyResult) result).error("error", message, null);
                                break;
                            }
                        case 1:
                            try {
                                JSONObject object = (JSONObject) arguments;
                                wrapper.delegate.setEditingState(EditingState.fromJson(object));
                                ((ReplyResult) result).success(null);
                                break;
                            } catch (JSONException e) {
                                String message = e.getMessage();
                                ((ReplyResult) result).error("error", message, null);
                                break;
                            }
                        case 2:
                            try {
                                // The arguments are a two-element array of a view id and a
                                // configuration object. A parse failure in either element is
                                // answered with an error reply.
                                JSONArray array = (JSONArray) arguments;
                                int viewId = array.getInt(0);
                                JSONObject jsonObject = array.getJSONObject(1);
                                wrapper.delegate.setClient(viewId, InputConfiguration.fromJson(jsonObject));
                                ((ReplyResult) result).success(null);
                                break;
                            } catch (JSONException | NoSuchFieldException e) {
                                String message = e.getMessage();
                                ((ReplyResult) result).error("error", message, null);
                                break;
                            }
                        case 3: {
                            k_2 editing = (k_2) wrapper.delegate.owner;
                            // For the physical-display platform-view type only editing.c() runs.
                            // Every other type also hides the soft keyboard for the window that
                            // owns editing.a.
                            if (editing.e.type == io.flutter.plugin.editing.j_2.PHYSICAL_DISPLAY_PLATFORM_VIEW) {
                                editing.c();
                            } else {
                                View view = editing.a;
                                editing.c();
                                editing.b.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                            }
                            ((ReplyResult) result).success(null);
                            break;
                        }
                        case 4: {
                            k_2 editing = (k_2) wrapper.delegate.owner;
                            InputMethodManager inputMethodManager = editing.b;
                            View view = editing.a;
                            InputConfiguration input = editing.f;
                            // An input configured with kind NONE is hidden even when show is
                            // requested. Otherwise the view takes focus before showSoftInput is
                            // called on it.
                            if (input != null && input.inputType.kind == TextKind.NONE) {
                                editing.c();
                                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                            } else {
                                view.requestFocus();
                                inputMethodManager.showSoftInput(view, 0);
                            }
                            ((ReplyResult) result).success(null);
                            break;
                        }
                        case 5:
                            try {
                                JSONObject object = (JSONObject) arguments;
                                String action = object.getString("action");
                                String data = object.getString("data");
                                Bundle bundle;
                                // An empty data string sends the command with null extras. A
                                // missing action or data key throws JSONException, which becomes
                                // an error reply.
                                if (data == null || data.isEmpty()) {
                                    bundle = null;
                                } else {
                                    bundle = new Bundle();
                                    bundle.putString("data", data);
                                }
                                k_2 editing = (k_2) wrapper.delegate.owner;
                                editing.b.sendAppPrivateCommand(editing.a, action, bundle);
                                ((ReplyResult) result).success(null);
                                break;
                            } catch (JSONException e) {
                                String message = e.getMessage();
                                ((ReplyResult) result).error("error", message, null);
                                break;
                            }
                        case 6:
                            try {
                                JSONObject object = (JSONObject) arguments;
                                double width = object.getDouble("width");
                                double height = object.getDouble("height");
                                JSONArray jsonArray = object.getJSONArray("transform");
                                // The transform has to hold 16 numbers. A shorter array makes
                                // getDouble throw, and the method replies with an error instead of
                                // passing on a partial matrix.
                                double[] transform = new double[16];
                                for (; counter < 16; counter++) {
                                    transform[counter] = jsonArray.getDouble(counter);
                                }
                                wrapper.delegate.setEditableSizeAndTransform(width, height, transform);
                                ((ReplyResult) result).success(null);
                                break;
                            } catch (JSONException e) {
                                String message = e.getMessage();
                                ((ReplyResult) result).error("error", message, null);
                                break;
                            }
                        case 7: {
                            PluginDelegate delegate = wrapper.delegate;
                            // A true argument commits the autofill session and false cancels it,
                            // both only on API 26 and later with a manager present. The reply is
                            // success in every case.
                            boolean commit = (Boolean) arguments;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                AutofillManager manager = ((k_2) delegate.owner).c;
                                if (manager != null) {
                                    if (commit) {
                                        manager.commit();
                                    } else {
                                        manager.cancel();
                                    }
                                }
                            } else {
                                delegate.getClass();
                            }
                            ((ReplyResult) result).success(null);
                            break;
                        }
                        case 8: {
                            k_2 editing = (k_2) wrapper.delegate.owner;
                            View view = editing.a;
                            io.flutter.plugin.editing.j_2 currentType = editing.e.type;
                            io.flutter.plugin.editing.j_2 virtual = io.flutter.plugin.editing.j_2.VIRTUAL_DISPLAY_PLATFORM_VIEW;
                            // Nothing is reset while the virtual-display type is active, but the
                            // call still replies success.
                            if (currentType != virtual) {
                                editing.h.detach(editing);
                                editing.c();
                                editing.f = null;
                                editing.d(null);
                                io.flutter.plugin.editing.j_2 notarget = io.flutter.plugin.editing.j_2.NO_TARGET;
                                // The target is reset to NO_TARGET with 0, and the stored
                                // configuration and rectangle are cleared.
                                editing.e = new TargetState(notarget, 0);
                                if (notarget == virtual) {
                                    editing.p = false;
                                }
                                editing.m = null;
                                InsetsCompat insets = ViewInsets.getRootInsets(view);
                                // Input is restarted only when root insets are available and
                                // report isVisible(8) as false.
                                if (insets != null && !insets.impl.isVisible(8)) {
                                    editing.b.restartInput(view);
                                }
                            }
                            ((ReplyResult) result).success(null);
                            break;
                        }
                        case 9: {
                            k_2 editing = (k_2) wrapper.delegate.owner;
                            View view = editing.a;
                            // Runs only on API 26 and later with editing.c and editing.g both set.
                            // The autofill id's hash code serves as the virtual view id.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && editing.c != null && editing.g != null) {
                                String inputId = editing.f.autofill.id;
                                int[] location = new int[2];
                                view.getLocationOnScreen(location);
                                Rect rect = new Rect(editing.m);
                                // Moves the stored rectangle into screen coordinates. For example,
                                // (10,20,110,60) with the view at (0,300) becomes
                                // (10,320,110,360).
                                rect.offset(location[0], location[1]);
                                editing.c.notifyViewEntered(view, inputId.hashCode(), rect);
                            }
                            ((ReplyResult) result).success(null);
                            break;
                        }
                        default:
                            ((ReplyResult) result).notImplemented();
                            break;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Kind 5 routes the new surface output, kind 25 may advance the camera state, and every
        // other kind ignores the value.
        switch (kind) {
            case 5: {
                SurfaceOutput closeable = (SurfaceOutput) o;
                closeable.getClass();
                OutputProcessor processor = (OutputProcessor) ((CallbackHolder) this.target).target;
                // Once the processor has been released the output is closed immediately rather
                // than submitted, so it is not left open with no consumer.
                if (processor.released.get()) {
                    closeable.close();
                } else {
                    processor.submit(new TaskWrapper(5, processor, closeable), new SurfaceTask(closeable, 4));
                }
                return;
            }
            case 25: {
                Void ignored = (Void) o;
                CameraController host = (CameraController) this.target;
                // The state moves to CONFIGURED only when the camera is OPENED and the session
                // holder's status is 2. Any other combination leaves the state as it is.
                if (host.sessionHolder.status == 2 && host.state == CameraState.OPENED) {
                    ((CameraController) this.target).setState(CameraState.CONFIGURED);
                }
                return;
            }
            default: {
                Void ignored = (Void) o;
                return;
            }
        }
    }

    @Override
    public byte[] getBytes() {
        // Returns the stored array itself, so changes the caller makes to it are visible through
        // the PlaceHolder.
        return ((PlaceHolder) target).bytes;
    }

    @Override
    public String getTextValue() {
        return ((PlaceHolder) target).textValue;
    }

    @Override
    public ValueBundle getLinks() {
        LinkGroup group = ((PlaceHolder) target).linkGroup;
        if (group != null) {
            PlaceBoundsData first;
            PlaceBoundsData second;
            // Each bounds value that is present is wrapped in a new kind-7 handler, and each
            // absent one becomes null in the bundle.
            return new ValueBundle(group.firstValue, group.secondValue, group.thirdValue, group.fourthValue, group.fifthValue, (first = group.firstBounds) == null ? null : new ChannelHandler(first.value, 7), (second = group.secondBounds) != null ? new ChannelHandler(second.value, 7) : null);
        }
        return null;
    }

    @Override
    public int getType() {
        return ((PlaceHolder) target).type;
    }

    @Override
    public Object then(Task task) {
        // Task.getResult throws when the task failed, so a failed token task propagates out of
        // this continuation.
        TokenResult result = (TokenResult) task.getResult();
        // Looks up the authentication instance of the app named in the session before using the
        // token.
        FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.byName(((AuthSession) target).appName));
        String token = result.token;
        Checks.notEmpty(token);
        return auth.i(null, token);
    }

    @Override
    public String toString() {
        // Kind 2 delegates to the SizeRect. Kind 12 wraps target, so a target of "abc" prints
        // "[Result: <Value: abc>]".
        switch (kind) {
            case 2:
                return ((SizeRect) target).toString();
            case 12: {
                String value = "Value: " + target;
                return "[Result: <" + value + ">]";
            }
            default:
                return super.toString();
        }
    }

    @Override
    public Point[] getCorners() {
        // Returns the corner array itself rather than a copy.
        return ((PlaceHolder) target).corners;
    }

    @Override
    public SourceEntry getSource() {
        SourceData source = ((PlaceHolder) target).source;
        if (source != null) {
            // Copies the source's two values into a new SourceEntry, or returns null when none is
            // stored.
            return new SourceEntry(source.firstValue, source.secondValue);
        }
        return null;
    }

    @Override
    public LabeledValue getPhoneNumber() {
        PhoneNumberData number = ((PlaceHolder) target).phoneNumber;
        if (number != null) {
            // Passes a leading 0 to LabeledValue, where getUrl passes 1, and returns null when no
            // number is stored.
            return new LabeledValue(0, number.firstValue, number.secondValue);
        }
        return null;
    }
}
