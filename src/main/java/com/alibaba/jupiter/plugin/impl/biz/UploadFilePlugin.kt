/*
 * Lets a web page pick files from the camera, the photo album or a file browser, then uploads each
 * file as a multipart HTTP request and returns the resulting URLs and file names as JSON.
 * doExecute runs first and stores the request params and JS callback; it then either shows
 * FilePickDialog or jumps straight to one source. Camera and album results come back through
 * MXStarter lambdas, and file-browser results come back through onActivityResult. Every path ends
 * in uploadFiles, which filters by allowed extension and uploads on the IO dispatcher through
 * doUploadFileSync. Outcomes are reported with a "status" field through onSuccess, except a cancel
 * in the dialog, which uses onFailure.
 */
package com.alibaba.jupiter.plugin.impl.biz

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.gov.android.api.dialog.IDialogService
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback
import com.alibaba.gov.android.api.network.IZWHttpService
import com.alibaba.gov.android.api.network.ZWBaseApi
import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.api.privacy.IPermissionCallback
import com.alibaba.gov.android.api.privacy.IPermissionService
import com.alibaba.gov.android.fileselector.camera.builder.CameraBuilder
import com.alibaba.gov.android.fileselector.file.FileSelector
import com.alibaba.gov.android.fileselector.file.ui.DisableFileBottomDialog
import com.alibaba.gov.android.fileselector.file.utils.FileSizeUtil
import com.alibaba.gov.android.fileselector.wxphoto.builder.MXPickerBuilder
import com.alibaba.gov.android.fileselector.wxphoto.models.MXCompressType
import com.alibaba.gov.android.foundation.utils.UUIDUtil
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import com.alibaba.jupiter.plugin.R
import com.mx.starter.MXStarter
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadFilePlugin : EGApiPlugin() {
    /**
     * Kept so that onActivityResult can reuse the original params, since the file-selector result
     * arrives in a later call.
     */
    private var mParams: JSONObject? =null
    /**
     * Request code passed to FileSelector; onActivityResult uses it to recognise the selector's
     * result.
     */
    private val SELECT_FILE_REQUEST_ID = 1

    /**
     * Any Throwable from doExecute is printed and swallowed, and in that case no JS callback is
     * made.
     */
    override fun execute(params: JSONObject?, callback: IJSCallback?) {
        try {
            doExecute(params,callback)
        }catch (e:Throwable){
            e.printStackTrace()
        }
    }

    /**
     * Stores params and callback for the later asynchronous results, then chooses how to pick. If
     * sourceType is missing or has anything other than exactly one entry, the dialog is shown. For
     * example, ["camera","album"] shows a dialog with only those two rows, while ["file"] opens
     * the file selector directly.
     */
    private fun doExecute(params: JSONObject?, callback: IJSCallback?) {
        this.mParams = params
        this.mCallback = callback
        var url: String? = ""
        if (params != null) {
            url = params.getString("url")
        }
        // The call fails only when "url" is present but empty; a missing "url" key does not stop
        // it here.
        if (params != null && url != null && url.isEmpty()) {
            notifyFail("参数错误")
            return
        }
        val array = params?.getJSONArray("sourceType")
        val size = array?.size
        if (size == null || size != 1) {
            mDialog = FilePickDialog(mContext, array, object : FilePickDialog.FilePickerCallback {
                // 1: camera, 2: album, 3: file, 4: cancel
                override fun onPicker(type: Int) {
                    when (type) {
                        1 -> openCamera(params)
                        2 -> openPhotoPicker(params)
                        3 -> openFileSelector(params)
                        // A cancel goes through onFailure with code -1, unlike notifyFail, which
                        // reports through onSuccess.
                        4 -> mCallback!!.onFailure(-1, "用户取消操作")
                    }
                }
            })
            mDialog!!.show()
        } else {
            // Only the first element is read because size is exactly 1 here; any value other than
            // the three names does nothing.
            val type = array!![0].toString()

            when (type) {
                "camera" -> openCamera(params)
                "album" -> openPhotoPicker(params)
                "file" -> openFileSelector(params)
            }
        }
    }

    /**
     * Configures the camera from cameraType, pic and materialSize, launches it, and checks the
     * captured file's size before uploading. The dialog is dismissed right after launch, without
     * waiting for the result.
     */
    private fun openCamera(params: JSONObject?) {
        val builder = CameraBuilder()
        params?.getString("cameraType")?.let { cameraType ->
            builder.setCameraType(cameraType)
        }
        params?.getString("pic")?.let { mask ->
            builder.setCameraMask(mask)
        }
        params?.getIntValue("materialSize")?.let { maxSize ->
            if (maxSize > 0) {
                builder.setMaxSize(maxSize)
            }
        }
        MXStarter.start(mContext as FragmentActivity, builder.createIntent(mContext)) { requestCode, data ->
            val filePath = CameraBuilder.getCameraResult(data)
            if (filePath != null) {
                // getIntValue yields 0 for a missing key, so the `?: 10` fallback applies only
                // when params is null. The two checks below clamp the limit to 1..10; for example,
                // 0 becomes 10, 25 becomes 10 and 5 stays 5.
                var targetFileSize = params?.getIntValue("materialSize") ?: 10
                if(targetFileSize<=0){
                    targetFileSize = 10
                }
                if(targetFileSize>10){
                    targetFileSize = 10
                }
                // The size is read with unit argument 3 and compared against the clamped limit; an
                // oversize file is rejected with a dialog and a failure result and is not
                // uploaded.
                if (FileSizeUtil.getFileOrFilesSize(filePath, 3) > targetFileSize) {
                    // 文件大于最大值
                    DisableFileBottomDialog(mContext)
                        .show("文件大小超过限制", "文件需小于等于${targetFileSize}M")
                    notifyFail("上传失败")
                } else {
                    uploadFiles(params, mutableListOf(filePath))
                }
            } else {
                notifyFail("用户取消")
            }
        }
        mDialog?.dismiss()
    }

    /**
     * Album picker with compression off and its own camera entry disabled. count and materialSize
     * are passed on only when positive, and no size check is made after picking.
     */
    private fun openPhotoPicker(params: JSONObject?) {
        val builder = MXPickerBuilder()
            .setCompressType(MXCompressType.OFF)
            .setCameraEnable(false)
        params?.getIntValue("count")?.let { maxCount ->
            if (maxCount > 0) {
                builder.setMaxCount(maxCount)
            }
        }
        params?.getIntValue("materialSize")?.let { targetSize ->
            if (targetSize > 0) {
                builder.setTargetFileSize(targetSize)
            }
        }
        MXStarter.start(mContext as FragmentActivity, builder.createIntent(mContext)) { requestCode, data ->
            val filePaths: List<String>? = MXPickerBuilder.getPickerResult(data)
            // A null or empty selection is treated as a user cancel.
            if (filePaths == null || filePaths.isEmpty()) {
                notifyFail("用户取消")
            } else {
                uploadFiles(params, filePaths)
            }
        }
        mDialog?.dismiss()
    }

    /**
     * Failure is delivered through onSuccess with result "false" and status "fail", so the page
     * must read the status field rather than the callback path.
     */
    private fun notifyFail(msg: String) {
        val result = JSONObject()
        result["result"] = "false"
        result["status"] = "fail"
        result["msg"] = msg
        mCallback?.onSuccess(result)
    }

    /**
     * count is capped at 9 (12 becomes 9) and skipped when 0. The url is attached as extra data,
     * and the picked paths return through onActivityResult. Everything, including starting the
     * selector and dismissing the dialog, happens only when param is non-null.
     */
    private fun openFileSelector(param: JSONObject?) {
        val selector = FileSelector.from(mContext as Activity).requestCode(SELECT_FILE_REQUEST_ID)
        param?.let {
            if (param.getIntValue("count") != 0) {
                selector.setMaxCount(min(param.getIntValue("count"),9))
            }
            val types = getTypes(param)
            if (types != null && types.size > 0) {
                selector.setFileTypes(types)
            }
            if (param.getIntValue("materialSize") != 0) {
                selector.setMaxSize(param.getIntValue("materialSize").toLong())
            }
            val data = Bundle()
            data.putString("url", param.getString("url"))
            selector.setExtraData(data)
            selector.start()
            mDialog?.dismiss()
        }
    }

    /**
     * Normalises the "type" array into bare extensions: ".pdf" becomes "pdf" and "doc" stays
     * "doc". Non-string and empty entries are dropped. When "type" is absent, an empty array (not
     * null) is returned, and isAllowedType treats an empty array as allowing everything.
     */
    private fun getTypes(param: JSONObject?): JSONArray? {
        if(param==null){
            return null
        }
        val types = JSONArray()
        if (param.getJSONArray("type") != null) {
            val typeJsons = param.getJSONArray("type")
            for (type in typeJsons) {
                if (type is String && !type.isNullOrEmpty()) {
                    if (type.startsWith(".")) {
                        val t = type.substring(1)
                        types.add(t)
                    } else {
                        types.add(type)
                    }
                }
            }
        }
        return types
    }

    /**
     * Bottom action sheet offering camera, album, file and cancel rows; it handles runtime
     * permissions before reporting the choice as codes 1 to 4. It cannot be cancelled by back or
     * an outside touch, so the user must tap a row.
     */
    private class FilePickDialog(
        context: Context?, private var array: JSONArray?, callback: FilePickerCallback?
    ) : Dialog(context!!, R.style.ActionSheetDialogStyle) {
        private var permissionService: IPermissionService? = null

        /**
         * Kotlin runs init blocks and property initializers in declaration order, so this block
         * must stay above the findViewById properties: setContentView has to run before they are
         * looked up.
         */
        init {
            permissionService = ServiceManager.getInstance()
                .getService(IPermissionService::class.java.name) as IPermissionService?
            setContentView(R.layout.dialog_file_picker)
            window!!.setGravity(Gravity.BOTTOM)
            val attributes = window!!.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window!!.attributes = attributes
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        /**
         * These lookups run between the two init blocks, after the layout is set.
         */
        private val tvCamera = findViewById<TextView>(R.id.tv_photograph)
        private val tvAlbum = findViewById<TextView>(R.id.tv_album)
        private val tvFile = findViewById<TextView>(R.id.tv_file)
        private val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        private val divider2 = findViewById<View>(R.id.divider_2)
        private val divider3 = findViewById<View>(R.id.divider_3)

        init {
            // With all-files access on Android R or later, only the camera permission is
            // requested. Otherwise the code asks for whichever of camera and storage is still
            // missing, or both, and proceeds with code 1 once they are granted.
            tvCamera.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                    requestCameraPermissionOnly(callback)
                } else {
                    if (ActivityCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        callback?.onPicker(1)
                    } else if (ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        requestStoragePermissionOnly(callback, 1)
                    } else if (ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        requestCameraPermissionOnly(callback)
                    } else {
                        permissionService?.requestPermissions(
                            context, arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            object : IPermissionCallback {
                                override fun onPermissionGranted() {
                                    callback?.onPicker(1)
                                }

                                // On rejection a bottom dialog explains the camera permission and
                                // offers to open the app's settings page.
                                override fun onPermissionReject(s: String) {
                                    val dialogService = ServiceManager.getInstance()
                                        .getService(IDialogService::class.java.name) as IDialogService?
                                    dialogService?.showBottomNormalDialog(
                                        context,
                                        "浙里办需要获取相机权限",
                                        "获取相机权限用于拍照上传办件材料、上传头像、人脸识别等功能。",
                                        "暂不开启",
                                        "去开启",
                                        null
                                    ) {
                                        permissionService?.openSettingDetailPage(context, null)
                                    }
                                }

                                override fun shouldShowRational(s: String) {

                                }
                            })
                    }
                }
            }

            // With all-files access on Android R or later, the album opens at once; otherwise
            // storage permission is requested first.
            tvAlbum.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                    callback?.onPicker(2)
                } else {
                    requestStoragePermissionOnly(callback, 2)
                }
            }

            // The file row reports its choice without any permission check.
            tvFile.setOnClickListener {
                callback?.onPicker(3)
            }

            tvCancel.setOnClickListener {
                callback?.onPicker(4)
                dismiss()
            }

            // Rows follow sourceType; divider2 is tied to the camera row.
            if (!isCameraExist()) {
                tvCamera.visibility = View.GONE
                divider2.visibility = View.GONE
            } else {
                tvCamera.visibility = View.VISIBLE
                divider2.visibility = View.VISIBLE
            }

            if (!isAlbumExist()) {
                tvAlbum.visibility = View.GONE
                divider3.visibility = View.GONE
            } else {
                tvAlbum.visibility = View.VISIBLE
                divider3.visibility = View.VISIBLE
            }

            // This block runs last, so divider3 ends up following the file row rather than the
            // album row. When the file row is hidden, the album row takes the bottom-corner
            // background.
            if (!isFileExist()) {
                tvFile.visibility = View.GONE
                divider3.visibility = View.GONE
                tvAlbum.setBackgroundResource(R.drawable.btn_bottom_shape_8px)
            } else {
                tvFile.visibility = View.VISIBLE
                divider3.visibility = View.VISIBLE
                tvAlbum.setBackgroundResource(R.drawable.btn_middle_shape_8px)
            }
        }

        /**
         * A null or empty array shows every row; otherwise entries are matched by their toString
         * value. The two checks below use the same rule.
         */
        private fun isCameraExist(): Boolean {
            if (array == null || array!!.size == 0) {
                return true
            }
            for (i in array!!) {
                if (i.toString() == "camera") {
                    return true
                }
            }
            return false
        }

        private fun isFileExist(): Boolean {
            if (array == null || array!!.size == 0) {
                return true
            }
            for (i in array!!) {
                if (i.toString() == "file") {
                    return true
                }
            }
            return false
        }

        private fun isAlbumExist(): Boolean {
            if (array == null || array!!.size == 0) {
                return true
            }
            for (i in array!!) {
                if (i.toString() == "album") {
                    return true
                }
            }
            return false
        }

        /**
         * Codes: 1 camera, 2 album, 3 file, 4 cancel.
         */
        fun interface FilePickerCallback {
            fun onPicker(type: Int)
        }

        /**
         * Requests only CAMERA and reports code 1 on grant.
         */
        private fun requestCameraPermissionOnly(callback: FilePickerCallback?) {
            permissionService?.requestPermissions(context, arrayOf(
                Manifest.permission.CAMERA,
            ), object : IPermissionCallback {
                override fun onPermissionGranted() {
                    callback?.onPicker(1)
                }

                override fun onPermissionReject(s: String) {
                    val dialogService = ServiceManager.getInstance().getService(IDialogService::class.java.name) as IDialogService?
                    dialogService?.showBottomNormalDialog(context, "浙里办需要获取相机权限", "获取相机权限用于拍照上传办件材料、上传头像、人脸识别等功能。", "暂不开启", "去开启", null) {
                        permissionService?.openSettingDetailPage(context, null)
                    }
                }

                override fun shouldShowRational(s: String) {

                }
            })
        }

        /**
         * Requests only storage and reports the given code on grant, so the camera and album paths
         * can share it.
         */
        private fun requestStoragePermissionOnly(callback: FilePickerCallback?, type: Int) {
            permissionService?.requestPermissions(context, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ), object : IPermissionCallback {
                override fun onPermissionGranted() {
                    callback?.onPicker(type)
                }

                override fun onPermissionReject(s: String) {
                    val dialogService = ServiceManager.getInstance().getService(IDialogService::class.java.name) as IDialogService?
                    dialogService?.showBottomNormalDialog(context, "浙里办需要获取访问文件权限", "获取所有文件权限用于办事材料上传下载等服务。不授权会导致您无法上传下载材料。", "暂不开启", "去开启", null) {
                        permissionService?.openSettingDetailPage(context, null)
                    }
                }

                override fun shouldShowRational(s: String) {

                }
            })
        }
    }

    /**
     * Set by doExecute and used by every later result path; it is null until doExecute runs.
     */
    private var mCallback: IJSCallback? = null
    private var mDialog: Dialog? = null

    /**
     * Dismisses the dialog only if it is still showing, so that it does not outlive the host.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mDialog?.isShowing == true) {
            mDialog?.dismiss()
            mDialog = null
        }
    }

    /**
     * Drops files whose extension is not allowed and tells the user which formats are accepted. It
     * then uploads the rest one by one on the IO dispatcher and reports URLs, names and a failure
     * count.
     */
    private fun uploadFiles(params: JSONObject?, rawPathList: List<String>) {
        val pathList = filterTypes(params, rawPathList)
        if (pathList.size < rawPathList.size) {
            val types = getTypes(params)
            val typeStringBuder = StringBuilder()
            if (types != null) {
                for (type in types) {
                    // With types ["pdf","doc"] the builder holds ".pdf、.doc、"; the trailing
                    // separator is removed below.
                    typeStringBuder.append(".").append(type).append("、")
                }
            }
            // An empty type list leaves the builder empty, so no format dialog is shown.
            if (typeStringBuder.toString().length > 1) {
                typeStringBuder.deleteCharAt(typeStringBuder.lastIndexOf("、"))
                DisableFileBottomDialog(mContext).show("文件格式不支持", "请上传${typeStringBuder}格式的文件")
            }
        }

        // The upload starts only when the context is a FragmentActivity, because it needs
        // lifecycleScope.
        val activity = mContext as? FragmentActivity
        activity?.lifecycleScope?.launch {
            // Uploads run one after another; a file is kept only when its returned URL is
            // non-empty.
            val uploadFiles = withContext(Dispatchers.IO) {
                val files = mutableListOf<FileEntity>()
                for (filePath in pathList) {
                    val fileUrl = doUploadFileSync(params, filePath)
                    if (!TextUtils.isEmpty(fileUrl)) {
                        val file = File(filePath)
                        files.add(FileEntity(fileUrl, file.name))
                    }
                }
                files
            }
            val result = JSONObject()
            // If every file was filtered out or failed, the result is a failure.
            if (uploadFiles.isEmpty()) {
                result["result"] = "false"
                result["status"] = "fail"
                result["msg"] = "上传失败"
            } else {
                result["result"] = "true"
                result["status"] = "success"
                result["msg"] = "上传成功"
                val fileUrls = JSONArray()
                val fileNames = JSONArray()
                for (file in uploadFiles) {
                    fileUrls.add(file.url)
                    fileNames.add(file.name)
                }
                result["filePath"] = fileUrls
                result["fileName"] = fileNames
            }
            // Counts only upload failures among the filtered paths, not files removed by the type
            // filter. For example, 3 paths with 2 uploaded gives failCount 1.
            val failCount = pathList.size - uploadFiles.size
            if (failCount > 0) {
                result["failCount"] = failCount
            }
            mCallback?.onSuccess(result)
        }
    }

    /**
     * 过滤允许的类型
     */
    private fun filterTypes(params: JSONObject?, pathList: List<String>): List<String> {
        val types = mutableListOf<String>()
        val allowedTypes = getTypes(params)
        for (path in pathList) {
            // Takes the text after the last dot as the extension, so "a/b.PDF" gives "PDF".
            // Matching is case-sensitive, and a path with no dot yields the whole path.
            val type = path.substring(path.lastIndexOf(".") + 1)
            val isAllowed = isAllowedType(type, allowedTypes)
            if (!isAllowed) {
                continue
            }
            types.add(path)
        }
        return types
    }

    /**
     * A null or empty list allows every type; otherwise an exact string match is required.
     */
    private fun isAllowedType(type: String?, types: JSONArray?): Boolean {
        if (types == null || types.size <= 0) {
            return true
        }
        for (item in types) {
            if (type == item) {
                return true
            }
        }
        return false
    }

    /**
     * One uploaded file: the URL returned by the upload and the local file name.
     */
    private data class FileEntity(val url: String?, val name: String?)

    /**
     * Looked up on first use, which happens on the IO dispatcher during an upload.
     */
    private val zwHttpService: IZWHttpService by lazy {
        ServiceManager.getInstance().getService(IZWHttpService::class.java.name) as IZWHttpService
    }


    /**
     * Uploads one file synchronously and returns its URL, or null on failure. With
     * partialFormData, the URL is built locally from host and key; otherwise it is read from the
     * parsed response body.
     */
    private fun doUploadFileSync(
        params: JSONObject?,
        filePath: String
    ): String? {
        // keyStr and hostStr are set while request() builds the body and are read after
        // executeSync returns. hostStr starts as the "url" param.
        var keyStr: String? = null
        var hostStr: String? = params?.getString("url")
        val partialFormData = params?.getBooleanValue("partialFormData")
        val response: ZWResponse<String>? = zwHttpService?.executeSync(object : ZWBaseApi<String>() {
            override fun request(): ZWRequest {
                val request = ZWRequest.Builder(params?.getString("url"))
                val multipartRequestBody = ZWMultipartRequestBody()
                // Every formData entry is copied into the multipart body as a string field.
                if (partialFormData == true) {
                    params?.getJSONObject("formData")?.let {
                        for ((key, value) in it.toMutableMap()) {
                            // A non-empty "host" field replaces the host used in the returned URL.
                            if (key == "host" && !TextUtils.isEmpty(value.toString())) {
                                hostStr = value.toString()
                            }
                            // The key becomes dir, a 32-character UUID and the original extension.
                            // For example, dir "up", a host "h" and "x.jpg" give the key
                            // "up/<uuid>.jpg" and the result "h/up/<uuid>.jpg".
                            if (key == "dir") {
                                val newName = "${value}/${UUIDUtil.generate32UUID()}${
                                    filePath.lastIndexOf(".").let { if (it < 0) "" else filePath.substring(it) }
                                }"
                                keyStr = newName
                            }
                            multipartRequestBody.addParams(key, value.toString())
                        }
                        // "key" is added after the loop, so it carries the value derived from
                        // "dir", or null if there was none.
                        multipartRequestBody.addParams("key", keyStr)
                    }
                }

                // The file part is named by the "name" param.
                multipartRequestBody.addFile(
                    params?.getString("name"),
                    multipartRequestBody.mediaType(), File(filePath)
                )

                request.requestBody(multipartRequestBody)
                return request.build()
            }

        })

        // In form-data mode, any response code other than 200 counts as failure.
        if (partialFormData == true) {
            if (response!!.responseCode != 200) {
                return null
            }
            return hostStr + "/" + keyStr
        } else {
            // The response text is parsed as SendHeadInfo; a parse error or an unsuccessful flag
            // yields null, which uploadFiles skips.
            try {
                val responseBean = JSON.parseObject(
                    (response!!.result as String).toString(),
                    SendHeadInfo::class.java
                )
                return if (responseBean != null && responseBean.isSuccess) {
                    responseBean.data
                } else {
                    null
                }
            } catch (e: Exception) {
                return null
            }
        }

    }

    /**
     * Handles only the file selector's request code. RESULT_OK with data uploads the selected
     * paths using the params saved in mParams, and anything else is reported as a cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_FILE_REQUEST_ID) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.getBundleExtra("extra_result_extra_data")
                val files = data.getStringArrayListExtra("extra_result_selection")
                if (files != null) {
                    uploadFiles(mParams, files)
                }
            } else {
                notifyFail("用户取消")
            }
        }
    }
}
