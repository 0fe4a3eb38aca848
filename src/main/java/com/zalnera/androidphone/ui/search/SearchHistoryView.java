/*
 * Shows recent search keywords from a SearchHistoryStore in a grid, and has an edit mode for
 * selecting and deleting them. initViews inflates the layout and wires the clear, select-all,
 * delete and cancel buttons to listener objects that hold this view. It also binds a
 * TextGridAdapter to a list that this view keeps and then calls refreshHistory. refreshHistory
 * reloads keywords from the store into that same list, switches visibility and resizes the grid
 * from the adapter's row count. setEditMode swaps the clear-all button for the delete bar and
 * resets the selection display through updateSelectionButtons.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.database.SearchHistoryStore;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Date;

public class SearchHistoryView extends RelativeLayout {
    Context context;
    private LayoutInflater inflater;

    private ImageButton clearAllButton;
    private View.OnClickListener clickListener = new ClearHistoryClickListener(this);
    private View deleteLayout;
    private Button selectAllButton;
    private Button deleteButton;
    private Button cancelButton;
    private TextView noResultText;
    private GridView historyGrid;
    /**
     * Mirrors the adapter's edit state. Only setEditMode assigns it.
     */
    boolean editMode = false;

    SearchHistoryListener listener;
    SearchHistoryStore historyDb;
    TextGridAdapter adapter;
    /**
     * This is the same list instance given to the adapter. refreshHistory clears and refills it
     * instead of replacing it, so the adapter sees the new contents.
     */
    private ArrayList<String> historyList;

    public SearchHistoryView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Called with the number of selected keywords and whether every keyword is selected. For
     * example, a count of 3 enables the delete button and labels it with the delete string
     * followed by "(3)". A count of 0 disables it and drops the number.
     */
    final void updateSelectionButtons(int count, boolean allSelected) {
        if (count > 0) {
            deleteButton.setEnabled(true);
            deleteButton.setText(context.getString(R.string.delete) + "("
                    + count + ")");
        } else {
            deleteButton.setEnabled(false);
            deleteButton.setText(context.getString(R.string.delete));
        }

        if (allSelected) {
            selectAllButton.setText(context.getString(R.string.unselect_all));
        } else {
            selectAllButton.setText(context.getString(R.string.select_all));
        }
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so its root's XML layout attributes are not
        // applied. It is then added as a child of this view.
        addView(inflater.inflate(R.layout.search_history_layout, null, false));
        clearAllButton = (ImageButton) findViewById(R.id.clear_all_history);

        // 编辑操作按钮。
        deleteLayout = findViewById(R.id.delete_layout);
        selectAllButton = (Button) findViewById(R.id.select_all_button);
        deleteButton = (Button) findViewById(R.id.delete_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);

        noResultText = (TextView) findViewById(R.id.no_result_text);

        clearAllButton.setOnClickListener(clickListener);

        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        historyGrid = (GridView) findViewById(R.id.history_gird);
        // The keyword list is loaded once here so the adapter has a list to hold. refreshHistory
        // below loads the keywords again and also sets visibility and height.
        historyDb = SearchHistoryStore.getInstance(context);
        historyList = historyDb.getRecentKeywords();

        adapter = new TextGridAdapter(context, historyList);
        adapter.setSelectionListener(new SelectionChangeListener(this));
        historyGrid.setAdapter(adapter);

        refreshHistory();

        historyGrid.setOnItemClickListener(new GridItemClickListener(this));
    }

    /**
     * Deletes the keyword from the store only. The grid changes only after a later refreshHistory
     * call.
     */
    final void removeHistory(String word) {
        historyDb.deleteKeyword(word);
    }

    public void refreshHistory() {
        // Skips the work entirely if initViews has not set up the store, list and adapter.
        if (historyDb != null && historyList != null && adapter != null) {
            ArrayList<String> history = historyDb.getRecentKeywords();

            historyList.clear();
            historyList.addAll(history);

            if (historyList.size() > 0) {
                setVisibility(VISIBLE);

                clearAllButton.setEnabled(true);
                historyGrid.setVisibility(VISIBLE);
                noResultText.setVisibility(GONE);
            } else {
                // With no keywords the whole view is hidden along with the grid, and clear-all is
                // disabled.
                setVisibility(GONE);

                clearAllButton.setEnabled(false);
                historyGrid.setVisibility(GONE);
                noResultText.setVisibility(VISIBLE);
            }

            adapter.notifyDataSetChanged();

            // 高度根据历史记录数量动态计算。
            int itemHeight = 36;
            ViewGroup.LayoutParams layout = historyGrid.getLayoutParams();
            // Height is rows × 36 dp, converted to pixels by density. For example, 5 keywords give
            // 3 rows, which is 108 dp, or 216 px at a density of 2.0.
            layout.height = (int) (getResources().getDisplayMetrics().density * (adapter
                    .getRowCount() * itemHeight));
            historyGrid.setLayoutParams(layout);
        }
    }

    public void setListener(SearchHistoryListener l) {
        listener = l;
    }

    /**
     * Stores the keyword with the current time in milliseconds. Any exception is logged and
     * swallowed. The grid is not refreshed here.
     */
    public void saveHistory(String key) {
        if (historyDb != null && historyList != null && adapter != null) {
            try {
                historyDb.insertRecord(key, new Date().getTime());
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
        }
    }

    /**
     * adapter.setEditMode clears the selection, so entering edit mode shows a count of 0 and the
     * select-all label to match.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        adapter.setEditMode(edit);

        if (edit) {
            clearAllButton.setVisibility(GONE);
            deleteLayout.setVisibility(VISIBLE);
            updateSelectionButtons(0, false);
        } else {
            clearAllButton.setVisibility(VISIBLE);
            deleteLayout.setVisibility(GONE);
        }
    }

}
