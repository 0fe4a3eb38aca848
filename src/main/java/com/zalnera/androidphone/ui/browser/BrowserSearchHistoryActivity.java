package com.zalnera.androidphone.ui.browser;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.data.database.BrowserFavoriteDatabase;
import com.zalnera.android.data.database.BrowserHistoryDatabase;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BrowserSearchHistoryActivity extends BaseActivity {

  private ListView favoriteList;
  private ExpandableListView historyList;
  ViewPager pager;
  HistoryCursorAdapter historyAdapter;
  HistoryExpandableAdapter favoriteAdapter;
  BrowserHistoryDatabase favoriteDb;
  BrowserFavoriteDatabase historyDb;
  Cursor historyCursor;
  View favoriteTab;
  View historyTab;
  private View editButton;
  private View bottomBar;
  private View cancelButton;
  View deleteAllButton;
  TextView selectAllButton;
  boolean editing = false;
  Handler handler = new HistoryHandler(this);


  private void initViews() {
    List<View> views = new ArrayList<View>();
    View view = LayoutInflater.from(this).inflate(R.layout.browser_favirate_list,
        null);
    favoriteList = (ListView) view.findViewById(R.id.list);
    views.add(view);
    view = LayoutInflater.from(this).inflate(R.layout.browser_history_list, null);
    historyList = (ExpandableListView) view.findViewById(R.id.list);
    views.add(view);
    HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(this, views);
    pager.setAdapter(pagerAdapter);
    initFavoriteDb();
    initHistoryList();
    favoriteTab = findViewById(R.id.favirate_tab);
    historyTab = findViewById(R.id.history_tab);
    favoriteTab.setSelected(true);
    favoriteTab.setOnClickListener(new FirstTabClickListener(this));
    historyTab.setOnClickListener(new SecondTabClickListener(this));
    pager.setOnPageChangeListener(new HistoryPageChangeListener(this));
    editButton = findViewById(R.id.edit_btn);
    bottomBar = findViewById(R.id.bottom_bar);
    cancelButton = findViewById(R.id.cancel_btn);
    editButton.setOnClickListener(new EditClickListener(this));
    cancelButton.setOnClickListener(new UpdateClickListener(this));
    deleteAllButton = findViewById(R.id.delete_all);
    selectAllButton = (TextView) findViewById(R.id.select_all);
    deleteAllButton.setOnClickListener(new DeleteClickListener(this));
    selectAllButton.setOnClickListener(new SelectAllClickListener(this));
  }

  final void showHistory(List<List<HistoryEntry>> datas) {
    if (datas != null) {
      favoriteAdapter = new HistoryExpandableAdapter(this, this, datas);
      historyList.setAdapter(favoriteAdapter);
      for (int i = 0; i < datas.size(); ++i) {
        historyList.expandGroup(i);
      }

      historyList.setOnGroupClickListener(new GroupClickBlocker(this));
      
      historyList.setOnChildClickListener(new HistoryChildClickListener(this, datas));
    }
  }

  final void exitEditMode() {
    
    bottomBar.setVisibility(View.GONE);
    editButton.setVisibility(View.VISIBLE);
    cancelButton.setVisibility(View.GONE);
    if (historyTab.isSelected() && favoriteAdapter != null) {
      favoriteAdapter.setSelecting(false);
      favoriteAdapter.notifyDataSetChanged();
    } else if (favoriteTab.isSelected() && historyAdapter != null) {
      historyAdapter.setSelecting(false);
      historyAdapter.notifyDataSetChanged();
    }
    
  }

  final void enterEditMode() {
    deleteAllButton.setEnabled(false);
    if (historyTab.isSelected() && favoriteAdapter != null) {
      favoriteAdapter.setSelecting(true);
      favoriteAdapter.notifyDataSetChanged();
      bottomBar.setVisibility(View.VISIBLE);
      editButton.setVisibility(View.GONE);
      cancelButton.setVisibility(View.VISIBLE);
      
    } else if (favoriteTab.isSelected() && historyAdapter != null) {
      historyAdapter.setSelecting(true);
      historyAdapter.notifyDataSetChanged();
      bottomBar.setVisibility(View.VISIBLE);
      editButton.setVisibility(View.GONE);
      cancelButton.setVisibility(View.VISIBLE);
    }
  }

  final List<List<HistoryEntry>> loadHistory() {
    List<List<HistoryEntry>> datas = null;
    Cursor cursor = favoriteDb.queryAll();
    if (cursor != null) {
      try {
        long today = System.currentTimeMillis() / (24 * 3600 * 1000);
        datas = new ArrayList<List<HistoryEntry>>();
        long day2 = 0;
        long current = 0;
        List<HistoryEntry> dayData = null;
        // entries are grouped by day; an entry a week or more older starts a new group and becomes the new reference day
        while (cursor.moveToNext()) {
          long date = cursor.getLong(cursor.getColumnIndex("date"));
          Date da = new Date(date);
          String dd = da.toLocaleString();
          current = date / (24 * 3600 * 1000);
          
          if (today - current >= 7) {
            dayData = new ArrayList<HistoryEntry>();
            datas.add(dayData);
            dd = "一周以前";
            day2 = current;
            today = current;
          }
          
          if (day2 != current) {
            day2 = current;
            dayData = new ArrayList<HistoryEntry>();
            datas.add(dayData);
            long delta = (System.currentTimeMillis() - date) / (3600 * 1000);
            if (delta < 24) {
              dd = "今天";
            }
          }
          
          HistoryEntry entry = new HistoryEntry(this);
          entry.time = cursor.getString(cursor.getColumnIndex("title"));
          entry.url = cursor.getString(cursor.getColumnIndex("url"));
          entry.title = dd;
          entry.id = cursor.getInt(cursor.getColumnIndex("_id"));
          dayData.add(entry);
        }
      } catch (Exception e) {
        LogUtils.error("browser history " + e);
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    return datas;
  }

  private void initFavoriteDb() {
    favoriteDb = new BrowserHistoryDatabase(this);
    ThreadPool.add(new LoadHistoryTask(this));
  }

  private void initHistoryList() {
    historyDb = new BrowserFavoriteDatabase(this);
    historyCursor = historyDb.queryAll();
    historyAdapter = new HistoryCursorAdapter(this, this,
        R.layout.browser_list_item, historyCursor);
    favoriteList.setAdapter(historyAdapter);
  }

  @Override
  public void onBackPressed() {
    if (historyAdapter != null && historyAdapter.isSelecting() || favoriteAdapter != null && favoriteAdapter.isSelecting()) {
      exitEditMode();
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.browser_search_history_activity);
    pager = (ViewPager) findViewById(R.id.browser_pager);
    initViews();
  }

  @Override
  public void onDestroy() {
    if (historyAdapter != null) {
      try {
        historyAdapter.getCursor().close();
      } catch (Exception e) {
        LogUtils.error("close favirage " + e);
      }
    }
    super.onDestroy();
  }
}
