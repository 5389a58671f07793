/*
 * A two-argument suspending block that hands a finished services array to the reporter. invoke
 * makes a copy bound to the given completion and runs it immediately. invokeSuspend sends the
 * array, serialized with toString, as the success payload.
 */
package app.discovery;

import functions.BinaryFunction;

import tasks.TaskScope;

import org.json.JSONArray;

import reporting.ScanReporter;

import support.Results;

import coroutine.Resumable;

import core.Done;

public final class ServicesUploadJob extends continuations.SuspendingBlock implements BinaryFunction {
    public final ScanReporter reporter;
    public final JSONArray services;

    public ServicesUploadJob(ScanReporter reporter, JSONArray services, Resumable completion) {
        super(2, completion);
        this.reporter = reporter;
        this.services = services;
    }

    @Override
    public final Resumable create(Resumable completion, Object obj) {
        return new ServicesUploadJob(this.reporter, this.services, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ServicesUploadJob) create((Resumable) completion, (TaskScope) scope)).invokeSuspend(Done.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwIfFailure(obj);
        this.reporter.success(this.services.toString());
        return Done.VALUE;
    }
}
