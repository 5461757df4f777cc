/*
 * Search screen that fits its list to the system bars and reacts to the keyboard's search action.
 * A query equal to a configured value shows a loading dialog and fetches a configured URL on a
 * background thread, with the response going to a TaskHandler. Any other query opens a
 * single-choice dialog built from FirstActivity.lanzou entries. Confirming a choice takes the
 * first URL of that entry and requests it through SearchRequestTask. Static accessors let other
 * classes read and write this instance's private fields by passing the activity explicitly.
 */
package com.app.music;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.music.http.HttpRequest;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivitySearchAppBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {

	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Emptied at the start of every loadData call before a new request is sent.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();

	private String uid;
	private String k;
	private String pg;
	private String lx;
	private String fid;
	private String up;
	private String t;
	private String rep;
	/**
	 * Set only in onPositiveClick to the URL of the chosen entry, readable through getUrl.
	 */
	private String url;

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// Copies the left, right and bottom system-bar insets into rv's margins so content clears
		// the bars; the top margin is left alone and the insets are returned unconsumed.
		ViewCompat.setOnApplyWindowInsetsListener(binding.rv, (v, insets) -> {
			Insets _s = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			ViewGroup.MarginLayoutParams _mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			int _leftMargin = _s.left;
			int _rightMargin = _s.right;
			int _bottomMargin = _s.bottom;
			_mlp.leftMargin = _leftMargin;
			_mlp.rightMargin = _rightMargin;
			_mlp.bottomMargin = _bottomMargin;
			v.setLayoutParams(_mlp);
			return insets;
		});
		binding.back.setOnClickListener(v -> onBackClick(v));
		LoadingDialog.setCorners(context, binding.cardOne, 18, 18, 0, 0);
		LoadingDialog.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
		// Wires the search field's editor listener once the views exist.
		initData();
	}
	
	private void initData() {
		binding.searchText.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));
	}
	
	/**
	 * Runs on the executor thread started from onEditorAction; the response is delivered to a
	 * TaskHandler tagged with code 2.
	 */
	private void loadData() {
		listmap.clear();
		HttpRequest request = new HttpRequest();
		request.url = String.valueOf(FirstActivity.config.get(stringDecrypt("", 101)));
		request.addHeader(stringDecrypt("", 101), WebSettings.getDefaultUserAgent(context));
		request.build().enqueue(new TaskHandler(2, SearchAppActivity.this));
	}
	
	/**
	 * Decodes input in two passes: each character pair becomes one byte, then the bytes are
	 * unchained with an XOR key of seed ^ 0x4d. An odd trailing character is ignored, and any
	 * exception is logged and yields an empty string.
	 */
	public static String stringDecrypt(String input, int seed) {
		try {
			int srcLen = input.length() / 2;
			char[] chars = input.toCharArray();
			byte[] out = new byte[srcLen];
			// every two characters form one byte
			for (int i = 0; i < srcLen; i++) {
				// The position of each character in the lookup alphabet is a nibble; the first of
				// the pair is the high half.
				int high = "".indexOf(chars[i * 2]) << 4;
				out[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
			}
			// each byte is XOR-chained with the previously decoded byte
			byte key = (byte) (seed ^ 0x4d);
			byte prev = (byte) (out[0] ^ 0x11);
			out[0] = prev;
			for (int i = 1; i < srcLen; i++) {
				// Each byte is XORed with the previous decoded byte and the key; e.g. seed 101
				// gives key 0x28, so raw bytes 0x31, 0x52 become 0x20, then 0x20 ^ 0x52 ^ 0x28 =
				// 0x5A.
				prev = (byte) (prev ^ out[i] ^ key);
				out[i] = prev;
			}
			return new String(out, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	private void onBackClick(View root) {
		onBackPressed();
	}
	
	private void onPositiveClick(DialogInterface dialog, int id) {
		AlertDialog alert = (AlertDialog) dialog;
		// The dialog pre-checks item 0, so -1 only appears if no item is checked.
		int checkedItemPosition = alert.getListView().getCheckedItemPosition();
		if (checkedItemPosition != -1) {
			// Round-trips the entry's value through Gson to get a string list and takes its first
			// element; an empty list throws here.
			url = ((ArrayList<String>) new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(checkedItemPosition).get(stringDecrypt("", 101))), new StringListTypeToken().getType())).get(0);
			LoadingDialog.show(context);
			HttpRequest request = new HttpRequest();
			request.url = url;
			request.addHeader(stringDecrypt("", 101), WebSettings.getDefaultUserAgent(context));
			// The chosen position is passed along so the task can relate the response to the
			// selected entry.
			request.build().enqueue(new SearchRequestTask(this, checkedItemPosition));
		}
	}
	
	private boolean onEditorAction(final TextView v, int _actionId, KeyEvent event) {
		// Only the search action is consumed; returning false for other actions leaves them to
		// default handling.
		if (_actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 101));
				if (imm.isActive()) imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				// An exact match with the configured value triggers loadData; each such search
				// creates a new single-thread executor.
				if (String.valueOf(binding.searchText.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 101))))) {
					LoadingDialog.show(context);
					Executors.newSingleThreadExecutor().execute(() -> loadData());
				}
				else {
					String[] listName = new String[FirstActivity.lanzou.size()];
					for (int _i = 0; _i < FirstActivity.lanzou.size(); _i++) { listName[_i] = String.valueOf(FirstActivity.lanzou.get(_i).get(stringDecrypt("", 101))); }
					// Item 0 starts selected; the negative button has no listener and only closes
					// the dialog.
					AlertDialog.Builder s = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 101), (dialog, which) -> onPositiveClick(dialog, which)).setNegativeButton(stringDecrypt("", 101), null).setSingleChoiceItems(listName, 0, null);
					AlertDialog createDialog = s.create();
					createDialog.setTitle(stringDecrypt("", 101));
					createDialog.show();
					// Window attributes are changed after show(), once the dialog's window is set
					// up.
					WindowManager.LayoutParams lp = createDialog.getWindow().getAttributes();
					// Integer division happens first, so a 1085-pixel-wide screen gives 108 * 9 =
					// 972 pixels.
					lp.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
					createDialog.getWindow().setAttributes(lp);
					createDialog.getWindow().setWindowAnimations(R.style.nonAnimation);
				}
			}
			return true;
		}
		return false;
	}
	

	/**
	 * None of these accessors check for a null activity.
	 */
	public static void setType(SearchAppActivity a, String v) { a.lx = v; }
	public static String getType(SearchAppActivity a) { return a.lx; }
	public static void setFolderId(SearchAppActivity a, String v) { a.fid = v; }
	public static String getFolderId(SearchAppActivity a) { return a.fid; }
	public static void setUserId(SearchAppActivity a, String v) { a.uid = v; }
	public static String getUserId(SearchAppActivity a) { return a.uid; }
	public static void setPage(SearchAppActivity a, String v) { a.pg = v; }
	public static String getPage(SearchAppActivity a) { return a.pg; }
	public static void setReply(SearchAppActivity a, String v) { a.rep = v; }
	public static String getReply(SearchAppActivity a) { return a.rep; }
	public static void setToken(SearchAppActivity a, String v) { a.t = v; }
	public static String getToken(SearchAppActivity a) { return a.t; }
	public static void setKeyword(SearchAppActivity a, String v) { a.k = v; }
	public static String getKeyword(SearchAppActivity a) { return a.k; }
	public static void setUpload(SearchAppActivity a, String v) { a.up = v; }
	public static String getUpload(SearchAppActivity a) { return a.up; }
	public static String getUrl(SearchAppActivity a) { return a.url; }
	public static void setMap(SearchAppActivity a, HashMap<String, Object> v) { a.map = v; }
	public static HashMap<String, Object> getMap(SearchAppActivity a) { return a.map; }
	public static void setListmap(SearchAppActivity a, ArrayList<HashMap<String, Object>> v) { a.listmap = v; }
	public static ArrayList<HashMap<String, Object>> getListmap(SearchAppActivity a) { return a.listmap; }
	/**
	 * Expose the private click handlers to callers outside the class.
	 */
	public static void onBackClick(SearchAppActivity a, View root) { a.onBackClick(root); }
	public static void onPositiveClick(SearchAppActivity a, DialogInterface dialog, int id) { a.onPositiveClick(dialog, id); }
}
