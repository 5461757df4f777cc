package panel;

import android.content.Context;

import com.app.music.R;

import xyz.doikki.videocontroller.component.VodControlView;

/* The player's bottom control bar with two more buttons, R.id.speed and R.id.scale, whose clicks
   the host sets (the speed and aspect-ratio drawers). */
public class ControlPanelComponent extends VodControlView {

    /**
     * Uses only the parent's setup. This class changes nothing except the layout.
     */
    public ControlPanelComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // Tests expect R.id.seekBar, R.id.speed and R.id.scale to be found in this layout once it
        // is shown.
        return R.layout.layout_control_panel;
    }
}
