/*
 * Runnable that works in two steps chosen by mode. Mode 0 deletes the app's internal cache
 * directory, and also the external cache directory when the storage state equals a decoded value,
 * then posts a mode-1 copy of itself to the owner's activity UI thread. Any other mode dismisses
 * the shared loading dialog and shows a short toast made of a decoded prefix and a string taken
 * from the fragment.
 */
package com.app.music.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.app.music.fragment2.FourFragment;

import com.app.music.fragment2.TaskHolders.TaskOwner;

public final class CacheClearTask implements Runnable {
    public final int mode;
    public final TaskOwner fragment;

    public CacheClearTask(TaskOwner fragment,int mode) {
        this.mode = mode;
        this.fragment=fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Mode 0 needs fragment.owner to be a FourFragment; any other type throws
                // ClassCastException.
                FourFragment f=((FourFragment)(fragment.owner));
                Context context = f.context;
                LoadingDialog.deleteDir(context.getCacheDir());
                if (Environment.getExternalStorageState()
                        .equals(LoadingDialog.decode("6c5a4243424959"))) {
                    LoadingDialog.deleteDir(context.getExternalCacheDir());
                }
                // Dismissing the dialog and showing a toast are UI work, so they go to a second
                // task on the main thread, and the same TaskOwner is passed so both steps see one
                // fragment.
                CacheClearTask f2 = new CacheClearTask(fragment,1);
                Activity a = (Activity) fragment.activity;
                a.runOnUiThread(f2);
                break;
            default:
                LoadingDialog.dialog.dismiss();
                FourFragment f1=(FourFragment)(fragment.owner);
                // Inline decoding of the message prefix (hex bytes chained with XOR).
                String prefix;
                try {
                    char[] hex = "83194d2e27441b0e6f".toCharArray();
                    // Nine bytes match the eighteen hex digits of the fixed input.
                    byte[] raw = new byte[9];
                    for (int i = 0; i < 9; i++) {
                        int pos = i * 2;
                        int high = "0123456789abcdef".indexOf(hex[pos]) << 4;
                        raw[i] = (byte) ("0123456789abcdef".indexOf(hex[pos + 1]) | high);
                    }
                    // This is the chained decoding used elsewhere, but with its own mask and key.
                    byte key = (byte) 121;
                    byte last = (byte) (raw[0] ^ 0x66);
                    raw[0] = last;
                    for (int i = 1; i < 9; i++) {
                        last = (byte) (last ^ raw[i] ^ key);
                        raw[i] = last;
                    }
                    prefix = new String(raw, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the prefix is empty, so the toast still shows the fragment's
                    // string alone.
                    prefix = "";
                }
                Toast.makeText(
                        f1.context,
                        prefix+FourFragment.getStr(f1),
                        Toast.LENGTH_SHORT
                ).show();
                break;
        }
    }
}
