package com.app.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.movie.adapter.MovieButtonAdapter;
import com.app.music.R;
import com.app.music.VideoParseActivityTest;
import com.app.music.fragment2.SearchPagesTest;
import com.app.music.utils.LoadingDialog;
import com.google.android.material.card.MaterialCardView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.music.playback.ShareMenuHolder;
import xyz.doikki.videoplayer.player.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A search result opens the details screen; an episode's play button opens the player; the player's
 * speed and ratio buttons open their drawers. The hidden strings are "" at run time, so the values
 * travel under the key "" and the drawers stop in Color.parseColor("").
 */
@RunWith(RobolectricTestRunner.class)
public class MoviePlayTest {

    // As the result click builds it: every extra key is "", so only the last value stays.
    private static Intent detailsIntent(String value) {
        // Built the same way the result click builds it, so the details screen reads its data
        // exactly as in the app.
        return new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class)
                .putExtra(MovieDetailsActivity.stringDecrypt("", 70), LoadingDialog.between(value, "", ""));
    }

    @Test
    public void episodePlayButtonStartsThePlayer() {
        MovieDetailsActivity activity = Robolectric.buildActivity(MovieDetailsActivity.class, detailsIntent("ab")).setup().get();
        assertEquals("ab", activity.binding.name.getText().toString());
        // The episode list is the value split on the (empty) separator: one button per character
        activity.binding.rv.measure(0, 0);
        activity.binding.rv.layout(0, 0, 1000, 1000);
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        activity.binding.rv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The positive button is the one that starts the player.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The boolean is written last under the same key, so no URL reaches the player
        assertFalse(player.getBooleanExtra(MovieDetailsActivity.stringDecrypt("", 70), true));

        // A selected episode's card stands out from the others
        ((MovieButtonAdapter) activity.binding.rv.getAdapter()).setSelection(1);
        // Laid out again so the rows are rebound after the selection changed.
        activity.binding.rv.measure(0, 0);
        activity.binding.rv.layout(0, 0, 1000, 1000);
        assertNotEquals(((MaterialCardView) activity.binding.rv.findViewHolderForAdapterPosition(0).itemView).getCardBackgroundColor().getDefaultColor(),
                ((MaterialCardView) activity.binding.rv.findViewHolderForAdapterPosition(1).itemView).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void copyButtonStopsOnTheHiddenServiceName() {
        MovieDetailsActivity activity = Robolectric.buildActivity(MovieDetailsActivity.class, detailsIntent("a")).setup().get();
        // Needed so the first episode row exists before it is clicked.
        activity.binding.rv.measure(0, 0);
        activity.binding.rv.layout(0, 0, 1000, 1000);
        activity.binding.rv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button is the copy action, and it throws a NullPointerException.
        assertThrows(NullPointerException.class, () -> dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick());
    }

    /** Opened as the video-parse browser's play item opens it (ShareMenuClickListener): the player gets the address. */
    @Test
    public void playerPlaysTheGivenAddressAndItsDrawersStopOnTheHiddenColour() throws Exception {
        // Port 0 lets the system pick a free port. The real port is read back below to build the
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        server.createContext("/", ex -> {
            asked.add(ex.getRequestURI().getPath());
            // Sends 404 with no body. The test only checks that the path was requested.
            ex.sendResponseHeaders(404, -1);
        });
        server.start();
        try {
            String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/v/1.mp4";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                    .putExtra(ShareMenuHolder.decodeText("71051c"), address);
            PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
            // Runs what the player posted during setup before its state is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(address, VideoParseActivityTest.playerUrl(activity.binding.videoView));
            // The player is still preparing, because the server never supplies media.
            assertEquals(VideoView.STATE_PREPARING, activity.binding.videoView.getCurrentPlayState());
            // Shows that the player really requested the address from the local server.
            SearchPagesTest.await(() -> asked.contains("/v/1.mp4"));
            View decor = activity.getWindow().getDecorView();
            // The control bar is attached to the window, so its views are found from the decor
            // view.
            assertNotNull(decor.findViewById(R.id.seekBar));
            assertThrows(StringIndexOutOfBoundsException.class, () -> decor.findViewById(R.id.speed).performClick());
            assertThrows(StringIndexOutOfBoundsException.class, () -> decor.findViewById(R.id.scale).performClick());
        } finally {
            server.stop(0);
        }
    }
}
