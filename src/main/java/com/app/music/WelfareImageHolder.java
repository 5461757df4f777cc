package com.app.music;

import android.widget.Toast;

import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ParsedResultTask;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityRandomBeautiesBinding;

/**
 * Reply of an image or video API. Kind 0 (BuyerWelfareActivity) reads a header and the body and
 * loads the image through WelfareTask 3; kind 1 (RandomBeautiesActivity) reads the body as the
 * video link and plays it.
 */
public final class WelfareImageHolder extends ParsedResultTask {
    public final Object activity;

    /**
     * The kind goes to ParsedResultTask and picks the reply handling; the activity must be of the
     * matching type or the casts throw.
     */
    public WelfareImageHolder(Object activity, int kind) {
        super(kind);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Dismissed before branching, so the loading dialog closes even if the handling below
        // throws.
        LoadingDialog.dialog.dismiss();
        switch (kind) {
            case 0:
                new WelfareTask(3, this, (String[]) result).run();
                break;
            default:
                RandomBeautiesActivity beauties = (RandomBeautiesActivity) activity;
                // Trimmed so surrounding whitespace or a trailing newline in the body stays out of
                // the link.
                String link = ((String) result).trim();
                RandomBeautiesActivity.setUrl(beauties, link);
                ((ActivityRandomBeautiesBinding) beauties.binding).videoview.setUrl(link);
                ((ActivityRandomBeautiesBinding) beauties.binding).videoview.start();
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        LoadingDialog.dialog.dismiss();
        Toast.makeText(((BaseActivity) activity).context, R.string.video_parse_failed, Toast.LENGTH_SHORT).show();
    }
}
