/*
 * Runs on the UI thread and chooses the callback. A null result, from no response or unparseable
 * JSON, fails with a fixed message. Status 1 succeeds with the output of the subclass's
 * parseResponse, and any other status fails with the server's message.
 */
package com.zalnera.vas.gamecenter.update;

class ResultDispatcher implements Runnable {
    private final ApiResult result;
    private final ResponseCallback callback;
    final RequestTask task;
    
    ResultDispatcher(RequestTask task, ApiResult result, ResponseCallback callback) {
        this.task = task;
        this.result = result;
        this.callback = callback;
    }

    public void run() {
        if (this.result == null) {
            callback.onFailure("获取数据失败");
        } else if (this.result.getStatus() == 1) {
            Object response = this.task.request.parseResponse(this.result.getResult());
            this.callback.onSuccess(response);
        } else {
            callback.onFailure(this.result.getMessage());
        }
    }
}
