package androidx.constraintlayout.core.state;

import android.view.View;

import com.app.music.AtlasActivity;
import com.app.niu666.base.BaseListener;

import java.util.HashMap;

/**
 * Stateless item click listener shared by several lists; kind picks the list: 8 the atlas rows
 * (AtlasActivity:127), 14 the app list of HlxAppRefreshCallback, whose handling is not in the tree.
 */
public final class u16f1u16f1u16f1u16f1u16f2 implements BaseListener {
    public final int kind;

    public u16f1u16f1u16f1u16f1u16f2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        switch (kind) {
            case 8:
                AtlasActivity.dispatchItemClick(view, (HashMap) item, position);
                break;
            default:
                break;
        }
    }
}
