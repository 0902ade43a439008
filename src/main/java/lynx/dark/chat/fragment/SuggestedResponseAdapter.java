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
import android.widget.FrameLayout;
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

/**
 * Horizontal suggestion chips. Text items get a tinted swatch and balanced padding; other types
 * render as a grey unsupported chip.
 */
@TargetApi(value=11)
public final class SuggestedResponseAdapter extends RecyclerView.Adapter<SuggestedResponseViewHolder>
{
  private final double defaultAlpha = 153.0D;
  private final int unsupportedColor = KikApplication.getColorValue(R.color.unsupported_response_grey);
  private final int minPadding = KikApplication.dipToPixels(10);
  private final int maxPadding = KikApplication.dipToPixels(20);
  private final int paddingCap = KikApplication.dipToPixels(26);
  private final int baseInset = KikApplication.dipToPixels(13);
  private final int bubblePadding = KikApplication.dipToPixels(6);
  private final int textSize = KikApplication.dipToPixels(16);
  private final int gap = KikApplication.dipToPixels(10);
  private final int minBubbleWidth = KikApplication.dipToPixels(48);
  private final int itemSpacing = KikApplication.dipToPixels(9);
  private final int totalInset = this.baseInset + this.bubblePadding;
  private final long animDuration = 100L;
  /**
   * Positions that have already slid in. setItems clears it so a new list animates again.
   */
  private List<Integer> animatedPositions;
  private long animStartDelay;
  private int animStartPosition;
  private int extraPadding;
  List<SuggestedResponse> items;
  SuggestedResponseListener listener;
  private int selectedColor;
  private int textColor;
  private int translationOffset;
  
  public SuggestedResponseAdapter()
  {
    this.selectedColor = KikApplication.getColorValue(R.color.kik_green);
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
  
  public final int getItemViewType(int paramInt)
  {
    return ((SuggestedResponse)this.items.get(paramInt)).getType().getValue();
  }
  
  public final SuggestedResponseViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // Set from the parent width the first time that width is positive. A zero width is retried on
    // the next create.
    if (this.translationOffset <= 0) {
      this.translationOffset = paramViewGroup.getWidth();
    }
    SuggestedResponseViewHolder localObject;
    switch (SuggestedResponse.ResponseType.fromValue(paramInt))
    {
    case TEXT: 
    {
      FrameLayout localFrameLayout = (FrameLayout)LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.layout_suggested_response_text_item, paramViewGroup, false);
      TextView localTextView = (TextView)localFrameLayout.findViewById(R.id.text_body);
      View localView = localFrameLayout.findViewById(R.id.color_swatch);
      ((GradientDrawable)localView.getBackground()).setColor(this.selectedColor);
      // 153 of 255 is about 60% opacity; a click raises it to full.
      localView.getBackground().setAlpha(153);
      int i = localTextView.getPaddingLeft();
      int j = localTextView.getPaddingRight();
      int k;
      int m;
      // A positive extraPadding shrinks each side, unless the left side would drop below
      // minPadding; then it is added instead. Each side is capped at maxPadding. E.g. 16dp with
      // extra 4 gives 12; with extra 8 it gives 24, capped to 20.
      if (localTextView.getPaddingLeft() - this.extraPadding >= this.minPadding)
      {
        k = i - this.extraPadding;
        m = j - this.extraPadding;
      }
      else
      {
        k = this.extraPadding + i;
        m = this.extraPadding + j;
      }
      localTextView.setPadding(Math.min(k, this.maxPadding), localTextView.getPaddingTop(), Math.min(m, this.maxPadding), localTextView.getPaddingBottom());
      // 0 keeps the layout's colour, so transparent black cannot be set.
      if (this.textColor != 0) {
        localTextView.setTextColor(this.textColor);
      }
      localFrameLayout.setOnClickListener(new SuggestedResponseTextClickListener(this, localView, localTextView));
      localObject = new SuggestedTextViewHolder(localFrameLayout);
      break;
    }
    default: 
    {
      FrameLayout localUnsupportedLayout = (FrameLayout)LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.layout_suggested_response_unsupported_item, paramViewGroup, false);
      View localSwatch = localUnsupportedLayout.findViewById(R.id.color_swatch);
      ((GradientDrawable)localSwatch.getBackground()).setColor(this.unsupportedColor);
      localObject = new SuggestedUnsupportedViewHolder(localUnsupportedLayout);
      break;
    }
    }
    return localObject;
  }
  
  public final void onBindViewHolder(SuggestedResponseViewHolder paramSuggestedResponseViewHolder, int paramInt)
  {
    if ((paramInt >= getItemCount()) || (paramSuggestedResponseViewHolder == null) || (paramSuggestedResponseViewHolder.itemView == null)) {
      return;
    }
    View localView = paramSuggestedResponseViewHolder.itemView;
    localView.setOnTouchListener(new SuggestedResponseTouchListener(this, paramInt));
    if (paramInt == 0) {
      ViewUtils.marginsOf(localView).setRight(this.itemSpacing);
    }
    if ((paramSuggestedResponseViewHolder instanceof SuggestedTextViewHolder))
    {
      SuggestedTextViewHolder localSuggestedTextViewHolder = (SuggestedTextViewHolder)paramSuggestedResponseViewHolder;
      localSuggestedTextViewHolder.text = ((SuggestedResponse)this.items.get(paramInt)).getText();
      localSuggestedTextViewHolder.textView.setText(localSuggestedTextViewHolder.text);
      TextView localTextView = ((SuggestedTextViewHolder)paramSuggestedResponseViewHolder).textView;
      // measure(0, 0) is UNSPECIFIED both ways, giving the text's natural width.
      localTextView.measure(0, 0);
      // Narrow chips get maxPadding plus extraPadding, capped at paddingCap: 20 + 4 = 24dp, but 20
      // + 10 is cut to 26dp.
      if (localTextView.getMeasuredWidth() <= this.minBubbleWidth)
      {
        int i = Math.min(this.maxPadding + this.extraPadding, this.paddingCap);
        int j = Math.min(this.maxPadding + this.extraPadding, this.paddingCap);
        int k = localTextView.getPaddingTop();
        int m = localTextView.getPaddingBottom();
        localTextView.setPadding(j, k, i, m);
      }
    }
    else if ((paramSuggestedResponseViewHolder instanceof SuggestedUnsupportedViewHolder))
    {
      localView.setOnClickListener(new SuggestedResponseItemClickListener(this, paramInt));
    }
    // Each position slides in once per list, only from animStartPosition on. It waits
    // animStartDelay first: 250 ms once enableEntryAnimation is called, else 0.
    if ((paramInt >= this.animStartPosition) && (!this.animatedPositions.contains(Integer.valueOf(paramInt))))
    {
      this.animatedPositions.add(Integer.valueOf(paramInt));
      paramSuggestedResponseViewHolder.itemView.setTranslationX(this.translationOffset);
      Animator localAnimator = ObjectAnimator.ofFloat(paramSuggestedResponseViewHolder.itemView, View.TRANSLATION_X, new float[] { this.translationOffset, 0.0F });
      localAnimator.setStartDelay(this.animStartDelay);
      localAnimator.start();
    }
  }
  
  // Spreads the width left over (or missing) among the items from the start position on as extra padding.
  public final void computeExtraPadding(int paramInt1, int paramInt2)
  {
    int k = 0;
    this.extraPadding = 0;
    this.animStartPosition = paramInt2;
    // Room left after one chip's 19dp inset and the gap.
    int i = paramInt1 - (this.totalInset + this.gap);
    TextPaint localTextPaint = new TextPaint();
    localTextPaint.setTextSize(this.textSize);
    localTextPaint.setTextAlign(Paint.Align.CENTER);
    localTextPaint.setTypeface(Typeface.DEFAULT);
    int j = 0;
    int m = getItemCount() - 1;
    while (m >= paramInt2)
    {
      j += measureItemWidth(localTextPaint, m);
      m -= 1;
    }
    // Overshooting i but not paramInt1 gives a positive k, which shrinks the padding. Overshooting
    // paramInt1 by less than gap gives a negative k, which widens it. Otherwise k stays 0.
    if ((j > i) && (j <= paramInt1)) {
      k = j - i;
    } else if ((j > paramInt1) && (j - paramInt1 < this.gap)) {
      k = j - paramInt1 - this.gap;
    }
    // Integer division per item, then per side: k = 30 over 3 items gives 5px each side.
    this.extraPadding = (k / (getItemCount() - paramInt2) / 2);
  }
  
  public final void enableEntryAnimation()
  {
    this.animStartDelay = 250L;
  }
  
  public final int findIndexForWidth(int paramInt)
  {
    this.extraPadding = 0;
    TextPaint localTextPaint = new TextPaint();
    localTextPaint.setTextSize(this.textSize);
    localTextPaint.setTextAlign(Paint.Align.CENTER);
    localTextPaint.setTypeface(Typeface.DEFAULT);
    // Sums widths from the last item back and returns the first index where the total reaches
    // paramInt. Returns 0 if it never does, -1 for an empty list.
    int i = getItemCount();
    if (i > 0)
    {
      i -= 1;
      int k = 0;
      while (i >= 0)
      {
        k += measureItemWidth(localTextPaint, i);
        if (k >= paramInt) {
          return i;
        }
        i -= 1;
      }
      return 0;
    }
    return -1;
  }
  
  /**
   * Estimated chip width in px. A text chip is its text plus 19dp each side, at least 60dp, so at
   * density 1 a 40px text gives 78. Other types are fixed at 22dp.
   */
  private int measureItemWidth(Paint paramPaint, int paramInt)
  {
    SuggestedResponse localSuggestedResponse = (SuggestedResponse)this.items.get(paramInt);
    if (localSuggestedResponse.getType() == SuggestedResponse.ResponseType.TEXT)
    {
      CharSequence localCharSequence = localSuggestedResponse.getText();
      paramInt = this.totalInset * 2;
      return Math.max((int)paramPaint.measureText(localCharSequence, 0, localCharSequence.length()) + paramInt, this.minBubbleWidth + this.bubblePadding * 2);
    }
    return this.minPadding + this.bubblePadding * 2;
  }
  
  public final SuggestedResponseAdapter setListener(SuggestedResponseListener paramSuggestedResponseListener)
  {
    this.listener = paramSuggestedResponseListener;
    return this;
  }
  
  /**
   * Text items are reformatted in place, and the caller's list is reversed and kept. Both happen
   * only when context and emoji provider are non-null; otherwise the list is stored unchanged.
   */
  public final void setItems(List<SuggestedResponse> paramList, Context paramContext, EmojiProvider paramEmojiProvider)
  {
    this.animatedPositions.clear();
    if ((paramContext != null) && (paramEmojiProvider != null))
    {
      int i = 0;
      while (i < paramList.size())
      {
        SuggestedResponse localSuggestedResponse = (SuggestedResponse)paramList.get(i);
        if (localSuggestedResponse.getType() == SuggestedResponse.ResponseType.TEXT)
        {
          localSuggestedResponse.setText(MessageFormatter.format(paramContext, localSuggestedResponse.getText(), null, 21, false, paramEmojiProvider));
          paramList.set(i, localSuggestedResponse);
        }
        i += 1;
      }
      Collections.reverse(paramList);
    }
    this.items = paramList;
  }
  
  public final void setSelectedColor(int paramInt)
  {
    this.selectedColor = paramInt;
  }
  
  public final void setTextColor(int paramInt)
  {
    this.textColor = paramInt;
  }
  
  public static abstract interface SuggestedResponseListener
  {
    public abstract void onSuggestionClicked(String paramString, View paramView);
    
    public abstract void onSuggestionSelected(String paramString);
    
    public abstract boolean onSuggestionTouched(MotionEvent paramMotionEvent, int paramInt);
  }
}
