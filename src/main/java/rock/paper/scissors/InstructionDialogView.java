package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

public final class InstructionDialogView extends BaseContentView {

    public final ImageView backIcon;

    public final TextView titleView;

    public final WebView webView;

    public final RelativeLayout contentCard;

    /**
     * Builds a card holding a 52dp title bar (back icon plus title) above a WebView, sized to a
     * square of screen width minus 32dp.
     */
    public InstructionDialogView(ViewContext viewContext) {
        super(viewContext);
        Checks.checkNotNull(viewContext, "context");
        ImageView imageView = new ImageView(viewContext);
        assignViewId(imageView);
        Drawable drawable = DrawableLoader.load(viewContext, R.mipmap.icon_back);
        imageView.setImageDrawable(drawable);
        int px = dpToPx(24.0f);
        // The back icon is a fixed 24dp square pinned to the start edge and vertically centred.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(px, px);
        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_VERTICAL);
        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_START);
        ((RelativeLayout.LayoutParams) layoutParams).setMarginStart(dpToPx(16f));
        imageView.setLayoutParams(layoutParams);
        backIcon = imageView;
        TextView textView = new TextView(viewContext);
        assignViewId(textView);
        ViewGroup.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) layoutParams2).addRule(RelativeLayout.CENTER_VERTICAL);
        ((RelativeLayout.LayoutParams) layoutParams2).addRule(RelativeLayout.END_OF, backIcon.getId());
        ((RelativeLayout.LayoutParams) layoutParams2).setMarginStart(dpToPx(8f));
        textView.setLayoutParams(layoutParams2);
        textView.setTextSize(16f);
        textView.setTextColor(Color.parseColor("#FF333333"));
        titleView = textView;
        RelativeLayout titleLayout = new RelativeLayout(viewContext);
        assignViewId(titleLayout);
        ViewGroup.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(52f));
        ((RelativeLayout.LayoutParams) layoutParams3).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleLayout.setLayoutParams(layoutParams3);
        titleLayout.addView(backIcon);
        titleLayout.addView(titleView);
        // The WebView is built on hostContext rather than on the wrapping ViewContext.
        WebView webView = new WebView(viewContext.hostContext);
        assignViewId(webView);
        ViewGroup.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ((RelativeLayout.LayoutParams) layoutParams4).addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout.LayoutParams) layoutParams4).addRule(RelativeLayout.BELOW, titleLayout.getId());
        ((RelativeLayout.LayoutParams) layoutParams4).setMargins(0, 0, 0, dpToPx(4f));
        webView.setLayoutParams(layoutParams4);
        // JavaScript is turned on for every page this view loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ShareBlockingWebViewClient());
        this.webView = webView;
        RelativeLayout relativeLayout = this.card;
        // A 360dp-wide screen gives a 328dp square card, leaving 16dp on each side.
        int cardSize = Checks.screenWidth() - dpToPx(32f);
        ViewGroup.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(cardSize, cardSize);
        ((RelativeLayout.LayoutParams) layoutParams5).addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout.LayoutParams) layoutParams5).setMargins(0, dpToPx(16f), 0, dpToPx(16f));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor("#FFFFFFFF"));
        float radius2 = dpToPxFloat(4f);
        // Eight values, one x/y radius pair per corner, so all four corners round by 4dp.
        gradientDrawable.setCornerRadii(new float[]{radius2, radius2, radius2, radius2, radius2, radius2, radius2, radius2});

        relativeLayout.setBackground(gradientDrawable);
        relativeLayout.setLayoutParams(layoutParams5);
        // The card is the base class's contentLayout, restyled here rather than a new layout.
        this.contentCard = relativeLayout;
        // The card joins the root before its children are added; both children are placed by the
        // rules set above.
        this.root.addView(this.contentCard);
        relativeLayout.addView(titleLayout);
        relativeLayout.addView(webView);
    }

    @Override
    public final RelativeLayout getContentCard() {
        return this.contentCard;
    }
}
