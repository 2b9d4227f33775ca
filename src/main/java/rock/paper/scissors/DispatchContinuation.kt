/*
 * Dispatches on an integer label to one of several actions on an untyped receiver: building a
 * category list, creating a database helper, wrapping a dialog window, cancelling or refreshing
 * work, reading certificates, or getting a saved-state view model. resolve() is the entry point,
 * and for most labels it calls loadList, getWindowHolder or refresh. Each of those reads the same
 * label again and casts receiver to the type that label expects. Label and receiver are fixed at
 * construction, so a mismatched pair throws ClassCastException when the branch runs.
 */
package rock.paper.scissors

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import com.solvoza.mod.dialog.instruction.InstructionItem
import java.io.File
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

public class DispatchContinuation : Resolvable, LambdaBase {
  /**
   * Selects the branch in every method; labels above 9 reach loadList's certificate branch.
   */
  public val label: Int

  public val receiver: Any?

  public constructor(label: Int, receiver: Any?) : super(0) {
    this.label = label
    this.receiver = receiver
  }

  /**
   * Label 5 builds categories, label 9 asks the receiver for its list, and any other label returns
   * certificates.
   */
  public fun loadList(): List<*> {
    when (label) {
      5 -> {
        // mutableMapOf keeps insertion order, so categories appear in first-seen order and
        // repeated categories merge into one key.
        val grouped: MutableMap<String, MutableList<InstructionItem>> =
            mutableMapOf<String, MutableList<InstructionItem>>()
        for (instruction in InstructionSearch.instructions)
          grouped.getOrPut(instruction.category, { mutableListOf<InstructionItem>() })
              .add(instruction)
        // Only the keys are used; the grouped lists are discarded.
        val categories = grouped.keys
        val search = receiver as InstructionSearch
        // With no instructions, the result is a one-element list holding the fallback label, and
        // the search is marked empty.
        return if (categories.isEmpty()) {
          val miscCategory: String = "秘籍大全"
          search.empty = true
          search.category = miscCategory
          listOf(miscCategory)
        } else {
          val allCategory: String = "全部"
          search.empty = false
          search.category = allCategory
          // For categories A and B the result is [allCategory, A, B], with the all label inserted
          // first.
          val list = categories.toMutableList()
          list.add(0, allCategory)
          list
        }
      }

      9 -> {
        // An unverified peer yields no entries instead of failing.
        return try {
          (receiver as Resolvable).resolve() as List<*>
        } catch (ignored: SSLPeerUnverifiedException) {
          listOf<Any>()
        }
      }

      else -> return (receiver as ItemsHost).certPath!!.getCertificates().map {
        it as X509Certificate
      }
    }
  }

  /**
   * Label 6 wraps a SheetDialog window; every other label, including 7, expects a MenuBottomSheet.
   */
  public fun getWindowHolder(): FocusDelayer {
    return when (label) {
      6 -> FocusDelayer((receiver as SheetDialog).window)
      else -> FocusDelayer((receiver as MenuBottomSheet).window)
    }
  }

  /**
   * Label 1 cancels with a null cause and label 2 refreshes the target with Unit; any other label,
   * including 8 from resolve, redraws the adapter.
   */
  public fun refresh() {
    when (label) {
      1 ->
          (receiver as CancellableJob).cancel(null)

      2 ->
          (receiver as RefreshHost).refreshTarget.refresh(Unit)

      else -> {
        val adapter = (receiver as SuggestionHolder).modListAdapter
        adapter.notifyDataSetChanged()
      }
    }
  }

  override public fun resolve(): Any? {
   return when (label) {
      // Label 0 asks the receiver's store for SavedStateHandlesVM under a fixed key, using a
      // factory with one initializer for that class.
      0 -> ButtonController(
            (receiver as StoreOwner),
            InitializerFactory(
              *arrayOf(
                ViewModelInitializer(
                  SavedStateHandlesVM::class.java
                )
              )
            )
          ).get<SavedStateHandlesVM>(SavedStateHandlesVM::class.java,
              "androidx.lifecycle.internal.SavedStateHandlesVM"
              )
      // Labels 1, 2 and 8 run refresh for its side effect and return Unit.
      1 -> {
        refresh()
        Unit
      }
      2 -> {
        refresh()
        Unit
      }
      // Label 3 returns the receiver itself; the cast only checks its type.
      3 -> receiver as ConnectionStateBase
      4 -> {
        val config = receiver as OpenHelperConfig
        val helper: SQLiteOpenHelper
        // Named databases live in the no-backup directory on API 23+ when requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && config.name != null && config.useNoBackupDirectory) {
          val file = File(config.context.noBackupFilesDir, config.name)
          helper = DatabaseOpenHelper(config.context, file.absolutePath,
              DatabaseRefHolder(20, null), config.callback, config.allowDataLossOnRecovery)
        } else {
          // Otherwise the name is passed through unchanged, including when it is null.
          helper = DatabaseOpenHelper(config.context, config.name,
              DatabaseRefHolder(20, null), config.callback, config.allowDataLossOnRecovery)
        }
        // Applied after either constructor branch, so both paths honour the same setting.
        helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
        helper
      }
      5, 9 -> loadList()
      6, 7 -> getWindowHolder()
      8 -> {
        refresh()
        Unit
      }
      else -> loadList()
    }
  }
}
