package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

/**
 * Builds the archive page as a fixed square card centred in the root view, holding a header, a
 * search bar, and a list with an empty-state overlay in the same area.
 */
public final class ArchivePageLayout extends BaseContentView {
    public final RelativeLayout contentLayout;
    public final ImageView backIcon;
    public final TextView titleView;
    public final TextView saveButton;
    public final EditText searchInput;
    public final ArchiveListView contentList;
    public final TextView emptyText;
    public final RelativeLayout emptyLayout;

    public ArchivePageLayout(ViewContext context) {
        super(context);
        ImageView backIcon = new ImageView(context);
        assignId(backIcon);
        backIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_back));
        int backSize = this.toPx(24.0f);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        // Rule 15 centres vertically and 20 aligns to the parent start, so the icon follows layout
        // direction in right-to-left locales.
        backParams.addRule(15);
        backParams.addRule(20);
        backParams.setMarginStart(this.toPx(16.0f));
        backIcon.setLayoutParams(backParams);
        this.backIcon = backIcon;
        TextView titleView = new TextView(context);
        assignId(titleView);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(15);
        // Rule 17 places the title at the end of the back icon, so the icon's id must be assigned
        // before this rule is added.
        titleParams.addRule(17, this.backIcon.getId());
        titleParams.setMarginStart(this.toPx(8.0f));
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(16.0f);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        this.titleView = titleView;
        TextView saveButton = new TextView(context);
        assignId(saveButton);
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(this.toPx(72.0f), this.toPx(28.0f));
        saveParams.addRule(15);
        // Rule 21 pins the button to the parent end, the mirror of the back icon's start
        // alignment.
        saveParams.addRule(21);
        saveParams.setMarginEnd(this.toPx(16.0f));
        saveButton.setLayoutParams(saveParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(Color.parseColor("#FFFFFFFF"));
        // The corner radius goes through Checks.dp while other sizes use toPx, so changing one
        // conversion does not change the other.
        float cornerRadius = Checks.dp(context, 20.0f);
        gradientDrawable.setStroke(Checks.dpStroke(context, 1.0f), Color.parseColor("#FFEEEEEE"));
        // The eight values are x/y radius pairs for the four corners, so all corners get the same
        // rounding.
        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        saveButton.setBackground(gradientDrawable);
        // Gravity 17 centres the label both ways inside the fixed 72 by 28 dp box.
        saveButton.setGravity(17);
        saveButton.setTextColor(Color.parseColor("#FF666666"));
        saveButton.setTextSize(12.0f);
        saveButton.setText("\u4fdd\u5b58\u5b58\u6863");
        this.saveButton = saveButton;
        RelativeLayout headerLayout = new RelativeLayout(context);
        assignId(headerLayout);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(-1, this.toPx(52.0f));
        // Rule 10 keeps the header at the top; the search bar and list are chained below it by id.
        headerParams.addRule(10);
        headerLayout.setLayoutParams(headerParams);
        headerLayout.addView(this.backIcon);
        headerLayout.addView(this.titleView);
        headerLayout.addView(this.saveButton);
        ImageView searchIcon = new ImageView(context);
        assignId(searchIcon);
        RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(this.toPx(14.0f), this.toPx(14.0f));
        searchIconParams.addRule(20);
        searchIconParams.addRule(15);
        searchIconParams.setMargins(this.toPx(16.0f), 0, this.toPx(8.0f), 0);
        searchIcon.setLayoutParams(searchIconParams);
        searchIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_search));
        EditText searchInput = new EditText(context);
        assignId(searchInput);
        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(-1, -1);
        // The input sits at the end of the search icon and fills the rest of the bar, so the icon
        // must be added to searchLayout as well.
        inputParams.addRule(17, searchIcon.getId());
        inputParams.addRule(15);
        searchInput.setLayoutParams(inputParams);
        searchInput.setPadding(0, 0, 0, 0);
        // 8388627 is start plus vertical centre, keeping typed text level with the icon.
        searchInput.setGravity(8388627);
        // Removing the default background drops its underline and padding, so the rounded grey bar
        // shows through.
        searchInput.setBackground(null);
        searchInput.setTextSize(14.0f);
        searchInput.setHint("\u641c\u7d22\u5b58\u6863\u540d\u79f0");
        searchInput.setHintTextColor(Color.parseColor("#FFCCCCCC"));
        searchInput.setMaxLines(1);
        // IME option 3 shows a search action on the keyboard instead of enter.
        searchInput.setImeOptions(3);
        this.searchInput = searchInput;
        RelativeLayout searchLayout = new RelativeLayout(context);
        assignId(searchLayout);
        RelativeLayout.LayoutParams searchLayoutParams = new RelativeLayout.LayoutParams(-1, this.toPx(32.0f));
        searchLayoutParams.addRule(20);
        searchLayoutParams.addRule(3, headerLayout.getId());
        searchLayoutParams.setMargins(this.toPx(16.0f), 0, this.toPx(16.0f), 0);
        searchLayout.setLayoutParams(searchLayoutParams);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(0);
        gradientDrawable2.setColor(Color.parseColor("#FFF5F5F5"));
        // These radii are raw pixels, not dp, so the rounding changes with screen density.
        gradientDrawable2.setCornerRadii(new float[]{40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f});
        searchLayout.setBackground(gradientDrawable2);
        searchLayout.addView(searchIcon);
        searchLayout.addView(this.searchInput);
        ArchiveListView contentList = new ArchiveListView(context);
        assignId(contentList);
        RelativeLayout.LayoutParams contentListParams = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 3 places the list below the search bar; emptyLayout uses the same rule and margins
        // so the two fill the same area.
        contentListParams.addRule(3, searchLayout.getId());
        contentListParams.setMargins(0, 0, 0, this.toPx(4.0f));
        contentList.setLayoutParams(contentListParams);
        this.contentList = contentList;
        TextView emptyText = new TextView(context);
        assignId(emptyText);
        RelativeLayout.LayoutParams emptyTextParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 centres the empty message inside its overlay.
        emptyTextParams.addRule(13);
        emptyText.setLayoutParams(emptyTextParams);
        emptyText.setGravity(17);
        emptyText.setTextColor(Color.parseColor("#FF999999"));
        emptyText.setTextSize(14.0f);
        this.emptyText = emptyText;
        RelativeLayout emptyLayout = new RelativeLayout(context);
        assignId(emptyLayout);
        RelativeLayout.LayoutParams emptyLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        emptyLayoutParams.addRule(3, searchLayout.getId());
        emptyLayoutParams.setMargins(0, 0, 0, this.toPx(4.0f));
        emptyLayout.setLayoutParams(emptyLayoutParams);
        emptyLayout.addView(this.emptyText);
        this.emptyLayout = emptyLayout;
        RelativeLayout relativeLayout = this.card;
        // Square content area: screen width minus horizontal margins
        int contentSize = Checks.screenWidth() - this.toPx(32.0f);
        // Example: a 1080 px wide screen at density 3 gives 1080 - 96 = 984 px for both width and
        // height.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(contentSize, contentSize);
        contentParams.addRule(13);
        contentParams.setMargins(0, this.toPx(16.0f), 0, this.toPx(16.0f));
        GradientDrawable rootBackground = new GradientDrawable();
        rootBackground.setShape(0);
        rootBackground.setColor(Color.parseColor("#FFFFFFFF"));
        float cornerRadius2 = this.toPxFloat(4.0f);
        rootBackground.setCornerRadii(new float[]{cornerRadius2, cornerRadius2, cornerRadius2, cornerRadius2, cornerRadius2, cornerRadius2, cornerRadius2, cornerRadius2});
        relativeLayout.setBackground(rootBackground);
        relativeLayout.setLayoutParams(contentParams);
        this.contentLayout = relativeLayout;
        // contentLayout must be attached to rootView before its children are added; emptyLayout is
        // added last so it draws above the list.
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
