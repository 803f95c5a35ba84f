package io.galvafen.core.view.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children

/**
 * The header container of frame_header_content_footer: wraps its header, but a header that asks
 * for match_parent height (a full-screen video) gets the whole frame, over the body.
 */
class FrameHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fills = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST &&
            children.any { it.visibility != GONE && it.layoutParams?.height == LayoutParams.MATCH_PARENT }
        super.onMeasure(widthMeasureSpec, if (fills) {
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY)
        } else heightMeasureSpec)
    }
}
