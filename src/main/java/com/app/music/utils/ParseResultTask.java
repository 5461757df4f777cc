/*
 * Parses one JSON response on a worker thread and keeps the list entries whose chosen field
 * contains either of two decoded markers. It merges those entries into an IdGenerator collector
 * shared with other tasks. Each run adds one step under the collector's lock. The run that brings
 * step to limit hands the merged list, the app list, fragment and binding from the collector's
 * tag, and the collector's current id to OneFragment.postAppList. Any exception calls
 * advanceAndNotify on the collector instead.
 */
package com.app.music.utils;

import com.app.music.fragment2.AppListState;

import com.app.niu666.databinding.FragmentOneBinding;
import com.app.music.fragment2.OneFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class ParseResultTask implements Runnable {

    public final PlayerCallback owner;
    public final String json;
    public final IdGenerator collector;

    public ParseResultTask(PlayerCallback owner, String json, IdGenerator collector) {
        this.owner = owner;
        this.json = json;
        this.collector = collector;
    }

    @Override
    public final void run() {
        PlayerCallback callback = owner;
        String chapters = json;
        IdGenerator collector = this.collector;
        try {
            Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
            // Both Gson lookups go through owner.target and its layout, so the owner must hold an
            // UpdateCheckCallback whose layout is a ServiceHolder.
            HashMap<String, Object> response =
                    ((ServiceHolder) ((UpdateCheckCallback) callback.target).layout).gson.fromJson(
                            chapters,
                            type
                    );

            Type listType = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
            Gson gson = ((ServiceHolder) ((UpdateCheckCallback) callback.target).layout).gson;
            // The nested value is serialized and parsed again to turn Gson's untyped result into a
            // typed list of maps.
            ArrayList<HashMap<String, Object>> list =
                    gson.fromJson(
                            gson.toJson(response.get(PlayerCallback.decryptLabel("616a6677"))),
                            listType
                    );

            // Keeps only entries whose value contains one of the two markers.
            ArrayList<HashMap<String, Object>> filtered = new ArrayList<>();
            if (list != null) {
                for (HashMap<String, Object> item : list) {
                    // String.valueOf turns a missing field into the text "null" rather than
                    // throwing.
                    String value = String.valueOf(item.get(PlayerCallback.decryptLabel("61667f73")));
                    if (!value.contains(PlayerCallback.decryptLabel("f02e44120a5a"))
                            && !value.contains(PlayerCallback.decryptLabel("f01675140076"))) {
                        continue;
                    }
                    filtered.add(item);
                }
            }

            // The lock keeps concurrent tasks from interleaving the increment, the append and the
            // limit check.
            synchronized (collector) {
                collector.step++;
                ((ArrayList<HashMap<String, Object>>) collector.prefix).addAll(filtered);
                if (collector.step == collector.limit) {
                    ArrayList<HashMap<String, Object>> listData= (ArrayList<HashMap<String, Object>>) collector.prefix;
                    // The id read here is passed along so postAppList receives the collector's
                    // current id at the moment the limit is reached.
                    int taskId = collector.currentId;

                    AppListState state= (AppListState) collector.tag;
                    ArrayList<HashMap<Object, Object>> apps=(ArrayList<HashMap<Object, Object>>)state.urls;
                    OneFragment fragment= (OneFragment) state.fragment;
                    FragmentOneBinding binding= (FragmentOneBinding) state.binding;

                    OneFragment.postAppList(fragment,binding,apps,listData,taskId);
                }
            }

        } catch (Exception e) {
            // Any failure, such as a null response map, skips this task's append and the step
            // above, leaving the collector to advanceAndNotify.
            collector.advanceAndNotify();
        }
    }
}
