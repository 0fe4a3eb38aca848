/*
 * Bridges intents and broadcasts to a RemoteControlClient that onCreate creates with this service
 * as its callback. Callers start the service with ACTION_CMD, an int KEY_CMD_* value under "key"
 * and a Bundle of arguments under "value", and onStart maps that key to one client call. Results
 * come back through the RemoteCallback methods, each of which packs its fields into a Bundle and
 * sends an ACTION_CALLBACK broadcast whose "key" holds a KEY_CALLBACK_* code. onBind returns null,
 * so commands arrive only as start intents, and onDestroy uninitialises the client.
 */
package com.zalnera.remotecontrol;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.zalnera.android.data.common.CommonLogger;

public class RemoteClientService extends Service implements RemoteCallback {
    public final static String ACTION_CALLBACK = "com.zalnera.remotecontrol.RemoteClientService.ACTION_CALLBACK";
    public final static String EXTRA_KEY = "key";
    public final static String EXTRA_VALUE = "value";
    
    /**
     * Callback keys fall between REMOTE_BEGIN (141) and REMOTE_END (160); REMOTE_BEGIN has the
     * same value as DEVICE_CHANGED.
     */
    public final static int KEY_CALLBACK_REMOTE_BEGIN = 141;
    public final static int KEY_CALLBACK_DEVICE_CHANGED = 141;
    public final static int KEY_CALLBACK_COMMAND_RESPONSE = 142;
    
    public final static int KEY_CALLBACK_INIT = 143;
    public final static int KEY_CALLBACK_UNINIT = 144;
    public final static int KEY_CALLBACK_BIND = 145;
    public final static int KEY_CALLBACK_UNBIND = 146;
    public final static int KEY_CALLBACK_UNBIND_ALL = 147;
    public final static int KEY_CALLBACK_BIND_EXTRA = 148;
    public final static int KEY_CALLBACK_SEND_COMMAND = 149;
    
    public final static int KEY_CALLBACK_REMOTE_END = 160;
    
    public final static String ACTION_CMD = "com.zalnera.remotecontrol.RemoteClientService.ACTION_CMD";
    
    /**
     * Command keys that onStart reads from the "key" extra; each one selects one
     * RemoteControlClient call.
     */
    public final static int KEY_CMD_INIT = 1;
    public final static int KEY_CMD_UNINIT = 2;
    public final static int KEY_CMD_BIND = 3;
    public final static int KEY_CMD_UNBIND = 4;
    public final static int KEY_CMD_UNBIND_ALL = 5;
    public final static int KEY_CMD_BIND_EXTRA = 6;
    public final static int KEY_CMD_SEND_COMMAND = 7;
    
    /**
     * Set in onCreate; onStart and onDestroy check it for null before use.
     */
    private RemoteControlClient client = null;
    private boolean active = false;
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives bindService callers no binder, so the service is driven only
        // through startService.
        return null;
    }

    @Override
    public void onCommandResponse(String uuid, String cmd, int error) {
        CommonLogger.log("RemoteClientSdk_app", "RemoteClientService onCommandResponse uuid="+uuid+" cmd="+cmd+" error="+error);
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("cmd", cmd);
        bundle.putInt("error", error);
        Intent intent = new Intent(ACTION_CALLBACK);
        // Command responses use key 142, with uuid, cmd and error in the bundle.
        intent.putExtra(EXTRA_KEY, KEY_CALLBACK_COMMAND_RESPONSE);
        intent.putExtra(EXTRA_VALUE, bundle);
        sendBroadcast(intent);
    }
    
    @Override
    public void onCreate() {
        // Enables CommonLogger output before this service logs its first line.
        CommonLogger.enabled = true;
        CommonLogger.log("RemoteClientSdk_app", "RemoteClientService oncreate");
        super.onCreate();
        client = new RemoteControlClient();
        // Registers this service so client results arrive at the RemoteCallback methods in this
        // class.
        client.setCallback(this);
    }
    
    @Override
    public void onDestroy() {
        CommonLogger.log("RemoteClientSdk_app", "RemoteClientService onDestroy");
        super.onDestroy();
        // uninit is called on destroy even if no KEY_CMD_UNINIT command was ever received.
        if (client != null)
            client.uninit();
    }

    @Override
    public void onDeviceStateUpdate(String uuid, String name, int state) {
        CommonLogger.log("RemoteClientSdk_app", "RemoteClientService onDeviceStateUpdate uuid="+uuid+" name="+name+" state="+state);
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("name", name);
        bundle.putInt("state", state);
        Intent intent = new Intent(ACTION_CALLBACK);
        // Device state changes use key 141, with uuid, name and state in the bundle.
        intent.putExtra(EXTRA_KEY, KEY_CALLBACK_DEVICE_CHANGED);
        intent.putExtra(EXTRA_VALUE, bundle);
        sendBroadcast(intent);
    }

    @Override
    public void onNativeCallResponse(String name, int error) {
        CommonLogger.log("RemoteClientSdk_app", "onNativeCallResponse name="+name+" error="+error);
        Bundle bundle = new Bundle();
        // The call name selects the callback key; an unmatched name keeps 0, outside 141–160, and
        // is still broadcast. For example, "unbindAll" gives 147, with only the error in the
        // bundle.
        int key = 0;
        if (name.equals("init")) {
            key = KEY_CALLBACK_INIT;
        }
        else if (name.equals("uninit")) {
            key = KEY_CALLBACK_UNINIT;
        }
        else if (name.equals("bind")) {
            key = KEY_CALLBACK_BIND; 
        }
        else if (name.equals("bindExtra")) {
            key = KEY_CALLBACK_BIND_EXTRA;
        }
        else if (name.equals("unbind")) {
            key = KEY_CALLBACK_UNBIND;
        }
        else if (name.equals("unbindAll")) {
            key = KEY_CALLBACK_UNBIND_ALL;
        }
        else if (name.equals("sendcommand")) {
            key = KEY_CALLBACK_SEND_COMMAND;
        }
        
        bundle.putInt("error", error);
        Intent intent = new Intent(ACTION_CALLBACK);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_VALUE, bundle);
        sendBroadcast(intent);
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A restarted service may receive a null intent; it is skipped, as is any action other
        // than ACTION_CMD.
        if (client != null && intent != null) {
            if (ACTION_CMD.equals(intent.getAction())) {
                // A missing key reads as -1, which matches no case, so the intent is ignored.
                int key = intent.getIntExtra(EXTRA_KEY, -1);
                // The cases that read arguments need this Bundle; only UNINIT and UNBIND_ALL work
                // without it.
                Bundle bundle = intent.getBundleExtra(EXTRA_VALUE);
                switch (key) {
                    case KEY_CMD_INIT:
                        client.init(bundle.getString("uuid"), bundle.getString("name"),
                                bundle.getString("platform"), bundle.getString("osv"), bundle.getString("sv"));
                        break;

                    case KEY_CMD_UNINIT:
                        client.uninit();
                        break;

                    case KEY_CMD_BIND:
                        client.bind(bundle.getString("uuid"), bundle.getString("name"));
                        break;
                        
                    case KEY_CMD_UNBIND:
                        client.unbind(bundle.getString("uuid"), bundle.getString("name"));
                        break;
                        
                    case KEY_CMD_UNBIND_ALL:
                        client.unbindAll();
                        break;
                        
                    case KEY_CMD_BIND_EXTRA:
                        // bindExtra takes only a "code" string, whereas bind and unbind take uuid
                        // and name.
                        client.bindExtra(bundle.getString("code"));
                        break;
                        
                    case KEY_CMD_SEND_COMMAND:
                        client.sendCommand(bundle.getString("uuid"), bundle.getString("cmd"));
                        break;
                }
            }
        }
    }
}
