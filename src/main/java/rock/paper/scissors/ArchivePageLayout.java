/*
 * Builds the archive page in code. A header row holds a back icon, a title and a rounded save
 * button. Below it sits a rounded search bar with an icon and a single-line search field. Under
 * that, a list and an empty-state overlay fill the same area. Each child gets an id from assignId
 * before any sibling rule refers to it, because RelativeLayout rules such as END_OF and BELOW
 * locate siblings by id. Everything goes into the card from BaseContentView, which is resized to a
 * centred square and added to root. The public fields let other code fill, listen to and show or
 * hide these views.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

public final class ArchivePageLayout extends BaseContentView {
    /**
     * The base class's card after it has been styled and sized; getContentCard returns this same
     * object.
     */
    public final RelativeLayout contentLayout;
    public final ImageView backIcon;
    public final TextView titleView;
    public final TextView saveButton;
    public final EditText searchInput;
    public final ArchiveListView contentList;
    public final TextView emptyText;
    /**
     * Covers the same area as contentList and is added after it, so while visible it is drawn over
     * the list.
     */
    public final RelativeLayout emptyLayout;

    public ArchivePageLayout(ViewContext context) {
        super(context);
        ImageView backIcon = new ImageView(context);
        // The id must exist before the title's END_OF rule reads it through getId.
        assignId(backIcon);
        backIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_back));
        // One value serves as both width and height, so the icon box is square.
        int backSize = this.toPx(24.0f);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        // Aligned to the parent start, so the icon follows layout direction in right-to-left locales.
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        backParams.setMarginStart(this.toPx(16.0f));
        backIcon.setLayoutParams(backParams);
        this.backIcon = backIcon;
        TextView titleView = new TextView(context);
        assignId(titleView);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The title sits at the end of the back icon, so the icon's id must be assigned before this
        // rule is added.
        titleParams.addRule(RelativeLayout.END_OF, this.backIcon.getId());
        titleParams.setMarginStart(this.toPx(8.0f));
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(16.0f);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        this.titleView = titleView;
        TextView saveButton = new TextView(context);
        assignId(saveButton);
        // The width and height are fixed, so a long label does not resize the button.
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(this.toPx(72.0f), this.toPx(28.0f));
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Pinned to the parent end, the mirror of the back icon's start alignment.
        saveParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        saveParams.setMarginEnd(this.toPx(16.0f));
        saveButton.setLayoutParams(saveParams);
        GradientDrawable saveBackground = new GradientDrawable();
        saveBackground.setShape(GradientDrawable.RECTANGLE);
        saveBackground.setColor(Color.parseColor("#FFFFFFFF"));
        // A 20 dp radius is more than half of the button's 28 dp height, so both ends draw fully
        // rounded.
        float saveRadius = Checks.dp(context, 20.0f);
        saveBackground.setStroke(Checks.dpStroke(context, 1.0f), Color.parseColor("#FFEEEEEE"));
        // The array holds an x and a y radius for each of the four corners, so eight equal values
        // give four equal circular corners.
        saveBackground.setCornerRadii(new float[]{saveRadius, saveRadius, saveRadius, saveRadius, saveRadius, saveRadius, saveRadius, saveRadius});
        saveButton.setBackground(saveBackground);
        // Centres the label both ways inside the fixed 72 by 28 dp box.
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setTextColor(Color.parseColor("#FF666666"));
        saveButton.setTextSize(12.0f);
        saveButton.setText("\u4fdd\u5b58\u5b58\u6863");
        this.saveButton = saveButton;
        RelativeLayout headerLayout = new RelativeLayout(context);
        assignId(headerLayout);
        // The header has a fixed height, and the vertically centred icon, title and button are all
        // placed within it.
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.toPx(52.0f));
        // The header stays at the top; the search bar and list are chained below it by id.
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerLayout.setLayoutParams(headerParams);
        // The order these children are added in does not matter, since each one's position comes
        // from its own rules.
        headerLayout.addView(this.backIcon);
        headerLayout.addView(this.titleView);
        headerLayout.addView(this.saveButton);
        ImageView searchIcon = new ImageView(context);
        assignId(searchIcon);
        RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(this.toPx(14.0f), this.toPx(14.0f));
        searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The right margin of 8 is the gap between the icon and the text field that starts at its
        // end.
        searchIconParams.setMargins(this.toPx(16.0f), 0, this.toPx(8.0f), 0);
        searchIcon.setLayoutParams(searchIconParams);
        searchIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_search));
        EditText searchInput = new EditText(context);
        assignId(searchInput);
        // The width is MATCH_PARENT, but END_OF starts the field after the icon, so it takes the
        // rest of the bar's width.
        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inputParams.addRule(RelativeLayout.END_OF, searchIcon.getId());
        inputParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchInput.setLayoutParams(inputParams);
        // Removing the default padding lets the text fit and centre inside the 32 dp tall bar.
        searchInput.setPadding(0, 0, 0, 0);
        // Keeps typed text level with the icon.
        searchInput.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // A null background removes the field's own underline, so only the bar's grey rounded
        // shape shows.
        searchInput.setBackground(null);
        searchInput.setTextSize(14.0f);
        searchInput.setHint("\u641c\u7d22\u5b58\u6863\u540d\u79f0");
        searchInput.setHintTextColor(Color.parseColor("#FFCCCCCC"));
        searchInput.setMaxLines(1);
        // The keyboard shows a search action instead of enter.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.searchInput = searchInput;
        RelativeLayout searchLayout = new RelativeLayout(context);
        assignId(searchLayout);
        // The bar is 32 dp tall and placed below the header by id.
        RelativeLayout.LayoutParams searchLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.toPx(32.0f));
        searchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        searchLayoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
        searchLayoutParams.setMargins(this.toPx(16.0f), 0, this.toPx(16.0f), 0);
        searchLayout.setLayoutParams(searchLayoutParams);
        GradientDrawable searchBackground = new GradientDrawable();
        searchBackground.setShape(GradientDrawable.RECTANGLE);
        searchBackground.setColor(Color.parseColor("#FFF5F5F5"));
        // These radii are raw pixel values and are not passed through toPx, unlike the save
        // button's radius.
        searchBackground.setCornerRadii(new float[]{40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f});
        searchLayout.setBackground(searchBackground);
        searchLayout.addView(searchIcon);
        searchLayout.addView(this.searchInput);
        ArchiveListView contentList = new ArchiveListView(context);
        assignId(contentList);
        RelativeLayout.LayoutParams contentListParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The list sits below the search bar; emptyLayout uses the same rule and margins
        // so the two fill the same area.
        contentListParams.addRule(RelativeLayout.BELOW, searchLayout.getId());
        // The bottom margin of 4 keeps the last row just clear of the card's rounded bottom edge.
        contentListParams.setMargins(0, 0, 0, this.toPx(4.0f));
        contentList.setLayoutParams(contentListParams);
        this.contentList = contentList;
        TextView emptyText = new TextView(context);
        assignId(emptyText);
        RelativeLayout.LayoutParams emptyTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the empty message inside its overlay.
        emptyTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyText.setLayoutParams(emptyTextParams);
        // Gravity.CENTER also centres any wrapped lines within the text view itself.
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextColor(Color.parseColor("#FF999999"));
        emptyText.setTextSize(14.0f);
        this.emptyText = emptyText;
        RelativeLayout emptyLayout = new RelativeLayout(context);
        assignId(emptyLayout);
        RelativeLayout.LayoutParams emptyLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyLayoutParams.addRule(RelativeLayout.BELOW, searchLayout.getId());
        emptyLayoutParams.setMargins(0, 0, 0, this.toPx(4.0f));
        emptyLayout.setLayoutParams(emptyLayoutParams);
        emptyLayout.addView(this.emptyText);
        this.emptyLayout = emptyLayout;
        // This reuses the card the base class already created instead of making a new container.
        RelativeLayout cardLayout = this.card;
        // Square content area: screen width minus horizontal margins
        int contentSize = Checks.screenWidth() - this.toPx(32.0f);
        // The width and height are equal. For example, on a 1080 px wide screen where toPx(32) is
        // 96, the card is 984 by 984 px.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(contentSize, contentSize);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The 16 dp top and bottom margins keep the square off the root's edges.
        contentParams.setMargins(0, this.toPx(16.0f), 0, this.toPx(16.0f));
        GradientDrawable rootBackground = new GradientDrawable();
        rootBackground.setShape(GradientDrawable.RECTANGLE);
        rootBackground.setColor(Color.parseColor("#FFFFFFFF"));
        // The float variant keeps a fractional pixel value for the corner radius.
        float cardRadius = this.toPxFloat(4.0f);
        rootBackground.setCornerRadii(new float[]{cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius});
        cardLayout.setBackground(rootBackground);
        cardLayout.setLayoutParams(contentParams);
        this.contentLayout = cardLayout;
        // The card goes into root first and its children are added after it. emptyLayout comes
        // last, so it is the topmost layer.
        this.root.addView(this.contentLayout);
        this.contentLayout.addView(headerLayout);
        this.contentLayout.addView(searchLayout);
        this.contentLayout.addView(this.contentList);
        this.contentLayout.addView(this.emptyLayout);
    }

    @Override
    public final RelativeLayout getContentCard() {
        return this.contentLayout;
    }
}
