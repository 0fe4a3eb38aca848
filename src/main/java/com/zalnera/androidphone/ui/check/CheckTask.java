/*
 * Submits an error report, tells the listener whether submission worked, and on success starts the
 * log collection units, whose results come back through a CheckCallback bound to this task.
 */
package com.zalnera.androidphone.ui.check;

import android.content.Context;

import com.zalnera.android.data.handler.ErrorReporter;
import com.zalnera.android.data.model.ErrorReport;

class CheckTask {
    /**
     * Report id from submit; -1 means failure and is also the initial value. CheckCallback later
     * sends it as the feedback id.
     */
    int status = -1;
    DiagnoseCallback callback;
    DiagnosticManager diagnose;
    CheckListener listener;
    ErrorReport info;

    public CheckTask(Context c, ErrorReport code, CheckListener listener) {
        this.callback = new CheckCallback(this);
        this.diagnose = DiagnosticManager.getInstance(c);
        this.listener = listener;
        this.info = code;
    }

    private void startChecks() {
        // Array order sets the order in which LogCollectTask runs the units.
        CheckUnit[] units = {CheckUnit.UNIT_COMMON, CheckUnit.UNIT_SERVER_RECOMMEND, CheckUnit.UNIT_SERVER_LIST,
                CheckUnit.UNIT_PLAYER, CheckUnit.UNIT_SDK};
        CancelFlag f = new CancelFlag();
        diagnose.runChecks(units, callback, f);
    }

    public void execute(){
        ErrorReporter rep = new ErrorReporter(info);
        status = rep.submit();
        if(status == -1){
            if(listener != null){
                listener.onCheckFinished(false);
            }
        }else{
            if(listener != null){
                listener.onCheckFinished(true);
            }
            startChecks();
        }
    }

}
