package com.app.niu666.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The wall's adapter of the two-column callback: the same rows as WallOneAdapter. */
public class WallTwoAdapter extends WallOneAdapter {
    public WallTwoAdapter(ArrayList<HashMap<String, Object>> mArray) {
        super(mArray);
    }
}
