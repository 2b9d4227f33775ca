/*
 * Routes each value given to apply to one of several handlers chosen by the integer label, reading
 * context and scope as a different type for each label. Label 2 takes an update config: it may
 * show or reuse a hint dialog, then checks the plugin file's MD5 and, on a mismatch, triggers an
 * install call and downloads the expected file. Labels 1 and 5 filter or index values before
 * passing them to a collector Transform, labels 0 and 4 pass pages or lists to a host or adapter,
 * and label 3 switches between the list and an empty view by load state. Any other label sends
 * numeric values to handleCount. StartFlag.started, UpdateGate.skip and IndexedHolder.index live
 * outside the class and are changed across calls.
 */
package rock.paper.scissors

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.solvoza.mod.core.updateconfig.UpdateConfig
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * The types of context and scope depend on label, so building an instance with a label that does
 * not match them fails with a ClassCastException at the first apply.
 */
class UpdateCheckCoroutine(val context: Any?, val label: Int, val scope: Any?) : Transform {

    /**
     * Builds the label 1 filter, with the host as context for the threshold and the collector as
     * scope.
     */
    constructor(collector: Transform, host: ListHost) : this(host, 1, collector)

    // Sends START to the collector the first time the count becomes positive
    suspend fun handleCount(count: Int) {
        // Zero or negative counts do nothing, and START goes out at most once for each StartFlag
        // object.
        if (count > 0) {
            val flag = context as StartFlag
            if (!flag.started) {
                // The flag is set before the suspending call, so a count that arrives while apply
                // is suspended does not send START again.
                flag.started = true
                (scope as Transform).apply(CollectCommand.START)
            }
        }
    }

    override suspend fun apply(value: Any?) {
        // Declared outside the try so that the finally block can close it.
        var inputStream: InputStream? = null
        when (label) {
            2 -> {
                value as UpdateConfig
                // An offer ("hot", mode 0) stays hidden once 不再提示 was ticked; a required update shows.
                if (value.hasUpdate() && (!Checks.isEqual(value.kind, "hot")
                            || PrefsStore.getPrefs("update_settings").prefs.getBoolean("show_hint_update", true))) {
                    val owner = context as ViewContext
                    // Reuses the HintDialog this owner already has in the dialog manager; if there
                    // is none, it builds one by reflection through its ViewContext constructor.
                    val hintDialog = (AppGlobals.dialogManager
                        .getDialogs(owner)
                        .firstOrNull {
                            val dialog = it as BaseDialog
                            Checks.isEqual(dialog.owner, owner) && dialog is HintDialog
                        } as? HintDialog)
                        ?: HintDialog::class.java.getConstructor(ViewContext::class.java).newInstance(owner)

                    // Any kind other than "hot" gives mode 1, so a kind of "force" would get the
                    // exit button and a hidden checkbox.
                    val dialogMode = if (!Checks.isEqual(value.kind, "hot")) 1 else 0
                    hintDialog.mode = dialogMode
                    hintDialog.setCancelable(false)
                    hintDialog.setCanceledOnTouchOutside(false)

                    if (dialogMode == 1) {
                        hintDialog.binding.cancelButton.text = "退出"
                        hintDialog.binding.cancelButton.setOnClickListener(HintButtonListener(hintDialog, 1))
                        (hintDialog.binding.checkBox.get() as CheckBox).visibility = View.GONE
                    } else {
                        hintDialog.binding.cancelButton.text = "取消"
                        hintDialog.binding.cancelButton.setOnClickListener(HintButtonListener(hintDialog, 0))
                        (hintDialog.binding.checkBox.get() as CheckBox).visibility = View.VISIBLE
                    }

                    // The update button gets the dialog, code 6 and the config, whichever mode was
                    // chosen.
                    hintDialog.binding.updateButton.setOnClickListener(DismissListener(hintDialog, 6, value))
                    hintDialog.binding.description.text = value.description
                    hintDialog.show()
                }
                // This check runs whether or not the dialog was shown, and skip is set on a
                // mismatch so that later configs through the same gate do not hash and download
                // again.
                val gate = scope as UpdateGate
                if (!gate.skip) {
                    val expectedMd5 = value.fileMd5
                    // An empty expected hash turns the check off completely.
                    if (expectedMd5.isNotEmpty()) {
                        val file: File
                        val singlemod = File(Checks.appContext().obbDir, "singlemod.apk")
                        // A cached singlemod.apk in the obb directory is hashed in preference to
                        // pluginSource.
                        file = if (singlemod.exists()) singlemod else AppGlobals.pluginSource
                        // MD5 of the current plugin file, compared with the expected one below
                        var digest: ByteArray? = null
                        try {
                            val digestInputStream = DigestInputStream(FileInputStream(file), MessageDigest.getInstance("MD5"))
                            inputStream = digestInputStream
                            val buffer = ByteArray(256 * 1024)
                            // The digest is fed as a side effect of each read, and the loop ends
                            // when read returns 0 or -1 at end of file.
                            do {} while (digestInputStream.read(buffer) > 0)
                            digest = digestInputStream.messageDigest.digest()
                        } catch(e: NoSuchAlgorithmException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        val hexDigits = Checks.hexDigits
                        // If hashing failed, actualMd5 is empty, so it never matches a non-empty
                        // expected hash and the download is triggered.
                        val actualMd5 = if (digest == null || digest.isEmpty()) {
                            ""
                        } else {
                            // Each byte gives two characters, high nibble first; for byte 58, (58
                            // shr 4) and 15 = 3 and 58 and 15 = 10, so it writes hexDigits[3] and
                            // then hexDigits[10]. A negative byte such as -1 still gives indexes
                            // 15 and 15 because of the masks.
                            val digits = CharArray(digest.size shl 1)
                            var pos = 0
                            for (element in digest) {
                                val byteValue = element.toInt()
                                val next = pos + 1
                                digits[pos] = hexDigits[(byteValue shr 4) and 15]
                                // pos moves forward by two for each byte, so the array of size
                                // digest.size*2 is filled exactly.
                                pos = next + 1
                                digits[next] = hexDigits[byteValue and 15]
                            }
                            String(digits)
                        }

                        if (!Checks.isEqual(expectedMd5, actualMd5)) {
                            gate.skip = true
                            Checks.install(AppGlobals.nativeBridge, null, 0, UpdateStartAction(null), 3)

                            // Any file already at the download path is deleted before the new
                            // download writes there.
                            val cacheFile = File(Checks.appContext().obbDir, "singlemod.apk")
                            if (cacheFile.exists()) {
                                cacheFile.delete()
                            }
                            val absolutePath = cacheFile.absolutePath
                            val exportTask = SettingsExportTask(value.nbId, expectedMd5, null)
                            Downloader.download(Task(value.downloadUrl, absolutePath, exportTask, expectedMd5))
                        }
                    }
                }
            }
            1 -> {
                val collector = scope as Transform
                val state = value as ViewEntryState
                // The offsets are negated, so with offsetX -50 and threshold 30, 50 > 30 and the
                // value is forwarded; a positive offset only passes when the threshold is
                // negative.
                val offsetX = state.offsetX * -1
                val threshold = (context as ListHost).settings.threshold
                if (offsetX > threshold || state.offsetY * -1 > threshold) {
                    collector.apply(value)
                }
            }
            0 -> {
                (context as ListHost).loadPage(scope as ArchivePageLayout, value as ListPage)
            }
            3 -> {
                val loadState = (value as HostActivity).state
                if (loadState is NotLoading) {
                    val items = (context as ListHostHolder).items
                    val binding = scope as ContentHolder
                    val shownView: ViewGroup
                    // An empty list shows the empty container without a click action; otherwise
                    // the list is shown and refreshed.
                    if (items.count() < 1) {
                        binding.contentList.visibility = View.GONE
                        binding.emptyText.text = "暂无数据"
                        shownView = binding.emptyContainer
                        shownView.setOnClickListener(null)
                    } else {
                        binding.emptyContainer.visibility = View.GONE
                        shownView = binding.contentList
                        binding.contentList.refresh()
                    }
                    shownView.visibility = View.VISIBLE
                } else {
                    val binding = scope as ContentHolder
                    // Refreshing shows a message that cannot be clicked, Failed makes the
                    // container a retry button, and any other state returns with the views left as
                    // they are.
                    if (Checks.isEqual(loadState, LoadStates.refreshing)) {
                        binding.emptyText.text = "正在刷新"
                        binding.emptyContainer.setOnClickListener(null)
                    } else if (loadState is Failed) {
                        binding.emptyText.text = "刷新失败，点击重试"
                        binding.emptyContainer.setOnClickListener(Retry(0, context as ListHostHolder))
                    } else {
                        return
                    }
                    binding.emptyContainer.visibility = View.VISIBLE
                    binding.contentList.visibility = View.GONE
                }
            }
            4 -> {
                val items = value as List<*>
                // The new list goes to the adapter's differ, which diffs it against the shown one.
                val adapter = context as ListAdapterBase<*, *>
                // scope is passed as the differ's commit callback and may be null.
                adapter.differ.submitList(items, scope as Runnable?)
            }
            5 -> {
                // Pairs each value with a running index
                val collector = context as Transform
                val counter = scope as IndexedHolder
                // Post-increment: this call uses the old index. After Int.MAX_VALUE the counter
                // wraps to a negative value, so the next call throws, and the counter has already
                // been advanced by then.
                val index = counter.index
                counter.index = index + 1
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                collector.apply(IndexedValue(index, value))
            }
            else -> handleCount((value as Number).toInt())
        }
    }
}
