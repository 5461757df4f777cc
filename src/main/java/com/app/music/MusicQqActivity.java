package com.app.music;

import android.os.Bundle;
import com.app.music.utils.Shortcuts;
import android.view.View;

import com.app.music.utils.FileNameUtils;
import com.app.music.utils.StoragePaths;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.databinding.ActivityMusicQqBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;



import java.util.ArrayList;
import java.util.HashMap;

/**
 * A music-source screen: the song list, a player bar that plays the tapped song, and its download.
 */
public class MusicQqActivity extends MusicSourceActivity<ActivityMusicQqBinding> {

    /** The list request URL; it is not in the tree, so the request fails. */
    public static String listUrl = "";

    public MusicQqActivity() {
        super(1);
    }

    public ArrayList<HashMap<String, Object>> musicList = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        playerBar(binding.name, binding.singer, binding.play, binding.download);
        LoadingDialog.show(context);
        Shortcuts.httpGet(listUrl, null, null).enqueue(new MusicQqLoadTask(this));
        binding.back.setOnClickListener(new MusicQqClickListener(this, 0));
        binding.refresh.setOnClickListener(new MusicQqClickListener(this, 1));
    }

    /** The top bar's back button. */
    public static void onBackClick(MusicQqActivity activity, View view) {
        activity.finish();
    }

    /** The top bar's refresh button: the list is requested again. */
    public static void onRefreshClick(MusicQqActivity activity, View view) {
        LoadingDialog.show(activity.context);
        Shortcuts.httpGet(listUrl, null, null).enqueue(new MusicQqLoadTask(activity));
    }

    /** Downloads the song with Aria into the app's folder, named from the singer and the name. */
    public static void onDownloadClick(MusicQqActivity activity, String url, String singer, String name, String fifth, View view) {
        // The same task and snackbar as a row's download (MusicQqParseTask), with its strings.
        Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(MusicQqParseTask.decodeXorB("cf3e6412037b"))
                .setFilePath(StoragePaths.getRootPath() + MusicQqParseTask.decodeXorB("09") + activity.getString(R.string.app_name)
                        + MusicQqParseTask.decodeXorB("098e3e6412037bf6") + FileNameUtils.sanitize(singer)
                        + MusicQqParseTask.decodeXorB("064545") + FileNameUtils.sanitize(name)
                        + MusicQqParseTask.decodeXorB("080b550b")).create();
        Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), MusicQqParseTask.decodeXorB("c31a4d1c19441627620d25701c147b2b1d48102557370141"), 0);
        snackbar.setAnchorView(activity.binding.bottom);
        snackbar.setAction(MusicQqParseTask.decodeXorB("c3244c201376"), new com.app.movie.activity.ClickRouter(21, activity));
        snackbar.show();
    }
}
