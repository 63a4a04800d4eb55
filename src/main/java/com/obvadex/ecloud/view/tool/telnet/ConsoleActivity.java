package com.obvadex.ecloud.view.tool.telnet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telrotec.telnet.service.OnHostStatusChangedListener;
import com.telrotec.telnet.service.TerminalBridge;
import com.telrotec.telnet.service.TerminalManager;
import com.telrotec.telnet.util.HostDatabase;
import com.telrotec.tool.databinding.ActivityRemoteConnectionBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The console: opens the host of the VIEW intent's uri (telnet://user@host:port/#nickname) in the
 * terminal service, one page per connection; the line typed below is sent with Enter, the key row
 * sends Esc, Tab, cursor and paging keys, Ctrl turns the next single typed letter into its control key.
 */
public class ConsoleActivity extends AppCompatActivity
		implements OnHostStatusChangedListener, TerminalBridge.OnOutputListener {

	private static final Pattern ESCAPES = Pattern.compile("\u001b\\[[0-?]*[ -/]*[@-~]|\u001b[()][0-9A-Za-z]|\r|\u0007");

	private ActivityRemoteConnectionBinding binding;
	private TerminalManager bound;
	private Uri requested;
	private int[] colors;
	private boolean ctrl;
	private final List<TerminalBridge> shown = new ArrayList<>();

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			bound = ((TerminalManager.TerminalBinder) service).getService();
			bound.registerOnHostStatusChangedListener(ConsoleActivity.this);
			openRequested();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			bound = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityRemoteConnectionBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		colors = HostDatabase.get(this).getDefaultColorsForScheme(0);
		requested = getIntent().getData();
		binding.consoleFlip.setAdapter(new BridgePagerAdapter());
		binding.consoleFlip.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateInput();
			}
		});
		binding.consolePassword.setOnEditorActionListener((v, actionId, event) -> {
			boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
			if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_DONE && !enter) {
				return false;
			}
			if (enter && event.getAction() != KeyEvent.ACTION_DOWN) {
				return true;
			}
			sendLine(v.getText().toString());
			v.setText("");
			return true;
		});
		key(binding.inc.buttonEsc, "\u001b");
		key(binding.inc.buttonTab, "\t");
		key(binding.inc.buttonUp, "\u001b[A");
		key(binding.inc.buttonDown, "\u001b[B");
		key(binding.inc.buttonRight, "\u001b[C");
		key(binding.inc.buttonLeft, "\u001b[D");
		key(binding.inc.buttonHome, "\u001b[1~");
		key(binding.inc.buttonEnd, "\u001b[4~");
		key(binding.inc.buttonPgup, "\u001b[5~");
		key(binding.inc.buttonPgdn, "\u001b[6~");
		binding.inc.buttonCtrl.setOnClickListener(v -> {
			ctrl = !ctrl;
			v.setSelected(ctrl);
		});
		binding.inc.buttonKeyboard.setOnClickListener(v -> {
			binding.consolePassword.requestFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(binding.consolePassword, InputMethodManager.SHOW_IMPLICIT);
		});
		updateInput();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		requested = intent.getData();
		openRequested();
	}

	@Override
	protected void onStart() {
		super.onStart();
		bindService(new Intent(this, TerminalManager.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (bound != null) {
			bound.unregisterOnHostStatusChangedListener(this);
			bound = null;
		}
		unbindService(connection);
	}

	@Override
	protected void onDestroy() {
		for (TerminalBridge bridge : shown) {
			bridge.setOnOutputListener(null);
		}
		super.onDestroy();
	}

	private void openRequested() {
		if (bound == null) return;
		TerminalBridge opened = requested == null ? null : bound.openConnection(requested);
		requested = null;
		onHostStatusChanged();
		if (opened != null) {
			binding.consoleFlip.setCurrentItem(shown.indexOf(opened), false);
		}
		updateInput();
	}

	@Override
	public void onHostStatusChanged() {
		if (bound != null) {
			for (int i = shown.size() - 1; i >= 0; i--) {
				if (!bound.getBridges().contains(shown.get(i))) {
					shown.remove(i).setOnOutputListener(null);
				}
			}
			for (TerminalBridge bridge : bound.getBridges()) {
				if (!shown.contains(bridge)) {
					shown.add(bridge);
					bridge.setOnOutputListener(this);
				}
			}
		}
		binding.consoleFlip.getAdapter().notifyDataSetChanged();
		binding.empty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
		updateInput();
	}

	@Override
	public void onOutput(TerminalBridge bridge) {
		View page = binding.consoleFlip.findViewWithTag(bridge);
		if (page != null) {
			show(bridge, page);
		}
		if (bridge == current()) {
			updateInput();
		}
	}

	private TerminalBridge current() {
		int at = binding.consoleFlip.getCurrentItem();
		return at >= 0 && at < shown.size() ? shown.get(at) : null;
	}

	/** The prompt is the last line so far; a password prompt hides what is typed. */
	private void updateInput() {
		TerminalBridge bridge = current();
		if (bridge == null || bridge.isDisconnected()) {
			binding.consolePasswordGroup.setVisibility(View.GONE);
			return;
		}
		binding.consolePasswordGroup.setVisibility(View.VISIBLE);
		String text = ESCAPES.matcher(bridge.getTranscript()).replaceAll("");
		String prompt = text.substring(text.lastIndexOf('\n') + 1).trim();
		binding.consolePasswordInstructions.setText(prompt);
		int type = prompt.toLowerCase().endsWith("password:")
				? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
		if (binding.consolePassword.getInputType() != type) {
			binding.consolePassword.setInputType(type);
		}
	}

	private void sendLine(String line) {
		TerminalBridge bridge = current();
		if (bridge == null) return;
		if (ctrl && line.length() == 1) {
			ctrl = false;
			binding.inc.buttonCtrl.setSelected(false);
			bridge.write(String.valueOf((char) (Character.toUpperCase(line.charAt(0)) & 0x1f)));
		} else {
			bridge.write(line + "\r\n");
		}
	}

	private void key(View button, String keys) {
		button.setOnClickListener(v -> {
			TerminalBridge bridge = current();
			if (bridge != null) bridge.write(keys);
		});
	}

	private void show(TerminalBridge bridge, View page) {
		TextView text = (TextView) ((ViewGroup) page).getChildAt(0);
		text.setText(ESCAPES.matcher(bridge.getTranscript()).replaceAll(""));
		page.post(() -> ((ScrollView) page).fullScroll(View.FOCUS_DOWN));
	}

	private class BridgePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return shown.size();
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view.getTag() == object;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			TerminalBridge bridge = shown.get(position);
			ScrollView page = new ScrollView(ConsoleActivity.this);
			page.setTag(bridge);
			page.setBackgroundColor(colors[1]);
			TextView text = new TextView(ConsoleActivity.this);
			text.setTypeface(Typeface.MONOSPACE);
			text.setTextColor(colors[0]);
			text.setTextIsSelectable(true);
			page.addView(text);
			container.addView(page);
			show(bridge, page);
			return bridge;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView(container.findViewWithTag(object));
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			int at = shown.indexOf(object);
			return at < 0 ? POSITION_NONE : at;
		}
	}
}
