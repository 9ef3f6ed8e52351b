// Stand-in for AVLoadingIndicatorView's Indicator (com.wang.avi:library, not served here): the
// drawable an AVLoadingIndicatorView draws as its animation. Subclasses draw one frame at a time.
package com.wang.avi;

import android.graphics.drawable.Drawable;

public abstract class Indicator extends Drawable {
}
