/*
 * Runs the app's home screen. On creation it builds the pictures folder path, passes it to
 * PathConfig as the temp cache and shows the first-launch agreement dialog. Click handlers open
 * the camera, single-photo editing, a multi-photo puzzle or a watermark sheet. The camera handler
 * first asks for CAMERA permission, and a grant comes back through onRequestPermissionsResult into
 * the private startActivity overload. Edit results arrive through ImageEditCallBack, puzzle
 * results through onActivityResult, and back presses share isExit with a Timer so that a second
 * press within two seconds ends the process.
 */
package com.norbelia.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker

import com.norbelia.camera.base.BaseActivity
import com.norbelia.camera.common.Constant
import com.norbelia.camera.utlis.GlideEngine
import com.norbelia.total.utils.ManifestUtils
import com.norbelia.lib.dialog.DialogUtils
import com.norbelia.lib.utils.FileUtils
import com.norbelia.lib.utils.SettingUtils
import com.cocosw.bottomsheet.BottomSheet
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.zero.magicshow.MagicShowManager
import com.zero.magicshow.activity.AlbumActivity
import com.zero.magicshow.activity.CameraActivity
import com.zero.magicshow.common.config.PathConfig
import com.zero.magicshow.common.entity.MagicShowResultEntity
import com.zero.magicshow.common.iface.ImageEditCallBack
import com.zero.zerolib.util.BaseUtil

import java.io.File
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import kotlin.system.exitProcess

class MainActivity : BaseActivity() {
    /**
     * Set to true by the first back press and cleared by the timer thread 2000 ms later; a back
     * press while it is true exits.
     */
    var isExit = false
    /**
     * Request code for the camera permission; startActivity maps it to CameraActivity and every
     * other code to AlbumActivity.
     */
    val REQUST_CODE_PERMISSION = 1001
    /**
     * Request code passed to startPuzzleWithPhotos and matched in onActivityResult to read the
     * puzzle result.
     */
    val REQUST_CODE_LONG_PIC = 1002

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // initPath must run before setTempCache, because it is what assigns the
        // Constant.LONG_PIC_PATH that the next line reads.
        initPath()
        PathConfig.setTempCache(Constant.LONG_PIC_PATH);
        appinitFist()
    }

    private fun initPath() {

        Constant.LONG_PIC_PATH = FileUtils.getSdCardPath(
            this@MainActivity,
            "/examplecam/camera/pic"
        )

        val file = File(Constant.LONG_PIC_PATH)

        // The folder and any missing parents are created only when it is absent, so later launches
        // leave an existing folder untouched.
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * 首次启动的用户协议与隐私政策弹窗
     */
    private fun appinitFist() {
        // The same metadata keys are read again by the agreement and privacy menu items, so the
        // dialog and those pages show the same text.
        val userAgreement = ManifestUtils.getMetadata(this, "user_agreement_des")
        val privacyPolicy = ManifestUtils.getMetadata(this, "privacy_policy_des")

        DialogUtils.initFirstPrivate(
            this, userAgreement, privacyPolicy, R.color.color_main,
            object : DialogUtils.DialogClickBack {
                override fun onClickDialog(agree: Boolean) {

                }
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A denied or empty (cancelled) result goes to super; a granted one opens the screen chosen
        // by the request code.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            // For REQUST_CODE_PERMISSION this opens CameraActivity directly, not the
            // MagicShowManager camera-and-edit flow that goCamera uses when permission is already
            // held.
            startActivity(requestCode)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no Intent there is no result to read, so the method stops after calling super.
        if (data == null) {
            return
        }
        if (requestCode == REQUST_CODE_LONG_PIC) {
            // The puzzle result is read as a single Photo under the "keyOfEasyPhotosResult" extra,
            // and its path is shown in a toast.
            val photo = data.getParcelableExtra<Photo>("keyOfEasyPhotosResult")
            if (photo != null) {
                BaseUtil.showToast(this, photo.path)
            }
        }
    }


    /**
     * This private overload takes a request code, which sets it apart from
     * Activity.startActivity(Intent), the method it calls with the chosen screen. For example,
     * 1001 opens CameraActivity, while 1002 or any other value opens AlbumActivity.
     */
    private fun startActivity(requestCode: Int) {
        if (requestCode == REQUST_CODE_PERMISSION) {
            startActivity(Intent(this, CameraActivity::class.java))
        } else {
            startActivity(Intent(this, AlbumActivity::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Each handled item returns true to mark the selection as consumed, and unknown ids fall
        // through to super.
        if (id == R.id.action_version) {
            SettingUtils.version(this, this.getString(R.string.action_version))
            return true
        }
        if (id == R.id.action_feed) {
            SettingUtils.feedBack(this, resources.getString(R.string.app_name))
            return true
        }
        if (id == R.id.action_guiqiu_praise) {
            SettingUtils.fiveStar(this, packageName)
            return true
        }

        // 用户协议
        if (id == R.id.user_agreement) {
            val title = resources.getString(R.string.user_agreement)
            val content = ManifestUtils.getMetadata(this, "user_agreement_des")
            DialogUtils.openShowTextPage(this, title, content, R.color.color_main)
            return true
        }

        // 用户隐私
        if (id == R.id.privacy_policy) {
            val title = resources.getString(R.string.privacy_policy)
            val content = ManifestUtils.getMetadata(this, "privacy_policy_des")
            DialogUtils.openShowTextPage(this, title, content, R.color.color_main)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun goCamera(view: View) {
        // The permission is checked on every tap. When it is denied, the tap only requests it, and
        // the camera opens later from onRequestPermissionsResult.
        if (PermissionChecker.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PermissionChecker.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                REQUST_CODE_PERMISSION
            )
        } else {
            // Capture and editing run inside MagicShowManager, and the finished image's path comes
            // back through onCompentFinished, with its angle also written to the log.
            MagicShowManager.getInstance().openCameraAndEdit(this, object : ImageEditCallBack {
                override fun onCompentFinished(entity: MagicShowResultEntity) {
                    Log.e("CamDebug", "获取图片地址:${entity.angle};${entity.filePath}")
                    BaseUtil.showToast(this@MainActivity, entity.filePath)
                }
            })

        }
    }

    /**
     * 照片编辑
     */
    fun goPhotoAlbum(view: View) {
        // The FileProvider authority is built from the package name, so it has to match the
        // authority string of the provider the app declares.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
            .setFileProviderAuthority("$packageName.fileprovider")
            .setPuzzleMenu(false).start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // An empty selection does nothing. If several photos are picked, only the
                    // first one, photos[0], goes to the editor.
                    if (photos.size > 0) {
                        MagicShowManager.getInstance().openEdit(
                            this@MainActivity,
                            photos[0].path,
                            object : ImageEditCallBack {
                                override fun onCompentFinished(entity: MagicShowResultEntity) {
                                    Log.e("CamDebug", "获取图片地址:${entity.filePath}")
                                    BaseUtil.showToast(this@MainActivity, entity.filePath)
                                }
                            })
                    }
                }
            })
    }


    /**
     * Every key, back included, returns false, and super.onKeyDown is never called. Back presses
     * are routed into exitByDoubleClick.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByDoubleClick()
        }
        return false
    }

    /**
     * 双击退出程序
     */
    private fun exitByDoubleClick() {
        // Example: a press at 0 s sets isExit and schedules the reset for 2 s. A second press at
        // 1.5 s finds it true and exits, while a press at 2.5 s starts the cycle again.
        if (!isExit) {
            isExit = true
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            // The TimerTask runs on the Timer's own background thread, not the main thread, when
            // it resets isExit, and then ends that thread.
            val timer = Timer()
            // Each first press builds a new Timer and task. Neither is kept in a field, so nothing
            // cancels a pending reset early.
            val timerTask = object : TimerTask() {
                override fun run() {
                    isExit = false //取消退出
                    timer.cancel()
                }
            }
            timer.schedule(timerTask, 2000)
        } else {
            // finish() closes this Activity, and exitProcess(0) then ends the whole process with
            // status 0.
            finish()
            exitProcess(0)
        }
    }

    fun goLongPic(view: View) {
        // Up to 9 photos can be picked. The puzzle is saved under LONG_PIC_PATH with the
        // "examplecam_" prefix, and its result comes back through onActivityResult with
        // REQUST_CODE_LONG_PIC.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
            .setFileProviderAuthority("$packageName.fileprovider")
            .setCount(9)
            .setPuzzleMenu(false)
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // An empty selection starts nothing. Otherwise all picked photos, up to 9, are
                    // passed to the puzzle along with the output folder and request code.
                    if (photos.size > 0) {
                        EasyPhotos.startPuzzleWithPhotos(
                            this@MainActivity,
                            photos,
                            Constant.LONG_PIC_PATH,
                            "examplecam_",
                            REQUST_CODE_LONG_PIC,
                            false,
                            GlideEngine.getInstance()
                        )
                    }
                }
            })
    }

    /**
     * 添加水印
     */
    fun goAddWatermark(view: View) {
        // The sheet's entries come from R.menu.watermark_menu, and its title comes from the
        // add_watermark string.
        BottomSheet.Builder(this)
            .title(resources.getString(R.string.add_watermark))
            .sheet(R.menu.watermark_menu)
            .listener { dialog, which ->

            }.show()
    }
}
