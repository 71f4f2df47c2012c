/*
 * A text view that applies the typeface named by the fontName XML attribute, loaded through the
 * shared FontCache. Every constructor skips init inside the layout editor preview. The code-only
 * constructor passes null, so views built that way keep the default typeface.
 */
package com.tordaren.app.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tordaren.app.R;

public class CustomTextView extends AppCompatTextView {

    Typeface myTypeface;

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public CustomTextView(Context context) {
        super(context);

        if (!isInEditMode()) {
            init(null);
        }
    }

    /**
     * Only views created with attributes get past the null check. The TypedArray is recycled at
     * the end and must not be read after that.
     */
    protected void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            // With no fontName, or a failed load, myTypeface stays null and the default typeface
            // is used.
            String fontName = a.getString(R.styleable.CustomTextView_fontName);
            if (fontName != null)
                myTypeface = FontCache.getInstance().getTypeface(getContext(), fontName);
            setTypeface(myTypeface);
            a.recycle();
        }
    }
}
