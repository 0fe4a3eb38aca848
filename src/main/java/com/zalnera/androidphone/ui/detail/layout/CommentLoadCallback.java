/*
 * Turns the reply feed for one comment into CommentData rows on the item view. It walks the
 * comment's ordered reply ids and converts each reply with DetailItemFactory, looking up its
 * author in the user map. It stops when it reaches the id parsed from the root item's next-floor
 * comment. The rows in view.replies then go to the next-floor view if there is one, otherwise to
 * the item itself. Every outcome clears loadingReplies and hides the spinner under the root's
 * next-floor show button.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.social.FeedCallback;
import com.zalnera.android.data.feed.model.FeedResponse;
import com.zalnera.android.data.feed.model.FeedResult;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.ui.detail.orientation.DetailItemFactory;
import com.zalnera.vas.gamecenter.R;

import java.util.List;
import java.util.Map;

class CommentLoadCallback implements FeedCallback {

    final CommentItemView view;
    private final String commentId;

    CommentLoadCallback(CommentItemView view, String commentId) {
        this.view = view;
        this.commentId = commentId;
    }

    @Override
    public void onResult(FeedResponse result) {
        try {
            FeedResult replyResult = result.getResult();
            Map<String, com.zalnera.android.data.feed.model.FeedUser> users = replyResult.getUsers();
            Map<Long, com.zalnera.android.data.feed.model.FeedItem> replies = replyResult.getFeeds();
            // Throws if commentId is not numeric or has no feed entry; the catch below then only
            // hides the show button.
            List<Long> order = replies.get(Long.parseLong(commentId)).getReplyIds();
            boolean notFail = false;
            if (order != null && !order.isEmpty()) {
                // Reached only through rootItem.nextFloorView; if that is null the exception lands
                // in the catch.
                long parentId = ParseUtil.parseLong(view.rootItem.nextFloorView.comment.feedId);
                for (Long id : order) {
                    // Ids after the stop id are skipped. For example, order [5, 7, 9] with
                    // parentId 7 adds only reply 5.
                    if (id == parentId) {
                        break;
                    }
                    com.zalnera.android.data.feed.model.FeedItem reply = replies.get(id);
                    if (reply == null) {
                        // An id with no feed entry is skipped and marks the load incomplete, which
                        // keeps the show button visible.
                        notFail = true;
                        continue;
                    }
                    view.replies.add(DetailItemFactory.buildItemFromLong(users.get(reply.getUserName()), reply, null));
                }
                // Hidden only when every reply id before the stop id had an entry.
                if (!notFail) {
                    view.hideShowButton();
                }
                for (CommentData item : view.replies) {
                    if (view.nextFloorView != null) {
                        view.nextFloorView.addReply(item);
                    } else {
                        view.addReply(item);
                    }
                }
            } else {
                view.hideShowButton();
            }
        } catch (Exception e) {
            view.hideShowButton();
        }
        
        // Reset after any result, including the caught exception, so the flag never stays set
        // after a response.
        view.loadingReplies = false;
        if(view.rootItem.nextFloorView != null)
            view.rootItem.nextFloorView.showButton.findViewById(R.id.progress).setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        // On failure it only shows a short toast and clears the same loading state as onResult,
        // leaving the show button as it was.
        Toast.makeText(view.getContext(), "展开失败", Toast.LENGTH_SHORT).show();
        view.loadingReplies = false;
        if(view.rootItem.nextFloorView != null)
            view.rootItem.nextFloorView.showButton.findViewById(R.id.progress).setVisibility(View.GONE);
    }

}
