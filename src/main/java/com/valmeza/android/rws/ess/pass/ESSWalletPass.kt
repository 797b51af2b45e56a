/*
 * Shows a wallet pass and stores it for later use. Started with a data URI, the activity copies
 * the archive to a temp file and unpacks it into a random cache folder. It then moves that folder
 * under files/passes, named by the manifest's "pass.json" entry, and renders that folder's
 * pass.json. Started with a PASS_PATH extra, it renders an already stored pass instead. The
 * passFile field holds the stored folder: it is saved to preferences as RENAMED_FILES, restored
 * from there, and images are read from it.
 */
package com.valmeza.android.rws.ess.pass

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.valmeza.android.account.managers.derivative.LoginTaskInterface
import com.valmeza.android.account.managers.derivative.LoginView
import com.valmeza.android.account.managers.presenters.LoginPresenter
import com.valmeza.android.rws.ess.commons.AppLog
import com.valmeza.android.rws.ess.core.ESSApplication
import com.valmeza.android.rws.ess.das.AppDataUpdateTask
import com.valmeza.android.rws.ess.views.MyTextView
import com.reflexisinc.reflexisess42.R
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.charset.Charset
import java.util.UUID
import java.util.zip.ZipFile
import org.json.JSONException
import org.json.JSONObject

class ESSWalletPass : AppCompatActivity(), LoginView {

    /**
     * Created on back press when the screen was not opened from the profile; the companion
     * accessors let outside code read or replace it.
     */
    var loginPresenter: LoginPresenter? = null

    /**
     * Folder of the stored pass, not the pass.json inside it; loadBitmap resolves images against
     * it, so it must be set before showImage runs.
     */
    private var passFile: File? = null

    /**
     * Decides what the back key does; read from the IS_FROM_PROFILE extra, defaulting to false.
     */
    var fromProfile = false

    override fun getLoginTask(): LoginTaskInterface {
        // A new task object is returned on each call.
        return AppDataUpdateTask(this)
    }

    override fun getActivityView(): Activity {
        return this
    }

    /**
     * This callback and the two progress callbacks below do nothing, so this screen shows no
     * native login or progress.
     */
    override fun showNativeLogin() {

    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun onBackPressed() {
       super.onBackPressed()
       // After the default back handling, either finish explicitly or hand over to a new
       // LoginPresenter.
       if (fromProfile) this.finish() else {
           loginPresenter = LoginPresenter(this)
           loginPresenter!!.initiateLogin(1792)
       }
    }

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_pass)
        var passPath = ""
        findViewById<ImageButton>(R.id.ib_nav_lines).setOnClickListener(
            LoginClickListener(
                this
            )
        )
        findViewById<ImageButton>(R.id.deleteWalletPass).setOnClickListener(ShowConfirmDialogListener(this))
        // A PASS_PATH extra means a stored pass; the folder comes from RENAMED_FILES because
        // images load relative to passFile, not PASS_PATH.
        if (this.intent.hasExtra("PASS_PATH")) {
            passPath = this.intent.getStringExtra("PASS_PATH").toString()
            fromProfile = this.intent.getBooleanExtra("IS_FROM_PROFILE", false)
            val prefs =  ESSApplication.getInstance().getSharedPreferences("WalletPass", Context.MODE_PRIVATE)
            passFile = File(prefs.getString("RENAMED_FILES", ""))
        }
        // Read again outside the branch so the flag also applies when only IS_FROM_PROFILE is
        // given.
        if (this.intent.hasExtra("IS_FROM_PROFILE"))  fromProfile = this.intent.getBooleanExtra("IS_FROM_PROFILE", false)
        // An empty path means the pass comes from the intent data URI and no delete button is
        // shown; otherwise the stored pass is shown with a delete button.
        if ("" == passPath) {
            copyPassFromUri(   this.intent.data)
            findViewById<MyTextView>(R.id.passPortInfo).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.deleteWalletPass).visibility = View.GONE
        } else {
            loadPass(File(passPath))
            findViewById<MyTextView>(R.id.passPortInfo).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.deleteWalletPass).visibility = View.VISIBLE
        }
       setScreenBrightness()
    }
     private fun setScreenBrightness(){
         val lp: WindowManager.LayoutParams = window.attributes
         // Sets this window's brightness to half; it applies only to this window.
         lp.screenBrightness = 0.5f
         window.attributes = lp
         invalidateOptionsMenu()
     }

    /**
     * A null URI leaves the screen empty. ZipFile needs a real file, hence the temp copy; it is
     * deleted afterwards because storePass catches its own errors.
     */
    private fun copyPassFromUri(uri: Uri?) {
        if (uri == null) return
        try {
            val passFile = File.createTempFile("rflx", "pass")
            (contentResolver.openInputStream(uri))?.use { input -> passFile.outputStream().use { input.copyTo(it) } }
            storePass(passFile.absolutePath, uri.toString())
            passFile.delete()
        } catch (ae: Exception) {
            AppLog.error(TAG, ae)
        }
    }

    /**
     * sourceFileName is the original URI text, saved as source.obj inside the pass folder; any
     * failure, including a SecurityException from a bad entry name, is logged and nothing is moved
     * under passes.
     */
    private fun storePass(passFileName: String, sourceFileName: String) {
        try {
            val uuid = UUID.randomUUID().toString()
            val destFile = File(cacheDir, "temp/$uuid")
            val passesDir = File(filesDir.absolutePath, "passes")
            destFile.mkdirs()
            // mkdirs returns false both on failure and when the folder already exists, so
            // existence is checked instead.
            if(!destFile.exists()) return
            val sourceFile = File(destFile, "source.obj")
            sourceFile.writeText(sourceFileName)
            // unpack the pass archive into the temporary directory
            ZipFile(passFileName).use { zip ->
                for (entry in zip.entries()) {
                    // Each entry name is checked so that an entry like "../x" cannot write outside
                    // the temp folder.
                    val target = resolveChild(destFile, entry.name)
                    if (entry.isDirectory) { target.mkdirs(); continue }
                    target.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
                }
            }
            // Without a manifest the unpacked folder stays in the cache and nothing is shown.
            val manifestFile = File(destFile, "manifest.json")
            if (manifestFile.exists()) {

                // The manifest's value for "pass.json" becomes the folder name, so two imports
                // with the same value share one folder and the older copy is deleted first.
                val passFilesDirName = try {
                    val manifestJson = parseJson(manifestFile.readText())
                    manifestJson.getString("pass.json")
                } catch (e: Exception) {
                    // An unreadable manifest or a missing key stops here without storing anything.
                    return
                }
                passesDir.mkdirs()
                passFile = resolveChild(passesDir, passFilesDirName)
                if (passFile!!.exists()) passFile!!.deleteRecursively()
                // renameTo moves the whole temp folder, source.obj included; if the deletion
                // failed, the old folder stays and the rename is skipped.
                if (!passFile!!.exists()) destFile.renameTo(passFile!!)
                val passJsonFile = File(resolveChild(passesDir, passFilesDirName), "pass.json")
                loadPass(passJsonFile)
            }
        } catch (ae: Exception) {
            AppLog.error(TAG, ae)
        }
    }

    /**
     * Allows only a canonical path equal to root or under it, with ".." and links resolved: root
     * /x/passes with "a/b" gives /x/passes/a/b, while "../c" resolves to /x/c and throws
     * SecurityException.
     */
    private fun resolveChild(root: File, fileName: String): File {
        val child = File(root, fileName)
        val rootPath = root.canonicalPath
        val childPath = child.canonicalPath
        if (childPath != rootPath && !childPath.startsWith(rootPath + File.separator)) {
            throw SecurityException("Entry outside of pass folder: $fileName")
        }
        return child
    }


     /**
      * Reads the whole file into memory and decodes it as UTF-8; returns null if reading fails.
      */
     private fun readTextFile(file: File): String? {
        var text: String?
        try {
            val buffer = ByteArray(file.length().toInt())
            val `in` = DataInputStream(FileInputStream(file))
            `in`.readFully(buffer)
            `in`.close()
            // skip a UTF-8 byte order mark
            if (buffer[0].toInt() == -17 && buffer[1].toInt() == -69 && buffer[2].toInt() == -65) {
                val newBuffer = ByteArray(buffer.size - 3)
                System.arraycopy(buffer, 3, newBuffer, 0, newBuffer.size)
                return String(newBuffer, Charset.forName("utf-8"))
            }
            text = String(buffer, Charsets.UTF_8)
        } catch (e: Throwable) {
            e.printStackTrace()
            text = null
        }
        return text
    }

    @SuppressLint("CommitPrefEdits")
    fun loadPass(passFile: File?): PassInfo? {
        var pass: PassInfo? = null
        try {
                if (passFile == null) throw NullPointerException()
                if (passFile.exists()) {
                    val passJson = parseJson("${readTextFile(passFile)}")
                    pass = WalletPassParser.parsePass(passFile, passJson)
                    val prefs =  ESSApplication.getInstance().getSharedPreferences("WalletPass", Context.MODE_PRIVATE)
                    val edit = prefs.edit()
                    // PASS_NAME is taken from the intent data's file name only on first load, and
                    // PASS_URI is written only then; PASS_PATH and RENAMED_FILES are overwritten
                    // on every load.
                    val passName = if ("" == prefs.getString("PASS_NAME", "") ) File(intent.data?.path).name else "${prefs.getString("PASS_NAME", "")}"
                    if ("" == prefs.getString("PASS_NAME", "") ) edit.putString("PASS_URI", "${ this.intent.data}")
                    edit.putString("PASS_NAME", passName)
                    edit.putString("PASS_PATH", passFile.absolutePath)
                    edit.putString("RENAMED_FILES", "${this.passFile}")
                    // commit writes synchronously, so the values are saved before the views are
                    // filled.
                    edit.commit()
                    var index = 0
                    // Only the keys name, organisation and store are shown; when a key repeats,
                    // the last value wins.
                    while (index < pass.fields.size) {
                        if ("name" == pass.fields[index].key)
                            findViewById<MyTextView>(R.id.tvName).text = pass.fields[index].value
                        if ("organisation" == pass.fields[index].key)
                            findViewById<MyTextView>(R.id.tvOrganisation).text = pass.fields[index].value
                        if ("store" == pass.fields[index].key)
                            findViewById<MyTextView>(R.id.tvUnitId).text = pass.fields[index].value
                        index++
                     }

                    showImage(findViewById(R.id.imgIcon), PassConstants.iconKey)
                    showImage(findViewById(R.id.imgThumbnail), PassConstants.thumbnailKey)
                    val qrcode = pass.image
                    if (null != qrcode)
                        // The barcode view is hidden when no drawable can be made; with no image
                        // at all its visibility stays as in the layout.
                        qrcode.toDrawable(resources)?.let {
                                findViewById<ImageView>(R.id.pkPassImage).setImageDrawable(it)
                                findViewById<ImageView>(R.id.pkPassImage).visibility = View.VISIBLE
                        } ?: let {
                                findViewById<ImageView>(R.id.pkPassImage).visibility = View.GONE
                        }
                return pass
                }
        } catch (ae: Exception) {
            AppLog.error(TAG, ae)
        }
        return pass
    }

    private fun loadBitmap(name: String): Bitmap? {
        return try {
            val passFileRoot = resolveChild(passFile!!, "")
            File(passFileRoot, "$name.png").inputStream().use { BitmapFactory.decodeStream(it) }
        } catch (fnf: FileNotFoundException) {
            null
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    /**
     * Tries each cleanup pattern in map order, alone on the original text, and returns the first
     * that parses, so {"a":1,} is fixed by the trailing-comma rule. Replacements also accumulate
     * in pass; if none works alone, all of them together are parsed, and that attempt can throw to
     * the caller.
     */
    private fun parseJson(passJson: String): JSONObject {
        var pass = passJson
        try {
        for (entry in PassConstants.jsonCleanupPatterns) {
            try {
                    pass = pass.replace(Regex(entry.key), entry.value)
                    // each cleanup is first tried alone on the original text
                    val jo = JSONObject(passJson.replace(Regex(entry.key), entry.value))
                return jo
                } catch (jsonException: JSONException) {
                    AppLog.error(TAG, jsonException)
                }
            }
        } catch (exception: Exception) {
            AppLog.error(TAG, exception)
        }

        return JSONObject(pass)
    }

    /**
     * Computed once by PassSizeProvider, on first access in computeLayoutParams.
     */
    private val passSize: Int by lazy(PassSizeProvider(this))

    private fun showImage(image: ImageView, key: String) {
        val bitmap = loadBitmap(key)
        if (null != bitmap) {
            image.setImageBitmap(bitmap)
            image.visibility = View.VISIBLE
            // The thumbnail keeps its layout size; other images get a minimum height.
            if (key != PassConstants.thumbnailKey) image.layoutParams = computeLayoutParams(image, bitmap)
        } else
            image.visibility = View.GONE
    }
    /**
     * With passSize 120, a bitmap 80 high gets height 120 and one 200 high gets WRAP_CONTENT; the
     * caller reassigns the edited params so the view lays out again.
     */
    private fun computeLayoutParams(view: ImageView, bitmap: Bitmap): ViewGroup.LayoutParams {
        val layoutParams = view.layoutParams
        layoutParams.height = if (bitmap.height < passSize) passSize
        else ViewGroup.LayoutParams.WRAP_CONTENT
        return layoutParams
    }


    companion object {
        /**
         * Evaluates to the class name wrapped in dollar signs, $ESSWalletPass$.
         */
        private val TAG = "$${ESSWalletPass::class.java.simpleName}$"
        /**
         * Give access to the fromProfile flag and the presenter of a given instance.
         */
        fun isFromProfile(pass: ESSWalletPass) = pass.fromProfile
        fun getPresenter(pass: ESSWalletPass) = pass.loginPresenter
        fun setPresenter(pass: ESSWalletPass, presenter: LoginPresenter) { pass.loginPresenter = presenter }
    }
}
