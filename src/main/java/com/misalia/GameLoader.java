/*
 * Contract for starting a game either from a local path or from its link.
 */
package com.misalia;

public interface GameLoader {
  void loadLocal(String gamePath);

  void loadUrl();
}
