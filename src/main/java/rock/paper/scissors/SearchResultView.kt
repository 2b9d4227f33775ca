package rock.paper.scissors

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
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
        rootLayout = RelativeLayout(viewContext).apply {
            applyCommonStyle()
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }

        contentLayout = LinearLayout(viewContext).apply {
            applyCommonStyle()
            val isPortrait = appContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            // Panel width follows orientation: 80% of the screen width in portrait and 50%
            // otherwise. For example, a 1080 px wide portrait screen gives 864 px. The value is
            // read once at construction, so a later rotation does not resize the panel.
            val width = (screenWidth() * if (isPortrait) 0.8f else 0.5f).toInt()
            val height = dp(viewContext, 280.0f)
            layoutParams = RelativeLayout.LayoutParams(width, height).apply {
                // 13 is RelativeLayout.CENTER_IN_PARENT, which centers the panel in the
                // full-screen root.
                addRule(13)
            }
            background = GradientDrawable().apply {
                shape = 0
                setColor(-1)
                val radius = dpFloat(viewContext, 4.0f)
                // All eight entries are the same radius because cornerRadii takes an x/y pair for
                // each of the four corners.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            }
            orientation = 1
        }

        searchInput = EditText(viewContext).apply {
            applyCommonStyle()
            // A width of 0 with weight 1 lets the input take whatever width is left after the
            // clear and search buttons.
            layoutParams = LinearLayout.LayoutParams(0, -2).apply {
                weight = 1.0f
            }
            background = ColorDrawable(0)
            setPadding(dp(viewContext, 10.0f), 0, 0, 0)
            setSingleLine()
            textSize = 16.0f
            setTextColor(-13421773)
            hint = "请输入你想要的内容"
            setHintTextColor(1060320051)
            // 3 is EditorInfo.IME_ACTION_SEARCH, so the keyboard shows a search action. This only
            // has an effect together with setSingleLine.
            imeOptions = 3
        }

        clearButton = ImageView(viewContext).apply {
            applyCommonStyle()
            setImageDrawable(loadDrawable(viewContext, R.mipmap.icon_clear))
            val size = dp(viewContext, 16.0f)
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                marginStart = dp(viewContext, 6.0f)
            }
            // The clear button starts hidden (View.GONE) and takes no space until it is made
            // visible.
            visibility = 8
        }

        searchButton = TextView(viewContext).apply {
            applyCommonStyle()
            layoutParams = LinearLayout.LayoutParams(-2, dp(viewContext, 36.0f)).apply {
                marginStart = dp(viewContext, 8.0f)
            }
            background = GradientDrawable().apply {
                shape = 0
                setColor(-14379265)
                val radius = dpFloat(viewContext, 20.0f)
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            }
            setPadding(dp(viewContext, 14.0f), 0, dp(viewContext, 14.0f), 0)
            setTextColor(-1)
            gravity = 17
            text = "搜索"
        }

        searchBar = FrameLayout(viewContext).apply {
            layoutParams = LinearLayout.LayoutParams(-1, -2)
            background = GradientDrawable().apply {
                shape = 0
                setColor(270833407)
            }
        }
        // The inner row carries the rounded stroke and margins, so the outlined pill sits inset
        // inside the searchBar's tinted strip.
        searchBar.addView(LinearLayout(viewContext).apply {
            applyCommonStyle()
            gravity = 16
            orientation = 0
            layoutParams = LinearLayout.LayoutParams(-1, dp(viewContext, 36.0f)).apply {
                val margin = dp(viewContext, 10.0f)
                val verticalMargin = dp(viewContext, 8.0f)
                setMargins(margin, verticalMargin, margin, verticalMargin)
            }
            background = GradientDrawable().apply {
                shape = 0
                setStroke(dp(viewContext, 2.0f), -14379265)
                val radius = dpFloat(viewContext, 20.0f)
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            }
            addView(searchInput)
            addView(clearButton)
            addView(searchButton)
        })

        tabGroup = RadioGroup(viewContext).apply {
            orientation = 0
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }

        tabScroll = HorizontalScrollView(viewContext).apply {
            applyCommonStyle()
            isHorizontalScrollBarEnabled = false
            layoutParams = LinearLayout.LayoutParams(-1, -1)
            addView(tabGroup)
        }

        backButton = ImageView(viewContext).apply {
            applyCommonStyle()
            setImageDrawable(loadDrawable(viewContext, R.mipmap.icon_back_white))
            val size = dp(viewContext, 16.0f)
            layoutParams = LinearLayout.LayoutParams(size, size)
        }

        resultHeader = LinearLayout(viewContext).apply {
            layoutParams = LinearLayout.LayoutParams(-1, -1)
            gravity = 16
            orientation = 0
            addView(backButton)
            addView(TextView(viewContext).apply {
                layoutParams = LinearLayout.LayoutParams(0, -1).apply {
                    weight = 1.0f
                }
                gravity = 17
                setTextColor(-1)
                text = "为你找到以下结果"
            })
        }

        // The tab scroller and the result header are stacked in the same FrameLayout at full size,
        // with the header added last so it draws on top; the code that uses this view decides
        // which of the two is visible.
        tabBar = FrameLayout(viewContext).apply {
            layoutParams = LinearLayout.LayoutParams(-1, dp(viewContext, 26.0f))
            background = ColorDrawable(-14379265)
            addView(tabScroll)
            addView(resultHeader)
        }

        val tabRow = LinearLayout(viewContext).apply {
            applyCommonStyle()
            layoutParams = LinearLayout.LayoutParams(-1, dp(viewContext, 26.0f))
            gravity = 16
            // A weightSum of 2 matches the two tabs below at weight 1 each, giving each label half
            // the row. If a tab is added, this sum has to change with it.
            weightSum = 2.0f
        }
        val tabs = arrayOf(
            ColumnHeader("内容", 1.0f),
            ColumnHeader("指令码", 1.0f)
        )
        // map then forEach keeps the labels in the same order as the tabs array.
        tabs.map {
            TextView(viewContext).apply {
                layoutParams = LinearLayout.LayoutParams(0, -2).apply {
                    weight = it.weight
                    leftMargin = dp(viewContext, 10.0f)
                }
                text = it.label
            }
        }.forEach {
            tabRow.addView(it)
        }
        optionPanel = ArchiveListView(viewContext).apply {
            applyCommonStyle()
            layoutParams = LinearLayout.LayoutParams(-1, -2)
        }
        resultsLayout = LinearLayout(viewContext).apply {
            applyCommonStyle()
            layoutParams = LinearLayout.LayoutParams(-1, -2)
            orientation = 1
            gravity = 16
            addView(tabRow)
            addView(optionPanel)
        }

        emptyText = TextView(viewContext).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
            gravity = 17
            setTextColor(-14379265)
            text = "当前暂无任何搜索结果，请更换搜索词再试"
        }
        val contentArea = FrameLayout(viewContext).apply {
            applyCommonStyle()
            layoutParams = LinearLayout.LayoutParams(-1, -1)
            addView(resultsLayout)
            // The empty-state text starts hidden (8 is View.GONE), so the results list shows
            // first; it sits over resultsLayout in the same FrameLayout when shown.
            emptyText.visibility = 8
            addView(emptyText)
        }

        rootLayout.addView(contentLayout)
        contentLayout.addView(searchBar)
        contentLayout.addView(tabBar)
        contentLayout.addView(contentArea)
    }

    /** Shown while search results are listed, in place of the category tabs (tabBar). */
    @JvmField val loadingView: View = resultHeader
    @JvmField val contentView: View = tabScroll
    @JvmField val resultView: View = resultsLayout
    @JvmField val emptyView: View = emptyText

    /** Gives a category tab its id before it joins tabGroup. */
    fun addTab(tab: RadioButton) {
        tab.applyCommonStyle()
    }

    // Checked tab is shown larger and bold, the others normal
    fun updateTabStyles() {
        var index = 0
        val count = tabGroup.childCount
        while (index < count) {
            (tabGroup.getChildAt(index) as RadioButton).apply {
                if (isChecked) {
                    textSize = 16.0f
                    // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL; passing null keeps the
                    // default family.
                    setTypeface(null, 1)
                } else {
                    textSize = 14.0f
                    setTypeface(null, 0)
                }
            }
            index++
        }
    }
}

private fun View.applyCommonStyle() {
    id = View.generateViewId()
}

private fun dp(context: Context, value: Float): Int = Checks.dpToPx(context, value)

private fun dpFloat(context: Context, value: Float): Float = Checks.dpToPxFloat(context, value)

private fun loadDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)

private fun appContext(): Context = Checks.appContext()

private fun screenWidth(): Int = Checks.screenWidth()
