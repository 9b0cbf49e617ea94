// Stand-in for the ads SDK's native express ad view: like the AdView stand-in, it loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Here it extends AdView, so it counts as an AdView; in the SDK both classes extend BaseAdView and
 * are unrelated.
 */
public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
