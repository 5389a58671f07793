/*
 * Holds the suspended state of the local network scan in MainActivity. invokeSuspend stores the
 * resumed result and re-enters MainActivity.scanLocalNetwork with this frame, passing zero and
 * false for the other arguments.
 */
package app.discovery;

import java.util.concurrent.ConcurrentHashMap;

import org.normerex.manager.MainActivity;

public final class ActivityScanContinuation extends continuations.SuspendFrame {
    public Object L$0;
    public ConcurrentHashMap L$1;
    public int I$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final MainActivity this$0;

    public ActivityScanContinuation(MainActivity mainActivity, continuations.SuspendFrame completion) {
        super(completion);
        this.this$0 = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits of label, so label 1 becomes
        // Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.scanLocalNetwork(this.this$0, 0, 0, false, this);
    }
}
