/*
 * Handles the result message of a comment delete on the Handler's thread. It collapses the item,
 * notifies the reply listener on success, and shows a toast in either case before dismissing the
 * progress dialog.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

class CommentDeleteHandler extends Handler{

    final CommentItemView view;
    
    CommentDeleteHandler(CommentItemView view){
        this.view = view;
    }
    
    @Override
    public void handleMessage(Message msg){
        // 删除评论的返回结果，0 表示成功
        view.expanded = false;
        if(msg.what == 0){
            if(view.replyListener != null){
                view.replyListener.onVideoDeselected(view.comment);
            }
            Toast.makeText(view.getContext(), R.string.delete_ok, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(view.getContext(), R.string.delete_error, Toast.LENGTH_LONG).show();
        }
        // Called on both branches, so view.progressDialog must be non-null by the time the message
        // arrives.
        view.progressDialog.dismiss();
    }
    
}
