// Stand-in for the XPopup library (com.lxj:xpopup), which the registry here does not serve.
// Only the constant the app uses.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Right
}
