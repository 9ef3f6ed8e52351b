// Stand-in for DialogX's Material You style (com.kongzue.dialogx.style:DialogXMaterialYou, not
// served here): hands out the Material style that ships with DialogX itself.
package com.kongzue.dialogxmaterialyou.style;

import com.kongzue.dialogx.interfaces.DialogXStyle;
import com.kongzue.dialogx.style.MaterialStyle;

public class MaterialYouStyle {

    public static DialogXStyle style() {
        return MaterialStyle.style();
    }
}
