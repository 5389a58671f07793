/*
 * A two-argument suspending block that reports a scan failure. invoke builds a fresh copy bound to
 * the given completion and runs it at once. invokeSuspend then sends the error's message and stack
 * trace to the reporter under the SCAN_ERROR code.
 */
package app.discovery;

import functions.BinaryFunction;

import tasks.TaskScope;

import android.util.Log;

import reporting.ScanReporter;

import support.Results;

import coroutine.Resumable;

import core.Done;

public final class ScanErrorReporterJob extends continuations.SuspendingBlock implements BinaryFunction {
    public final Throwable error;
    public final ScanReporter reporter;

    public ScanErrorReporterJob(ScanReporter reporter, Throwable error, Resumable completion) {
        super(2, completion);
        this.reporter = reporter;
        this.error = error;
    }

    @Override
    public final Resumable create(Resumable completion, Object obj) {
        // The copy shares this block's reporter and error, and the second argument is ignored.
        return new ScanErrorReporterJob(this.reporter, this.error, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScanErrorReporterJob) create((Resumable) completion, (TaskScope) scope)).invokeSuspend(Done.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result check runs first, so the report is sent only if it returns normally.
        Results.throwIfFailure(obj);
        ScanReporter scanReporter = this.reporter;
        Throwable error = this.error;
        // getMessage can be null for an error built without a message, and that null is passed on
        // as is.
        scanReporter.error("SCAN_ERROR", error.getMessage(), Log.getStackTraceString(error));
        return Done.VALUE;
    }
}
