/*
 * Finds the player's overlay controls through controller2, wires them to its shared click
 * listeners, and shows or hides them as playback moves through the prepare, start, loading, lock
 * and casting states. One right-hand panel holds a single chooser at a time: quality rows, live
 * channels, an episode grid or list, downloaded items, DLNA devices or the settings menu. Each
 * show method builds its content only while the panel is hidden and then sets
 * controller2.interacting. hideRightPanel removes that content and clears the flag. The adapter
 * kept for an open chooser lets refreshData re-mark the playing item. Small listener classes keep
 * a reference to this panel and act on its fields.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.ppmedia.MediaInfo;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.danmu.DanmuState;
import com.zalnera.androidphone.layout.MediaControllerBase;
import com.zalnera.androidphone.layout.QQListView;
import com.zalnera.androidphone.ui.videoplayer.VideoPlayerUtil;
import com.zalnera.vas.gamecenter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class PlayerControlPanel extends PlayerControlLayout {

  /**
   * Same object as the one given to the superclass, kept with its concrete type so its fields and
   * controlCall can be reached directly.
   */
  final VideoPlayerController controller2;

  private TextView dateText;
  private TextView batteryText;
  private ImageView batteryIcon;
  private View selectButton;
  private View nextButton;
  TextView qualityText;
  /**
   * Container for whichever chooser is open; being VISIBLE is what blocks another show method from
   * adding content on top.
   */
  private RelativeLayout rightPanel;
  /**
   * Package-visible so TipsCloseListener and TipsHideTask can hide it.
   */
  View tipsView;
  private View tipsButton;
  private View tipsCloseButton;
  private View menusView;
  private TextView danmuButton;
  private View danmuSendView;
  View shotAnimView;
  private View screenshotButton;
  private ImageView lockButton;
  private PercentTextView downloadingText;

  /**
   * Set only while a chooser that uses them is open and nulled by hideRightPanel, so refreshData
   * updates nothing once the panel is closed.
   */
  PlayerLocalAdapter localAdapter;
  PlayerSelectAdapter selectAdapter;

  public PlayerControlPanel(VideoPlayerController controller2) {
    super(controller2);
    this.controller2 = controller2;

    dateText = (TextView) controller2.findViewById(R.id.text_date);
    batteryText = (TextView) controller2.findViewById(R.id.text_battery);
    batteryIcon = (ImageView) controller2.findViewById(R.id.image_battery);
    selectButton = controller2.findViewById(R.id.player_select);
    selectButton.setOnClickListener(controller2.secondaryClickListener);
    nextButton = controller2.findViewById(R.id.player_next);
    // Initial state only; refreshData re-reads hasNext after data changes.
    nextButton.setEnabled(controller2.controlCall.hasNext());
    nextButton.setOnClickListener(controller2.secondaryClickListener);
    qualityText = (TextView) controller2.findViewById(R.id.player_quality);
    qualityText.setOnClickListener(controller2.secondaryClickListener);
    rightPanel = (RelativeLayout) controller2.findViewById(R.id.player_right_panel);
    tipsView = controller2.findViewById(R.id.player_tips);
    tipsButton = controller2.findViewById(R.id.player_tips_btn);
    tipsCloseButton = controller2.findViewById(R.id.player_tips_close);
    menusView = controller2.findViewById(R.id.player_menus);
    danmuButton = (TextView) controller2.findViewById(R.id.player_danmubtn);
    danmuButton.setOnClickListener(controller2.secondaryClickListener);
    danmuSendView = controller2.findViewById(R.id.player_danmu_send);
    danmuSendView.setOnClickListener(controller2.secondaryClickListener);
    screenshotButton = controller2.findViewById(R.id.player_shotcut);
    screenshotButton.setOnClickListener(controller2.secondaryClickListener);
    screenshotButton.setVisibility(controller2.controlCall.canScreenshot() ? View.VISIBLE : View.GONE);
    shotAnimView = controller2.findViewById(R.id.player_shotanime);
    downloadingText = (PercentTextView) controller2.findViewById(R.id.player_downloading);
    // Closing the tips and the smooth-mode toast have their own listeners, while most other
    // buttons share controller2.secondaryClickListener.
    tipsCloseButton.setOnClickListener(new TipsCloseListener(this));
    tipsButton.setOnClickListener(new SmoothModeToastClickListener(this));
    menusView.setOnClickListener(controller2.secondaryClickListener);
    // Applies the starting danmu state so the danmu button and send view match it before any
    // change event arrives.
    onDanmuStateChanged(controller2.danmuState);
    lockButton = (ImageView) controller2.findViewById(R.id.player_lockbtn);
    lockButton.setOnClickListener(controller2.secondaryClickListener);
  }

  /**
   * Builds one channel choice as a text-only radio button, 40dp tall with a 12dp right margin and
   * at least 50dp wide. The transparent button drawable hides the radio circle, so only the text
   * colour list marks the checked state.
   */
  private RadioButton createChannelButton(RadioGroup group) {
    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
        RadioGroup.LayoutParams.WRAP_CONTENT,
        (int) (40 * controller2.density));
    lp.rightMargin = (int) (12 * controller2.density);
    RadioButton btn = new RadioButton(controller2.getContext());
    btn.setTextSize(14);
    btn.setGravity(Gravity.CENTER);
    btn.setTextColor(controller2.getResources().getColorStateList(R.color.player_itemcolor));
    btn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
    btn.setPadding(0, 0, 0, 0);
    btn.setMinWidth((int) (50 * controller2.density));
    // Added to the group first; the layout params set next replace the defaults the group
    // assigned.
    group.addView(btn);
    btn.setLayoutParams(lp);
    return btn;
  }

  /**
   * Divides by 1024 while the value is above 900, up to four times, then picks the decimals by
   * size. For example 1,500,000 bytes gives 1464.8 KB, then 1.43 MB, which is formatted as "1.4"
   * and returned as "1.4\nMB/S". String.format uses the default locale, so the decimal separator
   * follows it.
   */
  private String formatSpeed(float val) {
    String unit = "B/S";

    // Scale to the next unit while the value is above 900
    if (val > 900) {
      unit = "KB/S";
      val = val / 1024;
    }

    if (val > 900) {
      unit = "MB/S";
      val = val / 1024;
    }

    if (val > 900) {
      unit = "GB/S";
      val = val / 1024;
    }

    if (val > 900) {
      unit = "TB/S";
      val = val / 1024;
    }

    String round;
    // Below 1 keeps two decimals, below 10 keeps one, and larger values are rounded to whole
    // numbers.
    if (val < 1.0f) {
      round = String.format("%.2f", val);
    } else if (val < 10.0f) {
      round = String.format("%.1f", val);
    } else if (val < 100.0f) {
      round = String.format("%.0f", val);
    } else {
      round = String.format("%.0f", val);
    }

    return round + "\n" + unit;
  }

  @Override public void updateTime() {
    super.updateTime();

    long time = System.currentTimeMillis();
    Date date = new Date(time);
    // A 12-hour clock with US AM/PM markers, so 14:05 shows as "02:05 PM".
    String timeText = new SimpleDateFormat("hh:mm a", Locale.US).format(date);
    dateText.setText(timeText);
  }

  @Override public void setBatteryLevel(int resId, int level) {
    // The level is set after the image so that it applies to the drawable just loaded.
    batteryIcon.setImageResource(resId);
    batteryIcon.getDrawable().setLevel(level);
  }

  /**
   * Builds one row per quality name in a vertical layout. It does nothing if the panel is already
   * open, if currentIndex is -1 or not below the list size, if either list is null, or if the
   * sizes differ. Each row is tagged with its matching value. One listener, created with the value
   * at currentIndex, serves every row.
   */
  @Override public void showPlayerSelect(int currentIndex, List<Integer> values, List<String> names) {
    if (rightPanel.getVisibility() != View.VISIBLE) {
      if (currentIndex != -1) {
        if (values != null) {
          if (names != null) {
            if (values.size() == names.size()) {
              if (currentIndex < values.size()) {
                rightPanel.setVisibility(View.VISIBLE);

                LinearLayout layout = new LinearLayout(controller2.getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                rightPanel.addView(layout, lp);

                int curValue = values.get(currentIndex);
                // The listener compares a clicked row's tag with this value, so tapping the
                // current quality only closes the panel.
                QualityItemClickListener listener = new QualityItemClickListener(this, curValue);
                for (int i = 0; i < names.size(); i++) {
                  TextView tv = new TextView(controller2.getContext());
                  tv.setBackgroundResource(R.drawable.player_right_selector);
                  tv.setOnClickListener(listener);
                  // The current row is drawn blue and the others white.
                  tv.setTextColor(i == currentIndex ? 0xff1d9bfd : 0xffffffff);
                  tv.setGravity(Gravity.CENTER);
                  tv.setTextSize(16);
                  tv.setText(names.get(i));
                  tv.setTag(values.get(i));
                  LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
                      LinearLayout.LayoutParams.MATCH_PARENT,
                      (int) (50 * controller2.density));
                  layout.addView(tv, tlp);

                  // A 1px grey divider follows every row, including the last one.
                  TextView divider = new TextView(controller2.getContext());
                  divider.setBackgroundColor(0xff4a4949);
                  LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(
                      LinearLayout.LayoutParams.MATCH_PARENT, 1);
                  layout.addView(divider, dlp);
                }
              }
            }
          }
        }
      }
    }
  }

  @Override public void onSeekPosition(int position) {

  }

  @Override public void setBatteryText(String batteryText) {
    this.batteryText.setText(batteryText);
  }

  @Override public void updateViews() {
    super.updateViews();
    // Recomputed here and in updatePlayingState as well as in the constructor, so the button follows
    // canScreenshot().
    screenshotButton.setVisibility(controller2.controlCall.canScreenshot() ? View.VISIBLE : View.GONE);
  }

  @Override public void updateProgress(int duration, int buffer) {
    super.updateProgress(duration, buffer);
  }

  /**
   * Shows the live channels as an expandable list with every group opened, then scrolls to the
   * selected child. The channel title line is built only when live.title is non-null, as "label
   * title"; otherwise null is passed. Tapping a group goes to ExpandGroupClickListener, and
   * PlayInfoSetter gets the live video that was current when the panel opened.
   */
  @Override public void showLiveSelect(LiveVideo live) {
    if (rightPanel.getVisibility() != View.VISIBLE) {
      rightPanel.setVisibility(View.VISIBLE);

      LiveVideo selected = controller2.controlCall.getLiveVideo();
      QQListView listView = new QQListView(controller2.getContext());
      listView.setCacheColorHint(0);
      listView.setGroupIndicator(new ColorDrawable(Color.TRANSPARENT));

      String channelName =
          live.title == null ? null : (live.label + " " + live.title);
      LiveSelectAdapter adapter =
          new LiveSelectAdapter(live.items, controller2.getContext(),
              controller2.controlCall.getVid(), channelName,
              live.getCurrent(), new PlayInfoSetter(this, selected),
              controller2.controlCall.getServerTime());
      listView.setAdapter(adapter);
      listView.setOnGroupClickListener(new ExpandGroupClickListener(this));
      rightPanel.addView(listView, new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          RelativeLayout.LayoutParams.MATCH_PARENT));

      // Groups are expanded before setSelectedChild so that the child rows exist to be selected.
      for (int i = 0; i < adapter.getGroupCount(); i++) {
        listView.expandGroup(i);
      }

      int[] pos = adapter.getSelectedPosition();
      if (pos != null) {
        // The selection is moved one child up when possible; for example {0, 3} selects child 2 of
        // group 0, while {0, 0} stays at child 0.
        listView.setSelectedChild(pos[0], pos[1] > 0 ? pos[1] - 1 : pos[1], true);
      }

      controller2.interacting = true;
    }
  }

  @Override public void setQualityText(String quality) {
    super.setQualityText(quality);
    qualityText.setText(quality);
  }

  @Override public void onPrepare() {
    super.onPrepare();
    // Auto-hide is off while the player is preparing; onDanmuStateChanged checks this flag before
    // sliding the send view in.
    controller2.autoHide = false;
    danmuSendView.setVisibility(View.GONE);
    topBar.setVisibility(View.GONE);
    bottomBar.setVisibility(View.GONE);
    lockButton.setVisibility(View.GONE);
    // The source view is hidden only when video info exists.
    if (controller2.videoInfo != null) {
      if (sourceView != null) {
        sourceView.setVisibility(View.GONE);
      }
    }
    // Any open chooser is closed and interacting is reset.
    hideRightPanel();
  }

  @Override public void onPlaybackStart() {
    super.onPlaybackStart();
    // The lock button always comes back, so a locked screen can be unlocked, while the bars and
    // send view return only when the player is not locked.
    lockButton.setVisibility(View.VISIBLE);
    if (!controller2.controlCall.isLocked()) {
      topBar.setVisibility(View.VISIBLE);
      bottomBar.setVisibility(View.VISIBLE);
      if (controller2.danmuState == DanmuState.ON) {
        danmuSendView.setVisibility(View.VISIBLE);
      }
      if (controller2.videoInfo != null) {
        // The source view is shown only in full mode and only when video info exists.
        if (controller2.isFullMode()) {
          if (sourceView != null) {
            sourceView.setVisibility(View.VISIBLE);
          }
        }
      }
      titleView.requestFocus();
    }
  }

  @Override public void onDanmuStateChanged(DanmuState state) {
    super.onDanmuStateChanged(state);
    // When danmu is not DISABLE, the button is shown and styled for ON or OFF. The send view
    // slides in from the right only when auto-hide is on, the state is ON and the view is not
    // already showing. Otherwise, including OFF, it is hidden.
    if (state != DanmuState.DISABLE) {
      if (controller2.autoHide && DanmuState.ON == state
          && danmuSendView.getVisibility() != View.VISIBLE) {
        Animation rightIn =
            AnimationUtils.loadAnimation(controller2.getContext(), R.anim.danmu_right_in);
        danmuSendView.startAnimation(rightIn);
        danmuSendView.setVisibility(View.VISIBLE);
      } else {
        danmuSendView.setVisibility(View.GONE);
      }
      if (DanmuState.ON == state) {
        danmuButton.setBackgroundResource(R.drawable.player_round_click);
        danmuButton.setTextColor(controller2.getContext().getResources().getColor(
            R.color.edit_text_color));
      } else {
        danmuButton.setBackgroundResource(R.drawable.player_icon_round);
        danmuButton.setTextColor(controller2.getContext().getResources().getColor(
            R.color.white));
      }
      danmuButton.setVisibility(View.VISIBLE);
    } else {
      danmuSendView.setVisibility(View.GONE);
      danmuButton.setVisibility(View.GONE);
    }
  }

  @Override public void setTimeText(String timeText, String progressText) {
    timeLeftText.setText(timeText);
    timeRightText.setText(progressText);
  }

  /**
   * The grid branch fills from controller2.episodes. The list argument is used only in the list
   * branch.
   */
  @Override public void showVideoSelect(String title, boolean isList, ArrayList<DownloadItem> list) {
    if (rightPanel.getVisibility() != View.VISIBLE) {
      rightPanel.setVisibility(View.VISIBLE);
      if (!isList) {
        GridView gridView = new GridView(controller2.getContext());
        gridView.setSelector(R.drawable.player_right_selector);
        // Five columns; this count goes with the offset of 8 used below to position the selection.
        gridView.setNumColumns(5);
        gridView.setVerticalSpacing((int) (5 * controller2.density));
        gridView.setHorizontalSpacing((int) (5 * controller2.density));
        gridView.setCacheColorHint(0);
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);
        rightPanel.addView(gridView, new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT));

        int padding = (int) (7 * controller2.density);
        gridView.setPadding(padding, padding, padding, padding);

        selectAdapter = new PlayerSelectAdapter(controller2.getContext(), controller2.episodes,
            isList, title);
        selectAdapter.setSelected(controller2.controlCall.getVideo());
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOnItemClickListener(new ModelItemClickListener(this));
        gridView.setAdapter(selectAdapter);
        // Scroll the grid so that the selected item is in view
        if (selectAdapter.getCount() <= selectAdapter.getSelectedPosition() + 8
            && selectAdapter.getSelectedPosition() <= 8) {
          gridView.setSelection(selectAdapter.getSelectedPosition());
        } else {
          gridView.setSelection(selectAdapter.getSelectedPosition() - 8);
        }
        gridView.requestLayout();
      } else {
        ListView listView = new ListView(controller2.getContext());
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(R.drawable.player_right_selector);
        listView.setDivider(new ColorDrawable(0xff4a4949));
        listView.setDividerHeight(1);
        selectAdapter = new PlayerSelectAdapter(controller2.getContext(), list, isList, title);
        selectAdapter.setSelected(controller2.controlCall.getVideo());
        listView.setAdapter(selectAdapter);
        listView.setCacheColorHint(0);
        rightPanel.addView(listView, new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT));
        // Places the selected row a third of the way down, using the panel height as it is at this
        // moment.
        listView.setSelectionFromTop(selectAdapter.getSelectedPosition(),
            rightPanel.getHeight() / 3);
        listView.setOnItemClickListener(new ModelItemSelectListener(this));
        listView.requestLayout();
      }
      controller2.interacting = true;
    }
  }

  @Override public void hideTips() {
    tipsView.setVisibility(View.GONE);
  }

  /**
   * Each call posts a separate 3-second hide, so an earlier pending hide can close tips that were
   * shown again later.
   */
  @Override public void showTips() {
    tipsView.setVisibility(View.VISIBLE);
    tipsView.postDelayed(new TipsHideTask(this), 3000);
  }

  @Override public void showDlnaPanel() {
    if (rightPanel.getVisibility() != View.VISIBLE) {
      rightPanel.setVisibility(View.VISIBLE);

      // Inflated with the panel as parent but not attached, so the layout params are resolved
      // first; the widget is refreshed and given the current device list before it is added.
      VideoDLNAWidget widget =
          (VideoDLNAWidget) controller2.layoutInflater.inflate(R.layout.video_dlna_widget,
              rightPanel, false);
      widget.refresh();
      widget.setDevices(controller2.controlCall.getDlnaDevices());
      rightPanel.addView(widget, new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          RelativeLayout.LayoutParams.MATCH_PARENT));

      widget.setOnItemClickListener(new DlnaRenderItemClickListener(this, widget));

      controller2.interacting = true;
    }
  }

  @Override public void showDlnaState() {
    super.showDlnaState();
    // Only while casting: the screenshot button is hidden, and for live streams the select button
    // is hidden too. updateLoadingState calls this last so its choices win over the visibility set
    // before it.
    if (controller2.casting) {
      if (controller2.controlCall.isLive()) {
        selectButton.setVisibility(View.GONE);
      }
      screenshotButton.setVisibility(View.GONE);
    }
  }

  /**
   * Inflates the settings menu: sharing, brightness, screen mode, audio channel and danmu options.
   * Each control is set to the current state before its listener is attached, so that setup does
   * not fire a change event.
   */
  @Override public void showMenu() {
    if (rightPanel.getVisibility() != View.VISIBLE) {
      rightPanel.setVisibility(View.VISIBLE);

      View view = controller2.layoutInflater.inflate(R.layout.player_menu, rightPanel, false);
      rightPanel.addView(view, new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT));

      // Sharing is offered only when the FULL mode state is 0 and either the channel info is
      // shareable or the stream is live.
      if (controller2.controlCall.getModeState(MediaControllerBase.ControllerMode.FULL) == 0 &&
          ((controller2.controlCall.getChannelInfo() != null &&
              controller2.controlCall.getChannelInfo().isShareable()) ||
              controller2.controlCall.isLive())) {
        view.findViewById(R.id.share_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.share_weixin).setOnClickListener(controller2.moreClickListener);
        view.findViewById(R.id.share_timeline).setOnClickListener(controller2.moreClickListener);
        view.findViewById(R.id.share_weibo).setOnClickListener(controller2.moreClickListener);
        view.findViewById(R.id.share_qq).setOnClickListener(controller2.moreClickListener);
        view.findViewById(R.id.share_qzone).setOnClickListener(controller2.moreClickListener);
      } else {
        view.findViewById(R.id.share_layout).setVisibility(View.GONE);
      }

      SeekBar seekBar = (SeekBar) view.findViewById(R.id.player_light);
      Window window = ((Activity) controller2.getContext()).getWindow();
      WindowManager.LayoutParams lp = window.getAttributes();
      // A negative brightness means the system default is used
      if (lp.screenBrightness < 0) {
        // The system-default case starts the bar at the middle.
        seekBar.setProgress(50);
      } else {
        // A stored brightness of 0.35 shows as progress 35.
        seekBar.setProgress((int) (lp.screenBrightness * 100));
      }
      seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this, window));

      ScreenModeListener l = new ScreenModeListener(this);
      int mode = controller2.controlCall.getScreenMode();
      // Each known screen mode number checks its radio button; any other value leaves the group
      // unchecked.
      if (mode == 1) {
        ((RadioButton) view.findViewById(R.id.screen_full)).setChecked(true);
      } else if (mode == 2) {
        ((RadioButton) view.findViewById(R.id.screen_pull)).setChecked(true);
      } else if (mode == 0) {
        ((RadioButton) view.findViewById(R.id.screen_100)).setChecked(true);
      } else if (mode == 3) {
        ((RadioButton) view.findViewById(R.id.screen_75)).setChecked(true);
      } else if (mode == 4) {
        ((RadioButton) view.findViewById(R.id.screen_50)).setChecked(true);
      }

      RadioGroup screenRG = (RadioGroup) view.findViewById(R.id.screen_layout);
      screenRG.setOnCheckedChangeListener(l);

      RadioGroup channel = (RadioGroup) view.findViewById(R.id.channel_rg);
      // Live streams list channels from the current live video when it has more than one item.
      // Null entries and those with channelId 0 are skipped. Each button is tagged with its
      // channelId as a String, and the one matching getChannelId() is checked.
      if (controller2.controlCall.isLive() && controller2.controlCall.getLiveVideo() != null) {
        List<LiveVideo> list = controller2.controlCall.getLiveVideo().items;
        if (list != null && list.size() > 1) {
          view.findViewById(R.id.channel_sv).setVisibility(View.VISIBLE);
          view.findViewById(R.id.channel_svline).setVisibility(View.VISIBLE);
          for (int i = 0, len = list.size(); i < len; i++) {
            LiveVideo kv = list.get(i);
            if (kv != null) {
              int code = kv.channelId;
              if (code != 0) {
                RadioButton crb = createChannelButton(channel);
                crb.setTag(String.valueOf(kv.channelId));
                crb.setText(kv.channelName);
                if (kv.channelId == controller2.controlCall.getChannelId()) {
                  crb.setChecked(true);
                }
              }
            }
          }
          channel.setOnCheckedChangeListener(new RadioTagSelectListener(this));
        }
      } else if (controller2.controlCall.isLocalPlay()) {
        // Local files list the channels found in the file's media info when there are more than
        // one. Each button is tagged with the Integer map key, and the one equal to
        // controller2.cachedIndex is checked. The tag types differ from the live branch, so each
        // branch uses its own listener.
        MediaInfo mediaInfo = VideoPlayerUtil.getMediaInfo(controller2.controlCall.getPlayPath());
        if (mediaInfo != null && mediaInfo.getChannels() != null
            && mediaInfo.getChannels().size() > 1) {
          view.findViewById(R.id.channel_sv).setVisibility(View.VISIBLE);
          view.findViewById(R.id.channel_svline).setVisibility(View.VISIBLE);
          for (Map.Entry<Integer, String> entry : mediaInfo.getChannels().entrySet()) {
            RadioButton crb = createChannelButton(channel);
            crb.setTag(entry.getKey());
            crb.setText(entry.getValue());
            if (entry.getKey().intValue() == controller2.cachedIndex) {
              crb.setChecked(true);
            }
          }
          channel.setOnCheckedChangeListener(new RadioTagValueListener(this));
        }
      }

      if (controller2.getDanmuState() != DanmuState.DISABLE) {
        view.findViewById(R.id.danmu_setting).setVisibility(View.VISIBLE);
        // A stored position of 1 selects the top-of-screen area; any other value selects full
        // screen.
        if (DisplayPrefs.getDanmuPosition(controller2.getContext()) == 1) {
          ((RadioButton) view.findViewById(R.id.danmu_top_screen)).setChecked(true);
        } else {
          ((RadioButton) view.findViewById(R.id.danmu_full_screen)).setChecked(true);
        }

        if (DisplayPrefs.isDanmuOverlap(controller2.getContext())) {
          ((RadioButton) view.findViewById(R.id.danmu_overlap_yes)).setChecked(true);
        } else {
          ((RadioButton) view.findViewById(R.id.danmu_overlap_no)).setChecked(true);
        }
        ((RadioGroup) view.findViewById(R.id.danmu_area)).setOnCheckedChangeListener(
            new DanmuPositionListener(this));
        ((RadioGroup) view.findViewById(R.id.danmu_overlap))
            .setOnCheckedChangeListener(new DanmuOverlapListener(this));
      }
    }
  }

  @Override public void showScreenshot() {
    // While the flash view is still showing, repeated taps are ignored. Otherwise the screenshot
    // is prepared and taken, then the view fades out over 300ms; fillAfter keeps it transparent
    // until the animation listener is told the fade has ended.
    if (shotAnimView.getVisibility() != View.VISIBLE) {
      controller2.controlCall.prepareScreenshot();
      controller2.controlCall.takeScreenshot();
      shotAnimView.setVisibility(View.VISIBLE);
      Animation fadeOut = new AlphaAnimation(1f, 0f);
      fadeOut.setDuration(300);
      fadeOut.setFillAfter(true);
      fadeOut.setAnimationListener(new ViewHideAnimationListener(this));
      shotAnimView.startAnimation(fadeOut);
    }
  }

  @Override public void setLockState(boolean lock) {
    super.setLockState(lock);
    if (lock) {
      lockButton.setImageResource(R.drawable.new_locked);
    } else {
      lockButton.setImageResource(R.drawable.new_unlock);
    }
  }

  /**
   * Returns whether the panel was visible before the call, so a caller can tell that there was
   * something to close. It always removes the content, drops both adapters and resets interacting,
   * even when the panel was already hidden.
   */
  @Override public boolean hideRightPanel() {
    boolean hide = rightPanel.getVisibility() == View.VISIBLE;
    rightPanel.removeAllViews();
    selectAdapter = null;
    localAdapter = null;
    rightPanel.setVisibility(View.GONE);
    controller2.interacting = false;
    return hide;
  }

  @Override public void refreshData() {
    super.refreshData();
    nextButton.setEnabled(controller2.controlCall.hasNext());
    if (selectAdapter != null) {
      selectAdapter.setSelected(controller2.controlCall.getVideo());
      selectAdapter.notifyDataSetChanged();
    }
    // The playing id is re-marked only when a downloaded-items chooser is open and the current
    // play item carries download info.
    if (localAdapter != null && controller2.controlCall.getPlayItem() != null &&
        controller2.controlCall.getPlayItem().downloadInfo != null) {
      localAdapter.setPlayingId(controller2.controlCall.getPlayItem().downloadInfo.videoId);
      localAdapter.notifyDataSetChanged();
    }
  }

  @Override public void updateDownloadProgress(DownloadInfo downloadInfo) {
    super.updateDownloadProgress(downloadInfo);
    if (downloadingText != null) {
      // A null info is shown as finished at 100 percent; this branch does not change the view's
      // visibility.
      if (downloadInfo == null) {
        downloadingText.setText("完成");
        downloadingText.setPercent(100);
      } else {
        long speed = downloadInfo.mSpeedBytes;
        // Whole-number percent of bytes done; for example 512 of 2048 bytes gives 25.
        int percent = (int) (100 * downloadInfo.mCurrentBytes / downloadInfo.mTotalBytes);
        downloadingText.setVisibility(View.VISIBLE);
        String speedString = formatSpeed(speed);
        downloadingText.setText(speedString);

        if (downloadInfo.mControl == DownloadInfo.CONTROL_RUN) {
          downloadingText.setPercent(percent);
        } else {
          // When the download is not running, the fixed label replaces the speed text, but the
          // percent is still updated.
          downloadingText.setText("未下载");
          downloadingText.setPercent(percent);
        }
      }
    }
  }

  /**
   * Shows downloaded items as a five-column grid when isLive is false and as a list otherwise.
   * Both mark the item whose videoId matches the current play item's download info and send taps
   * to their own listener.
   */
  @Override public void showLocalSelect(boolean isLive, List<DownloadInfo> cursor) {
    if (rightPanel.getVisibility() != View.VISIBLE) {
      rightPanel.setVisibility(View.VISIBLE);
      if (!isLive) {
        GridView gridView = new GridView(controller2.getContext());
        gridView.setSelector(R.drawable.player_right_selector);
        gridView.setNumColumns(5);
        gridView.setVerticalSpacing((int) (5 * controller2.density));
        gridView.setHorizontalSpacing((int) (5 * controller2.density));
        gridView.setCacheColorHint(0);
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);
        rightPanel.addView(gridView, new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT));

        int padding = (int) (7 * controller2.density);
        gridView.setPadding(padding, padding, padding, padding);

        localAdapter = new PlayerLocalAdapter(controller2.getContext(), cursor, isLive);
        if (controller2.controlCall.getPlayItem() != null &&
            controller2.controlCall.getPlayItem().downloadInfo != null) {
          localAdapter.setPlayingId(controller2.controlCall.getPlayItem().downloadInfo.videoId);
        }
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOnItemClickListener(new DownloadItemClickListener(this));
        gridView.setAdapter(localAdapter);
        gridView.requestLayout();
      } else {
        ListView listView = new ListView(controller2.getContext());
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(R.drawable.player_right_selector);
        listView.setDivider(new ColorDrawable(0xff4a4949));
        listView.setDividerHeight(1);
        localAdapter = new PlayerLocalAdapter(controller2.getContext(), cursor, isLive);
        if (controller2.controlCall.getPlayItem() != null &&
            controller2.controlCall.getPlayItem().downloadInfo != null) {
          localAdapter.setPlayingId(controller2.controlCall.getPlayItem().downloadInfo.videoId);
        }
        listView.setAdapter(localAdapter);
        listView.setCacheColorHint(0);
        rightPanel.addView(listView, new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new DownloadListItemClickListener(this));
        listView.requestLayout();
      }

      rightPanel.setVisibility(View.VISIBLE);
      controller2.interacting = true;
    }
  }

  @Override public void updatePlayingState(boolean playing) {
    super.updatePlayingState(playing);
    // Re-checked on each change of playing state, because canScreenshot() may change with it.
    screenshotButton.setVisibility(controller2.controlCall.canScreenshot() ? View.VISIBLE : View.GONE);
  }

  @Override public void updateLoadingState(boolean loading) {
    super.updateLoadingState(loading);
    // A load in progress, or playback that is no longer active, closes the tips and any open
    // chooser.
    if (loading || !controller2.isPlaybackActive()) {
      tipsView.setVisibility(View.GONE);
      hideRightPanel();
    }

    // A play item whose sourceId parses to 9 and has a file URI hides only the quality label and
    // skips the other rules.
    if (controller2.controlCall.getPlayItem() != null &&
        9 == ParseUtil.parseInt(controller2.controlCall.getPlayItem().sourceId) &&
        controller2.controlCall.getPlayItem().fileUri != null) {
      qualityText.setVisibility(View.GONE);
    } else {
      // URL and local playback hide select and next. Restricted playback also hides DLNA and
      // quality. URL playback always hides DLNA, and local playback always hides quality.
      if (controller2.controlCall.isUrlPlay() ||
          controller2.controlCall.isLocalPlay()) {
        selectButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        if (controller2.controlCall.isRestricted()) {
          dlnaButton.setVisibility(View.GONE);
          qualityText.setVisibility(View.GONE);
        }
        if (controller2.controlCall.isUrlPlay()) {
          dlnaButton.setVisibility(View.GONE);
        } else {
          qualityText.setVisibility(View.GONE);
        }
      } else if (controller2.controlCall.isLive()) {
        nextButton.setVisibility(View.GONE);
        LiveVideo currentChannel = controller2.controlCall.getLiveVideo();
        if (currentChannel == null || currentChannel.items == null
            || currentChannel.items.isEmpty()) {
          selectButton.setVisibility(View.GONE);
        }
      }
    }
    if (controller2.casting) {
      showDlnaState();
    }
  }
}
