package com.norbelia.total.image.material.args

import android.os.Parcel
import android.os.Parcelable

/**
 * A text of the gallery screen: the words, their size in sp (0 = default) and colour.
 */
data class MaterialTextConfig(
    val text: String,
    val textSize: Float,
    val textColor: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeFloat(textSize)
        dest.writeInt(textColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaterialTextConfig> {
            override fun createFromParcel(source: Parcel) =
                MaterialTextConfig(source.readString() ?: "", source.readFloat(), source.readInt())

            override fun newArray(size: Int): Array<MaterialTextConfig?> = arrayOfNulls(size)
        }
    }
}
