/*
 * Shows an announcement list parsed from a JSON string passed in the fragment arguments, and opens
 * the link of a tapped row. onInitView does all the loading, because lazyLoad is empty. The
 * adapter's clicks and the static runItemClick both lead to onItemClick. That method picks, by one
 * field of the row's map, between an in-app BrowserActivity and an implicit intent built from the
 * row's URI.
 */
package com.app.music.fragment2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.BrowserActivity;
import com.app.niu666.adapter.InformListAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentInformBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

// 公告
public class InformFragment extends BaseFragment<FragmentInformBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();


    @Override
    public void lazyLoad() {

    }
    private void onItemClick(View v, HashMap item, int position) {
        // String.valueOf turns a missing key into the text null, so a row without the field takes
        // the else branch instead of throwing.
        if (String.valueOf(item.get(stringDecrypt("", 9))).equals(stringDecrypt("", 9))) {
            // The in-app browser gets two extras, each copied as text from the same row map.
            Intent openApp = new Intent(v.getContext(), BrowserActivity.class);
            openApp.putExtra(stringDecrypt("", 9), String.valueOf(item.get(stringDecrypt("", 9))));
            openApp.putExtra(stringDecrypt("", 9), String.valueOf(item.get(stringDecrypt("", 9))));
            startActivity(openApp);
        } else {
            // Otherwise a field is parsed as a URI and handed to the system with a chosen action,
            // so another app may open it.
            try {
                Uri uri = Uri.parse(String.valueOf(item.get(stringDecrypt("", 9))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 9));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A static bridge that lets code outside the class run the private click handler.
     */
    public static void runItemClick(InformFragment fragment, View v, HashMap item, int position) {
        fragment.onItemClick(v, item, position);
    }

    // Turns pairs of alphabet indices into bytes, then undoes a chained XOR
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Same scheme as in the music fragment, but with different XOR constants, so one
            // class's encoded strings decode to other bytes in the other class.
            byte mask = (byte) (key ^ 0x10);
            byte value = (byte) (bytes[0] ^ 0x6a);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentInformBinding fragmentInformBinding,
            FragmentActivity fragmentActivity) {
        fragmentInformBinding.rv.setItemViewCacheSize(9999);
        // With no arguments the list stays empty and no adapter is set.
        if (getArguments() != null) {
            String staStr = getArguments().getString(stringDecrypt("", 9));
            Gson gson = new Gson();
            // A missing argument key gives a null string, for which Gson returns null, so listmap
            // is then null.
            listmap = gson.fromJson(staStr, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            //刷新下界面
            TransitionManager
                    .beginDelayedTransition(fragmentInformBinding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new InformListAdapter(listmap);
            // The adapter passes the row as a plain item, so it is cast back to a map here.
            adapter.setOnItemClickListener((view, position, item) -> {
                 onItemClick( view, (HashMap) item,  position);
            });
            fragmentInformBinding.rv.setAdapter(adapter);
        }
    }

}
