// Stand-in for the XPopup library (com.lxj:xpopup), which the registry here does not serve.
// Carries the options of one popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public PopupPosition popupPosition;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
}
