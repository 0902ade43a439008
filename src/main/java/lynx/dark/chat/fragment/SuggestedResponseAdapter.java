/*
 * Feeds a RecyclerView of suggested reply bubbles. setItems formats text items with emoji and
 * stores the list reversed. computeExtraPadding or findIndexForWidth then measures the items with
 * a TextPaint to fit them to a width. onCreateViewHolder and onBindViewHolder apply that padding,
 * the colors and a one-time slide-in animation. Clicks and touches pass through small listener
 * classes to the SuggestedResponseListener given to setListener. That listener must be set before
 * any interaction, because those classes read it directly.
 */
package lynx.dark.chat.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kik.android.chat.MessageFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kik.core.model.SuggestedResponse;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.emoji.EmojiProvider;
import lynx.dark.util.ViewUtils;

@TargetApi(value=11)
public final class SuggestedResponseAdapter extends RecyclerView.Adapter<SuggestedResponseViewHolder>
{
  private final double defaultAlpha = 153.0D;
  /**
   * Swatch color for items whose type is not TEXT.
   */
  private final int unsupportedColor = KikApplication.getColorValue(R.color.unsupported_response_grey);
  /**
   * Lower bound for a text item's padding after extraPadding is taken off; also the base width of
   * a non-text item in measureItemWidth.
   */
  private final int minPadding = KikApplication.dipToPixels(10);
  /**
   * Upper bound on each side's padding in onCreateViewHolder.
   */
  private final int maxPadding = KikApplication.dipToPixels(20);
  /**
   * Cap on the padding of narrow bubbles in onBindViewHolder; it can exceed maxPadding when
   * extraPadding is positive.
   */
  private final int paddingCap = KikApplication.dipToPixels(26);
  private final int baseInset = KikApplication.dipToPixels(13);
  private final int bubblePadding = KikApplication.dipToPixels(6);
  private final int textSize = KikApplication.dipToPixels(16);
  private final int gap = KikApplication.dipToPixels(10);
  private final int minBubbleWidth = KikApplication.dipToPixels(48);
  private final int itemSpacing = KikApplication.dipToPixels(9);
  /**
   * Inset added on each side of the measured text: 13dp plus 6dp, so 19dp.
   */
  private final int totalInset = this.baseInset + this.bubblePadding;
  private final long animDuration = 100L;
  /**
   * Positions already slid in since the last setItems, so each position animates at most once per
   * list.
   */
  private List<Integer> animatedPositions;
  /**
   * Delay before each slide-in: 0 until enableEntryAnimation sets it to 250ms.
   */
  private long animStartDelay;
  /**
   * Positions below this are shown without animation; set by computeExtraPadding.
   */
  private int animStartPosition;
  /**
   * Per-side padding change for text bubbles, in pixels, from computeExtraPadding: positive
   * shrinks, negative widens.
   */
  private int extraPadding;
  List<SuggestedResponse> items;
  SuggestedResponseListener listener;
  private int selectedColor;
  private int textColor;
  /**
   * Starting X offset of the slide-in, taken from the parent's width.
   */
  private int translationOffset;
  
  public SuggestedResponseAdapter()
  {
    this.selectedColor = KikApplication.getColorValue(R.color.kik_green);
    // 0 means the layout's own text color is kept.
    this.textColor = 0;
    this.extraPadding = 0;
    this.translationOffset = 0;
    this.animStartPosition = 0;
    this.animStartDelay = 0L;
    this.items = new ArrayList();
    this.animatedPositions = new ArrayList();
  }
  
  public final int getItemCount()
  {
    return this.items.size();
  }
  
  public final int getItemViewType(int position)
  {
    // The view type is the response type's numeric value, decoded again with fromValue in
    // onCreateViewHolder.
    return this.items.get(position).getType().getValue();
  }
  
  public final SuggestedResponseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Set from the first holder created with a positive parent width. A parent that is not yet
    // laid out gives 0, so the next holder tries again.
    if (this.translationOffset <= 0) {
      this.translationOffset = parent.getWidth();
    }
    SuggestedResponseViewHolder holder;
    // Every type other than TEXT uses the unsupported layout.
    switch (SuggestedResponse.ResponseType.fromValue(viewType))
    {
    case TEXT: 
    {
      View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_suggested_response_text_item, parent, false);
      TextView textView = (TextView)layout.findViewById(R.id.text_body);
      View swatch = layout.findViewById(R.id.color_swatch);
      ((GradientDrawable)swatch.getBackground()).setColor(this.selectedColor);
      // The swatch starts at 153 of 255 alpha; SuggestedResponseTextClickListener animates it to
      // full on click.
      swatch.getBackground().setAlpha(153);
      int i = textView.getPaddingLeft();
      int j = textView.getPaddingRight();
      int k;
      int m;
      // If taking extraPadding off keeps the left padding at or above minPadding, it is subtracted
      // from both sides; otherwise it is added. E.g. left padding 20px, minPadding 15px and
      // extraPadding 8px: 12 is below 15, so both sides grow to 28px before the maxPadding cap. A
      // negative extraPadding always takes the first branch when the left padding is at least
      // minPadding, and so widens.
      if (textView.getPaddingLeft() - this.extraPadding >= this.minPadding)
      {
        k = i - this.extraPadding;
        m = j - this.extraPadding;
      }
      else
      {
        k = this.extraPadding + i;
        m = this.extraPadding + j;
      }
      // Each side is capped at maxPadding; top and bottom padding are kept.
      textView.setPadding(Math.min(k, this.maxPadding), textView.getPaddingTop(), Math.min(m, this.maxPadding), textView.getPaddingBottom());
      if (this.textColor != 0) {
        textView.setTextColor(this.textColor);
      }
      // The swatch passed here is the view whose background the click animation fades.
      layout.setOnClickListener(new SuggestedResponseTextClickListener(this, swatch, textView));
      holder = new SuggestedTextViewHolder(layout);
      break;
    }
    default: 
    {
      View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_suggested_response_unsupported_item, parent, false);
      View swatch = layout.findViewById(R.id.color_swatch);
      ((GradientDrawable)swatch.getBackground()).setColor(this.unsupportedColor);
      holder = new SuggestedUnsupportedViewHolder(layout);
      break;
    }
    }
    return holder;
  }
  
  public final void onBindViewHolder(SuggestedResponseViewHolder holder, int position)
  {
    // Skips positions past the end of the current list and holders without a view.
    if ((position >= getItemCount()) || (holder == null) || (holder.itemView == null)) {
      return;
    }
    View itemView = holder.itemView;
    // A new touch listener is made on every bind, carrying the bound position.
    itemView.setOnTouchListener(new SuggestedResponseTouchListener(this, position));
    // Only position 0 gets the itemSpacing right margin.
    if (position == 0) {
      ViewUtils.marginsOf(itemView).setRight(this.itemSpacing);
    }
    if ((holder instanceof SuggestedTextViewHolder))
    {
      SuggestedTextViewHolder textHolder = (SuggestedTextViewHolder)holder;
      textHolder.text = this.items.get(position).getText();
      textHolder.textView.setText(textHolder.text);
      TextView textView = textHolder.textView;
      // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's natural width,
      // including its padding.
      textView.measure(0, 0);
      // Bubbles no wider than minBubbleWidth get maxPadding plus extraPadding on both sides,
      // capped at paddingCap.
      if (textView.getMeasuredWidth() <= this.minBubbleWidth)
      {
        int i = Math.min(this.maxPadding + this.extraPadding, this.paddingCap);
        int j = Math.min(this.maxPadding + this.extraPadding, this.paddingCap);
        int k = textView.getPaddingTop();
        int m = textView.getPaddingBottom();
        textView.setPadding(j, k, i, m);
      }
    }
    else if ((holder instanceof SuggestedUnsupportedViewHolder))
    {
      // Only non-text items get a click listener here; text items got theirs in
      // onCreateViewHolder.
      itemView.setOnClickListener(new SuggestedResponseItemClickListener(this, position));
    }
    // The view is moved to the start offset before the animator starts, so it stays off to the
    // side during the start delay instead of showing in place.
    if ((position >= this.animStartPosition) && (!this.animatedPositions.contains(position)))
    {
      this.animatedPositions.add(position);
      holder.itemView.setTranslationX(this.translationOffset);
      Animator animator = ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_X, this.translationOffset, 0.0F);
      animator.setStartDelay(this.animStartDelay);
      animator.start();
    }
  }
  
  // Spreads the width left over (or missing) among the items from the start position on as extra padding.
  public final void computeExtraPadding(int width, int startPosition)
  {
    int k = 0;
    this.extraPadding = 0;
    this.animStartPosition = startPosition;
    // Target width: the given width less totalInset and gap.
    int i = width - (this.totalInset + this.gap);
    TextPaint textPaint = new TextPaint();
    textPaint.setTextSize(this.textSize);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTypeface(Typeface.DEFAULT);
    int j = 0;
    // Sums the measured widths of items from the last one down to startPosition.
    int m = getItemCount() - 1;
    while (m >= startPosition)
    {
      j += measureItemWidth(textPaint, m);
      m -= 1;
    }
    // Overshooting i but not width gives a positive k, which shrinks the padding. Overshooting
    // width by less than gap gives a negative k, which widens it. Otherwise k stays 0.
    if ((j > i) && (j <= width)) {
      k = j - i;
    } else if ((j > width) && (j - width < this.gap)) {
      k = j - width - this.gap;
    }
    // The correction is split per item and per side, with integer division. E.g. target 270px,
    // width 300px and a sum of 285px: k is 15, and with 3 items extraPadding is 15/3/2 = 2.
    // startPosition must be below getItemCount(), or the divisor is 0.
    this.extraPadding = (k / (getItemCount() - startPosition) / 2);
  }
  
  /**
   * Only raises the start delay, so it affects slide-ins that start after this call.
   */
  public final void enableEntryAnimation()
  {
    this.animStartDelay = 250L;
  }
  
  public final int findIndexForWidth(int width)
  {
    // Resets extraPadding so views created after this call keep their layout padding.
    this.extraPadding = 0;
    TextPaint textPaint = new TextPaint();
    textPaint.setTextSize(this.textSize);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTypeface(Typeface.DEFAULT);
    // Sums widths from the last item back and returns the first index where the total reaches
    // width. Returns 0 if it never does, -1 for an empty list.
    int i = getItemCount();
    if (i > 0)
    {
      i -= 1;
      int k = 0;
      while (i >= 0)
      {
        k += measureItemWidth(textPaint, i);
        // E.g. items measuring 50, 60 and 70 with width 120: starting from the last item the total
        // is 70, then 130, so this returns index 1.
        if (k >= width) {
          return i;
        }
        i -= 1;
      }
      return 0;
    }
    return -1;
  }
  
  /**
   * Estimates a bubble's width without inflating a view. Text items take the text width plus
   * totalInset on both sides, floored at minBubbleWidth plus bubblePadding on both sides. Other
   * items count as minPadding plus both bubble paddings.
   */
  private int measureItemWidth(Paint paint, int position)
  {
    SuggestedResponse response = this.items.get(position);
    if (response.getType() == SuggestedResponse.ResponseType.TEXT)
    {
      CharSequence text = response.getText();
      // measureText is truncated to int before the insets are added.
      return Math.max((int)paint.measureText(text, 0, text.length()) + this.totalInset * 2, this.minBubbleWidth + this.bubblePadding * 2);
    }
    return this.minPadding + this.bubblePadding * 2;
  }
  
  /**
   * Returns this so the call can be chained.
   */
  public final SuggestedResponseAdapter setListener(SuggestedResponseListener listener)
  {
    this.listener = listener;
    return this;
  }
  
  /**
   * Clears the animated positions so the new items slide in again. Formatting and reversal only
   * happen when both context and emojiProvider are non-null; otherwise the list is stored in its
   * given order. The caller's list is changed in place and kept as the adapter's list. No change
   * notification is sent from here.
   */
  public final void setItems(List<SuggestedResponse> items, Context context, EmojiProvider emojiProvider)
  {
    this.animatedPositions.clear();
    if ((context != null) && (emojiProvider != null))
    {
      int i = 0;
      while (i < items.size())
      {
        SuggestedResponse response = items.get(i);
        if (response.getType() == SuggestedResponse.ResponseType.TEXT)
        {
          // Replaces each text item's text on the same object with MessageFormatter's result.
          response.setText(MessageFormatter.format(context, response.getText(), null, 21, false, emojiProvider));
          items.set(i, response);
        }
        i += 1;
      }
      // Reversed after formatting, so position 0 holds the caller's last item.
      Collections.reverse(items);
    }
    this.items = items;
  }
  
  /**
   * Read only when a holder is created, so the new color applies to views created after the call.
   */
  public final void setSelectedColor(int color)
  {
    this.selectedColor = color;
  }
  
  /**
   * Read only when a holder is created; 0 leaves the layout's color in place.
   */
  public final void setTextColor(int color)
  {
    this.textColor = color;
  }
  
  /**
   * Receives the item listeners' callbacks. onSuggestionClicked gets a text bubble's shown text
   * and view, onSuggestionSelected a non-text item's body, and onSuggestionTouched every touch
   * with its position; its return value becomes the touch listener's result.
   */
  public static abstract interface SuggestedResponseListener
  {
    void onSuggestionClicked(String text, View view);
    
    void onSuggestionSelected(String body);
    
    boolean onSuggestionTouched(MotionEvent event, int position);
  }
}
