package rock.paper.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.ProgressBar;

/**
 * Draws a text label over a horizontal progress bar, rendered into an offscreen bitmap so the part
 * over the filled bar can be masked out.
 */
public final class TextProgressBar extends ProgressBar {

    public final PaintHolder textPaintHolder;
    public final PaintHolder textMaskPaintHolder;
    public String text;
    public int textColor;
    public float textSize;
    public Bitmap bitmap;
    public Canvas textCanvas;
    public final RectF progressRect;

    private Paint getTextMaskPaint() {
        return (Paint)this.textMaskPaintHolder.createPaint();
    }

    private Paint getTextPaint() {
        return (Paint)this.textPaintHolder.createPaint();
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String value) {
        // Null text is rejected here because onDraw passes it straight to drawText.
        Checks.checkNotNullParameter(value, "value");
        this.text = value;
        this.postInvalidate();
    }

    public final int getTextColor() {
        return this.getTextPaint().getColor();
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        this.getTextPaint().setColor(this.textColor);
    }

    public final float getTextSize() {
        return this.getTextPaint().getTextSize();
    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
        this.getTextPaint().setTextSize(this.textSize);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Checks.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        this.progressRect.left = 0.0F;
        this.progressRect.top = 0.0F;
        // Fill width in pixels scales progress to the view width: progress 30 of max 100 on a 200
        // px view gives 60. Multiplying first, in long so byte counts don't overflow, keeps integer
        // precision.
        this.progressRect.right = (float)((long)this.getProgress() * this.getWidth()) / (float)this.getMax();
        this.progressRect.bottom = (float)this.getHeight();
        Canvas theCanvas = this.textCanvas;
        if(theCanvas != null) {
            // The bitmap persists between frames, so it is cleared before each redraw, or old text
            // would remain.
            theCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Centres the text vertically: top is negative, so for a 40 px canvas with top -11 and
            // bottom 3 the baseline is (40 - 3 + 11) / 2 = 24.
            int baseline = (theCanvas.getHeight() - this.getTextPaint().getFontMetricsInt().bottom - this.getTextPaint().getFontMetricsInt().top) / 2;
            // The x value is the horizontal centre, so the text is centred only if the text paint
            // uses centre alignment.
            theCanvas.drawText(this.text, (float)(theCanvas.getWidth() / 2), (float)baseline, this.getTextPaint());
            // the mask paint erases the text over the filled part of the bar
            theCanvas.drawRect(this.progressRect, this.getTextMaskPaint());
        }

        // Before the first layout there is no bitmap and nothing but the bar is drawn.
        if(this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
        }

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new bitmap sized to the view is allocated on every layout pass, and the text canvas is
        // rebuilt to draw into it. A view with no area yet keeps no bitmap (and draws no text).
        if (this.getWidth() <= 0 || this.getHeight() <= 0) {
            this.bitmap = null;
            this.textCanvas = null;
            return;
        }
        this.bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap newBitmap = this.bitmap;
        if(newBitmap != null) {
            this.textCanvas = new Canvas(newBitmap);
        }

    }

    public TextProgressBar(Context context) {
        super(context, null, android.R.style.Widget_DeviceDefault_ProgressBar_Horizontal);
        this.progressRect = new RectF();
        this.textPaintHolder = new PaintHolder(ServiceFactory.PAINT_DEFAULT);
        this.textMaskPaintHolder = new PaintHolder(ServiceFactory.PAINT_SRC_IN);
        this.text = "";
        this.textColor = Color.WHITE;
        this.textSize = 11.0F;
        this.getTextPaint().setColor(this.textColor);
        this.getTextPaint().setTextSize(this.textSize);
    }
}
