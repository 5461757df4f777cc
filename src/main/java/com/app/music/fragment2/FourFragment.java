/*
 * Builds a profile-style tab that fills header texts from the shared `FirstActivity.config` map
 * and four link rows from the first four maps in `FirstActivity.fourItem`, so both must be
 * populated before `onInitView` runs. Every lookup key, intent action and label is held as encoded
 * hex and decoded at runtime by `stringDecrypt`. Clicks are routed through numbered
 * `FourFragmentClickListener` instances to the static handlers, which receive the fragment
 * explicitly. The icon dialog lists six entries whose positions index `ALIAS_NAMES`, and
 * `switchToAlias` then enables one launcher alias. Cache clearing records the current size text in
 * `str`, then runs `CacheClearTask` on a new thread.
 */
package com.app.music.fragment2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.music.BrowserActivity;
import com.app.music.DownActivity;
import com.app.music.FirstActivity;
import com.app.music.LoveActivity;
import com.app.music.R;
import com.app.niu666.adapter.IconListAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.DialogSelectBinding;
import com.app.niu666.databinding.FragmentFourBinding;
import com.app.music.utils.CacheClearTask;
import com.app.music.utils.LoadingDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class FourFragment extends BaseFragment<FragmentFourBinding> {
    /**
     * Holds the cache size text captured just before a cache clear starts; it is written in
     * `startBackgroundTask` and read back through `getStr`.
     */
    private String str;
	
    // Decodes a hex string, then undoes the chained XOR applied to its bytes.
    public static String stringDecrypt(String encryptedHex, int key) {
        try {
            // Integer division means an odd-length input simply ignores its last character.
            int len = encryptedHex.length() / 2;
            char[] chars = encryptedHex.toCharArray();
            byte[] data = new byte[len];

            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                // Each pair of characters yields one byte, with the first character supplying the
                // high four bits and the second the low four.
                data[i] = (byte)(high | low);
            }

            // With the key 19 used at every call site, this is 0x13 ^ 0x73 = 0x60.
            byte xorKey = (byte)(key ^ 0x73);

            // The first byte has no predecessor, so it is unmasked with a fixed value alone.
            data[0] = (byte)(data[0] ^ 0x18);
            for (int i = 1; i < len; i++) {
                // `data[i-1]` has already been decoded in the previous pass, so bytes must be
                // processed strictly from index 0 upward; for example, decoded 0x41 followed by
                // stored 0x05 gives 0x05 ^ 0x41 ^ 0x60 = 0x24.
                data[i] = (byte)(data[i] ^ data[i-1] ^ xorKey);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }	
	
	/**
	 * Six alias suffixes, decoded once at class load; their order must match the six items built
	 * in `showIconDialog`, because `selectAlias` uses the dialog position as the index into this
	 * array.
	 */
	private static final String[] ALIAS_NAMES = {
        stringDecrypt("", 19),
        stringDecrypt("", 19),
        stringDecrypt("", 19),
        stringDecrypt("", 19),
        stringDecrypt("", 19),
        stringDecrypt("", 19)
	};	
	
	/**
	 * Paints a top-left to bottom-right two-colour gradient as the view's background;
	 * `Color.parseColor` throws IllegalArgumentException on a colour string it cannot parse.
	 */
	private void setGradientDrawable(View targetView, String color1, String color2) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[] { Color.parseColor(color1), Color.parseColor(color2) });
	    gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
	    targetView.setBackground(gradientDrawable);
	}		
	
	// Enables the chosen launcher alias and disables all the others.
	private void switchToAlias(String aliasName) {
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
        android.content.ComponentName componentName;
		for (String alias : ALIAS_NAMES) {
			// The component class name is the package name with the alias appended directly, with
			// no separator added.
			componentName = new android.content.ComponentName(packageName, packageName + alias);           
			if (alias.equals(aliasName)) {
				// `DONT_KILL_APP` applies the change without stopping the running process. An
				// `aliasName` equal to none of the entries leaves every alias disabled.
				packageManager.setComponentEnabledSetting(componentName,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
			} else {
				packageManager.setComponentEnabledSetting(componentName,
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			}
		}
	}	
	
	@Override
    public void onInitView(Bundle bundle, FragmentFourBinding binding, FragmentActivity activity) {
        // `String.valueOf` shows the text "null" when a config key is absent, rather than
        // throwing.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 19))));
		binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 19))));
		binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 19))));
		binding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 19))));
		binding.size.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 19))));

		LoadingDialog.setCorners(context, binding.cardOne, 12, 12, 0, 0);
		LoadingDialog.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
		
		// Codes 1 to 5 cover the header buttons, 6 to 9 the four link rows and 0 the icon card;
		// `FourFragmentClickListener` maps each code to its action.
		binding.one.setOnClickListener(new FourFragmentClickListener(this, 1));
		binding.two.setOnClickListener(new FourFragmentClickListener(this, 2));
		binding.three.setOnClickListener(new FourFragmentClickListener(this, 3));
		binding.four.setOnClickListener(new FourFragmentClickListener(this, 4));
		binding.five.setOnClickListener(new FourFragmentClickListener(this, 5));	
		
		// Rows are filled in order, so if `fourItem` has fewer than four entries or holds a null
		// map, the rows from the first failure onward keep their layout text and get no click
		// listener.
		try {
			binding.oneName.setText(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 19))));
			binding.oneContent.setText(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 19))));
			binding.itemOne.setOnClickListener(new FourFragmentClickListener(this, 6));
			
			binding.twoName.setText(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 19))));
			binding.twoContent.setText(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 19))));
			binding.itemTwo.setOnClickListener(new FourFragmentClickListener(this, 7));
			
			binding.threeName.setText(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 19))));
			binding.threeContent.setText(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 19))));
			binding.itemThree.setOnClickListener(new FourFragmentClickListener(this, 8));
			
			binding.fourName.setText(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 19))));
			binding.fourContent.setText(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 19))));
			binding.itemFour.setOnClickListener(new FourFragmentClickListener(this, 9));
		} catch (IndexOutOfBoundsException | NullPointerException e) {
			e.printStackTrace();
		}
		
		// This sits outside the try block, so the icon card is wired even when the link rows fail.
		binding.iconCard.setOnClickListener(new FourFragmentClickListener(this, 0));
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Each of the six maps pairs a decoded label with a drawable under decoded keys, and
     * `IconListAdapter` renders them. The dialog is shown before its list gets an adapter, and any
     * exception is only printed.
     */
    public static void showIconDialog(FourFragment fragment, View view) {
        try {
            ArrayList<HashMap<String, Object>> data = new ArrayList<>();

            HashMap<String, Object> item1 = new HashMap<>();
            item1.put(stringDecrypt("", 19), stringDecrypt("", 19));
            item1.put(stringDecrypt("", 19), ContextCompat.getDrawable(fragment.context, R.mipmap.ic_launcher));
            data.add(item1);

            HashMap<String, Object> item2 = new HashMap<>();
            item2.put(stringDecrypt("", 19), stringDecrypt("", 19));
            item2.put(stringDecrypt("", 19), ContextCompat.getDrawable(fragment.context, R.drawable.ic_icon_2));
            data.add(item2);

            HashMap<String, Object> item3 = new HashMap<>();
            item3.put(stringDecrypt("", 19), stringDecrypt("", 19));
            item3.put(stringDecrypt("", 19), ContextCompat.getDrawable(fragment.context, R.drawable.ic_icon_3));
            data.add(item3);

            HashMap<String, Object> item4 = new HashMap<>();
            item4.put(stringDecrypt("", 19), stringDecrypt("", 19));
            item4.put(stringDecrypt("", 19), ContextCompat.getDrawable(fragment.context, R.drawable.ic_icon_4));
            data.add(item4);

            HashMap<String, Object> item5 = new HashMap<>();
            item5.put(stringDecrypt("", 19), stringDecrypt("", 19));
            item5.put(stringDecrypt("", 19), ContextCompat.getDrawable(fragment.context, R.drawable.ic_icon_5));
            data.add(item5);

            HashMap<String, Object> item6 = new HashMap<>();
            item6.put(stringDecrypt("", 19), stringDecrypt("", 19));
            item6.put(stringDecrypt("", 19), ContextCompat.getDrawable(fragment.context, R.drawable.ic_icon_6));
            data.add(item6);

            AlertDialog dialog = new MaterialAlertDialogBuilder(fragment.context).create();
            DialogSelectBinding binding = DialogSelectBinding.inflate(LayoutInflater.from(fragment.context));
            dialog.setView(binding.getRoot());
            dialog.show();

            BaseAdapter<HashMap<String, Object>> adapter = new IconListAdapter(data);
            adapter.setOnItemClickListener(new IconItemClickListener(fragment, dialog));

            // Three columns lay the six icons out as two rows of three.
            binding.rv.setLayoutManager(new GridLayoutManager(fragment.context, 3));
            binding.rv.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog before switching, then maps the clicked position to the alias at the
     * same index; a position outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public static void selectAlias(FourFragment fragment, AlertDialog dialog, View view, HashMap map, int position) {
        dialog.dismiss();
        String selectedAlias = ALIAS_NAMES[position];
        fragment.switchToAlias(selectedAlias);
    }

    public static void openDownloads(FourFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.context, DownActivity.class));
    }

    public static void openLove(FourFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.context, LoveActivity.class));
    }

    /**
     * If a field of entry 0 equals a decoded constant, the entry opens in the in-app
     * `BrowserActivity` with two extras taken from the entry. Otherwise it is launched as an
     * implicit intent whose data is a URI parsed from the entry.
     */
    public static void openItem0(FourFragment fragment, View view) {
        // This lookup runs outside the try block, so a missing entry 0 throws here instead of
        // being caught.
        if (String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 19))).equals(stringDecrypt("", 19))) {
            Intent browserIntent = new Intent(fragment.context, BrowserActivity.class);
            browserIntent.putExtra(stringDecrypt("", 19), String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 19))));
            browserIntent.putExtra(stringDecrypt("", 19), String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 19))));
            fragment.startActivity(browserIntent);
        } else {
            // The catch covers a launch that fails, for example when no installed activity handles
            // the action and URI.
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 19))));
                Intent i = new Intent();
                i.setAction(stringDecrypt("", 19));
                i.setData(uri);
                fragment.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as `openItem0`, reading entry 1 of `fourItem`.
     */
    public static void openItem1(FourFragment fragment, View view) {
        if (String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 19))).equals(stringDecrypt("", 19))) {
            Intent browserIntent = new Intent(fragment.context, BrowserActivity.class);
            browserIntent.putExtra(stringDecrypt("", 19), String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 19))));
            browserIntent.putExtra(stringDecrypt("", 19), String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 19))));
            fragment.startActivity(browserIntent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 19))));
                Intent i = new Intent();
                i.setAction(stringDecrypt("", 19));
                i.setData(uri);
                fragment.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as `openItem0`, reading entry 2 of `fourItem`.
     */
    public static void openItem2(FourFragment fragment, View view) {
        if (String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 19))).equals(stringDecrypt("", 19))) {
            Intent browserIntent = new Intent(fragment.context, BrowserActivity.class);
            browserIntent.putExtra(stringDecrypt("", 19), String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 19))));
            browserIntent.putExtra(stringDecrypt("", 19), String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 19))));
            fragment.startActivity(browserIntent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 19))));
                Intent i = new Intent();
                i.setAction(stringDecrypt("", 19));
                i.setData(uri);
                fragment.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as `openItem0`, reading entry 3 of `fourItem`.
     */
    public static void openItem3(FourFragment fragment, View view) {
        if (String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 19))).equals(stringDecrypt("", 19))) {
            Intent browserIntent = new Intent(fragment.context, BrowserActivity.class);
            browserIntent.putExtra(stringDecrypt("", 19), String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 19))));
            browserIntent.putExtra(stringDecrypt("", 19), String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 19))));
            fragment.startActivity(browserIntent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 19))));
                Intent i = new Intent();
                i.setAction(stringDecrypt("", 19));
                i.setData(uri);
                fragment.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an intent carrying one config value as an extra with a decoded type, and wraps it in
     * a system chooser so the user picks the target app.
     */
    public static void shareText(FourFragment fragment, View view) {
        Intent shareIntent = new Intent();

        shareIntent.setAction(stringDecrypt("", 19));
        shareIntent.putExtra(stringDecrypt("", 19), String.valueOf(FirstActivity.config.get(stringDecrypt("", 19))));
        shareIntent.setType(stringDecrypt("", 19));

        fragment.startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 19)));
    }

    public static void startBackgroundTask(FourFragment fragment, View view) {
		try {
			 // The size is read before clearing starts, so `str` holds the pre-clear value.
			 fragment.str = LoadingDialog.cacheSizeText(fragment.context);
		} catch(Exception e) {
			// A failure here is rethrown unchecked, so the loading dialog never appears and no
			// task starts.
			throw new RuntimeException(e);
		}
		
		LoadingDialog.show(fragment.context);
		// The owner carries the fragment and context to the worker.
		TaskHolders.TaskOwner taskOwner = new TaskHolders.TaskOwner(3, fragment, fragment.context, false);
		// Clearing runs off the main thread. `Thread.start` guarantees that the worker sees the
		// `str` value written above.
		new Thread(new CacheClearTask(taskOwner, 0)).start();
    }	
	
	/**
	 * Builds the same share intent as `shareText`, using its own encoded constants.
	 */
	public static void shareTextAlt(FourFragment fragment, View view) {	
		Intent shareIntent = new Intent();

        shareIntent.setAction(stringDecrypt("", 19));
        shareIntent.putExtra(stringDecrypt("", 19), String.valueOf(FirstActivity.config.get(stringDecrypt("", 19))));
        shareIntent.setType(stringDecrypt("", 19));

        fragment.startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 19)));
	}

    /**
     * Returns the last size text captured by `startBackgroundTask`, or null if no clear has run on
     * this fragment.
     */
    public static String getStr(FourFragment fragment) {
        return fragment.str;
    }
}
