package com.misalia.gamelibrary.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Supplies the JavaScript bridge for the game page, either read from an asset file or built
 * inline. The inline script relies on native objects already registered under the names
 * CFGameLife, CFGameOpenApi and CFGameRTC.
 */
public class CFJSUtil {
    /**
     * Reads an asset file as text. Line breaks are dropped, so a script is only usable if every
     * statement ends with a semicolon and no line ends inside a // comment. If opening or reading
     * fails, the exception is printed and whatever was read so far is returned, which may be an
     * empty string. The reader is closed on every path.
     */
    public static String getJSFromAsset(Context ctx, String fileName) {
        // MethodTracer.i and MethodTracer.o bracket the method with the same id, and both must
        // stay on every path. This is why the return value is computed before calling o.
        MethodTracer.i(99694);
        StringBuilder sb = new StringBuilder();
        AssetManager assets;
        try {
            assets = ctx.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assets.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine strips the line terminator, and nothing is appended in its place.
                    sb.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String catJS = sb.toString();
        MethodTracer.o(99694);
        return catJS;
    }

    /**
     * Returns one script that defines the window.CFGame object. Each JavaScript method forwards to
     * the native bridge method of the same name. Calls that expect a reply store the callback in
     * cfgCallJsBacks under an invoke id and pass only that id to native code. Native code answers
     * later by running callCFJs(invokeId, data), which invokes the callback once and deletes its
     * entry. If no callback is stored under that id, callCFJs only logs the miss. getInvokeId
     * returns the current time in milliseconds as a string, raised above the previous id when
     * needed, so two requests made within the same millisecond still get distinct ids. Every
     * method and group except the last in each object literal needs
     * a trailing comma. The string pieces are concatenated with no separators, so each JavaScript
     * statement must end with its own semicolon or closing brace. The method shorthand used inside
     * GameLife needs an engine that supports ES2015 object methods.
     */
    public static String getJSString() {
        return "var cfgCallJsBacks={};" +
                "var cfgLastInvokeId=0;" +
                "var cf_game={" +
                "GameLife: {" +
                //Web调Native
                "gameLoadFail() {" +
                "console.log('sdk gameLoadFail()');" +
                "CFGameLife.gameLoadFail();" +
                "}," +

                "gameLoadSuccess() {" +
                "console.log('sdk gameLoadSuccess()');" +
                "CFGameLife.gameLoadSuccess();" +
                "}," +

                "preJoinGame(uid, seat, callback) {" +
                "console.log('sdk preJoinGame()');" +
                "var invokeId = getInvokeId();" +
                "cfgCallJsBacks[invokeId] = callback;" +
                "CFGameLife.preJoinGame(uid, seat, invokeId);" +
                "}," +

                "onSeatAvatarTouch(userid, seat) {" +
                "console.log('sdk onSeatAvatarTouch()');" +
                "CFGameLife.onSeatAvatarTouch(userid, seat);" +
                "}," +

                "joinGame(index) {" +
                "console.log('sdk joinGame()');" +
                "CFGameLife.joinGame(index);" +
                "}," +

                "getGameloadProgress(progress) {" +
                "CFGameLife.getGameloadProgress(progress);" +
                "}," +

                "gamePrepare(uid) {" +
                "console.log('sdk gamePrepare()');" +
                "CFGameLife.gamePrepare(uid);" +
                "}," +

                "cancelPrepare(uid) {" +
                "console.log('sdk cancelPrepare()');" +
                "CFGameLife.cancelPrepare(uid);" +
                "}," +

                "gameTerminated(uid) {" +
                "console.log('sdk gameTerminated()');" +
                "CFGameLife.gameTerminated(uid);" +
                "}," +

                "quitGame(uid) {" +
                "console.log('sdk quitGame()');" +
                "CFGameLife.quitGame(uid);" +
                "}," +

                "gameOver(uid) {" +
                "console.log('sdk gameOver()');" +
                "CFGameLife.gameOver(uid);" +
                "}," +

                "gameLoadOfflineProps(){" +
                "console.log('sdk gameLoadOfflineProps()');" +
                "CFGameLife.gameLoadOfflineProps();" +
                "}," +

                "setPlayerRole(role){" +
                "console.log('sdk setPlayerRole()');" +
                "CFGameLife.setPlayerRole(role);" +
                "}," +

                "pauseGame(){" +
                "console.log('sdk pauseGame()');" +
                "CFGameLife.pauseGame();" +
                "}," +

                "playGame(){" +
                "console.log('sdk playGame()');" +
                "CFGameLife.playGame();" +
                "}," +

                "appCallGame(dataJson){" +
                "console.log('sdk appCallGame()');" +
                "CFGameLife.appCallGame(dataJson);" +
                "}," +

                "playerStateChange(dataJson){" +
                "console.log('sdk playerStateChange()');" +
                "CFGameLife.playerStateChange(dataJson);"+
                "}," +

                "gameStateChange(dataJson){" +
                "console.log('sdk gameStateChange()');" +
                "CFGameLife.gameStateChange(dataJson);"+
                "}," +

                "onGamePurchaseResult(code, orderId) {" +
                "console.log('sdk onGamePurchaseResult()');" +
                "CFGameLife.onGamePurchaseResult(code, orderId);" +
                "}," +

                "onGameMusicStartPlay(musicId,musicUrl,isLoop){"+
                "console.log('sdk onGameMusicStartPlay');" +
                "CFGameLife.onGameMusicStartPlay(musicId,musicUrl,isLoop);"+
                "},"+

                "onGameMusicStopPlay(musicId){"+
                "console.log('sdk onGameMusicStopPlay');" +
                "CFGameLife.onGameMusicStopPlay(musicId);"+
                "},"+

                "onGameEffectSoundStartPlay(soundId,soundUrl,isLoop){"+
                "console.log('sdk onGameEffectSoundStartPlay');" +
                "CFGameLife.onGameEffectSoundStartPlay(soundId,soundUrl,isLoop);"+
                "},"+

                "onGameEffectSoundStopPlay(soundId){"+
                "console.log('sdk onGameEffectSoundStopPlay');" +
                "CFGameLife.onGameEffectSoundStopPlay(soundId);"+
                "},"+

                "gameSendScreenshot(data,json){"+
                "console.log('sdk gameSendScreenshot');" +
                "CFGameLife.gameSendScreenshot(data,json);"+
                "}"+
                "},"+

                "OpenApi:{"+
                "getBaseInfo: function (callback) {"+
                "console.log('sdk getBaseInfo()');" +
                "var invokeId = getInvokeId();" +
                "cfgCallJsBacks[invokeId] = callback;" +
                "CFGameOpenApi.getBaseInfo(invokeId);" +
                "},"+

                "getWindowSafeArea: function (callback) {" +
                "console.log('sdk getWindowSafeArea()');" +
                "var invokeId = getInvokeId();" +
                "cfgCallJsBacks[invokeId] = callback;" +
                "CFGameOpenApi.getWindowSafeArea(invokeId);" +
                "},"+

                "openChargePage: function () {" +
                "console.log('sdk openChargePage()');" +
                "CFGameOpenApi.openChargePage();" +
                "},"+

                "openPlatformPage: function (path,dataStr) {" +
                "console.log('sdk openPlatformPage');" +
                "CFGameOpenApi.openPlatformPage(path,dataStr);" +
                "},"+

                "closeGamePage: function () {" +
                "console.log('sdk closeGamePage()');" +
                "CFGameOpenApi.closeGamePage();" +
                "}"+
                "},"+

                "GameRTC:{"+
                "onCFGamePushSelfRTC: function (push, callback) {"+
                "console.log('sdk onCFGamePushSelfRTC()');" +
                "var invokeId = getInvokeId();" +
                "cfgCallJsBacks[invokeId] = callback;" +
                "CFGameRTC.onCFGamePushSelfRTC(push, invokeId);"+
                "},"+

                "onCFGamePullOtherRTC: function (uid, pull, callback) {"+
                "console.log('sdk onCFGamePullOtherRTC()');" +
                "var invokeId = getInvokeId();" +
                "cfgCallJsBacks[invokeId] = callback;" +
                "CFGameRTC.onCFGamePullOtherRTC(uid, pull, invokeId);"+
                "}"+
                "}"+
                "};"+
                "function getInvokeId(){"+
                "var id = Date.now();"+
                "if(id <= cfgLastInvokeId){ id = cfgLastInvokeId + 1; }"+
                "cfgLastInvokeId = id;"+
                "return id.toString();"+
                "}"+
                "function callCFJs(invokeId, data) {" +
                "var callback = cfgCallJsBacks[invokeId];" +
                "if(callback == undefined){" +
                "console.log('callback is null !');" +
                "} else {" +
                "callback(data);" +
                "delete (cfgCallJsBacks[invokeId]);" +
                "}"+
                "}"+
                "window.CFGame=cf_game;";
    }
}
