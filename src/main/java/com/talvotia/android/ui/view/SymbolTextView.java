package com.talvotia.android.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.eastday.android.R;

import com.talvotia.android.utils.LogUtils;

/**
 * 无法获取textView最大行数，在空间大小确定的情况下，手工计算展开符号位置
 */

public class SymbolTextView extends AppCompatTextView {
    public SymbolTextView(Context context) {
        super(context);
    }

    public SymbolTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SymbolTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after the base measure so a layout and its ellipsis count exist. Only when the last
     * line is ellipsized is the text cut and a coloured 展开 appended.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLineCount()==0){
            return;
        }
        if (getLayout()==null){
            return;
        }
        int EllipsisCount = getLayout().getEllipsisCount(getLineCount() - 1);
        if (EllipsisCount == 0) {
            return;
        }
        String str = getText().toString();
        LogUtils.info("展开","111234");
        float maxWidth = getLayout().getWidth();
        for (int i = 0; i < getLineCount() - 1; i++) {
            maxWidth += getLayout().getLineWidth(i);
        }
        // The width budget is the text width of every line but the last, plus the full inner width
        // for the last line. Each pass drops eight characters until the text plus suffix fits.
        while (!str.isEmpty() && getPaint().measureText(str + "...展开") > maxWidth) {
            str = str.substring(0, Math.max(0, str.length() - 8));
        }
        str += "...展开";
        String highstr = "展开";
        // lastIndexOf returns the last 展开, so the colour goes on the appended marker in the final
        // string.
        int next = str.lastIndexOf(highstr);
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tabIndicatorColor)), next, next + highstr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        setText(sb);
    }
}
