// Stand-in for the Audience Network SDK (an ad service, not rebuilt here; nothing is fetched): a banner is a
// plain solid box, full width and as tall as its AdSize, that shows once loaded and stops showing when
// destroyed.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
    private static final int PLACEHOLDER_COLOR = Color.rgb(0x3b, 0x59, 0x98);

    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
        setBackgroundColor(PLACEHOLDER_COLOR);
    }

    public void destroy() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.heightDp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
