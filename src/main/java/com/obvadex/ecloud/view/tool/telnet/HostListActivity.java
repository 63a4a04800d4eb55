/*
 * Lists saved hosts, plus hosts that have live sessions, and lets the user open, create or delete
 * them. onStart binds TerminalManager; once the service connects, bound is stored, the list is
 * rebuilt and this activity registers for host status changes, each of which rebuilds the list
 * again. updateList reads host storage, puts connected bridges' hosts that are not yet listed at
 * the front, and installs a fresh HostAdapter. The right icon toggles the flag edit mode, in which
 * rows show checkboxes, taps toggle selection and the all-select bar replaces the create button.
 * Outside edit mode a row tap opens a console for the host's URI, or returns a shortcut intent.
 */
package com.obvadex.ecloud.view.tool.telnet;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.telrotec.telnet.bean.HostBean;
import com.telrotec.telnet.data.HostStorage;
import com.telrotec.telnet.service.OnHostStatusChangedListener;
import com.telrotec.telnet.service.TerminalBridge;
import com.telrotec.telnet.service.TerminalManager;
import com.telrotec.telnet.util.HostDatabase;

import java.util.List;

/**
 * 创建或显示现有连接列表,此页面为本地数据库连接
 */
public class HostListActivity extends AppCompatListActivity
		implements OnHostStatusChangedListener {
	/**
	 * Set from the binder in onServiceConnected and cleared on disconnect; callers check it for
	 * null before looking up bridges.
	 */
	protected TerminalManager bound = null;

	protected LayoutInflater inflater = null;

	/**
	 * Read from preferences in setUpView; updateList writes it back when it differs and passes it
	 * to getHosts to choose the sort order.
	 */
	protected boolean sortedByColor = false;

	private SharedPreferences prefs = null;

	/**
	 * True when the activity was started with ACTION_CREATE_SHORTCUT or ACTION_PICK; a row tap
	 * then returns a result instead of opening a console.
	 */
	protected boolean makingShortcut = false;

	private boolean waitingForDisconnectAll = false;
	private boolean closeOnDisconnectAll = true;

	public static final int REQUEST_EDIT = 1;

	@BindView(R.id.checkbox)
	CheckBox box;
	//删除
	@BindView(R.id.delete)
	TextView delete;
	//创建
	@BindView(R.id.create)
	TextView create;

	//全选布局
	@BindView(R.id.all_select)
	LinearLayout allSelect;
	//全选
	private boolean isAllSelect;
	// 标志位，标志已启动编辑状态
	private boolean flag;
	/**
	 * Rebuilt by each updateList; the adapter holds the same list, and the click handlers read it
	 * through the adapter.
	 */
	private List<HostBean> hosts;
	private HostStorage hostdb;
	private Animation mShowAction;
	private Animation mHideAction;
	private AlertDialog dialog;

	/**
	 * Called asynchronously after bindService; the list is filled here because bound is only
	 * available once the service connects.
	 */
	private ServiceConnection connection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			bound = ((TerminalManager.TerminalBinder) service).getService();

			// update our listview binder to find the service
			updateList();

			// Registering makes onHostStatusChanged rebuild the list whenever a host changes
			// state.
			bound.registerOnHostStatusChangedListener(HostListActivity.this);
		}

		public void onServiceDisconnected(ComponentName className) {
			bound.unregisterOnHostStatusChangedListener(HostListActivity.this);

			bound = null;
			updateList();
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		// BIND_AUTO_CREATE starts TerminalManager if it is not running; each onStart bind is
		// matched by the unbind in onStop.
		bindService(new Intent(HostListActivity.this, TerminalManager.class),
				connection, Context.BIND_AUTO_CREATE);

		// Re-fetched because onStop clears it.
		hostdb = HostDatabase.get(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (bound != null) {
			bound.unregisterOnHostStatusChangedListener(this);
		}
		unbindService(connection);
		// Dropped while stopped; updateList gets it again if it is still null.
		hostdb = null;

		closeOnDisconnectAll = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// closeOnDisconnectAll stays true only while waitingForDisconnectAll is also true, and
		// onStop sets it back to true.
		closeOnDisconnectAll = waitingForDisconnectAll && closeOnDisconnectAll;
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only REQUEST_EDIT is handled and the result code is ignored; the list is simply
		// reloaded.
		switch (requestCode) {
			case REQUEST_EDIT:
				updateList();
				break;
		}
	}

	/**
	 * 初始化数据（子类强制执行）
	 */
	@Override
	protected void init() {
		mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
		mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);
		dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimaryDark);
	}

	/**
	 * 初始化视图(子类强制执行)
	 */
	@Override
	protected void setUpView() {

		getTitleView().setText(R.string.title_remote_connection);
		getRightIcon().setVisibility(View.VISIBLE);
		getRightIcon().setOnClickListener(this);

		mListView = (RecyclerView) findViewById(R.id.list);
		mListView.setHasFixedSize(true);
		mListView.setLayoutManager(new LinearLayoutManager(this));

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// On this device, keyboard defaults are written only for keys not already present, so
		// existing choices are kept; apply runs only if something was written.
		if (Build.MANUFACTURER.equals("HTC") && Build.DEVICE.equals("dream")) {
			SharedPreferences.Editor e = prefs.edit();
			boolean dirty = false;

			if (!prefs.contains("shiftfkeys") && !prefs.contains("ctrlfkeys")) {
				e.putBoolean("shiftfkeys", true);
				e.putBoolean("ctrlfkeys", true);
				dirty = true;
			}

			if (!prefs.contains("stickymodifiers")) {
				e.putString("stickymodifiers", "yes");
				dirty = true;
			}

			if (!prefs.contains("keymode")) {
				e.putString("keymode", "Use right-side keys");
				dirty = true;
			}

			if (dirty) {
				e.apply();
			}
		}

		makingShortcut = Intent.ACTION_CREATE_SHORTCUT.equals(getIntent().getAction()) ||
				Intent.ACTION_PICK.equals(getIntent().getAction());

		hostdb = HostDatabase.get(this);

		sortedByColor = prefs.getBoolean("sortByColor", false);

		// The list is registered for context menus, and each view holder builds its own menu with
		// a delete item.
		registerForContextMenu(mListView);

		// create inflater
		inflater = LayoutInflater.from(this);

		box.setOnClickListener(this);
		create.setOnClickListener(this);
		delete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.delete:
				dialog.show();
				// Each selected host is disconnected if it has a live bridge, then removed from
				// storage and the list rebuilt.
				for (HostBean host : ((HostAdapter) mAdapter).hosts) {
					if (host.isSelect()) {
						TerminalBridge bridge = bound == null ? null : bound.getConnectedBridge(host);
						if (bridge != null) {
							bridge.dispatchDisconnect(true);
						}
						hostdb.deleteHost(host);
						updateList();
					}
				}
				// Flipping flag here takes the screen out of edit mode after deleting, restoring
				// the icon and layout.
				flag = !flag;
				if (flag) {
					getRightIcon().setImageResource(R.drawable.write);
				} else {
					getRightIcon().setImageResource(R.drawable.update_nol);
				}
				showDeleteLayout();
				dialog.dismiss();
				break;

			case R.id.create:
				startActivity(new Intent(HostListActivity.this, ConnectTelnetActivity.class));
				break;

			case R.id.right_icon:
				// Edit mode is not entered when there are no rows.
				if (mAdapter == null || mAdapter.getItemCount() == 0) {
					return;
				}
				flag = !flag;
				if (flag) {
					getRightIcon().setImageResource(R.drawable.write);
				} else {
					getRightIcon().setImageResource(R.drawable.update_nol);
				}
				showDeleteLayout();
				break;

			case R.id.checkbox:
				// Toggles the all-select state and copies it onto every host, then redraws so each
				// row checkbox matches.
				isAllSelect = !isAllSelect;
				box.setChecked(isAllSelect);
				for (HostBean hostBean : ((HostAdapter) mAdapter).hosts) {
					//全选勾选
					hostBean.setSelect(box.isChecked());
				}
				mAdapter.notifyDataSetChanged();
				break;
		}
	}

	/**
	 * Redraws first so rows swap between checkbox and arrow. Leaving edit mode also clears every
	 * selection and the all-select box, so the next edit starts empty.
	 */
	public void showDeleteLayout() {
		mAdapter.notifyDataSetChanged();
		if (flag) {
			allSelect.startAnimation(mShowAction);
			allSelect.setVisibility(View.VISIBLE);
			create.setVisibility(View.GONE);
		} else {
			allSelect.startAnimation(mHideAction);
			allSelect.setVisibility(View.GONE);
			create.startAnimation(mShowAction);
			create.setVisibility(View.VISIBLE);
			box.setChecked(false);
			for (HostBean host : ((HostAdapter) mAdapter).hosts) {
				host.setSelect(false);
			}
		}
	}

	@VisibleForTesting
	private class HostAdapter
			extends ItemAdapter {
		public static final int STATE_UNKNOWN = 1;
		public static final int STATE_CONNECTED = 2;
		public static final int STATE_DISCONNECTED = 3;

		private final List<HostBean> hosts;
		private final TerminalManager manager;

		public HostAdapter(Context context, List<HostBean> hosts,
		                   TerminalManager manager) {
			super(context);

			this.hosts = hosts;
			this.manager = manager;
		}

		/**
		 * Connected if the manager has a bridge for the host, disconnected if the host is in the
		 * manager's disconnected set, and unknown otherwise, including when manager or host is
		 * null.
		 */
		private int getConnectedState(HostBean host) {
			if (manager == null || host == null) {
				return STATE_UNKNOWN;
			}

			TerminalBridge bridge = manager.getConnectedBridge(host);
			if (bridge != null) {
				return STATE_CONNECTED;
			} else if (manager.disconnected.contains(host)) {
				return STATE_DISCONNECTED;
			} else {
				return STATE_UNKNOWN;
			}
		}


		@Override
		public HostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_host, parent, false);
			return new HostViewHolder(itemView);
		}

		/**
		 * setImportantForAccessibility exists from API 16, hence the target annotation.
		 */
		@TargetApi(16)
		private void hideFromAccessibility(View v, boolean hide) {
			v.setImportantForAccessibility(
					hide ?
							View.IMPORTANT_FOR_ACCESSIBILITY_NO :
							View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		}

		@Override
		public void onBindViewHolder(ItemViewHolder itemViewHolder, final int position) {
			HostViewHolder holder = (HostViewHolder) itemViewHolder;
			HostBean host = hosts.get(position);

			holder.host = host;
			holder.position = position;
			if (host == null) {
				holder.nickname.setText("Error during lookup");
			} else {
				// The hostname is the row title and the nickname the caption.
				holder.nickname.setText(host.getHostname());
			}

			if (flag) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.arrow.setVisibility(View.GONE);
			} else {
				holder.checkBox.setVisibility(View.GONE);
				holder.arrow.setVisibility(View.VISIBLE);
			}

			// Only the exact protocol "ssh" gets the orange ssh badge; every other protocol is
			// labelled telnet in green.
			if (host.getProtocol().equals("ssh")) {
				holder.status.setText("ssh");
				holder.status.setBackgroundResource(R.drawable.conn_orange);
				holder.status.setTextColor(getResources().getColor(R.color.toast_text_operation));
			} else {
				holder.status.setText("telnet");
				holder.status.setBackgroundResource(R.drawable.conn_green);
				holder.status.setTextColor(getResources().getColor(R.color.toast_text_success));
			}
			// The listener is replaced before setChecked, so a recycled row never writes its old
			// position's selection; setChecked then stores the same value back and refreshes the
			// all-select box.
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					hosts.get(position).setSelect(isChecked);
					onAllSelect(position);
				}
			});
			holder.checkBox.setChecked(hosts.get(position).isSelect());
			holder.caption.setText(host.getNickname());
		}


		@Override
		public long getItemId(int position) {
			// Row ids come from the host's id.
			return hosts.get(position).getId();
		}

		@Override
		public int getItemCount() {
			return hosts.size();
		}
	}

	@VisibleForTesting
	public class HostViewHolder extends ItemViewHolder {

		public HostBean host;
		public int position;
		public final ImageView arrow;

		public final CheckBox checkBox;
		public final TextView status;
		public final TextView nickname;
		public final TextView caption;

		public HostViewHolder(View v) {
			super(v);

			arrow = (ImageView) v.findViewById(R.id.arrow);
			checkBox = (CheckBox) v.findViewById(R.id.checkbox);
			status = (TextView) v.findViewById(R.id.status);
			nickname = (TextView) v.findViewById(android.R.id.text1);
			caption = (TextView) v.findViewById(android.R.id.text2);
		}

		/**
		 * 适配器内部item Click
		 */
		@Override
		public void onClick(View v) {
			// Outside edit mode the host URI is wrapped in an ACTION_VIEW intent with CLEAR_TOP,
			// so an existing console activity is reused rather than stacked.
			if (!flag) {
				Uri hostUri = host.getUri();
				Intent contents = new Intent(Intent.ACTION_VIEW, hostUri);
				contents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// In shortcut or pick mode, the view intent and the nickname go back to the caller
				// as the result, and the list closes.
				if (makingShortcut) {
					Intent shortcut = new Intent();
					shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, contents);
					shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, host.getNickname());

					setResult(RESULT_OK, shortcut);
					finish();
				} else {
					contents.setClass(HostListActivity.this, ConsoleActivity.class);
					startActivity(contents);
				}
			} else {
				// In edit mode a tap flips the row checkbox; its listener from onBindViewHolder
				// stores the selection, then the all-select box is rechecked.
				checkBox.setChecked(!host.isSelect());
				onAllSelect(position);
			}
		}

		/**
		 * 创建上下文菜单
		 */
		@Override
		public void onCreateContextMenu(
				ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

			MenuItem delete;

			menu.setHeaderTitle(host.getNickname());

			// The bridge is looked up when the menu is built, so delete disconnects the session
			// that was live at that moment.
			final TerminalBridge bridge = bound == null ? null : bound.getConnectedBridge(host);

			delete = menu.add(R.string.list_host_delete);
			delete.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
					if (bridge != null) {
						bridge.dispatchDisconnect(true);
					}
					hostdb.deleteHost(host);
					updateList();
					return true;
				}

			});
		}
	}

	/**
	 * Will update our data synchronously.
	 */
	protected void updateList() {
		// The preference is written only when it differs from sortedByColor.
		if (prefs.getBoolean("sortByColor", false) != sortedByColor) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("sortByColor", sortedByColor);
			editor.apply();
		}

		if (hostdb == null) {
			hostdb = HostDatabase.get(this);
		}

		// Connected hosts missing from storage results are inserted at index 0, using contains to
		// skip hosts already listed.
		hosts = hostdb.getHosts(sortedByColor);

		// also add any currently connected hosts
		if (bound != null) {
			for (TerminalBridge bridge : bound.getBridges()) {
				if (!hosts.contains(bridge.host)) {
					hosts.add(0, bridge.host);
				}
			}
		}

		// A new adapter gets the current bound on every rebuild, so connection state reflects the
		// latest service binding.
		mAdapter = new HostAdapter(this, hosts, bound);
		mListView.setAdapter(mAdapter);

		adjustViewVisibility();
	}

	/**
	 * 全选和全不选切换按钮状态
	 *
	 * @param position 位置
	 */
	public void onAllSelect(int position) {

		// isAllSelect becomes true only if every host is selected, and the loop stops at the first
		// unselected one. For example, with three hosts where the second is unselected, the result
		// is false. An empty list leaves it unchanged.
		for (HostBean hostBean : ((HostAdapter) mAdapter).hosts) {
			if (!hostBean.isSelect()) {
				isAllSelect = false;
				break;
			}
			isAllSelect = true;
		}
		//设置全选按钮状态
		if (box.isChecked() != isAllSelect) {
			// Set only on a change, which avoids redundant updates to the box.
			box.setChecked(isAllSelect);
		}
	}

	/**
	 * Called by TerminalManager through the registration made in onServiceConnected.
	 */
	public void onHostStatusChanged() {
		updateList();
	}

	/**
	 * 当前页面布局文件（子类强制实现）
	 *
	 * @return 布局id
	 */
	@Override
	protected int getResLayoutId() {
		return R.layout.activity_host_list;
	}


	@Override
	protected void setUpData() {

	}

	@Override
	protected void noNetWork() {
	}

}
