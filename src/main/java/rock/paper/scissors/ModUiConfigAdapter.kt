/*
 * Binds ModUiConfig menu entries to row views of a list adapter, and its companion checks or asks
 * for external storage access and formats seek bar labels. getItemViewType maps each item class to
 * a MenuItemType ordinal. onCreateViewHolder turns that ordinal back into a row view wrapped in
 * ItemHolder, and onBindViewHolder casts the holder content and the item to the matching pair, so
 * all three methods must keep the same mapping. On every bind, listeners are attached with the
 * adapter, the item and usually an integer argument. setItems submits a new list and reports
 * player mod entries that have just become visible.
 */
package rock.paper.scissors

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.view.View
import android.widget.RelativeLayout
import com.solvoza.mod.R
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.UiItem
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * Every row shares the constructor values. context builds each row view, isCompact chooses
 * showFalse or showTrue for the game save buttons, focusDelayer is passed only to DebugHolder, and
 * selectionCallback is called only from setItems.
 */
class ModUiConfigAdapter(
    val context: ViewContext,
    val isCompact: Boolean,
    val focusDelayer: FocusDelayer,
    val selectionCallback: SelectionListener,
    val itemClickHandler: ArchiveActionListener,
) : ListAdapterBase<UiItem, BaseHolder>(ItemDiffCallback()) {
    override fun onBindViewHolder(
        holder: BaseHolder,
        position: Int,
    ) {
        // The cast assumes the holder came from onCreateViewHolder, which wraps every row view it
        // creates in ItemHolder.
        val content = (holder as ItemHolder).content
        // The content class was chosen in onCreateViewHolder from this position's view type, so
        // each branch can cast getItem(position) to the item class paired with it in
        // getItemViewType. A mismatch would throw ClassCastException.
        when (content) {
            is ActionRowView -> {
                val buttonItem = getItem(position) as ModUiConfig.ButtonItem
                content.title.text = buttonItem.name
                val text = buttonItem.text
                val buttonHolder = content.actionButton
                // Without a label the button shows the "add" icon instead
                if (text.isEmpty()) {
                    buttonHolder.title.visibility = View.GONE
                    val icon = buttonHolder.icon
                    icon.visibility = View.VISIBLE
                    icon.setImageDrawable(ResUtils.getDrawable(content.viewContext, R.mipmap.icon_add_light))
                } else {
                    buttonHolder.title.visibility = View.VISIBLE
                    buttonHolder.icon.visibility = View.GONE
                    buttonHolder.title.text = text
                }

                val root = buttonHolder.root

                // Listeners are attached again on every bind, so a recycled row gets the item now
                // at this position rather than the one it showed before.
                root.setOnTouchListener(
                    ItemClickListener(
                        content,
                        this,
                        buttonItem,
                        0,
                    ),
                )
            }
            is GameSaveHolder -> {
                val saveItem = getItem(position) as ModUiConfig.GameSaveItem
                content.title.text = saveItem.name
                run {
                    val saveButton = content.saveButton

                    saveButton.title.text = saveItem.saveButtonText
                    val loadButton = content.loadButton
                    loadButton.title.text = saveItem.loadButtonText
                    // Compact mode calls showFalse on both buttons and normal mode calls showTrue.
                    // Their labels and listeners are set the same way in both modes.
                    if (isCompact) {
                        loadButton.showFalse()
                        saveButton.showFalse()
                    } else {
                        loadButton.showTrue()
                        saveButton.showTrue()
                    }
                    // Both buttons use the same listener class and item, and the last argument
                    // tells them apart: 0 for load and 1 for save.
                    loadButton.root.setOnTouchListener(
                        GameSaveTouchListener(
                            content,
                            this,
                            saveItem,
                            0,
                        ),
                    )
                    saveButton.root.setOnTouchListener(
                        GameSaveTouchListener(
                            content,
                            this,
                            saveItem,
                            1,
                        ),
                    )
                }
            }

            is SeekBarHost -> {
                val seekBarItem = getItem(position) as ModUiConfig.SeekBarItem
                content.title.text = seekBarItem.name
                run {
                    val progressText = content.progressText
                    val progress = seekBarItem.progress

                    // The label uses the item's stored progress, not the bar's current position,
                    // so it is computed before the bar is updated below.
                    progressText.text = getSeekBarText(seekBarItem, progress)
                    // Checked after the text is assigned, so a position outside every rule
                    // hides the label.
                    progressText.visibility =
                        if (progressText.text.isEmpty()) View.GONE else View.VISIBLE
                    val seekBar = content.seekBar
                    val rowView = content.rowView
                    val toggleButton = content.toggleButton
                    // Only an enabled item writes max and progress to the bar. A disabled one
                    // leaves whatever values the recycled bar already held and hides rowView
                    // instead.
                    if (seekBarItem.state) {
                        seekBar.max = seekBarItem.maxProgress
                        seekBar.progress = progress
                        toggleButton.title.text = seekBarItem.stateTrueText
                        toggleButton.showTrue()
                        // A new background with 4 dp corners is built on every bind. The enabled
                        // and disabled branches differ only in fill and text color.
                        val background =
                            GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                setColor(Color.parseColor("#FF62B4FF"))
                                val dp = progressText.context.dp(4f)
                                cornerRadii = floatArrayOf(dp, dp, dp, dp, dp, dp, dp, dp)
                            }
                        progressText.background = background
                        progressText.setTextColor(Color.parseColor("#FFFFFFFF"))
                        rowView.visibility = View.VISIBLE
                    } else {
                        toggleButton.title.text = seekBarItem.stateFalseText
                        toggleButton.showFalse()
                        val background =
                            GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                setColor(Color.parseColor("#FFEEEEEE"))
                                val dp = progressText.context.dp(4f)
                                cornerRadii = floatArrayOf(dp, dp, dp, dp, dp, dp, dp, dp)
                            }
                        progressText.background = background
                        progressText.setTextColor(Color.parseColor("#FF999999"))
                        rowView.visibility = View.GONE
                    }
                    // The toggle passes argument 0 and the decrease button passes 1. The increase
                    // button uses the constructor that takes the item before the adapter and no
                    // integer.
                    toggleButton.root.setOnTouchListener(
                        SeekBarRepeatTouchListener(
                            content,
                            this,
                            seekBarItem,
                            0,
                        ),
                    )
                    content.decreaseButton.title.setOnTouchListener(
                        SeekBarRepeatTouchListener(
                            content,
                            this,
                            seekBarItem,
                            1,
                        ),
                    )
                    content.increaseButton.title.setOnTouchListener(
                        SeekBarRepeatTouchListener(
                            content,
                            seekBarItem,
                            this,
                        ),
                    )
                    // Unlike the button listeners, this listener receives the holder rather than
                    // the item.
                    seekBar.setOnSeekBarChangeListener(
                        SeekBarListener(
                            content,
                            holder,
                            this,
                        ),
                    )
                }
            }

            is LinkButtonHolder -> {
                val linkItem = getItem(position) as ModUiConfig.LinkButtonItem
                content.title.text = linkItem.name
                val text = linkItem.text
                val buttonHolder = content.buttonHolder
                // This follows the same rule as the plain button row: an empty label hides the
                // title and shows the add icon.
                if (text.isEmpty()) {
                    buttonHolder.title.visibility = View.GONE
                    val icon = buttonHolder.icon
                    icon.visibility = View.VISIBLE
                    icon.setImageDrawable(ResUtils.getDrawable(content.viewContext, R.mipmap.icon_add_light))
                } else {
                    buttonHolder.title.visibility = View.VISIBLE
                    buttonHolder.icon.visibility = View.GONE
                    buttonHolder.title.text = text
                }

                // Link rows pass 2, where plain buttons pass 0, player mod rows 1, debug rows 3
                // and sub menu rows 4.
                buttonHolder.root
                    .setOnTouchListener(
                        ItemClickListener(
                            content,
                            this,
                            linkItem,
                            2,
                        ),
                    )
            }

            is ArrowLayout -> {
                val playerModItem = getItem(position) as ModUiConfig.SubMenuPlayerModItem
                val rootLayout = content.rootLayout
                // Hidden entries collapse to zero height
                rootLayout.layoutParams =
                    if (playerModItem.canShow) {
                        // Visible entries are 49 dp tall.
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            content.viewContext.dpInt(49f),
                        )
                    } else {
                        // Both branches assign new layout params on every bind, so a recycled row
                        // never keeps the height of the entry it showed before.
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            content.viewContext.dpInt(0f),
                        )
                    }
                content.title.text = playerModItem.name
                val itemView = content.rootLayout
                val clickListener =
                    ItemClickListener(
                        content,
                        this,
                        playerModItem,
                        1,
                    )
                // The touch listener goes on the whole row rather than a button inside it, and it
                // is attached even when the row is collapsed to 0 dp.
                itemView.setOnTouchListener(
                    clickListener,
                )
            }

            is TrailingIconLayout -> {
                val subMenuItem = getItem(position) as ModUiConfig.SubMenuItem
                content.title.text = subMenuItem.name
                run {
                    val buttonHolder = content.buttonHolder
                    // Unlike the other button rows, empty text here is set as it is, with no
                    // fallback to the add icon.
                    buttonHolder.title.text = subMenuItem.text
                    buttonHolder.root.setOnTouchListener(
                        ItemClickListener(
                            content,
                            this,
                            subMenuItem,
                            4,
                        ),
                    )
                }
            }

            is SwitchHolder -> {
                val switchItem = getItem(position) as ModUiConfig.SwitchItem
                content.title.text = switchItem.name
                val switchView = content.switchView
                val holderContext = content.viewContext
                // The thumb is a 20 by 20 dp oval. Corner radii only affect RECTANGLE shapes, so
                // the zero radii here have no effect.
                val drawable =
                    GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor("#FFFFFFFF"))
                        val dp = holderContext.dp(0f)
                        cornerRadii = floatArrayOf(dp, dp, dp, dp, dp, dp, dp, dp)
                        setSize(
                            holderContext.dpInt(20f),
                            holderContext.dpInt(20f),
                        )
                    }
                // The track is 48 by 28 dp with 20 dp corner radii, and its fill color is chosen
                // from the item's state.
                val backgroundDrawable =
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        val color = if (switchItem.state) "#FF62B4FF" else "#FFEEEEEE"
                        setColor(Color.parseColor(color))
                        val dp = holderContext.dp(20f)
                        cornerRadii = floatArrayOf(dp, dp, dp, dp, dp, dp, dp, dp)
                        setSize(
                            holderContext.dpInt(48f),
                            holderContext.dpInt(28f),
                        )
                    }
                // The thumb is layer index 1, which is why both setLayerInset calls below target
                // index 1.
                val layerDrawable = LayerDrawable(arrayOf<Drawable>(backgroundDrawable, drawable))
                // The thumb sits on the right when on, on the left when off
                if (switchItem.state) {
                    // The insets place the thumb inside the 48 by 28 dp track. When on, left 24
                    // and right 4 leave 48 - 28 = 20 dp of width at the right end, and top and
                    // bottom 4 leave 28 - 8 = 20 dp of height, matching the thumb's own size.
                    val dp = holderContext.dpInt(24f)
                    val dp2 = holderContext.dpInt(4f)
                    val dp3 = holderContext.dpInt(4f)
                    layerDrawable.setLayerInset(
                        1,
                        dp,
                        dp2,
                        dp3,
                        holderContext.dpInt(4f),
                    )
                } else {
                    // The off state mirrors this: left 4 and right 24 keep the 20 dp thumb at the
                    // left end.
                    val dp4 = holderContext.dpInt(4f)
                    val dp5 = holderContext.dpInt(4f)
                    val dp6 = holderContext.dpInt(24f)
                    layerDrawable.setLayerInset(
                        1,
                        dp4,
                        dp5,
                        dp6,
                        holderContext.dpInt(4f),
                    )
                }
                switchView.background = layerDrawable

                // This row uses a click listener rather than a touch listener. The listener takes
                // the adapter, the argument 2 and the item, in that order.
                switchView.setOnClickListener(
                    DismissListener(
                        this,
                        2,
                        switchItem,
                    ),
                )
            }

            is StateLabelHolder -> {
                val stateLabelItem = getItem(position) as ModUiConfig.StateLabelItem
                content.title.text = stateLabelItem.name
                val buttonHolder = content.buttonHolder
                val buttonView = buttonHolder.root
                // The title is written only when the text is non-empty. Empty text leaves the old
                // title in place, but the next line hides the button, so it never shows.
                if (stateLabelItem.text.isNotEmpty()) {
                    buttonHolder.title.text = stateLabelItem.text
                }
                buttonView.visibility = if (stateLabelItem.text.isEmpty()) View.GONE else View.VISIBLE
            }

            is DebugHolder -> {
                // Debug rows set no title, only the button, which follows the same empty-text icon
                // rule as the other button rows.
                val debugItem = getItem(position) as ModUiConfig.DebugButtonItem
                val buttonHolder = content.buttonHolder
                if (debugItem.text.isEmpty()) {
                    buttonHolder.title.visibility = View.GONE
                    buttonHolder.icon.visibility = View.VISIBLE
                    val icon = buttonHolder.icon
                    icon.setImageDrawable(ResUtils.getDrawable(content.viewContext, R.mipmap.icon_add_light))
                } else {
                    buttonHolder.title.visibility = View.VISIBLE
                    buttonHolder.icon.visibility = View.GONE
                    buttonHolder.title.text = debugItem.text
                }
                buttonHolder.root.setOnTouchListener(
                    ItemClickListener(
                        content,
                        this,
                        debugItem,
                        3,
                    ),
                )
            }

            else -> {}
        }
    }

    /**
     * The list may be null. A null or empty list is still submitted, and only the visibility
     * report is skipped.
     */
    fun setItems(list: List<UiItem>?) {
        val currentList = currentList
        var wasShown = false
        // wasShown is overwritten for each match, so it ends up holding canShow of the last
        // player mod entry in the old list. It stays false if the old list has none.
        for (item in currentList) {
            if (item is ModUiConfig.SubMenuPlayerModItem) {
                wasShown = item.canShow
            }
        }

        // The scan above reads currentList before this call, so it sees the entries that were
        // shown until now.
        super.submitList(list, null)

        // Report a player mod entry that has just become visible
        if (!list.isNullOrEmpty()) {
            // idx counts every entry, so it is the position in the new list. Each visible player
            // mod entry triggers a call when the old last one was hidden or absent. For example,
            // if the old list had one such entry with canShow false and the new list has two with
            // canShow true at positions 3 and 5, the result is onItemShown(3) then onItemShown(5).
            var idx = 0
            for (item in list) {
                if (item is ModUiConfig.SubMenuPlayerModItem && item.canShow && !wasShown) {
                    selectionCallback.onItemShown(idx)
                }
                idx++
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ArchiveListView,
        viewType: Int,
    ): BaseHolder {
        // viewType is the ordinal returned by getItemViewType, and an int that matches no constant
        // throws IllegalArgumentException. Both methods read the ordinal within the same run, so
        // reordering the enum keeps them in step.
        val type = MenuItemType.values().firstOrNull { it.ordinal == viewType } ?: throw IllegalArgumentException()
        // The when is exhaustive over MenuItemType, so each new constant needs a row view here and
        // an item class in getItemViewType.
        return when (type) {
            MenuItemType.GAME_SAVE_ROW -> {
                ItemHolder(
                    GameSaveHolder(context),
                )
            }

            MenuItemType.BUTTON -> ItemHolder(ActionRowView(context))
            // The debug row view is the only one that also takes focusDelayer.
            MenuItemType.DEBUG_BUTTON ->
                ItemHolder(
                    DebugHolder(
                        context,
                        focusDelayer,
                    ),
                )

            MenuItemType.LINK_BUTTON ->
                ItemHolder(
                    LinkButtonHolder(context),
                )

            MenuItemType.MOD_CUSTOM ->
                ItemHolder(
                    ArrowLayout(context),
                )

            MenuItemType.STATE_LABEL ->
                ItemHolder(
                    StateLabelHolder(context),
                )

            MenuItemType.SUB_CUSTOM ->
                ItemHolder(
                    TrailingIconLayout(context),
                )

            MenuItemType.SWITCH ->
                ItemHolder(
                    SwitchHolder(context),
                )

            MenuItemType.SEEK_BAR ->
                ItemHolder(
                    SeekBarHost(context),
                )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any UiItem outside these nine classes throws, so every entry given to setItems must be
        // one of them.
        val type =
            when (item) {
                is ModUiConfig.ButtonItem -> MenuItemType.BUTTON
                is ModUiConfig.GameSaveItem -> MenuItemType.GAME_SAVE_ROW
                is ModUiConfig.SeekBarItem -> MenuItemType.SEEK_BAR
                is ModUiConfig.StateLabelItem -> MenuItemType.STATE_LABEL
                is ModUiConfig.SubMenuItem -> MenuItemType.SUB_CUSTOM
                is ModUiConfig.SubMenuPlayerModItem -> MenuItemType.MOD_CUSTOM
                is ModUiConfig.SwitchItem -> MenuItemType.SWITCH
                is ModUiConfig.DebugButtonItem -> MenuItemType.DEBUG_BUTTON
                is ModUiConfig.LinkButtonItem -> MenuItemType.LINK_BUTTON

                else -> throw NoWhenBranchMatchedException()
            }
        return type.ordinal
    }

    companion object {
        /**
         * Returns whether storage access is held right now. When it is not, the method may open a
         * settings screen or start a permission request, but the outcome is not part of the return
         * value, so a later call is needed to see a grant.
         */
        fun Activity.requestStorageAccess(): Boolean {
            val permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    checkPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Process.myPid(),
                        Process.myUid(),
                    ) == PackageManager.PERMISSION_GRANTED &&
                        checkPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Process.myPid(),
                            Process.myUid(),
                        ) ==
                        PackageManager.PERMISSION_GRANTED
                }

            if (!permission) {
                val name = packageName

                val packageInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // TIRAMISU added the PackageInfoFlags overload, and older releases use the
                        // int flags form. GET_PERMISSIONS fills requestedPermissions from this
                        // package's manifest.
                        packageManager.getPackageInfo(
                            name,
                            PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong()),
                        )
                    } else {
                        packageManager.getPackageInfo(name, PackageManager.GET_PERMISSIONS)
                    }
                // requestedPermissions is null when the manifest declares no permissions, and in
                // that case nothing is requested.
                val requestedPermissions = packageInfo.requestedPermissions

                // Only ask for what the manifest actually declares
                if (requestedPermissions != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val needManage =
                            requestedPermissions.any {
                                it == Manifest.permission.MANAGE_EXTERNAL_STORAGE
                            }
                        if (needManage) {
                            // The first intent targets this package's screen. If starting it
                            // throws, for example because no activity handles the action, the
                            // general all-files screen is tried, and a failure there is ignored.
                            try {
                                val intent =
                                    Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                                intent.data = Uri.fromParts("package", packageName, null)
                                startActivity(intent)
                            } catch (e: Exception) {
                                try {
                                    startActivity(
                                        Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"),
                                    )
                                } catch (e1: Exception) {
                                }
                            }
                        }
                    } else {
                        val hasRead = requestedPermissions.any { it == Manifest.permission.READ_EXTERNAL_STORAGE }

                        val hasWrite =
                            requestedPermissions.any {
                                it == Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }

                        // Both permissions must be declared. Below M they are granted at install
                        // time, so no runtime request is made there.
                        if (hasRead && hasWrite && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionRequester
                                .request(
                                    this,
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    ),
                                )
                        }
                    }
                }
            }
            return permission
        }

        /**
         * Builds the seek bar label. The first rule whose inclusive range contains progress
         * supplies the prefix, start value and step, and the distance from the base position is
         * scaled by that step. No matching rule gives an empty string, which onBindViewHolder uses
         * to hide the label.
         */
        fun getSeekBarText(
            item: ModUiConfig.SeekBarItem,
            progress: Int,
        ): String {
            // The base position is the start of the first single-point rule
            var base = 0
            // If no rule has rangeStart equal to rangeEnd, base stays 0.
            for (rule in item.rules) {
                if (rule.rangeStart == rule.rangeEnd) {
                    base = rule.rangeStart
                    break
                }
            }
            for (rule in item.rules) {
                if (progress >= rule.rangeStart && progress <= rule.rangeEnd) {
                    // abs makes positions below base count the same as positions above it.
                    // Example: base 5 from a rule 5..5, then a rule 6..10 with initialValue 1.0
                    // and diff 0.5, at progress 8, gives offset |8 - 5| * 0.5 = 1.5 and value 2.5,
                    // so the label is the prefix followed by 2.5.
                    val offset = abs(progress - base) * rule.diff
                    val value = rule.initialValue + offset

                    // Whole values print without a decimal point, so 3.0 becomes 3. Double.mod
                    // takes the divisor's sign, so negative whole values also give 0.0, and -2.0
                    // prints as -2.
                    val isInt = value.mod(1.0) == 0.0
                    return rule.prefix +
                        if (isInt) {
                            "${value.toInt()}"
                        } else {
                            // The format allows up to ten decimals, drops trailing zeros, and cuts
                            // extra digits instead of rounding them. For example, 1/3 prints as
                            // 0.3333333333 and 2.50 as 2.5.
                            val format =
                                DecimalFormat("0.##########").apply {
                                    roundingMode = RoundingMode.DOWN
                                }
                            format.format(value)
                        }
                }
            }
            return ""
        }
    }
}
