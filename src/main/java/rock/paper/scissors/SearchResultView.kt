/*
 * Builds a search dialog's whole view tree in code and exposes its parts as fields for callers to
 * wire up. The init block creates each view first and then nests them. A full-screen
 * RelativeLayout holds a centered white panel, and that panel stacks a search bar, a 26dp bar that
 * overlays a tab scroller and a result header, and a frame that overlays a results list and an
 * empty-state text. The alias fields after init point at those same views, and addTab and
 * updateTabStyles style the radio tabs.
 */
package rock.paper.scissors

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.solvoza.mod.R

/**
 * Every field is assigned inside init, so no field is null once construction finishes, and the
 * views are built once per instance.
 */
class SearchResultView(viewContext: ViewContext) : BaseItemView(viewContext) {
    @JvmField val rootLayout: RelativeLayout
    @JvmField val contentLayout: LinearLayout
    @JvmField val searchInput: EditText
    @JvmField val clearButton: ImageView
    @JvmField val searchButton: TextView
    @JvmField val searchBar: FrameLayout
    @JvmField val tabGroup: RadioGroup
    @JvmField val tabScroll: HorizontalScrollView
    @JvmField val backButton: ImageView
    @JvmField val resultHeader: LinearLayout
    @JvmField val tabBar: FrameLayout
    @JvmField val optionPanel: ArchiveListView
    @JvmField val resultsLayout: LinearLayout
    @JvmField val emptyText: TextView

    init {
        // The root fills its parent so that the centering rule on contentLayout works against the
        // whole screen.
        rootLayout = RelativeLayout(viewContext).apply {
            applyCommonStyle()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        contentLayout = LinearLayout(viewContext).apply {
            applyCommonStyle()
            // Orientation is read from the application context once, at construction, so the panel
            // width does not follow a later rotation unless the view is built again.
            val isPortrait = appContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            // The width is a share of the screen width. A 1080px portrait screen gives (1080 *
            // 0.8f).toInt() = 864px, and a 2400px landscape screen gives 1200px. The height stays
            // 280dp in both cases.
            val width = (screenWidth() * if (isPortrait) 0.8f else 0.5f).toInt()
            val height = dp(viewContext, 280.0f)
            layoutParams = RelativeLayout.LayoutParams(width, height).apply {
                // Centers the panel in the full-screen root.
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.WHITE)
                val radius = dpFloat(viewContext, 4.0f)
                // GradientDrawable takes eight radii, an x and y pair for each of the four
                // corners, so repeating one value rounds every corner the same.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            }
            orientation = LinearLayout.VERTICAL
        }

        searchInput = EditText(viewContext).apply {
            applyCommonStyle()
            // A zero width with weight 1 lets the input take whatever width the clear and search
            // buttons leave in the row.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1.0f
            }
            background = ColorDrawable(Color.TRANSPARENT)
            setPadding(dp(viewContext, 10.0f), 0, 0, 0)
            setSingleLine()
            textSize = 16.0f
            setTextColor(-13421773)
            hint = "请输入你想要的内容"
            setHintTextColor(1060320051)
            // The keyboard shows a search action. This only has an effect together with
            // setSingleLine.
            imeOptions = EditorInfo.IME_ACTION_SEARCH
        }

        clearButton = ImageView(viewContext).apply {
            applyCommonStyle()
            setImageDrawable(loadDrawable(viewContext, R.mipmap.icon_clear))
            val size = dp(viewContext, 16.0f)
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                marginStart = dp(viewContext, 6.0f)
            }
            // The clear button starts hidden and takes no space until it is made visible.
            visibility = View.GONE
        }

        searchButton = TextView(viewContext).apply {
            applyCommonStyle()
            // The button is 36dp tall, the same height as the row it sits in, so it fills that
            // height.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(viewContext, 36.0f)).apply {
                marginStart = dp(viewContext, 8.0f)
            }
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(-14379265)
                val radius = dpFloat(viewContext, 20.0f)
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            }
            setPadding(dp(viewContext, 14.0f), 0, dp(viewContext, 14.0f), 0)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            text = "搜索"
        }

        // The bar's height wraps its inner row, which is 36dp with an 8dp margin above and below,
        // so the bar is 52dp tall.
        searchBar = FrameLayout(viewContext).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(270833407)
            }
        }
        // The inner row is built inline and stored in no field, so only its three children can be
        // reached from outside.
        searchBar.addView(LinearLayout(viewContext).apply {
            applyCommonStyle()
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(viewContext, 36.0f)).apply {
                val margin = dp(viewContext, 10.0f)
                val verticalMargin = dp(viewContext, 8.0f)
                setMargins(margin, verticalMargin, margin, verticalMargin)
            }
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setStroke(dp(viewContext, 2.0f), -14379265)
                val radius = dpFloat(viewContext, 20.0f)
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            }
            // The add order sets the left-to-right order: the input, then the hidden clear button,
            // then the search button.
            addView(searchInput)
            addView(clearButton)
            addView(searchButton)
        })

        // As a RadioGroup it keeps at most one RadioButton child checked, and updateTabStyles
        // reads that checked state.
        tabGroup = RadioGroup(viewContext).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        tabScroll = HorizontalScrollView(viewContext).apply {
            applyCommonStyle()
            // The scroll bar is turned off so that a long row of tabs can scroll sideways without
            // drawing a bar over the 26dp strip.
            isHorizontalScrollBarEnabled = false
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(tabGroup)
        }

        backButton = ImageView(viewContext).apply {
            applyCommonStyle()
            setImageDrawable(loadDrawable(viewContext, R.mipmap.icon_back_white))
            val size = dp(viewContext, 16.0f)
            layoutParams = LinearLayout.LayoutParams(size, size)
        }

        resultHeader = LinearLayout(viewContext).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            addView(backButton)
            addView(TextView(viewContext).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    weight = 1.0f
                }
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                text = "为你找到以下结果"
            })
        }

        // Because tabBar is a FrameLayout, tabScroll and resultHeader both fill the same 26dp
        // strip and overlap. resultHeader is added last, so it is drawn on top whenever both are
        // visible.
        tabBar = FrameLayout(viewContext).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(viewContext, 26.0f))
            background = ColorDrawable(-14379265)
            addView(tabScroll)
            addView(resultHeader)
        }

        val headerRow = LinearLayout(viewContext).apply {
            applyCommonStyle()
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(viewContext, 26.0f))
            gravity = Gravity.CENTER_VERTICAL
            // A weightSum of 2 matches the two headers below at weight 1 each, giving each label
            // half the row. If a header is added, this sum has to change with it.
            weightSum = 2.0f
        }
        // Each MenuStateHolder gives a label and a weight. The two weights of 1 are what weightSum
        // 2 on headerRow divides.
        val headers = arrayOf(
            MenuStateHolder("内容", 1.0f),
            MenuStateHolder("指令码", 1.0f)
        )
        // map then forEach keeps the labels in the same order as the headers array.
        headers.map {
            TextView(viewContext).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = it.weight
                    // Each label is indented 10dp from the start of its half of the row.
                    leftMargin = dp(viewContext, 10.0f)
                }
                text = it.label
            }
        }.forEach {
            headerRow.addView(it)
        }
        optionPanel = ArchiveListView(viewContext).apply {
            applyCommonStyle()
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // resultsLayout stacks the column headers above optionPanel.
        resultsLayout = LinearLayout(viewContext).apply {
            applyCommonStyle()
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            addView(headerRow)
            addView(optionPanel)
        }

        emptyText = TextView(viewContext).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            setTextColor(-14379265)
            text = "当前暂无任何搜索结果，请更换搜索词再试"
        }
        // contentArea has MATCH_PARENT height as the last child of a 280dp column, so it is
        // measured against the space the search bar and tab bar leave: about 280 - 52 - 26 =
        // 202dp.
        val contentArea = FrameLayout(viewContext).apply {
            applyCommonStyle()
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(resultsLayout)
            // The empty-state text starts hidden, so the results list shows first; it sits over
            // resultsLayout in the same FrameLayout when shown.
            emptyText.visibility = View.GONE
            addView(emptyText)
        }

        // Nesting happens only here, after every child exists. The panel's children go in
        // top-to-bottom order: search bar, tab bar, content area.
        rootLayout.addView(contentLayout)
        contentLayout.addView(searchBar)
        contentLayout.addView(tabBar)
        contentLayout.addView(contentArea)
    }

    /** Shown while search results are listed, in place of the category tabs (tabBar). */
    @JvmField val loadingView: View = resultHeader
    /**
     * Kotlin runs property initializers and init blocks in textual order, so these aliases,
     * declared after init, read views that are already built. Moving them above init would read
     * fields that are not yet assigned.
     */
    @JvmField val contentView: View = tabScroll
    @JvmField val resultView: View = resultsLayout
    @JvmField val emptyView: View = emptyText

    /** Gives a category tab its id before it joins tabGroup. */
    fun addTab(tab: RadioButton) {
        // The tab only gets an id here and is not added to tabGroup. The caller must add it, and
        // it must be a RadioButton so that updateTabStyles can cast it.
        tab.applyCommonStyle()
    }

    // Checked tab is shown larger and bold, the others normal
    fun updateTabStyles() {
        var index = 0
        // The count is read once, so children added or removed during the loop are not seen. With
        // no children the loop does nothing.
        val count = tabGroup.childCount
        while (index < count) {
            (tabGroup.getChildAt(index) as RadioButton).apply {
                if (isChecked) {
                    // A plain textSize assignment is read in sp, so the checked tab is 16sp and
                    // the others are 14sp.
                    textSize = 16.0f
                    // Passing null keeps the default family.
                    setTypeface(null, Typeface.BOLD)
                } else {
                    textSize = 14.0f
                    setTypeface(null, Typeface.NORMAL)
                }
            }
            index++
        }
    }
}

private fun View.applyCommonStyle() {
    // generateViewId returns a new id on each call that does not clash with ids generated from
    // resources. Calling this twice on the same view replaces its id.
    id = View.generateViewId()
}

/**
 * This returns whole pixels for sizes and margins, while dpFloat keeps the fraction for corner
 * radii.
 */
private fun dp(context: Context, value: Float): Int = Checks.dpToPx(context, value)

private fun dpFloat(context: Context, value: Float): Float = Checks.dpToPxFloat(context, value)

/**
 * Context.getDrawable throws Resources.NotFoundException for an id that does not exist, so a bad
 * id fails during construction.
 */
private fun loadDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)

private fun appContext(): Context = Checks.appContext()

private fun screenWidth(): Int = Checks.screenWidth()
