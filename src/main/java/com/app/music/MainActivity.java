/*
 * Hosts the app's main screen: four fragments in a ViewPager2 whose pages are switched only
 * through the bottom navigation bar. A back press first steps back in the web view of the third
 * page, and otherwise exits the app only on a second press within two seconds. On start it styles
 * the navigation bar and checks a storage-style permission, either asking for it through a dialog
 * or creating working directories. It may then show two bottom sheets, an information sheet and an
 * update sheet, both filled from values in FirstActivity.config. Separate listener classes hold no
 * access to the private handlers, so they reach them through the static call* bridge methods at
 * the end.
 */
package com.app.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.app.niu666.adapter.ViewPager2Adapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityMainBinding;
import com.app.niu666.databinding.DialogInformBinding;
import com.app.niu666.databinding.DialogPermissionBinding;
import com.app.music.fragment2.FourFragment;
import com.app.music.fragment2.OneFragment;
import com.app.music.fragment2.ThreeFragment;
import com.app.music.fragment2.TwoFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.app.music.utils.StoragePaths;
import com.hjq.permissions.XXPermissions;
import com.app.music.fragment2.TaskHolders.TaskOwner;
import com.app.music.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.app.music.utils.Shortcuts;

/**
 * The fragments list and firstTime are shared state: initActivity fills the list, and
 * onBackPressed reads both.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * The position in this list is the page index, so index 2 must stay the ThreeFragment that
     * onBackPressed casts to, and indexes 0 to 3 must match the menu ids in selectViewPagerPage.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always shows the toast rather than exiting.
     */
    private long firstTime = 0;

    /**
     * super.onBackPressed() is deliberately not called, so the default finish never runs; leaving
     * happens only through finishAffinity.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        /*
        处理web界面
         */
        if (fragments.get(2) != null) {
            // Only when the third page is on screen, its mAgentWeb exists, and back() reports true
            // does the web view go back one page instead of starting the exit logic.
            // fragments.get(2) needs initActivity to have added at least three fragments first.
            if (binding.viewpager.getCurrentItem() == 2 && ((ThreeFragment) fragments.get(2)).mAgentWeb != null && ((ThreeFragment) fragments.get(2)).mAgentWeb.back()) {
                ((ThreeFragment) fragments.get(2)).mAgentWeb.getWebCreator().getWebView().goBack();
            } else {
                // Double-press exit: with firstTime 0, a press at 10000 gives a gap over 2000,
                // shows the toast and stores 10000. A press at 11500 gives 1500, so the task's
                // activities are finished. A gap of exactly 2000 also exits, because the test is
                // strictly greater.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(context, stringDecrypt("", 27), Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                } else {
                    // finishAffinity closes this activity and the ones beneath it in the task that
                    // share its affinity, not only this screen.
                    finishAffinity();
                }
            }
        } else {
            // Same double-press rule as above, for when the third list entry is null.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(context, stringDecrypt("", 27), Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                finishAffinity();
            }
        }
    }

    /**
     * Runs in a fixed order: insets, navigation bar background, pages and adapter, the permission
     * check, then the optional information and update sheets.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {

        // Window insets for the pager are handed to InsetsListener, which is given this activity.
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewpager, new InsetsListener(this));
        //设置导航栏圆角背景
        Context context = this.context;
        BottomNavigationView bottomNavigationView = binding.navigation;
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        // 12dp of elevation is converted to pixels with LoadingDialog.dpToPx, so the shadow size
        // follows screen density.
        materialShapeDrawable.setElevation(LoadingDialog.dpToPx(context, 12));
        // 0xffffff as an int literal has an alpha byte of zero, so the shadow colour is fully
        // transparent white.
        materialShapeDrawable.setShadowColor(0xffffff);

        materialShapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        materialShapeDrawable.setShadowCompatRotation(0);
        materialShapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_DEFAULT);

        // Lets the drawable apply the theme's elevation overlay to its fill, based on this
        // context.
        materialShapeDrawable.initializeElevationOverlay(context);
        // The existing shape model is copied and changed: the top corners are rounded to 24dp and
        // the bottom corners get size 0, so the bar looks like a tab with square bottom edges.
        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder =
                materialShapeDrawable.getShapeAppearanceModel().toBuilder();
        float radius = LoadingDialog.dpToPx(context, 24);
        shapeAppearanceModelBuilder.setTopLeftCorner(new RoundedCornerTreatment());
        shapeAppearanceModelBuilder.setTopLeftCornerSize(radius);
        shapeAppearanceModelBuilder.setTopRightCorner(new RoundedCornerTreatment());
        shapeAppearanceModelBuilder.setTopRightCornerSize(LoadingDialog.dpToPx(context, 24));
        shapeAppearanceModelBuilder.setBottomLeftCorner(new RoundedCornerTreatment());
        shapeAppearanceModelBuilder.setBottomLeftCornerSize(LoadingDialog.dpToPx(context, 0));
        shapeAppearanceModelBuilder.setBottomRightCorner(new RoundedCornerTreatment());
        shapeAppearanceModelBuilder.setBottomRightCornerSize(LoadingDialog.dpToPx(context, 0));
        materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModelBuilder.build());
        // Replaces the navigation bar's own background with the rounded drawable.
        ViewCompat.setBackground(bottomNavigationView, materialShapeDrawable);

        OneFragment oneFragment = new OneFragment();
        TwoFragment twoFragment = new TwoFragment();
        ThreeFragment threeFragment = new ThreeFragment();
        FourFragment fourFragment = new FourFragment();
        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);
        fragments.add(fourFragment);
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
        // The offscreen limit equals the page count (4), so every page stays created and keeps its
        // state, such as the web page history used on back.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(viewPager2Adapter);
        // With swiping turned off, pages change only when the navigation bar calls setCurrentItem.
        binding.viewpager.setUserInputEnabled(false); // 禁止滑动
        // Item selection goes through CallbackRouter with this activity. selectViewPagerPage holds
        // the mapping from menu id to page index.
        binding.navigation.setOnItemSelectedListener((new CallbackRouter(15, this)));
        // If the permission is missing, only the request dialog appears and no directories are
        // made here. Otherwise four directories are created, each path made from the root path, a
        // segment, the debug string resource and a final segment.
        if (!XXPermissions.isGranted(this, stringDecrypt("", 27))) {//如果没有权限
            getPermission(context);
        } else {
            StoragePaths.makeDirs(StoragePaths.getRootPath() + stringDecrypt("", 27) + getString(R.string.debug) + stringDecrypt("", 27));
            StoragePaths.makeDirs(StoragePaths.getRootPath() + stringDecrypt("", 27) + getString(R.string.debug) + stringDecrypt("", 27));
            StoragePaths.makeDirs(StoragePaths.getRootPath() + stringDecrypt("", 27) + getString(R.string.debug) + stringDecrypt("", 27));
            StoragePaths.makeDirs(StoragePaths.getRootPath() + stringDecrypt("", 27) + getString(R.string.debug) + stringDecrypt("", 27));
        }

        // String.valueOf turns a missing config entry into the text "null", which is not empty, so
        // the information sheet still appears when the key is absent.
        if (!TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))))) {
            DialogInformBinding dialogInformBinding = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog infoDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            infoDialog.setContentView(dialogInformBinding.getRoot());
            // The show listener gets the dialog and binding with mode 1, so it can act once the
            // sheet's views exist.
            infoDialog.setOnShowListener(new SheetShowListener(this, infoDialog, dialogInformBinding, 1));
            infoDialog.show();
            // 设置动画
            infoDialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
            // The 24, 24, 0, 0 corners match the navigation bar: round on top, square at the
            // bottom.
            LoadingDialog.setCorners(context, dialogInformBinding.getRoot(), 24, 24, 0, 0);

            dialogInformBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))));
            dialogInformBinding.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))));
            dialogInformBinding.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))));
            dialogInformBinding.button1.setOnClickListener(new com.app.music.fragment2.DismissOnCompletionListener(infoDialog, 3));
            dialogInformBinding.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))));
            dialogInformBinding.button2.setOnClickListener(new com.app.music.fragment2.DismissOnCompletionListener(infoDialog, 4));
            dialogInformBinding.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))));
            dialogInformBinding.button3.setOnClickListener(new com.app.music.fragment2.DismissOnCompletionListener(infoDialog, 5));

            // Each button is hidden when its config label is empty. As above, a missing entry
            // gives the text "null" and leaves the button visible.
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))))) {
                dialogInformBinding.button1.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))))) {
                dialogInformBinding.button2.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))))) {
                dialogInformBinding.button3.setVisibility(View.GONE);
            }
            // Buttons one and two open the sheet's actions through SheetClickListener with modes 3
            // and 4. Button three goes through ClickRouter with code 12.
            dialogInformBinding.button1.setOnClickListener(new SheetClickListener(this, infoDialog, 3));
            dialogInformBinding.button2.setOnClickListener(new SheetClickListener(this, infoDialog, 4));
            dialogInformBinding.button3.setOnClickListener(new com.app.movie.activity.ClickRouter(12, this));
            // In Glide, Integer.MIN_VALUE is the value for original size, so the image loads at
            // full resolution, is centre-cropped, and is queued at top priority.
            // Shortcuts.crossFade wraps the request before it targets the image view.
            Shortcuts.crossFade(Glide.with(context).load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(dialogInformBinding.image);

        }
        // The update sheet appears whenever the configured version text differs from the installed
        // versionName. That includes when getVersionName returns null, because equals(null) is
        // false.
        if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 27)))
                .equals(getVersionName(context))) {
            /*
            更新贴
             */
            DialogInformBinding dialogInformBinding = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog infoDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            infoDialog.setContentView(dialogInformBinding.getRoot());
            // The sheet can be dismissed by back press or an outside tap unless the config value
            // equals a fixed marker. In that case the user cannot close it that way.
            infoDialog.setCancelable(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))).equals(stringDecrypt("", 27)));
            infoDialog.setOnShowListener(new SheetShowListener(this, infoDialog, dialogInformBinding, 0));
            infoDialog.show();
            // 设置动画
            infoDialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
            LoadingDialog.setCorners(context, dialogInformBinding.getRoot(), 24, 24, 0, 0);
            // The update sheet uses text and buttons only, so the image card is hidden.
            dialogInformBinding.imageCard.setVisibility(View.GONE);
            dialogInformBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))));
            dialogInformBinding.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))));

            dialogInformBinding.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))));
            dialogInformBinding.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))));
            dialogInformBinding.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))));

            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))))) {
                dialogInformBinding.button1.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))))) {
                dialogInformBinding.button2.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))))) {
                dialogInformBinding.button3.setVisibility(View.GONE);
            }
            // Modes 0, 1 and 2 tell SheetClickListener which update action each button runs.
            dialogInformBinding.button1.setOnClickListener(new SheetClickListener(this, infoDialog, 0));
            dialogInformBinding.button2.setOnClickListener(new SheetClickListener(this, infoDialog, 1));
            dialogInformBinding.button3.setOnClickListener(new SheetClickListener(this, infoDialog, 2));
        }

    }

    /**
     * Static, so any class holding a Context can open the permission request dialog.
     */
    public static void getPermission(Context context) {
        DialogPermissionBinding dialogPermissionBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog permissionDialog = new MaterialAlertDialogBuilder(context).setView(dialogPermissionBinding.getRoot()).create();
        permissionDialog.show();
        // The window attributes are read after show(), so the width change applies to the window
        // that is shown.
        WindowManager.LayoutParams lp = permissionDialog.getWindow().getAttributes();
        // Integer division sets the width to 80% of the screen: 1080 px gives 1080/10*8 = 864, and
        // 1085 px also gives 864.
        lp.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        permissionDialog.getWindow().setAttributes(lp);
        permissionDialog.getWindow().setWindowAnimations(R.style.PermissionDialogAnimation);

        dialogPermissionBinding.lottie.setAnimation(stringDecrypt("", 27));
        dialogPermissionBinding.title.setText(stringDecrypt("", 27));
        dialogPermissionBinding.subTitle.setText(stringDecrypt("", 27));
        dialogPermissionBinding.button1.setText(stringDecrypt("", 27));
        dialogPermissionBinding.button2.setText(stringDecrypt("", 27));
        // Button one only closes the dialog. Button two goes through ClickRouter with code 2, the
        // context and the dialog.
        dialogPermissionBinding.button1.setOnClickListener(new DialogDismissListener(permissionDialog, 2));
        dialogPermissionBinding.button2.setOnClickListener(new ClickRouter(2, context, permissionDialog));
    }

        /**
         * 解密文字
         *
         * @param data 要解密的加密字符串
         */
    public static String stringDecrypt(String data, int key) {
            try {
                // Every two input characters become one byte. An odd last character is ignored.
                int length = data.length() / 2;
                byte[] bytes = new byte[length];
                char[] chars = data.toCharArray();

                for (int i = 0; i < length; i++) {
                    // The index of the first character in the lookup string becomes the high four
                    // bits, and the index of the second becomes the low four bits.
                    bytes[i] = (byte) ((("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1])));
                }
                byte last = bytes[0];
                // The key is mixed with 14 before use. For key 27 that gives 27 ^ 14 = 21 (0x15).
                byte currentKey = (byte) (key ^ 14);
                byte currentByte = (byte) (last ^ 87);
                bytes[0] = currentByte;
                // Each output byte is the previous output XOR the current raw byte XOR the mixed
                // key. For example, raw bytes 0x60 and 0x30 with key 27 give 0x60 ^ 0x57 = 0x37,
                // then 0x37 ^ 0x30 ^ 0x15 = 0x12. Every byte depends on all the bytes before it.
                for (int i = 1; i < length; ++i) {
                    currentByte = (byte) (currentByte ^ bytes[i] ^ currentKey);
                    bytes[i] = currentByte;
                }
                // The bytes are read in the named charset. Any exception from the steps above is
                // printed, and the method falls through to the empty-string return.
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * 获取版本号
         *
         * @param context 传入上下文
         */
    private String getVersionName(Context context) {
            // Stays null if the package lookup fails, and callers compare against that null.
            String versionName = null;
            // 包管理管理者
            PackageManager pm = context.getPackageManager();
            try {
                // 获取包的信息
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                // 获取版本号
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return versionName;
        }

    /**
     * The View parameter is not used. It is there so the method fits a click-listener call.
     */
    private static void dismissPermissionDialog(AlertDialog dialog, View view) {
            dialog.dismiss();
        }

    /**
     * Builds an XXPermissions request for one permission. unchecked() switches off the library's
     * own pre-request checks. The grant or denial result goes to TaskOwner along with the dialog
     * and context.
     */
    private static void savePermissionAndDismiss(Context context, AlertDialog dialog, View view) {
            XXPermissions permissionStore = XXPermissions.with(context);
            String key = stringDecrypt("", 27);
            if (key != null) {
                permissionStore.permission(key);
            }
            permissionStore.unchecked();
            permissionStore.request(new TaskOwner(2, dialog, context));
        }

    /**
     * Each of the four menu ids maps to its page index. An unknown id leaves the page unchanged.
     * Returning true tells the navigation bar to show the tapped item as selected.
     */
    private boolean selectViewPagerPage(MenuItem item) {
            if (item.getItemId() == R.id.page_one) {
                binding.viewpager.setCurrentItem(0);
            }
            if (item.getItemId() == R.id.page_two) {
                binding.viewpager.setCurrentItem(1);
            }
            if (item.getItemId() == R.id.page_three) {
                binding.viewpager.setCurrentItem(2);
            }
            if (item.getItemId() == R.id.page_four) {
                binding.viewpager.setCurrentItem(3);
            }
            return true;
        }

    /**
     * Must run after the sheet is shown, because design_bottom_sheet is only found once the
     * content is attached. Otherwise requireNonNull throws. The sheet opens fully expanded instead
     * of half-height, and InformSheetCallback then receives its state changes.
     */
    private void setupInformSheetCallback(BottomSheetDialog infoDialog, DialogInformBinding dialogInformBinding, DialogInterface dialogInterface) {
            // 设置BottomSheetDialog的展开状态和内容布局等
            // 获取BottomSheetDialog的父布局
            FrameLayout bottomSheet = infoDialog.findViewById(R.id.design_bottom_sheet);
            // 获取BottomSheetBehavior的实例
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
            // 在显示BottomSheetDialog时将其展开
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // 设置BottomSheetBehavior的监听器
            behavior.addBottomSheetCallback(new InformSheetCallback(this, dialogInformBinding));
        }

    /**
     * Starts an activity with an action and a URI read from config. If starting fails, for example
     * when no app handles the intent, the sheet is dismissed only when the config value differs
     * from the marker. In the marked case the sheet stays open.
     */
    private void openConfigUrlOrDismissOnError(BottomSheetDialog dialog, View view) {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 27));
                intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27)))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))).equals(stringDecrypt("", 27))) {
                    dialog.dismiss();
                }
            }
        }

    /**
     * Same behaviour as openConfigUrlOrDismissOnError: it opens the configured URI, and on failure
     * closes the sheet unless the config value equals the marker.
     */
    private void openConfigUrlOnClick(BottomSheetDialog dialog, View view) {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 27));
                intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27)))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))).equals(stringDecrypt("", 27))) {
                    dialog.dismiss();
                }
            }
        }

    /**
     * Closes the information sheet. The View parameter only fits the listener call.
     */
    private static void dismissInformSheet(BottomSheetDialog dialog, View view) {
            dialog.dismiss();
        }

    private static void dismissInformSheetTwo(BottomSheetDialog dialog, View view) {
            dialog.dismiss();
        }

    private static void dismissInformSheetAlt(BottomSheetDialog dialog, View view) {
            dialog.dismiss();
    }

    /**
     * Unlike the marker-checked versions, this one always closes the sheet when starting the
     * activity fails.
     */
    private void openConfigUrlOrDismiss(BottomSheetDialog dialog, View view) {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 27));
                intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27)))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        }

    /**
     * Same as openConfigUrlOrDismiss: a failed launch always closes the sheet.
     */
    private void openConfigUrlOrDismissRetry(BottomSheetDialog dialog, View view) {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 27));
                intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27)))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        }

    /**
     * Copies a configured text value through LoadingDialog.copyText. Nothing is sent to another
     * app here.
     */
    private void shareConfigValue(View view) {
            LoadingDialog.copyText(context, String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))));
        }

    /**
     * Same expand-on-show setup as setupInformSheetCallback, but it attaches
     * InformSheetCallbackNoCancel. It has the same rule that the sheet must already be shown.
     */
    private void setupInformSheetCallbackNoCancel(BottomSheetDialog infoDialog, DialogInformBinding dialogInformBinding, DialogInterface dialogInterface) {
            // 设置BottomSheetDialog的展开状态和内容布局等
            // 获取BottomSheetDialog的父布局
            FrameLayout bottomSheet = infoDialog.findViewById(R.id.design_bottom_sheet);
            // 获取BottomSheetBehavior的实例
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
            // 在显示BottomSheetDialog时将其展开
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // 设置BottomSheetBehavior的监听器
            behavior.addBottomSheetCallback(new InformSheetCallbackNoCancel(this, dialogInformBinding));
        }

    /**
     * On a failed launch the sheet closes only when the config value differs from the marker.
     */
    private void openConfigUrlOrDismissFallback(BottomSheetDialog dialog, View view) {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 27));
                intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 27)))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 27))).equals(stringDecrypt("", 27))) {
                    dialog.dismiss();
                }
            }
        }

    // 供各监听类调用的入口
    public static void callOpenConfigUrlOnClick(MainActivity activity, BottomSheetDialog dialog, View view) {
        activity.openConfigUrlOnClick(dialog, view);
    }

    public static void callShareConfigValue(MainActivity activity, View view) {
        activity.shareConfigValue(view);
    }

    /**
     * Needs no activity instance, because the permission request works from any Context.
     */
    public static void callSavePermissionAndDismiss(Context context, AlertDialog dialog, View view) {
        savePermissionAndDismiss(context, dialog, view);
    }

    public static void callDismissInformSheet(BottomSheetDialog dialog, View view) {
        dismissInformSheet(dialog, view);
    }

    public static void callDismissPermissionDialog(AlertDialog dialog, View view) {
        dismissPermissionDialog(dialog, view);
    }

    public static void callOpenConfigUrlOrDismissOnError(MainActivity activity, BottomSheetDialog dialog, View view) {
        activity.openConfigUrlOrDismissOnError(dialog, view);
    }

    public static void callDismissInformSheetAlt(BottomSheetDialog dialog, View view) {
        dismissInformSheetAlt(dialog, view);
    }

    public static void callDismissInformSheetTwo(BottomSheetDialog dialog, View view) {
        dismissInformSheetTwo(dialog, view);
    }

    public static void callSetupInformSheetCallbackNoCancel(MainActivity activity, BottomSheetDialog dialog, DialogInformBinding dialogInformBinding,
            DialogInterface dialogInterface) {
        activity.setupInformSheetCallbackNoCancel(dialog, dialogInformBinding, dialogInterface);
    }

    public static void callSetupInformSheetCallback(MainActivity activity, BottomSheetDialog dialog, DialogInformBinding dialogInformBinding,
            DialogInterface dialogInterface) {
        activity.setupInformSheetCallback(dialog, dialogInformBinding, dialogInterface);
    }

    public static void callOpenConfigUrlOrDismissFallback(MainActivity activity, BottomSheetDialog dialog, View view) {
        activity.openConfigUrlOrDismissFallback(dialog, view);
    }

    public static void callOpenConfigUrlOrDismiss(MainActivity activity, BottomSheetDialog dialog, View view) {
        activity.openConfigUrlOrDismiss(dialog, view);
    }

    /**
     * Passes back selectViewPagerPage's result, which decides whether the tapped navigation item
     * is shown as selected.
     */
    public static boolean callSelectViewPagerPage(MainActivity activity, MenuItem item) {
        return activity.selectViewPagerPage(item);
    }

    public static void callOpenConfigUrlOrDismissRetry(MainActivity activity, BottomSheetDialog dialog, View view) {
        activity.openConfigUrlOrDismissRetry(dialog, view);
    }

    /**
     * Adds nothing beyond the framework's onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
