/*
 * Expands and collapses the head view's list of more posts on click, two rows at a time, and
 * starts a background load when noMorePosts is false. It shares state with the head view:
 * expanded, loadedCount (the index of the last visible row), noMorePosts and isLoading. Clicks are
 * ignored while isLoading is set.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

import com.zalnera.android.util.ThreadPool;
import com.zalnera.vas.gamecenter.R;

class PostDetailExpandListener implements View.OnClickListener {
    final TribePostDetailHeadView headView;

    PostDetailExpandListener(TribePostDetailHeadView head) {
        this.headView = head;
    }

    @Override
    public void onClick(View v) {
        if (headView.isLoading) {
            return;
        }

        // First click keeps the first two rows, hides the rest and notifies the head view's
        // listener. With 5 children, rows 2 to 4 are hidden and loadedCount ends at 1.
        if (!headView.expanded) {// 展开数据
            headView.expanded = true;
            headView.loadMorePostsText.setText(R.string.tribe_expand_more_post);

            for (int i = 0; i < headView.morePostList.getChildCount(); i++) {
                if (i >= 2) {
                    View view = headView.morePostList.getChildAt(i);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    headView.loadedCount = i;
                }
            }
            headView.listener.onAction();

        } else {// 展开或收缩更多数据
            if (headView.noMorePosts) {
                // Used when at least two hidden rows remain, and it reveals the next two. Example:
                // loadedCount 1 with 5 children gives 1+2+1=4<=5, so rows 2 and 3 show and
                // loadedCount becomes 3.
                if ((headView.loadedCount + 2 + 1) <= headView.morePostList.getChildCount()) {
                    for (int i = headView.loadedCount + 1; i <= headView.loadedCount + 2; i++) {
                        View view = headView.morePostList.getChildAt(i);
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                    headView.loadedCount = headView.loadedCount + 2;

                } else {
                    // Fewer than two rows remain, so all the rest are shown and loadedCount
                    // becomes the last index. Clearing expanded makes the next click collapse back
                    // to two rows. Example: loadedCount 3 with 5 children shows row 4 and sets
                    // loadedCount to 4.
                    headView.expanded = false;
                    headView.loadMorePostsText.setText(R.string.tribe_hide_more_post);

                    for (int i = headView.loadedCount + 1; i < headView.morePostList.getChildCount(); i++) {
                        View view = headView.morePostList.getChildAt(i);
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                    headView.loadedCount = headView.morePostList.getChildCount() - 1;
                }

            } else {
                // 加载更多数据
                headView.isLoading = true;
                // isLoading, set just above, makes later clicks return at once while it stays set.
                // MorePostsLoader posts its result to the head view's handler.
                ThreadPool.add(new MorePostsLoader(this));
            }
        }

    }

}
