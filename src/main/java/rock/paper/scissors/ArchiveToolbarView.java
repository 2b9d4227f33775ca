/*
 * Constructs every view of the panel in code inside the card inherited from the base view, and
 * exposes the parts callers fill or listen to as public final fields. Each child is created,
 * passed through applyStyle, then given RelativeLayout params whose END_OF and BELOW rules name a
 * sibling by the id read at that moment, so every anchor must have its id before the rule that
 * names it. The header and search box are filled first. The card is then sized from the screen
 * width and added to root before its five blocks are attached. getContentCard returns that same
 * card.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

/**
 * Builds the player-mod panel in code: a square card holding a header, a search box, the category
 * tabs beneath it, and the mod list and an empty-state area that both fill the rest below the tabs.
 */
public final class ArchiveToolbarView extends BaseContentView {
   /**
    * Refers to the inherited card once the constructor has sized and styled it; getContentCard
    * returns it.
    */
   public final RelativeLayout contentCard;
   public final ImageView backButton;
   /**
    * Only size and colour are set here; the title's text is not.
    */
   public final TextView title;
   public final LinearLayout tutorialLayout;
   public final TextView manageButton;
   public final EditText searchInput;
   public final ArchiveListView categoryList;
   public final ArchiveListView modList;
   /**
    * Its text is left empty here; only colour, size and centring are set.
    */
   public final TextView emptyText;
   public final RelativeLayout emptyContainer;

   public ArchiveToolbarView(final ViewContext context) {
      super(context);
      Checks.checkNotNullParameter(context, "context");
      ImageView backView = new ImageView(context);
      applyStyle(backView);
      Drawable backIcon = DrawableLoader.load(context, R.mipmap.icon_back);
      backView.setImageDrawable(backIcon);
      // The pixel value from dp(24) is used for both width and height, giving a square icon.
      int backSize = dp(24.0F);
      RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
      backParams.addRule(RelativeLayout.CENTER_VERTICAL);
      backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
      backParams.setMarginStart(dp(16.0F));
      backView.setLayoutParams(backParams);
      this.backButton = backView;
      TextView titleView = new TextView(context);
      applyStyle(titleView);
      RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
      // addRule stores the id number read now, so the back button must already have its id when
      // this runs; a later id change would not move the title.
      titleParams.addRule(RelativeLayout.END_OF, this.backButton.getId());
      titleParams.setMarginStart(dp(8.0F));
      titleView.setLayoutParams(titleParams);
      titleView.setTextSize(16.0F);
      titleView.setTextColor(Color.parseColor("#FF333333"));
      this.title = titleView;
      LinearLayout tutorialView = new LinearLayout(context);
      applyStyle(tutorialView);
      // Hidden at first; code elsewhere is expected to show it when needed.
      tutorialView.setVisibility(View.GONE);
      RelativeLayout.LayoutParams tutorialParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      tutorialParams.addRule(RelativeLayout.CENTER_VERTICAL);
      // Follows the title's end edge, so a longer title pushes this row further right.
      tutorialParams.addRule(RelativeLayout.END_OF, this.title.getId());
      tutorialParams.setMarginStart(dp(8.0F));
      tutorialView.setLayoutParams(tutorialParams);
      tutorialView.setOrientation(LinearLayout.HORIZONTAL);
      tutorialView.setGravity(Gravity.CENTER_VERTICAL);
      ImageView tutorialIcon = new ImageView(context);
      applyStyle(tutorialIcon);
      tutorialIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_tutorial));
      int tutorialIconSize = dp(12.0F);
      // A 12dp square icon; it takes LinearLayout params because its parent is the horizontal
      // tutorial row.
      LinearLayout.LayoutParams tutorialIconParams = new LinearLayout.LayoutParams(tutorialIconSize, tutorialIconSize);
      tutorialIcon.setLayoutParams(tutorialIconParams);
      TextView tutorialText = new TextView(context);
      applyStyle(tutorialText);
      RelativeLayout.LayoutParams tutorialTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      tutorialTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
      tutorialTextParams.addRule(RelativeLayout.END_OF, this.title.getId());
      tutorialTextParams.setMarginStart(dp(2.0F));
      tutorialText.setLayoutParams(tutorialTextParams);
      tutorialText.setTextSize(12.0F);
      tutorialText.setTextColor(Color.parseColor("#FF666666"));
      tutorialText.setText("教程");
      tutorialView.addView(tutorialIcon);
      tutorialView.addView(tutorialText);
      this.tutorialLayout = tutorialView;
      TextView manageView = new TextView(context);
      applyStyle(manageView);
      // A fixed 72 by 28dp button sits at the header's end, 16dp in from the edge, opposite the
      // back button.
      RelativeLayout.LayoutParams manageParams = new RelativeLayout.LayoutParams(dp(72.0F), dp(28.0F));
      manageParams.addRule(RelativeLayout.CENTER_VERTICAL);
      manageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
      manageParams.setMarginEnd(dp(16.0F));
      manageView.setLayoutParams(manageParams);
      GradientDrawable manageBackground = new GradientDrawable();
      manageBackground.setShape(GradientDrawable.RECTANGLE);
      manageBackground.setColor(Color.parseColor("#FFFFFFFF"));
      // The radius stays a float for setCornerRadii, while setStroke takes a whole-pixel int
      // width, so the two values are converted separately.
      float manageRadius = Checks.dpToFloat(context, 20.0F);
      manageBackground.setStroke(Checks.dpToPx(context, 1.0F), Color.parseColor("#FFEEEEEE"));
      // The eight values are the x and y radii for the top-left, top-right, bottom-right and
      // bottom-left corners, all equal here.
      manageBackground.setCornerRadii(new float[]{manageRadius, manageRadius, manageRadius, manageRadius, manageRadius, manageRadius, manageRadius, manageRadius});
      manageView.setBackground(manageBackground);
      manageView.setGravity(Gravity.CENTER);
      manageView.setTextColor(Color.parseColor("#FF666666"));
      manageView.setTextSize(12.0F);
      manageView.setText("管理模组");
      this.manageButton = manageView;
      RelativeLayout header = new RelativeLayout(context);
      applyStyle(header);
      RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52.0F));
      headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      header.setLayoutParams(headerParams);
      // RelativeLayout rules resolve only against siblings, which is why all four header items
      // share this parent; their placement comes from the rules, not from the order they are
      // added.
      header.addView(this.backButton);
      header.addView(this.title);
      header.addView(this.tutorialLayout);
      header.addView(manageView);
      ImageView searchIcon = new ImageView(context);
      applyStyle(searchIcon);
      RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(dp(14.0F), dp(14.0F));
      searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
      searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
      searchIconParams.setMargins(dp(16.0F), 0, dp(8.0F), 0);
      searchIcon.setLayoutParams(searchIconParams);
      Drawable searchDrawable = DrawableLoader.load(context, R.mipmap.icon_search);
      searchIcon.setImageDrawable(searchDrawable);
      EditText searchText = new EditText(context);
      applyStyle(searchText);
      // With MATCH_PARENT width and END_OF the icon, the field runs from the icon's end to the
      // box's end rather than covering the icon.
      RelativeLayout.LayoutParams searchTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      searchTextParams.addRule(RelativeLayout.END_OF, searchIcon.getId());
      searchTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
      searchText.setLayoutParams(searchTextParams);
      // Dropping the default padding here, and the default background below, lets the text fit the
      // 32dp box without the stock underline.
      searchText.setPadding(0, 0, 0, 0);
      // Keeps the text on one line next to the icon.
      searchText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
      searchText.setBackground(null);
      searchText.setTextSize(14.0F);
      searchText.setHint("搜索存档名称");
      searchText.setHintTextColor(Color.parseColor("#FFCCCCCC"));
      // A single-line EditText sends the IME action on Enter instead of inserting a newline.
      searchText.setSingleLine(true);
      searchText.setMaxLines(1);
      // The keyboard shows a search key, and the flags already set are kept.
      searchText.setImeOptions(searchText.getImeOptions() | EditorInfo.IME_ACTION_SEARCH);
      this.searchInput = searchText;
      RelativeLayout searchBox = new RelativeLayout(context);
      applyStyle(searchBox);
      RelativeLayout.LayoutParams searchBoxParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32.0F));
      searchBoxParams.addRule(RelativeLayout.ALIGN_PARENT_START);
      // Sits under the 52dp header row; header's id is read now, so it must be set before this
      // line.
      searchBoxParams.addRule(RelativeLayout.BELOW, header.getId());
      searchBoxParams.setMargins(dp(16.0F), 0, dp(16.0F), 0);
      searchBox.setLayoutParams(searchBoxParams);
      GradientDrawable searchBackground = new GradientDrawable();
      searchBackground.setShape(GradientDrawable.RECTANGLE);
      searchBackground.setColor(Color.parseColor("#FFF5F5F5"));
      // These radii are 40 pixels as written, not passed through dp like the other radii, so their
      // look changes with screen density; at 2x, for example, the box is 64px tall.
      searchBackground.setCornerRadii(new float[]{40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F});
      searchBox.setBackground(searchBackground);
      searchBox.addView(searchIcon);
      searchBox.addView(this.searchInput);
      ArchiveListView categoryListView = new ArchiveListView(context);
      applyStyle(categoryListView);
      // A fixed 40dp strip for the category tabs, inset 8dp on each side, below the search box.
      RelativeLayout.LayoutParams categoryListParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40.0F));
      categoryListParams.addRule(RelativeLayout.BELOW, searchBox.getId());
      categoryListParams.setMargins(dp(8.0F), 0, dp(8.0F), 0);
      categoryListView.setLayoutParams(categoryListParams);
      this.categoryList = categoryListView;
      ArchiveListView modListView = new ArchiveListView(context);
      applyStyle(modListView);
      RelativeLayout.LayoutParams modListParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      // The mod list and the empty container are both anchored below categoryList and fill the
      // space, so they overlap; callers should show one at a time.
      modListParams.addRule(RelativeLayout.BELOW, this.categoryList.getId());
      // The 4dp bottom margin keeps the last list row off the card's bottom edge.
      modListParams.setMargins(0, 0, 0, dp(4.0F));
      modListView.setLayoutParams(modListParams);
      this.modList = modListView;
      TextView emptyTextView = new TextView(context);
      applyStyle(emptyTextView);
      RelativeLayout.LayoutParams emptyTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Centring is relative to emptyLayout, so the message sits in the middle of the area below
      // the tabs, not in the middle of the whole card.
      emptyTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      emptyTextView.setLayoutParams(emptyTextParams);
      emptyTextView.setTextColor(Color.parseColor("#FF999999"));
      emptyTextView.setTextSize(14.0F);
      this.emptyText = emptyTextView;
      RelativeLayout emptyLayout = new RelativeLayout(context);
      applyStyle(emptyLayout);
      RelativeLayout.LayoutParams emptyLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      emptyLayoutParams.addRule(RelativeLayout.BELOW, this.categoryList.getId());
      emptyLayout.setLayoutParams(emptyLayoutParams);
      emptyLayout.addView(this.emptyText);
      this.emptyContainer = emptyLayout;
      RelativeLayout cardLayout = this.card;
      // square card spanning the screen width minus a 16dp inset on each side
      int cardSize = Checks.screenWidth() - dp(32.0F);
      // If screenWidth reports 1080 pixels at 3x density, dp(32) is 96 and the card is 984 by 984
      // pixels.
      RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(cardSize, cardSize);
      cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      // CENTER_IN_PARENT centres the card in root, and the margins keep 16dp clear above and below
      // it.
      cardParams.setMargins(0, dp(16.0F), 0, dp(16.0F));
      GradientDrawable cardBackground = new GradientDrawable();
      cardBackground.setShape(GradientDrawable.RECTANGLE);
      cardBackground.setColor(Color.parseColor("#FFFFFFFF"));
      float cardRadius = dpFloat(4.0F);
      cardBackground.setCornerRadii(new float[]{cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius});
      cardLayout.setBackground(cardBackground);
      cardLayout.setLayoutParams(cardParams);
      this.contentCard = cardLayout;
      // The card joins root before its children are added; the five blocks are then attached top
      // to bottom, and emptyContainer, added last, draws above modList where the two overlap.
      this.root.addView(this.contentCard);
      this.contentCard.addView(header);
      this.contentCard.addView(searchBox);
      this.contentCard.addView(this.categoryList);
      this.contentCard.addView(this.modList);
      this.contentCard.addView(this.emptyContainer);
   }

   /**
    * Returns the card this constructor built, the same object as the inherited card.
    */
   @Override
   public final RelativeLayout getContentCard() {
      return this.contentCard;
   }
}
