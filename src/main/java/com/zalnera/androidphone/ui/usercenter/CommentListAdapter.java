/*
 * Feeds comment rows to a MessageLayout's list; each entry of the layout's pageLists is itself a
 * list of replies, shown by one CommentItemView. The adapter also serves as each row's reply
 * listener. Choosing a reply stores it as the layout's replyTarget and opens the reply dialog; the
 * other event refreshes the list header and asks the layout's listener for data.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnera.androidphone.ui.detail.layout.CommentData;
import com.zalnera.androidphone.ui.detail.layout.CommentItemView;
import com.zalnera.androidphone.ui.detail.layout.VideoSelectionListener;

import java.util.List;

class CommentListAdapter extends BaseAdapter implements VideoSelectionListener
{
    final  MessageLayout messageLayout;

    CommentListAdapter(MessageLayout messageLayout)
    {
        super();
        this.messageLayout=messageLayout;
    }

    @Override
    public void onVideoSelected(CommentData commentData)
    {
        // Comments with a null parentId are ignored, and the dialog opens only after replyTarget
        // holds the chosen comment.
        if(commentData!=null&&commentData.parentId!=null)
        {
            messageLayout.replyTarget=commentData;
            messageLayout.showReplyDialog();
        }
    }

    @Override
    public void onVideoDeselected(CommentData commentData)
    {
        if(messageLayout.listView!=null)
        {
            messageLayout.listView.showHeaderAndRefresh();
        }
        
        if(messageLayout.listener!=null)
            messageLayout.listener.onRequest();
    }

    @Override
    public int getCount()
    {
        // A null pageLists counts as empty, so the list asks for no rows.
        return messageLayout.pageLists==null?0:messageLayout.pageLists.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, boxed as an Integer, not the page data.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        List comments = (List) messageLayout.pageLists.get(position);
        
        // convertView is never reused; every call builds a new row view.
        CommentItemView itemView=new CommentItemView(messageLayout.getContext(),true,true);
        itemView.setSourceTag(messageLayout.pageTag);
        itemView.setReplyListener(this);
        itemView.bindReplies(comments);
        itemView.setItemListener(messageLayout.replyCallback);
        
        return itemView;
    }
}
