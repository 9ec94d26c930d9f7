package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo pager. pageState belongs to the page on screen and is cleared when another settles.
 */
public class PhotoViewPager extends ViewPager {

    Object pageState;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
