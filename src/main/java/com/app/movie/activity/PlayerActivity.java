/*
 * Runs a full-screen video player for a URL passed in the launching intent. It builds a
 * StandardVideoController from gesture, completion, prepare, error and title components. A boolean
 * extra chooses between a live-style control bar with fixed 16:9 scaling and seeking turned off,
 * or a control panel whose speed and scale buttons open right-side drawer popups. Those popups are
 * non-static inner classes that read and overwrite the activity's speed and proportion fields, so
 * a reopened drawer highlights the last choice. The pause, resume and destroy callbacks pass
 * through to the VideoView so playback follows the activity lifecycle.
 */
package com.app.movie.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.music.R;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityPlayerBinding;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

import panel.ControlPanelComponent;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Playback screen whose layout binding supplies the videoView. Every string key, label and colour
 * is produced at runtime by a stringDecrypt method rather than written as a literal.
 */
public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {

    /**
     * Built once in initActivity and attached to the VideoView. After that it is only reachable
     * through this field.
     */
    private StandardVideoController controller;
    /**
     * Labels of the current speed and scale choices. Each popup's onCreate compares them against
     * its option labels to pick which one to highlight. Each apply method overwrites one of them,
     * so the choice survives closing and reopening a drawer but not recreating the activity.
     */
    private String speed = stringDecrypt("", 122), proportion = stringDecrypt("", 122);

    /**
     * Builds the player in a fixed order: configure the engine and URL, assemble the controller
     * components, attach the controller, then start. Swapping attach and start would begin
     * playback before the controls exist.
     */
    @Override
    public void initActivity(Bundle savedState) {
        // Hides the status and navigation bars so the full-screen video is not covered by system
        // UI.
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // The factory is set before setUrl and start, so the ExoPlayer-backed engine is the one
        // that opens the stream.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.startFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 122)));
        controller = new StandardVideoController(this);
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new PrepareView(this));
        // When this boolean extra is true, the screen uses the live control bar and a fixed 16:9
        // scale. Otherwise it uses the custom panel that carries the speed and scale buttons, so
        // the popups can only be opened in that branch.
        if (getIntent().getBooleanExtra(stringDecrypt("", 122), false)) {
            binding.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
            controller.addControlComponent(new LiveControlView(this));
        } else {
            ControlPanelComponent controlPanelComponent = new ControlPanelComponent(this);
            // The ids speed and scale must exist in the panel's layout, otherwise findViewById
            // returns null and this line throws.
            controlPanelComponent.findViewById(R.id.speed).setOnClickListener(view -> showSpeedPopup(view));
            controlPanelComponent.findViewById(R.id.scale).setOnClickListener(view -> showProportionPopup(view));
            controller.addControlComponent(controlPanelComponent);
        }
        // ErrorView is added in both branches, after the branch-specific bar.
        controller.addControlComponent(new ErrorView(this));
        // Seeking is allowed only when this extra is false or absent, since getBooleanExtra then
        // falls back to false.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 122), false));
        TitleView titleComponent = new TitleView(this);
        // Sends the title bar's back button through onBackPressed, so it behaves exactly like the
        // system back key.
        titleComponent.findViewById(R.id.back).setOnClickListener(view -> handleBackPress(view));
        titleComponent.setTitle(getIntent().getStringExtra(stringDecrypt("", 122)));
        controller.addControlComponent(titleComponent);
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }

    /**
     * Builds a new drawer on every click, so onCreate runs again and re-reads proportion each
     * time. Neither the back key nor a touch outside dismisses the drawer.
     */
    private void showProportionPopup(View view) {
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        BasePopupView popupView = new ScaleDrawerPopupView(this);
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    /**
     * Right-side drawer listing five scale options. It is an inner class so its apply methods can
     * reach binding and write the activity's proportion field.
     */
    public class ScaleDrawerPopupView extends DrawerPopupView {
        public ScaleDrawerPopupView(@NonNull Context context) {
            super(context);
        }

        /**
         * super.onCreate runs first so the popup_proportion layout is inflated before the five
         * labels and cards are looked up. Each of the five checks below colours one label if
         * proportion equals that option's decoded label.
         */
        @Override
        public void onCreate() {
            super.onCreate();
            TextView proportion1 = findViewById(R.id.textview1), proportion2 = findViewById(R.id.textview2);
            TextView proportion3 = findViewById(R.id.textview3), proportion4 = findViewById(R.id.textview4);
            TextView proportion5 = findViewById(R.id.textview5);
            // Calls to stringDecrypt inside this class resolve to the popup's own method, not the
            // activity's static one, so they use this class's keys.
            if (proportion.equals(stringDecrypt("", 23))) {
                proportion1.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            }
            if (proportion.equals(stringDecrypt("", 23))) {
                proportion2.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            }
            if (proportion.equals(stringDecrypt("", 23))) {
                proportion3.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            }
            if (proportion.equals(stringDecrypt("", 23))) {
                proportion4.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            }
            if (proportion.equals(stringDecrypt("", 23))) {
                proportion5.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            }
            // The label of the chosen option is passed first, the other labels follow
            findViewById(R.id.cardview1).setOnClickListener(view -> applyScaleDefault(proportion1, proportion2, proportion3, proportion4, proportion5, view));
            // Each handler passes its own label first, so for example cardview3 calls
            // applyScaleOriginal with proportion3 in the first slot and proportion1 moved to
            // third.
            findViewById(R.id.cardview2).setOnClickListener(view -> applyScaleSixteenNine(proportion2, proportion1, proportion3, proportion4, proportion5, view));
            findViewById(R.id.cardview3).setOnClickListener(view -> applyScaleOriginal(proportion3, proportion2, proportion1, proportion4, proportion5, view));
            findViewById(R.id.cardview4).setOnClickListener(view -> applyScaleMatchParent(proportion4, proportion2, proportion3, proportion1, proportion5, view));
            findViewById(R.id.cardview5).setOnClickListener(view -> applyScaleCenterCrop(proportion5, proportion2, proportion3, proportion4, proportion1, view));
        }

        /**
         * Each apply method follows three steps: change the VideoView scale type, record the new
         * choice in proportion, then recolour all five labels. Parameter order, not the names,
         * decides which label receives which colour.
         */
        private void applyScaleDefault(TextView proportion1, TextView proportion2, TextView proportion3, TextView proportion4, TextView proportion5, View view) {
            binding.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
            proportion = stringDecrypt("", 23);
            proportion1.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion2.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion3.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion4.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion5.setTextColor(Color.parseColor(stringDecrypt("", 23)));
        }

        /**
         * Reached from cardview5, which passes proportion5 first and proportion1 last.
         */
        private void applyScaleCenterCrop(TextView proportion1, TextView proportion2, TextView proportion3, TextView proportion4, TextView proportion5, View view) {
            binding.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            proportion = stringDecrypt("", 23);
            proportion1.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion2.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion3.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion4.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion5.setTextColor(Color.parseColor(stringDecrypt("", 23)));
        }

        /**
         * Reached from cardview2, and also the scale initActivity applies in the live branch.
         */
        private void applyScaleSixteenNine(TextView proportion1, TextView proportion2, TextView proportion3, TextView proportion4, TextView proportion5, View view) {
            binding.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
            proportion = stringDecrypt("", 23);
            proportion1.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion2.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion3.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion4.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion5.setTextColor(Color.parseColor(stringDecrypt("", 23)));
        }

        /**
         * Reached from cardview3.
         */
        private void applyScaleOriginal(TextView proportion1, TextView proportion2, TextView proportion3, TextView proportion4, TextView proportion5, View view) {
            binding.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_ORIGINAL);
            proportion = stringDecrypt("", 23);
            proportion1.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion2.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion3.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion4.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion5.setTextColor(Color.parseColor(stringDecrypt("", 23)));
        }

        /**
         * Reached from cardview4.
         */
        private void applyScaleMatchParent(TextView proportion1, TextView proportion2, TextView proportion3, TextView proportion4, TextView proportion5, View view) {
            binding.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
            proportion = stringDecrypt("", 23);
            proportion1.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion2.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion3.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion4.setTextColor(Color.parseColor(stringDecrypt("", 23)));
            proportion5.setTextColor(Color.parseColor(stringDecrypt("", 23)));
        }

        /**
         * The returned layout must define textview1 to textview5 and cardview1 to cardview5, or
         * the lookups in onCreate yield null.
         */
        @Override
        public int getImplLayoutId() {
            return R.layout.popup_proportion;
        }

        // Decodes an obfuscated string constant with this popup's own keys
        public String stringDecrypt(String e, int n) {
            // Two input characters make one byte: each character's index in the lookup string
            // gives the high and low nibble, and an odd trailing character is dropped. The first
            // byte is then XORed with a fixed constant. Each later byte is XORed with the
            // already-decoded previous byte and a key made from n, so bytes must be decoded left
            // to right.
            try {
                int length = e.length() / 2;
                char[] chars = e.toCharArray();
                byte[] buffer = new byte[length];
                int keyIndex = 0;
                for (int i = 0; i < length; ++i) {
                    int high = "".indexOf(chars[keyIndex++]);
                    int low = "".indexOf(chars[keyIndex++]);
                    buffer[i] = (byte) ((high << 4) | low);
                }
                buffer[0] ^= (byte) 41;
                // For n = 23 this key is 10 ^ 23 = 29.
                byte keyByte = (byte) (10 ^ n);
                for (int i = 1; i < length; ++i) {
                    buffer[i] ^= buffer[i - 1] ^ keyByte;
                }
                return new String(buffer, "");
            } catch (Exception exception) {
                exception.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Same drawer setup as showProportionPopup, but it opens the speed options. It is also
     * recreated on each click.
     */
    private void showSpeedPopup(View view) {
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        BasePopupView popupView = new SpeedDrawerPopupView(this);
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    /**
     * Right-side drawer listing five playback speeds. It shares the activity's speed field the
     * same way the scale drawer shares proportion.
     */
    public class SpeedDrawerPopupView extends DrawerPopupView {
        public SpeedDrawerPopupView(@NonNull Context context) {
            super(context);
        }

        /**
         * Inflates popup_speed through super.onCreate, then colours whichever label matches the
         * stored speed.
         */
        @Override
        public void onCreate() {
            super.onCreate();
            TextView speed1 = findViewById(R.id.textview1), speed2 = findViewById(R.id.textview2);
            TextView speed3 = findViewById(R.id.textview3), speed4 = findViewById(R.id.textview4), speed5 = findViewById(R.id.textview5);
            // These calls use the popup's own stringDecrypt, whose keys differ from the scale
            // popup's.
            if (speed.equals(stringDecrypt("", 102))) {
                speed1.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            }
            if (speed.equals(stringDecrypt("", 102))) {
                speed2.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            }
            if (speed.equals(stringDecrypt("", 102))) {
                speed3.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            }
            if (speed.equals(stringDecrypt("", 102))) {
                speed4.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            }
            if (speed.equals(stringDecrypt("", 102))) {
                speed5.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            }
            // The label of the chosen option is passed first, the other labels follow
            findViewById(R.id.cardview1).setOnClickListener(view -> applySpeedThreeQuarters(speed1, speed2, speed3, speed4, speed5, view));
            // Card order maps to rates: cardview1 0.75, cardview2 1.0, cardview3 1.25, cardview4
            // 1.5, cardview5 2.0. For example, tapping cardview4 passes speed4 first and speed1
            // fourth.
            findViewById(R.id.cardview2).setOnClickListener(view -> applySpeedNormal(speed2, speed1, speed3, speed4, speed5, view));
            findViewById(R.id.cardview3).setOnClickListener(view -> applySpeedOneAndQuarter(speed3, speed2, speed1, speed4, speed5, view));
            findViewById(R.id.cardview4).setOnClickListener(view -> applySpeedOneAndHalf(speed4, speed2, speed3, speed1, speed5, view));
            findViewById(R.id.cardview5).setOnClickListener(view -> applySpeedDouble(speed5, speed2, speed3, speed4, speed1, view));
        }

        /**
         * Sets the playback rate multiplier, stores the new label in speed for the next onCreate,
         * then recolours the five labels by their argument position.
         */
        private void applySpeedNormal(TextView speedView1, TextView speedView2, TextView speedView3, TextView speedView4, TextView speedView5, View view) {
            binding.videoView.setSpeed(1f);
            speed = stringDecrypt("", 102);
            speedView1.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView2.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView3.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView4.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView5.setTextColor(Color.parseColor(stringDecrypt("", 102)));
        }

        /**
         * Slows playback to three quarters of normal speed, so a 60-second clip takes 80 seconds.
         */
        private void applySpeedThreeQuarters(TextView speedView1, TextView speedView2, TextView speedView3, TextView speedView4, TextView speedView5, View view) {
            binding.videoView.setSpeed(0.75f);
            speed = stringDecrypt("", 102);
            speedView1.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView2.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView3.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView4.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView5.setTextColor(Color.parseColor(stringDecrypt("", 102)));
        }

        private void applySpeedOneAndQuarter(TextView speedView1, TextView speedView2, TextView speedView3, TextView speedView4, TextView speedView5, View view) {
            binding.videoView.setSpeed(1.25f);
            speed = stringDecrypt("", 102);
            speedView1.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView2.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView3.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView4.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView5.setTextColor(Color.parseColor(stringDecrypt("", 102)));
        }

        /**
         * At 1.5 a 60-second clip plays in 40 seconds.
         */
        private void applySpeedOneAndHalf(TextView speedView1, TextView speedView2, TextView speedView3, TextView speedView4, TextView speedView5, View view) {
            binding.videoView.setSpeed(1.5f);
            speed = stringDecrypt("", 102);
            speedView1.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView2.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView3.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView4.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView5.setTextColor(Color.parseColor(stringDecrypt("", 102)));
        }

        /**
         * At 2.0 a 60-second clip plays in 30 seconds.
         */
        private void applySpeedDouble(TextView speedView1, TextView speedView2, TextView speedView3, TextView speedView4, TextView speedView5, View view) {
            binding.videoView.setSpeed(2f);
            speed = stringDecrypt("", 102);
            speedView1.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView2.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView3.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView4.setTextColor(Color.parseColor(stringDecrypt("", 102)));
            speedView5.setTextColor(Color.parseColor(stringDecrypt("", 102)));
        }

        /**
         * The layout must provide the same textview and cardview ids as the scale drawer, because
         * onCreate looks them up by those ids.
         */
        @Override
        public int getImplLayoutId() {
            return R.layout.popup_speed;
        }

        // Decodes an obfuscated string constant with this popup's own keys
        public String stringDecrypt(String e, int n) {
            // Same decoding scheme as the scale popup's method, but with different constants.
            try {
                int length = e.length() / 2;
                char[] chars = e.toCharArray();
                byte[] buffer = new byte[length];
                int keyIndex = 0;
                for (int i = 0; i < length; ++i) {
                    int high = "".indexOf(chars[keyIndex++]);
                    int low = "".indexOf(chars[keyIndex++]);
                    buffer[i] = (byte) ((high << 4) | low);
                }
                buffer[0] ^= (byte) 82;
                // For n = 102 this key is 7 ^ 102 = 97.
                byte keyByte = (byte) (7 ^ n);
                for (int i = 1; i < length; ++i) {
                    buffer[i] ^= buffer[i - 1] ^ keyByte;
                }
                return new String(buffer, "");
            } catch (Exception exception) {
                exception.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Bridges the title bar's click listener signature to onBackPressed.
     */
    private void handleBackPress(View view) {
        onBackPressed();
    }

    /**
     * Adds nothing beyond the default back handling, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Releases the player after the superclass teardown, so its resources are not held once the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoView.release();
    }

    /**
     * Pausing here stops playback while the activity is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    /**
     * Resumes the player paused in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    // Decodes an obfuscated string constant
    public static String stringDecrypt(String e, int n) {
        // Used by the activity itself for intent keys and the initial labels. It decodes pairs of
        // characters into bytes, then applies the same chained XOR as the popup versions.
        try {
            int length = e.length() / 2;
            char[] chars = e.toCharArray();
            byte[] buffer = new byte[length];
            int keyIndex = 0;
            for (int i = 0; i < length; ++i) {
                int high = "".indexOf(chars[keyIndex++]);
                int low = "".indexOf(chars[keyIndex++]);
                buffer[i] = (byte) ((high << 4) | low);
            }
            buffer[0] ^= (byte) 66;
            // For n = 122, which every call in initActivity passes, the key is 93 ^ 122 = 39.
            byte keyByte = (byte) (93 ^ n);
            for (int i = 1; i < length; ++i) {
                // The XOR uses buffer[i - 1] after it has been decoded, so each output byte
                // depends on the decoded byte before it.
                buffer[i] ^= buffer[i - 1] ^ keyByte;
            }
            return new String(buffer, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }
}
