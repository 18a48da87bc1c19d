package com.mm.michat.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Pattern;

import unnamed.UrlHandler;

/**
 * A TextView for text with links: a text holding HTML tags is shown as HTML, and each link (an
 * &lt;a href&gt;, also in text already turned into Spanned) is drawn in the span colour, when one is
 * set, and opens its address through the app's UrlHandler when tapped.
 */
public class AlxUrlTextView extends TextView {

    /**
     * Matches an opening or closing tag that starts with a letter, such as "<b>", "</a>" or
     * "<br/>"; "1 < 2 > 0" has no match and stays plain.
     */
    private static final Pattern HTML_TAG = Pattern.compile("</?[a-zA-Z][^>]*>");

    /**
     * Null leaves link colour to the paint; the value is copied into each span when the text is
     * set, so a later change applies only from the next setText.
     */
    private Integer spanColor;

    public AlxUrlTextView(Context context) {
        super(context);
    }

    public AlxUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlxUrlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpanColor(int color) {
        spanColor = color;
    }

    public void setSpanColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        spanColor = Color.parseColor(color);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence linked = withLinks(this, text, spanColor);
        super.setText(linked, linked == text ? type : BufferType.SPANNABLE);
    }

    /**
     * The text with HTML read and every URLSpan replaced by a span that opens the address through
     * UrlHandler; the text itself when it holds neither. Also used by AlxUrlRoundButton.
     */
    static CharSequence withLinks(final TextView view, CharSequence text, final Integer spanColor) {
        if (text == null) {
            return null;
        }
        Spanned spanned;
        if (text instanceof Spanned) {
            spanned = (Spanned) text;
        } else if (HTML_TAG.matcher(text).find()) {
            spanned = Html.fromHtml(text.toString());
        } else {
            // Plain text without tags comes back as the same object, so setText keeps the caller's
            // buffer type.
            return text;
        }
        URLSpan[] urlSpans = spanned.getSpans(0, spanned.length(), URLSpan.class);
        if (urlSpans.length == 0) {
            // Parsed HTML without links still comes back as the parsed Spanned.
            return spanned == text ? text : spanned;
        }
        // Works on a copy, so a Spanned passed in is never changed.
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (URLSpan urlSpan : urlSpans) {
            final String url = urlSpan.getURL();
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            // Each replacement keeps the old span's range and flags, so the linked text stays the
            // same.
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    UrlHandler.handleUrl(url, widget.getContext());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the link colour and underline; the colour is then overridden
                    // when set, and the underline removed.
                    super.updateDrawState(ds);
                    if (spanColor != null) {
                        ds.setColor(spanColor);
                    }
                    ds.setUnderlineText(false);
                }
            }, start, end, flags);
        }
        // Set only when at least one link exists; the transparent highlight stops a tapped link
        // from flashing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
        return builder;
    }
}
