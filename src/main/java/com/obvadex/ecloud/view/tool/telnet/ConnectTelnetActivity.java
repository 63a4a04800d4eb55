/*
 * Collects a new host entry from a form and saves it to the host database. init creates a blank
 * HostBean and builds one CheckWindow that both the protocol row and the encoding row open. The
 * type field records which list the window holds, so the click callback knows whether a pick sets
 * the protocol or the encoding. Picking ssh shows the username row and defaults to port 22 and
 * UTF-8; any other pick hides that row and defaults to port 23 and GBK. The connect button runs
 * verifyMessage, which fills the bean and stops at the first invalid field, then saves and
 * finishes.
 */
package com.obvadex.ecloud.view.tool.telnet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CharsetHolder;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.telrotec.telnet.bean.HostBean;
import com.telrotec.telnet.util.HostDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建连接页面,不支持ssh密钥登陆
 */
public class ConnectTelnetActivity extends TitleActivity {

	//IP地址
	@BindView(R.id.ip_address)
	EditText ipAddress;
	//名称
	@BindView(R.id.nickname)
	TextView nickname;
	//用户名
	@BindView(R.id.username)
	EditText username;
	//端口
	@BindView(R.id.port)
	TextView port;
	//协议
	@BindView(R.id.protocol)
	TextView protocol;
	//编码
	@BindView(R.id.code)
	TextView code;

	@BindView(R.id.layout_username)
	LinearLayout layoutUsername;
	@BindView(R.id.line_username)
	View lineUsername;
	@BindView(R.id.layout_protocol)
	LinearLayout layoutProtocol;
	@BindView(R.id.layout_code)
	LinearLayout layoutCode;

	//连接
	@BindView(R.id.conn)
	TextView conn;

	/**
	 * mHost is the single bean the form fills: window picks write protocol and encoding into it at
	 * once, while verifyMessage writes hostname, nickname, username and port just before saving.
	 */
	private HostDatabase mHostDb;
	private HostBean mHost;

	private CheckWindow window;

	private List<CheckBean> protocols;
	private List<CheckBean> codes;

	/**
	 * Starts as PROTOCOL because initWindow loads the protocol list into the window first.
	 */
	private WindowType type;

	//window弹窗类型
	public enum WindowType {PROTOCOL, ENCODE}

	/**
	 * （初始化视图之前，子类强制执行init方法进行数据的初始化准备）
	 */
	@Override
	protected void init() {
		mHost = new HostBean();
		mHostDb = HostDatabase.get(this);
		initWindow();
	}

	private void initWindow() {
		type = WindowType.PROTOCOL;
		protocols = new ArrayList<>();
		protocols.add(new CheckBean("ssh"));
		protocols.add(new CheckBean("telnet"));
		// The same window serves both lists, so the callback branches on type to decide which
		// field the picked text belongs to.
		window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
			@Override
			public void onItemClick(String content) {
				if (type == WindowType.PROTOCOL) {
					// Only the exact text "ssh" takes this branch. For example, picking "telnet"
					// hides the username row and sets port 23 and GBK, overwriting any port or
					// encoding chosen before.
					if (content.equals("ssh")) {
						//修改端口和编码的默认值
						layoutUsername.setVisibility(View.VISIBLE);
						lineUsername.setVisibility(View.VISIBLE);
						port.setText("22");
						setEncode("UTF-8");
					} else {
						layoutUsername.setVisibility(View.GONE);
						lineUsername.setVisibility(View.GONE);
						port.setText("23");
						setEncode("GBK");
					}
					protocol.setText(content);
					mHost.setProtocol(content);
				} else {
					code.setText(content);
					mHost.setEncoding(content);
				}
			}
		});
		//默认ssh协议
		protocols.get(0).setSelect(true);
		window.setTitle(getString(R.string.protocol));
		window.setList(protocols);
		// The charset list is prepared here but only handed to the window when the encoding row is
		// tapped.
		codes = CharsetHolder.getInstance().getCharsetList();
		//遍历默认选中
		for (CheckBean bean : codes) {
			// Pre-checks the entry equal to the encoding text currently shown; break stops after
			// the first match, so at most one entry is marked.
			if (bean.getText().equals(getText(code))) {
				bean.setSelect(true);
				break;
			}
		}
	}

	/**
	 * 修改编码
	 *
	 * @param encodeStr 编码值
	 */
	private void setEncode(String encodeStr) {
		code.setText(encodeStr);
		mHost.setEncoding(encodeStr);
		// Unchecks every other entry so the encoding list shows only the new default. For example,
		// setEncode("GBK") after UTF-8 leaves only GBK checked.
		for (CheckBean bean : codes) {
			if (bean.getText().equals(encodeStr)) {
				bean.setSelect(true);
			} else {
				bean.setSelect(false);
			}
		}
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void setUpView() {
		getTitleView().setText(getString(R.string.title_create_connect));

		conn.setOnClickListener(this);
		layoutCode.setOnClickListener(this);
		layoutProtocol.setOnClickListener(this);
		// The nickname mirrors the IP field; afterTextChanged sees the full text after each edit.
		ipAddress.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				nickname.setText(getText(ipAddress));
			}
		});
	}

	/**
	 * 初始化数据（子类强制实现）
	 */
	@Override
	protected void setUpData() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.conn:
				// verifyMessage has already shown the alert, so the form stays open for
				// correction.
				if (!verifyMessage())
					return;
				LogUtils.i("=======----------_________" + mHost.getEncoding());
				mHostDb.saveHost(mHost);
				finish();
				break;

			case R.id.layout_protocol:
				// The window is reused, so its title and list are only reset when switching lists;
				// reopening the same row keeps the current list and its checks.
				if (type != WindowType.PROTOCOL) {
					type = WindowType.PROTOCOL;
					window.setTitle(getString(R.string.protocol));
					window.setList(protocols);
				}
				window.show();
				break;

			case R.id.layout_code:
				if (type != WindowType.ENCODE) {
					type = WindowType.ENCODE;
					window.setTitle(getString(R.string.coding));
					window.setList(codes);
				}
				window.show();
				break;
		}
	}

	private boolean verifyMessage() {
		// The error branch is taken when hasText returns false for the field text.
		if (!hasText(getText(ipAddress))) {
			Alerter.createError(this).setText(R.string.ip_address_cannot_be_empty).show();
			return false;
		}
		// These are written before the later checks, so a failing username or port check leaves
		// them set on the bean, though nothing is saved.
		mHost.setHostname(getText(ipAddress));
		mHost.setNickname(getText(nickname));
		// A username is required only for ssh; for other protocols the row is hidden and whatever
		// it holds is stored.
		if (mHost.getProtocol().equals("ssh")) {
			if (!hasText(getText(username))) {
				Alerter.createError(this).setText(R.string.username_cannot_be_empty).show();
				return false;
			}
		}
		mHost.setUsername(getText(username));
		if (!hasText(getText(port))) {
			Alerter.createError(this).setText(R.string.port_cannot_be_empty).show();
			return false;
		}
		// The port text is parsed and range-checked. For example, "22" gives 22 and passes, while
		// "70000" shows the port alert.
		int port = Integer.parseInt(getText(this.port));
		// Ports 1 to 65535 inclusive are accepted.
		if (port < 1 || port > 65535) {
			Alerter.createError(this).setText(R.string.please_enter_the_correct_port).show();
			return false;
		}
		mHost.setPort(port);
		return true;
	}

	/**
	 * 当前页面布局文件（子类强制实现）
	 *
	 * @return 布局id
	 */
	@Override
	protected int getResLayoutId() {
		return R.layout.activity_connect_telnet_activity;
	}

	/**
	 * 无网络
	 */
	@Override
	protected void noNetWork() {

	}
}
