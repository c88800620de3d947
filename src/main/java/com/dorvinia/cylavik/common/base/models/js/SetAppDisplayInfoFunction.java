package com.dorvinia.cylavik.common.base.models.js;

/**
 * The page function that sets how the app shows a web page over a live room. Only the type that
 * the live room screens take on is used: {@link JSFunctionLiveInterface} marks a screen (the live
 * studio and my live studio) as a live room for the page functions.
 */
public class SetAppDisplayInfoFunction {

    public interface JSFunctionLiveInterface {
        /** Shows or hides the room's activities web view, as the page asks. */
        void setActivitiesWebViewVisible(boolean visible);
    }
}
