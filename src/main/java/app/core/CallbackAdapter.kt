/*
 * Adapts one target object to many callback interfaces: camera image readers, Play services task
 * listeners, a platform method channel, a message reply and future completers. The integer kind,
 * fixed at construction, selects the behaviour for each call. Every callback casts target to the
 * type its kind expects, so a mismatched kind and target pair fails with ClassCastException only
 * when that callback fires. Task completions become Outcome values, with successful results mapped
 * and failures taken from TaskFailures or ErrorMapper, and are handed to a ResultCallback or
 * ResponseCallback. The adapter keeps no mutable state of its own; shared state such as the
 * PendingImageReader counter lives in the target.
 */
package app.core

import support.Container
import support.ErrorMapper
import support.Failures
import support.InlineExecutor
import support.LogGate
import support.ResultMapper

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import android.util.Log

import androidx.camera.core.impl.ImageReaderProxy
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.weevendor.weevendor.MainActivity

import auth.ActionCodeOutcome
import auth.AuthOutcome
import auth.EmailActionInfo
import auth.SignInMethodList
import app.channel.CallHandler
import app.channel.CallRequest as ChannelCall
import app.channel.CallResult as ChannelResult
import channels.MessageReply
import collections.ByteArrays
import collections.EmptyList
import collections.Lists
import components.InstanceFactory
import app.concurrent.PendingResult as AsyncValue
import credentials.CredentialHandler
import credentials.CredentialStateHandler
import format.ByteFormatter
import functions.ValueConsumer
import app.future.AsyncTransform as FutureFunction
import app.future.FutureUtils as Futures
import handlers.ErrorHandler
import handlers.SuccessHandler
import handlers.ValueHandler
import keys.KeyEventResponder
import messages.ActionCodeData
import messages.ActionCodeResponse
import messages.ActionOperation
import messages.AuthError
import messages.ResponseCallback
import messages.ResultCallback
import outcomes.Done
import outcomes.Outcome
import app.text.ReplyResult as ResultReply
import processing.DeferredSurface
import processing.OutputSpec
import processing.OutputSurface
import processing.RotatableOutput
import app.concurrent.PendingResult as Completer
import resolve.CompleterResolver
import session.ClosableSession
import strings.TextChecks

import java.io.File
import java.security.MessageDigest

import org.json.JSONException
import org.json.JSONObject

// One callback object shared by many call sites; `kind` selects the behaviour and `target` holds the wrapped value.
class CallbackAdapter(val target: Any,
                      val kind: Int
) : ResultConsumer, ImageReaderProxy.OnImageAvailableListener, CompleterResolver, FutureFunction, CallHandler,
    OnCompleteListener<Any?>, OnSuccessListener<Any?>, OnFailureListener, InstanceFactory, MessageReply {
    /**
     * Kind 1 records and queues the new image. Every other kind treats target as a CaptureNode,
     * where an image arriving on this reader is not expected and is either discarded or reported
     * as an error.
     */
    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        when (kind) {
            1 -> {
                val reader = target as PendingImageReader
                // The counter is incremented under the reader's own lock so it cannot interleave
                // with other code holding that lock; the enqueue happens after the lock is
                // released.
                synchronized(reader.lock) {
                    reader.availableCount++
                }
                reader.enqueue(imageReader)
            }
            else -> {
                // This bare cast fails fast on a wrong target and smart-casts target to
                // CaptureNode for the rest of the branch.
                target as CaptureNode
                try {
                    // acquireLatestImage returns null when no image is ready; both that case and
                    // an IllegalStateException are sent as capture errors.
                    val latestImage: AutoCloseable? = imageReader.acquireLatestImage()
                    if (latestImage != null) {
                        LogGate.check()
                        CameraLog.log(
                            "CaptureNode",
                            "Discarding ImageProxy which was inadvertently acquired: $latestImage"
                        )
                        // Closing the discarded image releases its buffer back to the reader.
                        latestImage.close()
                    } else {
                        // A null image produces an error with no cause, while the catch below
                        // attaches the IllegalStateException as the cause.
                        target.sendCaptureError(CaptureError("Failed to acquire latest image", null))
                        LogGate.check()
                    }
                } catch (e: IllegalStateException) {
                    target.sendCaptureError(CaptureError("Failed to acquire latest image", e))
                    LogGate.check()
                }
            }
        }
    }

    /**
     * The input is ignored; the result is always the future held by the FutureHolder target.
     */
    override fun apply(obj: Any?): AsyncValue {
        return (target as FutureHolder).future
    }

    /**
     * The container is ignored and the wrapped target is returned unchanged.
     */
    override fun getSource(container: Container): Any {
        return target
    }

    /**
     * The target must itself be a ResultConsumer, and the listener is passed to it unchanged.
     */
    override fun forward(listener: ChangeListener) {
        (target as ResultConsumer).forward(listener)
    }

    /**
     * For each output, the rotation relative to its spec is normalised to 0..359 and negated for
     * mirrored outputs. For example, state 0 and spec 90 give -90, which becomes 270, or 90 if the
     * output is mirrored.
     */
    fun applyRotation(state: RotationState) {
        val outputs = target as Map<*, *>
        for (entry in outputs.entries) {
            var relative = state.rotationDegrees - (entry.key as OutputSpec).rotationDegrees
            if ((entry.key as OutputSpec).mirrored) {
                relative *= -1
            }
            // Kotlin's % keeps the sign of the dividend, so -90 % 360 is -90; adding 360 and
            // taking % again maps every input into 0..359.
            val degrees = (relative % 360 + 360) % 360
            (entry.value as RotatableOutput).setRotation(degrees, -1)
        }
    }

    /**
     * Kinds 9 and 11 only close their target. Every other kind converts the task into an Outcome
     * and passes it to the target callback exactly once.
     */
    override fun onComplete(task: Task<Any?>) {
        val unit = Done.INSTANCE
        when (kind) {
            9 -> {
                val session: ClosableSession = target as ClosableSession
                // The session is closed whether the task succeeded or failed, and its result is
                // never read.
                session.close()
                return
            }
            11 -> {
                val listener: ChangeListener = target as ChangeListener
                listener.close()
                return
            }

            21 -> {
                val callback: ResultCallback = target as ResultCallback
                val outcome = when {
                    task.isSuccessful -> {
                        val methods = (task.getResult() as SignInMethodList).methods
                        // A null method list becomes the shared empty list, so the callback always
                        // receives a list on success.
                        val list: Any = if (methods != null) Lists.copyOf(methods) else EmptyList.INSTANCE
                        Outcome(list)
                    }
                    else -> Outcome(TaskFailures.failureOf(task))
                }
                callback.invoke(outcome)
                return
            }
            22 -> {
                val callback: ResultCallback = target as ResultCallback
                val outcome = when {
                    task.isSuccessful() -> {
                        val codeResult = task.getResult() as ActionCodeOutcome
                        val operationCode = codeResult.operation
                        // Codes not listed here, such as 3, map to UNKNOWN.
                        val operation = when (operationCode) {
                            0 -> ActionOperation.PASSWORD_RESET
                            1 -> ActionOperation.VERIFY_EMAIL
                            2 -> ActionOperation.RECOVER_EMAIL
                            4 -> ActionOperation.EMAIL_SIGN_IN
                            5 -> ActionOperation.VERIFY_AND_CHANGE_EMAIL
                            6 -> ActionOperation.REVERT_SECOND_FACTOR_ADDITION
                            else -> ActionOperation.UNKNOWN
                        }
                        val info = codeResult.info
                        // Codes 0 and 1 with non-null info give the email and type 2. Any other
                        // code except 2 and 5 gives a null email and type 3, so code 4, or code 0
                        // with null info, becomes ActionCodeData(null, 3). Codes 2 and 5 read both
                        // fields from info.
                        val data = when {
                            info != null && (operationCode == 1 || operationCode == 0) -> ActionCodeData(info.email(), 2)
                            operationCode != 2 && operationCode != 5 -> ActionCodeData(null, 3)
                            else -> {
                                val emailInfo = info as EmailActionInfo
                                ActionCodeData(emailInfo.email, emailInfo.type)
                            }
                        }

                        Outcome(ActionCodeResponse(operation, data))
                    }
                    else -> Outcome(TaskFailures.failureOf(task))
                }
                callback.invoke(outcome)
                return
            }

            23 -> {
                val callback: ResultCallback = target as ResultCallback
                val outcome = when {
                    // A null result is replaced by an empty string, so success always carries a
                    // non-null String.
                    task.isSuccessful() ->
                        Outcome(task.getResult() as String? ?: "")
                    else -> Outcome(TaskFailures.failureOf(task))
                }
                callback.invoke(outcome)
                return
            }
            24 -> {
                val callback: ResultCallback = target as ResultCallback
                val outcome = when {
                    task.isSuccessful() -> Outcome(
                        ResultMapper.toMessage(task.getResult() as AuthOutcome)
                    )
                    else -> Outcome(TaskFailures.failureOf(task))
                }
                callback.invoke(outcome)
                return
            }
            25 -> {
                val callback: ResponseCallback = target as ResponseCallback
                // Kind 25 differs from 24 and 26 only in its failure path, which turns one
                // provider-unlinking message into a named error code.
                if (task.isSuccessful) {
                    callback.invoke(Outcome(ResultMapper.toMessage(task.getResult() as AuthOutcome)))
                } else {
                    val exception = task.getException()
                    if (exception != null) {
                        val message = exception.message
                        // The message is matched by containment, so text around the sentence still
                        // matches.
                        if (message != null && TextChecks.containsText(
                                message,
                                "User was not linked to an account with the given provider."
                            )
                        ) {
                            val failure = Failures.of(
                                AuthError(
                                    "NO_SUCH_PROVIDER",
                                    "User was not linked to an account with the given provider.",
                                    null
                                )
                            )
                            callback.invoke(Outcome(failure))
                            return
                        }
                    }
                    // This also runs when the exception is null or its message is null, with
                    // whatever exception the task reported passed to ErrorMapper.
                    callback.invoke(Outcome(Failures.of(ErrorMapper.map(exception))))
                }
                return
            }
            26 -> {
                val callback: ResponseCallback = target as ResponseCallback
                val outcome = when {
                    task.isSuccessful -> Outcome(ResultMapper.toMessage(task.getResult() as AuthOutcome))
                    else -> Outcome(TaskFailures.failureOf(task))
                }
                callback.invoke(outcome)
                return
            }
            27 -> {
                val callback: ResultCallback = target as ResultCallback
                val outcome = when {
                    // Success carries only Done.INSTANCE, since the task's result is not used.
                    task.isSuccessful -> Outcome(unit)
                    else -> Outcome(TaskFailures.failureOf(task))
                }
                callback.invoke(outcome)
                return

            }
            28 -> {
                val callback: ResponseCallback = target as ResponseCallback
                val outcome = when {
                    task.isSuccessful() -> Outcome(ResultMapper.toMessage(task.getResult() as AuthOutcome))
                    else -> Outcome(TaskFailures.failureOf(task))
                }
                callback.invoke(outcome)
                return
            }
            else -> {
                // Unlisted kinds expect a ResponseCallback target and report bare completion, like
                // kind 27.
                val callback: ResponseCallback = target as ResponseCallback
                val outcome = when {
                    task.isSuccessful -> Outcome(unit)
                    else -> Outcome(TaskFailures.failureOf(task))
                }
                callback.invoke(outcome)
                return
            }
        }
    }

    /**
     * When localizedMessage is null, toString is used, so the handler always receives a non-null
     * string.
     */
    override fun onFailure(e: Exception) {
        val handler: ErrorHandler = target as ErrorHandler
        val localizedMessage = e.localizedMessage
        handler.invoke(localizedMessage ?: e.toString())
    }

    /**
     * Two method names are served. Every other name is answered with notImplemented, and each call
     * gets exactly one reply.
     */
    override fun onMethodCall(methodCall: ChannelCall, result: ChannelResult) {
        val mainActivity: MainActivity = target as MainActivity
        val method = methodCall.method

        if (method == "signatureSha256") {
            var sha256: String? = null
            // Any exception while reading the package info or hashing leaves sha256 null, and the
            // caller receives null as a success value instead of an error.
            try {
                val signatures: Array<Signature>?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From API 28, signers come from SigningInfo; earlier versions use the
                    // GET_SIGNATURES field.
                    val signingInfo: SigningInfo? = mainActivity.packageManager.getPackageInfo(mainActivity.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo

                    signatures = if (signingInfo != null) {
                        signingInfo.apkContentsSigners
                    } else {
                        null
                    }
                } else {
                    signatures = mainActivity.packageManager.getPackageInfo(mainActivity.packageName, PackageManager.GET_SIGNATURES).signatures
                }

                // Only the first signer is hashed; a null or empty array yields a null reply.
                val signature = if (signatures != null) { if (signatures.isEmpty()) null else signatures[0] } else null

                if (signature != null) {
                    // The SHA-256 hash is taken over the certificate's encoded bytes.
                    val digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())

                    // The digest bytes are joined with an empty separator, each formatted by
                    // ByteFormatter.
                    sha256 = ByteArrays.join(digest, "", ByteFormatter(2), 30)
                }
            } catch (unused: Exception) {
            }
            (result as ResultReply).success(sha256)
        } else if (method == "installApk") {
            // A missing or null path argument is answered with an error coded "args" before
            // anything is attempted.
            val path = methodCall.argument("path") as String?
            if (path == null) {
                (result as ResultReply).error("args", "path is required", null)
            } else {
                try {
                    // Any exception from installApk is returned as an error coded "install"
                    // carrying its message; otherwise the reply is true.
                    mainActivity.installApk(File(path))
                    (result as ResultReply).success(true)
                } catch (e: Exception) {
                    (result as ResultReply).error("install", e.message, null)
                }
            }
        } else {
            (result as ResultReply).notImplemented()
        }
    }

    /**
     * Each kind passes the success value unchanged to a handler of a different type. Kinds 17 and
     * 18 hand the target and value to static helpers on CredentialProviderPlayServicesImpl.
     */
    public override fun onSuccess(obj: Any?) {
        when (kind) {
            10 -> (target as SuccessHandler).invoke(obj)
            12 -> (target as ValueHandler).invoke(obj)
            17 -> CredentialProviderPlayServicesImpl.`$r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc`(
                target as CredentialHandler,
                obj
            )
            18 -> CredentialProviderPlayServicesImpl.`$r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y`(
                target as CredentialStateHandler,
                obj
            )
            19 -> (target as ValueConsumer).invoke(obj)

            else -> (target as ValueConsumer).invoke(obj)
        }
    }

    /**
     * The target is another CallbackAdapter whose own target is the KeyEventResponder. A null or
     * unreadable message reports the event as not handled.
     */
    override fun onMessage(obj: Any?) {
        val adapter = target as CallbackAdapter
        var handled = false
        if (obj != null) {
            try {
                // getBoolean throws JSONException when the key is missing or not boolean; the
                // error is logged and handled stays false.
                handled = (obj as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }
        (adapter.target as KeyEventResponder).onHandled(handled)
    }

    /**
     * Each kind stores or links the completer and returns a label string describing the future.
     */
    override fun onFutureSet(completer: Completer): Any {
        when (kind) {
            4 -> {
                val surface = target as DeferredSurface
                // The surface keeps the completer so that it can complete the future later.
                surface.completer = completer
                return "SettableFuture hashCode: " + surface.hashCode()
            }
            3 -> {
                val future = target as AsyncValue
                // The completer is linked to the wrapped future on the inline executor, and the
                // returned label names it non-cancellation-propagating.
                Futures.propagate(false, future, completer, InlineExecutor.get())

                return "nonCancellationPropagating[$future]"
            }
            else -> {
                val output = target as OutputSurface
                // The output keeps the completer to finish its close future later.
                output.closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }
}
