/*
 * Keeps a seek bar row's progress label in step with the bar while it moves, and reports the new
 * value to the adapter's click handler once a drag ends. The progress saved at touch start lets
 * the stop handler skip drags that changed nothing.
 */
package rock.paper.scissors

import android.view.View
import android.widget.SeekBar

import com.solvoza.mod.core.moduiconfig.ModUiConfig

class SeekBarListener(
    private val row: SeekBarHost,
    private val holder: BaseHolder,
    private val adapter: ModUiConfigAdapter
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Set again at every touch start, so each drag is compared only with its own starting value.
     */
    private var lastProgress = row.seekBar.progress
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val adapterPosition = holder.adapterPosition
        // A position of -1 means the holder is no longer bound to an adapter item, so there is no
        // item to read.
        if (adapterPosition != -1) {
            val item = adapter.getItem(adapterPosition)
            item as ModUiConfig.SeekBarItem
            row.progressText.text = ModUiConfigAdapter.getSeekBarText(item, progress)
            // An empty formatted text hides the label entirely, so it takes no layout space.
            row.progressText.visibility =
                if (row.progressText.text.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        lastProgress = seekBar.progress
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val adapterPosition = holder.adapterPosition
        if (adapterPosition != -1) {
            val item = adapter.getItem(adapterPosition)
            item as ModUiConfig.SeekBarItem
            val progress = seekBar.progress
            // Only report a change when the drag actually moved the value
            if (lastProgress != progress) {
                // Reports a copy with the new progress, leaving the adapter's item untouched.
                adapter.itemClickHandler.onItemClick(item.copy(progress = progress))
            }
        }
    }
}
