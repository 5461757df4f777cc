package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;

import com.app.music.parse.ParseTask;
import com.app.music.utils.LoadingDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video-parse tool: opened as the tools tab opens it, a link is parsed and the media link it finds is played. */
@RunWith(RobolectricTestRunner.class)
public class VideoParseActivityTest {

    /**
     * Only getUrl matters to the callback here; the other members return fixed values.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void parsedMediaLinkIsPlayed() {
        // the config gives the parse service under a hidden key (VideoParseActivity:352); a config entry as the start would fill it
        String api = "http://127.0.0.1:9/parse?url=";
        HashMap<String, Object> entry = new HashMap<>();
        entry.put(VideoParseActivity.stringDecrypt("", 77), api);
        // movies_api is static; clearing it leaves this entry as the only service.
        FirstActivity.movies_api.clear();
        FirstActivity.movies_api.add(entry);
        // Reset so the assertions read the task this click creates, not one left by an earlier
        // test.
        ParseTask.instance = null;
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoParseActivity.class)).setup().get();

        activity.binding.textInputEditText.setText("http://127.0.0.1:9/page");
        activity.binding.fab.performClick();
        assertTrue(LoadingDialog.dialog.isShowing());
        // The page link is appended to the service prefix as is, without URL encoding.
        assertEquals(api + "http://127.0.0.1:9/page", ParseTask.instance.request.getUrl());

        // the hidden page asks for its resources: the first media one is the result
        ParseTask.instance.callback.shouldInterceptRequest(null, request("http://127.0.0.1:9/style.css"));
        ParseTask.instance.callback.shouldInterceptRequest(null, request("http://127.0.0.1:9/v/index.m3u8"));
        // The result is posted to the main looper and runs only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoadingDialog.dialog.isShowing());
        assertEquals("http://127.0.0.1:9/v/index.m3u8", playerUrl(activity.binding.videoview));
        assertEquals(VideoView.STATE_PREPARING, activity.binding.videoview.getCurrentPlayState());
    }

    /** The address the player was given (dkplayer keeps it in BaseVideoView.mUrl and has no getter). */
    public static String playerUrl(BaseVideoView<?> player) {
        try {
            // A missing field becomes an AssertionError, so a rename in the player library fails
            // the test instead of reading null.
            Field url = BaseVideoView.class.getDeclaredField("mUrl");
            url.setAccessible(true);
            return (String) url.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
