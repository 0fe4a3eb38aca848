// Stand-in for the TV-box remote-control SDK's client (a native library that talks to the box; it cannot be had).
// It plays one box: every call is answered at once through the callback, binds are kept by uuid, and
// every command sent to a bound box is recorded in `commands` ("<uuid> <cmd>") so a run can see what was asked.
package com.zalnera.remotecontrol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemoteControlClient {
    public static final int STATE_UNBOUND = 0;
    public static final int STATE_BOUND = 1;
    /** Error code for a command to a box that is not bound. */
    public static final int ERROR_NOT_BOUND = 1;

    public static final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

    private final Map<String, String> bound = new LinkedHashMap<String, String>();
    private RemoteCallback callback;

    public void setCallback(RemoteCallback callback) {
        this.callback = callback;
    }

    public void init(String uuid, String name, String platform, String osv, String sv) {
        callback.onNativeCallResponse("init", 0);
    }

    public void uninit() {
        bound.clear();
        callback.onNativeCallResponse("uninit", 0);
    }

    public void bind(String uuid, String name) {
        bound.put(uuid, name);
        callback.onNativeCallResponse("bind", 0);
        callback.onDeviceStateUpdate(uuid, name, STATE_BOUND);
    }

    /** Binds the box that a scanned code names. */
    public void bindExtra(String code) {
        bound.put(code, code);
        callback.onNativeCallResponse("bindExtra", 0);
        callback.onDeviceStateUpdate(code, code, STATE_BOUND);
    }

    public void unbind(String uuid, String name) {
        bound.remove(uuid);
        callback.onNativeCallResponse("unbind", 0);
        callback.onDeviceStateUpdate(uuid, name, STATE_UNBOUND);
    }

    public void unbindAll() {
        bound.clear();
        callback.onNativeCallResponse("unbindAll", 0);
    }

    public void sendCommand(String uuid, String cmd) {
        boolean ok = bound.containsKey(uuid);
        if (ok) {
            commands.add(uuid + " " + cmd);
        }
        callback.onNativeCallResponse("sendcommand", ok ? 0 : ERROR_NOT_BOUND);
        callback.onCommandResponse(uuid, cmd, ok ? 0 : ERROR_NOT_BOUND);
    }
}
