package com.app.music.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

import com.app.music.http.RequestCall;


public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final UpdateCheckCallback host;
    public final Context context;
    public final ArrayList items;
    public final String suffix;
    public final ArrayList pendingItems;
    public final CoordinatorLayout layout;

    public ChoiceClickListener(UpdateCheckCallback updateCheckCallback, Context context, ArrayList arrayList, String suffix, ArrayList arrayList2, CoordinatorLayout coordinatorLayout) {
        host = updateCheckCallback;
        this.context = context;
        items = arrayList;
        this.suffix = suffix;
        pendingItems = arrayList2;
        layout = coordinatorLayout;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int selectedIndex) {
        AlertDialog dialogObj = (AlertDialog) dialogInterface;
        ListView listView = dialogObj.getListView();
        // The row checked in the dialog's list is used, not the clicked index argument. -1 means
        // nothing is checked, and then the click does nothing.
        int selectedPosition = listView.getCheckedItemPosition();
        if (selectedPosition != -1) {
            Context ctx = this.context;
            // The loading indicator is shown before the request is queued.
            LoadingDialog.show(ctx);
            String encodedUrl = UpdateCheckCallback.decodeHexXorA("27607c7836697c3e7e71773b39627e643d31713d3e7e71773b213025272a627e64352b30");
            // The selected item and the suffix sit between fixed parts. The whole query is encoded
            // before it is joined to the base URL.
            RequestCall call = Shortcuts.httpGet(encodedUrl + QueryEncoder.encode(UpdateCheckCallback.decodeHexXorA("3b7175692422707d646f6b7a57567b624f546261604b50667275342960667b6d7a242a607b607164606b51426f51176666666060651461614d6766646e7071794255623a336d67312f7a6a6b33716a386c33") + (String) items.get(selectedPosition) + UpdateCheckCallback.decodeHexXorA("693c7561637069352c613f6928677125") + suffix), null, null);
            // The request runs asynchronously. A new callback gets the pending list, context and
            // layout.
            call.enqueue(new UpdateCheckCallback(pendingItems, ctx, layout));
        }
    }
}
