// Stand-in for XPopup's BasePopupView (com.github.li-xiaojun:XPopup, not served here): a popup that
// inflates getInnerLayoutId() into itself, lies full-screen over the activity's window (so Compose
// content in it finds the activity's lifecycle owners), optionally dims what is below, and closes
// on back or on a touch outside its content when its settings allow.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = Color.argb(0x80, 0, 0, 0);

    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean hasShadowBg = true;
    private boolean created = false;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout of the popup's content; 0 means none. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** Called once, on the first show(), after the content layout has been inflated. */
    protected void onCreate() {
    }

    /** Settings from XPopup.Builder; null keeps the default (true). */
    public void applySettings(Boolean dismissOnBackPressed, Boolean dismissOnTouchOutside,
                              Boolean hasShadowBg) {
        this.dismissOnBackPressed = dismissOnBackPressed == null || dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside == null || dismissOnTouchOutside;
        this.hasShadowBg = hasShadowBg == null || hasShadowBg;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getInnerLayoutId();
            if (layoutId != 0) {
                View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                LayoutParams lp = (LayoutParams) content.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                // Touches on the content stay there instead of counting as outside touches.
                content.setClickable(true);
                addView(content, lp);
            }
            setBackgroundColor(hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
            setOnClickListener(v -> {
                if (dismissOnTouchOutside) {
                    dismiss();
                }
            });
            setFocusableInTouchMode(true);
            setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && dismissOnBackPressed) {
                    dismiss();
                }
                // A popup that ignores back still keeps the key from the activity.
                return true;
            });
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
