/*
 * Routes one incoming value to one of several actions chosen by the integer label, casting the
 * held channel object to the type that action needs. The labels cover forwarding a value,
 * receiving a signal, running an event on a handler's dispatcher, storing a UI config, switching
 * an expandable section's views and confirming archive use; any other label refreshes a content
 * list. The archive path either syncs a mod file or deletes or prepares an archive on the archive
 * dispatcher, and in the last case suspends on a confirmation dialog until one of its buttons
 * resumes it.
 */
package rock.paper.scissors

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.ModUiConfigStore
import com.solvoza.mod.core.playermod.PlayerModSyncCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The label must match the runtime type of channel; a mismatch fails with ClassCastException at
 * the cast inside apply.
 */
class ArchiveConfirmLambda(
  val label: Int,
  val channel: Any,
) : Transform {
  /**
   * The one-argument form fixes label 0, so apply always takes the send branch for this instance.
   */
  constructor(channel: ProducerChannel) : this(0, channel)

  override suspend fun apply(value: Any?) {
    when (label) {
      0 -> {
        (channel as ValueSink).send(value)
      }

      1 -> {
        (channel as SignalReceiver).receive(value as Unit)
      }

      2 -> {
        val event = value as DispatchEvent
        val handler = channel as EventHandler
        // apply suspends until process has finished on the handler's own dispatcher.
        withContext(handler.dispatcher) {
          handler.process(event)
        }
      }

      3 -> {
        val config = value as ModUiConfig
        val state = (channel as ModUiConfigStore).state
        // compareAndSet against the value just read replaces the state only if no other writer
        // changed it in between; otherwise the new config is dropped.
        state.compareAndSet(state.value, config)
      }

      4 -> {
        val state = value as ExpandState
        // Ordinal 0 hides the arrow and shows either the list or the empty view depending on
        // expanded; ordinals 1 and 2 show the arrow, hide both views and differ only in icon
        // rotation (0 versus 90 degrees) and label text; other ordinals change nothing.
        when (state.ordinal) {
          0 -> {
            (channel as ExpandableHolder).let {
              it.arrowIcon?.visibility = View.GONE
              if (it.expanded) {
                it.listView?.visibility = View.VISIBLE
                it.emptyView?.visibility = View.GONE
              } else {
                it.listView?.visibility = View.GONE
                it.emptyView?.visibility = View.VISIBLE
              }
            }
          }

          1 -> {
            (channel as ExpandableHolder).let {
              it.arrowIcon?.visibility = View.VISIBLE
              it.listView?.visibility = View.GONE
              it.emptyView?.visibility = View.GONE
              it.expandIcon?.rotation = 0f
              it.labelView?.text = "指令"
            }
          }

          2 -> {
            (channel as ExpandableHolder).let {
              it.arrowIcon?.visibility = View.VISIBLE
              it.listView?.visibility = View.GONE
              it.emptyView?.visibility = View.GONE
              it.expandIcon?.rotation = 90f
              it.labelView?.text = "收起"
            }
          }
        }
      }

      5 -> {
        showArchiveConfirm(value as ItemData)
      }

      else -> {
        val context = value as String
        (channel as ContentHolder).contentList.refresh()
      }
    }
  }

  suspend fun showArchiveConfirm(item: ItemData) {
    val mod = item.mod

    val error = item.error
    // A missing error or a download error both start a mod sync for the file found by the mod's
    // id, and no dialog is shown.
    if (error == null || error is DownloadError) {
      PlayerModSyncCoroutine.invoke(
        ModSyncRequest(
          item.mod.name,
          PlayerModFiles.getModFile(mod.id).absolutePath,
          PlayerModFiles.manager,
          mod
        )
      )
      return
    }
    val entry = item.entry
    // Only an archive error with a non-null entry goes on; the channel is cast to
    // ArchiveToolbarView only after this check.
    if (error !is ArchiveError || entry == null) {
      return
    }
    val toolbar = channel as ArchiveToolbarView
    // An entry planned for deletion is deleted without any confirmation, and an uncompressed entry
    // returns with nothing done.
    if (entry.planState == SaveStateEnum.DELETE) {
      withContext(ArchiveContext.dispatcher) {
        deleteArchive(entry)
      }
      return
    } else if (entry.isUncompressed) {
      return
    }
    withContext(ArchiveContext.dispatcher) {
      prepareArchive(entry)
    }
    // Suspends until the confirmation dialog hands back a result.
    suspendCancellableCoroutine<Unit> { continuation ->
      val host = toolbar.viewContext
      // Reuse a dialog already bound to this host, otherwise create one.
      var dialog: PageController? = null
      // The first dialog owned by this host that is a PageController is taken; later matches are
      // ignored.
      for (it in AppGlobals.getDialogManager().getDialogs(host)) {
        if (it.owner == host && it is PageController) {
          dialog = it
          break
        }
      }
      if (dialog == null) {
        // This needs a public constructor taking ViewContext, otherwise NoSuchMethodException is
        // thrown.
        dialog = PageController::class.java.getConstructor(ViewContext::class.java).newInstance(host)
      }
      dialog.contentLayout.let { v ->
        v.title.text = "提示"
        v.message.text = SpannableString("使用存档后，将会覆盖相关游戏进度，若您想保留自己的游戏数据，请先上传存档保存至本地后在使用\n说明：使用存档需重启游戏").apply {
          setSpan(
            ForegroundColorSpan(Color.parseColor("#FF1383EB")),
            46, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          )
        }
        (v.cancelButton.root as TextView).text = "取消"
        (v.confirmButton.root as TextView).text = "使用"
        dialog.onConfirm = DialogResultAction(continuation, 0, UiActionHandler(9, v))
      }
      // Both buttons resume the suspended caller; cancel with result code 1, confirm (code 0)
      // then restarts the game.
      dialog.onCancel = DialogResultAction(continuation, 1)
      // After show the coroutine stays suspended until onCancel or onConfirm resumes the
      // continuation.
      dialog.show()
    }
  }
}
