// Stand-in for QuadFlask colorpicker's positive-button listener (com.github.QuadFlask:colorpicker,
// JitPack only).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {

    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
