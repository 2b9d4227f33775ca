package rock.paper.scissors

import android.view.View
import android.widget.SeekBar

import com.solvoza.mod.core.moduiconfig.ModUiConfig

class SeekBarListener(
    private val holder: SeekBarHost,
    private val indexSource: BaseHolder,
    private val itemSource: ModUiConfigAdapter
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Seeded from the bar's current value so a stop without a recorded start still has a baseline.
     */
    private var lastProgress = holder.seekBar.progress
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val adapterPosition = indexSource.adapterPosition
        // -1 means the holder is not bound to an adapter item, so there is nothing to read or
        // update.
        if (adapterPosition != -1) {
            val item = itemSource.getItem(adapterPosition)
            item as ModUiConfig.SeekBarItem
            holder.progressText.text = ModUiConfigAdapter.getSeekBarText(item, progress)
            // Hidden when the formatted text is empty so no blank label takes space.
            holder.progressText.visibility =
                if (holder.progressText.text.isEmpty()) {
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
        val adapterPosition = indexSource.adapterPosition
        if (adapterPosition != -1) {
            val item = itemSource.getItem(adapterPosition)
            item as ModUiConfig.SeekBarItem
            val progress = seekBar.progress
            // Only report a change when the drag actually moved the value
            if (lastProgress != progress) {
                // Reports a copy with the new progress, leaving the adapter's item untouched.
                itemSource.itemClickHandler.onItemClick(item.copy(progress = progress))
            }
        }
    }
}
