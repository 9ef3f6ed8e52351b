/*
 * Builds the gallery screen in code from the intent's GalleryCompatArgs. It queries the MediaStore
 * on an IO dispatcher and shows the rows in a grid whose optional first cell opens the camera.
 * entities holds the query result and selected holds the picks. toggle, loadEntities and the
 * camera callback change these lists and then refresh the adapter and the count text. A camera
 * shot is inserted as a MediaStore row first, filled by the camera app, and then reloaded so it
 * can be picked. The done button returns the picks with RESULT_OK. The toolbar arrow finishes
 * without setting a result, which gives RESULT_CANCELED.
 */
package com.norbelia.total.image.material.activity

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norbelia.total.R
import com.norbelia.total.image.compat.activity.args.GalleryCompatArgs
import com.norbelia.total.image.gallery.args.GalleryConfigs
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.args.MaterialGalleryConfig
import com.hjq.toast.Toaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The gallery screen Gallery.startGallery opens: lists the MediaStore's pictures or videos (as
 * GalleryConfigs says) in a grid, with a camera cell first, and returns the picks as
 * ArrayList<ScanEntity> under GalleryCompatArgs.RESULT_KEY. Its look comes from the
 * MaterialGalleryConfig handed over as the args' activityConfig.
 */
class MaterialGalleryActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any view is built, since buildContent and the adapter read it.
     */
    private lateinit var configs: GalleryConfigs
    /**
     * Null when the args carry no MaterialGalleryConfig; each styling step then keeps the platform
     * default.
     */
    private var look: MaterialGalleryConfig? = null
    /**
     * Query rows in display order. The adapter maps a position to an index here, shifted by one
     * while the camera cell shows.
     */
    private val entities = ArrayList<ScanEntity>()
    /**
     * Picks in the order they were made. toggle and loadEntities keep its size at or below
     * configs.maxCount, and finishWithPicks returns it.
     */
    private val selected = ArrayList<ScanEntity>()
    private lateinit var adapter: GalleryAdapter
    private lateinit var countView: TextView
    /**
     * The row inserted for the running camera. onCameraResult takes it and clears it, and a result
     * arriving while it is null is ignored.
     */
    private var cameraUri: Uri? = null

    /**
     * Both launchers are registered as field initialisers, before the activity starts, as the
     * Activity Result API requires.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { onCameraResult(it) }
    private val takeVideo =
        registerForActivityResult(ActivityResultContracts.CaptureVideo()) { onCameraResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle, or one without configs, falls back to default GalleryConfigs
        // through fromBundle.
        val args = GalleryCompatArgs.fromBundle(intent.extras)
        configs = args.configs
        look = args.activityConfig as? MaterialGalleryConfig
        // buildContent creates countView and adapter, so it must run before updateCount and
        // loadEntities use them.
        setContentView(buildContent())
        updateCount()
        // null means there is no camera shot to preselect on this first load.
        loadEntities(null)
    }

    /**
     * Converts dp to pixels for this display and truncates; for example, 16 dp at density 2.0
     * gives 32 px.
     */
    private fun dp(value: Float): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics
    ).toInt()

    private fun buildContent(): View {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        // A zero colour in the look keeps the default instead of painting it.
        look?.let {
            if (it.galleryRootBackground != 0) root.setBackgroundColor(it.galleryRootBackground)
            if (it.statusBarColor != 0) window.statusBarColor = it.statusBarColor
        }

        val toolbar = Toolbar(this)
        toolbar.setNavigationIcon(
            look?.toolbarIcon?.takeIf { it != 0 } ?: androidx.appcompat.R.drawable.abc_ic_ab_back_material
        )
        toolbar.setNavigationOnClickListener { finish() }
        look?.let {
            toolbar.title = it.toolbarText.text
            if (it.toolbarText.textColor != 0) toolbar.setTitleTextColor(it.toolbarText.textColor)
            if (it.toolbarBackground != 0) toolbar.setBackgroundColor(it.toolbarBackground)
            // toolbarElevation is taken as dp; for example, 4f at density 2.5 gives 10 px.
            toolbar.elevation = dp(it.toolbarElevation)
                .toFloat()
        }
        root.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56f)))

        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = GridLayoutManager(this, configs.gridConfig.spanCount)
        adapter = GalleryAdapter()
        recyclerView.adapter = adapter
        // Height 0 with weight 1 lets the grid take the space the 56 dp toolbar and the 50 dp
        // bottom bar leave.
        root.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        val bottom = LinearLayout(this)
        bottom.gravity = Gravity.CENTER_VERTICAL
        bottom.setPadding(dp(16f), 0, dp(16f), 0)
        look?.bottomViewBackground?.takeIf { it != 0 }?.let { bottom.setBackgroundColor(it) }
        countView = TextView(this)
        countView.setTextColor(Color.WHITE)
        val done = TextView(this)
        done.setText(R.string.gallery_done)
        done.setTextColor(Color.WHITE)
        done.setPadding(dp(12f), dp(8f), dp(12f), dp(8f))
        done.setOnClickListener { finishWithPicks() }
        bottom.addView(countView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bottom.addView(done)
        root.addView(bottom, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50f)))
        return root
    }

    private fun updateCount() {
        // For example, two picks with maxCount 9 pass the format arguments 2 and 9.
        countView.text = getString(R.string.gallery_selected_count, selected.size, configs.maxCount)
    }

    /** Queries the MediaStore off the main thread; afterwards newUri (a camera shot) may be picked. */
    private fun loadEntities(newUri: Uri?) {
        // lifecycleScope resumes on the main thread, so the list changes and the adapter notify
        // happen there. The load is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) { queryEntities() }
            entities.clear()
            entities.addAll(list)
            // Preselection from configs.select runs only while nothing is picked, so a reload
            // after a camera shot keeps the current picks. A string matches only if it equals the
            // built content uri's toString exactly.
            if (selected.isEmpty() && configs.select.isNotEmpty()) {
                selected.addAll(list.filter { configs.select.contains(it.uri.toString()) }
                    .take(configs.maxCount))
            }
            if (newUri != null && configs.takePictureSelect && selected.size < configs.maxCount) {
                // The new row is matched by the id parsed from the inserted uri. If the query does
                // not return that row, nothing is added.
                list.firstOrNull { it.id == ContentUris.parseId(newUri) }?.let { selected.add(it) }
            }
            adapter.notifyDataSetChanged()
            updateCount()
        }
    }

    private fun queryEntities(): List<ScanEntity> {
        val result = ArrayList<ScanEntity>()
        val filesUri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        // One placeholder per listed type keeps the values as bound arguments; for example, type
        // [1, 3] gives MEDIA_TYPE IN (?,?) with args "1" and "3".
        val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" +
                configs.type.joinToString(",") { "?" } + ")"
        val selectionArgs = configs.type.map { it.toString() }.toTypedArray()
        // sort is (direction, column), so the default yields "date_modified DESC".
        val sortOrder = configs.sort.second + " " + configs.sort.first
        contentResolver.query(filesUri, projection, selection, selectionArgs, sortOrder)?.use { c ->
            while (c.moveToNext()) {
                // Indices follow the projection order: 0 is the id, 1 the media type, 2 the name
                // and 3 the date.
                val id = c.getLong(0)
                val mediaType = c.getInt(1)
                // Each uri is built on its own collection, videos under Video and every other type
                // under Images. Glide and the returned picks therefore get a media uri rather than
                // a Files one.
                val base = if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                result.add(
                    ScanEntity(id, ContentUris.withAppendedId(base, id), mediaType, c.getString(2) ?: "", c.getLong(3))
                )
            }
        }
        return result
    }

    private fun toggle(entity: ScanEntity) {
        // contains uses the data class's equality over all five fields. Tapping a picked cell
        // unpicks it even at the limit.
        if (selected.contains(entity)) {
            selected.remove(entity)
        } else if (selected.size < configs.maxCount) {
            selected.add(entity)
        } else {
            // At the limit the method returns early, so neither the grid nor the count is
            // refreshed.
            Toaster.show(getString(R.string.gallery_max_count, configs.maxCount))
            return
        }
        adapter.notifyDataSetChanged()
        updateCount()
    }

    /** The camera cell: the shot goes into the MediaStore under FileConfig's folder and name. */
    private fun openCamera() {
        val fileConfig = configs.fileConfig
        // The camera records video only when video is the sole listed type; any mix takes a
        // picture.
        val video = configs.isVideoOnly
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileConfig.fileName + "." + fileConfig.suffix)
            put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "image/jpeg")
            // RELATIVE_PATH exists from Android 10 (Q); on older versions the FileConfig folder is
            // not applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, if (video) fileConfig.videoDir else fileConfig.pictureDir)
            }
        }
        val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // If the insert returns no uri, the camera is not opened and cameraUri stays as it was.
        val uri = contentResolver.insert(collection, values) ?: return
        cameraUri = uri
        // The camera app writes its output into the row just inserted.
        if (video) takeVideo.launch(uri) else takePicture.launch(uri)
    }

    private fun onCameraResult(success: Boolean) {
        val uri = cameraUri ?: return
        cameraUri = null
        // On success the list is reloaded so the new row shows and may be picked. On failure or
        // cancel the empty row openCamera inserted is deleted.
        if (success) {
            loadEntities(uri)
        } else {
            contentResolver.delete(uri, null, null)
        }
    }

    private fun finishWithPicks() {
        // Passes a copy of selected, so later changes to the list do not reach the result.
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(GalleryCompatArgs.RESULT_KEY, ArrayList(selected)))
        finish()
    }

    private inner class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val hasCamera get() = !configs.hideCamera

        /**
         * Type 0 is the camera cell and exists only at position 0 while shown; every other cell is
         * type 1.
         */
        override fun getItemViewType(position: Int): Int = if (hasCamera && position == 0) 0 else 1

        /**
         * For example, 20 entities with the camera shown gives 21 cells.
         */
        override fun getItemCount(): Int = entities.size + if (hasCamera) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Cell height is the parent's width split by spanCount, or the screen width before the
            // parent is laid out; for example, 1080 px over 3 columns gives 360 px.
            val size = parent.width.takeIf { it > 0 }?.div(configs.gridConfig.spanCount)
                ?: resources.displayMetrics.widthPixels / configs.gridConfig.spanCount
            val cell = FrameLayout(parent.context)
            val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            val gap = dp(configs.gridConfig.spacingDp.toFloat())
            // The margin is set on every side, so neighbouring cells sit two gaps apart; 1 dp
            // spacing leaves 2 dp between them.
            params.setMargins(gap, gap, gap, gap)
            cell.layoutParams = params
            val cameraConfig = configs.cameraConfig
            if (viewType == 0) {
                val text = TextView(parent.context)
                text.gravity = Gravity.CENTER
                text.text = cameraConfig.text
                if (cameraConfig.textSize > 0f) text.textSize = cameraConfig.textSize
                if (cameraConfig.textColor != 0) text.setTextColor(cameraConfig.textColor)
                if (cameraConfig.icon != 0) text.setCompoundDrawablesWithIntrinsicBounds(0, cameraConfig.icon, 0, 0)
                cell.setBackgroundColor(if (cameraConfig.background != 0) cameraConfig.background else Color.DKGRAY)
                cell.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                cell.setOnClickListener { openCamera() }
            } else {
                if (cameraConfig.itemBackground != 0) cell.setBackgroundColor(cameraConfig.itemBackground)
                // Children are added in the order image, video mark, check. onBindViewHolder reads
                // them back by index 0, 1 and 2, so the order must not change.
                val image = ImageView(parent.context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                val videoMark = TextView(parent.context)
                videoMark.setText(R.string.gallery_video)
                videoMark.setTextColor(Color.WHITE)
                cell.addView(videoMark, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
                val check = ImageView(parent.context)
                if (cameraConfig.checkBoxIcon != 0) check.setImageResource(cameraConfig.checkBoxIcon)
                cell.addView(check, FrameLayout.LayoutParams(dp(24f), dp(24f), Gravity.TOP or Gravity.END))
            }
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The camera cell has nothing to bind.
            if (getItemViewType(position) == 0) return
            // Subtracts one while the camera cell holds position 0; for example, position 5 reads
            // entities[4].
            val entity = entities[position - if (hasCamera) 1 else 0]
            val cell = holder.itemView as FrameLayout
            val image = cell.getChildAt(0) as ImageView
            // Loading into the same ImageView replaces a recycled cell's earlier request.
            Glide.with(image).load(entity.uri).centerCrop().into(image)
            cell.getChildAt(1).visibility = if (entity.isVideo) View.VISIBLE else View.GONE
            val picked = selected.contains(entity)
            // isSelected switches a state_selected drawable such as checkBoxIcon.
            cell.getChildAt(2).isSelected = picked
            image.alpha = if (picked) 0.6f else 1f
            // The listener is replaced on each bind, so a recycled cell toggles the entity it
            // shows now.
            cell.setOnClickListener { toggle(entity) }
        }
    }
}
