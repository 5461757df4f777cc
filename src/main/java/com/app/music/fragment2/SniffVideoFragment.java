package com.app.music.fragment2;

import com.app.niu666.adapter.VideoSniffAdapter;
import com.app.niu666.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** Sniff page listing the videos that the web page loaded: SniffImageFragment with video rows. */
public class SniffVideoFragment extends SniffImageFragment {

    /**
     * Only the row type differs. The list, the inserts and the disabled refresh come from
     * SniffImageFragment.
     */
    @Override
    BaseAdapter<HashMap<String, Object>> newAdapter(ArrayList<HashMap<String, Object>> listmap) {
        return new VideoSniffAdapter(listmap);
    }
}
