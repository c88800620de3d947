/*
 * Gives every screen one place to read image options from. Each field is a mutable JvmField, so
 * Java code reads and reassigns it directly. The first nine fields each come from their own
 * builder, so each is a separate options object. The last ten all start out as the very object
 * held by defaultOptions; they are copied once at initialization, so later reassigning
 * defaultOptions does not change them.
 */
package com.dorvinia.cylavik.common.base.models.image

import com.dorvinia.cylavik.library.ImageLoaderOptions

/**
 * The app's shared image-loading options. The boot's image-loader task sets the cover options
 * (with their placeholder art); the avatar and portrait options have rounded corners, the rest are plain.
 */
object ImageOptionsModel {
    @JvmField var defaultOptions: ImageLoaderOptions = ImageLoaderOptions.Builder().build()
    @JvmField var centerInsideOptions: ImageLoaderOptions = ImageLoaderOptions.Builder().setCenterInside().build()
    @JvmField var identityOptions: ImageLoaderOptions = ImageLoaderOptions.Builder().build()
    @JvmField var coverImageOptions: ImageLoaderOptions = ImageLoaderOptions.Builder().centerCrop().build()

    /**
     * These five are built the same way but are distinct objects, so replacing one leaves the
     * others as they are.
     */
    @JvmField var avatarOptions: ImageLoaderOptions = ImageLoaderOptions.Builder().centerCrop().setRounded().build()
    @JvmField var avatarImageOptions: ImageLoaderOptions = ImageLoaderOptions.Builder().centerCrop().setRounded().build()
    @JvmField var portraitOptions: ImageLoaderOptions = ImageLoaderOptions.Builder().centerCrop().setRounded().build()
    @JvmField var normalPortraitOptions: ImageLoaderOptions = ImageLoaderOptions.Builder().centerCrop().setRounded().build()
    @JvmField var smallPortraitOptions: ImageLoaderOptions = ImageLoaderOptions.Builder().centerCrop().setRounded().build()

    /**
     * Anything that reads these ten before they are replaced gets the plain default options.
     */
    @JvmField var userCoverCenterCropOptions: ImageLoaderOptions = defaultOptions
    @JvmField var userCoverOptions: ImageLoaderOptions = defaultOptions
    @JvmField var userCoverAnimOptions: ImageLoaderOptions = defaultOptions
    @JvmField var userCoverWhiteOptions: ImageLoaderOptions = defaultOptions
    @JvmField var radioCornerCoverOptions: ImageLoaderOptions = defaultOptions
    @JvmField var radioRoundedCoverOptions: ImageLoaderOptions = defaultOptions
    @JvmField var radioCoverArgbOptions: ImageLoaderOptions = defaultOptions
    @JvmField var radioLargeCornerCoverOptions: ImageLoaderOptions = defaultOptions
    @JvmField var playerCircleOptions: ImageLoaderOptions = defaultOptions
    @JvmField var barragePreviewOptions: ImageLoaderOptions = defaultOptions
}
