package com.norbelia.total.image.material.args

import android.os.Parcel
import android.os.Parcelable

/**
 * The look of MaterialGalleryActivity. 0 (or 0f) keeps the default.
 *
 * @param toolbarText title of the toolbar
 * @param toolbarElevation its elevation in dp
 * @param toolbarIcon navigation icon
 * @param toolbarBackground colour of the toolbar
 * @param statusBarColor colour of the status bar
 * @param galleryRootBackground colour behind the grid
 * @param bottomViewBackground colour of the bottom bar with the done button
 */
data class MaterialGalleryConfig(
    val toolbarText: MaterialTextConfig,
    val toolbarElevation: Float,
    val toolbarIcon: Int,
    val toolbarBackground: Int,
    val statusBarColor: Int,
    val galleryRootBackground: Int,
    val bottomViewBackground: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(toolbarText, flags)
        dest.writeFloat(toolbarElevation)
        dest.writeInt(toolbarIcon)
        dest.writeInt(toolbarBackground)
        dest.writeInt(statusBarColor)
        dest.writeInt(galleryRootBackground)
        dest.writeInt(bottomViewBackground)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaterialGalleryConfig> {
            override fun createFromParcel(source: Parcel) = MaterialGalleryConfig(
                source.readParcelable(MaterialTextConfig::class.java.classLoader)!!,
                source.readFloat(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<MaterialGalleryConfig?> = arrayOfNulls(size)
        }
    }
}
