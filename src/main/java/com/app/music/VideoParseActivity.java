/*
 * Runs a screen where the user types or pastes a link, picks a parse API from
 * FirstActivity.movies_api and starts the shared ParseTask, whose outcome returns through the Host
 * callbacks onParsed and onParseFailed to play the link in the embedded video view. The player's
 * controller has the stock components plus a panel whose two buttons open right-hand drawers for
 * speed and screen scale. Those drawers read and write the activity's speed and proportion fields,
 * so a choice survives after its drawer closes. The lower list opens VideoParseBrowserActivity,
 * and getVideoUrl shows the loading dialog that both parse callbacks dismiss.
 */
package com.app.music;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.parse.MediaParser;
import com.app.music.parse.ParseCallback;
import com.app.music.parse.ParseTask;
import com.app.music.parse.ParseUrlHolder;
import app.music.playback.ParseActivityHolder;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import panel.ControlPanelComponent;
import com.lxj.xpopup.enums.PopupPosition;
import com.app.music.utils.LoadingDialog;
import xyz.doikki.videocontroller.StandardVideoController;

import com.app.niu666.adapter.VideoParseAdapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ActivityVideoParsseBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

@SuppressWarnings("all")
public class VideoParseActivity extends BaseActivity<ActivityVideoParsseBinding> implements ParseActivityHolder.Host {

    /**
     * Right-side drawer listing five playback speeds; a new instance is built on each tap of the
     * speed button, so the selection it marks comes only from the outer speed field.
     */
    public class SpeedDrawerPopupView extends DrawerPopupView {

        public SpeedDrawerPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            // Layout holding the rows option0 to option4 and their labels speed0 to speed4, looked
            // up by id in onCreate.
            return R.layout.speed_option;
        }

        @Override
        public void onCreate() {
            // The superclass call must run first, because it inflates the layout that the
            // findViewById calls below search.
            super.onCreate();
            TextView speed0 = (TextView) findViewById(R.id.speed0);
            TextView speed1 = (TextView) findViewById(R.id.speed1);
            TextView speed2 = (TextView) findViewById(R.id.speed2);
            TextView speed3 = (TextView) findViewById(R.id.speed3);
            TextView speed4 = (TextView) findViewById(R.id.speed4);

            // Each check compares the shared speed field with a label and colors that row, marking
            // the current choice when the drawer opens.
            if(speed.equals(stringDecrypt("",22))) {
                speed0.setTextColor(Color.parseColor(stringDecrypt("",22)));
            }
            if(speed.equals(stringDecrypt("",22))) {
                speed1.setTextColor(Color.parseColor(stringDecrypt("",22)));
            }
            if(speed.equals(stringDecrypt("",22))) {
                speed2.setTextColor(Color.parseColor(stringDecrypt("",22)));
            }
            if(speed.equals(stringDecrypt("",22))) {
                speed3.setTextColor(Color.parseColor(stringDecrypt("",22)));
            }
            if(speed.equals(stringDecrypt("",22))) {
                speed4.setTextColor(Color.parseColor(stringDecrypt("",22)));
            }

            // Each handler gets the tapped row's label as its first argument, so its first
            // setTextColor call colors the chosen row and the other four calls recolor the
            // remaining rows.
            findViewById(R.id.option0).setOnClickListener(el->{ dispatchSpeedOption0(speed0, speed1, speed2, speed3, speed4, el); });
            findViewById(R.id.option1).setOnClickListener(el->{ dispatchSpeedOption1(speed1, speed0, speed2, speed3, speed4, el); });
            findViewById(R.id.option2).setOnClickListener(el->{ dispatchSpeedOption2(speed2, speed1, speed0, speed3, speed4, el); });
            findViewById(R.id.option3).setOnClickListener(el->{ dispatchSpeedOption3(speed3, speed1, speed2, speed0, speed4, el); });
            findViewById(R.id.option4).setOnClickListener(el->{ dispatchSpeedOption4(speed4, speed1, speed2, speed3, speed0, el); });
        }

        /**
         * Sets 0.75x playback and records the choice in the outer speed field; the sibling
         * handlers differ only in rate (1.0, 1.25, 1.5, 2.0) and in which label comes first.
         */
        void dispatchSpeedOption0(TextView speed0, TextView speed1, TextView speed2, TextView speed3, TextView speed4, View view){
            binding.videoview.setSpeed(0.75F);
            speed = stringDecrypt("",22);
            speed0.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed1.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed2.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed3.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed4.setTextColor(Color.parseColor(stringDecrypt("",22)));
        }

        void dispatchSpeedOption1(TextView speed0, TextView speed1, TextView speed2, TextView speed3, TextView speed4, View view){
            binding.videoview.setSpeed(1.0F);
            speed = stringDecrypt("",22);
            speed0.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed1.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed2.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed3.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed4.setTextColor(Color.parseColor(stringDecrypt("",22)));
        }

        void dispatchSpeedOption2(TextView speed0, TextView speed1, TextView speed2, TextView speed3, TextView speed4, View view){
            binding.videoview.setSpeed(1.25F);
            speed = stringDecrypt("",22);
            speed0.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed1.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed2.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed3.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed4.setTextColor(Color.parseColor(stringDecrypt("",22)));
        }

        void dispatchSpeedOption3(TextView speed0, TextView speed1, TextView speed2, TextView speed3, TextView speed4, View view){
            binding.videoview.setSpeed(1.5F);
            speed = stringDecrypt("",22);
            speed0.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed1.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed2.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed3.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed4.setTextColor(Color.parseColor(stringDecrypt("",22)));
        }

        void dispatchSpeedOption4(TextView speed0, TextView speed1, TextView speed2, TextView speed3, TextView speed4, View view){
            binding.videoview.setSpeed(2.0F);
            speed = stringDecrypt("",22);
            speed0.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed1.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed2.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed3.setTextColor(Color.parseColor(stringDecrypt("",22)));
            speed4.setTextColor(Color.parseColor(stringDecrypt("",22)));
        }

        /**
         * Inside this drawer this method hides the outer static stringDecrypt, so every call here
         * uses key constant 0x1c and seed 0x36; key 22 gives keyByte 0x16 ^ 0x1c = 0x0a.
         */
        public String stringDecrypt(String encrypted, int key) {
            try {
                int len = encrypted.length() / 2;
                char[] chars = encrypted.toCharArray();
                byte[] result = new byte[len];
                for (int i = 0; i < len; i++) {
                    // Each pair of characters becomes one byte: the first character's index in the
                    // lookup string is the high nibble and the second's is the low nibble.
                    int high = "".indexOf(chars[i * 2]) << 4;
                    int low = "".indexOf(chars[i * 2 + 1]);
                    result[i] = (byte) (high | low);
                }

                // 解密
                byte keyByte = (byte) (key ^ 0x1c);
                // The first byte is unmasked with a fixed seed alone, since it has no earlier byte
                // to chain from.
                result[0] ^= (byte) 0x36; // 使用第一个字节
                for (int i = 1; i < len; i++) {
                    // Each later byte is XORed with the already-unmasked byte before it and the
                    // key byte, so byte i depends on every byte before it.
                    result[i] ^= result[i - 1] ^ keyByte;
                }

                // Any exception thrown while decoding is caught, printed, and replaced by the
                // fallback return value.
                return new String(result, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
    /**
     * Right-side drawer listing five screen scale modes; it works like the speed drawer but writes
     * the outer proportion field and the player's scale type.
     */
    public class ScaleDrawerPopupView extends DrawerPopupView {

        public ScaleDrawerPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.scale_option;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // The scale layout also names its labels speed0 to speed4, so the same ids are used
            // here.
            TextView scale0 = (TextView) findViewById(R.id.speed0);
            TextView scale1 = (TextView) findViewById(R.id.speed1);
            TextView scale2 = (TextView) findViewById(R.id.speed2);
            TextView scale3 = (TextView) findViewById(R.id.speed3);
            TextView scale4 = (TextView) findViewById(R.id.speed4);

            // Marks the row whose label equals the stored proportion, so reopening the drawer
            // shows the last choice.
            if(proportion.equals(stringDecrypt("",28))) {
                scale0.setTextColor(Color.parseColor(stringDecrypt("",28)));
            }
            if(proportion.equals(stringDecrypt("",28))) {
                scale1.setTextColor(Color.parseColor(stringDecrypt("",28)));
            }
            if(proportion.equals(stringDecrypt("",28))) {
                scale2.setTextColor(Color.parseColor(stringDecrypt("",28)));
            }
            if(proportion.equals(stringDecrypt("",28))) {
                scale3.setTextColor(Color.parseColor(stringDecrypt("",28)));
            }
            if(proportion.equals(stringDecrypt("",28))) {
                scale4.setTextColor(Color.parseColor(stringDecrypt("",28)));
            }

            // As in the speed drawer, the tapped row's label is passed first and gets the first
            // color.
            findViewById(R.id.option0).setOnClickListener(el->{ dispatchScaleOption0(scale0, scale1, scale2, scale3, scale4, el); });
            findViewById(R.id.option1).setOnClickListener(el->{ dispatchScaleOption1(scale1, scale0, scale2, scale3, scale4, el); });
            findViewById(R.id.option2).setOnClickListener(el->{ dispatchScaleOption2(scale2, scale1, scale0, scale3, scale4, el); });
            findViewById(R.id.option3).setOnClickListener(el->{ dispatchScaleOption3(scale3, scale1, scale2, scale0, scale4, el); });
            findViewById(R.id.option4).setOnClickListener(el->{ dispatchScaleOption4(scale4, scale1, scale2, scale3, scale0, el); });
        }

        void dispatchScaleOption0(TextView scale0, TextView scale1, TextView scale2, TextView scale3, TextView scale4, View view){
            // Option 0 sets scale type 0; the other handlers map option1 to 1, option2 to 4,
            // option3 to 3 and option4 to 5, so the option order does not follow the numeric
            // order.
            binding.videoview.setScreenScaleType(0);
            proportion = stringDecrypt("",28);
            scale0.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale1.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale2.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale3.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale4.setTextColor(Color.parseColor(stringDecrypt("",28)));
        }

        void dispatchScaleOption1(TextView scale0, TextView scale1, TextView scale2, TextView scale3, TextView scale4, View view){
            binding.videoview.setScreenScaleType(1);
            proportion = stringDecrypt("",28);
            scale0.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale1.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale2.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale3.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale4.setTextColor(Color.parseColor(stringDecrypt("",28)));
        }


        void dispatchScaleOption2(TextView scale0, TextView scale1, TextView scale2, TextView scale3, TextView scale4, View view){
            binding.videoview.setScreenScaleType(4);
            proportion = stringDecrypt("",28);
            scale0.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale1.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale2.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale3.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale4.setTextColor(Color.parseColor(stringDecrypt("",28)));
        }


        void dispatchScaleOption3(TextView scale0, TextView scale1, TextView scale2, TextView scale3, TextView scale4, View view){
            binding.videoview.setScreenScaleType(3);
            proportion = stringDecrypt("",28);
            scale0.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale1.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale2.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale3.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale4.setTextColor(Color.parseColor(stringDecrypt("",28)));
        }


        void dispatchScaleOption4(TextView scale0, TextView scale1, TextView scale2, TextView scale3, TextView scale4, View view){
            binding.videoview.setScreenScaleType(5);
            proportion = stringDecrypt("",28);
            scale0.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale1.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale2.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale3.setTextColor(Color.parseColor(stringDecrypt("",28)));
            scale4.setTextColor(Color.parseColor(stringDecrypt("",28)));
        }

        /**
         * Hides the outer static method within this drawer; here the key constant is 0x27 and the
         * seed 0x2e, so key 28 gives keyByte 0x1c ^ 0x27 = 0x3b.
         */
        public String stringDecrypt(String encrypted, int key) {
            try {
                int len = encrypted.length() / 2;
                char[] chars = encrypted.toCharArray();
                byte[] result = new byte[len];
                for (int i = 0; i < len; i++) {
                    int high = "".indexOf(chars[i * 2]) << 4;
                    int low = "".indexOf(chars[i * 2 + 1]);
                    result[i] = (byte) (high | low);
                }

                // 解密
                byte keyByte = (byte) (key ^ 0x27);
                // The first byte is unmasked with this drawer's seed, and the loop below chains
                // the later bytes to it.
                result[0] ^= (byte) 0x2e; // 使用第一个字节
                for (int i = 1; i < len; i++) {
                    result[i] ^= result[i - 1] ^ keyByte;
                }

                return new String(result, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
    /**
     * Declared list that nothing in this class reads or fills; the screen's list shows
     * FirstActivity.movies instead.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String api;
    /**
     * Index of the chosen API in FirstActivity.movies_api; it starts at 0 to match the entry api
     * is read from in initActivity, and it preselects that row in the picker dialog.
     */
    private int position = 0;
    /**
     * Field initializers can call stringDecrypt because the outer one is static; speed and
     * proportion are shared with the drawers, which read them on creation and write them on
     * selection.
     */
    private String speed = stringDecrypt("",77);
    private String proportion = stringDecrypt("",77);
    /**
     * Kept in a field after initActivity builds it, and attached to the video view there.
     */
    private StandardVideoController controller;

    /**
     * Starts a parse of url against the API address home; the result is delivered later through
     * onParsed or onParseFailed, which dismiss the loading dialog shown here.
     */
    private void getVideoUrl(final String home, final String url){
        LoadingDialog.show(context);
        // Releases the current player before a new parse so the previous stream stops and its
        // resources are freed before a new URL is set.
        binding.videoview.release();
        Toast.makeText(context, stringDecrypt("",77),
                Toast.LENGTH_SHORT).show();
        Activity activity = (Activity) context;
        // The task is one static instance created lazily and reused, so every field below is
        // reassigned on each call and a new parse replaces the previous listener and request.
        if (ParseTask.instance == null) {
            ParseTask.instance = new ParseTask(activity);
        }
        ParseTask task = ParseTask.instance;
        // 15 * 1000L = 15000 ms timeout for the parse.
        task.timeoutMillis = 15 * 1000L;
        // A static field on ParseTask, so the WebView default user agent set here applies beyond
        // this task instance.
        ParseTask.userAgent = WebSettings.getDefaultUserAgent(context);
        // Wraps this activity as the Host so the task's outcome reaches onParsed or onParseFailed.
        task.listener = new ParseActivityHolder(this);
        task.callback = new ParseCallback();
        task.request = MediaParser.create(home, url);
        // All fields must be set before execute, since the task reads them when it runs.
        task.execute();


    }

    @Override
    public void initActivity(@Nullable Bundle savedInstanceState) {

        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentNavigationBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used only when uiMode is not exactly 33
        // (0x20 | 0x01).
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",77));
        binding.ctl.setSubtitle(stringDecrypt("",77));
        binding.toolbar.setNavigationOnClickListener(el->{ dispatchBackClick(el); });
        // The player factory must be set before any URL is played so playback uses the
        // ExoPlayer-based engine.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new VodControlView(this));
        // Custom panel whose speed and scale buttons open the two drawers; it is added after the
        // stock components so it joins the same controller.
        ControlPanelComponent parseControlView = new ControlPanelComponent(this);
        parseControlView.findViewById(R.id.speed).setOnClickListener(el->{ dispatchSpeedClick(el); });
        parseControlView.findViewById(R.id.scale).setOnClickListener(el->{ dispatchScaleClick(el); });
        controller.addControlComponent(parseControlView);
        binding.videoview.setVideoController(controller);
        // Starts with the first configured API, matching position 0.
        api = String.valueOf(FirstActivity.movies_api.get((int)(0)).get(stringDecrypt("",77)));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() { public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) { }
            public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) { }
            public void afterTextChanged(Editable _param1) {
                // Shows an error on the input layout whenever the text becomes empty and clears it
                // once text returns, while the user types.
                if(TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                    binding.textInputLayout1.setErrorEnabled(true);
                    binding.textInputLayout1.setError(stringDecrypt("",77));
                }
                else{
                    binding.textInputLayout1.setErrorEnabled(false);
                }
            }
        });

        // The button starts a parse and the end icon pastes the clipboard into the field.
        binding.fab.setOnClickListener(el->{ dispatchFabClick(el); });
        binding.textInputLayout1.setEndIconOnClickListener(el->{ dispatchPasteClick(el); });
        // Animates the list's next layout change when the adapter is attached just below.
        TransitionManager.beginDelayedTransition(binding.moviesRv, new AutoTransition());
        BaseAdapter<HashMap<String, Object>> moviesRvAdapter = new VideoParseAdapter(FirstActivity.movies);
        // The listener passes the item as m, cast to a map, for dispatchItemClick.
        moviesRvAdapter.setOnItemClickListener((v,p,m)->{ dispatchItemClick(v,(HashMap) m,p); });
        binding.moviesRv.setAdapter(moviesRvAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back leaves fullscreen when the player is in it; otherwise it finishes the activity with
        // its exit transition.
        if (!binding.videoview.isFullScreen()) {
            supportFinishAfterTransition();
        }else{
            // Resets the requested orientation to unspecified before leaving fullscreen so the
            // screen may rotate back.
            Activity activity = PlayerUtils.scanForActivity(context);
            if (activity != null && binding.videoview.isFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                binding.videoview.stopFullScreen();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu _menu) {
        // Adds a single always-shown item with id 0, which onOptionsItemSelected checks for.
        _menu.add(Menu.NONE,
                0,
                Menu.NONE, stringDecrypt("",77)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(_menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoview.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _item) {
        int _id = _item.getItemId();
        // Item 0 opens a single-choice dialog listing one name per entry in
        // FirstActivity.movies_api.
        if (_id == 0) {
            String[] names = new String[FirstActivity.movies_api.size()];
            for (int i = 0; i < FirstActivity.movies_api.size(); i++){
                names[i] = String.valueOf(FirstActivity.movies_api.get((int)i).get(stringDecrypt("",77)));
            }
            // The choice listener is null, so the tap only moves the check; the choice is read
            // only when the positive button runs dispatchApiSelected, and the negative button just
            // closes the dialog.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("",77), (dl,w)->{ dispatchApiSelected(dl,w); })
                    .setNegativeButton(stringDecrypt("",77), null).setSingleChoiceItems(names, position, null).create();
            dialog.setTitle(stringDecrypt("",77));
            dialog.show();
        }
        return super.onOptionsItemSelected(_item);
    }

    private void dispatchApiSelected(DialogInterface d, int w){
        // Reads the checked row from the dialog's list; -1 means nothing is checked, and then api
        // and position stay unchanged.
        int checked = ((AlertDialog) d).getListView().getCheckedItemPosition();
        if (checked != -1) {
            api = String.valueOf(FirstActivity.movies_api.get(checked).get(stringDecrypt("",77)));
            position = checked;
            Toast.makeText(context, stringDecrypt("",77),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the activity is not in the foreground; onResume resumes it.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    private void dispatchBackClick(View view){
        onBackPressed();
    }

    private void dispatchSpeedClick(View view){
        // Opens from the right and closes on back or on a touch outside; a new drawer is built
        // each time, so its marks come from the speed field.
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.isDismissOnBackPressed = true;
        popupInfo.isDismissOnTouchOutside = true;
        BasePopupView popupView = new SpeedDrawerPopupView(context);
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    private void dispatchScaleClick(View view){
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.isDismissOnBackPressed = true;
        popupInfo.isDismissOnTouchOutside = true;
        BasePopupView popupView = new ScaleDrawerPopupView(context);
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    private void dispatchFabClick(View view){
        // Parses the current text with the selected API; empty input shows the field error instead
        // and starts no parse.
        if(!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            getVideoUrl(api,String.valueOf(binding.textInputEditText.getText()));
        }
        else{
            binding.textInputLayout1.setErrorEnabled(true);
            binding.textInputLayout1.setError(stringDecrypt("",77));
        }
    }

    private void dispatchPasteClick(View view){
        // Pastes the clipboard text read through LoadingDialog into the field, which fires the
        // text watcher.
        binding.textInputEditText.setText(LoadingDialog.readClipboard(context));
    }



    private void dispatchItemClick(View _view, HashMap _map, int _position){
        // Opens the browser screen with one extra whose value is taken from the tapped item's map.
        startActivity(new Intent(context ,VideoParseBrowserActivity.class).putExtra(stringDecrypt("",77), String.valueOf(_map.get(stringDecrypt("",77)))));
    }

    // The parse result: play the link; button1 copies it, button2 opens it outside.
    @Override
    public void onParsed(ParseActivityHolder holder, ParseUrlHolder result) {
        // Dismisses the static dialog that getVideoUrl showed, and reveals the playback area
        // before starting the parsed URL.
        LoadingDialog.dialog.dismiss();
        binding.linear.setVisibility(View.VISIBLE);
        binding.videoview.setUrl(result.getUrl());
        binding.videoview.start();
        // The two buttons share one listener class and are told apart by the mode values 0 and 1.
        binding.button1.setOnClickListener(new ParseLinkClickListener(holder, result, 0));
        binding.button2.setOnClickListener(new ParseLinkClickListener(holder, result, 1));
    }

    @Override
    public void onParseFailed(ParseActivityHolder holder) {
        // On failure it dismisses the loading dialog and shows the parse-failed message; the
        // player stays released from getVideoUrl.
        LoadingDialog.dialog.dismiss();
        Toast.makeText(context, R.string.video_parse_failed, Toast.LENGTH_SHORT).show();
    }

    // Static entry points used by the listener classes.
    public static void dispatchBackClick(VideoParseActivity activity, View view) {
        // Overloads resolve by arity: the static forms take the activity first and forward to the
        // private instance methods of the same or related names.
        activity.dispatchBackClick(view);
    }

    public static void showSpeedDrawer(VideoParseActivity activity, View view) {
        activity.dispatchSpeedClick(view);
    }

    public static void showScaleDrawer(VideoParseActivity activity, View view) {
        activity.dispatchScaleClick(view);
    }

    public static void dispatchParseClick(VideoParseActivity activity, View view) {
        activity.dispatchFabClick(view);
    }

    public static void dispatchPasteClick(VideoParseActivity activity, View view) {
        activity.dispatchPasteClick(view);
    }

    public static void dispatchApiSelected(VideoParseActivity activity, DialogInterface d, int w) {
        activity.dispatchApiSelected(d, w);
    }

    public static void dispatchItemClick(VideoParseActivity activity, View view, HashMap map, int position) {
        activity.dispatchItemClick(view, map, position);
    }

    /**
     * Static so field initializers and the static forwarders' class can use it; with key constant
     * 0x29 and seed 0x6d, key 77 (0x4d) gives keyByte 0x4d ^ 0x29 = 0x64.
     */
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                // Two characters make one byte: the first gives the high nibble, the second the
                // low nibble.
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                result[i] = (byte) (high | low);
            }

            // 解密
            byte keyByte = (byte) (key ^ 0x29);
            // Only the first byte uses the seed alone; the loop below chains every later byte to
            // the one before it.
            result[0] ^= (byte) 0x6d; // 使用第一个字节
            for (int i = 1; i < len; i++) {
                result[i] ^= result[i - 1] ^ keyByte;
            }

            // Any exception raised while decoding falls through to the catch, which prints it and
            // returns the fallback.
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
