/*
 * Maps a share component (matched case-insensitively by its name) and an optional scene string to
 * two things: an integer platform code from PlatformType, and the fully qualified name of the
 * class that handles sharing to that platform. getPlatformTypeByComponentName turns name plus
 * scene into a code, and getInjectClassByComponentName takes a name, a code and a scene and asks
 * one private helper per platform for a class name. Each helper returns its class only when the
 * requested code equals its own code or PlatformType.SHARE_PLATFORM_TYPE_ALL, and some also need a
 * non-empty extra on the component, such as appId, appKey, appPackName or clientKey. Neither
 * public method keeps state between calls, and each pairs MethodTracer.i with MethodTracer.o under
 * the same id on every return path.
 */
package com.zentezo.component.share.lzsharebase.constant

import android.text.TextUtils
import com.zentezo.component.basetool.env.Component
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 快捷分流
 *
 */
class FlashConfig {

    companion object {
        const val CONFIG_FILE_NAME = "share.env"
        /**
         * Returns the handler class name for the component, or null when the name matches none of
         * the thirteen checks or the chosen helper rejects the platform code, scene or component
         * extras; platform may be a single PlatformType code or SHARE_PLATFORM_TYPE_ALL to accept
         * any scene the helper knows.
         */
        @JvmStatic
        fun getInjectClassByComponentName(
            component: Component,
            platform: Int,
            scene: String? = ""
        ): String? {
            // Every return below is wrapped in also { MethodTracer.o(69206) }, so the exit call
            // runs after the value is computed and before it leaves; a new branch needs the same
            // wrapper to keep entry and exit paired.
            MethodTracer.i(69206)
            // Names are compared with ignoreCase = true, so "wechat" and "WECHAT" both take this
            // branch; the first matching name returns, so the order of these checks only matters
            // if names overlap.
            if (component.name.equals("Wechat", true)
            ) {
                return getWXInject(component, platform, scene).also {
                    MethodTracer.o(69206)
                }
            }

            if (component.name.equals("QQ", true)
            ) {
                return getQQInject(component, platform, scene).also {
                    MethodTracer.o(69206)
                }
            }

            // From here on the helpers receive no scene, so for these platforms the scene argument
            // has no effect on the result.
            if (component.name.equals("SinaWeibo", true)
            ) {
                return getWeiBoInject(component, platform).also {
                    MethodTracer.o(69206)
                }
            }

            if (component.name.equals("Facebook", true)
            ) {
                return getFaceBookInject(component, platform).also {
                    MethodTracer.o(69206)
                }
            }

            // Unlike the branches above, this helper needs no component extra, only a matching
            // platform code.
            if (component.name.equals("Instagram", true)
            ) {
                return getInstagramInject(component, platform).also {
                    MethodTracer.o(69206)
                }
            }

            if (component.name.equals("Android", true)
            ) {
                return getAndroidInject(component, platform).also {
                    MethodTracer.o(69206)
                }
            }

            if (component.name.equals("WhatsApp", true)
            ) {
                return getWhatsAppInject(component, platform).also {
                    MethodTracer.o(69206)
                }
            }

            if (component.name.equals("Line", true)
            ) {
                return getLineInject(component, platform).also {
                    MethodTracer.o(69206)
                }
            }

            if (component.name.equals("SnapChat", true)
            ) {
                return getSnapChatInject(component, platform).also {
                    MethodTracer.o(69206)
                }
            }

            if (component.name.equals("Twitter", true)
            ) {
                return getTwitterInject(component, platform).also {
                    MethodTracer.o(69206)
                }
            }

            if (component.name.equals("Messenger", true)
            ) {
                return getMessengerInject(component, platform).also {
                    MethodTracer.o(69206)
                }
            }

            if (component.name.equals("Douyin", true)
            ) {
                return getDouYinInject(component, platform, scene).also {
                    MethodTracer.o(69206)
                }
            }

            if (component.name.equals("Tiktok", true)
            ) {
                return getTiktokInject(component, platform, scene).also {
                    MethodTracer.o(69206)
                }
            }

            // Reached for any name not listed above, including names of platforms that
            // PlatformType defines but this method does not route, such as a copy action.
            return null.also {
                MethodTracer.o(69206)
            }
        }

        /**
         * Derives a PlatformType code from the component name, using the scene text to choose
         * among sub-targets for WeChat, QQ and Douyin; returns SHARE_PLATFORM_TYPE_NONE (-1) when
         * nothing matches.
         */
        @JvmStatic
        fun getPlatformTypeByComponentName(
            component: Component,
            scene: String? = ""
        ): Int {
            MethodTracer.i(69208)
            // With a null scene this branch is skipped, and since no later check matches "Wechat",
            // the call ends in SHARE_PLATFORM_TYPE_NONE rather than the session default.
            if (component.name.equals("Wechat", true) && scene != null
            ) {
                // Checks run in the order session, moments, favorite, and an unmatched scene falls
                // back to session; e.g. scene "wx_moments" gives 8, and scene "" gives 1.
                return if (scene.contains("session", true)) {
                    PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION
                } else if (scene.contains("moments", true)) {
                    PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS
                } else if (scene.contains("favorite", true)) {
                    PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE
                } else {
                    PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION
                }.also {
                    MethodTracer.o(69208)
                }
            }

            if (component.name.equals("QQ", true) && scene != null
            ) {
                // "qq" is tested before "qzone", so a scene containing both, e.g. "qq_qzone",
                // yields SHARE_PLATFORM_TYPE_QQ (0); any scene without either word also yields 0.
                return if (scene.contains("qq", true)) {
                    PlatformType.SHARE_PLATFORM_TYPE_QQ
                } else if (scene.contains("qzone", true)) {
                    PlatformType.SHARE_PLATFORM_TYPE_QZONE
                } else {
                    PlatformType.SHARE_PLATFORM_TYPE_QQ
                }.also {
                    MethodTracer.o(69208)
                }

            }

            if (component.name.equals("SinaWeibo", true)
            ) {
                return PlatformType.SHARE_PLATFORM_TYPE_SINAWEIBO.also {
                    MethodTracer.o(69208)
                }
            }

            if (component.name.equals("Facebook", true)
            ) {
                return PlatformType.SHARE_PLATFORM_TYPE_FACEBOOK.also {
                    MethodTracer.o(69208)
                }
            }

            if (component.name.equals("Instagram", true)
            ) {
                return PlatformType.SHARE_PLATFORM_TYPE_INSTAGRAM.also {
                    MethodTracer.o(69208)
                }
            }

            if (component.name.equals("Android", true)
            ) {
                return PlatformType.SHARE_PLATFORM_TYPE_ANDROID.also {
                    MethodTracer.o(69208)
                }
            }

            if (component.name.equals("WhatsApp", true)
            ) {
                return PlatformType.SHARE_PLATFORM_TYPE_WHATSAPP.also {
                    MethodTracer.o(69208)
                }
            }

            if (component.name.equals("Line", true)
            ) {
                return PlatformType.SHARE_PLATFORM_TYPE_LINE.also {
                    MethodTracer.o(69208)
                }
            }

            if (component.name.equals("Twitter", true)
            ) {
                return PlatformType.SHARE_PLATFORM_TYPE_TWITTER.also {
                    MethodTracer.o(69208)
                }
            }

            // Compared ignoring case, so this matches the same "SnapChat" name that
            // getInjectClassByComponentName checks.
            if (component.name.equals("Snapchat", true)
            ) {
                return PlatformType.SHARE_PLATFORM_TYPE_SNAPCHAT.also {
                    MethodTracer.o(69208)
                }
            }

            if (component.name.equals("Messenger", true)
            ) {
                return PlatformType.SHARE_PLATFORM_TYPE_MESSENGER.also {
                    MethodTracer.o(69208)
                }
            }


            // A scene with neither "publish" nor "edit", including "", gives DOUYIN_CONTACTS (20),
            // whereas getDouYinInject only returns a class when the scene itself contains
            // "contacts".
            if (component.name.equals("Douyin", true) && scene != null
            ) {
                return if (scene.contains("publish", true)) {
                    PlatformType.SHARE_PLATFORM_TYPE_DOUYIN_PUBLISH
                } else if (scene.contains("edit", true)) {
                    PlatformType.SHARE_PLATFORM_TYPE_DOUYIN_EDIT
                } else {
                    PlatformType.SHARE_PLATFORM_TYPE_DOUYIN_CONTACTS
                }.also {
                    MethodTracer.o(69208)
                }
            }

            // The scene must be non-null, but its content is not inspected: any non-null scene
            // gives TIKTOK_PUBLISH (15).
            if (component.name.equals("Tiktok", true) && scene != null
            ) {
                return PlatformType.SHARE_PLATFORM_TYPE_TIKTOK_PUBLISH.also {
                    MethodTracer.o(69208)
                }
            }

            // Also the result for WeChat, QQ, Douyin or Tiktok when scene is null, since their
            // branches require a non-null scene.
            return PlatformType.SHARE_PLATFORM_TYPE_NONE.also {
                MethodTracer.o(69208)
            }
        }

        /**
         * Needs a non-null scene and a non-empty appId extra; then the scene word and the platform
         * code must agree, e.g. scene "moments" with type 8 or ALL returns the class, while scene
         * "moments" with type 1 returns null.
         */
        private fun getWXInject(component: Component, type: Int, scene: String? = ""): String? {
            MethodTracer.i(69190)
            if (scene != null) {
                // TextUtils.isEmpty is true for both null and "", so a missing appId and a blank
                // one are rejected alike.
                if (!TextUtils.isEmpty(component.getExtra<String>("appId"))) {
                    // All three WeChat sub-targets resolve to the same handler class; only the
                    // scene and code check differs between the branches.
                    if (scene.contains(
                            "session",
                            true
                        ) && (type == PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
                    ) {
                        return "com.zentezo.component.share.sharesdk.weixin.inject.WeiXinShareInject".also {
                            MethodTracer.o(69190)
                        }
                    } else if (scene.contains(
                            "moments",
                            true
                        ) && (type == PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
                    ) {
                        return "com.zentezo.component.share.sharesdk.weixin.inject.WeiXinShareInject".also {
                            MethodTracer.o(69190)
                        }
                    } else if (scene.contains(
                            "favorite",
                            true
                        ) && (type == PlatformType.SHARE_PLATFORM_TYPE_WEIXIN_FAVORITE || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
                    ) {
                        return "com.zentezo.component.share.sharesdk.weixin.inject.WeiXinShareInject".also {
                            MethodTracer.o(69190)
                        }
                    }

                }
            }
            return null.also {
                MethodTracer.o(69190)
            }
        }

        /**
         * Same pattern as the WeChat helper with an appId extra, but the two sub-targets map to
         * different classes: QQShareInject for "qq" and QZoneShareInject for "qzone".
         */
        private fun getQQInject(component: Component, type: Int, scene: String? = ""): String? {
            MethodTracer.i(69192)
            if (scene != null) {
                if (!TextUtils.isEmpty(component.getExtra<String>("appId"))) {
                    // Because "qq" is tested first, type ALL with scene "qq_qzone" returns
                    // QQShareInject, and type QZONE (4) with that scene skips the first branch and
                    // returns QZoneShareInject.
                    if (scene.contains(
                            "qq",
                            true
                        ) && (type == PlatformType.SHARE_PLATFORM_TYPE_QQ || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
                    ) {
                        return "com.zentezo.component.share.sharesdk.qq.inject.QQShareInject".also {
                            MethodTracer.o(69192)
                        }
                    } else if (scene.contains(
                            "qzone",
                            true
                        ) && (type == PlatformType.SHARE_PLATFORM_TYPE_QZONE || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
                    ) {
                        return "com.zentezo.component.share.sharesdk.qq.inject.QZoneShareInject".also {
                            MethodTracer.o(69192)
                        }
                    }
                }
            }
            return null.also {
                MethodTracer.o(69192)
            }
        }

        /**
         * Requires the appKey extra rather than appId; the result is built as one expression so
         * the single also call closes the trace for both outcomes.
         */
        private fun getWeiBoInject(component: Component, type: Int): String? {
            MethodTracer.i(69195)
            return (if (!TextUtils.isEmpty(component.getExtra<String>("appKey")) &&
                (type == PlatformType.SHARE_PLATFORM_TYPE_SINAWEIBO || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
            ) {
                "com.zentezo.component.share.sharesdk.sina.inject.SinaShareInject"
            } else null).also {
                MethodTracer.o(69195)
            }
        }

        /**
         * Needs a non-empty appId extra and type FACEBOOK (3) or ALL.
         */
        private fun getFaceBookInject(component: Component, type: Int): String? {
            MethodTracer.i(69196)
            return (if (!TextUtils.isEmpty(component.getExtra<String>("appId")) &&
                (type == PlatformType.SHARE_PLATFORM_TYPE_FACEBOOK || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
            ) {
                "com.zentezo.component.share.sharesdk.facebook.inject.FacebookShareInject"
            } else null).also {
                MethodTracer.o(69196)
            }
        }

        /**
         * Keyed on the appPackName extra; type must be ANDROID (6) or ALL.
         */
        private fun getAndroidInject(component: Component, type: Int): String? {
            MethodTracer.i(69197)
            return (if (!TextUtils.isEmpty(component.getExtra<String>("appPackName")) &&
                (type == PlatformType.SHARE_PLATFORM_TYPE_ANDROID || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
            ) {
                "com.zentezo.component.share.sharesdk.android.inject.AndroidShareInject"
            } else null).also {
                MethodTracer.o(69197)
            }
        }

        /**
         * Also keyed on appPackName, with type WHATSAPP (7) or ALL.
         */
        private fun getWhatsAppInject(component: Component, type: Int): String? {
            MethodTracer.i(69198)
            return (if (!TextUtils.isEmpty(component.getExtra<String>("appPackName")) &&
                (type == PlatformType.SHARE_PLATFORM_TYPE_WHATSAPP || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
            ) {
                "com.zentezo.component.share.sharesdk.android.inject.WhatsAppShareInject"
            } else null).also {
                MethodTracer.o(69198)
            }
        }

        /**
         * This and the next four helpers check only the platform code, ignore the component, and
         * make no MethodTracer calls.
         */
        private fun getInstagramInject(component: Component, type: Int): String? {
            return if (type == PlatformType.SHARE_PLATFORM_TYPE_INSTAGRAM || type == PlatformType.SHARE_PLATFORM_TYPE_ALL) {
                "com.zentezo.component.share.sharesdk.instagram.inject.InstagramShareInject"
            } else null
        }

        private fun getLineInject(component: Component, type: Int): String? {
            return if (type == PlatformType.SHARE_PLATFORM_TYPE_LINE || type == PlatformType.SHARE_PLATFORM_TYPE_ALL) {
                "com.zentezo.component.share.sharesdk.line.inject.LineShareInject"
            } else null
        }

        private fun getSnapChatInject(component: Component, type: Int): String? {
            return if (type == PlatformType.SHARE_PLATFORM_TYPE_SNAPCHAT || type == PlatformType.SHARE_PLATFORM_TYPE_ALL) {
                "com.zentezo.component.share.sharesdk.snapchat.inject.SnapChatShareInject"
            } else null
        }

        private fun getTwitterInject(component: Component, type: Int): String? {
            return if (type == PlatformType.SHARE_PLATFORM_TYPE_TWITTER || type == PlatformType.SHARE_PLATFORM_TYPE_ALL) {
                "com.zentezo.component.share.sharesdk.twitter.inject.TwitterShareInject"
            } else null
        }

        private fun getMessengerInject(component: Component, type: Int): String? {
            return if (type == PlatformType.SHARE_PLATFORM_TYPE_MESSENGER || type == PlatformType.SHARE_PLATFORM_TYPE_ALL) {
                "com.zentezo.component.share.sharesdk.messenger.inject.MessengerShareInject"
            } else null
        }

        /**
         * Shares one handler class across the three Douyin sub-targets; needs a non-null scene and
         * a non-empty clientKey extra, with scene word and code agreeing, e.g. "edit" with 19 or
         * ALL.
         */
        private fun getDouYinInject(
            component: Component,
            type: Int,
            scene: String? = ""
        ): String? {
            MethodTracer.i(69199)
            if (scene != null) {
                if (!TextUtils.isEmpty(component.getExtra<String>("clientKey"))) {
                    if (scene.contains(
                            "publish",
                            true
                        ) && (type == PlatformType.SHARE_PLATFORM_TYPE_DOUYIN_PUBLISH || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
                    ) {
                        return "com.zentezo.component.share.sharesdk.douyin.inject.DouYinShareInject".also {
                            MethodTracer.o(69199)
                        }
                    } else if (scene.contains(
                            "edit",
                            true
                        ) && (type == PlatformType.SHARE_PLATFORM_TYPE_DOUYIN_EDIT || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
                    ) {

                        return "com.zentezo.component.share.sharesdk.douyin.inject.DouYinShareInject".also {
                            MethodTracer.o(69199)
                        }
                    } else if (scene.contains(
                            "contacts",
                            true
                        ) && (type == PlatformType.SHARE_PLATFORM_TYPE_DOUYIN_CONTACTS || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
                    ) {
                        return "com.zentezo.component.share.sharesdk.douyin.inject.DouYinShareInject".also {
                            MethodTracer.o(69199)
                        }
                    }

                }
            }

            return null.also {
                MethodTracer.o(69199)
            }
        }

        /**
         * Accepts only the publish sub-target: a non-null scene containing "publish", a non-empty
         * clientKey extra, and type 15 or ALL; every other case returns null.
         */
        private fun getTiktokInject(
            component: Component,
            type: Int,
            scene: String? = ""
        ): String? {
            MethodTracer.i(69201)
            if (scene != null) {
                if (!TextUtils.isEmpty(component.getExtra<String>("clientKey"))) {
                    if (scene.contains(
                            "publish",
                            true
                        ) && (type == PlatformType.SHARE_PLATFORM_TYPE_TIKTOK_PUBLISH || type == PlatformType.SHARE_PLATFORM_TYPE_ALL)
                    ) {
                        return "com.zentezo.component.share.sharesdk.tiktok.inject.TikTokShareInject".also {
                            MethodTracer.o(69201)
                        }
                    }

                }
            }

            return null.also {
                MethodTracer.o(69201)
            }
        }

    }


}
