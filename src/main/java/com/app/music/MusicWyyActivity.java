package com.app.music;

import android.os.Bundle;
import com.app.music.utils.Shortcuts;
import android.view.View;

import com.app.music.utils.FileNameUtils;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.databinding.ActivityMusicQqBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;

import com.app.music.utils.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A music-source screen: the song list, a player bar that plays the tapped song, and its download.
 */
public class MusicWyyActivity extends MusicSourceActivity<ActivityMusicQqBinding> {

    /** The list request URL; it is not in the tree, so the request fails. */
    public static String listUrl = "";

    public MusicWyyActivity() {
        super(2);
    }

    private ArrayList<HashMap<String, Object>> musicList = new ArrayList<>();

    public static void setMusicList(MusicWyyActivity activity, ArrayList<HashMap<String, Object>> musicList) {
        activity.musicList = musicList;
    }

    public static ArrayList<HashMap<String, Object>> getMusicList(MusicWyyActivity activity) {
        return activity.musicList;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        playerBar(binding.name, binding.singer, binding.play, binding.download);
        LoadingDialog.show(context);
        Shortcuts.httpGet(listUrl, null, null).enqueue(new MusicListCallback(this));
        binding.back.setOnClickListener(new MusicWyyClickListener(this, 0));
        binding.refresh.setOnClickListener(new MusicWyyClickListener(this, 1));
    }

    /** The top bar's back button. */
    public static void onBackClick(MusicWyyActivity activity, View view) {
        activity.finish();
    }

    /** The top bar's refresh button: the list is requested again. */
    public static void onRefreshClick(MusicWyyActivity activity, View view) {
        LoadingDialog.show(activity.context);
        Shortcuts.httpGet(listUrl, null, null).enqueue(new MusicListCallback(activity));
    }

    /** Downloads the song with Aria into the app's folder, named from the singer and the name. */
    public static void onDownloadClick(MusicWyyActivity activity, String url, String singer, String name, String fifth, View view) {
        // The same task and snackbar as a row's download (PlayUrlCallback), with its strings.
        Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(PlayUrlCallback.decryptHexXorB("f023790f1e66"))
                .setFilePath(StoragePaths.getRootPath() + PlayUrlCallback.decryptHexXorB("36") + activity.getString(R.string.app_name)
                        + PlayUrlCallback.decryptHexXorB("369323790f1e66eb") + FileNameUtils.sanitize(singer)
                        + PlayUrlCallback.decryptHexXorB("395858") + FileNameUtils.sanitize(name)
                        + PlayUrlCallback.decryptHexXorB("37164816")).create();
        Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), PlayUrlCallback.decryptHexXorB("fc07500104590b3a7f10386d0109663600550d384a2a1c5c"), 0);
        snackbar.setAnchorView(activity.binding.bottom);
        snackbar.setAction(PlayUrlCallback.decryptHexXorB("fc39513d0e6b"), new com.app.movie.activity.ClickRouter(21, activity));
        snackbar.show();
    }
}
