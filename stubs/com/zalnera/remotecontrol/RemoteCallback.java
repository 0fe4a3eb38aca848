// Stand-in for the TV-box remote-control SDK's callback interface (the SDK, a native library, cannot be had).
package com.zalnera.remotecontrol;

public interface RemoteCallback {
    void onCommandResponse(String uuid, String cmd, int error);

    void onDeviceStateUpdate(String uuid, String name, int state);

    void onNativeCallResponse(String name, int error);
}
