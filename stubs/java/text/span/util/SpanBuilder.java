// Stand-in for a small span-building library the app calls under this package
// (text.span.util.SpanBuilder, biz/gold/GoldFragment), written from its caller: builds styled
// text piece by piece; appendSpanned adds a piece carrying the given spans.
package text.span.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class SpanBuilder extends SpannableStringBuilder {

    public SpanBuilder(CharSequence text) {
        super(text == null ? "" : text);
    }

    @Override
    public SpanBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    public SpanBuilder appendSpanned(CharSequence text, Object... spans) {
        int start = length();
        super.append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
