/*
 * Adds a file() builder to MediaEntityFactory's companion that turns each row handed to its action
 * lambda into a FileMediaEntity. It reads every field through the typed OrDefault helpers, using
 * the names in FileColumns.columns. The JvmName annotation keeps the Java-facing class name fixed
 * at FileEntityFactoryKt.
 */
@file:JvmName("FileEntityFactoryKt")

package develop.file.media.impl.file

import com.norbelia.total.image.media.args.MediaEntityFactory
import com.norbelia.total.image.media.extensions.intOrDefault
import com.norbelia.total.image.media.extensions.longOrDefault
import com.norbelia.total.image.media.extensions.stringOrDefault
import com.norbelia.total.image.media.impl.file.FileMediaEntity

fun MediaEntityFactory.Companion.file(): MediaEntityFactory =
    action {
        // Arguments are positional and follow columns indices 0 to 14 in order. For example, index
        // 9 (PARENT) is read as a long and index 10 (MEDIA_TYPE) as a string, so a change to the
        // array must also change the helper and the argument slot here.
        FileMediaEntity(
            it.longOrDefault(FileColumns.columns[0]),
            it.longOrDefault(FileColumns.columns[1]),
            it.stringOrDefault(FileColumns.columns[2]),
            it.stringOrDefault(FileColumns.columns[3]),
            it.longOrDefault(FileColumns.columns[4]),
            it.longOrDefault(FileColumns.columns[5]),
            it.stringOrDefault(FileColumns.columns[6]),
            it.intOrDefault(FileColumns.columns[7]),
            it.intOrDefault(FileColumns.columns[8]),
            it.longOrDefault(FileColumns.columns[9]),
            it.stringOrDefault(FileColumns.columns[10]),
            it.intOrDefault(FileColumns.columns[11]),
            it.stringOrDefault(FileColumns.columns[12]),
            it.stringOrDefault(FileColumns.columns[13]),
            it.longOrDefault(FileColumns.columns[14])
        )
    }
