/*
 * Defines the row type the gallery lists and returns, made Parcelable by hand so a list of rows
 * can travel as an intent extra.
 */
package com.norbelia.total.image.gallery.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore

/**
 * One picture or video of the MediaStore, as the gallery lists and returns it.
 */
data class ScanEntity(
    val id: Long,
    val uri: Uri,
    val mediaType: Int,
    val displayName: String,
    val dateModified: Long,
) : Parcelable {

    /**
     * Derived from mediaType on each read, so it is not written to the parcel.
     */
    val isVideo: Boolean
        get() = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO

    /**
     * The field order here must match createFromParcel exactly; changing one order without the
     * other misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(uri, flags)
        dest.writeInt(mediaType)
        dest.writeString(displayName)
        dest.writeLong(dateModified)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScanEntity> {
            // Reads back in write order. A null uri throws here, and a null name becomes an empty
            // string.
            override fun createFromParcel(source: Parcel): ScanEntity = ScanEntity(
                source.readLong(),
                source.readParcelable(Uri::class.java.classLoader)!!,
                source.readInt(),
                source.readString() ?: "",
                source.readLong()
            )

            override fun newArray(size: Int): Array<ScanEntity?> = arrayOfNulls(size)
        }
    }
}
