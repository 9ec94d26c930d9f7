package com.mivorio.dev687157.app716610;

final class ResourceIds {

    static final class Styleable {
        static final int[] TintableImageView = R.styleable.TintableImageView;
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
    }
}
