/*
 * Starts a game in a CFGWebView, either from an unpacked local folder or from its remote link.
 * loadLocal picks a free port, starts a LocalGameServer on it and loads index.html from 127.0.0.1.
 * It falls back to the link when no game info exists and when the server fails to start. Both
 * paths record the loaded address in the view's gameUrl.
 */
package com.misalia;

import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;
import java.net.ServerSocket;

public final class LocalGameLoader implements GameLoader {
   public LocalGameLoader(CFGWebView webView, int engineType, String url) {
      this.webView = webView;
      // The engineType argument is kept in port and used as the key for getGameInfo.
      this.port = engineType;
      this.url = url;
   }

   @Override
   public final void loadLocal(String gamePath) {
      MethodTracer.i(135564);
      CFL.debug("CFGame_CFGWebView", "load local game path:" + gamePath);
      // Without game info for this key, the game is loaded from its link instead.
      if (CFGameSDKInternal.getGameInfo(this.port) != null) {
         CFGameList.GameInfo gameInfo = CFGameSDKInternal.getGameInfo(this.port);
         ServerSocket serverSocket = null;

         // bind to port 0 to get a free local port
         int randomPort;
         try {
            serverSocket = new ServerSocket(0);
            // The socket is closed in the finally block before the server binds, so the port is
            // only a free candidate at this moment.
            randomPort = serverSocket.getLocalPort();
         } catch (IOException e) {
            // The IOException is rethrown unchecked, so callers see a RuntimeException without
            // anything being loaded.
            RuntimeException wrapped = new RuntimeException(e);
            MethodTracer.o(135564);
            throw wrapped;
         } finally {
            if (serverSocket != null && !serverSocket.isClosed()) {
               try {
                  serverSocket.close();
               } catch (IOException closeError) {
                  closeError.printStackTrace();
               }
            }

         }

         // A port that is not positive loads nothing and leaves gameUrl unchanged.
         if (randomPort > 0) {
            try {
               this.webView.httpServer = new LocalGameServer(randomPort);
               this.webView.httpServer.start();
               // ROOT_DIR is static, so every LocalGameServer shares the most recently loaded
               // path.
               LocalGameServer.ROOT_DIR = gamePath;
               this.webView.loadUrl("http://127.0.0.1:" + this.webView.httpServer.getListeningPort() + "/index.html?half=" + gameInfo.screen_half);
               this.webView.gameUrl = "http://127.0.0.1:" + this.webView.httpServer.getListeningPort() + "/index.html?half=" + gameInfo.screen_half;
            } catch (IOException e) {
               // On a server failure the link is loaded first, then the exception is rethrown, so
               // callers see a failure even though a page is loading.
               this.webView.loadUrl(this.url);
               this.webView.gameUrl = this.url;
               RuntimeException wrapped = new RuntimeException(e);
               MethodTracer.o(135564);
               throw wrapped;
            }
         }
      } else {
         CFL.debug("CFGame_CFGWebView", "load game url:" + this.url);
         this.webView.loadUrl(this.url);
         this.webView.gameUrl = this.url;
      }

      MethodTracer.o(135564);
   }

   @Override
   public final void loadUrl() {
      MethodTracer.i(135565);
      CFL.debug("CFGame_CFGWebView", "load game url:" + this.url);
      this.webView.loadUrl(this.url);
      this.webView.gameUrl = this.url;
      MethodTracer.o(135565);
   }

   public final CFGWebView webView;
   public final int port;
   public final String url;
}
