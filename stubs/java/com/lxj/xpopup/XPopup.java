// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served here): the builder that configures a
// custom BasePopupView before it is shown. Only the members this project calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private Boolean dismissOnBackPressed = true;
        private Boolean dismissOnTouchOutside = true;
        private Boolean hasShadowBg = true;

        public Builder(Context context) {
        }

        /**
         * In XPopup this lets the built-in popups close themselves after an action; custom popups,
         * the only kind here, always close through their own dismiss() calls.
         */
        public Builder autoDismiss(Boolean autoDismiss) {
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /**
         * Asks for the popup as a view over the activity's content instead of a dialog window;
         * this stand-in always shows it that way.
         */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applySettings(dismissOnBackPressed, dismissOnTouchOutside, hasShadowBg);
            return popupView;
        }
    }
}
