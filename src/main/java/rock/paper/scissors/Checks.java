package rock.paper.scissors;

import android.content.Context;
import android.util.TypedValue;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Static helpers: Kotlin's null/equality intrinsics, the coroutine builders, and view, JSON and
 * text helpers, grouped in the sections below.
 */
public final class Checks {
    private Checks() {
    }

    // --- intrinsics ---

    public static void checkNotNull(Object value) {
        // Throws with no message, unlike the named overloads below.
        if (value == null) throw new NullPointerException();
    }

    public static void checkNotNull(Object value, String name) {
        // The name is the whole exception message, as Checks.check uses it.
        Intrinsics.checkNotNull(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Same check as checkNotNullParameter, under another name, as are the two below.
     */
    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Same check as checkNotNullExpressionValue, as is the next one.
     */
    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal. A non-null a decides through its own equals, so the argument order
        // matters when equals is not symmetric.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean checkAreEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static void throwUninitialized(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static void throwUninitializedPropertyAccessException(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    // --- coroutines ---

    private static final int DEFAULT_CONTEXT = 1;
    /**
     * Bit values of the mask; both set means launch(scope, block) with every default.
     */
    private static final int DEFAULT_START = 2;

    /**
     * kotlinx's launch with Kotlin's default-argument mask: bit 1 drops the context argument, bit 2
     * the start mode (an ordinal of CoroutineStart).
     */
    public static Job launch(Object scope, CoroutineContext context, int start, Object block, int mask) {
        // A null context counts as omitted even when bit 1 is clear.
        CoroutineContext ctx = (mask & DEFAULT_CONTEXT) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        // start is read only when bit 2 is clear; an ordinal outside CoroutineStart's range throws
        // ArrayIndexOutOfBoundsException.
        CoroutineStart mode = (mask & DEFAULT_START) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(toScope(scope), ctx, mode, suspendBlock(block));
    }

    public static Job launchWith(Object scope, CoroutineContext context, int start, Object block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    public static Job runAction(Object scope, CoroutineContext context, int start, Object block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    /** A scope over context with its own SupervisorJob, as kotlinx's MainScope builds it. */
    public static TaskScope scopeOf(CoroutineContext context) {
        // Elements of context win over the SupervisorJob for the same key, so a Job inside context
        // replaces it. Without one, a failing child cancels neither the scope nor its siblings.
        return new TaskScope(SupervisorKt.SupervisorJob(null).plus(context));
    }

    /** kotlinx's Channel(capacity, onBufferOverflow), as an EventChannel. */
    @SuppressWarnings("unchecked")
    public static <T> T createChannel(int capacity, OverflowPolicy policy, int mask) {
        // A null policy or mask bit 2 gives SUSPEND. capacity is always used as given.
        BufferOverflow overflow = (mask & 2) != 0 || policy == null ? BufferOverflow.SUSPEND : policy.overflow;
        return (T) new EventChannel(ChannelKt.Channel(capacity, overflow, null));
    }

    /** Collects upstream into target in scope under started, as kotlinx's stateIn does. */
    @SuppressWarnings("unchecked")
    public static Job launchCollector(CoroutineScope scope, Flow<?> upstream, CoroutineContext context,
            kotlinx.coroutines.flow.MutableSharedFlow<?> target, SharingStarted started, Object initialValue) {
        return FlowTypesKt.launchSharing(scope, context, (Flow<Object>) upstream,
                (kotlinx.coroutines.flow.MutableSharedFlow<Object>) target, started, initialValue);
    }

    /** The flow a StateStore collector reads. */
    @SuppressWarnings("unchecked")
    public static ChannelReceiver receiverOf(Object flow) {
        return new ChannelReceiver((Flow<Object>) flow);
    }

    /** The channel's elements as a flow, each received once. */
    public static Subscription subscribeTo(EventChannel channel) {
        return new Subscription.OfFlow(FlowKt.receiveAsFlow(channel.channel));
    }

    /** kotlinx's coroutineScope: runs block in a child scope and returns or suspends. */
    @SuppressWarnings("unchecked")
    public static Object startUninterceptedOrReturn(Object block, Continuation<?> completion) {
        return CoroutineScopeKt.coroutineScope(
                (Function2<? super CoroutineScope, ? super Continuation<? super Object>, ?>) suspendBlock(block),
                (Continuation<? super Object>) completion);
    }

    /** Resumes continuation with result through its dispatcher, checking for cancellation. */
    @SuppressWarnings("unchecked")
    public static void resumeCancellableWith(Continuation<?> continuation, Object result, Object onCancellation) {
        // onCancellation is not passed on; only the continuation and result reach kotlinx.
        DispatchedContinuationKt.resumeCancellableWith((Continuation<Object>) continuation, result);
    }

    /** Cancels the job of context with cause. */
    public static void resumeWithException(CoroutineContext context, Throwable cause) {
        CancellationException cancellation;
        // A CancellationException is used as it is, so its message and type are kept.
        if (cause instanceof CancellationException) {
            cancellation = (CancellationException) cause;
        } else {
            // Other causes are wrapped so the job is cancelled with them. The original stays
            // reachable through getCause, and a null message stays null.
            cancellation = new CancellationException(cause.getMessage());
            cancellation.initCause(cause);
        }
        JobKt.cancel(context, cancellation);
    }

    /**
     * The returned state must be handed to restoreThreadContext with the same context once the
     * block ends.
     */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }

    /** Hands an uncaught coroutine exception to the context's handler or the thread's. */
    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }

    public static Object beforeCheckcastToFunctionOfArity(int arity, Object function) {
        // Arguments come in the opposite order to TypeIntrinsics; a wrong arity throws
        // ClassCastException.
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    /** Checks that function can be cast to a function of arity arguments. */
    public static Object checkSize(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    /** The marker a failed match condition gives. */
    public static final BracketedString defaultValue = new BracketedString("CONDITION_FALSE");

    private static CoroutineScope toScope(Object scope) {
        // A scope is used as it is. A bare context gets a new scope, which adds a Job when the
        // context has none.
        if (scope instanceof CoroutineScope) return (CoroutineScope) scope;
        if (scope instanceof CoroutineContext) return CoroutineScopeKt.CoroutineScope((CoroutineContext) scope);
        throw new IllegalArgumentException("Not a coroutine scope: " + scope);
    }

    /**
     * A block as kotlinx starts it: the Java blocks cast the continuation they are invoked with to
     * ResumeContinuation, so they get kotlinx's continuation as one.
     */
    @SuppressWarnings("unchecked")
    private static Function2<CoroutineScope, Continuation<? super Unit>, Object> suspendBlock(Object block) {
        Function2<Object, Object, Object> f = (Function2<Object, Object, Object>) block;
        // The receiver passes through unchanged; only the continuation is wrapped.
        return (receiver, continuation) -> f.invoke(receiver, ContinuationAdapter.of(continuation));
    }

    // --- views ---

    /** dp to whole pixels for the context's display, rounded. */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 1dp at density 2.625 is 2.625px, giving 3.
        return Math.round(dpToPxFloat(context, dp));
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Stroke widths: at least one pixel, so thin lines never vanish. */
    public static int dpStroke(Context context, float dp) {
        // 0.25dp at density 1 rounds to 0, so it is raised to 1.
        return Math.max(1, dpToPx(context, dp));
    }

    public static float dpToPxFloat(Context context, float dp) {
        // dp times display density, unrounded: 16dp at density 2.0 is 32.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToFloat(Context context, float dp) {
        return dpToPxFloat(context, dp);
    }

    /** Text size of the progress bars' labels: 11sp in pixels. */
    public static float progressTextSize(Context context) {
        // sp also follows the user's font scale: density 2.0 and font scale 1.0 give 22.0px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, context.getResources().getDisplayMetrics());
    }

    public static int screenWidth() {
        // Measured through the app context, not a particular window's context.
        return appContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** The plug-in's application context. */
    public static Context appContext() {
        return AppGlobals.context();
    }

    public static Context getAppContext() {
        return appContext();
    }

    public static Context requireContext() {
        return appContext();
    }

    // --- json ---

    /** The type raw&lt;args&gt; (raw itself when there are none), for a JSON adapter lookup. */
    public static TypeRef typeOf(Class<?> raw, java.lang.reflect.Type... args) {
        // Without args the raw class is the type itself, not a parameterized type with no
        // arguments.
        return new TypeRef(args.length == 0 ? raw : com.squareup.moshi.Types.newParameterizedType(raw, args));
    }

    /** Compares a char with a char code, as Kotlin's compare(Char, Int). */
    public static int compareChars(char c, int code) {
        // Negative, zero or positive: 'a' against 97 gives 0.
        return Integer.compare(c, code);
    }

    public static String trimIndent(String text) {
        // Removes the common minimal indent and drops a blank first and last line.
        return kotlin.text.StringsKt.trimIndent(text);
    }

    // --- network ---
    /** The text with leading and trailing whitespace removed (Kotlin's trim). */
    public static String trimRaw(String raw) {
        // Kotlin's trim cuts every Char.isWhitespace character, which differs from String.trim,
        // which cuts only characters up to U+0020.
        return kotlin.text.StringsKt.trim((CharSequence) raw).toString();
    }


    // --- menu ---

    /** The upstream of a sharing and the context it runs in (none of its own). */
    @SuppressWarnings("unchecked")
    public static FlowPair pairOf(Object flow) {
        return new FlowPair((Flow<Object>) flow, EmptyCoroutineContext.INSTANCE);
    }

    /** Requires value for the check of the given type; null throws. */
    public static void check(CheckType type, Object value) {
        // A null value throws NullPointerException whose message is the type's name, e.g.
        // "SAVE_GAME".
        checkNotNull(value, type.name());
    }

    // --- launch ---

    /** Starts block in scope like launch (used for work handed to the native bridge). */
    public static Job install(Object scope, CoroutineContext context, int start, Object block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    /** Lower-case hex digits by value. */
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();

    /** Kotlin's closeFinally: closes, adding a close failure to cause when there is one. */
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) throws java.io.IOException {
        // A null closeable is not an error; there is nothing to close.
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            // With no earlier failure, a close failure propagates to the caller.
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            // With an earlier failure, the close failure is kept as suppressed on cause and not
            // thrown. cause is left for the caller to throw.
            cause.addSuppressed(closeError);
        }
    }
}
