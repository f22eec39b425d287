package com.landebex.rl.misc

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.landebex.rl.R
import com.landebex.rl.model.NjReleaseDataModel
import java.io.File
import java.util.Calendar

object NJReleaseManager {

    enum class Importance { Critical, Optional }

    private const val KEY_UPDATE_STORED = "UPDATE_STORED_KEY"
    private const val KEY_NEXT_PROMPT_SHOWN_TIME = "NEXT_PROMPT_SHOWN_TIME"
    private const val FILE_NAME = "888SportNj.apk"
    private const val DOWNLOAD_LINK =
        "https://downloads.example/release.apk"
    private const val PROVIDER_PATH = ".fileprovider"
    private const val MIME_TYPE = "application/vnd.android.package-archive"
    private var downloadId = -1L
    private var onComplete: BroadcastReceiver? = null

    /**
     * Stores newly received release data
     * Limitation : An optional release can't replace a stored critical one.
     * */
    fun updateNjReleaseInfo(data: String?) {
        val storingModel = getModel(data)
        if (null != storingModel) {
            val previousModel = getModel(SharedPrefManager.getValue(KEY_UPDATE_STORED, ""))
            if (previousModel != null) {
                if (previousModel.importance == Importance.Critical && storingModel.importance == Importance.Optional) {
                    return
                }
            }
            SharedPrefManager.setValue(KEY_UPDATE_STORED, data!!)
            // A critical release replacing an optional one resets the prompt delay
            if (previousModel != null) {
                if (previousModel.importance == Importance.Optional && storingModel.importance == Importance.Critical) {
                    SharedPrefManager.remove(KEY_NEXT_PROMPT_SHOWN_TIME)
                }
            }
        }
    }

    private fun getModel(json: String?): NjReleaseDataModel? {
        return if (json.isNullOrEmpty()) {
            null
        } else {
            val gson = GsonBuilder().create()
            gson.fromJson(json, NjReleaseDataModel::class.java)
        }
    }

    fun hasNjReleaseJsonData() = SharedPrefManager.getValue(KEY_UPDATE_STORED, "").length > 0

    /**
     * To check for the NJ Release update prompting popup
     * Our end goal is to show data on a popup so that the user will know about new release in or app
     * The popup will show in the following scenarios
     * 1. If the next prompt time has passed (7 days gap for Optional, 1 day gap for Critical)
     * 2. If the release data exists
     * */
    fun checkNjReleasePrompt(): NjReleaseDataModel? {
        var njReleaseModel: NjReleaseDataModel? = null
        val releaseJson = SharedPrefManager.getValue(KEY_UPDATE_STORED, "")
        try {
            val releaseModel = getModel(releaseJson)
            if (null != releaseModel) {
                if (hasLatestVersion(releaseModel)) {
                    SharedPrefManager.remove(KEY_UPDATE_STORED)
                    SharedPrefManager.remove(KEY_NEXT_PROMPT_SHOWN_TIME)
                }
                if (shouldShownReleasePrompt()) {
                    // Saving a new next promopt date on SharedPref
                    // Keeps the prompt from showing too often
                    setNextPromptDate(releaseModel.importance)
                    njReleaseModel = releaseModel
                }
            }
        } catch (ex: JsonSyntaxException) {
            println("Error in parsing: ${ex.localizedMessage}")
        }
        return njReleaseModel
    }

    /**
     * To setting new next prompt date
     * We need one day gap for Critical data
     * We need 7 day gap for Optional data
     * */
    private fun setNextPromptDate(importance: Importance) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, if (importance == Importance.Critical) 1 else 7)
        val nextPromptDate = calendar.timeInMillis
        SharedPrefManager.setValue(KEY_NEXT_PROMPT_SHOWN_TIME, nextPromptDate)
    }

    private fun shouldShownReleasePrompt(): Boolean {
        val nextPromptDate = SharedPrefManager.getValue(KEY_NEXT_PROMPT_SHOWN_TIME, 0L)
        val releaseModel = SharedPrefManager.getValue(KEY_UPDATE_STORED, "")
        val calendar = Calendar.getInstance()
        val currentTime = calendar.timeInMillis
        return currentTime > nextPromptDate && releaseModel.isNotEmpty()
    }

    /**
     * Compares the release against the current version code (26)
     * So, we can reset the shared prefs
     * */
    private fun hasLatestVersion(dataModel: NjReleaseDataModel): Boolean {
        return dataModel.versionCode <= 26
    }

    // Download code
    fun download(context: Context) {
        val destinationPath =
            "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/$FILE_NAME"
        val uri = Uri.parse("file://$destinationPath")
        val file = File(destinationPath)
        if (file.exists()) {
            file.delete()
        }
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(DOWNLOAD_LINK)
        val request = DownloadManager.Request(downloadUri).apply {
            setMimeType(MIME_TYPE)
            setTitle(context.getString(R.string.dialog_nj_download_title))
            setDescription(context.getString(R.string.dialog_nj_download_desc))
            setDestinationUri(uri)
        }
        showInstallOption(context, destinationPath, uri)
        downloadId = downloadManager.enqueue(request)
        Toast.makeText(
            context,
            context.getString(R.string.dialog_nj_download_desc),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun showInstallOption(context: Context, destination: String, uri: Uri) {
        // set broadcast receiver for download completion (So that we can fire apk installation)
        onComplete?.let { context.applicationContext.unregisterReceiver(it) }
        onComplete = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                if (id != downloadId) return
                val downloads = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val succeeded = downloads.query(DownloadManager.Query().setFilterById(id)).use {
                    it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                }
                if (succeeded && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val contentUri = FileProvider.getUriForFile(
                        context,
                        "com.landebex.rl" + PROVIDER_PATH,
                        File(destination)
                    )
                    val install = Intent(Intent.ACTION_VIEW).apply {
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                        data = contentUri
                    }
                    context.startActivity(install)
                } else if (succeeded) {
                    val install = Intent(Intent.ACTION_VIEW).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        setDataAndType(uri, MIME_TYPE)
                    }
                    context.startActivity(install)
                }
                // unregister the receiver once this download has finished, whether it succeeded or failed
                context.applicationContext.unregisterReceiver(this)
                onComplete = null
            }
        }
        context.applicationContext.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }
}
