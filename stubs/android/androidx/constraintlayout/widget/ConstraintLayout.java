// Stand-in for AndroidX's ConstraintLayout, which no registry here serves: a layout that inflates from XML
// and lays out its children from its top left corner.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
