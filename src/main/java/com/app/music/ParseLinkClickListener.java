/*
 * Handles a click on a parsed link in one of two ways fixed by the constructor's mode. Mode 0 puts
 * the URL from the ParseUrlHolder on the clipboard and shows a short toast. Any other mode hands
 * the URL to an Intent started from the VideoParseActivity held by the ParseActivityHolder. Each
 * branch reads the URL only at click time.
 */
package com.app.music;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.app.music.parse.ParseUrlHolder;
import app.music.playback.ParseActivityHolder;

public final class ParseLinkClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 is tested, so 1, 2 or -5 all open the link.
     */
    public final int mode;
    public final ParseActivityHolder host;
    public final ParseUrlHolder urlSource;

    public ParseLinkClickListener(ParseActivityHolder parseHolder, ParseUrlHolder urlHolder, int mode) {
        this.mode = mode;
        this.host = parseHolder;
        this.urlSource = urlHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ParseUrlHolder urlHolder = urlSource;
                ParseActivityHolder parseHolder = host;
                // Throws NullPointerException on a null host; this sits before the try, so it
                // escapes onClick.
                parseHolder.getClass();
                try {
                    ((ClipboardManager) view.getContext().getSystemService(ParseActivityHolder.decodeText("09242e32392625383d"))).setPrimaryClip(ClipData.newPlainText(ParseActivityHolder.decodeText("09242e32392625383d"), urlHolder.getUrl()));
                    // Duration 0 is Toast.LENGTH_SHORT; a host activity that isn't a
                    // VideoParseActivity throws ClassCastException, which the catch below
                    // swallows.
                    Toast.makeText(((VideoParseActivity) parseHolder.activity).context, ParseActivityHolder.decodeText("8f6a024346157b45335e443e"), 0).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ParseUrlHolder urlHolder2 = urlSource;
                ParseActivityHolder parseHolder2 = host;
                parseHolder2.getClass();
                try {
                    Intent intent = new Intent();
                    intent.setAction(ParseActivityHolder.decodeText("0b24213d362d26616c2c313a20317164293c362d2a6b53342739"));
                    intent.setData(Uri.parse(urlHolder2.getUrl()));
                    ((VideoParseActivity) parseHolder2.activity).startActivity(intent);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
