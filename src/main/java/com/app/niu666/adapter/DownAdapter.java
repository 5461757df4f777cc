/*
 * Shows Aria download tasks, both single downloads and download groups, as rows of one layout and
 * lets the user start, stop, resume and delete them. The constructor fills a map from each
 * entity's key to its row index, and setProgress and updateState use that map to find the row to
 * replace when the download library reports changes. handleProgress fills a row from an entity and
 * attaches click and long-click listener objects. Those listeners reach the private task and
 * dialog helpers through the static call methods. Deleting runs from the long click to
 * showRemoveDialog, then bindDialogButtons once the dialog is shown, then one of the two
 * remove-and-cancel methods.
 */
package com.app.niu666.adapter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemDownBinding;
import com.app.movie.activity.DialogShowRouter;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ThemeColors;

public class DownAdapter extends BaseAdapter<AbsEntity> {
    /**
     * Maps a row key (URL for a single download, group hash for a group) to its index in data;
     * read only by indexItem and rebuilt in updateState when a task is cancelled.
     */
    private final Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    public DownAdapter(List<AbsEntity> list){
        // The cast needs the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        super((ArrayList<AbsEntity>) list);
        int position = 0;
        // Indices follow list order, so entries A, B, C get 0, 1, 2; if two entries share a key,
        // the later index overwrites the earlier one.
        for (AbsEntity entity : list) {
            mPositions.put(getKey(entity), position++);
        }
    }
    /**
     * Entities that are null or have id -1 are skipped without touching Aria; isClear is passed
     * straight to Aria's cancel and is the only difference between the two remove paths below.
     */
    private void cancel(AbsEntity entity, boolean isClear) {
        if (entity == null || entity.getId() == -1L) {
            return;
        }
        // Plain HTTP and M3U8 tasks both go through the single-task loader; a task type not listed
        // here falls through and nothing is cancelled.
        switch (entity.getTaskType()) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(context)
                        .load(entity.getId())
                        .ignoreCheckPermissions()
                        .cancel(isClear);
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(context)
                        .loadGroup(entity.getId())
                        .ignoreCheckPermissions()
                        .cancel(isClear);
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(context)
                        .loadFtp(entity.getId())
                        .ignoreCheckPermissions()
                        .cancel(isClear);
                break;
            case ITaskWrapper.D_FTP_DIR:
                Aria.download(context)
                        .loadFtpDir(entity.getId())
                        .ignoreCheckPermissions()
                        .cancel(isClear);
                break;
        }
    }
    private String convertCurrentSize(long currentSize) {
        // A negative size is never formatted; a fixed label is shown instead.
        if (currentSize < 0) return stringDecrypt("", 114);
        return CommonUtil.formatFileSize(currentSize);
    }
    /**
     * Any entity that is neither a single nor a group download gets the same default key, so all
     * such entities share one slot in mPositions.
     */
    private String getKey(AbsEntity entity) {
        String key = "";
        if (entity instanceof DownloadEntity) {
            key = ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            key = ((DownloadGroupEntity) entity).getGroupHash();
        }
        return key;
    }

    @SuppressLint({"", "NotifyDataSetChanged", "ResourceAsColor"})
    private void handleProgress(ViewBinding viewBinding, AbsEntity entity) {
        ItemDownBinding binding = (ItemDownBinding) viewBinding;
        String currentState = "";
        // 处理下载的状态
        int state = entity.getState();
        // The bar is made visible on every bind because the complete branch hides it and the row's
        // views may be bound again for another entity.
        binding.progressBar.setVisibility(View.VISIBLE);
        if (state == IEntity.STATE_WAIT)
            currentState = stringDecrypt("", 114);
        else if (state == IEntity.STATE_OTHER || state == IEntity.STATE_FAIL)
            currentState = stringDecrypt("", 114);
        else if (state == IEntity.STATE_STOP)
            currentState = stringDecrypt("", 114);
        else if (state == IEntity.STATE_PRE || state == IEntity.STATE_POST_PRE || state == IEntity.STATE_RUNNING) {
            currentState = stringDecrypt("", 114);
        }else if (state == IEntity.STATE_COMPLETE) {
            currentState = stringDecrypt("", 114);
            // The bar is set to 100 and then hidden, so a finished row shows no bar even though
            // the progress computed below also reaches 100.
            binding.progressBar.setProgress(100);
            binding.progressBar.setVisibility(View.INVISIBLE);
            // For a group the alias stands in for the file path given to the media scanner.
            String path = "";
            if (isSimpleDownload(entity)) {
                path = ((DownloadEntity)entity).getFilePath();
            } else {
                path = ((DownloadGroupEntity)entity).getAlias();
            }
            // Asks the system media scanner to index the finished file; the cast needs context to
            // be an Activity. When the scan finishes, an intent carrying the scanned URI is
            // broadcast.
            android.media.MediaScannerConnection.scanFile((android.app.Activity)context, new String[]{
                    path
            }, null, (_path, _uri) -> {
                android.content.Intent i = new android.content.Intent(stringDecrypt("", 114));
                i.setData(_uri);
                context.sendBroadcast(i);
            });
        }

        long totalLen = entity.getFileSize();
        long currentLen = entity.getCurrentProgress();
        // Integer percent in long arithmetic, for example 30 of 120 bytes gives 3000 / 120 = 25; a
        // total of 0 gives 0 instead of dividing by zero.
        int progress = totalLen == 0 ? 0 : (int) (currentLen * 100 / totalLen);
        binding.button.setText(currentState);
        binding.progressBar.setProgress(progress);
        // getStr picks the icon: two fixed values select built-in drawables shown padded and
        // tinted on the primary color, and any other value is loaded by Glide as an image source
        // with no padding or tint. Each branch sets padding, background and tint explicitly so
        // nothing carries over from an earlier bind. Any exception, such as getStr returning null,
        // is printed, and the rest of the row is still filled.
        try {
            if (entity.getStr().equals(stringDecrypt("", 114))) {
                binding.imageview1.setPadding(LoadingDialog.dpToPx(context, 14),LoadingDialog.dpToPx(context, 14),LoadingDialog.dpToPx(context, 14),LoadingDialog.dpToPx(context, 14));
                binding.iconCard.setCardBackgroundColor(ThemeColors.resolveColor(context, R.attr.colorPrimary,  com.app.music.R.color.overdue));
                binding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, com.app.music.R.color.card_bg)));
                Glide.with(context).load(com.app.music.R.drawable.ic_file).into( binding.imageview1);
            }else if (entity.getStr().equals(stringDecrypt("", 114))) {
                binding.imageview1.setPadding(LoadingDialog.dpToPx(context, 14),LoadingDialog.dpToPx(context, 14),LoadingDialog.dpToPx(context, 14),LoadingDialog.dpToPx(context, 14));
                binding.iconCard.setCardBackgroundColor(ThemeColors.resolveColor(context, R.attr.colorPrimary,  com.app.music.R.color.overdue));
                binding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, com.app.music.R.color.card_bg)));
                Glide.with(context).load(com.app.music.R.drawable.ic_download_fill).into( binding.imageview1);
            }else {
                binding.imageview1.setPadding(LoadingDialog.dpToPx(context, 0),LoadingDialog.dpToPx(context, 0),LoadingDialog.dpToPx(context, 0),LoadingDialog.dpToPx(context, 0));
                binding.iconCard.setCardBackgroundColor(ContextCompat.getColor(context, com.app.music.R.color.card_bg));
                binding.imageview1.setImageTintList(null);
                Glide.with(context).load(entity.getStr()).into(binding.imageview1);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        // A new listener holding this adapter and the entity is attached on each bind, replacing
        // the one left from a previous bind.
        binding.button.setOnClickListener(new DownloadClickListener(this, entity));
        String fileName = "";
        if (isSimpleDownload(entity)) {
            fileName = ((DownloadEntity) entity).getFileName();
        } else {
            fileName = ((DownloadGroupEntity) entity).getAlias();
        }
        binding.name.setText(fileName);
        // The completion time is formatted on every bind, but the speed view showing it is visible
        // only in the branch below that matches one state label.
        Date date = new Date(entity.getCompleteTime());
        SimpleDateFormat format = new SimpleDateFormat(stringDecrypt("", 114));
        binding.speed.setText(format.format(date));
        // For the matching state the row shows only the total size; otherwise it shows current
        // size, a separator and total size.
        if (currentState.equals(stringDecrypt("", 114))) {
            binding.fileSize.setText(CommonUtil.formatFileSize(entity.getFileSize()));
            binding.speed.setVisibility(View.VISIBLE);
        } else {
            binding.fileSize.setText(convertCurrentSize(currentLen) + stringDecrypt("", 114)
                    + CommonUtil.formatFileSize(totalLen));
            binding.speed.setVisibility(View.INVISIBLE);
        }
        binding.cardview.setOnLongClickListener(new DownloadLongClickListener(this, entity, 0));
    }
    /**
     * Scans the keys one by one and returns the stored index, or -1 when the key is absent.
     */
    private synchronized int indexItem(String key) {
        for (String temp : mPositions.keySet()) {
            if (temp.equals(key)) {
                return mPositions.get(temp);
            }
        }
        return -1;
    }
    private boolean isSimpleDownload(AbsEntity entity) {
        return entity instanceof DownloadEntity;
    }
    private void removeAndCancel(AlertDialog dialog, AbsEntity entity, View view) {
            // The buttons' own click handlers replace the dialog's default dismiss-on-click, so
            // the dialog has to be dismissed here.
            dialog.dismiss();
            // The row is removed and the list redrawn before the Aria task is cancelled.
            data.remove(entity);
            notifyDataSetChanged();
            cancel(entity, false);
    }
    private void removeAndCancelFiles(AlertDialog dialog, AbsEntity entity, View view) {
            dialog.dismiss();
            data.remove(entity);
            notifyDataSetChanged();
            cancel(entity, true);
    }
    /**
     * AlertDialog.getButton returns the buttons only after the dialog has been shown, so this must
     * run after show(). The positive button gets listener code 0 and the negative button gets code
     * 1.
     */
    private void bindDialogButtons(AlertDialog dialog, AbsEntity entity, DialogInterface d) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogButtonListener(this, dialog, entity, 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogButtonListener(this, dialog, entity, 1));
    }
    private boolean showRemoveDialog(AbsEntity entity, View view) {
        // Both buttons start with null listeners; their real handlers are attached once the dialog
        // is showing.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 114), null)
                .setNegativeButton(stringDecrypt("", 114), null)
                .create();
        dialog.setTitle(stringDecrypt("", 114));
        dialog.setMessage(stringDecrypt("", 114));
        dialog.setOnShowListener(new DialogShowRouter(this, dialog, entity, 4));
        // requestWindowFeature has to be called before show(), which is why it comes right before
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        // Always returns false.
        return false;
    }
    /**
     * Unlike stop and cancel, there is no null or id -1 check, so a null entity throws here;
     * unlisted task types do nothing.
     */
    private void resume(AbsEntity entity) {
        switch (entity.getTaskType()) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(context)
                        .load(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(context)
                        .loadGroup(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(context)
                        .loadFtp(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
            case ITaskWrapper.D_FTP_DIR:
                Aria.download(context)
                        .loadFtpDir(entity.getId())
                        .ignoreCheckPermissions()
                        .resume(true);
                break;
        }
    }
    /**
     * Creates a new task from the entity's key rather than its id; a group is rebuilt from its URL
     * list, and an FTP directory task is not handled.
     */
    private void start(AbsEntity entity) {
        switch (entity.getTaskType()) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(context)
                        .load(entity.getKey())
                        .ignoreCheckPermissions()
                        .create();
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(context)
                        .loadGroup(((DownloadGroupEntity) entity).getUrls())
                        .ignoreCheckPermissions()
                        .create();
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(context).loadFtp(entity.getKey())
                        .ignoreCheckPermissions()
                        .create();
                break;
        }
    }
    /**
     * Same guard as cancel; an FTP directory task is not matched and is left running.
     */
    private void stop(AbsEntity entity) {
        if (entity == null || entity.getId() == -1L) {
            return;
        }
        switch (entity.getTaskType()) {
            case ITaskWrapper.D_HTTP:
            case ITaskWrapper.M3U8_VOD:
                Aria.download(context)
                        .load(entity.getId())
                        .ignoreCheckPermissions()
                        .stop();
                break;
            case ITaskWrapper.DG_HTTP:
                Aria.download(context)
                        .loadGroup(entity.getId())
                        .ignoreCheckPermissions()
                        .stop();
                break;
            case ITaskWrapper.D_FTP:
                Aria.download(context)
                        .loadFtp(entity.getId())
                        .ignoreCheckPermissions()
                        .stop();
                break;
        }
    }
    /**
     * Each pair of input characters is turned into one byte, with the two characters' positions in
     * a lookup string giving its high and low four bits. The first byte is XORed with a fixed
     * constant, and each later byte with the previous result and a key derived from k. Any failure
     * prints the stack trace and returns an empty string.
     */
    public static String stringDecrypt(String in , int k){ try{ int l =in.length()/2;byte[] data = new byte[l]; char[] s =in.toCharArray(); for (int i =0;i< l;i++){ data[i]=(byte) ("".indexOf(s[2*i])<<4 | "".indexOf(s[2*i+1])); } byte n= (byte) (k^0x15); data[0] ^=0x72; for (int i=1;i< l;i++){ data[i] ^=data[i-1]; data[i] ^=n; } return new String(data,""); }catch(Exception e){ e.printStackTrace(); } return "";}

    // Entry points for the listener classes, which cannot reach the private methods
    public static void callRemoveAndCancel(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, View view) {
        adapter.removeAndCancel(dialog, entity, view);
    }
    public static void callBindDialogButtons(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, DialogInterface d) {
        adapter.bindDialogButtons(dialog, entity, d);
    }
    public static boolean callShowRemoveDialog(DownAdapter adapter, AbsEntity entity, View view) {
        return adapter.showRemoveDialog(entity, view);
    }
    public static void callRemoveAndCancelFiles(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, View view) {
        adapter.removeAndCancelFiles(dialog, entity, view);
    }
    public static boolean callIsSimpleDownload(DownAdapter adapter, AbsEntity entity) {
        return adapter.isSimpleDownload(entity);
    }
    public static void callResume(DownAdapter adapter, AbsEntity entity) {
        adapter.resume(entity);
    }
    public static void callStart(DownAdapter adapter, AbsEntity entity) {
        adapter.start(entity);
    }
    public static void callStop(DownAdapter adapter, AbsEntity entity) {
        adapter.stop(entity);
    }

    @Override
    public int getItemViewType(int position, AbsEntity bean) {
        // Every row uses the single item layout.
        return 0;
    }
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownBinding.class;
    }
    /**
     * Finds the row by the entity's own getKey value and replaces it, passing the entity as the
     * change payload. The size check skips an index the map still holds after data has shrunk.
     */
    public synchronized void setProgress(AbsEntity entity) {
        int index = indexItem(entity.getKey());
        if (index != -1 && index < data.size()) {
            data.set(index, entity);
            notifyItemChanged(index, entity);
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    public synchronized void updateState(AbsEntity entity) {
        // A cancelled entity is removed and the whole map is renumbered from data, so removing B
        // from A, B, C leaves A at 0 and C at 1. Any other state replaces the matching row in
        // place.
        if (entity.getState() == IEntity.STATE_CANCEL) {
            data.remove(entity);
            mPositions.clear();
            int pos = 0;
            for (AbsEntity temp : data) {
                mPositions.put(getKey(temp), pos++);
            }
            notifyDataSetChanged();
            return;
        }
        int p = indexItem(getKey(entity));
        if (p != -1 && p < data.size()) {
            data.set(p, entity);
            notifyItemChanged(p);
        }
    }
    @Override
    public void onBindView(ViewBinding holder, AbsEntity bean, int position, int viewType,  ArrayList<AbsEntity> mData){
      ItemDownBinding binding=(ItemDownBinding)holder;
      // All row content comes from handleProgress; the position and list arguments are not used.
      handleProgress(binding,bean);
    }
}
