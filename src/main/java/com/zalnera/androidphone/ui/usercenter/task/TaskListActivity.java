/*
 * Shows the signed-in user's tasks, either current tasks (mode 0) or finished ones (mode 1, chosen
 * by the IS_FINISHED intent extra). Loading runs off the main thread: loadTasks hands a
 * TaskListLoader to ThreadPool, which posts the result to the TaskListHandler in handler. That
 * handler fills tasks and userTaskList and calls the bind methods, which fill the two inflated
 * header views with the new-user and security tasks. A click on a row's state button either
 * submits the task through TaskSubmitTask or opens another screen, depending on the task's
 * assignment_state. onCreate starts no load itself; loads come from the refresh callbacks and the
 * delayed header refresh posted in onResume.
 */
package com.zalnera.androidphone.ui.usercenter.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.task.UserTaskItem;
import com.zalnera.android.data.model.task.UserTaskList;
import com.zalnera.android.data.model.task.UserTaskListParam;
import com.zalnera.android.data.model.task.UserTaskSubmitParam;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.ui.usercenter.PersonalDetailActivity;
import com.zalnera.androidphone.ui.usercenter.SignActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

/**
 * 任务列表
 */
public class TaskListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshListView.PullAndRefreshListViewListener {

	/**
	 * Also read by HeaderRefreshTask and TaskListHandler, which check it for null before use.
	 */
	PullToRefreshListView taskListView;
	/**
	 * Created with this activity; the handler sets it on the list again after every load that
	 * matches the mode.
	 */
	TaskListAdapter adapter;

	/**
	 * Header inflated in onCreate that holds the four new-user task rows.
	 */
	private View newClientView;
	/**
	 * Header inflated in onCreate that holds the four security task rows.
	 */
	private View securityView;
	private TextView emptyView;
	/**
	 * Last list the handler received, whatever its mode; it stays null until the first load
	 * completes, and gotoPersonDetail and gotoUserCreditPoint do nothing while it is null.
	 */
	UserTaskList userTaskList;
	/**
	 * Rows for the list body; the handler replaces this reference on each matching load instead of
	 * changing the list in place.
	 */
	ArrayList<UserTaskItem> tasks;

	/**
	 * 0 for current tasks, 1 for finished tasks; it is set once in onCreate and compared with each
	 * loaded list's taskType.
	 */
	public int taskMode;

	/**
	 * Created along with the activity on the main thread, so the loader and submit results sent to
	 * it are handled there; it holds a strong reference to the activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new TaskListHandler(this);

	/**
	 * 构建任务奖励信息，包含vip,积分
	 * 
	 * @param awards
	 * @return
	 */
	String buildAwardText(String awards) {

		// Reads the integer after "pt:" and the one after "vip:", each cut at the next "+", and
		// joins them into display text. For "pt:10+vip:3", the point part "10+vip:3" is cut to
		// "10" and the vip part is "3", giving 10, the point label, " + ", 3 and the vip label.
		// Text with neither key yields 0 followed by the vip label. A non-numeric value makes
		// Integer.parseInt throw NumberFormatException, and awards must not be null.
		int vipDays = 0, pointNums = 0;

		if (awards.contains("pt:")) {
			String tempString = awards.substring(awards.indexOf("pt:") + 3);

			if (tempString.contains("+")) {

				tempString = tempString.substring(0, tempString.indexOf("+"));
			}

			pointNums = Integer.parseInt(tempString);
		}

		if (awards.contains("vip:")) {

			String tempString = awards.substring(awards.indexOf("vip:") + 4);

			if (tempString.contains("+")) {

				tempString = tempString.substring(0, tempString.indexOf("+"));
			}

			vipDays = Integer.parseInt(tempString);
		}

		// A zero count is treated as absent, so "pt:0+vip:5" shows only the VIP part and "pt:4"
		// shows only the points.
		if (pointNums == 0) {

			return vipDays + getString(R.string.task_award_vip);

		} else if (vipDays == 0) {

			return pointNums + getString(R.string.task_award_point);

		} else {

			return pointNums + getString(R.string.task_award_point) + " + " + vipDays + getString(R.string.task_award_vip);
		}

	}

	/**
	 * Styles a state button: assignment_state "0" gets one text colour and background, and every
	 * other state gets the second pair; assignment_state must not be null.
	 */
	void applyTaskButton(TextView button, UserTaskItem task) {

		boolean isUndone = task.assignment_state.equals("0");

		button.setTextColor(isUndone ? 0xFFF58900 : 0xFF3786DB);
		button.setBackgroundResource(isUndone ? R.drawable.live_detail_playing : R.drawable.blue_hollow_background);

	}

	private View securityTitleView;// 安全中心title
	private View mailItem;// 邮箱
	private View phoneItem;// 手机
	private View passwordItem;// 修改密码

	/**
	 * Caches rows of securityView; it must run after securityView is inflated and before
	 * bindSecurityTasks, which toggles these rows.
	 */
	public void initSecurityViews() {

		securityTitleView = securityView.findViewById(R.id.task_securityItem_title);
		mailItem = securityView.findViewById(R.id.task_mail);
		phoneItem = securityView.findViewById(R.id.task_phone);
		passwordItem = securityView.findViewById(R.id.task_password);
	}

	/**
	 * 去加载任务列表
	 * 
	 * @param mode
	 */
	public synchronized void loadTasks(int mode) {
		// Synchronized on the activity, like the other loading and click methods. Offline,
		// checkNetwork has already shown a toast and stopped the pull indicators, so nothing is
		// queued.
		if (!checkNetwork())
			return;
		UserTaskListParam param = new UserTaskListParam(getApplicationContext());
		param.username = AccountPreferences.getUsername(getApplicationContext());
		param.token = AccountPreferences.getLoginToken(getApplicationContext());
		param.username_type = "all";
		param.output_type = "json";
		// Mode 0 asks for action getTask with task_state 5, and mode 1 for getFinishedTask; any
		// other mode leaves action unset.
		switch (mode) {
		case 0:
			param.action = "getTask";
			param.task_state = 5;
			break;
		case 1:
			param.action = "getFinishedTask";
			break;
		}
		// The mode travels with the loader and is stamped onto the result, which lets the handler
		// ignore a list that was loaded for another mode.
		ThreadPool.add(new TaskListLoader(this, param, mode));
	}

	/**
	 * 绑定新手任务
	 * 
	 * @param userTaskList
	 */
	public void bindNewClientTasks(UserTaskList userTaskList) {
		// Looks up the four fixed rows of the new-user header, each with a title, description,
		// award, icon and state button; clicks on the state buttons go to onClick.
		TextView titleView1 = (TextView) newClientView.findViewById(R.id.task_newclient_name);
		TextView contentView1 = (TextView) newClientView.findViewById(R.id.task_newclient_desc);
		TextView awardTextView1 = (TextView) newClientView.findViewById(R.id.task_newclient_award);
		AsyncImageView iconImageView1 = (AsyncImageView) newClientView.findViewById(R.id.iv_newclient);
		TextView stateView1 = (TextView) newClientView.findViewById(R.id.newclient_state);
		stateView1.setOnClickListener(this);

		TextView titleView2 = (TextView) newClientView.findViewById(R.id.task_nickname_name);
		TextView contentView2 = (TextView) newClientView.findViewById(R.id.task_nickname_desc);
		TextView awardTextView2 = (TextView) newClientView.findViewById(R.id.task_nickname_award);
		AsyncImageView iconImageView2 = (AsyncImageView) newClientView.findViewById(R.id.iv_nickname);
		TextView stateView2 = (TextView) newClientView.findViewById(R.id.task_nickname_event);
		stateView2.setOnClickListener(this);

		TextView titleView3 = (TextView) newClientView.findViewById(R.id.task_personinfo_name);
		TextView contentView3 = (TextView) newClientView.findViewById(R.id.task_personinfo_desc);
		TextView awardTextView3 = (TextView) newClientView.findViewById(R.id.task_personinfo_award);
		AsyncImageView iconImageView3 = (AsyncImageView) newClientView.findViewById(R.id.iv_personinfo);
		TextView stateView3 = (TextView) newClientView.findViewById(R.id.task_personinfo_event);
		stateView3.setOnClickListener(this);

		TextView titleView4 = (TextView) newClientView.findViewById(R.id.task_personheader_name);
		TextView contentView4 = (TextView) newClientView.findViewById(R.id.task_personheader_desc);
		TextView awardTextView4 = (TextView) newClientView.findViewById(R.id.task_personheader_award);
		AsyncImageView iconImageView4 = (AsyncImageView) newClientView.findViewById(R.id.iv_personheader);
		TextView stateView4 = (TextView) newClientView.findViewById(R.id.task_personheader_event);
		stateView4.setOnClickListener(this);

		// Only "once_fresh" tasks are considered. Each known task_category fills its own row, and
		// other categories are skipped. A row whose category is missing from the list keeps its
		// earlier content and visibility.
		ArrayList<UserTaskItem> tasks = TaskHelper.getInstance().filterByType("once_fresh", userTaskList.task);
		for (UserTaskItem item : tasks) {
			// The button text comes from TaskHelper.resolveTaskTitle, built from the task's state
			// and award.
			String taskState = TaskHelper.getInstance().resolveTaskTitle(getApplicationContext(), item.assignment_state, item.assignment_award);
			if (item.task_category.equals("FRESHMAN_GIFT")) {
				// A task in state "1" hides its row and divider, and any other state shows them.
				// initNewClientViews must have run first, because newItemTitleView and the other
				// row fields are read here.
				if (!item.assignment_state.equals("1")) {
					newItemTitleView.setVisibility(View.VISIBLE);
					findViewById(R.id.divider_client_title).setVisibility(View.VISIBLE);
				} else {
					newItemTitleView.setVisibility(View.GONE);
					findViewById(R.id.divider_client_title).setVisibility(View.GONE);
				}
				titleView1.setText(item.task_title);
				contentView1.setText(getString(R.string.task_title) + ": " + item.task_description);
				awardTextView1.setText(getString(R.string.task_award) + ": " + buildAwardText(item.assignment_award));
				iconImageView1.setImageUrl(item.task_logo);
				stateView1.setText(taskState);
				// The tag carries the task to onClick, clickEvent and the goto methods, which read
				// it back with getTag.
				stateView1.setTag(item);
				applyTaskButton(stateView1, item);
			} else if (item.task_category.equals("CHANGE_NICKNAME")) {
				if (!item.assignment_state.equals("1")) {
					nicknameItem.setVisibility(View.VISIBLE);
					findViewById(R.id.divider_client_nickname).setVisibility(View.VISIBLE);
				} else {
					nicknameItem.setVisibility(View.GONE);
					findViewById(R.id.divider_client_nickname).setVisibility(View.GONE);
				}
				titleView2.setText(item.task_title);
				contentView2.setText(getString(R.string.task_title) + ": " + item.task_description);
				awardTextView2.setText(getString(R.string.task_award) + ": " + buildAwardText(item.assignment_award));
				iconImageView2.setImageUrl(item.task_logo);
				stateView2.setText(taskState);
				stateView2.setTag(item);
				applyTaskButton(stateView2, item);
			} else if (item.task_category.equals("PERFECT_INFO")) {
				if (!item.assignment_state.equals("1")) {
					personInfoItem.setVisibility(View.VISIBLE);
					findViewById(R.id.divider_client_personinfo).setVisibility(View.VISIBLE);
				} else {
					personInfoItem.setVisibility(View.GONE);
					findViewById(R.id.divider_client_personinfo).setVisibility(View.GONE);
				}
				titleView3.setText(item.task_title);
				contentView3.setText(getString(R.string.task_title) + ": " + item.task_description);
				awardTextView3.setText(getString(R.string.task_award) + ": " + buildAwardText(item.assignment_award));
				iconImageView3.setImageUrl(item.task_logo);
				stateView3.setText(taskState);
				stateView3.setTag(item);
				applyTaskButton(stateView3, item);
			} else if (item.task_category.equals("CHANGE_FACE")) {
				if (!item.assignment_state.equals("1")) {
					personHeadItem.setVisibility(View.VISIBLE);
					findViewById(R.id.divider_client_personavatar).setVisibility(View.VISIBLE);
				} else {
					personHeadItem.setVisibility(View.GONE);
					findViewById(R.id.divider_client_personavatar).setVisibility(View.GONE);
				}
				titleView4.setText(item.task_title);
				contentView4.setText(getString(R.string.task_title) + ": " + item.task_description);
				awardTextView4.setText(getString(R.string.task_award) + ": " + buildAwardText(item.assignment_award));
				iconImageView4.setImageUrl(item.task_logo);
				stateView4.setText(taskState);
				stateView4.setTag(item);
				applyTaskButton(stateView4, item);

			}
		}

	}

	/**
	 * A null list leaves the empty view untouched. An empty list shows it, with text chosen by
	 * mode (mode 1 uses its own string), and a non-empty list hides it.
	 */
	public void updateEmptyView(ArrayList<UserTaskItem> taskList, int mode) {
		if (taskList == null)
			return;
		if (taskList.size() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
			if (mode == 1)
				emptyView.setText(R.string.unfinisktask_empty_tip);
			else
				emptyView.setText(R.string.task_empty_tip);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	private View newItemTitleView;// 新手任务title
	private View nicknameItem;// 修改昵称
	private View personInfoItem;// 完善个人资料
	private View personHeadItem;// 更换头像

	/**
	 * Caches the new-user header rows; bindNewClientTasks reads these fields, so this must run
	 * after newClientView is inflated and before the first bind.
	 */
	public void initNewClientViews() {
		newItemTitleView = newClientView.findViewById(R.id.task_newItem_title);
		nicknameItem = newClientView.findViewById(R.id.task_person_nickname);
		personInfoItem = newClientView.findViewById(R.id.task_person_info);
		personHeadItem = newClientView.findViewById(R.id.task_person_head);
	}

	
	/**
	 * 绑定安全任务
	 * 
	 * @param userTaskList
	 */
	public void bindSecurityTasks(UserTaskList userTaskList) {

		// Only the password row is reset to hidden up front, and it stays hidden unless the list
		// holds a CHANGE_PWD task whose state is not "1". The title, mail and phone rows keep
		// their previous visibility when their category is absent.
		View line = securityView.findViewById(R.id.task_password);
		line.setVisibility(View.GONE);

		TextView titleView1 = (TextView) securityView.findViewById(R.id.task_security_name);
		TextView contentView1 = (TextView) securityView.findViewById(R.id.task_security_desc);
		TextView awardTextView1 = (TextView) securityView.findViewById(R.id.task_security_award);
		AsyncImageView iconImageView1 = (AsyncImageView) securityView.findViewById(R.id.iv_security);
		TextView stateView1 = (TextView) securityView.findViewById(R.id.task_security_state);
		stateView1.setOnClickListener(this);

		TextView titleView2 = (TextView) securityView.findViewById(R.id.task_mail_name);
		TextView contentView2 = (TextView) securityView.findViewById(R.id.task_mail_desc);
		TextView awardTextView2 = (TextView) securityView.findViewById(R.id.task_mail_award);
		AsyncImageView iconImageView2 = (AsyncImageView) securityView.findViewById(R.id.iv_mail);
		TextView stateView2 = (TextView) securityView.findViewById(R.id.task_mail_event);
		stateView2.setOnClickListener(this);

		TextView titleView3 = (TextView) securityView.findViewById(R.id.task_phone_name);
		TextView contentView3 = (TextView) securityView.findViewById(R.id.task_phone_desc);
		TextView awardTextView3 = (TextView) securityView.findViewById(R.id.task_phone_award);
		AsyncImageView iconImageView3 = (AsyncImageView) securityView.findViewById(R.id.iv_phone);
		TextView stateView3 = (TextView) securityView.findViewById(R.id.task_phone_event);
		stateView3.setOnClickListener(this);

		TextView titleView4 = (TextView) securityView.findViewById(R.id.task_password_name);
		TextView contentView4 = (TextView) securityView.findViewById(R.id.task_password_desc);
		TextView awardTextView4 = (TextView) securityView.findViewById(R.id.task_password_award);
		AsyncImageView iconImageView4 = (AsyncImageView) securityView.findViewById(R.id.iv_password);
		TextView stateView4 = (TextView) securityView.findViewById(R.id.task_password_event);
		stateView4.setOnClickListener(this);

		// Same per-category binding as the new-user header, over the "once_security" tasks; state
		// "1" hides a row and its divider.
		ArrayList<UserTaskItem> tasks = TaskHelper.getInstance().filterByType("once_security", userTaskList.task);
		for (UserTaskItem item : tasks) {
			String taskState = TaskHelper.getInstance().resolveTaskTitle(getApplicationContext(), item.assignment_state, item.assignment_award);
			if (item.task_category.equals("ENCHANCE_SECURITY")) {
				if (!item.assignment_state.equals("1")) {
					securityTitleView.setVisibility(View.VISIBLE);
					findViewById(R.id.divider_sec_title).setVisibility(View.VISIBLE);
				} else {
					securityTitleView.setVisibility(View.GONE);
					findViewById(R.id.divider_sec_title).setVisibility(View.GONE);
				}
				titleView1.setText(item.task_title);
				contentView1.setText(getString(R.string.task_title) + ": " + item.task_description);
				awardTextView1.setText(getString(R.string.task_award) + ": " + buildAwardText(item.assignment_award));
				iconImageView1.setImageUrl(item.task_logo);
				stateView1.setText(taskState);
				stateView1.setTag(item);
				applyTaskButton(stateView1, item);
			} else if (item.task_category.equals("BIND_MAIL")) {
				if (!item.assignment_state.equals("1")) {
					mailItem.setVisibility(View.VISIBLE);
					findViewById(R.id.divider_sec_mail).setVisibility(View.VISIBLE);
				} else {
					mailItem.setVisibility(View.GONE);
					findViewById(R.id.divider_sec_mail).setVisibility(View.GONE);
				}
				titleView2.setText(item.task_title);
				contentView2.setText(getString(R.string.task_title) + ": " + item.task_description);
				awardTextView2.setText(getString(R.string.task_award) + ": " + buildAwardText(item.assignment_award));
				iconImageView2.setImageUrl(item.task_logo);
				stateView2.setText(taskState);
				stateView2.setTag(item);
				applyTaskButton(stateView2, item);
			} else if (item.task_category.equals("BIND_PHONE")) {

				if (!item.assignment_state.equals("1")) {
					phoneItem.setVisibility(View.VISIBLE);
					findViewById(R.id.divider_sec_phone).setVisibility(View.VISIBLE);
				} else {
					phoneItem.setVisibility(View.GONE);
					findViewById(R.id.divider_sec_phone).setVisibility(View.GONE);
				}
				titleView3.setText(item.task_title);
				contentView3.setText(getString(R.string.task_title) + ": " + item.task_description);
				awardTextView3.setText(getString(R.string.task_award) + ": " + buildAwardText(item.assignment_award));
				iconImageView3.setImageUrl(item.task_logo);
				stateView3.setText(taskState);
				stateView3.setTag(item);
				applyTaskButton(stateView3, item);
			} else if (item.task_category.equals("CHANGE_PWD")) {
				if (!item.assignment_state.equals("1")) {
					// line is the same view as passwordItem, looked up again by the task_password
					// id.
					line.setVisibility(View.VISIBLE);
					findViewById(R.id.divider_sec_pswd).setVisibility(View.VISIBLE);
				} else {
					line.setVisibility(View.GONE);
					findViewById(R.id.divider_sec_pswd).setVisibility(View.GONE);
				}
				titleView4.setText(item.task_title);
				contentView4.setText(getString(R.string.task_title) + ": " + item.task_description);
				awardTextView4.setText(getString(R.string.task_award) + ": " + buildAwardText(item.assignment_award));
				iconImageView4.setImageUrl(item.task_logo);
				stateView4.setText(taskState);
				stateView4.setTag(item);
				applyTaskButton(stateView4, item);
			}

		}

	}

	/**
	 * Called from the main thread in onResume and from the submit worker thread; either way,
	 * posting through handler runs HeaderRefreshTask on the handler's thread 200 ms later.
	 */
	public synchronized void scheduleRefresh() {
		handler.postDelayed(new HeaderRefreshTask(this), 200);
	}

	public synchronized void clickEvent(View view) {

		// Runs after every onClick. It submits only in mode 0, for a view tagged with a task in
		// state "0". Untagged views such as tv_finished fall through, although the network check
		// still shows its toast when offline.
		if (!checkNetwork() || view == null)
			return;

		UserTaskItem task = (UserTaskItem) view.getTag();

		if (taskMode == 0 && task != null) {

			if (task.assignment_state.equals("0")) {

				// The submit uses the task's category as the action and its assignment_level, asks
				// for XML output, and runs TaskSubmitTask on ThreadPool; its result comes back to
				// handler as message 4.
				UserTaskSubmitParam param = new UserTaskSubmitParam(getApplicationContext());

				param.username = AccountPreferences.getUsername(getApplicationContext());
				param.action = task.task_category;
				param.level = task.assignment_level;
				param.output_type = "xml";
				param.loginToken = AccountPreferences.getLoginToken(getApplicationContext());

				ThreadPool.add(new TaskSubmitTask(TaskListActivity.this, param, task));

			} else if (task.assignment_state.equals("-")) {

			}

		}

	}

	/**
	 * 检查网络是否有效
	 * 
	 * @return
	 */
	public boolean checkNetwork() {

		// Returns false when NetworkUtils reports no network, after showing a toast and stopping
		// both list indicators so that a pull in progress does not stay spinning.
		boolean isAvailable = true;

		if (!NetworkUtils.isNetworkAvailable(this)) {

			isAvailable = false;

			Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

			if (taskListView != null) {
				taskListView.stopRefresh();
				taskListView.stopLoadMore();
			}
		}

		return isAvailable;
	}

	public void addNewClientHeader() {
		// Both header helpers do nothing until taskListView and their header view exist; onCreate
		// calls them right after inflating the headers.
		if (taskListView != null && newClientView != null) {
			taskListView.addHeaderView(newClientView);
		}
	}

	public void addSecurityHeader() {
		if (taskListView != null && securityView != null) {
			taskListView.addHeaderView(securityView);
		}
	}

	private TextView finishedButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_list);

		// IS_FINISHED true selects mode 1, hides the switch-to-finished button and changes the
		// title.
		boolean isFinished = getIntent().getBooleanExtra("IS_FINISHED", false);
		taskMode = isFinished ? 1 : 0;// 模式切换

		finishedButton = (TextView) findViewById(R.id.tv_finished);// 去已完成
		if (isFinished) {
			finishedButton.setVisibility(View.GONE);
		}
		finishedButton.setOnClickListener(this);

		TextView titleView = (TextView) findViewById(R.id.task_title);
		if (isFinished) {
			titleView.setText(R.string.task_finished_radio);
		}

		emptyView = (TextView) findViewById(R.id.task_empty_view);
		tasks = new ArrayList<UserTaskItem>();
		adapter = new TaskListAdapter(this);
		taskListView = (PullToRefreshListView) findViewById(R.id.task_list);
		taskListView.setPullRefreshEnable(true);
		// Only pull-to-refresh is enabled in the list, but onLoadMore is still wired to the same
		// load.
		taskListView.setPullLoadEnable(false);
		taskListView.setPullAndRefreshListViewListener(this);
		taskListView.setOnItemClickListener(this);

		// The headers are inflated without a parent and stay empty until the handler binds the
		// first loaded list; their rows are cached before the adapter is set.
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		newClientView = inflater.inflate(R.layout.new_client_task, null);
		securityView = inflater.inflate(R.layout.security_task, null);

		addNewClientHeader();
		addSecurityHeader();
		initSecurityViews();
		initNewClientViews();
		taskListView.setAdapter(adapter);

	}

	@Override
	protected void onDestroy() {
		// Releases the TaskHelper instance that the handler and bind methods reach through
		// getInstance.
		super.onDestroy();
		if (TaskHelper.getInstance() != null) {
			TaskHelper.getInstance().release();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row clicks are only logged; actions come from the state buttons through onClick.
		LogUtils.debug("position" + position);
	}

	@Override
	public void onLoadMore() {
		// Issues the same full request as onRefresh for the current mode; no page or offset is
		// passed.
		loadTasks(taskMode);
	}

	@Override
	public void onRefresh() {
		// Redraws the current rows before starting the reload, whose result arrives through
		// handler.
		adapter.notifyDataSetChanged();

		loadTasks(taskMode);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so a user who logged out on another screen closes this one on
		// coming back; otherwise the list and headers get a delayed refresh.
		if (!AccountPreferences.getLogin(this)) {
			finish();
		} else {
			scheduleRefresh();//刷新页面
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 个人信息
	 * 
	 * @param view
	 */
	public synchronized void gotoPersonDetail(View view) {
		// Acts only when a list has been loaded, the view's tagged task has state "-" and the mode
		// is 0. It then opens PersonalDetailActivity with the loaded list, converted by
		// TaskHelper.transTask2JsonStringList, under the key Task_Extral.
		if (!checkNetwork())
			return;
		UserTaskItem task = (UserTaskItem) view.getTag();
		if (userTaskList == null || task == null || !task.assignment_state.equals("-"))
			return;
		if (taskMode == 0) {
			Intent intent = new Intent(this, PersonalDetailActivity.class);
			intent.putStringArrayListExtra("Task_Extral", TaskHelper.getInstance().transTask2JsonStringList(userTaskList));
			startActivity(intent);
		}
	}

	
	/**
	 * 积分
	 * 
	 * @param view
	 */
	public synchronized void gotoUserCreditPoint(View view) {
		// Uses the same gate as gotoPersonDetail but opens SignActivity with no extras; it is
		// reached only from task_item_state clicks.
		if (!checkNetwork())
			return;
		UserTaskItem task = (UserTaskItem) view.getTag();
		if (userTaskList == null || task == null || !task.assignment_state.equals("-"))
			return;
		if (taskMode == 0) {// 去签到
			Intent intent = new Intent(this, SignActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// All eight header state buttons route to gotoPersonDetail. tv_finished opens a new
		// instance of this activity in finished mode, and task_item_state goes to
		// gotoUserCreditPoint.
		switch (v.getId()) {
		case R.id.newclient_state:
			gotoPersonDetail(v);
			break;
		case R.id.task_nickname_event:
			gotoPersonDetail(v);
			break;
		case R.id.task_personinfo_event:
			gotoPersonDetail(v);
			break;
		case R.id.task_personheader_event:
			gotoPersonDetail(v);
			break;
		case R.id.task_security_state:
			gotoPersonDetail(v);
			break;
		case R.id.task_mail_event:
			gotoPersonDetail(v);
			break;
		case R.id.task_phone_event:
			gotoPersonDetail(v);
			break;
		case R.id.task_password_event:
			gotoPersonDetail(v);
			break;
		case R.id.tv_finished:// 切换到已完成
			Intent intent = new Intent(this, TaskListActivity.class);
			intent.putExtra("IS_FINISHED", true);
			startActivity(intent);
			break;
		case R.id.task_item_state:
			gotoUserCreditPoint(v);
			break;
		}
		// clickEvent then runs for every click; it acts on state "0" and the goto methods on state
		// "-", so one click does at most one of them.
		clickEvent(v);
	}
}
