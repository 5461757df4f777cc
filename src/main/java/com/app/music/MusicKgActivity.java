package com.app.music;

import android.os.Bundle;
import com.app.music.utils.Shortcuts;
import android.view.View;

import com.app.music.utils.FileNameUtils;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.databinding.ActivityMusicKgBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;

import com.app.music.utils.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A music-source screen: the song list, a player bar that plays the tapped song, and its download.
 */
public class MusicKgActivity extends MusicSourceActivity<ActivityMusicKgBinding> {

    /** The list request URL; it is not in the tree, so the request fails. */
    public static String listUrl = "";

    public MusicKgActivity() {
        super(0);
    }

    private ArrayList<HashMap<String, Object>> songList = new ArrayList<>();

    public static void setSongList(MusicKgActivity activity, ArrayList<HashMap<String, Object>> songList) {
        activity.songList = songList;
    }

    public static ArrayList<HashMap<String, Object>> getSongList(MusicKgActivity activity) {
        return activity.songList;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        playerBar(binding.name, binding.singer, binding.play, binding.download);
        LoadingDialog.show(context);
        Shortcuts.httpGet(listUrl, null, null).enqueue(new MusicKgLoadCallback(this));
    }

    /** Downloads the song with Aria into the app's folder, named from the singer and the name. */
    public static void onDownloadClick(MusicKgActivity activity, String url, String singer, String name, String fifth, View view) {
        // The same task and snackbar as a row's download (MusicKgResultCallback), with its strings.
        Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(MusicKgResultCallback.decodeHexAlt("f5376d1b0a72"))
                .setFilePath(StoragePaths.getRootPath() + MusicKgResultCallback.decodeHexAlt("33") + activity.getString(R.string.app_name)
                        + MusicKgResultCallback.decodeHexAlt("3387376d1b0a72ff") + FileNameUtils.sanitize(singer)
                        + MusicKgResultCallback.decodeHexAlt("3c4c4c") + FileNameUtils.sanitize(name)
                        + MusicKgResultCallback.decodeHexAlt("32025c02")).create();
        Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), MusicKgResultCallback.decodeHexAlt("f9134415104d1f2e6b042c79151d72221441192c5e3e0848"), 0);
        snackbar.setAnchorView(activity.binding.bottom);
        snackbar.setAction(MusicKgResultCallback.decodeHexAlt("f92d45291a7f"), new com.app.movie.activity.ClickRouter(21, activity));
        snackbar.show();
    }
}
