package com.mivorio.dev687157.app716610;

final class ViewStyleables {

    static final class Styleable {
        static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    }
}
