/*
 * Startup screen that styles the system bars, shows a blocking loading dialog and sends an
 * asynchronous GET to the first address in a list decoded from a bundled asset, handing the
 * response to a TaskHandler. If the user is later offered the choice dialog, picking an entry
 * re-sends the request to that entry and records its index in tries, while Exit closes the whole
 * task. The public static lists and map are process-wide holders that any class can read or fill.
 * The static accessors at the end let other classes reach the private dialog, timer, countdown and
 * tries state.
 */
package com.app.music;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityFirstBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import com.app.music.utils.ListenCountFormatter;
import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ConfigAssets;
import com.app.music.utils.Shortcuts;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {

	/**
	 * Shared across all instances and kept for the life of the process, so a recreated activity
	 * sees whatever earlier code stored here.
	 */
	public static HashMap<String, Object> config = new HashMap<>();
	public static ArrayList<HashMap<String, Object>> inform = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> mvsp_api = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> qbcx = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> movies_api = new ArrayList<>();
	public static ArrayList<HashMap<String, Object>> movies = new ArrayList<>();
	public static boolean isList = false;
	public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
	public static ArrayList<String> hotTools = new ArrayList<>();

	private AlertDialog loadDialog;
	/**
	 * Counts down once per timer tick; reaching zero closes the loading dialog, so the value is
	 * the number of ticks before it closes.
	 */
	private int duration = 5;
	private Timer timer = new Timer();
	private TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
			// Timer ticks run on a background thread, and dialogs may only be dismissed on the UI
			// thread, so the countdown and dismiss are posted there.
			runOnUiThread(() -> {
				duration--;
				if (duration <= 0) {
					// Cancelling stops further ticks, so the dialog is dismissed once and the
					// countdown does not go negative.
					timer.cancel();
					loadDialog.dismiss();
				}
			});
		}
	};

	/**
	 * Only the first four entries of this and titles are offered in the choice dialog; the two
	 * arrays are paired by index.
	 */
	private String[] urls = {stringDecrypt("", 108),
			stringDecrypt("", 108),
			stringDecrypt("", 108),
			stringDecrypt("", 108),
			stringDecrypt("", 108),
			stringDecrypt("", 108)
	};
	private String[] titles = {
			stringDecrypt("", 108),
			stringDecrypt("", 108),
			stringDecrypt("", 108),
			stringDecrypt("", 108),
			stringDecrypt("", 108),
			stringDecrypt("", 108)
	};

	private final int MAX_TRIES = 4;
	
	@Override
	public void initActivity(Bundle savedInstanceState) {

		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBarMarginTop(binding.materialbutton1);
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.transparentBar();
		// 33 = normal UI type with night mode on
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();

		// Pads the bottom view by the system bar height so it clears the navigation bar, then
		// returns the insets unconsumed so child views still receive them.
		ViewCompat.setOnApplyWindowInsetsListener(binding.bottom, (view, insets) -> {
			int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
			view.setPadding(0,0,0, bottom);
			return insets;
		});
		
		LoadingDialog.setCorners(context, binding.cardOne ,18,18,0,0);
		LoadingDialog.setCorners(context, binding.cardTwo ,24,24,24,24);
		
		// The dialog is shown before the request so it already blocks the screen while the request
		// is pending.
		showLoadingDialog(context);
		
		// The asset is decoded, split on a separator, and entry 0 becomes the first address;
		// onSelectClick indexes the same list by the chosen position.
		makeHttpRequest(ListenCountFormatter.decode(ConfigAssets.readAsset(this, stringDecrypt("", 108))).split(stringDecrypt("", 108))[0]);
		
	}

	private void showLoadingDialog(Context _context) {
		try {
			// Any failure here, such as no focused view, is caught so the loading dialog is still
			// shown.
			InputMethodManager imm = (InputMethodManager) _context.getSystemService(stringDecrypt("", 108));
			imm.hideSoftInputFromWindow(((Activity) _context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadDialog = new MaterialAlertDialogBuilder(_context).create();
		View inflate = View.inflate(_context, R.layout.loading, null);
		loadDialog.setView(inflate);
		loadDialog.setCancelable(false);
		loadDialog.show();
		Objects.requireNonNull(loadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(stringDecrypt("", 108))));
		android.view.WindowManager.LayoutParams params = loadDialog.getWindow().getAttributes();
		// Integer division runs first: a 1080 px wide screen gives 1080 / 5 * 3 = 648 px. Height
		// uses width too, so the dialog is square.
		params.width = _context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
		params.height = _context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
		params.dimAmount = (float) 0.6;
		loadDialog.getWindow().setAttributes(params);
		loadDialog.getWindow().setWindowAnimations(R.style.nonAnimation);
	}
	


	/**
	 * The call is enqueued, so this returns at once and the handler, tagged with index 0 and this
	 * activity, receives the result later.
	 */
	public void makeHttpRequest(String url) {
		Shortcuts.httpGet(url, null, null)
		  .enqueue(new TaskHandler(0, this));
	}

	private void onSelectClick(DialogInterface dialog, int which) {
		ListView listView = ((AlertDialog)dialog).getListView();
		// Returns INVALID_POSITION when no row is checked, in which case no request is sent and
		// tries is left unchanged.
		int position = listView.getCheckedItemPosition();
		if (position != ListView.INVALID_POSITION) {
			makeHttpRequest(ListenCountFormatter.decode(ConfigAssets.readAsset(this, stringDecrypt("", 108))).split(stringDecrypt("", 108))[position]);
			// Stores the chosen index so later code can tell which entry is in use.
			tries = position;
		}
	}

	private int tries = 0;

	private void onExitClick(DialogInterface dialog, int which) {
		finishAffinity();
	}
	
	/**
	 * Decodes a hex-like string into bytes, undoes a chained XOR and builds a String; any
	 * exception is printed and an empty string is returned instead.
	 */
	public static String stringDecrypt(String str, int seed) {
		try {
			String op = null;
			char[] base000 = null;
			byte[] bytes = null;
			int i = 0;
			
			int len = str.length() / 2;
			op = str;
			base000 = op.toCharArray();
			bytes = new byte[len];
			for (i = 0; i < len; i++) {
				// Each pair of characters yields one byte: the first character's position in the
				// lookup string gives the high four bits, the second's the low four.
				bytes[i] = (byte) (("".indexOf(base000[i * 2]) << 4) | "".indexOf(base000[i * 2 + 1]));
			}
			
			int key = seed;
			byte j = 0;
			byte k = 0;
			byte temp = 0;
			// The key is seed XOR 0x5e; for seed 108 (0x6c) this gives 0x32.
			key = (byte) (key ^ '^'); // 0x5e
			temp = (byte) (bytes[0] ^ 'Q'); // 0x51
			bytes[0] = temp;
			
			// Each output byte is input XOR previous output XOR key, so bytes must be decoded
			// strictly in order from index 1.
			for (i = 1; i < bytes.length; i++) {
				k = bytes[i];
				j = (byte) (k ^ temp ^ key);
				bytes[i] = j;
				temp = j;
			}
			
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * defaultItem is the row checked when the dialog opens; the dialog cannot be cancelled, so the
	 * user must pick OK or Exit.
	 */
	private void showChoiceDialog(int defaultItem) {	
		String[] choice = new String[4];
		String[] choiceUrl = new String[4];
		
		for (int i = 0; i < 4; i++) {
			choice[i] = titles[i];
			choiceUrl[i] = urls[i];
		}
		

		AlertDialog alert = new MaterialAlertDialogBuilder(context)
				.setPositiveButton(stringDecrypt("", 108), (DialogInterface dialog, int which) -> {
					onSelectClick(dialog, which);
				})
				.setNegativeButton(stringDecrypt("", 108), (DialogInterface dialog, int which) -> {
					onExitClick(dialog, which);
				})
				.setSingleChoiceItems(choice, defaultItem, null)
				.setCancelable(false)
				.create();
		alert.setTitle(stringDecrypt("", 108));
		alert.show();


		WindowManager.LayoutParams params = Objects.requireNonNull(alert.getWindow()).getAttributes();
		// Takes nine tenths of the screen width after integer division, for example 1080 / 10 * 9
		// = 972 px.
		params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
		alert.getWindow().setAttributes(params);
		alert.getWindow().setWindowAnimations(R.style.nonAnimation);
	}

	/**
	 * Static accessors taking the instance give other classes read or write access to private
	 * state and the choice dialog.
	 */
	public static void setTries(FirstActivity a, int tries) { a.tries = tries; }
	public static int getTries(FirstActivity a) { return a.tries; }
	public static AlertDialog getLoadDialog(FirstActivity a) { return a.loadDialog; }
	public static void invokeShowChoice(FirstActivity a, int defaultItem) { a.showChoiceDialog(defaultItem); }
	public static void setDuration(FirstActivity a, int duration) { a.duration = duration; }
	public static TimerTask getTimerTask(FirstActivity a) { return a.timerTask; }
	public static Timer getTimer(FirstActivity a) { return a.timer; }
}
